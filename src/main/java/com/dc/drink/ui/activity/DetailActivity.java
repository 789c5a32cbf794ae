/*
 * Shows the detail screen for one cycle item, given by the cycleId extra that newIntent attaches.
 * initData reads that id and calls loadDetail, which requests the cycle info, parses its "detail"
 * object into an AuctionOtherDetail, keeps it in the detail field and then calls fillViews.
 * fillViews writes the prices, trend colours and arrows, three circular scores and the status
 * icon. When tn_time is positive, it also starts a pulsing animation and a per-second countdown
 * whose finish switches the icon to ended. Clicks use the stored detail to open its URL or share
 * it, and onDestroy cancels any running timer.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.AuctionOtherDetail;
import com.dc.drink.ui.dialog.SharePop;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.CircularProgressView;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import org.json.JSONObject;

public class DetailActivity extends BaseActivity {

    /**
     * Intent extra key, written by newIntent and read back in initData.
     */
    public static final String EXTRA_CYCLE_ID = "cycleId";

    @BindView(R.id.tv_left_text)
    public TextView tvLeftText;
    @BindView(R.id.iv_left_img)
    public ImageView ivLeftImg;
    @BindView(R.id.rl_left1)
    public RelativeLayout rlLeft;
    @BindView(R.id.tv_centre_text)
    public MediumBoldTextView tvCentreText;
    @BindView(R.id.llCentre)
    public LinearLayout llCentre;
    @BindView(R.id.iv_right_img)
    public ImageView ivRightImg;
    @BindView(R.id.iv_right_img2)
    public ImageView ivRightImg2;
    @BindView(R.id.tv_right_text)
    public TextView tvRightText;
    @BindView(R.id.rl_right)
    public LinearLayout rlRight;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.layoutTitle)
    public LinearLayout layoutTitle;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvPrice)
    public MediumBoldTextView tvPrice;
    @BindView(R.id.tvChange)
    public MediumBoldTextView tvChange;
    @BindView(R.id.tvPrice1)
    public TextView tvPrice1;
    @BindView(R.id.tvPrice2)
    public TextView tvPrice2;
    @BindView(R.id.tvPrice3)
    public MediumBoldTextView tvPrice3;
    @BindView(R.id.tvPrice2_1)
    public TextView tvPrice21;
    @BindView(R.id.tvPrice2_2)
    public TextView tvPrice22;
    @BindView(R.id.tvPrice3_1)
    public TextView tvPrice31;
    @BindView(R.id.tvPrice3_2)
    public TextView tvPrice32;
    @BindView(R.id.cpv1)
    public CircularProgressView cpv1;
    @BindView(R.id.tvProg1)
    public TextView tvProg1;
    @BindView(R.id.tvNum1)
    public TextView tvNum1;
    @BindView(R.id.cpv2)
    public CircularProgressView cpv2;
    @BindView(R.id.tvProg2)
    public TextView tvProg2;
    @BindView(R.id.tvNum2)
    public TextView tvNum2;
    @BindView(R.id.cpv3)
    public CircularProgressView cpv3;
    @BindView(R.id.tvProg3)
    public TextView tvProg3;
    @BindView(R.id.tvNum3)
    public TextView tvNum3;
    @BindView(R.id.layoutTime)
    public LinearLayout layoutTime;
    @BindView(R.id.ivStatus)
    public ImageView ivStatus;

    /**
     * Id sent to getCycleInfo; null if the activity was started without the extra.
     */
    public String cycleId;

    /**
     * Stays null until the first successful load, so the click handlers check it before use.
     */
    public AuctionOtherDetail detail;

    /**
     * Set only when a countdown starts, and cancelled and cleared in onDestroy.
     */
    public CountDownTimer countDownTimer;

    /**
     * Callers should start this screen through here so the id is stored under the key that
     * initData reads.
     */
    public static Intent newIntent(Context context, String cycleId) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_CYCLE_ID, cycleId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_LIGHT);

        // Lets the layout draw under the status bar, which translucentStatusBar and the
        // transparent setStatusBarColor also request; the title padding below then pushes the row
        // back into view.
        getRootView().setFitsSystemWindows(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTitle.getLayoutParams();
        // Top padding equals the header height, which keeps the title row below the status area.
        // The height adds that same amount, so the row keeps its SizeUtils.dp2px(50.0F) of space.
        params.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        layoutTitle.setLayoutParams(params);
        layoutTitle.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);

        // All three listeners are this activity, and handleClick tells them apart by view id.
        rlLeft.setOnClickListener(this);
        ivRightImg2.setOnClickListener(this);
        ivStatus.setOnClickListener(this);
    }

    @Override
    public void initData() {
        cycleId = getIntent().getStringExtra(EXTRA_CYCLE_ID);
        // The load runs once per creation, and views keep their layout defaults until the response
        // arrives.
        loadDetail();
    }

    private void loadDetail() {
        ApiRequests.getCycleInfo(cycleId, new BaseJsonCallback() {

            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    // Views are filled only when requestSucceed accepts the status and the
                    // "detail" string parses into a non-null object; otherwise the screen stays as
                    // it is.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        AuctionOtherDetail detail = GsonUtils.jsonToBean(object.optString("detail"), AuctionOtherDetail.class);
                        if (detail != null) {
                            DetailActivity.this.detail = detail;
                            // fillViews runs inside this try, so an exception thrown while filling
                            // views is caught here as well, and the views not yet set keep their
                            // earlier contents.
                            fillViews();
                        }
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

    private void fillViews() {
        // The title gets an icon first: "jd" as src shows the jd logo, and any other value, null
        // included, shows the other logo.
        if (detail != null) {
            int icon;
            if ("jd".equals(detail.getSrc())) {
                icon = R.mipmap.ic_logo_jd;
            } else {
                icon = R.mipmap.icon_market_ali;
            }
            tvTitle.setText(new SpanUtils().appendImage(icon, 2).append(detail.getTitle()).create());
            tvPrice.setText(new StringBuilder("最新价格").append("¥").append(detail.getCurprice()).toString());
            tvChange.setText(detail.getTrend_rate());
            // The "0%" case is an exact string match, so it is grey with no arrow. Otherwise trend
            // 1 gives red with the red arrow, and any other trend gives green.
            if ("0%".equals(detail.getTrend_rate())) {
                tvPrice.setTextColor(ColorUtils.getColor(R.color.color_text_low_black));
                tvChange.setTextColor(ColorUtils.getColor(R.color.color_text_low_black));
                tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                if (detail.getTrend() == 1) {
                    tvPrice.setTextColor(ColorUtils.getColor(R.color.color_price_red));
                    tvChange.setTextColor(ColorUtils.getColor(R.color.color_price_red));
                    tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_red, 0);
                } else {
                    tvPrice.setTextColor(ColorUtils.getColor(R.color.color_price_green));
                    tvChange.setTextColor(ColorUtils.getColor(R.color.color_price_green));
                    tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_green, 0);
                }
            }
            tvPrice1.setText("当前单价:¥" + detail.getSingleprice());
            tvPrice2.setText("建议出价:¥" + detail.getAdvprice());
            tvPrice3.setText("差价:¥" + detail.getDiffprice());
            tvPrice21.setText("友商出价:¥" + detail.getGd_price());
            tvPrice22.setText("友商差价:¥" + detail.getGd_diif_price());
            tvPrice31.setText("生产年份:" + detail.getYear() + "年");
            tvPrice32.setText(getStr(R.string.text_weight_4) + detail.getBaseweight());
            // Negative diffprice shows the green arrow and zero shows none. Positive or empty
            // diffprice shows the red arrow.
            if (!TextUtils.isEmpty(detail.getDiffprice()) && Double.parseDouble(detail.getDiffprice()) < 0.0) {
                // 负数 跌
                tvPrice3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_green, 0);
            } else if (!TextUtils.isEmpty(detail.getDiffprice()) && Double.parseDouble(detail.getDiffprice()) == 0.0) {
                // 0 平
                tvPrice3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                tvPrice3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_red, 0);
            }

            // Progress is score times ten, truncated, while the labels show the truncated score.
            // For example, score 8.5 gives progress 85 and the text "8分".
            int process1 = (int) (detail.getScore() * 10);
            cpv1.setProgress(process1);
            tvProg1.setText((int) detail.getScore() + "分");
            tvNum1.setText((int) detail.getScore() + "分");

            // The percent sign is removed before parsing, and the result is truncated. For
            // example, "72.5%" gives progress 72, while both labels keep the original "72.5%".
            int process2 = (int) Double.parseDouble(detail.getMpl().replace("%", ""));
            cpv2.setProgress(process2);
            tvProg2.setText(detail.getMpl());
            tvNum2.setText(detail.getMpl());

            int process3 = (int) detail.getSc();
            cpv3.setProgress(process3);
            tvProg3.setText(process3 + "分");
            tvNum3.setText(process3 + "分");

            // tn_time is the remaining time in seconds; a value of zero or below shows the ended
            // icon with no animation or countdown.
            if (detail.getTn_time() > 0) {
                ivStatus.setImageResource(R.mipmap.ic_auction_doing);
                startStatusAnimation();
                startCountDown(detail.getTn_time());
            } else {
                ivStatus.setImageResource(R.mipmap.ic_auction_ended);
            }
        }
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.rl_left1:
                finish();
                break;
            case R.id.ivStatus:
                // Before the first load completes, detail is null and these taps do nothing.
                if (detail != null) {
                    ActivityJumpUtils.toWeb(mContext, detail.getUrl());
                }
                break;
            case R.id.iv_right_img2:
                if (detail != null) {
                    new SharePop(mContext).setUrl(detail.getUrl()).show();
                }
                break;
        }
    }

    /**
     * Makes the time row visible and counts down time seconds, converted to milliseconds, with a
     * tick each second.
     */
    private void startCountDown(long time) {
        layoutTime.setVisibility(View.VISIBLE);

        countDownTimer = new CountDownTimer(time * 1000, 1000L) {

            @Override
            public void onTick(long date) {
                // days are not split off, so hours may exceed 24
                long day = 0;
                // date is the remaining milliseconds. For example, 3725000 gives hour 1, min 62 −
                // 60 = 2 and s 3725 − 3600 − 120 = 5.
                long hour = date / 1000 / 3600 - day * 24;
                long min = date / 1000 / 60 - day * 24 * 60 - hour * 60;
                long s = date / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
                String strtime;
                // The hour part appears only when non-zero. For example, 125000 ms gives min 2 and
                // s 5, shown as two fields.
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":"
                            + AppUtils.numberFormat00(min) + ":"
                            + AppUtils.numberFormat00(s);
                } else {
                    strtime = AppUtils.numberFormat00(min) + ":"
                            + AppUtils.numberFormat00(s);
                }
                tvTime.setText(strtime);
            }

            @Override
            public void onFinish() {
                // Hides the time row, switches the icon to ended and stops the pulse that
                // startStatusAnimation started.
                layoutTime.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.ic_auction_ended);
                ivStatus.clearAnimation();
            }
        }.start();
    }

    private void startStatusAnimation() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scal_image);
        // Resets the freshly loaded animation to its start before attaching it to the status icon.
        animation.reset();
        ivStatus.startAnimation(animation);
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching this screen's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
