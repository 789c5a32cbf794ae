/*
 * Shows a header image, a centre panel and a vertical list of Mall items, with the view sizes
 * derived from the screen width. initView sizes the two views and calls setupList, which builds
 * SaleMallAdapter over the malls field. initData sets the title and calls requestMalls, whose
 * callback refills that same list and tells the adapter to redraw. Tapping a row opens the mall
 * detail or shows a toast, depending on the item's goods status and countdown.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.ui.adapter.SaleMallAdapter;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SaleActivity extends BaseTitleActivity {

    /**
     * requestMalls refills this list in place rather than replacing it, so the object handed to
     * the adapter in setupList stays the same.
     */
    public List<Mall> malls = new ArrayList<>();
    public ImageView topImage;
    public ConstraintLayout centerLayout;
    public RecyclerView recyclerView;
    public SaleMallAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        topImage = findViewById(R.id.ivPicTop);
        centerLayout = findViewById(R.id.layoutCenter);
        recyclerView = findViewById(R.id.recyclerView);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topImage.getLayoutParams();
        // Height scales with ScreenUtils.getScreenWidth() by 768/1125. Multiplying before dividing
        // keeps integer precision: 1080 gives 768 * 1080 / 1125 = 737 after truncation.
        params.height = 768 * ScreenUtils.getScreenWidth() / 1125;
        topImage.setLayoutParams(params);
        ConstraintLayout.LayoutParams centerParams = (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
        // Height is (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20)) scaled by 407/1083, so a
        // difference of 1083 gives 407.
        centerParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20.0F)) * 407 / 1083;
        // The top margin uses 650/1125 of the width, less than the 768/1125 used for the header
        // image: at 1080 pixels it is 624, against the image's 737.
        centerParams.topMargin = 650 * ScreenUtils.getScreenWidth() / 1125;
        centerLayout.setLayoutParams(centerParams);
        setupList();
    }

    @Override
    public void initData() {
        setTitleText("\u6bcf\u65e5\u7279\u4ef7");
        requestMalls();
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A null animator turns off RecyclerView item animations, so rows redraw without them.
        recyclerView.setItemAnimator(null);
        adapter = new SaleMallAdapter(malls);
        recyclerView.setAdapter(adapter);
        // Status 0 opens the detail only once the countdown is zero or below, and otherwise
        // toasts. Status 1 opens the detail, status 2 toasts, and any other status does nothing.
        // getItem is cast to Mall, so the adapter must hold Mall items.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Mall item = (Mall) adapter.getItem(position);
            if (item.getGoods_status() == 0) {
                if (item.getCountdown() <= 0) {
                    ActivityJumpUtils.toMallDetail(mContext, item);
                } else {
                    showToast("\u6d3b\u52a8\u672a\u5f00\u59cb");
                }
            } else if (item.getGoods_status() == 1) {
                ActivityJumpUtils.toMallDetail(mContext, item);
            } else if (item.getGoods_status() == 2) {
                showToast("\u5546\u54c1\u5df2\u552e\u7a7a");
            }
        });
    }

    private void requestMalls() {
        ApiRequests.getHomePopup(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    // A failed status returns here, leaving malls and the screen unchanged.
                    if (!AppUtils.requestSucceed(mContext, status)) return;
                    // If parsing the data field throws, the catch is reached before the clear, so
                    // the old rows stay.
                    List<Mall> mallList = GsonUtils.jsonToArrayList(object.optString("data"), Mall.class);
                    malls.clear();
                    malls.addAll(mallList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors are only logged, and the list stays as it was.
                e.printStackTrace();
            }
        });
    }

}
