/*
 * Shows a link and a button that opens QQ, QQ Zone, WeChat or WeChat Moments with that link. The
 * caller passes the link and, as type, the view id of the share option that was picked. setup
 * writes the link into the body, picks the button label for that type and shows the dialog. A tap
 * on the button checks that the target app's package is installed. If it is, the link goes to the
 * matching ActivityJumpUtils method and the dialog closes; if not, a toast is shown.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.common.AppConstants;
import app.dialog.BaseDialog;

/**
 * 用于拉起第三方软件并传入链接内容
 */
public class LinkCopyDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.btn_single_sure)
    public Button btnSingleSure;

    /**
     * Shown in the body and passed to the target app.
     */
    public final String link;
    /**
     * Compared against R.id values of the share options. Any other value keeps the button text
     * from the layout, and a tap on the button then does nothing.
     */
    public final int type;
    public BaseActivity activity;

    public AppDialog.OnSureListener onSureListener;

    public void setOnSureListener(AppDialog.OnSureListener onSuerListener) {
        this.onSureListener = onSuerListener;
    }

    public LinkCopyDialog(@NonNull Context context, String link, int type) {
        super(context);
        // The context must be a BaseActivity or this cast throws ClassCastException.
        activity = (BaseActivity) context;
        this.link = link;
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_link_copy;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = this.dialog.getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only a location of 304 moves the window to the bottom; any other value keeps the
        // window's current gravity.
        if (this.location == 304) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = this.context.getResources().getDisplayMetrics();
        // Width is 90% of the screen, truncated. A 1080-pixel screen gives 972, and on a
        // 1081-pixel screen 972.9 is cut to 972.
        lp.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // The dialog is the click listener, so the tap lands in onViewClick.
        btnSingleSure.setOnClickListener(this);
    }

    /**
     * Needs initView to have bound the views. Returns this after show().
     */
    public LinkCopyDialog setup() {
        tvContent.setText(link);
        switch (type) {
            case R.id.ly_qq:
                btnSingleSure.setText(StringUtils.getString(R.string.text_to_qq_copy));
                break;
            case R.id.ly_qzone:
                btnSingleSure.setText(StringUtils.getString(R.string.text_to_qq_zone_copy));
                break;
            case R.id.ly_wechat:
                btnSingleSure.setText(StringUtils.getString(R.string.text_to_wechat_copy));
                break;
            case R.id.ly_wechat_circle:
                btnSingleSure.setText(StringUtils.getString(R.string.text_to_wechat_circle_copy));
                break;
            // The label from the layout stays.
            default:
                break;
        }
        show();
        return this;
    }

    @Override
    public void onViewClick(View view) {
        // Only the button's id is handled.
        switch (view.getId()) {
            case R.id.btn_single_sure:
                switch (type) {
                    case R.id.ly_qq:
                        // If AppUtils.isAppInstalled is false the dialog stays open and only the
                        // not-installed message is raised. QQ Zone is checked against the QQ
                        // package.
                        if (AppUtils.isAppInstalled(AppConstants.QQ_PACKAGE)) {
                            beforeJump();
                            ActivityJumpUtils.toQQ(context, link);
                            dismiss();
                        } else {
                            ToastUtils.showShort("您没有安装QQ，请先安装");
                        }
                        break;
                    case R.id.ly_qzone:
                        // QQ Zone uses the same package check and message as QQ.
                        if (AppUtils.isAppInstalled(AppConstants.QQ_PACKAGE)) {
                            beforeJump();
                            ActivityJumpUtils.toQQZone(context, link);
                            dismiss();
                        } else {
                            ToastUtils.showShort("您没有安装QQ，请先安装");
                        }
                        break;
                    case R.id.ly_wechat:
                        // Both WeChat targets are checked against the WeChat package.
                        if (AppUtils.isAppInstalled(AppConstants.WECHAT_PACKAGE)) {
                            beforeJump();
                            ActivityJumpUtils.toWechat(context, link);
                            dismiss();
                        } else {
                            ToastUtils.showShort("您没有安装微信，请先安装");
                        }
                        break;
                    case R.id.ly_wechat_circle:
                        if (AppUtils.isAppInstalled(AppConstants.WECHAT_PACKAGE)) {
                            beforeJump();
                            ActivityJumpUtils.toWechatCircle(context, link);
                            dismiss();
                        } else {
                            ToastUtils.showShort("您没有安装微信，请先安装");
                        }
                        break;
                }
                break;
        }
    }

    private void beforeJump() {
    }

    public interface OnSureListener {
        void onSuer();
    }
}
