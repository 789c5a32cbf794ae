/*
 * Shows a paged, pull-to-refresh list of topic articles for one tag, fetched ten at a time through
 * ApiRequests.getTagGoods using the title and tag id from the launching Intent. Pull-down goes
 * through resetAndLoad and load-more calls requestTopics directly, and both share the page
 * counter: page 1 replaces the list, later pages append, and page advances only when a response is
 * non-empty. Taps on a row or its child views open the detail, profile, share, comment, hot-rank
 * and like actions. Like results arrive as bus events that patch the matching item in place, and a
 * login-status event reloads from page 1. Video playback follows the activity's resume, pause and
 * destroy.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.TopicZan;
import com.dc.drink.ui.dialog.CommentDetailPop;
import com.dc.drink.ui.dialog.ShareTopicPop;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.FollowUserUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.ArticleAdapter;
import app.util.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BBSZoneActivity extends BaseTitleActivity {
    /**
     * Holds the most recently opened comment popup; each tap on a comment button replaces it with
     * a new instance.
     */
    private CommentDetailPop commentPop;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to topicAdapter, so it is changed in place and the adapter notified
     * rather than the list being replaced.
     */
    private List<ArticleItem> topicList = new ArrayList<>();
    private ArticleAdapter topicAdapter;
    /**
     * Tag id read from the Intent in initData and sent with every page request; null if the extra
     * was absent.
     */
    private String tagId;

    /**
     * Next page to request, starting at 1; raised after each non-empty response and reset to 1 on
     * refresh, so after pages 1 and 2 load it holds 3.
     */
    int page = 1;

    /**
     * The title and tag id travel under the keys that initData reads back, so these key strings
     * must match there.
     */
    public static Intent newIntent(Context context, String title, String tagId) {
        Intent intent = new Intent(context, BBSZoneActivity.class);
        intent.putExtra("activity_data", title);
        intent.putExtra("activity_id", tagId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        setupRefreshLayout();
        setupRecyclerView();
    }

    @Override
    public void initData() {
        applyBlackStyle();
        String title = getIntent().getStringExtra("activity_data");
        tagId = getIntent().getStringExtra("activity_id");
        setTitle(title);
        // Runs only after tagId is set on the line above, because requestTopics sends it.
        resetAndLoad();
    }

    /**
     * Setting page to 1 makes the next successful response clear topicList before adding, instead
     * of appending.
     */
    private void resetAndLoad() {
        page = 1;
        requestTopics();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // With item animations off, notifyItemChanged after a like or a posted comment redraws the
        // row directly.
        recyclerView.setItemAnimator(null);
        topicAdapter = new ArticleAdapter(topicList);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ArticleItem item = (ArticleItem) adapter.getItem(position);
                ActivityJumpUtils.toTopicDetailActivity(mContext, item);
            }
        });
        topicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                ArticleItem item = (ArticleItem) adapter.getItem(position);
                switch (view.getId()) {
                    // Avatar and nickname fall through to one case and both open the author's
                    // profile.
                    case R.id.ivAvatar:
                    case R.id.tvNickname:
                        ActivityJumpUtils.toTopicUserInfo(mContext, item.getUserid());
                        break;
                    case R.id.ivMore:
                        new ShareTopicPop(mContext)
                                .setArticle(item)
                                .show();
                        break;
                    case R.id.tvComment:
                        // A new popup is built per tap; its listener redraws only the tapped row
                        // once a comment is posted.
                        commentPop = new CommentDetailPop(mContext, item);
                        commentPop.reloadComments();
                        commentPop.setListener(new CommentDetailPop.OnCommentPostedListener() {
                            @Override
                            public void onCommentPosted() {
                                if (topicAdapter != null) {
                                    topicAdapter.notifyItemChanged(position);
                                }
                            }
                        });
                        commentPop.show2();
                        break;
                    case R.id.tvMore:
                        startActivity(new Intent(mContext, TopicHotRankActivity.class));
                        break;
                    case R.id.tvZan:
                        // The request is sent only when ensureLoggedIn returns true; it passes the
                        // toggled state (like when is_like is not 1, otherwise unlike), the
                        // current count and the row position.
                        if (UserSession.ensureLoggedIn()) {
                            FollowUserUtils.topicZan(mContext, item.getId(), item.getIs_like() != 1, item.getLike_num(), position);
                        }
                        break;
                }
            }
        });

        // Inflated with the RecyclerView's parent only for layout parameters, not attached; the
        // adapter shows it while topicList is empty, with the extra button hidden.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_exchange_fav, (ViewGroup) recyclerView.getParent(), false);
        TextView btnMore = emptyView.findViewById(R.id.btnMore);
        TextView tvContent = emptyView.findViewById(R.id.tvContent);
        tvContent.setText("暂无内容");
        btnMore.setVisibility(View.GONE);
        topicAdapter.setEmptyView(emptyView);

        RecyclerViewUtils.setup(mContext, recyclerView);
    }

    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Pull-down restarts paging from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                resetAndLoad();
            }
        });
        // Load-more asks for the current page, which already points past the last non-empty one.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestTopics();
            }
        });
    }

    private void requestTopics() {
        // Ten items per page; the first argument is always passed as an empty string.
        ApiRequests.getTagGoods("", tagId, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // Indicators are stopped before parsing, so they end even when the body cannot be
                // parsed.
                showContent();
                finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<ArticleItem> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), ArticleItem.class);
                        // Page 1 replaces the list so a pull-to-refresh drops old items; any later
                        // page appends.
                        if (page == 1) {
                            topicList.clear();
                        }
                        topicList.addAll(newsList);
                        if (topicAdapter != null) {
                            topicAdapter.notifyDataSetChanged();
                        }

                        // An empty page marks no more data and leaves page unchanged; any
                        // non-empty page, even a short one, advances page by one.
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
                finishRefresh();
            }
        });
    }

    /**
     * Each finish call runs only if its indicator is active, so a load started from initData or an
     * event, with no gesture in progress, stops nothing.
     */
    private void finishRefresh() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Opts in to event delivery so receiveEvent gets login and like updates.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        if (event == null) return;
        switch (event.getCode()) {
            // A login-status change fetches the whole list again from page 1.
            case EventMsg.CODE_REFRESH_LOGIN_STATUS:
                resetAndLoad();
                break;
            case EventMsg.CODE_REFRESH_TOPIC_ZAN_STATUS:
                // The event data is cast to TopicZan, so events with this code must carry one.
                TopicZan topicZan = (TopicZan) event.getData();
                // If the position is at or past the list size, nothing is updated, including the
                // id search below.
                if (topicAdapter != null && topicList.size() > topicZan.getPosition()) {
                    ArticleItem articleItem = topicAdapter.getItem(topicZan.getPosition());
                    // The item at the reported position still has the same id, so only that row is
                    // updated and redrawn.
                    if (articleItem != null && articleItem.getId().equals(topicZan.getId())) {
                        if (topicZan.isZan()) {
                            articleItem.setIs_like(1);
                        } else {
                            articleItem.setIs_like(0);
                        }
                        articleItem.setLike_num(topicZan.getZanNum());
                        topicAdapter.notifyItemChanged(topicZan.getPosition());
                    } else {
                        // The item has moved; look it up by id in the whole list
                        for (ArticleItem topic : topicList) {
                            // Only the first item with a matching id is updated; the whole list is
                            // redrawn since its row index is not known here.
                            if (topic.getId().equals(topicZan.getId())) {
                                if (topicZan.isZan()) {
                                    topic.setIs_like(1);
                                } else {
                                    topic.setIs_like(0);
                                }
                                topic.setLike_num(topicZan.getZanNum());
                                topicAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback pauses and resumes with the activity, and all players are released on destroy.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
