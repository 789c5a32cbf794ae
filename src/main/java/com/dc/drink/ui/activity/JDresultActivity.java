/*
 * Shows one appraisal result fetched from the server. createIntent stores the record id under
 * "activity_id", and initData reads it back and starts loadResult. loadResult calls
 * ApiRequests.getGoodsAuctionRecord and parses the reply's "data" into a JDresult. fillViews then
 * copies that object's fields into the bound views. A status of "1" gives a green badge and shows
 * the bottom text; any other status gives a red badge and hides it.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.JDresult;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import org.json.JSONObject;

/**
 * 鉴定结果
 */
public class JDresultActivity extends BaseTitleActivity {
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.tvStatus)
    public MediumBoldTextView tvStatus;
    @BindView(R.id.tvXL)
    public MediumBoldTextView tvXL;
    @BindView(R.id.tvYear)
    public MediumBoldTextView tvYear;
    @BindView(R.id.tvDS)
    public MediumBoldTextView tvDS;
    @BindView(R.id.tvML)
    public MediumBoldTextView tvML;
    @BindView(R.id.tvResult)
    public MediumBoldTextView tvResult;
    @BindView(R.id.tvPX)
    public MediumBoldTextView tvPX;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvInfo)
    public MediumBoldTextView tvInfo;

    @BindView(R.id.layoutSuccess)
    public LinearLayout layoutSuccess;
    @BindView(R.id.tvBottom)
    public TextView tvBottom;

    /**
     * Null when the activity was started without the "activity_id" extra.
     */
    public String activityId;
    /**
     * Stays null until a successful reply is parsed, and fillViews does nothing while it is null.
     */
    public JDresult jdResult;

    /**
     * The extra key must match the one read in initData.
     */
    public static Intent createIntent(Context context, String activityId) {
        Intent intent = new Intent(context, JDresultActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jd_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("鉴定结果");
    }

    @Override
    public void initData() {
        // Must be set before loadResult, which sends it as the request id.
        activityId = getIntent().getStringExtra("activity_id");
        
        loadResult();
    }

    private void loadResult() {
        ApiRequests.getGoodsAuctionRecord(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when "status" is absent, and that 0 is then judged by
                    // requestSucceed.
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // optString gives an empty string when "data" is missing, so parsing may
                        // produce null or throw; either way the views keep their layout defaults.
                        jdResult = GsonUtils.jsonToBean(jsonObject.optString("data"), JDresult.class);
                        fillViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();

                // Network or API failures, unlike parse failures, show the error text as a toast.
                showToast(e.message);
            }
        });
    }

    private void fillViews() {
        if (jdResult != null) {
            tvStatus.setText(jdResult.getButton_display());
            tvName.setText(jdResult.getGoods_title());
            tvXL.setText(jdResult.getType_name());
            tvYear.setText(jdResult.getGoods_year());
            tvDS.setText(jdResult.getGoods_degrees());
            tvML.setText(jdResult.getGoods_ml());
            tvResult.setText(jdResult.getResult());
            tvPX.setText(jdResult.getPinxiang());
            tvInfo.setText(jdResult.getDes());

            // The grey rounded shape is used as the placeholder while loading and when the picture
            // fails to load.
            GlideUtils.loadImageView(jdResult.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);

            // Writing "1".equals avoids a crash on a null status; null and every value other than
            // "1" take the red branch.
            if ("1".equals(jdResult.getStatus())) {
                tvBottom.setVisibility(View.VISIBLE);
                tvStatus.setBackgroundResource(R.drawable.shape_status_btn_green);
            } else {
                tvBottom.setVisibility(View.GONE);
                tvStatus.setBackgroundResource(R.drawable.shape_status_btn_red);
            }
        }
    }
}
