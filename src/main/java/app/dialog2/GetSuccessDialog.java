/*
 * Shows a centred dialog confirming a claimed coupon, with the icon, title, message and button
 * chosen by an integer type: 1 selects one set and any other value the other. The views are looked
 * up in initView. Then setCouponType or setCouponTypeAndValue fills them, stores the type and
 * shows the dialog in one call. The stored type is read later when the button is pressed, which
 * closes the dialog, finishes activities back to MainActivity and posts an event through EventBus.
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
import com.dc.drink.MainActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import app.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class GetSuccessDialog extends BaseDialog {

    /**
     * Set by the two fill methods and read in the button listener; 1 picks the first branch and
     * every other value the second.
     */
    public int type;


    public GetSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_success;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // A zero from getAnimStyle falls back to promptdialog_anim.
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The width is the full screen width less SizeUtils.dp2px(40.0F), and the height follows
        // the content.
        lp.width = d.widthPixels - SizeUtils.dp2px(40.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies both sizes; for example, on a 1080-pixel-wide screen where 40 dp is 120 pixels,
        // the window is 960 pixels wide.
        dialogWindow.setAttributes(lp);
        setCancelable(true);
    }

    public ImageView icon;
    public TextView title;
    public TextView message;
    public TextView button;

    @Override
    public void initView(View view) {
        // The close icon only dismisses, so it is kept in a local variable rather than a field.
        ImageView ivClose = view.findViewById(R.id.ivClose);
        title = view.findViewById(R.id.textView19);
        icon = view.findViewById(R.id.imageView6);
        message = view.findViewById(R.id.tvInfo);
        button = view.findViewById(R.id.tvBtn);
        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
        button.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
                // Both branches make the same ActivityUtils.finishToActivity call. They differ only
                // in the event code posted, 89 for type 1 and 88 for any other type.
                if (type == 1) {
                    // Passing false finishes the activities above MainActivity but keeps
                    // MainActivity itself.
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                    EventBus.getDefault().post(new EventMsg<>(EventMsg.CODE_MAIN_TO_SEAL));
                } else {
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                    EventBus.getDefault().post(new EventMsg<>(EventMsg.CODE_MAIN_TO_MALL));
                }
            }
        });
    }


    /**
     * Relies on initView having assigned icon, title, message and button. It fills them for the
     * given type and calls show, so callers get a visible dialog from this one call.
     */
    public GetSuccessDialog setCouponType(int type) {
        this.type = type;
        if (type == 1) {
            icon.setImageResource(R.mipmap.ic_get_success_shq);
            title.setText("加价券领取成功");
            message.setText("请您前往【醇香坊-卖酒】使用");
            button.setText("前往卖酒");
        } else {
            icon.setImageResource(R.mipmap.ic_get_success_yhq);
            title.setText("优惠券领取成功");
            message.setText("请您前往【醇香坊-商城】使用");
            button.setText("前往商城");
        }
        show();
        return this;
    }

    /**
     * Works like setCouponType, but the message is a three-part span with the value highlighted. A
     * value of 20 gives a middle span of 20元 in home_tab_red between two spans in color_333, and
     * only the last span's wording differs between the types.
     */
    public GetSuccessDialog setCouponTypeAndValue(int type, String value) {
        this.type = type;
        if (type == 1) {
            icon.setImageResource(R.mipmap.ic_get_success_shq);
            title.setText("前去醇香坊-卖酒");
            message.setText(new SpanUtils()
                    .append("中使用").setForegroundColor(ColorUtils.getColor(R.color.color_333))
                    .append(value+"元").setForegroundColor(ColorUtils.getColor(R.color.home_tab_red))
                    .append("回收券").setForegroundColor(ColorUtils.getColor(R.color.color_333))
                    .create()
            );
            button.setText("前往卖酒");
        } else {
            icon.setImageResource(R.mipmap.ic_get_success_yhq);
            title.setText("前去醇香坊-商城");
            message.setText(new SpanUtils()
                    .append("中使用").setForegroundColor(ColorUtils.getColor(R.color.color_333))
                    .append(value+"元").setForegroundColor(ColorUtils.getColor(R.color.home_tab_red))
                    .append("优惠券").setForegroundColor(ColorUtils.getColor(R.color.color_333))
                    .create()
            );
            button.setText("前往商城");
        }
        show();
        return this;
    }

    /**
     * Clicks are handled by the listeners set in initView, so this override does nothing.
     */
    @Override
    public void onViewClick(android.view.View view) {

    }
}
