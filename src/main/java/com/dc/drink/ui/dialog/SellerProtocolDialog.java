/*
 * Shows a dialog, 85% of the screen wide, whose WebView displays an agreement page fetched by
 * position key, with cancel and confirm buttons. The caller sets a ProtocolAgreeCallback through
 * setOnPopCloseListener and then calls setupWebView. That method configures the WebView, starts
 * loadProtocol and shows the dialog right away, so the page fills in only after the request
 * returns. Window sizing and view binding happen in the initWindow and initView overrides of
 * BaseDialog. Confirm closes the dialog and calls the callback, while cancel only closes it.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.model.UrlBean;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ToastUtils;
import app.dialog.BaseDialog;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.callback.ProtocolAgreeCallback;

import org.json.JSONObject;

public class SellerProtocolDialog extends BaseDialog {

    @BindView(R.id.tvContent)
    public WebView tvContent;
    @BindView(R.id.btnCancel)
    public MediumBoldTextView btnCancel;
    @BindView(R.id.btnSure)
    public MediumBoldTextView btnSure;

    /**
     * Read only by the confirm button; while it is null, tapping confirm does nothing at all, not
     * even dismiss.
     */
    public ProtocolAgreeCallback popCloseListener;

    /**
     * Returns this so calls chain, e.g. new
     * SellerProtocolDialog(ctx).setOnPopCloseListener(cb).setupWebView().
     */
    public SellerProtocolDialog setOnPopCloseListener(ProtocolAgreeCallback listener) {
        this.popCloseListener = listener;
        return this;
    }

    public SellerProtocolDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_seller_protocol;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only when location equals 304 is the window pinned to the bottom; otherwise its gravity
        // is left unchanged.
        if (location == 304) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        // An anim style of 0 means none was chosen, so the dialog falls back to promptdialog_anim.
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The cast truncates: on a 1080-pixel-wide screen lp.width becomes 918.
        lp.width = (int) (d.widthPixels * 0.85);//宽度
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }


    @Override
    public void initView(View view) {
        // Binding must come first because it fills tvContent, btnCancel and btnSure, which are
        // null until then; passing this as listener means BaseDialog is a View.OnClickListener.
        ButterKnife.bind(this, view);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    /**
     * Needs tvContent bound by initView. JavaScript, DOM storage and file access are on, while
     * zoom and wide viewport are off, so the page lays out in one column at the dialog's width.
     */
    public SellerProtocolDialog setupWebView() {
        WebSettings s = tvContent.getSettings();
        s.setJavaScriptEnabled(true);//启用javasript脚本
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setDomStorageEnabled(true);
        s.setDefaultTextEncodingName("utf-8");
        s.setUseWideViewPort(false);
        s.setSupportZoom(false);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.supportMultipleWindows();//多窗口
        // 设置允许访问文件数据
        s.setAllowFileAccess(true);
        s.setNeedInitialFocus(true);
        s.setBuiltInZoomControls(false);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setLoadWithOverviewMode(true);
        s.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        // The request is asynchronous, so show() runs first and the WebView stays blank until the
        // callback calls loadUrl.
        loadProtocol(context);

        show();

        return this;
    }


    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                // Dismissal comes before onAgree, so the callback runs with the dialog already
                // closing.
                if (null != popCloseListener) {
                    dismiss();
                    popCloseListener.onAgree();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks for the page config at the seller_agreement position, checks status via
     * AppUtils.requestSucceed, then maps the data field to UrlBean and loads its link.
     */
    public void loadProtocol(final Context context) {
        ApiRequests.getPageConfigByPos("seller_agreement", new BaseJsonCallback() {

            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        UrlBean urlBean = GsonUtils.jsonToBean(jsonObject.optString("data"), UrlBean.class);
                        if (null != urlBean) {
                            String url = urlBean.getLink();
                            // An empty link toasts and closes the dialog. A null UrlBean, a failed
                            // status, a parse exception or onError leave it open with a blank
                            // page.
                            if (TextUtils.isEmpty(url)) {
                                ToastUtils.showShort("请求失败,请稍候重试");
                                dismiss();
                            } else {
                                tvContent.loadUrl(url);//设置加载的内容
                            }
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
}
