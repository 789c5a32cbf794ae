/*
 * Shows a paged, pull-to-refresh list of articles, requesting 10 items per page from one of two
 * endpoints depending on whether an activity id was supplied. initView reads the arguments and
 * shows the loading state; onFirstVisible then wires the refresh layout and the adapter before the
 * first request, because the shared dataCallback touches both. Each response either replaces the
 * list (page 1) or appends to it, and page advances only when items arrived. Row taps open detail,
 * profile, share, comment and like actions, and like-state events arriving through handleEvent are
 * written back into the matching article.
 */
package com.dc.drink.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.TopicZan;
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

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import ui.fragment.BaseFragment;
import app.util.RecyclerViewUtils;
import app.ui.adapter.ArticleAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExchangeRecommendFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public ArticleAdapter adapter;
    /**
     * Rows gathered across pages; cleared only when a page-1 response arrives, so a refresh keeps
     * the old rows visible until new data lands.
     */
    private List<ArticleItem> articles = new ArrayList<>();
    private RecyclerViewUtils helper;

    private String activityId;
    /**
     * Next page number to request; starts at 1, is reset by reloadFirstPage, and advances only
     * after a non-empty page.
     */
    private int page=1;
    /**
     * Holds the most recently opened comment dialog; replaced each time a comment button is
     * tapped.
     */
    private CommentDetailPop commentPop;

    /**
     * initView dereferences getArguments() directly, so the fragment must be created with
     * arguments such as the ones packed here.
     */
    public static ExchangeRecommendFragment newInstance(String activityId){
        Bundle bundle=new Bundle();
        bundle.putString("activity_id",activityId);
        ExchangeRecommendFragment fragment=new ExchangeRecommendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        initRecyclerView();
        reloadFirstPage();
    }

    /**
     * Clearing no-more-data is needed because an earlier empty page may have locked the footer;
     * setting page to 1 also makes the callback clear articles before adding the results.
     */
    private void reloadFirstPage(){
        page=1;
        refreshLayout.setNoMoreData(false);
        loadPage();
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
    public void initView(View rootView, Bundle savedInstanceState) {
        // A null or empty id makes loadPage call getTagGoods; any other value is passed to
        // getUserPosts.
        activityId=getArguments().getString("activity_id");
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        // showContent is called from onSuccessful and onError, so this loading state ends on the
        // first response.
        showLoading();
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        adapter = new ArticleAdapter(articles);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ArticleItem article=(ArticleItem)adapter.getItem(position);
                ActivityJumpUtils.toTopicDetailActivity(context,article);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ArticleItem article=(ArticleItem)adapter.getItem(position);
                switch (view.getId()){
                    case R.id.ivAvatar:
                    case R.id.tvNickname:
                        // The avatar and the nickname lead to the same profile screen.
                        ActivityJumpUtils.toTopicUserInfo(context,article.getUserid());
                        break;
                    case R.id.ivMore:
                        new ShareTopicPop(context).setArticle(article).show();
                        break;
                    case R.id.tvComment:
                        commentPop=new CommentDetailPop(context,article);
                        commentPop.reloadComments();
                        commentPop.setListener(new CommentDetailPop.OnCommentPostedListener() {
                            @Override
                            public void onCommentPosted() {
                                // Redraws only the row at the position captured when the comment
                                // button was tapped.
                                if (ExchangeRecommendFragment.this.adapter!=null){
                                    ExchangeRecommendFragment.this.adapter.notifyItemChanged(position);
                                }
                            }
                        });
                        commentPop.show2();
                        break;
                    case R.id.tvZan:
                        // The like request goes out only when ensureLoggedIn returns true. The
                        // third argument is the desired new state: an article with is_like 1 sends
                        // false, any other value sends true. The position travels with the id, and
                        // the TopicZan event handled below carries both back.
                        if (UserSession.ensureLoggedIn()){
                            FollowUserUtils.topicZan(context,article.getId(),article.getIs_like()!=1,article.getLike_num(),position);
                        }
                        break;
                    case R.id.tvMore:
                         startActivity(new Intent(context, TopicHotRankActivity.class));
                        break;
                }
            }
        });

        // Inflated against the RecyclerView's parent so its layout params resolve, but not
        // attached; the adapter shows it while the list is empty, with the action button hidden
        // and only the text kept.
        View emptyView= LayoutInflater.from(context).inflate(R.layout.layout_empty_exchange_fav,
                (ViewGroup)recyclerView.getParent(),false);
        TextView btnGoShopping=emptyView.findViewById(R.id.btnMore);
        TextView tvContent=emptyView.findViewById(R.id.tvContent);
        tvContent.setText("暂无内容");
        btnGoShopping.setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
        RecyclerViewUtils.setup(context,recyclerView);
    }


    private void initRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stops any playing video before the list is rebuilt from page 1.
                GSYVideoManager.releaseAllVideos();
                reloadFirstPage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page, which the last non-empty response already advanced.
                loadPage();
            }
        });
    }

    private void loadPage(){
        if (TextUtils.isEmpty(activityId)){
            // Both requests ask for 10 items and share dataCallback, so the paging logic is the
            // same for either source.
            ApiRequests.getTagGoods("","",page,10,dataCallback);
        }else {
            ApiRequests.getUserPosts(activityId,page,10,dataCallback);
        }
    }

    /**
     * Shared by every request. Example: page 1 returns 10 items, so the list is cleared, filled
     * with 10 and page becomes 2; a later load-more returning 0 items marks the footer with no
     * more data and leaves page at 2. A status rejected by requestSucceed, or a parse exception,
     * changes neither the list nor page.
     */
    private BaseJsonCallback dataCallback=new BaseJsonCallback() {
        @Override
        public void onSuccessful(String content) {
            // Loading and gesture states end before parsing, so they end even when the body cannot
            // be parsed.
            showContent();
            stopRefreshing();
            try {
                JSONObject obj=new JSONObject(content);
                int status=obj.optInt("status");
                if (AppUtils.requestSucceed(context,status)){
                    List<ArticleItem> newProducts=GsonUtils.jsonToArrayList(obj.optString("data"),ArticleItem.class);
                    // page still holds the requested number here, because it is incremented only
                    // further down.
                    if (page==1){
                        articles.clear();
                    }
                    articles.addAll(newProducts);
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                    if (newProducts.size()==0){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        page++;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onError(ApiException exception) {
            exception.printStackTrace();
            showContent();
            stopRefreshing();
        }
    };

    /**
     * Finishes only the gesture that is active; on the initial load neither state applies and
     * nothing changes.
     */
    private void stopRefreshing(){
        if (refreshLayout.getState() == RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState()== RefreshState.Loading){
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser){
            // Releases all video playback whenever this fragment is reported as not visible to the
            // user.
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        super.handleEvent(msg);
        if (msg!=null){
            switch (msg.getCode()){
                case EventMsg.CODE_REFRESH_LOGIN_STATUS:
                    // After a login status change the list is reloaded from page 1.
                    reloadFirstPage();
                    break;
                case EventMsg.CODE_REFRESH_TOPIC_ZAN_STATUS:
                    TopicZan newZan=(TopicZan)msg.getData();
                    // An event whose position is past the end of the adapter is dropped entirely,
                    // even if its id is present in the list.
                    if (adapter!=null&&adapter.getItemCount()>newZan.getPosition()){
                        ArticleItem currentLin=adapter.getItem(newZan.getPosition());
                        // The position is used only if the item there still has the event's id;
                        // otherwise the first article with that id is updated and the whole list
                        // redrawn, since its index is unknown.
                        if (currentLin==null||!currentLin.getId().equals(newZan.getId())){
                            // The item moved; look it up by id in the whole list
                            for (ArticleItem oldLin: articles){
                                if (oldLin.getId().equals(newZan.getId())){
                                    if (newZan.isZan()){
                                        oldLin.setIs_like(1);
                                    }else {
                                        oldLin.setIs_like(0);
                                    }
                                    oldLin.setLike_num(newZan.getZanNum());
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }

                        }else {
                            // The event's boolean is stored as is_like 1 or 0, and the like count
                            // is replaced with the event's value.
                            if (newZan.isZan()){
                                currentLin.setIs_like(1);
                            }else {
                                currentLin.setIs_like(0);
                            }
                            currentLin.setLike_num(newZan.getZanNum());
                            adapter.notifyItemChanged(newZan.getPosition());
                        }
                    }
                    break;
            }
        }
    }
}
