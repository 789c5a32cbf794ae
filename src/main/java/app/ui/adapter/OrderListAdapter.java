/*
 * Binds each Order to one row of an order list: the order number, item count, total, a status text
 * whose colour and wording depend on the order's kind and status, a set of action buttons of which
 * only some are shown, and a nested list of the order's goods. convert picks one of three bind
 * methods from order_type and status. Each bind method sets the visibility of every action button
 * and the status text, then either cancels the order's countdown or starts one. Countdowns are
 * kept in countDownTimers under the order id, so startCountdown and cancelCountdown for one id act
 * on the same timer across rebinds. A running timer writes to the status TextView only while that
 * view's tag is the same Order object, writes the remaining seconds back into the Order, and on
 * finish posts an event through EventBusUtil.
 */
package app.ui.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.Order;
import com.dc.drink.model.StatusBean;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.jiuchengjiu.R;

import java.util.HashMap;
import java.util.List;

/**
 * Every row uses one item layout, and RecyclerView recycles holders between orders. Each bind must
 * therefore reset every view it touches, which is why each status branch below sets all fourteen
 * action buttons rather than only the ones it shows.
 */
public class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    // Running payment countdowns, keyed by order id
    public HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();

    /**
     * The list passed in becomes the adapter's data, and R.layout.item_order_list is inflated for
     * every row.
     */
    public OrderListAdapter(@Nullable List<Order> data) {
        super(R.layout.item_order_list, data);
        // Registers the fourteen action buttons so taps on them reach the adapter's child-click
        // listener, which receives the position and the tapped view id. The bind methods only show
        // or hide these buttons; they attach no click handling of their own.
        addChildClickViewIds(R.id.btnKefu, R.id.btnRefund, R.id.btnCancel, R.id.btnKaiPiao,
                R.id.btnTXFH, R.id.btnChangeAddress, R.id.btnPay, R.id.btnDelete, R.id.btnSeeLocation,
                R.id.btnSure, R.id.btnShouHou, R.id.btnActStatus, R.id.btnResell, R.id.btnBuyAgain);
    }

    /**
     * Runs on every bind, including when a recycled holder is rebound to a different Order. Every
     * view written here or in the bind methods must be written on every path, or the previous
     * order's state stays visible.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, Order item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // The current Order is tagged on tvStatus on every bind. This is how an older timer
        // detects that the view now shows another order: its tick compares the tag by reference
        // and stops writing once the tag is a different object.
        holder.getView(R.id.tvStatus).setTag(item);
        // The count and price strings are built by concatenation, printing getTotal_num and
        // getPrice_total as returned with fixed text around them.
        holder.setText(R.id.tvOrderId, item.getOrder_id())
                .setText(R.id.tvCount, "共" + item.getTotal_num() + "件藏品")
                .setText(R.id.tvPrice, "¥" + item.getPrice_total());

        // Only two combinations get special bindings: order_type 1 with status 1 goes to the group
        // binding, and order_type 2 with status 1 goes to the blind binding. Every other pair
        // falls to bindNormalStatus, which switches on status again; for example, order_type 2
        // with status 3 is bound exactly like an ordinary status-3 order.
        switch (item.getOrder_type()) {
            case 1:
                switch (item.getStatus()) {
                    case 1:
                        bindGroupStatus(item, holder);
                        break;
                    default:
                        bindNormalStatus(item, holder);
                        break;
                }
                break;
            case 2:
                switch (item.getStatus()) {
                    case 1:
                        bindBlindStatus(item, holder);
                        break;
                    default:
                        bindNormalStatus(item, holder);
                        break;
                }
                break;
            // Any other order_type value is bound by its status alone.
            default:
                bindNormalStatus(item, holder);
                break;
        }

        // A new LinearLayoutManager and a new OrderMallAdapter are created on each bind. As a
        // result, the nested list shows this item's goods_list rather than the list left by the
        // holder's previous order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, the nested list runs no add or change animations when its adapter
        // is replaced on rebind.
        recyclerView.setItemAnimator(null);
        OrderMallAdapter mAdapter = new OrderMallAdapter(item.getGoods_list());
        recyclerView.setAdapter(mAdapter);
        // Tapping any goods row opens the detail of the whole outer order, not of the tapped
        // goods. The lambda captures item, the Order of this particular bind.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ActivityJumpUtils.toOrderDetail(getContext(), item);
        });
    }

    /**
     * Binds order_type 2 / status 1 rows from blind_info's blind_status and uses a different
     * amount label than the other two bindings. States 0 and 2 can start a countdown from
     * time_expire. States 1, 3, 4 and 5 show fixed text and cancel any timer. Any other value
     * hides every button and blanks the status.
     */
    private void bindBlindStatus(Order item, BaseViewHolder holder) {
        TextView tvStatus = holder.getView(R.id.tvStatus);
        TextView btnActStatus = holder.getView(R.id.btnActStatus);
        holder.setText(R.id.textView4, "支付：");
        StatusBean info = item.getBlind_info();
        // When blind_info is null, only the amount label is set. Button visibility, status text
        // and colour keep whatever the holder showed before.
        if (info != null) {
            switch (info.getBlind_status()) {
                case 0:
                    // Customer service, cancel and the action button are shown; all other buttons
                    // are hidden.
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, false)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    // A zero or negative time_expire leaves nothing to count, so any timer for
                    // this order is stopped and the static label is shown. A positive value is in
                    // seconds; for example, 90 starts a 90,000 ms timer.
                    if (item.getTime_expire() <= 0) {
                        cancelCountdown(item);
                        tvStatus.setText("待支付");
                    } else {
                        // The tag is set before the timer starts. The first tick arrives through
                        // the timer's Handler after startCountdown returns, finds tag == order,
                        // and writes the text; until then the view shows whatever text it had.
                        tvStatus.setTag(item);
                        startCountdown(item, tvStatus, item.getTime_expire());
                    }
                    // The action button's text and background are set after the countdown branch,
                    // so they apply whichever way that branch went.
                    btnActStatus.setText("去付款");
                    btnActStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                    break;
                case 1:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    // This cancel stops a timer left over from when this order was in a payable
                    // state, so its ticks cannot overwrite the fixed label set below.
                    cancelCountdown(item);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    tvStatus.setText("盲盒活动");
                    btnActStatus.setText("已付定金");
                    btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                    break;
                // The second payable state is laid out like state 0 but without the cancel button,
                // with its own label and button text, and still counts down from time_expire.
                case 2:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    // As in state 0, zero or less skips the timer and shows the static label for
                    // this state.
                    if (item.getTime_expire() <= 0) {
                        cancelCountdown(item);
                        tvStatus.setText("待付尾款");
                    } else {
                        tvStatus.setTag(item);
                        startCountdown(item, tvStatus, item.getTime_expire());
                    }
                    btnActStatus.setText("去付尾款");
                    btnActStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                    break;
                case 3:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    cancelCountdown(item);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    tvStatus.setText("盲盒活动");
                    btnActStatus.setText("已付尾款");
                    btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                    break;
                // States 1, 3, 4 and 5 share one button layout and differ only in status text,
                // colour and the action button's text and background.
                case 4:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    cancelCountdown(item);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    tvStatus.setText("已开奖");
                    btnActStatus.setText("未中奖");
                    btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                    break;
                case 5:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    cancelCountdown(item);
                    // Among the blind states, only state 5 uses color_status_red for the status
                    // text; the others use the theme colour.
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_red));
                    tvStatus.setText("拼团失败");
                    btnActStatus.setText("退款详情");
                    btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                    break;
                // The default case hides all fourteen buttons, including customer service and the
                // action button, and clears the status text so no earlier text stays on a recycled
                // row.
                default:
                    holder.setGone(R.id.btnKefu, true)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, true)
                            .setGone(R.id.btnBuyAgain, true);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999));
                    cancelCountdown(item);
                    tvStatus.setText("");
                    break;
            }
        }
    }

    /**
     * Binds order_type 1 / status 1 rows from group_info's group_status, following the same shape
     * as bindBlindStatus. The one payable state, 0, counts down from getCountdown() instead of
     * time_expire, and no other state here starts a timer.
     */
    private void bindGroupStatus(Order item, BaseViewHolder holder) {
        TextView tvStatus = holder.getView(R.id.tvStatus);
        TextView btnActStatus = holder.getView(R.id.btnActStatus);
        holder.setText(R.id.textView4, "实付：");
        StatusBean info = item.getGroup_info();
        // As in the blind binding, a null group_info leaves everything except the amount label as
        // the previous bind set it.
        if (info != null) {
            switch (info.getGroup_status()) {
                case 0:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, false)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    // Zero or negative shows the static label with the timer cancelled. A positive
                    // value is passed as seconds; for example, 3724 yields a first tick showing
                    // hour, minute and second fields.
                    if (item.getCountdown() <= 0) {
                        cancelCountdown(item);
                        tvStatus.setText("待支付");
                    } else {
                        tvStatus.setTag(item);
                        startCountdown(item, tvStatus, item.getCountdown());
                    }
                    btnActStatus.setText("去付款");
                    btnActStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                    break;
                case 1:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    cancelCountdown(item);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    tvStatus.setText("千人拼团活动");
                    btnActStatus.setText("已拼团");
                    btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                    break;
                // State 2 keeps the shape_nodata_btn background also used by the payable state,
                // while states 1, 4 and 5 use shape_btn_99_5dp.
                case 2:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    cancelCountdown(item);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    tvStatus.setText("拼团成功");
                    btnActStatus.setText("等待开奖");
                    btnActStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                    break;
                case 3:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    cancelCountdown(item);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    tvStatus.setText("已开奖");
                    btnActStatus.setText("立即领奖");
                    // State 3 is the only group state whose action button gets
                    // shape_btn_bg_red_5dp.
                    btnActStatus.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
                    break;
                case 4:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    // States 3 and 4 share the same status text and differ only in the action
                    // button's text and background.
                    cancelCountdown(item);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                    tvStatus.setText("已开奖");
                    btnActStatus.setText("未中奖");
                    btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                    break;
                case 5:
                    holder.setGone(R.id.btnKefu, false)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, false)
                            .setGone(R.id.btnBuyAgain, true);
                    cancelCountdown(item);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_red));
                    tvStatus.setText("拼团失败");
                    btnActStatus.setText("退款详情");
                    btnActStatus.setBackgroundResource(R.drawable.shape_btn_99_5dp);
                    break;
                // Unknown group_status values hide every button and clear the status, the same as
                // the blind default.
                default:
                    holder.setGone(R.id.btnKefu, true)
                            .setGone(R.id.btnRefund, true)
                            .setGone(R.id.btnCancel, true)
                            .setGone(R.id.btnKaiPiao, true)
                            .setGone(R.id.btnTXFH, true)
                            .setGone(R.id.btnChangeAddress, true)
                            .setGone(R.id.btnPay, true)
                            .setGone(R.id.btnDelete, true)
                            .setGone(R.id.btnSeeLocation, true)
                            .setGone(R.id.btnSure, true)
                            .setGone(R.id.btnShouHou, true)
                            .setGone(R.id.btnResell, true)
                            .setGone(R.id.btnActStatus, true)
                            .setGone(R.id.btnBuyAgain, true);
                    tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999));
                    cancelCountdown(item);
                    tvStatus.setText("");
                    break;
            }
        }
    }

    /**
     * Binds every order not routed to the group or blind binding, switching on status alone. Each
     * branch here hides btnActStatus, so these rows act only through the named buttons. Among
     * these branches, only status 1 can run a countdown.
     */
    private void bindNormalStatus(Order item, BaseViewHolder holder) {
        TextView tvStatus = holder.getView(R.id.tvStatus);
        // The default label is set first so that status 0 can replace it further down.
        holder.setText(R.id.textView4, "实付：");

        switch (item.getStatus()) {
            case 0:
                // Status 0 offers only delete and buy-again, with grey status text.
                holder.setGone(R.id.btnKefu, true)
                        .setGone(R.id.btnRefund, true)
                        .setGone(R.id.btnCancel, true)
                        .setGone(R.id.btnKaiPiao, true)
                        .setGone(R.id.btnTXFH, true)
                        .setGone(R.id.btnChangeAddress, true)
                        .setGone(R.id.btnPay, true)
                        .setGone(R.id.btnDelete, false)
                        .setGone(R.id.btnSeeLocation, true)
                        .setGone(R.id.btnSure, true)
                        .setGone(R.id.btnShouHou, true)
                        .setGone(R.id.btnResell, true)
                        .setGone(R.id.btnActStatus, true)
                        .setGone(R.id.btnBuyAgain, false);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999));
                cancelCountdown(item);
                tvStatus.setText("交易关闭");
                // This overrides the label set at the top of the method, so it must stay after
                // that call.
                holder.setText(R.id.textView4, "应付款：");
                break;
            case 1:
                // Status 1 shows cancel, change address and pay; it is the only normal state that
                // may count down.
                holder.setGone(R.id.btnKefu, true)
                        .setGone(R.id.btnRefund, true)
                        .setGone(R.id.btnCancel, false)
                        .setGone(R.id.btnKaiPiao, true)
                        .setGone(R.id.btnTXFH, true)
                        .setGone(R.id.btnChangeAddress, false)
                        .setGone(R.id.btnPay, false)
                        .setGone(R.id.btnDelete, true)
                        .setGone(R.id.btnSeeLocation, true)
                        .setGone(R.id.btnSure, true)
                        .setGone(R.id.btnShouHou, true)
                        .setGone(R.id.btnActStatus, true)
                        .setGone(R.id.btnResell, true)
                        .setGone(R.id.btnBuyAgain, true);
                // Among the normal states, color_price_red is used only here.
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_price_red));
                // Counts down from time_expire like the blind payable states. A value of 0 or -5
                // cancels any timer and shows the static label instead.
                if (item.getTime_expire() <= 0) {
                    cancelCountdown(item);
                    tvStatus.setText("待支付");
                } else {
                    tvStatus.setTag(item);
                    startCountdown(item, tvStatus, item.getTime_expire());
                }
                break;
            case 2:
                // Status 2 offers btnTXFH and change address, with the timer cancelled because the
                // order has left the payable state.
                holder.setGone(R.id.btnKefu, true)
                        .setGone(R.id.btnRefund, true)
                        .setGone(R.id.btnCancel, true)
                        .setGone(R.id.btnKaiPiao, true)
                        .setGone(R.id.btnTXFH, false)
                        .setGone(R.id.btnChangeAddress, false)
                        .setGone(R.id.btnPay, true)
                        .setGone(R.id.btnActStatus, true)
                        .setGone(R.id.btnDelete, true)
                        .setGone(R.id.btnSeeLocation, true)
                        .setGone(R.id.btnSure, true)
                        .setGone(R.id.btnShouHou, true)
                        .setGone(R.id.btnResell, true)
                        .setGone(R.id.btnBuyAgain, true);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                cancelCountdown(item);
                tvStatus.setText("买家已付款");
                break;
            case 3:
                // Status 3 offers only btnSure.
                holder.setGone(R.id.btnKefu, true)
                        .setGone(R.id.btnRefund, true)
                        .setGone(R.id.btnCancel, true)
                        .setGone(R.id.btnKaiPiao, true)
                        .setGone(R.id.btnTXFH, true)
                        .setGone(R.id.btnChangeAddress, true)
                        .setGone(R.id.btnPay, true)
                        .setGone(R.id.btnDelete, true)
                        .setGone(R.id.btnSeeLocation, true)
                        .setGone(R.id.btnSure, false)
                        .setGone(R.id.btnShouHou, true)
                        .setGone(R.id.btnResell, true)
                        .setGone(R.id.btnActStatus, true)
                        .setGone(R.id.btnBuyAgain, true);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                cancelCountdown(item);
                tvStatus.setText("已发货");
                break;
            case 4:
                // Status 4 offers only btnResell.
                holder.setGone(R.id.btnKefu, true)
                        .setGone(R.id.btnRefund, true)
                        .setGone(R.id.btnCancel, true)
                        .setGone(R.id.btnKaiPiao, true)
                        .setGone(R.id.btnTXFH, true)
                        .setGone(R.id.btnChangeAddress, true)
                        .setGone(R.id.btnPay, true)
                        .setGone(R.id.btnDelete, true)
                        .setGone(R.id.btnSeeLocation, true)
                        .setGone(R.id.btnSure, true)
                        .setGone(R.id.btnShouHou, true)
                        .setGone(R.id.btnResell, false)
                        .setGone(R.id.btnActStatus, true)
                        .setGone(R.id.btnBuyAgain, true);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                cancelCountdown(item);
                tvStatus.setText("交易成功");
                break;
            // Statuses outside 0 to 4 hide every button and clear the status text.
            default:
                holder.setGone(R.id.btnKefu, true)
                        .setGone(R.id.btnRefund, true)
                        .setGone(R.id.btnCancel, true)
                        .setGone(R.id.btnKaiPiao, true)
                        .setGone(R.id.btnTXFH, true)
                        .setGone(R.id.btnChangeAddress, true)
                        .setGone(R.id.btnPay, true)
                        .setGone(R.id.btnDelete, true)
                        .setGone(R.id.btnSeeLocation, true)
                        .setGone(R.id.btnSure, true)
                        .setGone(R.id.btnShouHou, true)
                        .setGone(R.id.btnResell, true)
                        .setGone(R.id.btnActStatus, true)
                        .setGone(R.id.btnBuyAgain, true);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999));
                cancelCountdown(item);
                tvStatus.setText("");
                break;
        }
    }

    /**
     * Stops the timer stored for this order id, if any; for an id with no timer the lookup gives
     * null and nothing happens. The cancelled timer stays in countDownTimers until the next
     * startCountdown for the same id replaces it.
     */
    private void cancelCountdown(Order order) {
        CountDownTimer countDownTimer = countDownTimers.get(order.getOrder_id());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Starts a one-second-interval timer of countdown seconds for this order, after cancelling any
     * earlier timer stored under the same id. This keeps at most one running timer per id among
     * those started here. The timer holds the Order and this TextView even after the holder is
     * recycled, and the tag check inside stops it from writing over another order.
     */
    private void startCountdown(Order order, TextView tv, long countdown) {
        CountDownTimer countDownTimer = countDownTimers.get(order.getOrder_id());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // countdown is in seconds and is multiplied into milliseconds; for example, 600 gives
        // 600,000 ms with a 1,000 ms interval. Callbacks run on the Looper of the creating thread,
        // which is the main thread during binding, so setText is allowed in them.
        CountDownTimer countDown = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long data) {
                // Integer division truncates, so data of 3,724,500 ms gives second = 3724.
                long second = data / 1000;     //处理秒数

                // day is fixed at 0, so every day term below cancels out and hours are not capped
                // at 24. For example, 90,000 seconds gives hour = 25.
                long day = 0;
                // With second = 3724, hour = 3724 / 60 / 60 = 62 / 60 = 1.
                long hour = second / 60 / 60 - (day * 24);
                // Continuing the example, min = 3724 / 60 - 1 * 60 = 62 - 60 = 2.
                long min = second / 60 - (day * 24 * 60) - (hour * 60);
                // Continuing the example, s = 3724 - 3600 - 120 = 4, so the fields are 1, 2 and 4.
                long s = second - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);

                String str_time;
                // The hour field appears only while at least one hour remains. At 3724 seconds all
                // three fields are joined with colons; at 125 seconds only min 2 and s 5 are
                // shown. Each field goes through AppUtils.numberFormat00.
                if (hour != 0) {
                    str_time = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                } else {
                    str_time = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                }

                // This compares references. If the holder has been rebound to another order, the
                // tick does not change the text, while the timer itself keeps running.
                if (tv.getTag() == order) {
                    tv.setText("待支付 " + str_time);
                }
                // The remaining seconds are saved into the Order on every tick, whether or not the
                // view still shows this order. A later rebind of the same Order object then starts
                // its timer from what is left, not from the first expiry.
                order.setTime_expire(second);
                // A group order restarts from countdown, so that is saved too.
                order.countdown = second;
            }

            @Override
            public void onFinish() {
                // The same reference check guards the final text, so a recycled view showing
                // another order keeps its own status.
                if (tv.getTag() == order) {
                    tv.setText("待支付");
                }
                // Posts an EventMsg with code 69 and the order id through EventBusUtil, even if
                // the view now shows another order. This adapter does not change the order's
                // status itself when time runs out, so the row keeps its status until it is
                // rebound with new data.
                EventBusUtil.sendEvent(new EventMsg<>(69, order.getOrder_id()));
            }
        };
        // The timer is started and then stored under the order id, so a later bind or
        // cancelCountdown for this id can find and stop it.
        countDown.start();
        countDownTimers.put(order.getOrder_id(), countDown);
    }
}
