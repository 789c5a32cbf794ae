/*
 * Shows the detail of one evaluation or authentication order and offers a button to book shipping
 * for it. newIntent carries the mode and the order id, and initView reads them back and prepares
 * the picture grid. initData switches the visible sections by mode and starts the request, and the
 * request callback parses the response into evaluateDetail and calls showDetail to fill the views.
 * The submit button then opens ExpressAppointmentActivity from evaluateDetail, so it relies on a
 * load that has succeeded.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.EvaluateDetail;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.PicUpdateAdapter;

import org.json.JSONObject;

/**
 * 估价、鉴定 详情
 */
public class EvaluateDetailActivity extends BaseTitleActivity {
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.tv_baozhuang)
  public TextView tvBaozhuang;
  @BindView(R.id.tv_cup)
  public TextView tvCup;
  @BindView(R.id.tv_name)
  public TextView tvName;
  @BindView(R.id.tv_unit)
  public TextView tvUnit;
  @BindView(R.id.tvDes)
  public TextView tvDes;
  @BindView(R.id.tvStatus)
  public TextView tvStatus;
  @BindView(R.id.ll_jd_des)
  public LinearLayout llJdDes;
  @BindView(R.id.btnSubmit)
  public MediumBoldTextView btnSubmit;
  @BindView(R.id.ll_jd_result)
  public LinearLayout llJdResult;
  @BindView(R.id.tv_pg_result)
  public TextView tvPgResult;
  @BindView(R.id.ll_pg_result)
  public LinearLayout llPgResult;
  @BindView(R.id.tvPrice)
  public TextView tvPrice;
  @BindView(R.id.ll_pg_price)
  public RelativeLayout llPgPrice;
  @BindView(R.id.ivStatus)
  public ImageView ivStatus;

  public EvaluateDetail evaluateDetail;
  public String goodsId;

  /**
   * Overwritten in initView from the intent; when the extra is absent the value becomes 1, not
   * this initializer's 2.
   */
  public int type = 2;  // 1 评估 2 鉴定

  public TextView tvPiaoDai;
  public TextView tvZMSB;
  public TextView tvBMSB;
  public TextView tvPKFM;
  public TextView tvPs;

  /**
   * The extras written here use the same keys that initView reads back.
   */
  public static Intent newIntent(Context context, int type, String id) {
    Intent intent = new Intent(context, EvaluateDetailActivity.class);
    intent.putExtra("activity_int_type", type);
    intent.putExtra("activity_id", id);
    return intent;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_evaluate_detail;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    applyBlackStyle();

    type = getIntent().getIntExtra("activity_int_type", 1);
    goodsId = getIntent().getStringExtra("activity_id");
    // Pictures are laid out four per row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setItemAnimator(null);

    tvPiaoDai = findViewById(R.id.tvPiaoDai);
    tvZMSB = findViewById(R.id.tvZMSB);
    tvBMSB = findViewById(R.id.tvBMSB);
    tvPKFM = findViewById(R.id.tvPKFM);
    tvPs = findViewById(R.id.tvPs);
  }

  @Override
  public void initData() {
    // Mode 1 shows the price and condition sections and hides the authentication description, the
    // result and the status icon. Mode 2 does the reverse and keeps 55dp free to the right of the
    // name. Any other value changes no visibility but still requests the detail.
    if (type == 1) {
      setTitle("估价详情");
      llPgPrice.setVisibility(View.VISIBLE);
      llPgResult.setVisibility(View.VISIBLE);
      llJdDes.setVisibility(View.GONE);
      llJdResult.setVisibility(View.GONE);
      ivStatus.setVisibility(View.GONE);
      tvName.setPadding(0, 0, 0, 0);
    } else if (type == 2) {
      setTitle("鉴定详情");
      llPgPrice.setVisibility(View.GONE);
      llPgResult.setVisibility(View.GONE);
      llJdDes.setVisibility(View.VISIBLE);
      llJdResult.setVisibility(View.VISIBLE);
      ivStatus.setVisibility(View.VISIBLE);
      tvName.setPadding(0, 0, SizeUtils.dp2px(55.0F), 0);
    }

    requestDetail();
  }

  private void requestDetail() {
    ApiRequests.getGoodsDetailByType(type, goodsId, new BaseJsonCallback() {
      @Override
      public void onSuccessful(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          int status = jsonObject.optInt("status");
          // Parsing happens only for a status that AppUtils.requestSucceed accepts. Any exception
          // thrown while parsing or while filling the views in showDetail is caught here and
          // printed, which can leave the screen partly filled.
          if (AppUtils.requestSucceed(mContext, status)) {
            evaluateDetail = GsonUtils.jsonToBean(jsonObject.optString("data"), EvaluateDetail.class);
            showDetail();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // On an API error only a toast with the message is shown, and evaluateDetail keeps whatever
      // value it had.
      @Override
      public void onError(ApiException e) {
        e.printStackTrace();
        showToast(e.message);
      }
    });
  }

  @SuppressLint("SetTextI18n")
  private void showDetail() {
    if (evaluateDetail != null) {
      tvName.setText(evaluateDetail.getGoods_title());
      tvUnit.setText(evaluateDetail.getUnit());
      tvCup.setText(evaluateDetail.getJiubei());
      tvBaozhuang.setText(evaluateDetail.getWaibaozhuang());

      tvPiaoDai.setText(evaluateDetail.getPiaodai());
      tvZMSB.setText(evaluateDetail.getFront_brand());
      tvBMSB.setText(evaluateDetail.getBack_brand());
      tvPKFM.setText(evaluateDetail.getFengmo());
      tvPs.setText(evaluateDetail.getBottle_body());
      // The button is shown first and then hidden according to the authentication result. Result
      // types 1 and 2 keep it, types 3 and 4 hide it, and any other type hides both the icon and
      // the button. A missing result also hides both.
      btnSubmit.setVisibility(View.VISIBLE);
      if (evaluateDetail.getIdentify_result() != null) {//鉴定结果
        tvStatus.setText(evaluateDetail.getIdentify_result().getDisplay());
        // This local shadows the field only inside this if block; the mode check further down
        // reads the field.
        int type = evaluateDetail.getIdentify_result().getType();
        switch (type) {
          case 1:
            ivStatus.setImageResource(R.mipmap.ic_jd_zp);
            break;
          case 2:
            ivStatus.setImageResource(R.mipmap.ic_jd_yszp);
            break;
          case 3:
            ivStatus.setImageResource(R.mipmap.ic_jd_ysfzp);
            btnSubmit.setVisibility(View.GONE);
            break;
          case 4:
            ivStatus.setImageResource(R.mipmap.ic_jd_fzp);
            btnSubmit.setVisibility(View.GONE);
            break;
          default:
            ivStatus.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            break;
        }
      } else {
        ivStatus.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
      }
      // In mode 1 a positive price shows the button again, whatever the result said. A price of
      // "120" shows it, while "0" or an empty price leaves the earlier choice. A price that is not
      // a number throws, which ends showDetail at this point.
      if (type == 1) {
        if (!TextUtils.isEmpty(evaluateDetail.getPrice()) && Double.parseDouble(evaluateDetail.getPrice()) > 0.0) {
          btnSubmit.setVisibility(View.VISIBLE);
        }
      }
      tvDes.setText(evaluateDetail.getIdentify_des());

      // Java string concatenation prints a null condition, flaw or price as the text "null".
      tvPgResult.setText("品相：" + evaluateDetail.getPinxiang() + "\n" + "瑕疵：" + evaluateDetail.getXiaci());
      tvPrice.setText("¥" + evaluateDetail.getPrice());
      PicUpdateAdapter mAdapter = new PicUpdateAdapter(evaluateDetail.getPic_list());
      mAdapter.enableEditMode();
      recyclerView.setAdapter(mAdapter);
    }
  }

  @OnClick(R.id.btnSubmit)
  public void onViewClicked() {
    // Passes the order id, the front picture and whether the screen is in mode 1.
    Intent intent = ExpressAppointmentActivity.newIntent(mContext, goodsId,
      evaluateDetail.getPic_front(), type == 1);
    startActivity(intent);
  }
}
