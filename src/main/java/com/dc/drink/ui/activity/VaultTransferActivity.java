/*
 * Shows a paged, pull-to-refresh list of vault transfer records whose kind comes from the
 * "activity_type" extra and is passed to the server unchanged. initView reads the type and builds
 * the refresh layout and the list, and initData sets the title and starts the first request. Every
 * later request comes from the refresh and load-more listeners. All of these paths go through
 * loadData, which shares the page counter and the transfers list with the adapter: page 1 replaces
 * the list and later pages append to it.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.VaultTransfer;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.VaultTransferAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VaultTransferActivity extends BaseTitleActivity {

  /**
   * Backing list handed to the adapter; loadData changes it in place and then notifies the
   * adapter.
   */
  public List<VaultTransfer> transfers = new ArrayList<>();
  /**
   * Next page to request, starting at 1; it goes up only after a page returns records, and
   * pull-to-refresh resets it to 1.
   */
  public int page = 1;
  public VaultTransferAdapter adapter;

  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;

  public String type;

  /**
   * initView reads the type back from the same "activity_type" key.
   */
  public static Intent createIntent(Context context, String type) {
    Intent intent = new Intent(context, VaultTransferActivity.class);
    intent.putExtra("activity_type", type);
    return intent;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_refresh_list;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    applyBlackStyle();
    type = getIntent().getStringExtra("activity_type");
    initRefreshLayout();
    initRecyclerView();
    setTitle("金库");
  }

  @Override
  public void initData() {
    // Type "0" lists pending entries and offers a link to the history list
    if ("0".equals(type)) {
      setTitle("入账中");
      setRightTextWithStyle("历史记录", 12, ColorUtils.getColor(R.color.color_999));
    } else {
      setTitle("历史入账明细");
    }
    loadData();
  }

  @Override
  public void onRightClickHandled(View view) {
    super.onRightClickHandled(view);
    // Only the pending screen has the right-hand link. It finishes before the history screen (type
    // "1") starts, so going back does not return to it.
    if ("0".equals(type)) {
      finish();
      startActivity(createIntent(mContext, "1"));
    }
  }

  private void initRecyclerView() {
    recyclerView.setBackgroundResource(R.color.app_setting_black);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(null);
    adapter = new VaultTransferAdapter(transfers);
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        VaultTransfer transfer = (VaultTransfer) adapter.getItem(position);
        startActivity(TransactionDetailActivity.createDataIntent(mContext, transfer, false));
      }
    });
  }

  private void initRefreshLayout() {

    refreshLayout.setBackgroundResource(R.color.app_theme_black);
    refreshLayout.setPadding(0, SizeUtils.dp2px(10), 0, 0);
    ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
    refreshLayout.setRefreshHeader(classicsHeader);
    ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
    refreshLayout.setRefreshFooter(classicsFooter);
    refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Refresh restarts from the first page, so the success handler clears the list instead of
        // appending to it.
        page = 1;
        loadData();
      }
    });
    refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
      @Override
      public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Load-more asks for the current page, which the previous successful response has already
        // advanced.
        loadData();
      }
    });
  }


  private void loadData() {
    // Requests ten records per page for the current type and page.
    ApiRequests.getUserCoupons(type, page, 10, new BaseJsonCallback() {
      @Override
      public void onSuccessful(String response) {
        showContent();
        // Stops any running refresh or load-more spinner before parsing, so it ends even if the
        // status is rejected or the response fails to parse.
        finishRefreshing();
        try {
          JSONObject jsonObject = new JSONObject(response);
          int status = jsonObject.optInt("status");
          if (AppUtils.requestSucceed(mContext, status)) {
            List<VaultTransfer> dataBeans = GsonUtils.jsonToArrayList(jsonObject.optString("data"), VaultTransfer.class);
            // Clearing only on page 1 lets a refresh replace old rows while load-more appends to
            // them.
            if (page == 1) {
              transfers.clear();
            }
            transfers.addAll(dataBeans);
            if (adapter != null) adapter.notifyDataSetChanged();
            // Example: the first page returns 10 records and page goes from 1 to 2; the next
            // load-more returns 0, so the footer shows no more data and page stays at 2. If the
            // list is still empty after a response, the empty view is inflated only once, because
            // an existing empty layout is kept.
            if (transfers.size() == 0) {
              if (adapter != null && adapter.getEmptyLayout() == null) {
                adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false));
              }
            } else {
              if (dataBeans.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                page++;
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
        // On failure the page and the list stay as they were, so the next refresh or load-more
        // repeats the same request.
        finishRefreshing();
      }
    });
  }

  private void finishRefreshing() {
    // Checks each state separately because one loadData serves both the header refresh and the
    // footer load-more.
    if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
      refreshLayout.finishRefresh();
    }
    if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
      refreshLayout.finishLoadMore();
    }
  }

}
