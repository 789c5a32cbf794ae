/*
 * Lets the user pick an invoice title from a list loaded from the server, shown as a bottom sheet.
 * setup must be called after the views are bound: it builds the RecyclerView over invoiceList,
 * registers for EventBus events, starts the first load and shows the dialog. loadInvoices refills
 * invoiceList in place, the same list the adapter holds, and then notifies the adapter; a refresh
 * event repeats the load. Choosing a row hands its InvoiceBean to the listener and closes the
 * dialog. The add button opens InvoiceTitleAddActivity and leaves the dialog open.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.InvoiceBean;
import com.dc.drink.ui.activity.InvoiceTitleAddActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.dialog.BaseDialog;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.InvoiceListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发票抬头选择弹框
 */
public class InvoiceTitleDialog extends BaseDialog {

    @BindView(R.id.mediumBoldTextView5)
    public MediumBoldTextView mediumBoldTextView5;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.btnAdd)
    public MediumBoldTextView btnAdd;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in setup. loadInvoices calls it, so no load may run before setup.
     */
    public InvoiceListAdapter adapter;
    /**
     * Shared with the adapter. It is cleared and refilled, never replaced, so the adapter always
     * sees the current rows.
     */
    public List<InvoiceBean> invoiceList = new ArrayList<>();
    /**
     * Optional. When it is null, a choice still closes the dialog but reports nothing.
     */
    public OnInvoiceChoseListener choseListener;

    public InvoiceTitleDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained before setup.
     */
    public InvoiceTitleDialog setOnInvoiceChoseListener(OnInvoiceChoseListener onInvoiceChoseListener) {
        choseListener = onInvoiceChoseListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invoice_title;
    }

    /**
     * Bottom sheet at full screen width with a fixed height of SizeUtils.dp2px(420.0F). Back and
     * outside taps do not close it; only ivClose or choosing an item does.
     */
    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // getAnimStyle here never returns 0, so bottom_anim is used unless a subclass overrides
        // it.
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        lp.height = SizeUtils.dp2px(420.0F);
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public int getAnimStyle() {
        return R.style.bottom_anim;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        ivClose.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btnAdd:
                // Passes null as the second argument, and the dialog stays open behind the new
                // screen.
                context.startActivity(InvoiceTitleAddActivity.newIntent(context, null));
                break;
        }
    }

    /**
     * Needs initView to have bound recyclerView. The adapter is created before the EventBus
     * registration and the first load, because both of those paths end in
     * adapter.notifyDataSetChanged.
     */
    public InvoiceTitleDialog setup() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With no item animator, a full reload shows the new rows directly.
        recyclerView.setItemAnimator(null);
        adapter = new InvoiceListAdapter(invoiceList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes the adapter's data, which is invoiceList.
                InvoiceBean item = (InvoiceBean) baseQuickAdapter.getItem(i);
                if (choseListener != null) choseListener.onChosen(item);
                dismiss();
            }
        });
        // From here on, refresh events reach onEventBusCome on the main thread.
        EventBusUtil.register(this);
        loadInvoices();
        show();
        return this;
    }

    /**
     * A null message or any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMsg msg) {
        // event code 56 asks for the invoice title list to be reloaded
        if (msg != null) switch (msg.getCode()) {
            case EventMsg.CODE_REFRESH_INVOICE_LIST:
                loadInvoices();
                break;
        }
    }

    private void loadInvoices() {
        ApiRequests.getInvoiceTypes(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    // Expects a JSON object with an int "status" and a "list" of invoice titles.
                    // An exception anywhere in this block is printed, and the adapter is not
                    // notified.
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    // When AppUtils.requestSucceed rejects the status, nothing is changed.
                    if (AppUtils.requestSucceed(context, status)) {
                        List<InvoiceBean> list = GsonUtils.jsonToArrayList(jsonObject.optString("list"), InvoiceBean.class);
                        // Clearing and then adding keeps the same list instance the adapter was
                        // built with.
                        invoiceList.clear();
                        invoiceList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // A request error shows its message as a short toast and leaves the list as it
                // was.
                e.printStackTrace();
                ToastUtils.showShort(e.message);
            }
        });
    }

    /**
     * Receives the chosen title from the row click, just before the dialog closes.
     */
    public interface OnInvoiceChoseListener {
        void onChosen(InvoiceBean bean);
    }
}
