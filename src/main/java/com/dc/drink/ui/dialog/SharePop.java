/*
 * Bottom sheet popup that dims the host activity window to 0.65 alpha while shown and restores
 * full opacity on any dismiss. Every share option routes through handleShare with the tapped view
 * id, and nothing happens unless setUrl supplied a non-empty URL. Copy-link puts the URL on the
 * clipboard and toasts, leaving the popup open. Each other option also copies it, then passes URL
 * and id to LinkCopyDialog and closes the popup. The constructor's context must be a BaseActivity,
 * since it is cast and used for the window and clipboard.
 */
package com.dc.drink.ui.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ToastUtils;

public class SharePop extends PopupWindow {

    /**
     * 上下文
     */
    public BaseActivity activity;

    /**
     * 视图
     */
    public View contentView;

    @BindView(R.id.ly_copy_link)
    public LinearLayout lyCopyLink;
    @BindView(R.id.ly_wechat)
    public LinearLayout lyWechat;
    @BindView(R.id.ly_wechat_circle)
    public LinearLayout lyWechatCircle;
    @BindView(R.id.ly_qq)
    public LinearLayout lyQq;
    @BindView(R.id.ly_qzone)
    public LinearLayout lyQzone;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;

    /**
     * Set through setUrl before show; when null or empty, every share button is a no-op and the
     * popup stays open.
     */
    public String url;

    public SharePop setUrl(String url) {
        this.url = url;
        return this;
    }

    public SharePop(Context context) {
        super(context);

        // Any context that is not a BaseActivity makes this cast throw ClassCastException.
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_share, null);
        // Binding fills the layout fields and wires the @OnClick handler through
        // SharePop_ViewBinding, so it must run on the freshly inflated contentView.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  //设置布局宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //设置布局高度
        setOutsideTouchable(true);                       //点击外面的控件可以消失
        setFocusable(true);
        // PopupWindow needs a non-null background for outside touches to dismiss it.
        setBackgroundDrawable(new BitmapDrawable());     //点击外面的控件是否可以消失
        setAnimationStyle(R.style.showPopupAnimation); //设置动画
        //设置PopupWindow监听器
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //PopupWindow消失之后视图不变暗
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 展示PopupWindow
     */
    public void show() {
        //设置PopupWindow透明度变化
        setBackgroundAlpha(0.65f);
        // Gravity bottom with zero offsets docks the full-width sheet at the screen's bottom edge;
        // alpha was lowered just before so the dimming appears together with it.
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置丢失和变暗视图透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {

        // Changes the activity's window alpha, not the popup's, so the whole screen behind the
        // sheet dims; the value is expected within 0 to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.ly_copy_link, R.id.ly_wechat, R.id.ly_wechat_circle, R.id.ly_qq, R.id.ly_qzone, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ly_wechat:
                handleShare(R.id.ly_wechat);
                break;
            case R.id.ly_wechat_circle:
                handleShare(R.id.ly_wechat_circle);
                break;
            case R.id.ly_qq:
                handleShare(R.id.ly_qq);
                break;
            case R.id.ly_qzone:
                handleShare(R.id.ly_qzone);
                break;
            case R.id.ly_copy_link:
                handleShare(R.id.ly_copy_link);
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * The copy-link branch keeps the popup open after its toast, whereas the other branch
     * dismisses it.
     */
    private void handleShare(int shareID) {
        String shareUrl = url;
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        if (shareID == R.id.ly_copy_link) {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(shareUrl);
            ToastUtils.showShort("已复制");
        } else {
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(shareUrl);
            // LinkCopyDialog gets the URL and the tapped view id, and setup() is called on it
            // before the popup closes.
            new LinkCopyDialog(activity, shareUrl, shareID).setup();
            dismiss();
        }
    }
}
