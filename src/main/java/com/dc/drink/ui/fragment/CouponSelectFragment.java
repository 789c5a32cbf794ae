/*
 * Lets the user pick at most one coupon from a list passed in through the arguments, and reports
 * the pick through SelectListener when the confirm button is pressed. initView reads the arguments
 * and chooses label and tip texts by coupon type. initRecyclerView binds the adapter to the same
 * list and switches between available mode, with header and confirm button, and unavailable mode.
 * The selection lives in each Coupon's selected flag, which the item click handler writes and the
 * confirm handler reads.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.Coupon;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ui.fragment.BaseFragment;
import app.ui.adapter.CouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectFragment extends BaseFragment {
    /**
     * activityType is compared with STATE_AVAILABLE; any other value, null included, is shown in
     * unavailable mode.
     */
    public final static String STATE_AVAILABLE = "1";
    public final static String STATE_UNAVAILABLE = "0";
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTop)
    public TextView tvTop;
    @BindView(R.id.btnSure)
    public TextView btnSure;
    /**
     * initView replaces this empty list with the argument list, and the adapter is built from
     * whatever list holds when initRecyclerView runs.
     */
    public List<Coupon> list = new ArrayList<>();
    public int page = 1;
    public CouponAdapter adapter;
    /**
     * A value of 0 selects the first pair of label and tip texts; any other value selects the
     * second.
     */
    public int couponType;
    public String activityType;
    public String activityId;
    public String couponName;
    public String couponTip;
    public SelectListener selectListener;

    /**
     * The list is cast to ArrayList to store it as parcelables, so callers must pass an ArrayList
     * of parcelable coupons; couponType is stored under "activity_data".
     */
    public static CouponSelectFragment newInstance(String activityType, int couponType, List<Coupon> list, String activityId) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        args.putString("activity_id", activityId);
        args.putInt("activity_data", couponType);
        args.putParcelableArrayList("list", (ArrayList) list);
        CouponSelectFragment fragment = new CouponSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        initRecyclerView();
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
        return R.layout.layout_coupon_select;
    }

    @Override
    public void initView(View view, Bundle bundle) {

        activityType = getArguments().getString("activity_type");
        activityId = getArguments().getString("activity_id");
        // A missing coupon type defaults to 0.
        couponType = getArguments().getInt("activity_data", 0);

        list = getArguments().getParcelableArrayList("list");

        btnSure.setOnClickListener(this);

        if (couponType == 0) {
            couponName = "优惠券";
            couponTip = "已选中优惠推荐，使用优惠券1张，共抵扣";
        } else {
            couponName = "加价券";
            couponTip = "已选中使用回收券1张，获得平台奖励";
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.btnSure:
                // The first selected coupon is reported, and the return skips the null call below;
                // with no selection the listener receives null.
                for (Coupon mDatum : list) {
                    if (mDatum.isSelected()) {

                        if (selectListener != null){
                            selectListener.onSelect(mDatum);
                        }

                        return;
                    }
                }
                if (selectListener != null) {
                    selectListener.onSelect(null);
                }

                break;
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new CouponAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                Coupon item = (Coupon) adapter.getItem(position);
                // Tapping the selected coupon clears every selection and resets the header to the
                // prompt; tapping another coupon selects only it. For example, with A selected,
                // tapping C unselects A and selects C, and tapping C again leaves nothing
                // selected.
                if (item.isSelected()) {
                    for (Coupon mDatum : list) {
                        mDatum.setSelected(false);
                    }
                    tvTop.setText(new SpanUtils()
                            .append("请选择" + couponName)
                            .setForegroundColor(ColorUtils.getColor(R.color.color_333))
                            .create());
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelected(true);
                            // The header shows the tip text followed by the chosen coupon's value
                            // in the price color.
                            tvTop.setText(new SpanUtils()
                                    .append(couponTip)
                                    .setForegroundColor(ColorUtils.getColor(R.color.color_333))
                                    .append(getResString(R.string.text_rmb) + list.get(i).getValue() + "元")
                                    .setForegroundColor(ColorUtils.getColor(R.color.color_price_red))
                                    .create());
                        } else {
                            list.get(i).setSelected(false);
                        }
                    }
                }
                // A full refresh is used because up to two rows change state on each tap.
                CouponSelectFragment.this.adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@androidx.annotation.NonNull BaseQuickAdapter adapter, @androidx.annotation.NonNull View view, int position) {
                Coupon coupon = (Coupon) adapter.getItem(position);
            }
        });


        // The empty view text names the coupon kind and depends on the mode chosen below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView tv = view.findViewById(R.id.tv_status_empty_content);
        ImageView view1 = view.findViewById(R.id.iv_status_empty_img);

        adapter.setSelected(true);
        // Only available mode shows the header and confirm button, so only there can a choice be
        // sent to the listener.
        if (STATE_AVAILABLE.equals(activityType)) {
            tvTop.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.VISIBLE);
            adapter.setAvailable(true);
            tv.setText("暂无可用" + couponName + "～");
        } else {
            tvTop.setVisibility(View.GONE);
            btnSure.setVisibility(View.GONE);
            adapter.setAvailable(false);
            tv.setText("暂无不可用" + couponName + "～");
        }

        adapter.setEmptyView(view);

    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more is turned off, so only pull-to-refresh reaches the listeners below.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        // Both listeners call loadData; refresh also resets paging and ends the refresh header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
                // loadData returns at once, so the header can be closed right after it.
                finishRefreshing();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        // Nothing to load: the coupons are passed in through the arguments.
    }

    private void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * With the event bus on, handleEvent receives messages; the two codes below reset paging and
     * call loadData.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg eventMsg) {
        super.handleEvent(eventMsg);
        switch (eventMsg.getCode()) {
            case 4387:
            case 4388:
                page = 1;
                loadData();
                break;
        }
    }


    /**
     * onSelect gets the chosen coupon, or null when none is selected at confirm time.
     */
    public interface SelectListener {
        void onSelect(Coupon coupon);
    }

    /**
     * Returns this so the listener can be chained onto newInstance.
     */
    public CouponSelectFragment setOnSelectClickListener(SelectListener onSelectClickListener) {
        this.selectListener = onSelectClickListener;
        return this;
    }
}
