/*
 * Shows a centered confirmation for cancelling an order, from dialog_rec_cancel, with a close icon
 * and cancel and confirm buttons; back-press cancelling is turned off. setPriceText builds a
 * colored warning that contains the given price and then shows the dialog. onViewClick passes
 * cancel and confirm to the optional ConfirmListener before dismissing, while the close icon
 * dismisses without telling it. The view fields are assigned in initView, which must have run
 * before setPriceText.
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

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.BaseDialog;
import app.ui.listener.ConfirmListener;

public class RecCancelDialog extends BaseDialog {
    public ImageView closeView;
    public TextView contentView2;
    public MediumBoldTextView cancelButton;
    public MediumBoldTextView sureButton;

    public ConfirmListener listener;

    public RecCancelDialog setOnDialogBtnClickListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public RecCancelDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The margin is 60dp, wider than the 40dp prompts. For example, at 3x density this is 1080
        // - 180 = 900 pixels.
        lp.width = d.widthPixels - SizeUtils.dp2px(60.0F); // 宽度设置为屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.promptdialog_anim;
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rec_cancel;
    }

    @Override
    public void initView(View contentView) {
        closeView = contentView.findViewById(R.id.ivClose);
        contentView2 = contentView.findViewById(R.id.tvContent);
        cancelButton = contentView.findViewById(R.id.btnCancel);
        sureButton = contentView.findViewById(R.id.btnSure);
        closeView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    /**
     * Passing the price shows the dialog as well, so callers do not call show separately.
     */
    public RecCancelDialog setPriceText(String price) {
        // Three spans: grey lead-in, then the price followed by 元 in price red, then a grey
        // closing. For example, a price of 10 reads 将扣除10元作为 with 10元 in red.
        CharSequence content = new SpanUtils().append("无特殊原因取消订单，将扣除").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999))
                .append(price + "元").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_price_red))
                .append("作为您的违约金，请慎重考虑！").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999)).create();
        contentView2.setText(content);
        show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // The listener runs before dismiss, while the dialog is still showing.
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
            // Close only dismisses, so the listener gets neither onCancel nor onConfirm.
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }
}
