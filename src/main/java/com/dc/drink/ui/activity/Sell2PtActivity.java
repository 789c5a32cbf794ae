/*
 * Shows one item that a user is selling to the platform, keyed by an activity id passed in the
 * launching intent, and lets the user submit it or ask for a fresh estimate. initData reads that
 * id and starts two requests: one fills the item card and price, and the other fills a
 * three-column grid of mall products, where a tap opens the product detail. The re-estimate link
 * and the submit button both go through onViewClicked, and a successful submit closes this screen
 * and the sell-process screen. The detail, list and estimate callbacks parse a JSON body and act
 * only when AppUtils.requestSucceed accepts its status.
 */
package com.dc.drink.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.SellOrderDetail;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.MallLikeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Sell2PtActivity extends BaseTitleActivity {


    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;
    @BindView(R.id.tvText)
    public TextView tvText;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvReGujia)
    public TextView tvReGujia;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;

    /**
     * This is the adapter's backing list. It is mutated in place and then notified rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    public List<Mall> mallList = new ArrayList<>();
    public MallLikeAdapter adapter;
    /**
     * Read from the activity_id extra in initData. It is null if the intent carries no such extra,
     * and it is passed unchanged to all four requests.
     */
    public String activityId;
    /**
     * Set only by a successful detail response and null until then, which showOrderDetail checks
     * for.
     */
    public SellOrderDetail orderDetail;

    /**
     * Builds an intent carrying the id under the activity_id key that initData reads back.
     */
    public static Intent newIntent(Context context, String activityId) {
        Intent intent = new Intent(context, Sell2PtActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell2pt;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("出售给平台");
        initRecyclerView();

    }

    @Override
    public void onRightClickHandled(View view) {
        super.onRightClickHandled(view);

        ActivityJumpUtils.toServiceActivity(mContext, "");
    }

    private void initRecyclerView() {
        // Three columns: for example, seven products fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the full refresh after a list load redraws without change
        // animations.
        recyclerView.setItemAnimator(null);
        adapter = new MallLikeAdapter(mallList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is the Mall at that position in mallList, the list the adapter was
                // built on.
                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, mall);
            }
        });
    }

    @Override
    public void initData() {
        activityId = getIntent().getStringExtra("activity_id");

        // The two loads are independent because each callback updates only its own views, so
        // whichever answers first is shown first.
        loadOrderDetail();
        loadMallList();

    }

    private void loadOrderDetail() {
        ApiRequests.getGoodsBidRecord(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                try {
                    JSONObject contentObj = new JSONObject(content);
                    int status = contentObj.optInt("status");
                    // Only a status that requestSucceed accepts, checked together with the
                    // context, leads to parsing the data field.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // Any exception thrown while parsing or displaying ends in the catch
                        // below, where it is only printed.
                        orderDetail = GsonUtils.jsonToBean(contentObj.optString("data"), SellOrderDetail.class);
                        showOrderDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showOrderDetail() {
        // Does nothing until a detail has been parsed.
        if(orderDetail!=null){
            GlideUtils.loadImageView(orderDetail.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);
            tvName.setText(orderDetail.getGoods_title());
            tvInfo.setText(orderDetail.getIdentify_info().getResult());
            // An empty or missing recover price shows placeholders instead. For example, a price
            // of "120" gives ¥120 on the price line and puts the amount 120 into the submit button
            // text.
            if(!TextUtils.isEmpty(orderDetail.getPrice_info().getRecover_price())){
                tvPrice.setText("¥"+orderDetail.getPrice_info().getRecover_price());
                btnSubmit.setText("提交领钱"+orderDetail.getPrice_info().getRecover_price()+"元");
            }else{
                tvPrice.setText("¥--");
                btnSubmit.setText("提交领钱");
            }

        }

    }

    private void loadMallList() {
        ApiRequests.getGoodsPriceHistory(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                try {
                    JSONObject contentObj = new JSONObject(content);
                    int status = contentObj.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Mall> datas = GsonUtils.jsonToArrayList(contentObj.optString("data"), Mall.class);
                        // The list is cleared and refilled in place so the adapter's reference
                        // stays valid. The adapter must already exist from initRecyclerView when
                        // this callback runs.
                        mallList.clear();
                        mallList.addAll(datas);
                        adapter.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }


    @OnClick({R.id.btnSubmit, R.id.tvReGujia})
    public void onViewClicked(View view) {
        // Both bound views share this handler, and the view id selects the action.
        switch (view.getId()) {
            case R.id.btnSubmit: {
                submitRecycle();
                break;
            }
            case R.id.tvReGujia: {
                fetchLatestPrice();
                break;
            }
        }
    }

    private void fetchLatestPrice() {
        ApiRequests.getGoodsStatistics(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                try {
                    JSONObject contentObj = new JSONObject(content);
                    int status = contentObj.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // The price is read from the top level of the body, not from the data
                        // field. An empty value shows no toast.
                        String price = contentObj.optString("price");
                        if (!TextUtils.isEmpty(price)) {
                            showToast("最新估价"+price+"元");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    private void submitRecycle() {
        // Unlike the other callbacks, this one neither parses the body nor checks its status;
        // reaching onSuccessful is enough to close the screens.
        ApiRequests.getGoodsCheckReport(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                // close the sell flow screens once the order is submitted
                com.blankj.utilcode.util.ActivityUtils.finishActivity(SellProcessActivity.class);
                com.blankj.utilcode.util.ActivityUtils.finishActivity(Sell2PtActivity.class);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // A failure keeps the screen open and shows the exception's message.
                showToast(e.message);
            }
        });
    }
}
