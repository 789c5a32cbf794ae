/*
 * Shows a consent dialog for the service agreement and privacy policy, or a plain
 * title-and-message dialog, at 85% of screen width, with cancelling turned off. BaseDialog
 * supplies the layout through getLayoutId, and initView binds the views. Then showProtocolText or
 * showPlainText fills them and calls show(). Confirming stores a true flag under
 * "key_apply_proctocol" in SPUtils, dismisses, and calls sureListener; cancelling dismisses and
 * calls cancelListener. The button and gravity setters touch bound views, so they only work once
 * initView has run.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.ui.activity.WebViewActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import app.dialog.BaseDialog;

/**
 * 服务协议和隐私政策对话框
 */
public class ProtocolDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;
    @BindView(R.id.remind_content)
    public TextView remindContent;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    @BindView(R.id.layout_double)
    public LinearLayout layoutDouble;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.llDuoble)
    public LinearLayout llDuoble;

    /**
     * sureListener comes from either constructor, and cancelListener only from setCancelListener.
     * Either may be null, so onViewClick null-checks both before calling them.
     */
    public SureListener sureListener;
    public CancelListener cancelListener;
    /**
     * Only the four-argument constructor sets these, and only showPlainText reads them. With the
     * two-argument constructor both stay null, so showPlainText would hide the title and set null
     * content.
     */
    public String title,content;
    public ProtocolDialog(@NonNull Context context, SureListener onSuerListener) {
        super(context);
        sureListener = onSuerListener;
    }
    public ProtocolDialog(@NonNull Context context,String title,String content, SureListener onSuerListener) {
        super(context);
        sureListener = onSuerListener;
        this.title= title;
        this.content = content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_protocol;
    }

    @Override
    public void initView(View currentView) {
        // Binding has to come first: btnSure and btnCancel are null until ButterKnife fills them,
        // and the next two lines dereference them.
        ButterKnife.bind(this, currentView);

        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    @Override
    public void initWindow() {

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 304: bottom location
        if(location== 304){
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        // An anim style of 0 means none was supplied, so promptdialog_anim is used instead.
        dialogWindow.setWindowAnimations(getAnimStyle()==0?R.style.promptdialog_anim:getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高
        // The width is truncated to an int, e.g. 1080 px × 0.85 = 918 px; the height is left as
        // the layout decides.
        lp.width = (int) (d.widthPixels * 0.85); // 宽度设置为屏幕的0.85
        dialogWindow.setAttributes(lp);

        // With cancelling off, the dialog is meant to close through its buttons rather than the
        // back key or an outside tap.
        setCancelable(false);
    }

    public ProtocolDialog showProtocolText() {

        // llDuoble is shown for the consent variant, and showPlainText hides it.
        llDuoble.setVisibility(View.VISIBLE);
        tvTitle.setText("服务协议和隐私政策");
        // Without LinkMovementMethod the ClickableSpans below never get tap events. The
        // transparent highlight stops a coloured box from flashing over a link when it is pressed.
        remindContent.setMovementMethod(LinkMovementMethod.getInstance());
        remindContent.setHighlightColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent));
        // SpanUtils applies each setForegroundColor and setClickSpan call to the segment appended
        // just before it. The result is grey lead text, a themed "《服务协议》" link, grey "和", a themed
        // "《隐私政策》" link, and a grey closing sentence.
        CharSequence sss = new SpanUtils().append("请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你提供服务，我们需要收集你的设备信息、操作日志等个人信息。\n你可阅读")
                .setForegroundColor(ColorUtils.getColor(R.color.color_666)).append("《服务协议》").setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ColorUtils.getColor(R.color.app_theme_color));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // This opens the agreement page in WebViewActivity while the dialog stays
                        // open behind it.
                        context.startActivity(WebViewActivity.createIntent(context, ActivityJumpUtils.PROTOCOL_URL));
                    }
                }).append("和").setForegroundColor(ColorUtils.getColor(R.color.color_666))
                .append("《隐私政策》").setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ColorUtils.getColor(R.color.app_theme_color));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Same as the agreement link, but it loads PRIVACY_URL.
                        context.startActivity(WebViewActivity.createIntent(context, ActivityJumpUtils.PRIVACY_URL));
                    }
                }).append("了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").setForegroundColor(ColorUtils.getColor(R.color.color_666))
                .create();
        remindContent.setText(sss);
        // It shows before returning this, so chained setters change the dialog after it is already
        // visible.
        show();
        return this;
    }

    public ProtocolDialog showPlainText() {

        llDuoble.setVisibility(View.GONE);

        // A null or empty title hides tvTitle, and nothing in this method makes it visible again.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setText(title);
        }
        remindContent.setText(content);
        show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_single_sure:
            case R.id.btn_sure:
                // The agreement flag is written before dismissing and before the listener runs, so
                // the callback can already read it as true. The btn_single_sure case takes the
                // same path.
                SPUtils.getInstance().put("key_apply_proctocol", true);
                dismiss();
                if (sureListener != null) {
                    sureListener.onSuer();
                }
                break;
            case R.id.btn_cancel:
                // Cancelling writes no flag, so the stored agreement state is left as it was.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    public interface SureListener {
        void onSuer();
    }

    public void setCancelListener(CancelListener onCancelListener) {
        cancelListener = onCancelListener;
    }

    public interface CancelListener {
        void onCancel();
    }


    /**
     * Returns this for chaining. btnSure must already be bound, or this throws a
     * NullPointerException.
     */
    public ProtocolDialog setSureText(String btnText) {
        btnSure.setText(btnText);
        return this;
    }

    /**
     * res is a colour resource id, resolved through ColorUtils, not a colour value.
     */
    public ProtocolDialog setSureTextColor(int res) {
        btnSure.setTextColor(ColorUtils.getColor(res));
        return this;
    }

    public ProtocolDialog setCancelText(String btnText) {
        btnCancel.setText(btnText);
        return this;
    }

    public ProtocolDialog setCancelTextColor(int res) {
        btnCancel.setTextColor(ColorUtils.getColor(res));
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit in a chain.
     */
    public void setContentGravity(int gravity) {
        remindContent.setGravity(gravity);
    }
}
