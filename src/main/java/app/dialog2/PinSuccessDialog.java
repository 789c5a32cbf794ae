/*
 * Shows a centered success prompt from dialog_pin_success with a prize image and a title;
 * back-press cancelling is turned off. initView sets a fixed size on the background image and
 * keeps references to the prize image and the title. setPrize loads the picture, sets the text and
 * then shows the dialog. The action button dismisses and opens MyOrderActivity with 0, while the
 * close icon only dismisses. setPrize needs initView to have assigned prizeImageView and titleView
 * first.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dc.drink.ui.activity.MyOrderActivity;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.BaseDialog;

public class PinSuccessDialog extends BaseDialog {
    public ImageView prizeImageView;
    public TextView titleView;

    public PinSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pin_success;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels - SizeUtils.dp2px(40.0F); // 宽度设置为屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void initView(View contentView) {
        ImageView imageView = contentView.findViewById(R.id.imageView5);
        // The cast needs the image's parent to be a ConstraintLayout. Any other parent type throws
        // ClassCastException.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // The image gets a fixed SizeUtils.dp2px(270.0F) by SizeUtils.dp2px(380.0F) size, whatever
        // the window width.
        param.height = SizeUtils.dp2px(380.0F);
        param.width = SizeUtils.dp2px(270.0F);
        imageView.setLayoutParams(param);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        // Kept as fields because setPrize fills them after initView.
        prizeImageView = contentView.findViewById(R.id.imageView6);
        titleView = contentView.findViewById(R.id.tvTitle);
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
                // Dismisses first, then starts the orders screen with 0.
                dismiss();
                context.startActivity(MyOrderActivity.createIntent(context, 0));
            }
        });
    }

    public PinSuccessDialog setPrize(String pic, String title) {
        // R.mipmap.ic_maotai_pm is passed to GlideUtils as the fallback image for the prize.
        GlideUtils.loadImageView(pic, prizeImageView, R.mipmap.ic_maotai_pm);
        // For example, a title of X shows 获得X一瓶. A null title becomes the text null through string
        // concatenation.
        titleView.setText("获得" + title + "一瓶");
        show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
    }
}
