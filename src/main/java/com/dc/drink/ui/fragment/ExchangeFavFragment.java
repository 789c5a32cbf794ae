/*
 * Shows a horizontal row of users and a vertical, paged list of articles in one refreshable
 * screen. Each list is loaded from an API call whose JSON "data" array is parsed into model
 * objects. Pull-to-refresh, login changes and some follow-status events all go through reloadData,
 * which resets paging and reloads both lists, while load-more fetches only the next article page.
 * Network callbacks write into the shared lists and page counter through the static accessors at
 * the bottom, then notify the adapters. A request sequence number lets only the newest article
 * response change the screen, and like-state events patch single rows in place.
 */
package com.dc.drink.ui.fragment;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.FollowBean;
import com.dc.drink.model.TopicZan;
import com.dc.drink.model.UserInfo;
import com.dc.drink.ui.activity.FavRecommendActivity;
import com.dc.drink.ui.activity.TopicHotRankActivity;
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

import app.common.UserSession;
import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.ArticleAdapter;
import app.ui.adapter.ExchangeUserAdapter;
import app.util.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExchangeFavFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerViewUser)
    public RecyclerView recyclerViewUser;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public ArticleAdapter articleAdapter;
    /**
     * Responses clear and add to this list in place, then notify the adapter that was built from
     * it.
     */
    public List<ArticleItem> articleList = new ArrayList<>();
    /**
     * Next article page to request, starting at 1. reloadData resets it, and only a successful
     * non-empty page advances it; for example, a refresh loads page 1 and leaves it at 2.
     */
    public int page = 1;

    /** Counts article requests so that only the newest response is applied. */
    private int articleRequestSeq = 0;

    public ExchangeUserAdapter userAdapter;
    /**
     * Users from the last successful user response, plus one blank trailing entry whenever that
     * response had entries.
     */
    public List<UserInfo> userList = new ArrayList<>();

    public String activityType;

    /**
     * Comment popup from the most recent tap on an article's comment button; each tap replaces it.
     */
    public CommentDetailPop commentPop;

    /**
     * Returns a new fragment with the given type stored in its arguments under "activity_type".
     */
    public static ExchangeFavFragment newInstance(String activityType) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", activityType);
        ExchangeFavFragment homeFragment = new ExchangeFavFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * setupRecyclers must run before reloadData, because the user callback calls
     * notifyDataSetChanged on userAdapter without a null check.
     */
    @Override
    public void onFirstVisible() {
        setupRefreshLayout();
        setupRecyclers();
        reloadData();
    }

    /**
     * The page is reset before loadArticles, so the request asks for page 1 and its response
     * clears the old articles. Clearing the no-more-data flag turns load-more back on after an
     * earlier empty page. loadArticles also bumps the sequence number, so any load-more still in
     * flight is ignored when it returns.
     */
    private void reloadData() {
        page = 1;
        refreshLayout.setNoMoreData(false);
        loadUsers();
        loadArticles();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_fav;
    }

    /**
     * The loading state shown here stays until the first current article response arrives, success
     * or error; the user request never clears it.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        showLoading();
    }

    private void setupRecyclers() {
        recyclerViewUser.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewUser.setItemAnimator(null);
        userAdapter = new ExchangeUserAdapter(userList);
        recyclerViewUser.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserInfo userInfo = (UserInfo)adapter.getItem(position);
                // Only items with a non-empty follow user id open a profile; a tap on any other
                // item does nothing.
                if (!TextUtils.isEmpty(userInfo.getFollow_userid())){
                    ActivityJumpUtils.toTopicUserInfo(context,userInfo.getFollow_userid());
                }
            }
        });
        userAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.layoutAdd:
                        startActivity(new Intent(context, FavRecommendActivity.class));
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        articleAdapter = new ArticleAdapter(articleList);
        recyclerView.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ArticleItem articleItem = (ArticleItem) adapter.getItem(position);
                ActivityJumpUtils.toTopicDetailActivity(context, articleItem);

            }
        });
        articleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The item is fetched before the switch, so every branch below acts on the tapped
                // article.
                ArticleItem articleItem = (ArticleItem) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvMore:
                        startActivity(new Intent(context, TopicHotRankActivity.class));
                        break;
                    case R.id.ivAvatar:
                    case R.id.tvNickname:
                        ActivityJumpUtils.toTopicUserInfo(context, articleItem.getUserid());
                        break;
                    case R.id.ivMore:
                        new ShareTopicPop(context)
                                .setArticle(articleItem)
                                .show();
                        break;
                    // The popup loads comments before it is shown. When a comment is posted, only
                    // the tapped row is redrawn, using the position captured at tap time.
                    case R.id.tvComment:
                        commentPop = new CommentDetailPop(context, articleItem);
                        commentPop.reloadComments();
                        commentPop.setListener(new CommentDetailPop.OnCommentPostedListener() {
                            @Override
                            public void onCommentPosted() {
                                if (articleAdapter != null) {
                                    articleAdapter.notifyItemChanged(position);
                                }
                            }
                        });
                        commentPop.show2();
                        break;
                    case R.id.tvZan:
                        // The request is sent only for a logged-in session, and it asks for the
                        // opposite of the current state: is_like 1 sends false, and any other
                        // value sends true.
                        if (UserSession.ensureLoggedIn()) {
                            FollowUserUtils.topicZan(context, articleItem.getId(),
                                    articleItem.getIs_like() != 1,
                                    articleItem.getLike_num(), position);
                        }
                        break;
                }
            }
        });

        // 空布局
        RecyclerViewUtils.setup(context, recyclerView);
        // The empty view is inflated against the list's parent without being attached, then handed
        // to articleAdapter for when there are no article rows. Its button opens
        // FavRecommendActivity, as the user row's add button does.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_exchange_fav,
                (ViewGroup) recyclerView.getParent(), false);

        TextView btnMore = emptyView.findViewById(R.id.btnMore);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, FavRecommendActivity.class));
            }
        });

        articleAdapter.setEmptyView(emptyView);
    }


    /**
     * With both a header and a footer, the layout supports pull-to-refresh, which reloads
     * everything, and load-more, which fetches only the next article page and leaves users alone.
     */
    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadArticles();
            }
        });

   }

    /**
     * Always asks for page 1 with 10 users. The list is replaced only when the status passes
     * AppUtils.requestSucceed; a parse error is caught and printed, and the old list stays.
     */
    private void loadUsers() {
        ApiRequests.getAllCircles(1, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonResult) {
                try {
                    JSONObject obj = new JSONObject(jsonResult);
                    int status = obj.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<UserInfo> newsList = GsonUtils.jsonToArrayList(obj.optString("data"), UserInfo.class);
                        getUserList(ExchangeFavFragment.this).clear();
                        // The blank UserInfo is added after the real entries only when there are
                        // some, so an empty response leaves the row empty.
                        if (newsList.size() > 0){
                            getUserList(ExchangeFavFragment.this).addAll(newsList);
                            getUserList(ExchangeFavFragment.this).add(new UserInfo());
                        }
                        getUserAdapter(ExchangeFavFragment.this).notifyDataSetChanged();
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
     * Each call takes a new sequence number before sending. For example, a load-more sends seq 3
     * and then a pull-to-refresh sends seq 4; when seq 3's response arrives it no longer matches
     * and is dropped, so old page data never mixes into the refreshed list.
     */
    private void loadArticles() {
        final int seq = ++articleRequestSeq;
        ApiRequests.getPromotionGoods(page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonResult) {
                // A newer article request has been sent, so this response is out of date.
                if (seq != articleRequestSeq) {
                    return;
                }
                // The loading view and the refresh or load-more indicator are closed for the
                // current response even when the status check below fails.
                showContent();
                stopRefreshState(ExchangeFavFragment.this);
                try {
                    JSONObject obj = new JSONObject(jsonResult);
                    int status = obj.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<ArticleItem> newsList = GsonUtils.jsonToArrayList(obj.optString("data"), ArticleItem.class);
                        // Page 1 replaces the list; later pages append to it.
                        if (getPage(ExchangeFavFragment.this) == 1) {
                            getArticleList(ExchangeFavFragment.this).clear();
                        }
                        getArticleList(ExchangeFavFragment.this).addAll(newsList);
                        if (getArticleAdapter(ExchangeFavFragment.this) != null) {
                            getArticleAdapter(ExchangeFavFragment.this).notifyDataSetChanged();
                        }
                        // An empty page marks no more data and returns before incrementPage. For
                        // example, after pages 1 and 2 have loaded, page is 3, and an empty page 3
                        // leaves it at 3.
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        incrementPage(ExchangeFavFragment.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // The error is printed, but a superseded request changes no UI state, the same as
                // its success path.
                if (seq != articleRequestSeq) {
                    return;
                }
                showContent();
                stopRefreshState(ExchangeFavFragment.this);
            }
        });
    }

    /**
     * Each state is checked on its own, so whichever animation is running is finished, and nothing
     * happens when the layout is idle.
     */
    private void closeRefreshState() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg eventMsg) {
        super.handleEvent(eventMsg);
        if (eventMsg != null) {
            switch (eventMsg.getCode()) {
                case EventMsg.CODE_REFRESH_USER_FOLLOW_STATUS:
                    // Only follow events with user type 1 trigger a full reload; other follow
                    // events are ignored here.
                    FollowBean followBean = (FollowBean) eventMsg.getData();
                    if (followBean.getUserType() == 1) {
                        reloadData();
                    }
                    break;
                case EventMsg.CODE_REFRESH_LOGIN_STATUS:
                    reloadData();
                    break;
                case EventMsg.CODE_REFRESH_TOPIC_ZAN_STATUS:
                    TopicZan topicZan = (TopicZan) eventMsg.getData();
                    // The size check keeps the lookup inside the list. The id check catches a
                    // row that has moved since the event's position was taken.
                    if (articleAdapter != null && articleList.size() > topicZan.getPosition()) {
                        // 位置没变化时直接设置
                        ArticleItem itemData = articleAdapter.getItem(topicZan.getPosition());
                        if (itemData != null && itemData.getId().equals(topicZan.getId())) {
                            if (topicZan.isZan()) {
                                itemData.setIs_like(1);
                            } else {
                                itemData.setIs_like(0);
                            }
                            itemData.setLike_num(topicZan.getZanNum());
                            articleAdapter.notifyItemChanged(topicZan.getPosition());
                        } else {
                            // The fallback scan updates the first article whose id matches and
                            // redraws the whole list; if no id matches, nothing changes. This scan
                            // runs only when the position was inside the list; an out-of-range
                            // position skips it as well.
                            for (ArticleItem datum : articleList) {
                                if (datum.getId().equals(topicZan.getId())) {
                                    if (topicZan.isZan()) {
                                        datum.setIs_like(1);
                                    } else {
                                        datum.setIs_like(0);
                                    }
                                    datum.setLike_num(topicZan.getZanNum());
                                    articleAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }


    /**
     * The static accessors below read or change the given fragment's fields or call its private
     * methods; the callbacks above use them through ExchangeFavFragment.this.
     */
    public static CommentDetailPop getCommentPop(ExchangeFavFragment fragment) {
        return fragment.commentPop;
    }

    /**
     * Stores the popup on the fragment and returns that same popup.
     */
    public static CommentDetailPop setCommentPop(ExchangeFavFragment fragment, CommentDetailPop commentPop) {
        fragment.commentPop = commentPop;
        return commentPop;
    }

    public static ArticleAdapter getArticleAdapter(ExchangeFavFragment fragment) {
        return fragment.articleAdapter;
    }

    public static void pullRefresh(ExchangeFavFragment fragment) {
        fragment.reloadData();
    }

    public static void loadMore(ExchangeFavFragment fragment) {
        fragment.loadArticles();
    }

    /**
     * Returns the field itself as a raw List, so changes through it change the list the adapter
     * was built from.
     */
    public static List getUserList(ExchangeFavFragment fragment) {
        return fragment.userList;
    }

    public static ExchangeUserAdapter getUserAdapter(ExchangeFavFragment fragment) {
        return fragment.userAdapter;
    }

    public static void stopRefreshState(ExchangeFavFragment fragment) {
        fragment.closeRefreshState();
    }

    public static int getPage(ExchangeFavFragment fragment) {
        return fragment.page;
    }

    /**
     * Post-increment: returns the page before it advances, so page 2 returns 2 and leaves page at
     * 3.
     */
    public static int incrementPage(ExchangeFavFragment fragment) {
        return fragment.page++;
    }

    public static List getArticleList(ExchangeFavFragment fragment) {
        return fragment.articleList;
    }
}
