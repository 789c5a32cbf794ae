/*
 * Creates or edits a saved invoice title, depending on whether an InvoiceBean arrives in the
 * "activity_data" extra. With a bean, initView prefills the form, offers a delete action in the
 * title bar and keeps the bean's id for the save call. Without one, invoiceId stays null. The
 * radio group and the default toggle change invoiceType and defaultFlag, and updateViews redraws
 * them. A successful save or delete posts CODE_REFRESH_INVOICE_LIST through EventBusUtil before
 * closing, so screens listening for that code can reload.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.InvoiceBean;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;

public class InvoiceTitleAddActivity extends BaseTitleActivity {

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
    @BindView(R.id.tvDefault)
    public TextView tvDefault;

    public String title;
    public String taxNum;
    public String bankName;
    public String bankAccount;
    public String address;
    public String phone;
    public String invoiceId;
    /**
     * Starts as company (1); the radio listener sets 0 for personal and 1 for any other button.
     */
    public int invoiceType = 1;
    public boolean defaultFlag = false;
    /**
     * Null in add mode; both the prefill and the delete action check it.
     */
    public InvoiceBean invoice;

    /**
     * initView reads the bean back with getSerializableExtra; passing null opens the screen in add
     * mode.
     */
    public static Intent newIntent(Context context, InvoiceBean invoiceBean) {
        Intent intent = new Intent(context, InvoiceTitleAddActivity.class);
        intent.putExtra("activity_data",invoiceBean);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_title_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("发票抬头");
        invoice = (InvoiceBean) getIntent().getSerializableExtra("activity_data");
        rgCheck.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbPerson) {
                invoiceType = 0;
            }else {
                invoiceType = 1;
            }
            updateViews();
        });
        btnSubmit.setOnClickListener(this);
        tvDefault.setOnClickListener(this);
        if (invoice != null) {
            // Delete is offered only when editing an existing title.
            setRightText("删除");
            if (!TextUtils.isEmpty(invoice.getName())) {
                etTitle.setText(invoice.getName());
            }
            if (!TextUtils.isEmpty(invoice.getTax_num())) {
                etTaxpayerID.setText(invoice.getTax_num());
            }
            if (!TextUtils.isEmpty(invoice.getBank_name())) {
                etBank.setText(invoice.getBank_name());
            }
            if (!TextUtils.isEmpty(invoice.getBank_account())) {
                etBankId.setText(invoice.getBank_account());
            }
            if (!TextUtils.isEmpty(invoice.getAddress())) {
                etAddress.setText(invoice.getAddress());
            }
            if (!TextUtils.isEmpty(invoice.getTel())) {
                etPhone.setText(invoice.getTel());
            }
            // check() runs the radio listener when the selection changes, which sets invoiceType
            // and redraws; the type and default flag are then assigned directly below.
            if (invoice.getType() == 0) {
                rgCheck.check(R.id.rbPerson);
            }else {
                rgCheck.check(R.id.rbCompany);
            }
            // Only an is_default value of 1 counts as default.
            defaultFlag = invoice.getIs_default() == 1;
            tvDefault.setSelected(defaultFlag);
            // Overwrites the value the listener set with the bean's own type value.
            invoiceType = invoice.getType();
            invoiceId = invoice.getId();
        }
    }

    /**
     * Only the company block follows the type here. The default marker is reapplied from
     * defaultFlag on every call, which is how the tvDefault toggle gets drawn.
     */
    private void updateViews() {
        if (invoiceType == 1) {
            layoutCompany.setVisibility(View.VISIBLE);
        }else {
            layoutCompany.setVisibility(View.GONE);
        }
        tvDefault.setSelected(defaultFlag);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);
        if (invoice != null) {
            // Deletion goes through AppDialog, whose listener calls requestDelete; nothing is
            // removed until that callback runs.
            new AppDialog(mContext, "", "删除该抬头?", new AppDialog.OnSureListener() {
                @Override
                public void onSuer() {
                    requestDelete();
                }
            }).showDoubleButtons();
        }
    }

    private void requestDelete() {
        ApiRequests.removeInvoiceInfo(invoiceId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                // The event is posted before finish(), so listeners on that code reload their list
                // as this screen closes.
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_REFRESH_INVOICE_LIST));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (validateForm()) {
                    submitInvoice();
                }
                break;
            case R.id.tvDefault:
                // Flips the default choice locally; it reaches the server only with the next save.
                defaultFlag = !defaultFlag;
                updateViews();
                break;
        }
    }

    /**
     * The title is required for both types and the tax number only for company. The tax, bank,
     * account, address and phone text is sent as typed for either type.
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
        return true;
    }

    private void submitInvoice() {
        // invoiceId is null when adding and is the bean's id when editing. An error keeps the
        // screen open and shows the server message.
        ApiRequests.saveInvoiceInfo(invoiceType, invoiceId, title, taxNum, bankName, bankAccount, address, phone, defaultFlag, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_REFRESH_INVOICE_LIST));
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
