/*
 * Shows a centered, cancelable promotion from dialog_new_user whose GIF view is resized to keep a
 * fixed aspect ratio at the dialog's width. Tapping the GIF opens NewUserBagActivity and
 * dismisses. The close icon only dismisses.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dc.drink.ui.activity.NewUserBagActivity;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.dialog.BaseDialog;

import pl.droidsonroids.gif.GifTextureView;

public class NewUserDialog extends BaseDialog {

    public NewUserDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_user;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is the screen width minus SizeUtils.dp2px(40.0F), and the height wraps the content.
        lp.width = d.widthPixels - SizeUtils.dp2px(40.0F); // 宽度设置为屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
    }

    @Override
    public void initView(View contentView) {
        GifTextureView gifImageView = contentView.findViewById(R.id.gifTextureView);
        // The cast needs the GIF view's parent to be a LinearLayout. Any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) gifImageView.getLayoutParams();
        // Width comes from ScreenUtils rather than from the window attributes, with the same 40dp
        // margin as initWindow.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40.0F);
        // Multiplying before dividing keeps integer precision. For example, a width of 960 gives
        // 960 * 687 / 631 = 1045 after truncation.
        int height = width * 687 / 631;
        param.height = height;
        gifImageView.setLayoutParams(param);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gifImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started before dismiss, using the dialog's context.
                context.startActivity(new Intent(context, NewUserBagActivity.class));
                dismiss();
            }
        });
    }

    @Override
    public void onViewClick(View v) {
    }
}
