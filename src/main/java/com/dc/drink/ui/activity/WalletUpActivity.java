/*
 * Top-up screen: the user types an amount, picks Alipay or WeChat Pay and submits, and the
 * server's recharge response goes to the matching payment helper. payType is the state shared by
 * the selection clicks and the response handler, which reads it again to decide how to parse the
 * returned data. A text watcher trims the amount while it is typed. receiveEvent reacts to payment
 * result codes: success returns RESULT_OK and closes the screen, while failure only shows a toast.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.WxPay;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ColorUtils;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.pay.AlipayHelper;
import app.pay.WechatPayHelper;

import org.json.JSONObject;

public class WalletUpActivity extends BaseTitleActivity {

  @BindView(R.id.etAmount)
  public EditText etAmount;
  @BindView(R.id.tvAliPay)
  public MediumBoldTextView tvAliPay;
  @BindView(R.id.tvWeChat)
  public MediumBoldTextView tvWeChat;
  @BindView(R.id.tvAll)
  public MediumBoldTextView tvAll;
  @BindView(R.id.btnSubmit)
  public MediumBoldTextView btnSubmit;

  public static final int ALI_PAY_TYPE = 2;

  /**
   * Payment type sent to the server as a string: "2" for Alipay, the default that matches the
   * preselection in initData, and "1" for WeChat Pay.
   */
  public String payType = ALI_PAY_TYPE + "";
  public String amount = "0";

  public static Intent createIntent(Context context, String amount) {
    Intent intent = new Intent(context, WalletUpActivity.class);
    intent.putExtra("activity_data", amount);
    return intent;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_wallet_up;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    applyBlackStyle();
    amount = getIntent().getStringExtra("activity_data");
    btnSubmit.setBackgroundResource(R.drawable.shape_btn_bg_33);
    btnSubmit.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
    etAmount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keep at most two decimal places
        if (s.toString().contains(".")) {
          // Example: "12.345" has length 6 with the dot at index 2, so 6 - 1 - 2 = 3 digits follow
          // it; the text becomes "12.34" and the cursor moves to its end.
          if (s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.toString().subSequence(0,
              s.toString().indexOf(".") + 3);
            // setText runs this watcher again; the shortened text passes every check, so the
            // nested call changes nothing further.
            etAmount.setText(s);
            etAmount.setSelection(s.length());
          }
        }
        // A leading "." becomes "0."
        if (s.toString().trim().substring(0).equals(".")) {
          s = "0" + s;
          etAmount.setText(s);
          etAmount.setSelection(2);
        }

        // A leading "0" may only be followed by "."
        if (s.toString().startsWith("0")
          && s.toString().trim().length() > 1) {
          // Example: "05" becomes "0" with the cursor after it, while "0.5" is kept as typed.
          if (!s.toString().substring(1, 2).equals(".")) {
            etAmount.setText(s.subSequence(0, 1));
            etAmount.setSelection(1);
            return;
          }
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  @Override
  public void initData() {
    setTitle("请选择支付方式");
    tvAliPay.setSelected(true);
    tvWeChat.setSelected(false);
  }

  @OnClick({R.id.tvAliPay, R.id.tvWeChat, R.id.tvAll, R.id.btnSubmit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvAliPay:
        tvAliPay.setSelected(true);
        tvWeChat.setSelected(false);
        payType = ALI_PAY_TYPE + "";
        break;
      case R.id.tvWeChat:
        tvWeChat.setSelected(true);
        tvAliPay.setSelected(false);
        payType = "1";
        break;
      case R.id.tvAll:
        tvAll.setVisibility(View.GONE);
        break;
      case R.id.btnSubmit:
        // Sends the trimmed text of the field; requestPayment uses whichever pay type is selected
        // when the response arrives.
        String amount = etAmount.getText().toString().trim();
        requestPayment(amount);
        break;
    }
  }

  private void requestPayment(String money) {
    ApiRequests.recharge(payType, money, new BaseJsonCallback() {

      @Override
      public void onSuccessful(String response) {
        try {
          JSONObject jsonObject = new JSONObject(response);
          int status = jsonObject.optInt("status");
          if (AppUtils.requestSucceed(mContext, status)) {
            // payType is read when the response comes back, so the branch follows the selection
            // current at that moment.
            if ((ALI_PAY_TYPE + "").equals(payType)) {
              // For Alipay the data field is the order string itself, passed unchanged to the
              // helper.
              String orderInfo = jsonObject.optString("data");
              if (TextUtils.isEmpty(orderInfo)) {
                ToastUtils.showShort("信息获取失败");
              } else {
                AlipayHelper.startAlipay(mContext, orderInfo);
              }
            } else {
              // For WeChat Pay the data field is parsed into WxPay; a null result gets the same
              // toast as an empty Alipay order.
              WxPay wxPay = GsonUtils.jsonToBean(jsonObject.optString("data"), WxPay.class);
              if (wxPay == null) {
                ToastUtils.showShort("信息获取失败");
              } else {
                WechatPayHelper.startWechatPay(mContext, wxPay);
              }
            }
          }
        } catch (Exception e) {
          // Any exception from parsing or from a helper ends in the same failure toast as missing
          // data.
          e.printStackTrace();
          ToastUtils.showShort("信息获取失败");
        }
      }

      @Override
      public void onError(ApiException e) {
        e.printStackTrace();
        // Network or server errors show the exception's own message instead of the generic failure
        // text.
        showToast(e.message);
      }
    });
  }

  @Override
  public boolean isRegisterEventBus() {
    return true;
  }

  @Override
  public void receiveEvent(EventMsg event) {
    super.receiveEvent(event);
    int code = event.getCode();
    // 4387/4388: payment succeeded; 4402/4420: payment failed
    if (code == 4387 || code == 4388) {
      showToast("支付成功");
      Intent intent = new Intent();
      setResult(RESULT_OK, intent);
      finish();
    } else if (code == 4402 || code == 4420) {
      showToast("支付失败");
    }
  }

}
