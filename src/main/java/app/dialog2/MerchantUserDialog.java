/*
 * Shows a side drawer of account actions, laid out from dialog_merchant_user, sliding in from the
 * left at 80% of the screen width and the full screen height. initView looks up the avatar,
 * nickname and five menu rows and passes this dialog as each one's click listener. refresh fills
 * the avatar and nickname from UserSession and then shows the drawer. onViewClick maps each row id
 * to a screen to start. The log-out row closes the drawer and, for a logged-in user, asks for
 * confirmation first. The view fields are null until initView has assigned them, so refresh
 * depends on it having run.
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
import android.widget.TextView;

import com.dc.drink.MainActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.ui.activity.AboutMeActivity;
import com.dc.drink.ui.activity.MerchantOrderActivity;
import com.dc.drink.ui.activity.VaultActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import app.common.UserSession;
import app.dialog.BaseDialog;

public class MerchantUserDialog extends BaseDialog {
    public ImageView avatarView;
    public TextView nicknameView;
    public TextView vipView;
    public TextView orderView;
    public TextView walletView;
    public TextView serviceView;
    public TextView logOutView;

    public MerchantUserDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_merchant_user;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, 1080 * 0.8 gives 864 pixels, and the cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.8f); // 宽度设置为屏幕的0.8
        lp.height = d.heightPixels;
        lp.gravity = Gravity.LEFT;
        lp.windowAnimations = R.style.dialog_left_anim;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initView(View contentView) {
        // Cancelable, unlike the centered prompts in this package, so the drawer can be closed
        // without choosing a row.
        setCancelable(true);
        avatarView = contentView.findViewById(R.id.ivAvatar);
        nicknameView = contentView.findViewById(R.id.tvNickname);
        vipView = contentView.findViewById(R.id.tvVip);
        orderView = contentView.findViewById(R.id.tvOrder);
        walletView = contentView.findViewById(R.id.tvWallet);
        serviceView = contentView.findViewById(R.id.tvService);
        logOutView = contentView.findViewById(R.id.tvLogOut);
        avatarView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        vipView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        walletView.setOnClickListener(this);
        serviceView.setOnClickListener(this);
        logOutView.setOnClickListener(this);
    }

    /**
     * refresh both fills the header and shows the drawer, so it can serve as the way to open it.
     */
    public MerchantUserDialog refresh() {
        UserEntity userInfo = UserSession.getCurrentUser();
        if (userInfo != null) {
            GlideUtils.loadCircleCrop(userInfo.getPic(), avatarView, R.mipmap.ic_mine_head_man);
            nicknameView.setText(userInfo.getNickname());
        } else {
            // With no current user, Glide gets an empty path and the same default head image, and
            // the nickname shows the not-logged-in text.
            GlideUtils.loadCircleCrop("", avatarView, R.mipmap.ic_mine_head_man);
            nicknameView.setText("未登录");
        }
        show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // The avatar, nickname and VIP rows all fall through to the same AboutMeActivity
            // start.
            case R.id.ivAvatar:
            case R.id.tvNickname:
            case R.id.tvVip:
                context.startActivity(new Intent(context, AboutMeActivity.class));
                break;
            case R.id.tvOrder:
                // The order row passes 0 to MerchantOrderActivity.getStartIntent.
                context.startActivity(MerchantOrderActivity.getStartIntent(context, 0));
                break;
            case R.id.tvWallet:
                context.startActivity(new Intent(context, VaultActivity.class));
                break;
            case R.id.tvService:
                // The service row passes an empty string to ActivityJumpUtils.toServiceActivity.
                ActivityJumpUtils.toServiceActivity(context,"");
                break;
            case R.id.tvLogOut:
                // The drawer is dismissed before the login check, so it closes even when
                // ensureLoggedIn returns false.
                dismiss();
                if (UserSession.ensureLoggedIn()) {
                    // 弹出退出登录
                    new AppDialog(context, "退出登录", "退出登录后将无法继续享受平台\n提供的所有优质体验", new AppDialog.OnSureListener() {
                        @Override
                        public void onSuer() {
                            // On confirmation the steps run in order: log out, send
                            // CHANGE_ACCOUNT_TYPE through EventBusUtil, then finish everything
                            // above MainActivity while keeping MainActivity.
                            UserSession.logout();
                            com.dc.drink.utils.EventBusUtil.sendEvent(new com.dc.drink.base.model.EventMsg(com.dc.drink.base.model.EventMsg.CHANGE_ACCOUNT_TYPE));
                            com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
                        }
                    }).showDoubleButtons();
                }
                break;
            default:
                break;
        }
    }
}
