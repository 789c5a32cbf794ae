/*
 * Shows the user's saved addresses in a pull-to-refresh list and, depending on the type extra,
 * either opens an address for editing or picks one. initView reads the extras and wires the
 * refresh layout and adapter before initData makes the first loadAddresses call, so the adapter
 * exists when results arrive. The page field and the addresses list are shared by the network
 * callback, pull-to-refresh and the event handler. Each reload path resets page to 1, so the first
 * response replaces the rows rather than appending. When an activity_id extra is present, a picked
 * address is sent to the server first and is only returned to the caller after that call succeeds.
 */
package com.dc.drink.ui.activity;

import android.app.Activity;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import app.ui.adapter.AddressAdapter;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddressListActivity extends BaseTitleActivity implements OnItemChildClickListener, OnItemClickListener {
    /**
     * Extra key for the mode. A value of 0, which is also the default when the extra is absent,
     * manages addresses. Any other value makes a row tap pick an address, and that value is posted
     * as the event code together with the pick.
     */
    public static final String EXTRA_TYPE = "type";

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnAdd)
    public MediumBoldTextView btnAdd;
    public AddressAdapter addressAdapter;
    /**
     * Backing list handed to the adapter in setupRecyclerView; loadAddresses clears and refills
     * this same object, then notifies the adapter.
     */
    public List<AddressEntity> addresses = new ArrayList<>();
    public int type = 0;
    /**
     * Taken from the activity_id extra. When it is non-empty, a picked address goes through
     * changeOrderAddress instead of being returned directly.
     */
    public String activityId;

    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    /**
     * Builds the picking intent that also carries activity_id, which routes row taps through the
     * server update in changeOrderAddress.
     */
    public static Intent newIntentWithActivityId(Context context, int type, String activityId) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra("activity_id", activityId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        // Extras are read before any listener is attached, because onItemClick reads type and
        // activityId on every tap.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        activityId = getIntent().getStringExtra("activity_id");
        setTitle("地址管理");
        btnAdd.setOnClickListener(this);
        setupRefreshLayout();
        setupRecyclerView();
    }

    @Override
    public void initData() {
        loadAddresses();
    }

    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-to-refresh and by the refresh
     * event, and advances only after a response that leaves the list non-empty and brings new
     * entries.
     */
    public int page = 1;

    private void loadAddresses() {
        // Requests up to 50 addresses for the current page. For example, a page-1 call returning 3
        // entries clears the list, shows those 3 and moves page to 2. A page-1 response with no
        // entries leaves the list empty, installs the empty view if the adapter has none, and
        // returns without advancing page.
        ApiRequests.getAddressList(page, 50, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String message) {
                addressAdapter.setUseEmpty(true);
                // The indicator is stopped before parsing, so it ends even when the status check
                // fails or the JSON throws.
                finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int status = jsonObject.optInt("status");
                    // On a failed status nothing below runs, so the list and page stay as they
                    // were.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<AddressEntity> entities = GsonUtils.jsonToArrayList(jsonObject.optString("list"), AddressEntity.class);
                        if (page == 1) {
                            addresses.clear();
                        }
                        addresses.addAll(entities);
                        if (addressAdapter != null) {
                            addressAdapter.notifyDataSetChanged();
                        }
                        if (addresses.size() == 0) {
                            if (addressAdapter != null && addressAdapter.getEmptyLayout() == null) {
                                addressAdapter.setEmptyView(getEmptyView(recyclerView, "还没有地址", R.mipmap.error_empty_address));
                            }
                            return;
                        }

                        // A later page with no entries, while rows already exist, ends paging so
                        // the footer reports no more data.
                        if (entities.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        page++;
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

    private void finishRefresh() {
        // Both states are checked separately because either gesture may have started this load;
        // only the one in progress is finished.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        if (v.getId() == R.id.btnAdd) {
            // The add button opens the address form without an address to edit.
            startActivity(new Intent(mContext, CreateAddressActivity.class));
        }
    }

    private void setupRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more is switched off, so the list shows what the page-1 request returns. The
        // load-more listener below only closes the footer after 100 ms.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the success handler clear the old rows instead of appending
                // to them.
                page = 1;
                loadAddresses();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(100);
            }
        });
    }


    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        addressAdapter = new AddressAdapter(addresses);
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemChildClickListener(this);
        addressAdapter.setOnItemClickListener(this);
        // The same empty view is also set by the success handler, but only when the adapter has
        // none at that point.
        addressAdapter.setEmptyView(getEmptyView(recyclerView, "还没有地址", R.mipmap.error_empty_address));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        // Only the address-refresh code reloads. page is reset first so the response replaces the
        // list.
        if (event != null && event.getCode() == EventMsg.CODE_ADDRESS_REFRESH) {
            page = 1;
            loadAddresses();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only the edit icon inside a row reacts; it opens the form filled with that row's
        // address.
        final AddressEntity address = (AddressEntity) adapter.getItem(position);
        if (view.getId() == R.id.ivEdit) {
            startActivity(CreateAddressActivity.createIntent(mContext, address));
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        final AddressEntity address = (AddressEntity) adapter.getItem(position);
        // 非0为选择地址：返回所选地址，或修改对应订单的地址
        if (type != 0) {
            if (TextUtils.isEmpty(activityId)) {
                // With no id, the choice goes back to the caller as the address extra with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("address", address);
                setResult(Activity.RESULT_OK, intent);
                finish();
                // Sent here only without an order id; otherwise it waits for the order change to
                // succeed.
                EventBusUtil.sendEvent(new EventMsg(type, address));
            } else {
                changeOrderAddress(address);
            }
        } else {
            // In management mode, a tap on the row itself also opens the edit form for that
            // address.
            startActivity(CreateAddressActivity.createIntent(mContext, address));
        }
    }

    private void changeOrderAddress(AddressEntity address) {
        // Sends the chosen address id for the stored activityId. On success it produces the same
        // event and result as the no-id path, after a toast. On error only a toast shows, and the
        // screen stays open so another address can be tried.
        ApiRequests.changeOrderAddress(activityId, address.getId(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String message) {
                EventBusUtil.sendEvent(new EventMsg(type, address));
                showToast("地址已修改");
                Intent intent = new Intent();
                intent.putExtra("address", address);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast("修改失败");
            }
        });
    }
}
