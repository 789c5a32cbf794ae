/*
 * Lets the user request an invoice for one order. It loads the order's amount, first order number,
 * first picture and any saved invoice details, then submits the title and tax fields. The order id
 * arrives in the "activity_id" extra and is kept in orderId for both the status request and the
 * submission. invoiceType (0 personal, 1 company) and switchExpanded decide which form sections
 * updateTypeViews shows; the radio group, the expand arrow and fillForm each change one of them
 * and then refresh. validateForm copies trimmed input into the string fields, and submitApply
 * sends exactly those fields, so it runs only after validation passes.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.InvoiceBean;
import com.dc.drink.ui.dialog.InvoiceTitleDialog;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceApplyActivity extends BaseTitleActivity {

    @BindView(R.id.btnCancel)
    public MediumBoldTextView btnCancel;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;
    @BindView(R.id.etAddress)
    public EditText etAddress;
    @BindView(R.id.etBank)
    public EditText etBank;
    @BindView(R.id.etBankId)
    public EditText etBankId;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etTaxpayerID)
    public EditText etTaxpayerID;
    @BindView(R.id.etTitle)
    public EditText etTitle;
    @BindView(R.id.ivChose)
    public ImageView ivChose;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.ivSwitch)
    public ImageView ivSwitch;
    @BindView(R.id.layoutCompany)
    public LinearLayout layoutCompany;
    @BindView(R.id.layoutTaxpayerID)
    public LinearLayout layoutTaxpayerID;
    @BindView(R.id.rbCompany)
    public RadioButton rbCompany;
    @BindView(R.id.rbPerson)
    public RadioButton rbPerson;
    @BindView(R.id.rgCheck)
    public RadioGroup rgCheck;
    @BindView(R.id.tvAmount)
    public MediumBoldTextView tvAmount;
    @BindView(R.id.tv_order_number)
    public TextView tvOrderNumber;
    @BindView(R.id.tvTip)
    public TextView tvTip;

    public String orderId;
    public String title;
    public String taxNum;
    public String bankName;
    public String bankAccount;
    public String address;
    public String phone;
    public String remark;
    /**
     * Starts as company (1); the radio listener sets 0 for the personal button and 1 for any other
     * checked id.
     */
    public int invoiceType = 1;
    /**
     * Whether layoutCompany is shown; it is read only while invoiceType is 1.
     */
    public boolean switchExpanded = false;

    /**
     * id is the order id that initView reads back into orderId for both server calls.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, InvoiceApplyActivity.class);
        intent.putExtra("activity_id",id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_invoice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("申请开票");
        orderId = getIntent().getStringExtra("activity_id");
        rgCheck.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbPerson) {
                invoiceType = 0;
            }else {
                invoiceType = 1;
            }
            updateTypeViews();
        });
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        ivChose.setOnClickListener(this);
    }

    /**
     * Company type shows the taxpayer row and the arrow, and the company block follows
     * switchExpanded with the arrow pointing up when open. Personal type hides all three but
     * leaves switchExpanded untouched, so switching back to company restores the earlier open or
     * closed state.
     */
    private void updateTypeViews() {
        if (invoiceType == 1) {
            layoutTaxpayerID.setVisibility(View.VISIBLE);
            ivSwitch.setVisibility(View.VISIBLE);
            if (switchExpanded) {
                layoutCompany.setVisibility(View.VISIBLE);
                ivSwitch.setImageResource(R.mipmap.ic_order_arr_up);
            }else {
                layoutCompany.setVisibility(View.GONE);
                ivSwitch.setImageResource(R.mipmap.ic_order_arr_d);
            }
        }else {
            layoutTaxpayerID.setVisibility(View.GONE);
            layoutCompany.setVisibility(View.GONE);
            ivSwitch.setVisibility(View.GONE);
        }
    }
    @Override
    public void initData() {
        loadInvoiceDetail();
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSubmit:
                if (validateForm()) {
                    submitApply();
                }
                break;
            // A title chosen in the dialog only prefills the form; nothing is sent until Submit.
            case R.id.ivChose:
                new InvoiceTitleDialog(mContext)
                        .setOnInvoiceChoseListener(new InvoiceTitleDialog.OnInvoiceChoseListener() {
                            @Override
                            public void onChosen(InvoiceBean invoiceBean) {
                                fillForm(invoiceBean);
                            }
                        })
                        .setup();
                break;
            case R.id.ivSwitch:
                // Flips the expanded state, then redraws the company block and the arrow icon.
                switchExpanded = !switchExpanded;
                updateTypeViews();
                break;

        }

    }

    private void submitApply() {
        // Sends the values captured by validateForm, not the live EditText contents; for a
        // personal invoice the company fields go out as empty strings. Success closes the screen,
        // while an error keeps it open and shows the server's message.
        ApiRequests.applyInvoice(invoiceType, orderId, title, taxNum, bankName, bankAccount, address, phone, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                showToast("申请成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    /**
     * Empty values never overwrite a field. check() fires the radio listener, which sets the type
     * and refreshes visibility. invoiceType is then set to match the checked radio, so a type
     * other than 0 or 1 is treated as company.
     */
    private void fillForm(InvoiceBean invoiceBean) {
        // A null bean leaves the form as it is.
        if (invoiceBean != null) {
            if (!TextUtils.isEmpty(invoiceBean.getName())) {
                etTitle.setText(invoiceBean.getName());
            }
            if (!TextUtils.isEmpty(invoiceBean.getTax_num())) {
                etTaxpayerID.setText(invoiceBean.getTax_num());
            }
            if (!TextUtils.isEmpty(invoiceBean.getBank_name())) {
                etBank.setText(invoiceBean.getBank_name());
            }
            if (!TextUtils.isEmpty(invoiceBean.getBank_account())) {
                etBankId.setText(invoiceBean.getBank_account());
            }
            if (!TextUtils.isEmpty(invoiceBean.getAddress())) {
                etAddress.setText(invoiceBean.getAddress());
            }
            if (!TextUtils.isEmpty(invoiceBean.getTel())) {
                etPhone.setText(invoiceBean.getTel());
            }
            if (invoiceBean.getType() == 0) {
                rgCheck.check(R.id.rbPerson);
            }else {
                rgCheck.check(R.id.rbCompany);
            }
            invoiceType = invoiceBean.getType() == 0 ? 0 : 1;
        }
    }

    /**
     * The title is always required, and the tax number only for company type. For personal type
     * the five company fields are blanked after the checks; for example, a tax number left over
     * from a company title is sent as an empty string.
     */
    private boolean validateForm() {
        title = etTitle.getText().toString().trim();
        taxNum = etTaxpayerID.getText().toString().trim();
        bankName = etBank.getText().toString().trim();
        bankAccount = etBankId.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入抬头");
            return false;
        }
        if (invoiceType == 1 && TextUtils.isEmpty(taxNum)) {
            showToast("请输入税号");
            return false;
        }
        if (invoiceType == 0) {
            taxNum = "";
            bankName = "";
            bankAccount = "";
            address = "";
            phone = "";
        }
        return true;
    }

    private void loadInvoiceDetail() {
        // Any parse failure is caught and only logged, and views set before the failure keep their
        // new values.
        ApiRequests.getInvoiceStatus(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when status is missing; AppUtils.requestSucceed decides
                    // whether the payload is used.
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String price = jsonObject.optString("price");
                        // optString gives an empty string for a missing price, so the label then
                        // reads just "¥".
                        tvAmount.setText("¥" + price);
                        JSONArray pics = jsonObject.optJSONArray("pics");
                        JSONArray orderIds = jsonObject.optJSONArray("order_id");
                        if (orderIds != null && orderIds.length() > 0) {
                            // Only the first order id and the first picture are shown; absent or
                            // empty arrays are skipped.
                            tvOrderNumber.setText("订单编号：" + orderIds.getString(0));
                        }
                        if (pics != null && pics.length() > 0) {
                            GlideUtils.loadImageView(pics.getString(0),ivPic,R.drawable.shape_gray_f5_4dp);
                        }
                        // The nested "invoice" value is parsed from its JSON text, and a resulting
                        // bean prefills the form by the same rules as a title chosen in the
                        // dialog.
                        InvoiceBean invoiceBean = GsonUtils.jsonToBean(jsonObject.optString("invoice"), InvoiceBean.class);
                        if (invoiceBean != null) {
                            fillForm(invoiceBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Load failures are only logged, and the form is left for manual entry.
                e.printStackTrace();
            }
        });
    }
}
