/*
 * Asks a two-choice question in a centered, non-cancelable dialog and reports which button was
 * pressed. setButtonTexts can relabel the two buttons. setContent fills the message and shows the
 * dialog, so it normally ends a chain that starts with setListener. Every click is handled in
 * onViewClick, where each of the three views dismisses the dialog.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;

import app.dialog.BaseDialog;
import app.ui.listener.ConfirmListener;

public class TwoButtonDialog extends BaseDialog {

    public ImageView closeIcon;
    public TextView contentText;
    public MediumBoldTextView cancelButton;
    public MediumBoldTextView sureButton;

    public ConfirmListener listener;

    public TwoButtonDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public TwoButtonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tow_button;
    }

    @Override
    public void initWindow() {
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Leaves 30dp on each side: a 1080px-wide screen at density 3 gives 1080 - 180 = 900px.
        attr.width = d.widthPixels - SizeUtils.dp2px(60.0F);
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        attr.windowAnimations = R.style.promptdialog_anim;
        window.setAttributes(attr);
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        closeIcon = view.findViewById(R.id.ivClose);
        contentText = view.findViewById(R.id.tvContent);
        cancelButton = view.findViewById(R.id.btnCancel);
        sureButton = view.findViewById(R.id.btnSure);

        closeIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        // Both buttons get the same background and text color, replacing whatever the layout gives
        // them.
        cancelButton.setBackgroundResource(R.drawable.shape_btn_33_bg);
        cancelButton.setTextColor(ColorUtils.getColor(R.color.color_333));

        sureButton.setBackgroundResource(R.drawable.shape_btn_33_bg);
        sureButton.setTextColor(ColorUtils.getColor(R.color.color_333));
    }


    /**
     * Relies on initView having bound contentText, and shows the dialog as a side effect.
     */
    public TwoButtonDialog setContent(String content) {
        contentText.setText(content);
        show();
        return this;
    }

    /**
     * Only changes text and does not show the dialog, so it can be called before or after
     * setContent.
     */
    public TwoButtonDialog setButtonTexts(String leftText, String rightText) {
        cancelButton.setText(leftText);
        sureButton.setText(rightText);
        return this;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // The close icon dismisses without calling either listener method, unlike the
                // cancel button, which reports onCancel first.
                dismiss();
                break;
            case R.id.btnCancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.btnSure:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }
}
