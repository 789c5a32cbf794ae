/*
 * Shows the logged-in user's shopping cart as groups of items, an expired-items list and a
 * two-column recommendation grid, and keeps them in step with the server. Each action that changes
 * the cart (toggling an item, a group or all items, changing a quantity, deleting) sends a request
 * and, on success, reloads the whole cart through requestCartList. That reload refills cartBeans
 * and timeOutItems, updates the count, title and total, then recomputes the select-all indicator.
 * The adapters are built once in initAdapters around the shared lists, so every later update
 * mutates those lists in place and notifies. Checked state is read from each item's "1"/"0"
 * string, and editMode decides which bottom bar is visible.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.CartBean;
import com.dc.drink.model.CartItem;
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

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.ApiUrls;
import app.api.BaseJsonCallback;
import app.ui.adapter.CartAdapter;
import app.ui.adapter.CartAdapter2;
import app.ui.adapter.MallListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CartActivity extends BaseTitleActivity {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnBuy)
    public TextView btnBuy;
    @BindView(R.id.btnAll)
    public LinearLayout btnAll;
    @BindView(R.id.tvAll)
    public TextView tvAll;
    @BindView(R.id.ivCheckAll)
    public ImageView ivCheckAll;
    @BindView(R.id.layoutBuy)
    public LinearLayout layoutBuy;
    @BindView(R.id.btnFav)
    public TextView btnFav;
    @BindView(R.id.btnDelete)
    public TextView btnDelete;
    @BindView(R.id.layoutEdit)
    public LinearLayout layoutEdit;
    @BindView(R.id.tvTimeOut)
    public TextView tvTimeOut;
    @BindView(R.id.tvClear)
    public TextView tvClear;
    @BindView(R.id.recyclerTimeOut)
    public RecyclerView recyclerTimeOut;
    @BindView(R.id.layoutTimeOut)
    public LinearLayout layoutTimeOut;
    @BindView(R.id.recyclerLike)
    public RecyclerView recyclerViewLike;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvPriceTotal)
    public TextView tvPriceTotal;
    /**
     * Reset to 1 only by pull-to-refresh and never advanced in this class. While it is 1, each
     * cart response replaces cartBeans rather than appending to it.
     */
    public int page = 1;
    public CartAdapter cartAdapter;
    /**
     * Backing list owned by cartAdapter. It is cleared and refilled in place so the adapter keeps
     * the same reference. The select-all, delete and checkout scans walk it group by group.
     */
    public List<CartBean> cartBeans = new ArrayList<>();
    /**
     * Expired items from the response's expire_list, shown by timeOutAdapter and used as the id
     * source for the clear action.
     */
    public List<CartItem> timeOutItems = new ArrayList<>();
    public CartAdapter2 timeOutAdapter;
    /**
     * Recommendations shown in the grid, replaced as a whole by requestLikeList.
     */
    public List<Mall> likeList = new ArrayList<>();
    public MallListAdapter likeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefreshLayout();
        initAdapters();
    }

    /**
     * Snapshot of isAllChecked taken just before a select-all request. The on-screen indicator is
     * recomputed separately in refreshCheckAllUi.
     */
    public boolean checkAll = false;
    /**
     * When true, the edit bar (favourite and delete) replaces the buy bar. It is toggled from the
     * title's right button.
     */
    public boolean editMode = false;//是否编辑模式
    /**
     * Placeholder until requestTotalPrice stores the server's price_total here.
     */
    public String totalPrice = "- -";

    @Override
    public void initData() {
        setRightTextWithStyle("编辑", 14, ColorUtils.getColor(R.color.color_333));
        setTitleText("购物车");
        // The cart and recommendations are requested only when UserSession reports a logged-in
        // user. Otherwise a toast is shown and the screen closes without loading anything.
        if (UserSession.ensureLoggedInQuiet(true)) {
            requestCartList();
            requestLikeList();
        } else {
            showToast(getStr(R.string.text_no_login));
            finish();
        }
    }


    @Override
    public void onRightClickHandled(View view) {
        super.onRightClickHandled(view);

        // Ignored while the cart has no groups, so edit mode can only be entered with at least one
        // group loaded. Each click flips editMode, swaps the two bottom bars and relabels the
        // button between edit and done.
        if (cartBeans.size() == 0) {
            return;
        }
        if (editMode) {
            editMode = false;
            layoutEdit.setVisibility(View.GONE);
            layoutBuy.setVisibility(View.VISIBLE);
            setRightText("编辑");
        } else {
            editMode = true;
            layoutEdit.setVisibility(View.VISIBLE);
            layoutBuy.setVisibility(View.GONE);
            setRightText("完成");
        }
    }

    /**
     * Wires the three lists to their RecyclerViews. The adapters hold the field lists directly,
     * which is why later updates clear and refill those lists instead of assigning new ones.
     */
    private void initAdapters() {
        //购物车
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Item animations are turned off. Every list here is refreshed with notifyDataSetChanged
        // after each request.
        recyclerView.setItemAnimator(null);
        cartAdapter = new CartAdapter(cartBeans);
        recyclerView.setAdapter(cartAdapter);
        cartAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CartBean cartBean = (CartBean) adapter.getItem(position);
            }
        });
        // Only the group checkbox (ivShopCheck) is handled. It joins every shopping_id in the
        // group with commas and passes the group's current checked value, which requestSetChecked
        // inverts. For example, items 7 and 9 give "7,9,", which is trimmed to "7,9".
        cartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CartBean cartBean = (CartBean) adapter.getItem(position);
                if (view.getId() == R.id.ivShopCheck) {
                    //这个组
                    String ids = "";
                    for (CartItem cartItem : cartBean.getList()) {
                        ids += cartItem.getShopping_id() + ",";
                    }
                    // An empty group produces an empty string, so no request is sent.
                    if (!TextUtils.isEmpty(ids)) {
                        if (ids.endsWith(",")) {
                            ids = ids.substring(0, ids.length() - 1);
                        }
                        requestSetChecked(ids, cartBean.getChecked());
                    }
                }
            }
        });
        cartAdapter.setItemCheckListener(new CartAdapter.ItemCheckListener() {
            @Override
            public void onItemCheck(CartItem cartItem) {
                requestToggleItem(cartItem);
            }
        });

        // The changed line is found by group and child position, and an out-of-range child
        // position is ignored. The request carries the count held by the item object at that
        // moment, not the num argument, and identifies the line by goods_id.
        cartAdapter.setCarGoodsAddListener(new CartAdapter.CarGoodsAddListener() {
            @Override
            public void onCarGoodsAdd(int groupPostion, int childPostion, int num) {
                CartBean cartBean = cartAdapter.getItem(groupPostion);
                if (cartBean != null) {
                    if (cartBean.getList() != null && cartBean.getList().size()>childPostion){
                        CartItem cartItem = cartBean.getList().get(childPostion);
                        requestUpdateNum(cartItem.getGoods_id(),cartItem.getNum());
                    }
                }
            }
        });
        // Shown in place of the cart list whenever cartBeans is empty.
        cartAdapter.setEmptyView(getEmptyView(recyclerView, "", R.mipmap.error_empty_cart));
        //失效宝贝
        recyclerTimeOut.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerTimeOut.setItemAnimator(null);
        timeOutAdapter = new CartAdapter2(timeOutItems);
        recyclerTimeOut.setAdapter(timeOutAdapter);
        timeOutAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

            }
        });
        //猜你喜欢
        int spacing = SizeUtils.dp2px(10);
        recyclerViewLike.setPadding(spacing, 0, spacing, 0);

        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewLike.setLayoutManager(gridLayoutManager);
        recyclerViewLike.setItemAnimator(null);
        likeAdapter = new MallListAdapter(likeList);
        recyclerViewLike.setAdapter(likeAdapter);
        // Tapping a recommendation opens its detail screen with the Mall object from that
        // position.
        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, mall);


            }
        });
    }

    /**
     * Sends the opposite of the item's flag for its single shopping_id: "1" becomes 0, and any
     * other value becomes 1. The third argument is 0 here, whereas requestCheckAll passes a null
     * id with 1.
     */
    private void requestToggleItem(CartItem cartItem) {
        String id = cartItem.getShopping_id();
        int checked = 0;
        if ("1".equals(cartItem.getChecked())) {
            checked = 0;
        } else {
            checked = 1;
        }
        ApiRequests.setCartItemChecked(id, checked, 0, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String result) {
                // Flips the local flag and redraws at once, so the checkbox changes before the
                // reload arrives. requestCartList then replaces the item objects with the server's
                // copies.
                cartItem.setChecked("1".equals(cartItem.getChecked()) ? "0" : "1");
                cartAdapter.notifyDataSetChanged();
                requestCartList();

            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * On success the cart is reloaded, so the count and total come from the server. On failure the
     * server message is shown as a toast.
     */
    private void requestUpdateNum(String goodsId, int num) {
        ApiRequests.updateCartQuantity(goodsId, num, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                requestCartList();
            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
                showToast(ex.message);
            }

        });
    }

    /**
     * 切换全选
     */
    private void requestCheckAll() {
        // Decides the direction from the local items. If every item is checked it sends 0 to
        // uncheck all, otherwise it sends 1. For example, one unchecked item among five sends 1.
        // The id is null and the last argument is 1.
        int checked = 0;
        checkAll = isAllChecked();
        if (checkAll) {
            checked = 0;
        } else {
            checked = 1;
        }
        ApiRequests.setCartItemChecked(null, checked, 1, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String result) {
                requestCartList();

            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
                showToast(ex.message);
            }

        });
    }

    /**
     * Returns false at the first item whose flag is exactly "0", so any other value counts as
     * checked. With no groups, or only empty groups, it returns true.
     */
    private boolean isAllChecked() {
        for (CartBean cartBean : cartBeans) {
            for (CartItem cartItem : cartBean.getList()) {
                if ("0".equals(cartItem.getChecked())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The label text is the same in both branches. Only the selected state of ivCheckAll shows
     * whether every item is checked.
     */
    private void refreshCheckAllUi() {
        if (isAllChecked()) {
            tvAll.setText("全选");
            ivCheckAll.setSelected(true);
        } else {
            tvAll.setText("全选");
            ivCheckAll.setSelected(false);
        }
    }

    /**
     * Sends createDirectOrder with an empty id string and, when the status succeeds, writes
     * price_total into totalPrice and the total label. On a request error it shows the message and
     * closes the screen.
     */
    private void requestTotalPrice() {
        String ids = "";
        ApiRequests.createDirectOrder(ids, 1, "", "", new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String price_old_total = object.optString("price_old_total");
                        totalPrice = object.optString("price_total");
                        String yunfei = object.optString("yunfei");
                        tvPriceTotal.setText("共计¥" + totalPrice);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
                showToast(ex.message);
                finish();
            }

        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more is disabled, so the refresh header is the usual trigger. A refresh resets page
        // to 1 so the next response replaces the cart.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestCartList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestCartList();
            }
        });
    }

    /**
     * The single reload point, used after every change and on later resumes. A successful status
     * updates the count and title, the total price, the expired-items section and cartBeans, then
     * notifies the adapter.
     */
    private void requestCartList() {
        ApiRequests.getWineSpec("", new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String result) {
                // Called before parsing, so the pull indicator stops even if the code below
                // throws.
                finishRefreshing();
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        int count = object.optInt("count");
                        tvCount.setText("共计" + count + "件藏品");
                        setTitleText("购物车(" + count + ")");
                        List<CartBean> cartBeanList = GsonUtils.jsonToArrayList(object.optString("list"), CartBean.class);
                        List<CartItem> itemList = GsonUtils.jsonToArrayList(object.optString("expire_list"), CartItem.class);
                        String total_price = object.optString("total_price");
                        tvPriceTotal.setText("共计¥" + total_price);
                        // When expire_list is empty the section is only hidden, and timeOutItems
                        // keeps its previous entries.
                        if (itemList.size() > 0) {
                            layoutTimeOut.setVisibility(View.VISIBLE);
                            timeOutItems.clear();
                            timeOutItems.addAll(itemList);
                            timeOutAdapter.notifyDataSetChanged();
                        } else {
                            layoutTimeOut.setVisibility(View.GONE);
                        }
                        if (page == 1) {
                            cartBeans.clear();
                        }
                        cartBeans.addAll(cartBeanList);
                        if (cartAdapter != null)
                            cartAdapter.notifyDataSetChanged();
                        // These early returns skip refreshCheckAllUi. With an empty cart, the
                        // select-all indicator keeps whatever state it last had.
                        if (cartBeans.size() == 0) {
                            return;
                        }
                        // Reachable only when page is not 1 and earlier rows remain. An empty page
                        // then marks the end of load-more.
                        if (cartBeanList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also reached after a failed status or a parse exception. The indicator is then
                // recomputed from whatever cartBeans already holds.
                refreshCheckAllUi();
            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
                finishRefreshing();
                showToast(ex.message);
            }

        });
    }

    /**
     * ids is a comma-joined list of shopping_ids, or null together with delAll 1 when the whole
     * cart is removed. A success reloads the cart.
     */
    private void requestDeleteItems(String ids, int delAll) {
        ApiRequests.removeFromCart(ids, delAll, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                requestCartList();
            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
                showToast(ex.message);
            }

        });

    }

    private void requestSetChecked(String goodsIds, String checked) {
        // Sends 1 unless checked is exactly "1", so a checked group is unchecked and anything else
        // is checked. Callers pass shopping_ids.
        ApiRequests.setCartItemChecked(goodsIds, !"1".equals(checked) ? 1 : 0, 0, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String result) {
                requestCartList();
            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Loads the first page of 10 recommendations and replaces likeList. Failures are only logged,
     * which leaves the grid as it was.
     */
    private void requestLikeList() {
        ApiRequests.getRankingByType(ApiUrls.GOODS_LIKE_LIST, 1, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Mall> malls = GsonUtils.jsonToArrayList(object.optString("list"), Mall.class);
                        likeList.clear();
                        likeList.addAll(malls);
                        likeAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
            }

        });
    }

    /**
     * Ends whichever indicator is active. The two states are checked separately, so a call with
     * neither running does nothing.
     */
    private void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.btnBuy, R.id.btnAll, R.id.btnDelete, R.id.tvClear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                // Collects the shopping_ids of checked items across all groups. If none are
                // checked, nothing happens. For example, checked ids 3 and 8 give "3,8".
                String ids = "";
                for (CartBean cartBean : cartBeans) {
                    for (CartItem cartItem : cartBean.getList()) {
                        if ("1".equals(cartItem.getChecked())) {
                            ids += cartItem.getShopping_id() + ",";

                        }

                    }
                }
                if (!TextUtils.isEmpty(ids)) {
                    if (ids.endsWith(",")) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    // Copied into a local variable that is never reassigned, because the anonymous
                    // listener below can only capture effectively final locals.
                    String finalIds = ids;
                    new AppDialog(mContext, "删除所选商品？", "", new AppDialog.OnSureListener() {
                        @Override
                        public void onSuer() {
                            // Re-evaluated when the user confirms. If every item is checked, the
                            // whole cart is removed with delAll 1. Otherwise only the ids gathered
                            // above are sent.
                            if (isAllChecked()) {
                                requestDeleteItems(null, 1);
                            } else {
                                requestDeleteItems(finalIds, 0);
                            }
                        }
                    }).setSureTextColor(R.color.home_tab_red).showDoubleButtons();
                }

                break;
            case R.id.btnBuy://结算
            {

                // Checkout goes ahead only when at least one item is checked. Otherwise a toast
                // reports that nothing is selected.
                String ids2 = "";
                for (CartBean cartBean : cartBeans) {
                    for (CartItem cartItem : cartBean.getList()) {
                        if ("1".equals(cartItem.getChecked())) {
                            ids2 += cartItem.getGoods_id() + ",";
                        }

                    }
                }
                if (!TextUtils.isEmpty(ids2)) {
                    if (ids2.endsWith(",")) {
                        ids2 = ids2.substring(0, ids2.length() - 1);
                    }
                    startActivity(CreateOrderActivity.newIntentWithNum(mContext, null, 1));

                } else {
                    showToast("没有任何商品");
                }

            }

            break;
            case R.id.btnAll:
                // Ignored on an empty cart, where isAllChecked would return true and trigger an
                // uncheck-all request.
                if (cartBeans.size() > 0) {
                    requestCheckAll();
                }
                break;
            case R.id.tvClear:
                // Joins the shopping_ids of every expired item and cuts the trailing comma from
                // the builder. The ids are sent with delAll 0, and a success reloads the cart.
                StringBuilder builder = new StringBuilder();
                for (CartItem cartItem : timeOutItems) {
                    builder.append(cartItem.getShopping_id());
                    builder.append(",");
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    String delIds = builder.toString();
                    if (delIds.endsWith(",")) {
                        delIds = builder.substring(0, builder.length() - 1);
                    }
                    requestDeleteItems(delIds, 0);
                }
                break;
        }
    }


    /**
     * Skips the reload on the first onResume, since initData already requested the cart. Every
     * later resume, such as returning from another screen, refreshes it.
     */
    public boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            //刷新
            requestCartList();
        }

    }
}
