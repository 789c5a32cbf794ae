/*
 * Lists a user's evaluation or authentication orders page by page, with pull-to-refresh and
 * load-more. initView reads the mode and sets up the refresh layout and the list, and initData
 * sets the title and loads page 1. loadPage fetches ten items at a time, appends them to
 * evaluateList and advances pageIndex for the next load. Tapping a row opens
 * EvaluateDetailActivity in the same mode, and tapping a child view inside a row may open
 * ExpressAppointmentActivity, depending on the item's result and price.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.EvaluateHistory;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.EvaluateHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 估价、鉴定 记录
 */
public class EvaluateHistoryActivity extends BaseTitleActivity {
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;

  /**
   * Handed to the adapter when it is built, then changed in place by loadPage, which calls
   * notifyDataSetChanged afterwards.
   */
  public List<EvaluateHistory> evaluateList = new ArrayList<>();

  /**
   * The next page to request. It is reset to 1 for a refresh and advanced only after a page that
   * returned items.
   */
  public int pageIndex = 1;
  public EvaluateHistoryAdapter adapter;
  public int type = 2;// 1 评估 2 鉴定

  public static Intent newIntent(Context context, int type) {
    Intent intent = new Intent(context, EvaluateHistoryActivity.class);
    intent.putExtra("activity_int_type", type);
    return intent;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_evaluate_history;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    applyBlackStyle();

    // The extra defaults to 1 when absent, replacing the field's initial 2. It must be read before
    // initRecyclerView, which passes it to the adapter.
    type = getIntent().getIntExtra("activity_int_type", 1);

    initRefreshLayout();
    initRecyclerView();
  }

  @Override
  public void initData() {
    if (type == 1) {
      setTitle("估价记录");
    } else if (type == 2) {
      setTitle("鉴定记录");
    }
    reloadFirstPage();
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    recyclerView.setItemAnimator(null);
    adapter = new EvaluateHistoryAdapter(evaluateList, type);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener((adapter, view, position) -> {
      EvaluateHistory item = (EvaluateHistory) adapter.getItem(position);
      if (type == 1) {
      }
      startActivity(EvaluateDetailActivity.newIntent(mContext, type, item.getId()));
    });

    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        EvaluateHistory item = (EvaluateHistory) adapter.getItem(position);
        // An authentication result of type 1 or 2 opens shipping booking with false. Otherwise, in
        // mode 1, a price above zero opens it with true, and anything else does nothing.
        if (item.getIdentify_result() != null
          && 1 == item.getIdentify_result().getType()) {//鉴定通过
          startActivity(ExpressAppointmentActivity.newIntent(mContext, item.getId(),
            item.getPic(), false));
        } else if (item.getIdentify_result() != null
          && 2 == item.getIdentify_result().getType()) {//鉴定疑似
          startActivity(ExpressAppointmentActivity.newIntent(mContext, item.getId(),
            item.getPic(), false));
        } else if (type == 1
          && !TextUtils.isEmpty(item.getPrice()) && Double.parseDouble(item.getPrice()) > 0.0) {
          startActivity(ExpressAppointmentActivity.newIntent(mContext, item.getId(),
            item.getPic(), true));
        }
      }
    });
  }

  private void initRefreshLayout() {
    refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    // Pull-to-refresh restarts from page 1, while load-more requests whatever page pageIndex holds
    // at that moment.
    refreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage());
    refreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage());
  }

  private void reloadFirstPage() {
    pageIndex = 1;
    loadPage();
  }

  private void loadPage() {
    ApiRequests.getOrderListByType(type, pageIndex, 10, new BaseJsonCallback() {
      @Override
      public void onSuccessful(String response) {
        // The spinners are stopped before the response is parsed, so they stop even when the
        // status is rejected or parsing fails.
        showContent();
        finishRefreshing();
        try {
          JSONObject jsonObject = new JSONObject(response);
          int status = jsonObject.optInt("status");
          if (AppUtils.requestSucceed(mContext, status)) {
            List<EvaluateHistory> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"),
              EvaluateHistory.class);
            // A response for page 1 replaces the list, so a refresh clears the old rows only once
            // its response has arrived.
            if (pageIndex == 1) {
              evaluateList.clear();
            }
            evaluateList.addAll(newsList);

            if (adapter != null) {
              adapter.notifyDataSetChanged();
            }
            // When there are no rows at all, the empty view is attached only if none is set yet,
            // and pageIndex is not advanced.
            if (evaluateList.size() == 0) {//空数据界面
              if (adapter != null && adapter.getEmptyLayout() == null) {
                adapter.setEmptyView(getEmptyView(recyclerView, "暂无记录"));
              }
              return;
            }
            // An empty later page marks the end. After a first page of ten items, a load-more that
            // returns nothing stops further load-more and leaves pageIndex at 2.
            if (newsList.size() == 0) {
              refreshLayout.finishLoadMoreWithNoMoreData();
              return;
            }
            pageIndex++;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(ApiException e) {
        e.printStackTrace();
        showContent();
        finishRefreshing();
      }
    });
  }

  /**
   * Each state is checked on its own, so whichever of refresh or load-more is running gets
   * finished.
   */
  private void finishRefreshing() {
    if (refreshLayout.getState() == RefreshState.Refreshing) {
      refreshLayout.finishRefresh();
    }
    if (refreshLayout.getState() == RefreshState.Loading) {
      refreshLayout.finishLoadMore();
    }
  }
}
