/*
 * Bottom sheet popup that shares an article and offers two confirm-first actions, with the same
 * window dimming as the plain share sheet. setArticle or setUrl must run before show, since they
 * build the UMWeb that the four social buttons pass to ShareUtils.shareWeb. Each social button
 * first checks that the target package is installed via AppUtils and dismisses only when it
 * shares. The other two entries open an AppDialog whose confirm runs a request keyed by the
 * article, then toasts and dismisses on success.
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
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.utils.ShareUtils;
import com.dc.jiuchengjiu.R;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.common.AppConstants;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

public class ShareTopicPop extends PopupWindow {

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

    @BindView(R.id.ly_lahei)
    public LinearLayout ly_lahei;
    @BindView(R.id.ly_jubao)
    public LinearLayout ly_jubao;

    /**
     * Read by reportArticle and blacklistUser for its ids, so it must come from setArticle; with
     * only setUrl called it stays null.
     */
    public ArticleItem article;
    /**
     * Built by setUrl or setArticle, whichever ran last; the social buttons pass it to ShareUtils
     * unchanged.
     */
    public UMWeb webMedia;
    public String url;

    /**
     * Uses the stock title and description resources and the launcher icon as thumbnail, replacing
     * any UMWeb an earlier setArticle built.
     */
    public ShareTopicPop setUrl(String url) {
        this.url = url;
        webMedia = new UMWeb(url);
        webMedia.setTitle(StringUtils.getString(R.string.share_text_title));
        webMedia.setThumb(new UMImage(activity, R.mipmap.ic_launcher));  //缩略图
        webMedia.setDescription(StringUtils.getString(R.string.share_text_des));//描述
        return this;
    }

    /**
     * Each part falls back to a string resource when empty: an article with a title, no content
     * and no share URL yields its own title, share_text_des and share_url. A thumbnail is set only
     * for a non-empty pic. article must not be null, since getTitle is called without a check.
     */
    public ShareTopicPop setArticle(ArticleItem article) {
        this.article = article;
        String title = "";
        String des = "";
        String url;
        if (!TextUtils.isEmpty(article.getTitle())) {
            title = this.article.getTitle();
        } else {
            title = StringUtils.getString(R.string.share_text_title);
        }
        if (!TextUtils.isEmpty(this.article.getContent())) {
            des = this.article.getContent();
        } else {
            des = StringUtils.getString(R.string.share_text_des);
        }
        if (TextUtils.isEmpty(article.getShareUrl())) {
            url = StringUtils.getString(R.string.share_url);
        } else {
            url = article.getShareUrl();
        }
        // Stored in the field so copy-link copies the same address that the social share sends.
        this.url = url;
        webMedia = new UMWeb(url);
        webMedia.setTitle(title);
        webMedia.setDescription(des);
        if (!TextUtils.isEmpty(article.getPic())) {
            webMedia.setThumb(new UMImage(activity, article.getPic()));
        }
        return this;
    }

    public ShareTopicPop(Context context) {
        super(context);

        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_share_topic, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  //设置布局宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //设置布局高度
        setOutsideTouchable(true);                       //点击外面的控件可以消失
        setFocusable(true);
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
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置丢失和变暗视图透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.ly_copy_link, R.id.ly_wechat, R.id.ly_qq, R.id.ly_qzone, R.id.ly_wechat_circle, R.id.tvCancel, R.id.ly_jubao, R.id.ly_lahei})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ly_wechat:
                // When the package check fails, a toast is shown and the popup stays open for
                // another choice.
                if (!AppUtils.isAppInstalled(AppConstants.WECHAT_PACKAGE)) {
                    ToastUtils.showShort("您没有安装微信，请先安装");
                } else {
                    ShareUtils.shareWeb(activity, webMedia, ShareUtils.SHARE_WECHAT);
                    dismiss();
                }
                break;
            case R.id.ly_wechat_circle:
                if (!AppUtils.isAppInstalled(AppConstants.WECHAT_PACKAGE)) {
                    ToastUtils.showShort("您没有安装微信，请先安装");
                } else {
                    ShareUtils.shareWeb(activity, webMedia, ShareUtils.SHARE_PYQ);
                    dismiss();
                }
                break;
            case R.id.ly_qq:
                if (!AppUtils.isAppInstalled(AppConstants.QQ_PACKAGE)) {
                    ToastUtils.showShort("您没有安装QQ，请先安装");
                } else {
                    ShareUtils.shareWeb(activity, webMedia, ShareUtils.SHARE_QQ);
                    dismiss();
                }
                break;
            case R.id.ly_qzone:
                if (!AppUtils.isAppInstalled(AppConstants.QQ_PACKAGE)) {
                    ToastUtils.showShort("您没有安装QQ，请先安装");
                } else {
                    ShareUtils.shareWeb(activity, webMedia, ShareUtils.SHARE_QQ_ZONE);
                    dismiss();
                }
                break;
            // Dismisses even when url was empty and handleShare copied nothing.
            case R.id.ly_copy_link:
                handleShare(R.id.ly_copy_link);
                dismiss();
                break;
            case R.id.ly_lahei:
                // Nothing is sent until the user confirms in AppDialog; this popup remains open
                // behind it and closes only when the request succeeds.
                AppDialog dialogLahei = new AppDialog(activity, "确定拉黑该用户？", "", new AppDialog.OnSureListener() {
                    @Override
                    public void onSuer() {
                        blacklistUser();
                    }
                });
                dialogLahei.showDoubleButtons();
                break;
            case R.id.ly_jubao:
                AppDialog dialogJubao = new AppDialog(activity, "确定举报该帖子？", "该文章内容可能违规、抵质、未成年人相关、侵犯权益等", new AppDialog.OnSureListener() {
                    @Override
                    public void onSuer() {
                        reportArticle();
                    }
                });
                dialogJubao.showDoubleButtons();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * Sends article_id through ApiRequests.getCircleSummary; any onSuccessful call counts as
     * success without reading the response, and an error toasts e.message and keeps the popup
     * open.
     */
    private void reportArticle() {
        ApiRequests.getCircleSummary(article.getArticle_id(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                ToastUtils.showShort("举报成功");
                dismiss();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.showShort(e.message);
            }
        });
    }

    /**
     * Sends the article's userid through ApiRequests.getUserInfo; as above, reaching onSuccessful
     * alone triggers the success toast and dismiss.
     */
    private void blacklistUser() {

        ApiRequests.getUserInfo(article.getUserid(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {

                ToastUtils.showShort("拉黑成功");
                dismiss();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.showShort(e.message);
            }
        });
    }

    private void handleShare(int shareID) {
        String shareUrl = url;
        // An empty or null url returns before the clipboard is touched, with no toast.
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
            new LinkCopyDialog(activity, shareUrl, shareID).setup();
            dismiss();
        }
    }
}
