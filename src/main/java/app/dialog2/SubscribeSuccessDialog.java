/*
 * Shows a non-cancelable notice dialog built on BaseDialog. getLayoutId supplies the layout,
 * initWindow sizes and animates the window, and initView binds the close icon and the button to
 * this class as click listener. setContent writes the message and shows the dialog in one call, so
 * it needs initView to have bound contentView3 first. Both controls only dismiss, and no result is
 * reported to the caller.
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

public class SubscribeSuccessDialog extends BaseDialog {
    public ImageView closeButton;
    public TextView contentView3;
    public MediumBoldTextView confirmButton;
    public int dialogWidth;

    public SubscribeSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_subscribe_success;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        // The window moves to the bottom only when location equals 304; otherwise it keeps its
        // default gravity.
        if (this.location == 304) {
            dialogWindow.setGravity(Gravity.BOTTOM);   //设置弹出的位置
        }

        // A zero style from getAnimStyle falls back to promptdialog_anim.
        int styleId = getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle();
        dialogWindow.setWindowAnimations(styleId);  //添加动画

        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The width is 85% of the screen, capped at SizeUtils.dp2px(282). For example, a 1080 px
        // screen gives 918 unless SizeUtils.dp2px(282) is smaller.
        dialogWidth = (int) (d.widthPixels * 0.85);
        int kb282 = SizeUtils.dp2px(282);
        if (kb282 < dialogWidth) {
            dialogWidth = kb282;
        }
        params.width = dialogWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        // Cancelling is turned off, which leaves the close icon and the button handled in
        // onViewClick as the way to close it.
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.ivClose);
        contentView3 = view.findViewById(R.id.tvContent);
        confirmButton = view.findViewById(R.id.btn);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public SubscribeSuccessDialog setContent(String content) {
        contentView3.setText(content);
        show();
        return this;
    }


    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
