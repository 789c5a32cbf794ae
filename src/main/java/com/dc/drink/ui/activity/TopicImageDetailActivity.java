/*
 * Shows one topic, identified by the id in the launching intent, with its author, text, pictures,
 * like and comment counts, a strip of recommended items and a paged comment list. Three
 * independent requests fill the screen: the topic detail, the recommendations, and the comments.
 * Pull-to-refresh repeats all three, and load-more fetches only the next comment page. The shared
 * `topic` field stays null until the detail arrives, so every action that needs it checks for null
 * first. Follow and like changes come back through event-bus messages, which update `topic` and
 * then re-render the affected views.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.Comment;
import com.dc.drink.model.FollowBean;
import com.dc.drink.model.PicList;
import com.dc.drink.model.TopicZan;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.ui.dialog.ShareTopicPop;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.FollowUserUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.drink.view.TitleLeftArcTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.ArticleImageGridAdapter;
import app.ui.adapter.CommentListAdapter;
import app.ui.adapter.RecommendAdapter;
import app.dialog2.CommentInputDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 圈子图文详情
 **/
public class TopicImageDetailActivity extends BaseTitleActivity {

    private ImageView avatar;
    private TextView nickname, time, followButton, content;
    private ImageView singlePic;
    private RecyclerView photoRecycler;
    private TextView zanNum;
    private RecyclerView recommendRecycler, commentRecycler;
    private TitleLeftArcTextView commentTitle, recommendTitle;
    private RelativeLayout bottomCommentLayout, bottomZanLayout;
    private ImageView commentIcon, zanIcon;
    private TextView bottomCommentNum, bottomZanNum;
    private NestedScrollView scrollView;
    private SmartRefreshLayout refreshLayout;
    private TextView address, title, commentEntry;
    private View recommendLine;
    /**
     * Read from the "activity_id" extra in initData and sent with each of the three requests.
     */
    private String topicId;
    /**
     * Null until the first successful detail response; later responses replace it, and a failed or
     * empty response keeps the previous value.
     */
    private ArticleItem topic;
    private RecommendAdapter recommendAdapter;
    /**
     * This list instance is shared with recommendAdapter, so it is changed in place and then
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<ArticleItem> recommendList = new ArrayList<>();
    /**
     * Shared with commentAdapter in the same way: cleared and appended in place by loadComments.
     */
    private List<Comment> comments = new ArrayList<>();
    private CommentListAdapter commentAdapter;
    private CommentInputDialog commentDialog;
    /**
     * Mirrors the topic's is_like flag and is written by updateZanState.
     */
    private boolean liked = false;
    /**
     * The 1-based comment page to request next. It resets to 1 on refresh, after sending a comment
     * and on a login change, and advances only after a non-empty page.
     */
    private int page = 1;

    /**
     * 跳转页面
     *
     * @param topicId 圈子id
     */
    public static Intent createIntent(Context context, String topicId) {
        Intent intent = new Intent(context, TopicImageDetailActivity.class);
        // The key must match the one read in initData, or topicId would be null.
        intent.putExtra("activity_id", topicId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        // The right title image opens the share popup through onRightClickHandled once the topic
        // is loaded.
        getRightImage().setImageResource(R.mipmap.ic_list_more);
        avatar = findViewById(R.id.ivAvatar);
        nickname = findViewById(R.id.tvName);
        time = findViewById(R.id.tvTime);
        followButton = findViewById(R.id.btnFav);
        content = findViewById(R.id.tvContent);
        singlePic = findViewById(R.id.ivOne);
        photoRecycler = findViewById(R.id.recyclerPhoto);
        zanNum = findViewById(R.id.tvZanNum);
        recommendRecycler = findViewById(R.id.recyclerRecommend);
        commentTitle = findViewById(R.id.tvTitleComment);
        commentRecycler = findViewById(R.id.recyclerComment);
        bottomCommentLayout = findViewById(R.id.layoutBottomComment);
        commentIcon = findViewById(R.id.ivComment);
        bottomCommentNum = findViewById(R.id.tvBottomCommentNum);
        bottomZanLayout = findViewById(R.id.layoutBottomZan);
        zanIcon = findViewById(R.id.ivZan);
        bottomZanNum = findViewById(R.id.tvBottomZanNum);
        scrollView = findViewById(R.id.nestedScrollView);
        address = findViewById(R.id.tvAddress);
        title = findViewById(R.id.tvTitle);
        refreshLayout = findViewById(R.id.refreshLayout);
        commentEntry = findViewById(R.id.layoutComment);
        recommendTitle = findViewById(R.id.tvTuiJian);
        recommendLine = findViewById(R.id.lineTuiJian);
        // These four views send clicks to the activity itself; handleClick below switches on their
        // ids.
        followButton.setOnClickListener(this);
        bottomZanLayout.setOnClickListener(this);
        bottomCommentLayout.setOnClickListener(this);
        commentEntry.setOnClickListener(this);
        // Creates the adapters and the dialog here; the load callbacks and click handlers still
        // null-check them before use.
        initRefresh();
        initLists();
        initCommentDialog();
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page makes the comment response clear the list instead of
                // appending. For example, after two loads page is 3; a refresh sets it to 1, and
                // the reply replaces all shown comments.
                page = 1;
                loadTopicDetail();
                loadRecommendList();
                loadComments();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more leaves page unchanged, so it requests the value left by the last
                // non-empty comment response.
                loadComments();
            }
        });
    }

    /**
     * Ends only the action that is currently running. It is called only from the comment
     * callbacks, so the indicator stays up until the comment response arrives, whatever the other
     * two requests do.
     */
    private void stopRefreshLoading() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void initLists() {
        // Lays the recommendations out as a horizontal strip; the item animator is off so
        // full-list notifications don't animate.
        recommendRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recommendRecycler.setItemAnimator(null);
        recommendAdapter = new RecommendAdapter(recommendList);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ArticleItem item = (ArticleItem) adapter.getItem(position);
                ActivityJumpUtils.toTopicDetailActivity(mContext, item);
            }
        });
        commentRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        commentRecycler.setItemAnimator(null);
        // The empty second argument is passed through as it stands.
        commentAdapter = new CommentListAdapter(comments, "");
        commentRecycler.setAdapter(commentAdapter);
        commentAdapter.setChildClickListener(new CommentListAdapter.OnChildCommentClickListener() {
            @Override
            public void onCommentClick(Comment comment, int pos) {
                // Comments with status 99 don't open the reply dialog from the child callback, and
                // the row click below applies the same check.
                if (comment.getStatus() != 99) {
                    showCommentDialog(comment, pos);
                }
            }

            @Override
            public void onLikeClick(Comment comment, int pos, int childPos) {
            }
        });
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Comment item = (Comment) adapter.getItem(position);
                // Only taps on the nickname or avatar open the commenter's profile; other child
                // views are ignored here.
                if (view.getId() == R.id.tvNickname || view.getId() == R.id.ivAvatar) {
                    ActivityJumpUtils.toTopicUserInfo(mContext, item.getUserid());
                }
            }
        });
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Comment item = (Comment) adapter.getItem(position);
                if (item.getStatus() != 99) {
                    showCommentDialog(item, position);
                }
            }
        });
    }

    private void initCommentDialog() {
        // One dialog is reused for both topic-level comments and replies; its state is cleared
        // after each dismiss.
        commentDialog = new CommentInputDialog(mContext, R.style.centerDialog_style);
        commentDialog.setOnTextSendListener(new CommentInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String id, String commentId, String repCommentId, String msg, String name, String mReplyUserId, int position) {
                // Forwards only id, commentId, the reply user id, the text and position;
                // repCommentId and name are not used.
                sendComment(id, commentId, mReplyUserId, msg, position);
            }
        });
        // Posts reset 200 ms after dismiss, borrowing the `time` view's handler to run it on the
        // main thread.
        commentDialog.setOnDismissListener(dialog -> time.postDelayed(() -> commentDialog.reset(), 200));
    }

    private void sendComment(String id, String commentId,
                             String replyUserId,
                             String msg, int position) {
        // On success the comments reload from page 1 so the new entry shows. On error the message
        // is shown as a toast, and the list stays as it is.
        ApiRequests.replyComment(id, commentId, replyUserId, msg, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                page = 1;
                loadComments();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    public void showCommentDialog(Comment comment, int position) {
        // Replies need the topic id, so the dialog opens only for comments whose forbidden flag
        // isn't 1 and only after the topic has loaded.
        if (comment.getForbidden() != 1) {
            if (commentDialog != null && topic != null) {
                commentDialog.setComment(topic.getId(), comment, position).show();
            }
        }
    }

    @Override
    public void initData() {
        // Runs again on a login-status event, which reloads all three sections.
        topicId = getIntent().getStringExtra("activity_id");
        loadTopicDetail();
        loadRecommendList();
        loadComments();
    }

    @Override
    public void onRightClickHandled(View view) {
        super.onRightClickHandled(view);
        // Sharing is ignored until the topic detail has loaded.
        if (topic != null) {
            new ShareTopicPop(mContext).setArticle(topic).show();
        }
    }

    private void loadTopicDetail() {
        // Success is decided by AppUtils.requestSucceed on the JSON "status". The "data" object
        // becomes an ArticleItem, and parse failures and request errors are only logged.
        ApiRequests.getCircleInfo(topicId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        ArticleItem data = GsonUtils.jsonToBean(jsonObject.optString("data"), ArticleItem.class);
                        if (data != null) {
                            topic = data;
                            bindTopicFields();
                        }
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

    /**
     * Counts are turned into strings with + "", because TextView.setText(int) would treat a bare
     * number as a resource id.
     */
    private void bindTopicFields() {
        if (topic != null) {
            bindPictures();
            GlideUtils.loadCircleCrop(topic.getUser_pic(), avatar, R.mipmap.ic_mine_head_man);
            nickname.setText(topic.getNickname());
            title.setText(topic.getTitle());
            content.setText(topic.getContent());
            time.setText(topic.getCreatetime());
            bottomCommentNum.setText(topic.getComment_num() + "");
            zanNum.setText(topic.getLike_num() + "人赞了Ta");
            bottomZanNum.setText(topic.getLike_num() + "");
            if (TextUtils.isEmpty(topic.getAddress())) {
                address.setVisibility(View.GONE);
            } else {
                address.setVisibility(View.VISIBLE);
                address.setText(topic.getAddress());
            }
            // For example, a comment_num of 12 gives the header text "评论12".
            commentTitle.setTextStr("评论" + topic.getComment_num());
            // Hides the follow button when the logged-in user wrote the topic; nothing in this
            // class shows it again.
            if (!TextUtils.isEmpty(UserSession.getUserId()) && UserSession.getUserId().equals(topic.getUserid())) {
                followButton.setVisibility(View.GONE);
            }
            updateFollowState();
            updateZanState();
        }
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.btnFav:
                if (UserSession.ensureLoggedIn() && topic != null) {
                    // Toggles the follow state: is_follow 1 requests an unfollow and anything else
                    // a follow. This screen's state changes only in receiveEvent, when a
                    // follow-status event arrives.
                    FollowUserUtils.followTopicUser(mContext, topic.getUserid(), topic.getIs_follow() == 1 ? false : true, 0);
                }
                break;
            case R.id.layoutBottomZan:
                if (UserSession.ensureLoggedIn() && topic != null) {
                    // Toggles the like in the same way and passes the current like_num; the view
                    // updates on the zan-status event in receiveEvent.
                    FollowUserUtils.topicZan(mContext, topic.getId(), topic.getIs_like() == 1 ? false : true, topic.getLike_num(), 0);
                }
                break;
            case R.id.layoutBottomComment:
                // Scrolls the page so the comment header sits at the top.
                scrollView.smoothScrollTo(0, commentTitle.getTop());
                break;
            case R.id.layoutComment:
                if (commentDialog != null && topic != null) {
                    // Starts a top-level comment on the topic, whereas showCommentDialog starts a
                    // reply to an existing comment.
                    commentDialog.setVideoId(topic.getId()).show();
                }
                break;
        }
    }

    private void updateFollowState() {
        // The selected state drives the button's styling, and the text comes from string
        // resources.
        boolean fav = topic.getIs_follow() == 1;
        followButton.setSelected(fav);
        if (fav) {
            followButton.setText(StringUtils.getString(R.string.text_followed));
        } else {
            followButton.setText(StringUtils.getString(R.string.text_unfollow));
        }
    }

    private void updateZanState() {
        // Both like counters are rewritten here as well, because a zan event can change like_num
        // without a full rebind.
        liked = topic.getIs_like() == 1;
        zanIcon.setSelected(liked);
        bottomZanNum.setSelected(liked);
        bottomZanNum.setText(topic.getLike_num() + "");
        zanNum.setText(topic.getLike_num() + "人赞了Ta");

    }

    private void loadComments() {
        // Requests page `page`, 10 comments per page, for this topic.
        ApiRequests.getCircleMembers(topicId, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // Stops the refresh or load-more indicator before parsing, so it ends even when
                // parsing throws.
                showContent();
                stopRefreshLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Comment> newsList =
                                GsonUtils.jsonToArrayList(jsonObject.optString("data"), Comment.class);
                        // Page 1 replaces the list; any later page is appended.
                        if (page == 1) {
                            comments.clear();
                        }
                        comments.addAll(newsList);
                        if (commentAdapter != null) {
                            commentAdapter.notifyDataSetChanged();
                        }
                        // An empty page stops load-more and leaves page as it is. For example,
                        // page 2 returns 10 items and page becomes 3; page 3 returns none and
                        // load-more shows no more data. A short but non-empty page still advances
                        // page.
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // On failure the spinner stops and the shown comments stay.
                stopRefreshLoading();
            }
        });
    }


    private void loadRecommendList() {
        // Always asks for page 1 with 10 items; this strip is never paged.
        ApiRequests.getCircleTopics(topicId, 1, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<ArticleItem> data = GsonUtils.jsonToArrayList(jsonObject.optString("data"), ArticleItem.class);
                        // An empty result hides the header, the strip and its divider. Otherwise
                        // all three are shown and the list contents are replaced.
                        if (data.size() == 0) {
                            recommendTitle.setVisibility(View.GONE);
                            recommendRecycler.setVisibility(View.GONE);
                            recommendLine.setVisibility(View.GONE);
                        } else {
                            recommendTitle.setVisibility(View.VISIBLE);
                            recommendRecycler.setVisibility(View.VISIBLE);
                            recommendLine.setVisibility(View.VISIBLE);
                            if (recommendAdapter != null) {
                                recommendList.clear();
                                recommendList.addAll(data);
                                recommendAdapter.notifyDataSetChanged();
                            }
                        }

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

    private void bindPictures() {
        // Starts with both picture views hidden, because this runs again on every refresh.
        singlePic.setVisibility(View.GONE);
        photoRecycler.setVisibility(View.GONE);
        photoRecycler.setFocusableInTouchMode(false);
        photoRecycler.requestFocus();

        //九宫格图片处理
        GridLayoutManager gridLayoutManager = null;
        List<String> pictures = new ArrayList<>();
        // Keeps at most nine URLs: a topic with 12 pictures shows only the first 9.
        if (topic.getPic_list().size() > 0) {
            for (PicList model : topic.getPic_list()) {
                pictures.add(model.getPic());
            }
            if (pictures.size() > 9) {
                pictures = pictures.subList(0, 9);
            }
        }
        // Picks the layout from the count: 0 shows no images, 1 a single wide image, 2 or 4 a
        // two-column grid, and 3 or 5 to 9 a three-column grid.
        int size = pictures.size();
        if (size == 0) {
            //没图
            singlePic.setVisibility(View.GONE);
            photoRecycler.setVisibility(View.GONE);
        } else if (size == 1) {
            //单图
            singlePic.setVisibility(View.VISIBLE);
            // The height is 9/16 of the screen width minus 32 dp. On a 1080 px screen at density
            // 3, 32 dp is 96 px, so the width is 984 and the height is 984 * 9 / 16 = 553 after
            // integer division.
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
            int height = width * 9 / 16;
            singlePic.setAdjustViewBounds(true);
            singlePic.setMaxHeight(height);
            // The cast requires singlePic's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) singlePic.getLayoutParams();
            layoutParams.height = height;
            singlePic.setLayoutParams(layoutParams);
            String url = pictures.get(0);
            GlideUtils.loadRoundedCorners(url, singlePic, 5.0F, R.drawable.shape_gray_bg_4dp);
            singlePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the image viewer for the single URL, passing the view so the viewer
                    // can start from it.
                    AllUtils.startImagePage(mContext, topicId, url, singlePic, false);
                }
            });
        } else if (size == 2 || size == 4) {
            gridLayoutManager = new GridLayoutManager(mContext, 2);
        } else if (size == 3) {
            gridLayoutManager = new GridLayoutManager(mContext, 3);

        } else {
            gridLayoutManager = new GridLayoutManager(mContext, 3);
        }
        if (gridLayoutManager != null) {
            photoRecycler.setVisibility(View.VISIBLE);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            photoRecycler.setLayoutManager(gridLayoutManager);
            photoRecycler.setItemAnimator(null);
            RecycleGridDivider divider = new RecycleGridDivider(SizeUtils.dp2px(6.0F));
            // Adds the spacing decoration only once; without the check, each rebind would add
            // another and widen the gaps.
            if (photoRecycler.getItemDecorationCount() == 0) {
                photoRecycler.addItemDecoration(divider);
            }
            // The adapter receives the count as well as the URLs.
            ArticleImageGridAdapter adapter = new ArticleImageGridAdapter(pictures, size);
            photoRecycler.setAdapter(adapter);
            // `pictures` may have been reassigned by subList, so the click listener needs an
            // effectively final copy.
            final List<String> finalPictures = pictures;
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    List<ImageView> imageViewList = new ArrayList<>();
                    // Collects each cell's ImageView in position order, so the viewer gets one
                    // view per URL in the same order as finalPictures.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        ImageView imageView = (ImageView) adapter.getViewByPosition(i, R.id.ivPic);
                        imageViewList.add(imageView);
                    }
                    AllUtils.startImagePage(mContext, finalPictures, imageViewList, position, false, 11);
                }
            });
        } else {
            photoRecycler.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean isRegisterEventBus() {
        // Opts this screen into event-bus delivery, which arrives in receiveEvent.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        if (event != null) {
            switch (event.getCode()) {
                case EventMsg.CODE_REFRESH_USER_FOLLOW_STATUS:
                    FollowBean followBean = (FollowBean) event.getData();
                    // Applies only to events for this topic's author with userType 1; the event's
                    // follow flag is copied into is_follow before re-rendering.
                    if (topic != null && topic.getUserid().equals(followBean.getUserId()) && followBean.getUserType() == 1) {
                        if (followBean.isFollow()) {
                            topic.setIs_follow(1);
                        } else {
                            topic.setIs_follow(0);
                        }
                        updateFollowState();
                    }
                    break;
                case EventMsg.CODE_REFRESH_TOPIC_ZAN_STATUS:
                    TopicZan topicZan = (TopicZan) event.getData();
                    // Matches by topic id, then copies both the like flag and the count from the
                    // event so the two counters agree.
                    if (topic != null && topic.getId().equals(topicZan.getId())) {
                        if (topicZan.isZan()) {
                            topic.setIs_like(1);
                        } else {
                            topic.setIs_like(0);
                        }
                        topic.setLike_num(topicZan.getZanNum());
                        updateZanState();
                    }
                    break;
                case EventMsg.CODE_REFRESH_LOGIN_STATUS:
                    // A login change reloads the detail, recommendations and comments from page 1,
                    // so the follow and like flags shown match the new user.
                    page = 1;
                    initData();
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share flows started from the share popup
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
