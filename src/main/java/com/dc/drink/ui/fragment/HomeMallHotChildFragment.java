/*
 * Shows a single-column list of goods for one activity type on a white background, fetched ten per
 * page from getGoodsListByType. onFirstVisible sets up the refresh layout and the list, then calls
 * requestHotMalls for page 1. Pull-to-refresh resets page to 1, and pull-up loads the current
 * page. Each response is merged into mallList, which the adapter displays, and page advances only
 * when a response brings items.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.model.Mall;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.MallAdapter3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeMallHotChildFragment extends BaseFragment{

	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	public SmartRefreshLayout refreshLayout;

	public MallAdapter3 hotMallAdapter;

	/**
	 * Shared with hotMallAdapter; a page-1 success clears it, and later pages append to it.
	 */
	public List<Mall> mallList = new ArrayList<>();

	public int page = 1;

	public String activityType;//活动类型

	public static HomeMallHotChildFragment newInstance(String activityType) {
		Bundle bundle = new Bundle();
		bundle.putString("activity_type", activityType);
		HomeMallHotChildFragment fragment = new HomeMallHotChildFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onFirstVisible() {
		setupRefreshLayout();
		setupRecyclerView();
		requestHotMalls();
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
		refreshLayout.setBackgroundResource(R.color.white);
		activityType = getArguments().getString("activity_type");
		showLoading();
	}

	private void setupRecyclerView() {
		// Vertical, non-reversed single column, unlike the two-column grid in
		// HomeMallChildFragment.
		recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

		recyclerView.setItemAnimator(null);

		hotMallAdapter = new MallAdapter3(mallList);

		recyclerView.setAdapter(hotMallAdapter);

		hotMallAdapter.setOnItemClickListener((adapter, view, position) -> {

			Mall mall = (Mall)adapter.getItem(position);

			ActivityJumpUtils.toMallDetail(context,mall);
		});

		// The adapter shows this view while mallList has no items.
		hotMallAdapter.setEmptyView(createEmptyViewWithText(recyclerView,"暂无商品"));

	}

	private void setupRefreshLayout() {

		refreshLayout.setRefreshHeader(new ClassicsHeader(context));
		refreshLayout.setRefreshFooter(new ClassicsFooter(context));
		// Load-more waits for the user's pull-up and never starts by itself.
		refreshLayout.setEnableAutoLoadMore(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				page = 1;
				requestHotMalls();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				requestHotMalls();
			}
		});
	}

	private void requestHotMalls(){
		// Responses are not matched to the page they were requested for, so the callback always
		// works with the current value of page.
		ApiRequests.getGoodsListByType(activityType,page,10,new BaseJsonCallback() {
			@Override
			public void onSuccessful(String response) {
				showContent();
				stopRefreshState();
				try{
					JSONObject object = new JSONObject(response);
					int status = object.optInt("status");
					if(AppUtils.requestSucceed(context,status)){
						// Items are read from the "data" key of the response, not "list".
						List<Mall> newsList = GsonUtils.jsonToArrayList(object.optString("data"),Mall.class);
						if(page == 1){
							mallList.clear();
						}

						mallList.addAll(newsList);

						if(mallList.size() == 0){
							stopRefreshState();
						}

						if(hotMallAdapter != null){
							hotMallAdapter.notifyDataSetChanged();
						}

						// Example: page 1 returns 10 items, so page becomes 2; if page 2 returns
						// none, the footer is marked as having no more data and page stays 2. An
						// empty first response also reaches this branch.
						if(newsList.size() == 0){
							//没有更多数据了
							refreshLayout.finishLoadMoreWithNoMoreData();
						}else{
							page ++ ;
						}
					}
				}catch (Exception e){
					// Parse errors are only logged; the refresh state was already stopped at the
					// top of onSuccessful.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(ApiException e) {
				// The loading view is dismissed and the refresh state is reset on error.
				e.printStackTrace();
				showContent();
				stopRefreshState();
			}
		});
	}

	private void stopRefreshState(){
		// Each state is checked on its own and finished if it is active.
		if(refreshLayout.getState() == RefreshState.Refreshing){
			refreshLayout.finishRefresh();
		}

		if(refreshLayout.getState() == RefreshState.Loading){
			refreshLayout.finishLoadMore();
		}
	}
}
