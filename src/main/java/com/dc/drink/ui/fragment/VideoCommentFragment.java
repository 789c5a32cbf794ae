/*
 * Shows a paged, pull-to-refresh list of comments for the id passed as the "activity_type"
 * argument, and lets the user reply through an input dialog. initView reads that id and shows the
 * loading state. onFirstVisible then builds the refresh layout, the list and the dialog before the
 * first loadComments, so the adapter and dialog exist before any response arrives. The refresh and
 * load-more listeners, loadComments and postReply all share the page counter and the comments
 * list. Refresh and a successful reply restart at page 1, each non-empty page moves the counter
 * forward, and an empty page ends load-more.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.model.Comment;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.CommentListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.dialog2.CommentInputDialog;

import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoCommentFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Id read from the "activity_type" argument; it goes to the comment request and to the reply
     * dialog, and an empty value keeps showReplyDialog from opening.
     */
    public String type;
    /**
     * The adapter reads this same list; loadComments clears it on page 1, appends otherwise, then
     * notifies the adapter.
     */
    public List<Comment> comments = new ArrayList<>();
    /**
     * Next page to request; it starts at 1, is reset to 1 by refresh or a sent reply, and is only
     * advanced after a non-empty page.
     */
    public int page = 1;
    public CommentListAdapter adapter;
    public CommentInputDialog replyDialog;// 评论回复框

    /**
     * The setup steps run before loadComments because its callback writes to the adapter and
     * refresh layout they create.
     */
    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        initRecyclerView();
        initReplyDialog();

        loadComments();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // Arguments are expected from newInstance; without them getArguments() returns null and
        // this line throws.
        type = getArguments().getString("activity_type");
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        showLoading();
    }

    private void initRecyclerView() {
        // The anonymous manager answers true to canScrollVertically, so vertical scrolling is
        // never turned off for this list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // With no item animator, notifyDataSetChanged redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        adapter = new CommentListAdapter(comments, "");
        recyclerView.setAdapter(adapter);
        adapter.setChildClickListener(new CommentListAdapter.OnChildCommentClickListener() {
            @Override
            public void onCommentClick(Comment comment, int position) {
                // A comment with status 99 opens no reply options from a child tap; the row-tap
                // handler below checks the same value.
                if (comment.getStatus() != 99) {
                    showCommentOptions(comment, position);
                }
            }

            @Override
            public void onLikeClick(Comment comment, int position, int childPosition) {
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Comment item = (Comment) adapter.getItem(position);
                // Only the nickname and avatar react here, and both open the profile of the
                // comment's userid.
                if (view.getId() == R.id.tvNickname || view.getId() == R.id.ivAvatar) {
                    ActivityJumpUtils.toTopicUserInfo(context, item.getUserid());
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Comment item = (Comment) adapter.getItem(position);
                if (item.getStatus() != 99)
                    showCommentOptions(item, position);
            }
        });
        // The adapter shows this view while the list is empty; it reads "no comments yet" and its
        // extra button is hidden.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_exchange_fav, (ViewGroup) recyclerView.getParent(), false);
        TextView btnMore = emptyView.findViewById(R.id.btnMore);
        TextView tvContent = emptyView.findViewById(R.id.tvContent);
        tvContent.setText("暂无评论");
        btnMore.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more starts only when the user pulls the footer, not automatically when the list
        // end is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the current value of page, which a previous non-empty result already
                // advanced.
                loadComments();
            }
        });
    }

    private void initReplyDialog() {
        replyDialog = new CommentInputDialog(context, R.style.centerDialog_style);
        replyDialog.setOnTextSendListener(new CommentInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String videoId, String commentId, String repCommentId, String msg, String userNickname, String mReplyUserId, int position) {
                // Only the video id, comment id, reply user id, text and position are passed on;
                // the nickname and repCommentId are not used.
                postReply(videoId, commentId, mReplyUserId, msg, position);
            }
        });
        // Resetting the dialog waits 200 ms after it is dismissed, posted through the list view.
        replyDialog.setOnDismissListener(dialog ->
                recyclerView.postDelayed(() ->
                        replyDialog.reset(), 200));
    }

    /**
     * Requests page `page` with page size 10. For example, if page 1 returns 10 comments, the list
     * is replaced and page becomes 2. If load-more then returns 0, the footer switches to "no more
     * data" and page stays 2. showContent and finishLoad run before parsing, so the indicators
     * stop even if the JSON is bad; a parse error is only printed and leaves the list unchanged.
     */
    private void loadComments() {
        ApiRequests.getCircleMembers(type, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showContent();
                finishLoad();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // When requestSucceed rejects the status, the list and page are left as they
                    // were.
                    if (AppUtils.requestSucceed(context, status)) {
                        List<Comment> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Comment.class);
                        if (page == 1)
                            comments.clear();
                        comments.addAll(newsList);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        if (newsList.size() == 0)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        else page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // On failure the list and page are unchanged, so the next pull requests the same
                // page again.
                showContent();
                finishLoad();
            }
        });
    }

    /**
     * Both states are checked because this one method closes whichever of refresh or load-more
     * started the request.
     */
    private void finishLoad() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Opens the dialog for a new comment on `type`. It does nothing before onFirstVisible has
     * created the dialog, or when type is empty.
     */
    public void showReplyDialog() {
        if (replyDialog != null && !TextUtils.isEmpty(type))
            replyDialog.setVideoId(type).show();
    }

    public void showCommentOptions(Comment comment, int position) {
        // A comment with forbidden equal to 1 opens no dialog, and neither does a missing dialog;
        // otherwise the dialog is set up to reply to that comment at that position.
        if (comment.getForbidden() != 1 && replyDialog != null)// 禁言
            replyDialog.setComment(type, comment, position).show();
    }

    /**
     * A sent reply reloads from page 1 so the new reply appears in the list; an error only shows
     * its message as a toast.
     */
    private void postReply(String videoId, String commentId, String replyUserId, String msg, int position) {
        ApiRequests.replyComment(videoId, commentId, replyUserId, msg, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                page = 1;
                loadComments();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast2(e.message);
            }
        });
    }

    /**
     * The given value is stored under "activity_type" and read back into `type` by initView.
     */
    public static VideoCommentFragment newInstance(String user_id) {
        Bundle args = new Bundle();
        args.putString("activity_type", user_id);
        VideoCommentFragment f = new VideoCommentFragment();
        f.setArguments(args);
        return f;
    }
}
