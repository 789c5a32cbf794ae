/*
 * Lets the user set or adjust the sale price of one item identified by an activity id, optionally
 * apply a coupon, and submit the result. On start it loads the item's sell-order detail and a grid
 * of related mall items as two independent requests. Once the detail arrives it fills the price
 * views and requests the coupon lists for the current price. sellOrderDetail, the two coupon lists
 * and the selected coupon are shared state: the price dialog rewrites the price fields, clears the
 * coupon and refetches coupons, while the coupon picker only changes the selection. Submitting
 * sends the price, the chosen coupon id and the set-or-adjust flag, then closes the screen.
 */
package com.dc.drink.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.Coupon;
import com.dc.drink.model.Mall;
import com.dc.drink.model.SellOrderDetail;
import com.dc.drink.ui.fragment.CouponSelectFragment;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.NumberUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.ui.adapter.MallLikeAdapter;
import app.dialog2.CouponSelectDialog;
import app.dialog2.SetPriceDialog;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MakePriceActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;
    @BindView(R.id.tvText)
    public TextView tvText;
    @BindView(R.id.tvReGujia)
    public TextView tvReGujia;
    @BindView(R.id.imageView2)
    public ImageView imageView2;
    @BindView(R.id.linearLayout)
    public LinearLayout linearLayout;
    @BindView(R.id.tvSugPrice)
    public TextView tvSugPrice;
    @BindView(R.id.tvSugPriceText)
    public TextView tvSugPriceText;
    @BindView(R.id.tvPriceIn)
    public TextView tvPriceIn;
    @BindView(R.id.layoutCoupon)
    public RelativeLayout layoutCoupon;
    @BindView(R.id.tvHaveCoupon)
    public TextView tvHaveCoupon;
    @BindView(R.id.tvCouponSelected)
    public TextView tvCouponSelected;
    @BindView(R.id.tvCouponPrice)
    public TextView tvCouponPrice;
    @BindView(R.id.tvRealPrice)
    public TextView tvRealPrice;

    /**
     * Null until the detail request succeeds, and the click handlers and bindDetailViews check for
     * that. The price dialog edits its price_info in place rather than replacing it.
     */
    public SellOrderDetail sellOrderDetail;
    public List<Mall> mallList = new ArrayList<>();
    public MallLikeAdapter adapter;
    /**
     * Read from the intent in initData and sent with every request this screen makes.
     */
    public String activityId;
    /**
     * Defaults to false when the extra is absent. It picks the title and is passed through
     * unchanged with the final submit.
     */
    public boolean isSetting;

    /**
     * The extra keys written here must match the ones read in initView and initData; id becomes
     * activityId.
     */
    public static Intent newIntent(Context context, String id, boolean isSetting) {
        Intent intent = new Intent(context, MakePriceActivity.class);
        intent.putExtra("activity_id", id);
        intent.putExtra("act_key_boolean_type", isSetting);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_price;
    }

    @Override
    public void initView(Bundle bundle) {
        applyBlackStyle();
        isSetting = getIntent().getBooleanExtra("act_key_boolean_type", false);
        if (isSetting) {
            setTitle("定价");
        } else {
            setTitle("调价");
        }
        initRecyclerView();
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);
        // Runs after the base handling and opens the service screen with an empty argument.
        ActivityJumpUtils.toServiceActivity(mContext, "");
    }

    private void initRecyclerView() {
        // Three-column vertical grid. The adapter wraps mallList itself, so fetchMallList refills
        // that same list and notifies rather than building a new adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Removing the animator means the full refresh in fetchMallList redraws the grid without
        // change animations.
        recyclerView.setItemAnimator(null);
        adapter = new MallLikeAdapter(mallList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, mall);
            }
        });
    }

    @Override
    public void initData() {
        // activityId must be set before either fetch because both requests send it. The two
        // requests run independently and may complete in either order.
        activityId = getIntent().getStringExtra("activity_id");
        fetchSellOrderDetail();
        fetchMallList();
    }

    private void fetchSellOrderDetail() {
        ApiRequests.getGoodsBidRecord(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.optInt("status");
                    // On a failed status nothing is bound and coupons are never fetched, so the
                    // coupon section keeps its layout defaults.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        sellOrderDetail = GsonUtils.jsonToBean(jsonObject.optString("data"), SellOrderDetail.class);
                        bindDetailViews();
                        // Coupons are fetched only after sellOrderDetail is set, because
                        // fetchCoupons reads its price. Status 0 refreshes the views without
                        // opening the picker.
                        fetchCoupons(0);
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

    /**
     * status is only passed through to updateCouponViews: 1 may open the picker automatically, 0
     * only refreshes the views.
     */
    private void fetchCoupons(final int status) {
        // A null or empty price is sent as an empty string.
        String price = "";
        if (!TextUtils.isEmpty(sellOrderDetail.getPrice_info().getPrice())) {
            price = sellOrderDetail.getPrice_info().getPrice();
        }
        ApiRequests.submitGoodsPrice(activityId, price, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int requestStatus = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, requestStatus)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            List<Coupon> coup_a = GsonUtils.jsonToArrayList(data.optString("coupon_a"), Coupon.class);
                            List<Coupon> coup_un = GsonUtils.jsonToArrayList(data.optString("coupon_un"), Coupon.class);
                            // The lists are cleared and refilled in place. When the response has
                            // no data object, the lists from the previous request are kept.
                            availableCoupons.clear();
                            availableCoupons.addAll(coup_a);
                            unavailableCoupons.clear();
                            unavailableCoupons.addAll(coup_un);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached even when parsing throws or the status fails, so the views refresh from
                // whatever lists are held. It is not reached on onError.
                updateCouponViews(status);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Refreshes the coupon section; a status of 1 also opens the coupon picker
     * when no coupon is chosen yet and usable coupons exist.
     */
    private void updateCouponViews(int status) {
        if (coupon != null) {
            tvHaveCoupon.setVisibility(View.VISIBLE);
            tvHaveCoupon.setText("已使用");
            tvCouponSelected.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
            tvCouponSelected.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_mine_arrow_yellow, 0);
            tvCouponSelected.setText("+" + getStr(R.string.text_rmb) + coupon.getValue());
            tvCouponPrice.setText("+" + getStr(R.string.text_rmb) + coupon.getValue());
            // With a coupon chosen, the real price shown is NumberUtils.add of the coupon value
            // and price_in.
            tvRealPrice.setText("¥" + NumberUtils.add(coupon.getValue(), sellOrderDetail.getPrice_info().getPrice_in()));
        } else {
            tvCouponSelected.setTextColor(ColorUtils.getColor(R.color.color_999));
            tvCouponSelected.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_mine_account_arrow, 0);
            tvCouponPrice.setText("+" + getStr(R.string.text_rmb) + "0");
            // Without a coupon the real price is price_in unchanged and the coupon line shows +0.
            tvRealPrice.setText("¥" + sellOrderDetail.getPrice_info().getPrice_in());

            if (availableCoupons.size() == 0) {
                tvHaveCoupon.setVisibility(View.GONE);
                tvCouponSelected.setText("无可用");
            } else {
                tvHaveCoupon.setText("您有加价券可使用");
                tvHaveCoupon.setVisibility(View.VISIBLE);
                tvCouponSelected.setText("未使用");
                // Status 1 comes only from a confirmed price change, which has just cleared
                // coupon, so the picker is offered for the new price.
                if (status == 1) {
                    // Posted to a view so the dialog is built on the UI thread 300 ms later; the
                    // selected id passed to it is read when the runnable runs.
                    tvCouponPrice.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new CouponSelectDialog(mContext, 1)
                                    .setCoupons(availableCoupons, unavailableCoupons, coupon != null ? coupon.getCoupon_id() : "")
                                    .setSelectListener(new CouponSelectFragment.SelectListener() {
                                        @Override
                                        public void onSelect(Coupon c) {
                                            coupon = c;
                                            // Refreshing with 0 keeps the picker from reopening
                                            // after a selection.
                                            updateCouponViews(0);
                                        }
                                    }).show(getSupportFragmentManager(), "1");
                        }
                    }, 300);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindDetailViews() {
        // With a null detail no view is changed.
        if (sellOrderDetail != null) {
            GlideUtils.loadImageView(sellOrderDetail.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);
            tvName.setText(sellOrderDetail.getGoods_title());
            tvInfo.setText(sellOrderDetail.getIdentify_info().getResult());
            tvText.setText("当前售价");
            if (!TextUtils.isEmpty(sellOrderDetail.getPrice_info().getPrice())) {
                tvReGujia.setText("¥" + sellOrderDetail.getPrice_info().getPrice());
            } else {
                tvReGujia.setText("请输入售价");
            }

            if (!TextUtils.isEmpty(sellOrderDetail.getPrice_info().getPrice_in())) {
                if (!TextUtils.isEmpty(sellOrderDetail.getPrice_info().getCommission())) {
                    tvPriceIn.setText("¥" + sellOrderDetail.getPrice_info().getPrice_in());
                } else {
                    tvPriceIn.setText("¥" + sellOrderDetail.getPrice_info().getPrice_in());
                }
            } else {
                // An empty price_in shows only the currency sign.
                tvPriceIn.setText("¥");
            }

            // The suggested price fills both the label and the hint. When it is empty, both show
            // dashes instead.
            if (!TextUtils.isEmpty(sellOrderDetail.getSug_price())) {
                tvSugPrice.setText("建议售价¥" + sellOrderDetail.getSug_price());
                tvSugPriceText.setText("定价不得高于" + sellOrderDetail.getSug_price() + "元，以获得更多曝光更快速售出");
            } else {
                tvSugPrice.setText("建议售价--");
                tvSugPriceText.setText("定价不得高于--元，以获得更多曝光更快速售出");
            }
        }
    }

    private void fetchMallList() {
        ApiRequests.getGoodsPriceHistory(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Mall> list = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Mall.class);
                        mallList.clear();
                        mallList.addAll(list);
                        // The adapter was built around mallList, so replacing its contents in
                        // place and notifying is enough to redraw the grid.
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

    /**
     * Filled by fetchCoupons from coupon_a and coupon_un. They start empty, so the picker shows
     * nothing before the first coupon response.
     */
    public List<Coupon> availableCoupons = new ArrayList<>();
    public List<Coupon> unavailableCoupons = new ArrayList<>();

    /**
     * Selected coupon, or null when none is chosen. It is cleared whenever the price changes, so a
     * coupon picked for an older price is not kept.
     */
    public Coupon coupon;

    @OnClick({R.id.tvReGujia, R.id.layoutCoupon, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvReGujia:
                // Before the detail arrives there is nothing to edit, so the click is ignored.
                if (sellOrderDetail == null) {
                    break;
                }
                new SetPriceDialog(mContext)
                        .setPriceInfo(sellOrderDetail.getSug_price(),
                                sellOrderDetail.getPrice_info().getPrice(),
                                sellOrderDetail.getPrice_info().getPrice_in(),
                                sellOrderDetail.getPrice_info().getCommission(),
                                sellOrderDetail.getSale_per())
                        .setPriceListener(new SetPriceDialog.PriceSettingListener() {
                            @Override
                            public void onPriceConfirmed(String recyclingPrice, String commissionRatio, String incomePrice) {
                                // The dialog's results overwrite price_info in place. Later reads
                                // in fetchCoupons, bindDetailViews and the submit check pick up
                                // the new values.
                                sellOrderDetail.getPrice_info().setPrice(recyclingPrice);
                                sellOrderDetail.getPrice_info().setPrice_in(incomePrice);
                                sellOrderDetail.getPrice_info().setCommission(commissionRatio);
                                // Clearing coupon before refetching makes updateCouponViews take
                                // its no-coupon branch, where status 1 can open the picker.
                                coupon = null;
                                bindDetailViews();
                                fetchCoupons(1);
                            }
                        }).show();
                break;
            case R.id.layoutCoupon:
                // Can be opened at any time with the current lists, passing the selected coupon id
                // or an empty string when none is chosen.
                new CouponSelectDialog(mContext, 1)
                        .setCoupons(availableCoupons, unavailableCoupons, coupon != null ? coupon.getCoupon_id() : "")
                        .setSelectListener(new CouponSelectFragment.SelectListener() {
                            @Override
                            public void onSelect(Coupon c) {
                                coupon = c;
                                updateCouponViews(0);
                            }
                        }).show(getSupportFragmentManager(), "1");
                break;
            case R.id.btnSubmit:
                if (sellOrderDetail != null) {
                    String price = sellOrderDetail.getPrice_info().getPrice();
                    // Only a non-empty price above zero is submitted; otherwise a toast asks for a
                    // valid price.
                    if (!TextUtils.isEmpty(price) && Double.parseDouble(price) > 0) {
                        submitPrice(price);
                    } else {
                        showToast("请设置正确的价格");
                    }
                }
                break;
        }
    }

    private void submitPrice(String price) {
        // The coupon id is sent as an empty string when none is chosen, together with isSetting.
        ApiRequests.setGoodsPrice(activityId, price, coupon != null ? coupon.getCoupon_id() : "", isSetting, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                // The screen closes on any successful callback without reading the response body.
                // On error the exception message is shown and the screen stays open.
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }


}
