/*
 * Shows a centered card from dialog_rec_info with a recipient's name and phone and a close icon;
 * back-press cancelling is turned off. setRecipient fills the two text views and then shows the
 * card. Only the close icon is wired for clicks, and it dismisses.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.BaseDialog;
import app.ui.listener.ConfirmListener;

public class RecInfoDialog extends BaseDialog {
    public ImageView closeView;
    public TextView nameView;
    public TextView phoneView;

    public ConfirmListener listener;

    public RecInfoDialog setOnDialogBtnClickListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public RecInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Uses the same 60dp margin and prompt animation as the cancel-order dialog.
        lp.width = d.widthPixels - SizeUtils.dp2px(60.0F); // 宽度设置为屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.promptdialog_anim;
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rec_info;
    }

    @Override
    public void initView(View contentView) {
        nameView = contentView.findViewById(R.id.tvName);
        phoneView = contentView.findViewById(R.id.tvPhone);
        closeView = contentView.findViewById(R.id.ivClose);
        // Only the close icon gets this dialog as its click listener, so the name and phone views
        // are not clickable here.
        closeView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty value leaves that view's current text, so a repeated call with an empty name
     * keeps the earlier name or the layout's default. The card is shown in either case.
     */
    public RecInfoDialog setRecipient(String name, String phone) {
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneView.setText(phone);
        }
        show();
        return this;
    }
}
