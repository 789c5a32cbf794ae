/*
 * Builds a new-user gift page. It sizes banner sections in proportion to screen width, fills a
 * product list from one request and a coupon list from another, and routes taps. Six coupon views
 * claim the coupon at indexes 0 to 5 of the shared coupons list. Other sections open rules, sale,
 * blind box or group-buy screens, and list rows open product detail depending on the item's
 * status. Claiming depends on loadCoupons having filled coupons first; if it has not, the claim
 * reloads and asks the user to retry.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.Coupon;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.dialog2.GetSuccessDialog;
import app.ui.adapter.SaleTodayMallAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewUserBagActivity extends BaseTitleActivity {

    //顶部背景
    public ImageView topImage;
    //优惠券
    public LinearLayout yhqLayout;
    /**
     * The three YHQ views and three HSQ views map to coupon indexes 0 to 2 and 3 to 5 in
     * handleClick.
     */
    public View yhqView1;
    public View yhqView2;
    public View yhqView3;
    public LinearLayout hsqLayout;
    public View hsqView1;
    public View hsqView2;
    public View hsqView3;

    //活动规则背景
    public ImageView rulesImage;

    //限量秒杀
    public LinearLayout xlmsLayout;

    //今日好物背景
    public ImageView jrhwImage;
    //今日好物商品列表
    public RecyclerView recyclerView;
    public SaleTodayMallAdapter adapter;

    public LinearLayout tejiaLayout;
    public LinearLayout mangheLayout;
    public LinearLayout pinTuanLayout;

    /**
     * malls is the list passed to the adapter and is refilled in place, so notifyDataSetChanged
     * shows new data. coupons is indexed by receiveCoupon.
     */
    public List<Mall> malls = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_user_bag;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        topImage = findViewById(R.id.ivTop);
        yhqLayout = findViewById(R.id.layoutYHQ);
        yhqView1 = findViewById(R.id.viewYHQ1);
        yhqView2 = findViewById(R.id.viewYHQ2);
        yhqView3 = findViewById(R.id.viewYHQ3);
        hsqLayout = findViewById(R.id.layoutHSQ);
        hsqView1 = findViewById(R.id.viewHSQ1);
        hsqView2 = findViewById(R.id.viewHSQ2);
        hsqView3 = findViewById(R.id.viewHSQ3);
        rulesImage = findViewById(R.id.ivHdgz);
        xlmsLayout = findViewById(R.id.layoutXLMS);
        jrhwImage = findViewById(R.id.ivJrhwBg);
        recyclerView = findViewById(R.id.recyclerView);
        tejiaLayout = findViewById(R.id.layoutTejia);
        mangheLayout = findViewById(R.id.layoutMangHe);
        pinTuanLayout = findViewById(R.id.layoutPinTuan);

        // The activity itself is the listener; taps arrive in handleClick, switched by view id.
        yhqView1.setOnClickListener(this);
        yhqView2.setOnClickListener(this);
        yhqView3.setOnClickListener(this);
        hsqView1.setOnClickListener(this);
        hsqView2.setOnClickListener(this);
        hsqView3.setOnClickListener(this);
        rulesImage.setOnClickListener(this);
        tejiaLayout.setOnClickListener(this);
        mangheLayout.setOnClickListener(this);
        pinTuanLayout.setOnClickListener(this);


        //top图片
        ConstraintLayout.LayoutParams unit = (ConstraintLayout.LayoutParams) topImage.getLayoutParams();
        // Heights scale with ScreenUtils.getScreenWidth() by fixed ratios. Multiplying before
        // dividing keeps precision, and integer division truncates: 1080 gives 1080 * 893 / 750 =
        // 1285.
        unit.height = ScreenUtils.getScreenWidth() * 893 / 750;
        topImage.setLayoutParams(unit);

        //优惠券
        unit = (ConstraintLayout.LayoutParams) yhqLayout.getLayoutParams();
        // Same truncating scale as above: a width of 1080 gives 1080 * 636 / 1125 = 610.
        unit.height = ScreenUtils.getScreenWidth() * 636 / 1125;
        yhqLayout.setLayoutParams(unit);

        unit = (ConstraintLayout.LayoutParams) hsqLayout.getLayoutParams();
        unit.height = ScreenUtils.getScreenWidth() * 636 / 1125;
        hsqLayout.setLayoutParams(unit);

        //限量秒杀
        unit = (ConstraintLayout.LayoutParams) xlmsLayout.getLayoutParams();
        // With a width of 1080, this gives 1080 * 1345 / 1125 = 1291.
        unit.height = ScreenUtils.getScreenWidth() * 1345 / 1125;
        xlmsLayout.setLayoutParams(unit);

        //商品列表背景
        unit = (ConstraintLayout.LayoutParams) jrhwImage.getLayoutParams();
        // With a width of 1080, this gives 1080 * 1026 / 1125 = 984.
        unit.height = ScreenUtils.getScreenWidth() * 1026 / 1125;
        jrhwImage.setLayoutParams(unit);

        //商品列表
        unit = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // The list starts below a scaled offset plus SizeUtils.dp2px(20.0F). With a value of 1080,
        // the scaled part is 1080 * 488 / 1125 = 468.
        unit.topMargin = ScreenUtils.getScreenWidth() * 488 / 1125 + SizeUtils.dp2px(20.0F);
        recyclerView.setLayoutParams(unit);

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Without an item animator, full refreshes from notifyDataSetChanged do not animate.
        recyclerView.setItemAnimator(null);
        adapter = new SaleTodayMallAdapter(malls);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                // Status 0 opens detail only once the countdown has reached 0 or below; a positive
                // countdown shows "not started". Status 1 opens detail, status 2 reports sold out,
                // and any other status does nothing.
                if (item.getGoods_status() == 0) {
                    if (item.getCountdown() <= 0) {
                        ActivityJumpUtils.toMallDetail(mContext, item);
                    } else {
                        showToast("活动未开始");
                    }
                } else if (item.getGoods_status() == 1) {
                    ActivityJumpUtils.toMallDetail(mContext, item);
                } else if (item.getGoods_status() == 2) {
                    showToast("商品已售空");
                }
            }
        });
    }

    @Override
    public void initData() {
        setTitle("新人大礼包");
        loadCoupons();
        loadMallList();
    }

    private void loadMallList() {
        ApiRequests.getHomePopup(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // Only a status that AppUtils.requestSucceed accepts replaces the list. A
                    // parse failure is caught and printed, and the old list is kept.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Mall> mallList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Mall.class);
                        // The list is cleared and refilled in place rather than replaced, because
                        // the adapter holds this same list object.
                        malls.clear();
                        malls.addAll(mallList);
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

    private void loadCoupons() {
        ApiRequests.getMyProfile(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // The local list shadows the field, so the field is reached through
                        // NewUserBagActivity.this.
                        List<Coupon> coupons = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Coupon.class);
                        NewUserBagActivity.this.coupons.clear();
                        NewUserBagActivity.this.coupons.addAll(coupons);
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

    @Override
    public void handleClick(View v) {
        // The base handler runs first for every click, and then the id switch handles this page's
        // views.
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.viewYHQ1:
                receiveCoupon(0);
                break;
            case R.id.viewYHQ2:
                receiveCoupon(1);
                break;
            case R.id.viewYHQ3:
                receiveCoupon(2);
                break;
            case R.id.viewHSQ1:
                receiveCoupon(3);
                break;
            case R.id.viewHSQ2:
                receiveCoupon(4);
                break;
            case R.id.viewHSQ3:
                receiveCoupon(5);
                break;
            case R.id.ivHdgz:
                startActivity(new Intent(mContext, CouponInfoActivity.class));
                break;
            case R.id.layoutTejia:
                startActivity(new Intent(mContext, SaleActivity.class));
                break;
            case R.id.layoutMangHe:
                ActivityJumpUtils.toBlindBoxActivity(mContext);
                break;
            case R.id.layoutPinTuan:
                ActivityJumpUtils.toPin1000Activity(mContext);
                break;
        }
    }

    private void receiveCoupon(final int index) {
        // The guard needs at least index + 1 coupons. For example, with 3 loaded and index 4, 3 -
        // 1 = 2 < 4, so it reloads and shows a retry toast instead of calling get.
        if (coupons == null || coupons.size() == 0 || coupons.size() - 1 < index) {
            loadCoupons();
            showToast("请重试");
            return;
        }
        ApiRequests.receiveCoupon(coupons.get(index).getCoupon_id(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // Indexes 0 to 2, the YHQ views, use coupon type 0, and indexes 3 to 5, the HSQ
                // views, use type 1.
                if (index < 3) {
                    new GetSuccessDialog(mContext).setCouponType(0);
                } else {
                    new GetSuccessDialog(mContext).setCouponType(1);
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // Shows the error's message text to the user after printing the stack trace.
                showToast(e.message);
            }
        });
    }

}
