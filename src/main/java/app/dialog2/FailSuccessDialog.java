/*
 * Shows a centered prompt from the dialog_fail_success layout with a close icon and one action
 * button; back-press cancelling is turned off. initWindow sizes and animates the window, initView
 * wires the two click handlers, and show(int) shows the dialog and returns the same instance for
 * chaining. The action button is the only path here that posts an event on the default EventBus
 * and returns the app to MainActivity.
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

import com.dc.drink.MainActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class FailSuccessDialog extends BaseDialog {

    public FailSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fail_success;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // A zero from getAnimStyle falls back to promptdialog_anim, so any nonzero style replaces
        // it.
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, on a 1080-pixel-wide screen where 40dp is 120 pixels, the window is 960
        // pixels wide.
        lp.width = d.widthPixels - SizeUtils.dp2px(40.0F); // 宽度设置为屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void initView(View contentView) {
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        TextView tvBtn = contentView.findViewById(R.id.tvBtn);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses, then posts EventMsg 88 and calls ActivityUtils.finishToActivity with
                // MainActivity. The close icon only dismisses and does neither.
                dismiss();
                EventBus.getDefault().post(new EventMsg<>(EventMsg.CODE_MAIN_TO_MALL));
                // With isIncludeSelf false, blankj's finishToActivity finishes the activities
                // above MainActivity but keeps MainActivity itself.
                com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
            }
        });
    }

    /**
     * The type argument is never read: this only calls show() and returns this dialog.
     */
    public FailSuccessDialog show(int type) {
        show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
    }
}
