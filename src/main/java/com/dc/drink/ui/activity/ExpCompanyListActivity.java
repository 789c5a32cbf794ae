/*
 * Shows a pull-to-refresh, paged list of express companies and sends the one the user taps back to
 * the calling screen. initView sets up the refresh layout and the list, then asks for the first
 * page. Pulling down resets to page 1, and pulling up asks for the current page. Each response is
 * added to companyList, the list the adapter shows. page only moves forward when a page brings
 * items. A tapped item goes back through setResult as the "activity_data" extra.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.ExpChose;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.ExpChoseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExpCompanyListActivity extends BaseTitleActivity{

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public ExpChoseAdapter adapter;
    /**
     * companyList is the list passed to the adapter; the load callback clears it or appends to it
     * in place, then calls notifyDataSetChanged.
     */
    public List<ExpChose> companyList = new ArrayList<>();

    /**
     * Next page to request, counted from 1; it moves forward only after a page returns at least
     * one item, and reloadFirstPage sets it back to 1.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        initRecycler();
        loadCompanyList();
    }

    @Override
    public void initData() {
        setTitle("快递公司");
    }

    private void initRecycler(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);

        adapter = new ExpChoseAdapter(companyList);
        recyclerView.setAdapter(adapter);

        // Returns the tapped ExpChose to the caller as the "activity_data" extra with RESULT_OK
        // and closes, so this screen is opened for a result.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ExpChose item = (ExpChose) adapter.getItem(position);

            Intent intent = new Intent();
            intent.putExtra("activity_data", item);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(this.mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this.mContext));

        refreshLayout.setEnableLoadMore(true);
        // Pull-down restarts from page 1, while pull-up reuses page, which already points past the
        // last page that brought items.
        refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadCompanyList());
    }

    private void reloadFirstPage(){
        page = 1;
        loadCompanyList();
    }

    private void loadCompanyList(){
        // Asks for 20 companies on the current page.
        ApiRequests.exp_company(page, 20, new BaseJsonCallback(){

            @Override
            public void onSuccessful(String response) {
                showContent();
                // Stops the refresh or load-more indicator before parsing, so it ends even if
                // parsing below throws.
                finishRefreshAndLoad();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {

                        List<ExpChose> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), ExpChose.class);

                        // A page-1 response replaces the list, which is how pull-to-refresh drops
                        // old rows.
                        if (page == 1) {
                            companyList.clear();
                        }
                        companyList.addAll(newsList);

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // The empty view is inflated only once, because later empty responses find
                        // getEmptyLayout already set.
                        if(companyList.size() == 0){
                            if (adapter != null && adapter.getEmptyLayout() == null) {
                                adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false));
                            }
                        }else{
                            // Example: page 2 returns 20 items, so page becomes 3; page 3 returns
                            // none, so load-more closes with no more data and page stays 3.
                            if (newsList.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else{
                                page++;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e){
                e.printStackTrace();
                showContent();
                finishRefreshAndLoad();
            }
        });
    }

    private void finishRefreshAndLoad(){
        // Each check ends only the indicator that is running, so the same helper serves refresh,
        // load-more and the first load.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

}
