/*
 * Shows a small pop-up menu from dialog_publish_chose in the bottom-end corner, with close, topic,
 * ask and video icons. initView passes this dialog as each icon's click listener. onViewClick
 * turns the chosen icon into a number for OnPublishSelectedListener: 1 for topic, 2 for ask, 3 for
 * video. Every icon dismisses the menu first, and close does nothing else. The listener is
 * optional and is set through a chained setter.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.BaseDialog;

public class PublishChoiceDialog extends BaseDialog {
    public ImageView closeView;
    public ImageView topicView;
    public ImageView askView;
    public ImageView videoView;

    /**
     * Receives 1, 2 or 3 from onViewClick, never the view id.
     */
    public interface OnPublishSelectedListener {
        void onSelected(int type);
    }

    public OnPublishSelectedListener listener;

    /**
     * Returns this dialog so the setter can be chained before showing.
     */
    public PublishChoiceDialog setOnPublishSelectedListener(OnPublishSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public PublishChoiceDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_publish_chose;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Fixed width of SizeUtils.dp2px(145.0F), anchored to the bottom-end corner and sliding in
        // with the right-side animation.
        lp.width = SizeUtils.dp2px(145.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Anchored to the bottom-end corner, which is the right side in left-to-right layouts.
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.windowAnimations = R.style.dialog_right_anim;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initView(View contentView) {
        closeView = contentView.findViewById(R.id.ivClose);
        topicView = contentView.findViewById(R.id.ivTopic);
        askView = contentView.findViewById(R.id.ivAsk);
        videoView = contentView.findViewById(R.id.ivVideo);
        closeView.setOnClickListener(this);
        topicView.setOnClickListener(this);
        askView.setOnClickListener(this);
        videoView.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivTopic:
                // Each option dismisses before notifying, so the listener runs after the menu has
                // started closing.
                dismiss();
                // Without a listener the choice is dropped, and only the dismiss happens.
                if (listener != null) {
                    listener.onSelected(1);
                }
                break;
            case R.id.ivAsk:
                dismiss();
                if (listener != null) {
                    listener.onSelected(2);
                }
                break;
            case R.id.ivVideo:
                dismiss();
                if (listener != null) {
                    listener.onSelected(3);
                }
                break;
            default:
                break;
        }
    }
}
