/*
 * Binds top-level comments into item_comment_list rows, each with a nested, non-scrolling list of
 * replies drawn by CommentChildAdapter. convert fills a row and chooses what to show from the
 * comment's status and the current user. A status of 99 marks a deleted comment. It also wires
 * handlers that call toggleLike, deleteComment and loadChildComments. Those methods call
 * ApiRequests and, on success, change or remove the Comment object in the adapter's data and then
 * refresh the row, so the Comment objects are the state they share. Taps on comment bodies and
 * likes on replies are passed outward through OnChildCommentClickListener for the host to handle.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.Comment;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.CollapsibleTextView;
import com.dc.jiuchengjiu.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

/**
 * 评论列表
 */

public class CommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Host callback: onCommentClick gets a comment (top-level or reply) and the outer row's
     * position; onLikeClick gets a reply, the position of its parent row, and its index within the
     * parent's reply list.
     */
    public interface OnChildCommentClickListener {
        void onCommentClick(Comment comment, int position);
        void onLikeClick(Comment comment,int fatherposition, int position);
    }

    /**
     * Compared with each comment's userid to show the author badge; it may be null, which convert
     * checks before calling equals.
     */
    public String currentUserId ="";
    /**
     * Stays null until setChildClickListener is called; every use checks for null first.
     */
    public OnChildCommentClickListener childClickListener;

    public void setChildClickListener(OnChildCommentClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * The registered ids deliver events to whatever is set with setOnItemChildClickListener and
     * setOnItemChildLongClickListener on this adapter, not to the nested reply lists.
     */
    public CommentListAdapter(@Nullable List<Comment> data,String userId) {
        super(R.layout.item_comment_list, data);

       currentUserId = userId;

        addChildClickViewIds(R.id.tvZan,R.id.tvNickname,R.id.ivAvatar);
        addChildLongClickViewIds(R.id.tvComment,R.id.tvNickname,R.id.ivAvatar);  //设置评论点击长按
    }

    /**
     * 评论点赞
     */
    private void toggleLike(Comment comment, final int position) {

        // isZan is true when the comment is not liked now (is_like other than 1), so the request
        // likes it; otherwise it unlikes it.
        final boolean isZan = comment.getIs_like() != 1;
        ApiRequests.likeComment(comment.getId(), isZan, new BaseJsonCallback(getContext()) {
            @Override
            public void onSuccessful(String response) {
                // Local state changes only after the server call succeeds: for example, is_like 0
                // with likes_count 4 becomes is_like 1 with likes_count 5.
                if (isZan){
                    comment.setIs_like(1);
                    comment.setLikes_count(comment.getLikes_count() + 1);
                } else {
                    comment.setIs_like(0);
                    comment.setLikes_count(comment.getLikes_count() - 1);
                }
                // position is the layout position read when the like was tapped; the row rebinds
                // from the changed Comment.
                notifyItemChanged(position);
            }

            @Override
            public void onError(ApiException e) {
                // On failure the comment is left unchanged and the server message is shown.
                e.printStackTrace();
                com.blankj.utilcode.util.ToastUtils.showShort(e.message);
            }
        });
    }

    /**
     * 删除评论
     */
    private void deleteComment(final Comment comment) {
        ApiRequests.deleteComment(comment.getId(), new BaseJsonCallback(getContext()) {
            @Override
            public void onSuccessful(String response) {
                // remove looks the item up in the adapter's data by the object itself; the event
                // carries the comment id so other listeners on the bus can react.
                remove(comment);
                com.blankj.utilcode.util.ToastUtils.showShort("删除成功");
                EventBusUtil.sendEvent(new EventMsg(EventMsg.CODE_COMMENT_DELETE, comment.getId()));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                com.blankj.utilcode.util.ToastUtils.showShort(e.message);
            }
        });
    }

    @Override
    public void convert(@NonNull final BaseViewHolder baseViewHolder, final Comment comment) {
        final LinearLayout layoutMore = baseViewHolder.getView(R.id.ly_more_comment);
        RecyclerView recyclerChild = baseViewHolder.getView(R.id.recyclerChild);
        CollapsibleTextView tvContent = baseViewHolder.getView(R.id.tvContent);
        TextView tvNickname = baseViewHolder.getView(R.id.tvNickname);
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        TextView tvZan = baseViewHolder.getView(R.id.tvZan);
        TextView tvDelete = baseViewHolder.getView(R.id.tvDelete);
        TextView tvReply = baseViewHolder.getView(R.id.tvReply);
        ImageView ivAvatar = baseViewHolder.getView(R.id.ivAvatar);

        // The author-liked marker is hidden for every row.
        baseViewHolder.setGone(R.id.tvAuthorZan, true);

        // The author badge shows only when the comment's userid equals currentUserId.
        if (currentUserId!=null&&currentUserId.equals(comment.getUserid())){   //判断是否是作者
            baseViewHolder.setGone(R.id.tvAuthor, false);    //作者显示
        } else{
            baseViewHolder.setGone(R.id.tvAuthor, true);
        }
        //只有评论的用户才能删除自己的评论, 删除的评论,不再显示删除按钮
        if ((UserSession.getCurrentUser() != null && UserSession.getCurrentUser().getUserId().equals(comment.getUserid()) && comment.getStatus() != 99)) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // The listener is set on every bind, even when the button is hidden, so a recycled holder
        // always deletes the comment it currently shows.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(comment);
            }
        });
        // Deleted comments (status 99) get grey text and no reply button; all other comments get
        // white text and a reply button.
        int textColor;
        if (comment.getStatus() == 99) {   //已删除评论，不能回复
            textColor = R.color.color_999;
            tvReply.setVisibility(View.GONE);
        } else {
            textColor = R.color.white;
            tvReply.setVisibility(View.VISIBLE);
        }

        tvNickname.setText(comment.getNickname());
        tvContent.setFullString(comment.getContent());
        tvContent.setTextColor(getContext().getResources().getColor(textColor));
        GlideUtils.loadCircleCrop(comment.getUser_pic(), ivAvatar, R.mipmap.default_avatar);
        // createtime is parsed from a date string to milliseconds, then shown as a span relative
        // to now.
        tvTime.setText(com.blankj.utilcode.util.TimeUtils.getFriendlyTimeSpanByNow(com.blankj.utilcode.util.TimeUtils.string2Millis(comment.getCreatetime())));
        tvZan.setText(String.valueOf(comment.getLikes_count()));

        if (comment.getIs_like() == 1) {
            tvZan.setSelected(true);
        } else {
            tvZan.setSelected(false);
        }

        recyclerChild.setFocusableInTouchMode(false);
        recyclerChild.requestFocus();
        // The layout manager refuses vertical scrolling, so the reply list does not scroll on its
        // own and moves with the outer list.
        recyclerChild.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new list and child adapter are made on every bind; showList is filled below before
        // setAdapter attaches it.
        final List<Comment> showList = new ArrayList<>();
        final CommentChildAdapter adapter = new CommentChildAdapter(showList,currentUserId);
        if (comment.getC_list() != null&&comment.getC_list().size() !=0) {
            recyclerChild.setVisibility(View.VISIBLE);
            // With more than three replies loaded, a closed comment shows the first three and an
            // opened one shows all that are loaded. The more row appears while c_count, the total,
            // exceeds what is shown. For example, c_count 8 with 5 loaded and closed shows 3, and
            // the text counts 5 more.
            if (comment.getC_list().size() > 3) {    //子评论大于3条，显示加载更多
                showList.clear();
                if (!comment.isOpen()) {
                    // subList is a view of c_list, and addAll copies its three elements into
                    // showList.
                    List<Comment> sublist = comment.getC_list().subList(0, 3);
                    showList.addAll(sublist);
                } else {
                    showList.addAll(comment.getC_list());
                }
                if (comment.getC_count()>showList.size()){
                    baseViewHolder.setGone(R.id.ly_more_comment, false);
                    baseViewHolder.setText(R.id.tvMore, String.format(com.blankj.utilcode.util.StringUtils.getString(R.string.text_show_more_comment), comment.getC_count() - showList.size()));
                }else {
                    baseViewHolder.setGone(R.id.ly_more_comment, true);
                }
            } else {
                // Three or fewer loaded replies are all shown and the more row is hidden, whatever
                // c_count says.
                baseViewHolder.setGone(R.id.ly_more_comment, true);
                showList.clear();
                showList.addAll(comment.getC_list());
            }
            recyclerChild.setAdapter(adapter);
        } else {
            // With a null or empty reply list, the nested list and the more row are both hidden.
            recyclerChild.setVisibility(View.GONE);
            //子评论为空 隐藏加载更多按钮
            baseViewHolder.setGone(R.id.ly_more_comment, true);
        }

        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPosition is read at tap time, so the refresh after loading targets the row's
                // current position.
                loadChildComments(comment,baseViewHolder.getPosition());
            }
        });

        tvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike(comment, baseViewHolder.getLayoutPosition());
            }
        });

        // Reply taps are passed to the host with the parent row's position and are ignored for
        // deleted replies (status 99).
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position ) {
                TextView tvContent = (TextView) adapter.getViewByPosition(position, R.id.tvContent);   //子评论的点击
                Comment comment = (Comment) adapter.getItem(position);
                if (childClickListener != null && comment.getStatus()!=99) {
                    childClickListener.onCommentClick(comment,baseViewHolder.getPosition());
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Comment comment = (Comment) adapter.getItem(position);

                return  true;
            }
        });

      adapter.setOnItemChildClickListener(new OnItemChildClickListener() {   //子评论的点赞
          @Override
          public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
              Comment comment = (Comment) adapter.getItem(position);
              // Like taps on a reply go to the host unless its forbidden flag is 1; taps on the
              // reply's nickname or avatar open that user's profile.
              if (view.getId() == R.id.tvZan && childClickListener != null&&comment.getForbidden()!=1) {
                  childClickListener.onLikeClick(comment,baseViewHolder.getPosition(), position);
              }
              if (view.getId() == R.id.tvNickname||view.getId() == R.id.ivAvatar) {   //昵称头像
                  ActivityJumpUtils.toTopicUserInfo(getContext(), comment.getUserid());    //跳转用户信息界面
              }
          }
      });

      adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
          @Override
          public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
              Comment comment = (Comment) adapter.getItem(position);

              return  true;
          }
      });

      // A tap on the comment body is handled like a reply tap: it is passed to the host with this
      // row's position unless the comment is deleted.
      tvContent.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {      //评论主体内容点击
              if (childClickListener != null && comment.getStatus() != 99) {
                  childClickListener.onCommentClick(comment, baseViewHolder.getPosition());
              }
          }
      });

        // A long press on the body is passed to this adapter's own item long-click listener with
        // the row's adapter position. Returning true consumes the press, so the click listener
        // does not also fire.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {    //长按事件
               if (getOnItemLongClickListener()!=null){
                   getOnItemLongClickListener().onItemLongClick(CommentListAdapter.this, view,baseViewHolder.getAdapterPosition());
               }
               return  true;
            }
        });
    }

    //加载更多评论
    private void loadChildComments(final Comment comment, int position) {
        // Requests page comment.getPage() of replies, 10 per page, for the comment's cl_id and id.
        // The page counter is kept in the Comment itself, so each row pages on its own.
        ApiRequests.getCircleReplies(comment.getCl_id(), comment.getId(),comment.getPage(), 10, new BaseJsonCallback(getContext()) {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(getContext(), status)) {
                        List<Comment> commentList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Comment.class);
                        // On page 1 the replies that came with the comment are cleared, so the
                        // first fetched page replaces them.
                        if (comment.getPage()==1){
                            comment.getC_list().clear();
                        }
                        comment.getC_list().addAll(commentList);
                        // The comment is marked open so convert shows every loaded reply instead
                        // of the first three.
                        comment.setOpen(true);
                        // The page number advances and the row refreshes only when this page
                        // returned items. After an empty page the open flag and list change show
                        // only at the next rebind.
                        if (comment.getC_list().size()==0||commentList.size()==0){
                            return;
                        }
                        comment.setPage(comment.getPage()+1);
                        notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }
}
