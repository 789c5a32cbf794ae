/*
 * Lets the user book the shipment of goods for an activity, either as a courier pickup from their
 * own address or as self-shipping to the company's address with a tracking number and courier
 * company. The caller builds the launch intent with newIntent, and initView reads the activity id,
 * image URL and appraisal flag back from it. Address and courier choices come back through
 * onActivityResult, keyed by request code, and are stored in fields. refreshAddressViews redraws
 * the pickup, return and company address blocks from those fields. The confirm button checks the
 * fields the current mode needs, then submitAppointment sends everything to ApiRequests.shipGoods.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.CompanyAddress;
import com.dc.drink.model.ExpChose;
import com.dc.drink.ui.dialog.SFexpTimeDialog;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;

import org.json.JSONObject;

/**
 * 预约寄件
 */
public class ExpressAppointmentActivity extends BaseTitleActivity {
    @BindView(R.id.layoutTitleAuto)
    public LinearLayout layoutTitleAuto;
    @BindView(R.id.layoutTitleSelf)
    public LinearLayout layoutTitleSelf;
    @BindView(R.id.tvTextAuto)
    public MediumBoldTextView tvTextAuto;
    @BindView(R.id.tvTextSelf)
    public MediumBoldTextView tvTextSelf;
    @BindView(R.id.llTop)
    public LinearLayout llTop;
    @BindView(R.id.tvAutoAddressDef)
    public TextView tvAutoAddressDef;
    @BindView(R.id.tvAutoAddress)
    public TextView tvAutoAddress;
    @BindView(R.id.tvAutoAddressDetail)
    public MediumBoldTextView tvAutoAddressDetail;
    @BindView(R.id.tvAutoPersonName)
    public TextView tvAutoPersonName;
    @BindView(R.id.tvAutoPhone)
    public TextView tvAutoPhone;
    @BindView(R.id.layoutAutoAddressDetail)
    public LinearLayout layoutAutoAddressDetail;
    @BindView(R.id.tvAddressDef)
    public TextView tvAddressDef;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.tvAddressDetail)
    public MediumBoldTextView tvAddressDetail;
    @BindView(R.id.tvPersonName)
    public TextView tvPersonName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.layoutAddressDetail)
    public LinearLayout layoutAddressDetail;
    @BindView(R.id.tvChoseTime)
    public MediumBoldTextView tvChoseTime;
    @BindView(R.id.layoutChoseTime)
    public RelativeLayout layoutChoseTime;
    @BindView(R.id.layoutAuto)
    public LinearLayout layoutAuto;
    @BindView(R.id.tvCompanyAddressDef)
    public TextView tvCompanyAddressDef;
    @BindView(R.id.tvCompanyAddress)
    public TextView tvCompanyAddress;
    @BindView(R.id.tvCompanyAddressDetail)
    public MediumBoldTextView tvCompanyAddressDetail;
    @BindView(R.id.tvCompanyPersonName)
    public TextView tvCompanyPersonName;
    @BindView(R.id.tvCompanyPhone)
    public TextView tvCompanyPhone;
    @BindView(R.id.layoutCompanyAddressDetail)
    public LinearLayout layoutCompanyAddressDetail;
    @BindView(R.id.tvCopy)
    public TextView tvCopy;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.etExpOrder)
    public EditText etExpOrder;
    @BindView(R.id.ivScan)
    public ImageView ivScan;
    @BindView(R.id.tvKdCompany)
    public MediumBoldTextView tvKdCompany;
    @BindView(R.id.layoutChoseKd)
    public RelativeLayout layoutChoseKd;
    @BindView(R.id.layoutSelf)
    public LinearLayout layoutSelf;
    @BindView(R.id.iv_add_qujian)
    public ImageView ivAddQujian;
    @BindView(R.id.ly_add_qujian)
    public RelativeLayout ly_add_qujian;
    @BindView(R.id.iv_add_tuihui)
    public ImageView ivAddTuihui;
    @BindView(R.id.ly_add_tuihui)
    public RelativeLayout ly_add_tuihui;
    /**
     * Id read from the launch intent and sent as the first argument of shipGoods; it is not
     * checked for null here.
     */
    public String activityId;
    // 图片地址
    public String activityData;
    // true为上门取件，false为自行寄件
    public boolean isAutoMode = true;
    // 是否是估价寄卖，估价寄卖传true
    public boolean isGuJia = false;
    /**
     * Request codes that tell onActivityResult whether a returned address fills pickupAddress or
     * returnAddress, since both launch the same address list with the same argument.
     */
    public static final int REQUEST_CODE_PICKUP_ADDRESS = 111;
    public static final int REQUEST_CODE_RETURN_ADDRESS = 222;
    // 取件地址
    public AddressEntity pickupAddress;
    // 退回地址
    public AddressEntity returnAddress;
    // 公司地址
    public CompanyAddress companyAddress;
    /**
     * Set only by the time dialog's listener; in pickup mode submission is blocked while this is
     * null or empty.
     */
    public String pickupTime;
    /**
     * Filled from the courier list result (request code 123); its getType value is sent to
     * shipGoods, or "" while it is null.
     */
    public ExpChose expressCompany;
    /**
     * Copied from the order-number field only when confirm is pressed in self-ship mode, so in
     * pickup mode it keeps whatever value it last had, or null.
     */
    public String expressOrderNo;

    /**
     * The three extra keys written here must match the ones initView reads; isGuJia defaults to
     * false there if the extra is missing.
     */
    public static Intent newIntent(Context context, String ids, String pics, boolean isGuJia) {
        Intent intent = new Intent(context, ExpressAppointmentActivity.class);
        intent.putExtra("activity_id", ids);
       intent.putExtra("activity_data", pics);
        intent.putExtra("act_key_boolean_type", isGuJia);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_express_appointment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activityId = getIntent().getStringExtra("activity_id");

        activityData = getIntent().getStringExtra("activity_data");

        isGuJia = getIntent().getBooleanExtra("act_key_boolean_type", false);
        // Loads the image at the URL passed as "pics", using the white rounded shape as its
        // placeholder drawable.
        GlideUtils.loadImageView(activityData, ivPic, R.drawable.shape_white_5dp);
    }

    @Override
    public void initData() {
        applyBlackStyle();

        setTitle("预约寄件");

        // Fetched at start so the self-ship block already has the company address; switchModeView
        // retries only while it is still null.
        loadCompanyAddress();
    }

    /**
     * Calls ApiRequests.getUnreadCount and parses the JSON reply; the "data" object is mapped to
     * CompanyAddress only when AppUtils.requestSucceed accepts the "status" value.
     */
    private void loadCompanyAddress() {
        ApiRequests.getUnreadCount(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // Redraws every address block, not only the company one, so pickup and
                        // return details chosen earlier stay on screen.
                        companyAddress = GsonUtils.jsonToBean(jsonObject.optString("data"), CompanyAddress.class);

                        refreshAddressViews();
                    }
                } catch (Exception e) {
                    // A malformed reply is printed and swallowed, leaving companyAddress null so
                    // the company fields stay blank.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    @OnClick({R.id.layoutTitleAuto, R.id.layoutTitleSelf, R.id.ivScan,
            R.id.tvCopy, R.id.btnSure, R.id.layoutChoseTime,
            R.id.layoutChoseKd, R.id.iv_add_qujian, R.id.layoutAuto,
            R.id.layoutAutoAddressDetail, R.id.layoutAddressDetail, R.id.iv_add_tuihui,
            R.id.layoutCompanyAddressDetail, R.id.layoutSelf})
    public void onViewClicked(View view) {
        // Both tab headers only flip isAutoMode and redraw; the values already entered for the
        // other mode are kept, not cleared.
        switch (view.getId()) {
            case R.id.layoutTitleAuto:
                isAutoMode = true;
                switchModeView();
                break;
            case R.id.layoutTitleSelf:
                isAutoMode = false;
                switchModeView();
                break;
            // The add icon and the filled address card open the same list, so the user can both
            // add and replace the pickup address.
            case R.id.iv_add_qujian:
            case R.id.layoutAutoAddressDetail:
                //取件地址
                startActivityForResult(AddressListActivity.newIntent(mContext, 1), REQUEST_CODE_PICKUP_ADDRESS);
                break;
            // Same list and argument as the pickup case; only the request code differs, which is
            // how the result lands in returnAddress.
            case R.id.iv_add_tuihui:
            case R.id.layoutAddressDetail:
                // 退回地址
                startActivityForResult(AddressListActivity.newIntent(mContext, 1), REQUEST_CODE_RETURN_ADDRESS);
                break;
            case R.id.layoutChoseTime:
                // The chosen time string is stored and shown at once; until the user picks one,
                // pickupTime stays null.
                new SFexpTimeDialog(mContext).setOnTimeChoseListener(time -> {
                    pickupTime = time;
                    tvChoseTime.setText(pickupTime);
                }).initViews();
                break;
            case R.id.layoutChoseKd:
                // Uses a literal request code, which onActivityResult matches as 123 to read the
                // chosen courier company.
                startActivityForResult(new Intent(mContext, ExpCompanyListActivity.class), 123);
                break;
            case R.id.ivScan:
                showToast("扫码");
                break;
            case R.id.tvCopy:
                showToast("拷贝");
                break;
            case R.id.btnSure:
                // Checks run in screen order and the first failure shows its toast and returns
                // from the whole method, so submitAppointment is reached only when every field of
                // the current mode is set. For example, self-ship mode with a blank order number
                // stops at the order-number toast even if no courier was chosen.
                if (isAutoMode) {
                    if (pickupAddress == null) {
                        showToast("请添加取件地址");
                        return;
                    }

                    if (TextUtils.isEmpty(pickupTime)) {
                        showToast("请选择取件时间");
                        return;
                    }
                    if (returnAddress == null) {
                        showToast("请添加退回地址");
                        return;
                    }
                } else {
                    // Trimming makes an order number of only spaces count as empty and fail the
                    // check below.
                    expressOrderNo = etExpOrder.getText().toString().trim();
                    if (TextUtils.isEmpty(expressOrderNo)) {
                        showToast("请输入快递单号");
                        return;
                    }

                    if (expressCompany == null) {
                        showToast("请选择快递公司");
                        return;
                    }
                }

                submitAppointment();
                break;
        }
    }

    private void submitAppointment() {
        // All fields are sent in both modes: null addresses and courier become "", the mode is "1"
        // for pickup and "0" for self-ship, while pickupTime and expressOrderNo go through as they
        // stand, possibly null.
        ApiRequests.shipGoods(activityId, pickupTime, pickupAddress == null ? "" : pickupAddress.getId(),
                returnAddress == null ? "" : returnAddress.getId(), isAutoMode ? "1" : "0",
                expressOrderNo, expressCompany == null ? "" : expressCompany.getType(), isGuJia, new BaseJsonCallback() {
                    @Override
                    public void onSuccessful(String data) {
                        // The activity closes on any successful callback; the response body is not
                        // read.
                        showToast("提交成功");
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        e.printStackTrace();
                        // On failure the screen stays open with all entered values, so the user
                        // can press confirm again.
                        showToast(e.message);
                    }
                });
    }

    /**
     * Swaps the header background and text colours and shows exactly one of the pickup or
     * self-ship blocks for the current isAutoMode.
     */
    private void switchModeView() {
        if (isAutoMode) {
            llTop.setBackgroundResource(R.mipmap.ic_bg_kd_left);
            tvTextAuto.setTextColor(ColorUtils.getColor(R.color.color_333));
            tvTextSelf.setTextColor(ColorUtils.getColor(R.color.color_999));

            layoutAuto.setVisibility(View.VISIBLE);
            layoutSelf.setVisibility(View.GONE);
        } else {
            llTop.setBackgroundResource(R.mipmap.ic_bg_kd_rigth);
            tvTextAuto.setTextColor(ColorUtils.getColor(R.color.color_999));
            tvTextSelf.setTextColor(ColorUtils.getColor(R.color.color_333));

            layoutAuto.setVisibility(View.GONE);
            layoutSelf.setVisibility(View.VISIBLE);

            // Retries the company address request only when entering self-ship mode with no
            // address yet, for example after the first load failed.
            if (companyAddress == null) {
                loadCompanyAddress();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the matching request code and RESULT_OK; a cancelled pick or a
        // null intent leaves the previous selection untouched.
        if (requestCode == REQUEST_CODE_PICKUP_ADDRESS && resultCode == RESULT_OK) {
            if (data != null) {
                pickupAddress = (AddressEntity) data.getSerializableExtra("address");

                refreshAddressViews();
            }
        } else if (requestCode == REQUEST_CODE_RETURN_ADDRESS && resultCode == RESULT_OK) {
            if (data != null) {
                returnAddress = (AddressEntity) data.getSerializableExtra("address");
                refreshAddressViews();
            }
        } else if (requestCode == 123 && resultCode == RESULT_OK) {
            if (data != null) {
                // The courier list returns its choice under the "activity_data" key; a missing
                // extra sets expressCompany to null and the label keeps its old text.
                expressCompany = (ExpChose) data.getSerializableExtra("activity_data");
                if (expressCompany != null) {
                    tvKdCompany.setText(expressCompany.getDisplay());
                }
            }
        }
    }

    /**
     * Drives every address view from the three fields, so it can be called after any of them
     * changes. For the pickup and return blocks, a null address shows the add button and hides the
     * details, and a set address does the reverse.
     */
    private void refreshAddressViews() {
        if (pickupAddress == null) {
            layoutAutoAddressDetail.setVisibility(View.GONE);
            ly_add_qujian.setVisibility(View.VISIBLE);

        } else {
            layoutAutoAddressDetail.setVisibility(View.VISIBLE);
            ly_add_qujian.setVisibility(View.GONE);

            // Only is_default equal to 1 shows the default tag; any other value hides it.
            if (pickupAddress.getIs_default() == 1) {
                tvAutoAddressDef.setVisibility(View.VISIBLE);
            } else {
                tvAutoAddressDef.setVisibility(View.GONE);
            }
            tvAutoAddress.setText(pickupAddress.getAddressStr());
            tvAutoAddressDetail.setText(pickupAddress.getAddress());
            tvAutoPersonName.setText(pickupAddress.getName());
            tvAutoPhone.setText(pickupAddress.getPhone());

        }
        if (returnAddress == null) {
            layoutAddressDetail.setVisibility(View.GONE);
            ly_add_tuihui.setVisibility(View.VISIBLE);
        } else {
            layoutAddressDetail.setVisibility(View.VISIBLE);

            ly_add_tuihui.setVisibility(View.GONE);
            if (returnAddress.getIs_default() == 1) {
                tvAddressDef.setVisibility(View.VISIBLE);
            } else {
                tvAddressDef.setVisibility(View.GONE);
            }
            tvAddress.setText(returnAddress.getAddressStr());
            tvAddressDetail.setText(returnAddress.getAddress());
            tvPersonName.setText(returnAddress.getName());
            tvPhone.setText(returnAddress.getPhone());
        }
        // A null company address clears all four company fields instead of leaving old text, for
        // example while the first load has not finished.
        if (companyAddress != null) {
            tvCompanyAddress.setText(companyAddress.getAddressStr());
            tvCompanyAddressDetail.setText(companyAddress.getAddress());
            tvCompanyPersonName.setText(companyAddress.getContact());
            tvCompanyPhone.setText(companyAddress.getMobile());
        } else {
            tvCompanyAddress.setText("");
            tvCompanyAddressDetail.setText("");
            tvCompanyPersonName.setText("");
            tvCompanyPhone.setText("");
        }
    }
}
