/*
 * Shows a centered, non-cancelable dialog with a message, two buttons and a close icon, and
 * reports the user's choice to an optional ConfirmListener. setListener and setButtonTexts only
 * store or write values, while setContent writes the message and also shows the dialog, so it is
 * the call that ends a chain. Cancel and confirm notify the listener before dismissing, and the
 * close icon dismisses without any callback.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.BaseDialog;
import app.ui.listener.ConfirmListener;

public class TwoButtonDialog2 extends BaseDialog {
    public ImageView closeButton;
    public TextView contentView4;
    public MediumBoldTextView cancelButton;
    public MediumBoldTextView sureButton;

    public ConfirmListener listener;
    public TwoButtonDialog2 setListener(ConfirmListener onDialogBtnClickListener) {
        this.listener = onDialogBtnClickListener;
        return this;
    }

    public TwoButtonDialog2(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tow_button;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The width is the screen width minus SizeUtils.dp2px(60), with no cap, unlike the fixed
        // maximum in SubscribeSuccessDialog.
        params.width = d.widthPixels - SizeUtils.dp2px(60);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.promptdialog_anim;
        dialogWindow.setAttributes(params);
        // With cancelling turned off, the listener hears a choice only through the two buttons.
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.ivClose);
        contentView4 = view.findViewById(R.id.tvContent);
        cancelButton = view.findViewById(R.id.btnCancel);
        sureButton = view.findViewById(R.id.btnSure);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    public TwoButtonDialog2 setContent(String content) {
        contentView4.setText(content);
        show();
        return this;
    }

    /**
     * Sets the labels without showing, so it can be called before or after setContent. left labels
     * the cancel button and right the confirm button.
     */
    public TwoButtonDialog2 setButtonTexts(String left, String right) {
        cancelButton.setText(left);
        sureButton.setText(right);
        return this;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Each callback runs before dismiss, while the dialog is still showing. A null
            // listener just dismisses.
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
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
