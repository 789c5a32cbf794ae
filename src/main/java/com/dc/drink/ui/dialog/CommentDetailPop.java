/*
 * Shows a topic's comments in a bottom popup that pages them in from the server and lets the user
 * post new comments or replies. The constructor inflates and binds the layout, then sets up the
 * list, the refresh layout and the input dialog. Comments are fetched page by page into the shared
 * comments list. Text from the input dialog goes to sendComment, which posts it, adds the result
 * locally, bumps the topic's count, reloads from page 1 and notifies the listener. While the popup
 * is shown, the activity window is dimmed to 0.65 alpha and restored to 1 on dismiss.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.Comment;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.CommentListAdapter;
import app.dialog2.CommentInputDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 评论详情
 */
public class CommentDetailPop extends PopupWindow {
    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.layoutTop)
    public RelativeLayout layoutTop;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_input_message)
    public TextView etInputMessage;
    @BindView(R.id.rl_inputdlg_view)
    public LinearLayout rlInputdlgView;

    /**
     * Built over the comments list; every change to that list is followed by a notify call on this
     * adapter.
     */
    public CommentListAdapter adapter;
    public View contentView;
    public BaseActivity activity;
    public int reserved;

    /**
     * Holds the loaded comments in server order. fetchComments, addTopLevelComment and addReply
     * mutate it in place.
     */
    public List<Comment> comments = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh or reload, and rises by one
     * after each non-empty page.
     */
    public int page = 1;

    public CommentInputDialog inputDialog;
    public ArticleItem topic;
    /**
     * Optional; null means nobody is told about new comments.
     */
    public OnCommentPostedListener listener;


    public void setListener(OnCommentPostedListener listener) {
        this.listener = listener;
    }

    /**
     * The context must be a BaseActivity, or the cast throws ClassCastException. The constructor
     * fetches nothing; the first page loads only through reloadComments or a pull-to-refresh.
     */
    public CommentDetailPop(Context context, ArticleItem topic) {
        super(context);

        this.activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_comment_detail, null);
        // Binding must happen before initViews, because every listener below uses the bound view
        // fields.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The fixed height is 550 dp converted to pixels; showWithHeight can override it.
        setHeight(SizeUtils.dp2px(550.0F));
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background drawable, together with outside-touchable and focusable, lets
        // outside touches and the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.showPopupAnimation);


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow隐藏时恢复100%显示
                setBackgroundAlpha(1);
            }
        });

        // This must be assigned before initViews, which reads topic for the title and the input
        // bar click.
        this.topic = topic;

        initViews();
    }

    private void initViews() {
        rlInputdlgView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (inputDialog != null) {
                    // A null reply target and position 0 open the dialog for a top-level comment
                    // on the topic.
                    inputDialog.setComment(topic.getId(), null, 0).show();
                }
            }
        });

        initRefreshLayout();
        initRecyclerView();

        initInputDialog();

        // For example, a comment_num of 12 gives "共12条评论". Zero or a negative count shows "暂无评论".
        if (topic.getComment_num() > 0) {
            tvTitle.setText("共" + topic.getComment_num() + "条评论");
        } else {
            tvTitle.setText("暂无评论");
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        // With no item animator, the full-list notifyDataSetChanged calls redraw rows without
        // change animations.
        recyclerView.setItemAnimator(null);

        adapter = new CommentListAdapter(comments, "");


        recyclerView.setAdapter(adapter);
        adapter.setChildClickListener(new CommentListAdapter.OnChildCommentClickListener() {
            @Override
            public void onCommentClick(Comment comment, int parentPosition) {
                // Comments whose status is 99 open no reply dialog, both from this child click and
                // from the row click below.
                if (comment.getStatus() == 99) {
                    return;
                }
                // The parent row's position is carried into the input dialog so that addReply can
                // find the parent later.
                replyTo(comment, parentPosition);
            }

            @Override
            public void onLikeClick(Comment child1, int parentPosition, int positionInParent) {

            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Comment comment = (Comment) adapter.getItem(position);
                if (comment.getStatus() == 99) {
                    return;
                }
                replyTo(comment, position);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Comment comment = (Comment) adapter.getItem(position);
                return true;
            }
        });

        adapter.setOnItemChildLongClickListener(new com.chad.library.adapter.base.listener.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Comment comment = (Comment) adapter.getItem(position);
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Comment comment = (Comment) adapter.getItem(position);
                // Only the nickname and avatar views open the commenter's user page, keyed by the
                // comment's userid; other child views do nothing here.
                if (view.getId() == R.id.tvNickname
                        || view.getId() == R.id.ivAvatar) {
                    ActivityJumpUtils.toTopicUserInfo(CommentDetailPop.this.activity, comment.getUserid());
                }
            }
        });

        // The parent is passed only to supply layout params; with false, the view is not attached
        // to it and the adapter shows it when the list is empty.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_exchange_fav,
                (ViewGroup) recyclerView.getParent(), false);
        TextView btnMore = emptyView.findViewById(R.id.btnMore);
        TextView tvContent = emptyView.findViewById(R.id.tvContent);
        tvContent.setText("暂无评论");
        btnMore.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Load-more runs only on an explicit pull-up, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so fetchComments clears the list before adding the
                // new rows.
                page = 1;
                fetchComments();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Load-more reuses the current page, which the last non-empty fetch already
                // advanced.
                fetchComments();
            }
        });
    }


    private void initInputDialog() {
        inputDialog = new CommentInputDialog(activity, R.style.centerDialog_style);
        inputDialog.setOnTextSendListener(new CommentInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String foSource, String commentId, String replayCommnetId, String msg, String type, String mReplyUserId, int position) {
                // The dialog's commentId later decides whether the result is inserted as a
                // top-level comment or as a reply.
                sendComment(foSource, msg, commentId, replayCommnetId, mReplyUserId, position);
            }
        });

        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                // The reset is deferred 200 ms through tvTitle's handler instead of running inside
                // the dismiss callback.
                tvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputDialog.reset();
                    }
                }, 200L);

            }
        });
    }

    /**
     * Clearing and notifying first empties the view at once; fetchComments then clears again and
     * refills from page 1.
     */
    public void reloadComments() {
        comments.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        fetchComments();
    }


    private void fetchComments() {
        // Requests 20 comments per page. For example, page 1 with 20 rows gives 20 comments and
        // page 2; page 2 with 5 rows gives 25 and page 3; an empty page 3 ends paging.
        ApiRequests.getCommentList(topic.getId(), page, 20, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(activity, status)) {
                        int count = jsonObject.optInt("count");
                        List<Comment> temp = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Comment.class);
                        if (page == 1) {
                            comments.clear();
                        }
                        comments.addAll(temp);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        int commentCount = comments.size();
                        // An empty page ends the refresh, marks no more data and returns before
                        // the two refresh-layout calls at the end. A failed status or a parse
                        // exception falls through to them.
                        if (temp.size() == 0) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        } else {
                            page++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ApiException e) {
                // Passing false marks the refresh or load as failed. Page is left unchanged, so
                // the next pull asks for the same page again.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    public void show2() {

        // This dims the whole activity window, not just the area behind the popup; the dismiss
        // listener sets it back to 1.
        setBackgroundAlpha(0.65f);
        CommentDetailPop.this.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * @param height 小于等于0时高度为WRAP_CONTENT
     */
    public void showWithHeight(int height) {
        if (height > 0) {
            setHeight(height);
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setBackgroundAlpha(0.65f);
        CommentDetailPop.this.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The attributes are written back with setAttributes, because changing lp alone does not
        // update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public ArticleItem getTopic() {
        return topic;
    }

    public void setTopic(ArticleItem mTopic) {
        // Only the field changes; the title, the list and the input dialog keep their current
        // state until the next fetch or post.
        this.topic = mTopic;
    }


    /**
     * Position must index the comments list, because addReply later looks up the parent at that
     * index.
     */
    public void replyTo(Comment replyToComment, int position) {
        if (replyToComment.getForbidden() == 1) {
            //禁止回复
            return;
        }
        if (inputDialog != null) {
            inputDialog.setComment(topic.getId(), replyToComment, position).show();
        }
    }

    private void sendComment(String foSource, String concent, String commentId, String replayCommentId, String mReplyUserId, int position) {
        // The reply target id in replayCommentId is not sent; only foSource, commentId,
        // mReplyUserId and the text are passed to the request.
        ApiRequests.addComment(foSource, commentId, mReplyUserId, concent, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int status = jsonObject.optInt("status");

                    if (AppUtils.requestSucceed(activity, status)) {
                        // The whole response body is parsed as the new Comment. If parsing yields
                        // null, nothing is inserted locally, but the count and the reload still
                        // happen.
                        Comment comment = GsonUtils.jsonToBean(response, Comment.class);
                        if (comment != null) {
                            // An empty commentId or "0" means a top-level comment; anything else
                            // is a reply under the row at position.
                            if (TextUtils.isEmpty(commentId) || "0".equals(commentId)) {
                                addTopLevelComment(comment);
                            } else {
                                addReply(comment, position);
                            }
                        }
                        topic.setComment_num(topic.getComment_num() + 1);
                        tvTitle.setText("共" + topic.getComment_num() + "条评论");

                        // The reload replaces the local insert above with page 1 from the server.
                        reloadComments();

                        if (listener != null) {
                            listener.onCommentPosted();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed post is only logged; the count, the list and the listener are left
                // untouched.
                e.printStackTrace();
            }
        });

    }

    /**
     * Puts the new comment first in the list and redraws every row.
     */
    public void addTopLevelComment(Comment newData) {
        if (comments == null || adapter == null) {
            return;
        }
        comments.add(0, newData);
        adapter.notifyDataSetChanged();
    }

    public void addReply(Comment reply, int parentPosition) {
        if (comments == null || adapter == null) {
            return;
        }
        // Throws IndexOutOfBoundsException if parentPosition is outside the list.
        Comment parent = comments.get(parentPosition);
        if (parent.getC_list() != null) {
            // The reply is prepended to the parent's existing child list, or becomes the only
            // entry of a new list.
            parent.getC_list().add(0, reply);
        } else {
            List<Comment> commentList = new ArrayList<>();
            commentList.add(reply);
            parent.setC_list(commentList);
        }
        // Only the parent row is redrawn, since the reply is shown inside it.
        adapter.notifyItemChanged(parentPosition);
    }


    /**
     * Called once after each post whose status passes the success check.
     */
    public interface OnCommentPostedListener {
        void onCommentPosted();
    }
}
