/*
 * Shows a paged list of sell orders for one activity type and lets the user open, delete or ship
 * them. newInstance stores the type in the arguments, initView reads it and wires the clicks, and
 * onFirstVisible builds the refresh layout and adapter before the first load. Every reload goes
 * through resetAndLoad into loadOrders, which fills the shared orders list that the adapter
 * displays. Selection flags live on each SellOrder, so select-all and the bottom button both read
 * and write that same list. Event-bus messages and each resume after the first also trigger
 * resetAndLoad.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import com.dc.drink.base.dialog.AppDialog;
import ui.fragment.BaseFragment;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.SellOrder;
import com.dc.drink.ui.activity.EvaluateDetailActivity;
import com.dc.drink.ui.activity.ExpHistoryActivity;
import com.dc.drink.ui.activity.ExpressAppointmentActivity;
import com.dc.drink.ui.activity.OrderBuyDetailActivity;
import app.ui.adapter.SellOrderAdapter;
import com.dc.drink.ui.dialog.SellerProtocolDialog;
import app.callback.ProtocolAgreeCallback;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OnlineReviewsFragment extends BaseFragment {

    /**
     * The fragment must be created here, because initView calls getString on getArguments() and
     * would throw if no Bundle had been set.
     */
    public static OnlineReviewsFragment newInstance(String ActivityType) {
        Bundle arg = new Bundle();
        arg.putString("activity_type", ActivityType);
        OnlineReviewsFragment fragment = new OnlineReviewsFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvWaitCall)
    public TextView tvWaitCall;

    @BindView(R.id.tvSubscribe)
    public TextView tvSubscribe;

    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;

    @BindView(R.id.tvText)
    public MediumBoldTextView tvText;

    @BindView(R.id.ivCheckAll)
    public ImageView ivCheckAll;

    @BindView(R.id.tvAll)
    public MediumBoldTextView tvAll;

    @BindView(R.id.btnAll)
    public LinearLayout btnAll;

    @BindView(R.id.btnBottom)
    public MediumBoldTextView btnBottom;

    @BindView(R.id.layoutBottom)
    public RelativeLayout layoutBottom;

    /**
     * Created in setupRecyclerView, so it is null until onFirstVisible has run; loadOrders checks
     * for that.
     */
    public SellOrderAdapter adapter;
    /**
     * Shared with the adapter by reference, so changes here only appear after a
     * notifyDataSetChanged call.
     */
    public List<SellOrder> orders = new ArrayList<>();
    /**
     * The next page to request. It is set back to 1 by resetAndLoad and advanced only after a
     * non-empty page arrives.
     */
    public int pageNo = 1;

    /**
     * Sent with each list request. Tapping the two tabs overwrites it with "2" or "3", and "4"
     * turns the bottom button into delete.
     */
    public String activityType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_reviews;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // This must run before any load, because loadOrders sends activityType.
        activityType = getArguments().getString("activity_type");

        // These listeners are registered with the fragment itself, and the ids are then routed
        // through onViewClick's switch.
        tvWaitCall.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        btnBottom.setOnClickListener(this);
        hideBottomViews();

        showLoading();
    }

    private void hideBottomViews() {
        layoutTop.setVisibility(View.GONE);
        tvText.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
    }

    /**
     * Returns false for an empty list, so select-all on an empty page leaves the check icon
     * cleared.
     */
    private boolean isAllSelected() {
        if (orders.size() == 0) {
            return false;
        }

        for (int i = 0; i < orders.size(); i++) {
            SellOrder model = orders.get(i);
            if (!model.isSelected()) {
                return false;
            }
        }

        return true;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new SellOrderAdapter(orders);
        recyclerView.setAdapter(adapter);
        // Two separate checks run. The first opens order details when rec is 1 and the status is
        // neither "0" nor "22". The second then picks a screen by activityType, so a single tap
        // can start two activities.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SellOrder model = (SellOrder) adapter1.getItem(position);
            if (model.getRec() == 1 && !"0".equals(model.getId_status()) && !"22".equals(model.getId_status())) {
                startActivity(OrderBuyDetailActivity.newIntent(context, model.getId()));
            }
            if ("1".equals(activityType) && "2".equals(model.getId_status())) {
                startActivity(ExpHistoryActivity.newIntent(context, model.getId()));
            } else if ("4".equals(activityType)) {
                startActivity(EvaluateDetailActivity.newIntent(context, 2, model.getId()));
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                SellOrder model = (SellOrder) adapter.getItem(position);
                switch (view.getId()) {
                    // These two buttons both open the order detail screen. The delete icon
                    // confirms first, and subscribe needs the seller protocol agreed before
                    // booking with this one order's id and front picture.
                    case R.id.btnCancel1:
                    case R.id.btnSure:
                        startActivity(OrderBuyDetailActivity.newIntent(context, model.getId()));
                        break;
                    case R.id.ivDelete:
                        AppDialog appDialog = new AppDialog(context, "", "确认删除吗？",
                                () -> deleteByIds(model.getId()));
                        appDialog.setCancelText("我再想想");
                        appDialog.setCancelTextColor(R.color.color_999);
                        appDialog.setSureText("删除");
                        appDialog.setSureTextColor(R.color.app_theme_color);
                        appDialog.showDoubleButtons();
                        break;
                    case R.id.tvSubscribe:
                        new SellerProtocolDialog(context).setOnPopCloseListener(new ProtocolAgreeCallback() {
                            @Override
                            public void onAgree() {
                                startActivity(ExpressAppointmentActivity.newIntent(context, model.getId(), model.getPic_front(), false));
                            }
                        }).setupWebView();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        super.handleEvent(msg);
        if (msg.getCode() == EventMsg.REFRESH_ONLINE_REVIEW) {
            // The reload runs 100 ms later, posted through tvText, instead of inside the event
            // callback.
            tvText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetAndLoad();
                }
            }, 100L);
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tvWaitCall:
                tvWaitCall.setSelected(true);
                tvSubscribe.setSelected(false);
                // Switching tabs replaces the type and restarts from page 1, so the previous tab's
                // rows are cleared by the page-1 branch in loadOrders.
                activityType = "2";
                resetAndLoad();
                break;
            case R.id.tvSubscribe:
                tvWaitCall.setSelected(false);
                tvSubscribe.setSelected(true);
                activityType = "3";
                resetAndLoad();
                break;
            case R.id.btnAll:
                toggleSelectAll();
                break;
            case R.id.btnBottom:
                // Joins the ids of the selected orders and keeps the front picture of the first
                // selected order that has one. For example, selected ids 12 and 15 give "12,15,"
                // and then "12,15" once the trailing comma is trimmed.
                String ids = "";
                String pics = "";
                for (int i = 0; i < orders.size(); i++) {
                    SellOrder model = orders.get(i);
                    if (model.isSelected()) {
                        ids += model.getId() + ",";
                        if (TextUtils.isEmpty(pics)) {
                            pics = model.getPic_front();
                        }
                    }
                }

                if (ids.endsWith(",")) {
                    ids = ids.substring(0, ids.length() - 1);
                }

                // For type "4" the button deletes the selection after a confirm dialog. For any
                // other type it ships the selection through the seller protocol dialog and the
                // express booking screen.
                if ("4".equals(activityType)) {
                    if (TextUtils.isEmpty(ids)) {
                        showToast2("请选择要删除的藏品");
                        return;
                    }

                    // Copied into effectively final locals so the lambdas and the anonymous class
                    // can capture them.
                    String finalIds = ids;
                    AppDialog appDialog = new AppDialog(context, "", "确认删除吗？",
                            () -> deleteByIds(finalIds));
                    appDialog.setCancelText("我再想想");
                    appDialog.setCancelTextColor(R.color.color_999);
                    appDialog.setSureText("删除");
                    appDialog.setSureTextColor(R.color.app_theme_color);
                    appDialog.showDoubleButtons();
                } else {
                    if (TextUtils.isEmpty(ids)) {
                        showToast2("请选择要寄出的藏品");
                        return;
                    }

                    String finalIds1 = ids;
                    String finalPics = pics;
                    new SellerProtocolDialog(context).setOnPopCloseListener(new ProtocolAgreeCallback() {
                        @Override
                        public void onAgree() {
                            startActivity(ExpressAppointmentActivity.newIntent(context, finalIds1, finalPics, false));
                        }
                    }).setupWebView();
                }
                break;
        }
    }

    /**
     * Sends the comma-joined ids through getGoodsByIds. On success the list reloads from page 1,
     * and on error the server message is shown.
     */
    private void deleteByIds(String ids) {
        ApiRequests.getGoodsByIds(ids, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                resetAndLoad();
            }

            @Override
            public void onError(ApiException error) {
                error.printStackTrace();
                showToast2(error.message);
            }
        });
    }

    private void toggleSelectAll() {
        // Inverts the current state. If every row is selected, all rows are cleared, and otherwise
        // all rows are set.
        boolean isAllSelected = !isAllSelected();
        for (int i = 0; i < orders.size(); i++) {
            SellOrder model = orders.get(i);
            model.setSelected(isAllSelected);
        }
        adapter.notifyDataSetChanged();

        // Recomputed after the change, so with an empty list the icon stays unselected even though
        // the toggle wanted true.
        ivCheckAll.setSelected(isAllSelected());
    }


    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // A pull-down restarts at page 1, while a pull-up requests the current pageNo and appends
        // the result.
        refreshLayout.setOnRefreshListener(refreshLayout -> resetAndLoad());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadOrders());
    }

    /**
     * 重置页号并拉取数据
     */
    private void resetAndLoad() {
        pageNo = 1;
        // Clears any earlier no-more-data flag so that load-more works again after a reset.
        refreshLayout.setNoMoreData(false);
        loadOrders();
    }

    @Override
    public void onFirstVisible() {
        // The refresh layout and adapter must exist before resetAndLoad, because the callbacks
        // touch both.
        initRefreshLayout();
        setupRecyclerView();
        resetAndLoad();
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    /**
     * Lets the first onResume return early. Each later resume reloads from page 1.
     */
    public boolean first = true;

    @Override
    public void onResume() {
        super.onResume();

        if(first){
            first = false;
            return;
        }

        /*
         * 重置页号并拉取数据
         */
        resetAndLoad();
    }

    private void loadOrders() {
        // Requests 10 rows of the current page for activityType, and pageNo is only read here.
        ApiRequests.getSellOrderList("0", activityType, pageNo, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String content) {
                showContent();
                closeRefreshState();

                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {

                        List<SellOrder> models = GsonUtils.jsonToArrayList(jsonObject.optString("data"), SellOrder.class);
                        // Page 1 replaces the list and later pages append to it.
                        if (pageNo == 1) {
                            orders.clear();
                        }
                        orders.addAll(models);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        // The bottom views are hidden again after every successful page.
                        hideBottomViews();
                        // With no rows at all, the empty view is set once. If a later page comes
                        // back empty, load-more is marked finished and pageNo stays where it was.
                        // Otherwise pageNo advances, for example from 1 to 2 after ten rows
                        // arrive.
                        if (orders.size() == 0) {
                            // 空视图处理
                            if (adapter != null && adapter.getEmptyLayout() == null) {
                                adapter.setEmptyView(createEmptyViewWithText(recyclerView, "暂无藏品"));
                            }
                        } else if (models.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            pageNo++;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException error) {
                error.printStackTrace();
                showContent();
                closeRefreshState();
            }
        });
    }

    /*
     * 关闭刷新状态
     */
    private void closeRefreshState() {
        // Checks both states, because this callback can follow either a pull-down refresh or a
        // load-more.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }
}
