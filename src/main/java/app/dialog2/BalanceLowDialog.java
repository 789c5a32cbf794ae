/*
 * Shows a non-cancelable sheet at the bottom of the screen, full width and as tall as its content,
 * with a close icon and a confirm button. initView binds both views with this dialog as their
 * click listener. onViewClick switches on the clicked id: the close icon only dismisses, and the
 * confirm button calls the optional ConfirmListener before dismissing.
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

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import app.dialog.BaseDialog;
import app.ui.listener.ConfirmListener;

public class BalanceLowDialog extends BaseDialog {

    public ImageView closeView;
    public MediumBoldTextView confirmView;

    /**
     * Optional; when null, the confirm button still dismisses the dialog but reports nothing.
     */
    public ConfirmListener listener;

    public BalanceLowDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }
    public BalanceLowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_balance_low;
    }

    @Override
    public void initWindow() {
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.BOTTOM;
        attr.windowAnimations = R.style.bottom_anim;
        window.setAttributes(attr);
        // With cancelling turned off, the close icon and the confirm button are the ways out of
        // the dialog.
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        closeView = view.findViewById(R.id.ivClose);
        confirmView = view.findViewById(R.id.tvBtn);


        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvBtn:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }
}
