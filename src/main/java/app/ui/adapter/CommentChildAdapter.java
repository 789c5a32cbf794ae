/*
 * Renders the child replies under a comment as item_comment_child_list rows, each with avatar,
 * nickname, relative time, an author badge and content text. The userId passed to the constructor
 * decides which replies get the author badge, and UserSession's current user decides whether a
 * delete link appears. A reply addressed to a different user is built as a span string with two
 * clickable parts: the name opens that user's page, and the content is forwarded to the adapter's
 * item click listener. Delete calls the API, then removes the row and broadcasts the comment id
 * over EventBus.
 */
package app.ui.adapter;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.Comment;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.view.LinkMovementClickMethod;
import com.dc.jiuchengjiu.R;

import java.util.List;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

public class CommentChildAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Compared against each comment's userid during binding to show the tvAuthor badge; a null
     * value, or an id matching no comment, leaves every badge hidden.
     */
    public String userId = "";

    public CommentChildAdapter(@org.jetbrains.annotations.Nullable List<Comment> data, String id) {
        super(R.layout.item_comment_child_list, data);
        userId = id;
        // Taps and long presses on these ids reach the listeners the host registers through the
        // library's child click APIs.
        addChildClickViewIds(R.id.tvZan, R.id.tvNickname, R.id.ivAvatar);
        addChildLongClickViewIds(R.id.tvContent, R.id.tvNickname, R.id.ivAvatar);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, Comment comment) {
        // 6dp of top and bottom padding, converted to pixels for the screen density, is applied
        // again on every bind.
        baseViewHolder.itemView.setPadding(0, com.blankj.utilcode.util.SizeUtils.dp2px(6.0F), 0, com.blankj.utilcode.util.SizeUtils.dp2px(6.0F));

        TextView tvContent = baseViewHolder.getView(R.id.tvContent);
        TextView tvNickname = baseViewHolder.getView(R.id.tvNickname);
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        TextView tvZan = baseViewHolder.getView(R.id.tvZan);
        TextView tvDelete = baseViewHolder.getView(R.id.tvDelete);
        TextView tvReply = baseViewHolder.getView(R.id.tvReply);
        ImageView ivAvatar = baseViewHolder.getView(R.id.ivAvatar);

        int contentColorRes;

        tvNickname.setText(comment.getNickname());
        GlideUtils.loadCircleCrop(comment.getUser_pic(), ivAvatar, R.mipmap.default_avatar);
        // createtime is parsed to milliseconds by TimeUtils.string2Millis and then shown as a span
        // of time relative to now.
        tvTime.setText(com.blankj.utilcode.util.TimeUtils.getFriendlyTimeSpanByNow(com.blankj.utilcode.util.TimeUtils.string2Millis(comment.getCreatetime())));
        // setGone with false shows the badge, and with true hides it.
        if (userId != null && userId.equals(comment.getUserid())) {
            baseViewHolder.setGone(R.id.tvAuthor, false);
        } else {
            baseViewHolder.setGone(R.id.tvAuthor, true);
        }

        // Delete shows only when a user is signed in, that user's id equals the comment's userid,
        // and the comment's status is not 99.
        if(UserSession.getCurrentUser() != null && UserSession.getCurrentUser().getUserId().equals(comment.getUserid())){
            if (comment.getStatus() != 99) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind, so it captures this row's comment rather than
        // one left over in a recycled view.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(comment);
            }
        });

        // The like view is registered for child clicks, but it is hidden on every row here.
        tvZan.setVisibility(View.GONE);

        // Status 99 hides the reply link and greys the content through contentColorRes. That color
        // is the text color in the plain branch and the content span's color in the reply branch.
        if(comment.getStatus() == 99){
            contentColorRes = R.color.color_999;
            tvReply.setVisibility(View.GONE);
        }else{
            contentColorRes = R.color.white;
            tvReply.setVisibility(View.VISIBLE);
        }

        //评论人不是回复人
        boolean isReply = !TextUtils.isEmpty(comment.getRep_userid()) && !comment.getRep_userid().equals(comment.getUserid());
        // Example: userid "7" with rep_userid "" or "7" gives plain text, while rep_userid "9"
        // gives the span form that names the other user.
        if (!isReply) {
            //普通回复
            tvContent.setText(comment.getContent());
            tvContent.setTextColor(getContext().getResources().getColor(contentColorRes));
        } else {
            //回复回复
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight stops a tapped span from showing the default link
            // background.
            tvContent.setHighlightColor(androidx.core.content.ContextCompat.getColor(getContext(), android.R.color.transparent));

            tvContent.setText(new SpanUtils()
                    .append("回复 ")
                    .setForegroundColor(getContext().getResources().getColor(R.color.white))
                    .append(TextUtils.isEmpty(comment.getRep_nickname()) ? "" : comment.getRep_nickname())
                    .setForegroundColor(getContext().getResources().getColor(R.color.white))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@androidx.annotation.NonNull View widget) {
                            // Tapping the name opens the page of the user being replied to, not
                            // the page of the reply's author.
                            ActivityJumpUtils.toTopicUserInfo(getContext(), comment.getRep_userid());
                        }

                        @Override
                        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getContext().getResources().getColor(R.color.white));
                            // Underline and shadow are cleared, so the name reads as plain white
                            // text while staying tappable.
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    })
                    .append("：")
                    .setForegroundColor(getContext().getResources().getColor(R.color.white))
                    .append(comment.getContent())
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@androidx.annotation.NonNull View widget) {
                            // A content tap does nothing when getOnItemClickListener() returns null.
                            if (getOnItemClickListener() != null) {
                                getOnItemClickListener().onItemClick(CommentChildAdapter.this, widget, baseViewHolder.getAdapterPosition());
                            }
                        }
                        @Override
                        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getContext().getResources().getColor(contentColorRes));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    })
                    .create()
            );
        }
        // This movement method is set on every row, plain or reply, so it is the one in place when
        // spans receive taps.
        tvContent.setMovementMethod(new LinkMovementClickMethod());
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (getOnItemLongClickListener() != null) {
                    // The position is read when the press happens, so it reflects any moves since
                    // binding; returning true consumes the long press.
                    getOnItemLongClickListener().onItemLongClick(CommentChildAdapter.this, view, baseViewHolder.getAdapterPosition());
                }
                return true;
            }
        });
    }

    /**
     * Sends the delete request for comment.getId(); the row stays in the list until the server
     * answers.
     */
    private void deleteComment(Comment comment){
        ApiRequests.deleteComment(comment.getId(), new BaseJsonCallback(getContext()) {
            @Override
            public void onSuccessful(String data) {
                // remove(comment) drops the item from the adapter's data and refreshes the list,
                // and the event then lets other listeners react to the deleted id.
                CommentChildAdapter.this.remove(comment);
                com.blankj.utilcode.util.ToastUtils.showShort("删除成功");
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_COMMENT_DELETE, comment.getId()));
            }
            @Override
            public void onError(ApiException e) {
                // On failure the row is kept, the stack trace is printed, and the error message
                // appears as a short toast.
                e.printStackTrace();
                com.blankj.utilcode.util.ToastUtils.showShort(e.message);
            }
        });
    }
}
