/*
 * Shows a two-column grid of goods for one activity type, fetched ten per page from one of two
 * endpoints chosen by the isHome argument. onFirstVisible sets up the pull-to-refresh layout and
 * the grid, then requests page 1. Pull-to-refresh resets page to 1, and pull-up loads the current
 * page. Every request goes through loadData, whose wrapper callback drops any response whose page
 * no longer matches page; surviving responses go to dataCallback, which merges them into mallList
 * and advances page. Event-bus messages can reset and reload the list, with each code handled by
 * only one mode.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.blankj.utilcode.util.SizeUtils;
import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.MallListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeMallChildFragment extends BaseFragment{

	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	public SmartRefreshLayout refreshLayout;

	public MallListAdapter mallAdapter;

	/**
	 * Backing list shared with mallAdapter; a page-1 success clears it, and later pages append to
	 * it.
	 */
	public List<Mall> mallList = new ArrayList<>();

	/**
	 * Next page to request, starting at 1. It only advances after a response that brings items, so
	 * a failed or empty load-more asks for the same page again.
	 */
	public int page = 1;

	public String activityType;//活动类型
	public boolean isHome;

	/**
	 * The arguments travel in a Bundle, and initView reads them back under the same two keys.
	 */
	public static HomeMallChildFragment newInstance(String activityType, boolean isHome) {
		Bundle bundle = new Bundle();
		bundle.putString("activity_type", activityType);
		bundle.putBoolean("act_key_boolean_type",isHome);
		HomeMallChildFragment fragment = new HomeMallChildFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onFirstVisible() {
		setupRefreshLayout();
		setupRecyclerView();
		loadData();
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
		activityType = getArguments().getString("activity_type");
		isHome = getArguments().getBoolean("act_key_boolean_type",false);
		showLoading();
	}

	private void setupRecyclerView() {
		recyclerView.setPadding(SizeUtils.dp2px(10),0,SizeUtils.dp2px(10),0);
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
		layoutManager.setOrientation(RecyclerView.VERTICAL);

		recyclerView.setLayoutManager(layoutManager);

		RecycleGridDivider dec = new RecycleGridDivider(SizeUtils.dp2px(1));
		// Adds the divider only when no decoration exists yet, so a repeat setup does not stack
		// the spacing.
		if(recyclerView.getItemDecorationCount() == 0){
			recyclerView.addItemDecoration(dec);
		}
		// With no item animator, notifyDataSetChanged redraws each page without change animations.
		recyclerView.setItemAnimator(null);
		//create adapter
		mallAdapter = new MallListAdapter(mallList);
		mallAdapter.setEmptyView(createEmptyViewWithText(recyclerView,"暂无商品"));

		recyclerView.setAdapter(mallAdapter);

		mallAdapter.setOnItemClickListener((adapter, view, position) -> {
			Mall mall = (Mall)adapter.getItem(position);
			ActivityJumpUtils.toMallDetail(context,mall);
		});
	}

	private void setupRefreshLayout() {
		refreshLayout.setRefreshHeader(new ClassicsHeader(context));
		refreshLayout.setRefreshFooter(new ClassicsFooter(context));
		// Load-more fires only when the user pulls up the footer, never on reaching the end by
		// itself.
		refreshLayout.setEnableAutoLoadMore(false);
		refreshLayout.setOnRefreshListener(refreshable -> {
			// A refresh restarts at the first page, so the page-1 response clears mallList before
			// adding.
			page = 1;
			loadData();
		});
		refreshLayout.setOnLoadMoreListener(refreshable -> loadData());
	}

	public BaseJsonCallback dataCallback = new BaseJsonCallback() {
		@Override
		public void onSuccessful(String response) {
			showContent();
			stopRefreshState();
			try{
				JSONObject object = new JSONObject(response);
				int status = object.optInt("status");
				// Only a success status touches the list; on any other status, mallList and page
				// stay as they were.
				if(AppUtils.requestSucceed(context,status)){
					List<Mall> newsList = GsonUtils.jsonToArrayList(object.optString("list"),Mall.class);
					if(page == 1){
						mallList.clear();
					}

					mallList.addAll(newsList);

					if(mallAdapter != null){
						mallAdapter.notifyDataSetChanged();
					}

					// When the whole list is empty, the empty view shows, and neither the
					// no-more-data footer nor page is changed.
					if(mallList.size() == 0){
						return;
					}
					// Example: page 2 returns 10 items, so they are appended and page becomes 3.
					// If page 3 then returns none, the footer is marked as having no more data and
					// page stays 3.
					if(newsList.size() == 0){
						//没有更多数据了
						refreshLayout.finishLoadMoreWithNoMoreData();
					}else{
						page ++ ;
					}
				}
			}catch (Exception e){
				// A parse failure is only logged; the refresh state was already stopped above, so
				// the layout does not keep spinning.
				e.printStackTrace();
			}
		}

		@Override
		public void onError(ApiException e) {
			e.printStackTrace();
			showContent();
			stopRefreshState();
		}
	};

	private void loadData(){
		// Captures the page this request is for. Example: a load-more for page 3 is in flight when
		// a refresh sets page to 1. The page-3 response then arrives with requestPage 3, which is
		// not equal to page 1, so it is dropped rather than appended to the fresh list.
		final int requestPage = page;
		BaseJsonCallback callback = new BaseJsonCallback() {
			@Override
			public void onSuccessful(String response) {
				if(requestPage == page){
					dataCallback.onSuccessful(response);
				}
			}

			@Override
			public void onError(ApiException e) {
				if(requestPage == page){
					dataCallback.onError(e);
				}
			}
		};
		if(isHome){
			ApiRequests.getGoodsListPaged(activityType,page,10,callback);
		}else{
			ApiRequests.getRankingByType(activityType,page,10,callback);
		}
	}

	private void stopRefreshState(){
		// Refreshing and loading are checked separately, and whichever state is active is
		// finished.
		if(refreshLayout.getState() == RefreshState.Refreshing){
			refreshLayout.finishRefresh();
		}

		if(refreshLayout.getState() == RefreshState.Loading){
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	public boolean isEventBusEnabled() {
		return true;
	}

	@Override
	public void handleEvent(EventMsg event) {
		super.handleEvent(event);
		switch (event.getCode()){
			case EventMsg.CODE_HOME_MALL_BOTTOM:
				// CODE_HOME_MALL_BOTTOM reloads only home-mode instances, while
				// CODE_HOME_MALL_LIST_REFRESH below reloads only the others.
				if(isHome){
					page = 1;
					// Clears the no-more-data flag left by an earlier empty page, so pull-up works
					// again after this reload.
					refreshLayout.setNoMoreData(false);
					loadData();
				}
				break;

			case EventMsg.CODE_HOME_MALL_LIST_REFRESH:
				if(!isHome){
					page = 1;
					refreshLayout.setNoMoreData(false);
					loadData();
				}
				break;

			default:
				break;
		}
	}
}
