/*
 * Binds each sell order in a list to one row: the goods code, name and front picture are set
 * directly, and the order's status code decides which price rows, counters and action buttons are
 * visible and what colour the status text takes. convert passes every row to updateStatusView,
 * which first undoes the changes an earlier binding of the same recycled holder may have left and
 * then applies exactly one status branch. Only a status-7 order with rec 1, recover_status 1 and a
 * positive countdown starts a timer, through startCountdown. Timers are kept in countdownTimers by
 * order id and write into the status TextView only while that view's tag is still the same order
 * object.
 */
package app.ui.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.SellOrder;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.HashMap;
import java.util.List;

/**
 * Holders are recycled, so any visual state one branch turns on has to be turned off by the next
 * binding. The resets at the top of updateStatusView and the full set of setGone calls in every
 * branch do that.
 */
public class SellOrderAdapter2 extends BaseQuickAdapter<SellOrder, BaseViewHolder> {

    /**
     * Running timers keyed by SellOrder id, one per order; startCountdown cancels an existing
     * entry before replacing it. The map is public, so code outside the adapter can reach the
     * timers; inside this class entries are cancelled or replaced but never removed.
     */
    public HashMap<String, CountDownTimer> countdownTimers = new HashMap<>();

    /**
     * Every row uses item_order_sell_list. The addChildClickViewIds call registers the more icon
     * and eleven buttons, so BaseQuickAdapter reports taps on them to the owner's child click
     * listener. A view hidden with setGone cannot be tapped, so updateStatusView's visibility
     * choices decide which actions each status offers.
     */
    public SellOrderAdapter2(@Nullable List<SellOrder> data) {
        super(R.layout.item_order_sell_list, data);
        addChildClickViewIds(R.id.ivMore, R.id.btnJDJG, R.id.btnTJ, R.id.btnEdit, R.id.btnApplyBack, R.id.btnRePublish, R.id.btnDelete,
                R.id.btnSeeMoney, R.id.btnDJ, R.id.btn2Pay, R.id.btnRecInfo, R.id.btnCancelOrder);
    }

    /**
     * Called by BaseQuickAdapter for each bound position, including when a recycled holder is
     * rebound to a different order. It sets the status-independent content and then delegates
     * every status-dependent piece to updateStatusView.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, SellOrder item) {
        // The holder looks up and caches these views per row, so repeated binds do not search the
        // layout again.
        TextView tvTopLeft = holder.getView(R.id.tvTopLeft);
        TextView tvName = holder.getView(R.id.tvName);
        ImageView ivPic = holder.getView(R.id.ivPic);
        tvTopLeft.setText(item.getGoods_code());
        tvName.setText(item.getGoodsName());
        // Uses a corner value of 5.0F, with the white rounded shape as the placeholder drawable.
        GlideUtils.loadRoundedCorners(item.getPic_front(), ivPic, 5.0F, R.drawable.shape_white_5dp);
        updateStatusView(item, holder);
    }

    /**
     * Picks the row's status look from item.getId_status(). It first restores defaults that some
     * branches change (chengjiao image, status text and tag, price labels and both price values)
     * and then runs one switch branch. Every branch, including the nested ones, passes the same
     * sixteen views to setGone, so no visibility from an earlier binding survives. getId_status()
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private void updateStatusView(SellOrder item, BaseViewHolder holder) {
        TextView tvTopRight = holder.getView(R.id.tvTopRight);
        LinearLayout layoutPrice = holder.getView(R.id.layoutPrice);
        TextView tvPriceText = holder.getView(R.id.tvPriceText);
        TextView tvNumber = holder.getView(R.id.tvNumber);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        LinearLayout layoutGetPrice = holder.getView(R.id.layoutGetPrice);
        TextView tvGet = holder.getView(R.id.tvGet);
        TextView tvGetPrice = holder.getView(R.id.tvGetPrice);

        // Hidden on every bind. Only status 10 with rec 1 shows it, and without this reset a
        // recycled holder would keep showing it for other orders.
        ImageView ivChengjiao = holder.getView(R.id.ivChengjiao);
        ivChengjiao.setVisibility(View.GONE);

        tvTopRight.setText(item.getDisplay());
        // Clearing the tag detaches this view from any timer started for the order it showed
        // before. The timer callbacks compare the tag with their own order and stop writing once
        // it differs. Only the status-7 countdown path sets the tag again.
        tvTopRight.setTag(null);
        // Default labels. The status-7 branches with rec 1 overwrite tvGet, so it must be reset
        // here for every other status.
        tvPriceText.setText("售出价格：");
        tvGet.setText(StringUtils.getString(R.string.text_shouru));
        // By default tvPrice shows getPrice in the theme colour and tvGetPrice shows getPrice_in
        // in red. Status 7 with rec 1 later replaces tvGetPrice with the bid price or with
        // getPrice.
        PriceUtils.showListPrice4Color(tvPrice, item.getPrice(), R.color.app_theme_color);
        PriceUtils.showListPrice4Color(tvGetPrice, item.getPrice_in(), R.color.color_price_red);
        // Joins four counters with the '丨' separator, for example values 3, 120, 7 and 2 give
        // 3丨120丨7丨2. This row is shown only in status 7 when rec is not 1.
        tvNumber.setText(item.getSt() + "丨" + item.getView() + "丨" + item.getSc() + "丨" + item.getJg());
        // Status codes are compared as strings. Statuses 0, 1, 2 and 4 hide the button row, both
        // price rows, the counters and every button. Status 3, like any code not listed, falls
        // through to default.
        switch (item.getId_status()) {
            case "0":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                holder.setGone(R.id.layoutButton, true)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            case "1":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                holder.setGone(R.id.layoutButton, true)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            case "2":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                holder.setGone(R.id.layoutButton, true)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            case "4":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                holder.setGone(R.id.layoutButton, true)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            // Status 5 shows the button row with btnJDJG as its only button.
            case "5":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                holder.setGone(R.id.layoutButton, false)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, false)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            // Status 6 shows the button row with btnDJ as its only button.
            case "6":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                holder.setGone(R.id.layoutButton, false)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, false);
                break;
            // Status 7 branches on rec. Any value other than 1 shows the sale price, the counters
            // and btnTJ. A rec of 1 shows the second price row instead and branches again on
            // recover_status.
            case "7":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                if (item.getRec() != 1) {
                    holder.setGone(R.id.layoutButton, false)
                            .setGone(R.id.layoutPrice, false)
                            .setGone(R.id.layoutGetPrice, true)
                            .setGone(R.id.tvNumber, false)
                            .setGone(R.id.ivMore, true)//更多
                            .setGone(R.id.btnJDJG, true)
                            .setGone(R.id.btnTJ, false)
                            .setGone(R.id.btnEdit, true)//编辑
                            .setGone(R.id.btnRePublish, true)//重新发布
                            .setGone(R.id.btnDelete, true)//删除发布
                            .setGone(R.id.btnSeeMoney, true)//查看收益
                            .setGone(R.id.btn2Pay, true)
                            .setGone(R.id.btnApplyBack, true)//申请退回
                            .setGone(R.id.btnRecInfo, true)
                            .setGone(R.id.btnCancelOrder, true)//取消挂售
                            .setGone(R.id.btnDJ, true);
                } else {
                    // recover_status 1: the second price row is relabelled with text_shoujia and
                    // shows the bid price in the theme colour, and btnRecInfo and btnCancelOrder
                    // are offered. A positive countdown, in seconds, replaces the status text with
                    // a live timer.
                    if (item.getRecover_status() == 1) {
                        holder.setGone(R.id.layoutButton, false)
                                .setGone(R.id.layoutPrice, true)
                                .setGone(R.id.layoutGetPrice, false)
                                .setGone(R.id.tvNumber, true)
                                .setGone(R.id.ivMore, true)//更多
                                .setGone(R.id.btnJDJG, true)
                                .setGone(R.id.btnTJ, true)
                                .setGone(R.id.btnEdit, true)//编辑
                                .setGone(R.id.btnRePublish, true)//重新发布
                                .setGone(R.id.btnDelete, true)//删除发布
                                .setGone(R.id.btnSeeMoney, true)//查看收益
                                .setGone(R.id.btn2Pay, true)
                                .setGone(R.id.btnApplyBack, true)//申请退回
                                .setGone(R.id.btnRecInfo, false)
                                .setGone(R.id.btnCancelOrder, false)//取消挂售
                                .setGone(R.id.btnDJ, true);
                        tvGet.setText(StringUtils.getString(R.string.text_shoujia));
                        PriceUtils.showListPrice4Color(tvGetPrice, item.getBid_price(), R.color.app_theme_color);
                        if (item.getCountdown() > 0) {
                            // The tag is set before the timer starts, so the first tick already
                            // finds the view bound to this item. startCountdown cancels any
                            // earlier timer for the same order id, so rebinding the same order
                            // restarts from the seconds that onTick stored, instead of leaving two
                            // timers running.
                            tvTopRight.setTag(item);
                            startCountdown(item, tvTopRight, item.getCountdown());
                        } else {
                            // A countdown of 0 or below cancels any timer still stored for this
                            // order, so it cannot keep writing into the view, and the plain status
                            // text is shown.
                            CountDownTimer countDownTimer = countdownTimers.get(item.getId());
                            if (null != countDownTimer) {
                                countDownTimer.cancel();
                            }
                            tvTopRight.setText(item.getDisplay());
                        }
                    } else {
                        // Any other recover_status: btnCancelOrder is the only button, the second
                        // price row shows getPrice under the platform-estimate label, and no
                        // countdown runs.
                        holder.setGone(R.id.layoutButton, false)
                                .setGone(R.id.layoutPrice, true)
                                .setGone(R.id.layoutGetPrice, false)
                                .setGone(R.id.tvNumber, true)
                                .setGone(R.id.ivMore, true)//更多
                                .setGone(R.id.btnJDJG, true)
                                .setGone(R.id.btnTJ, true)
                                .setGone(R.id.btnEdit, true)//编辑
                                .setGone(R.id.btnRePublish, true)//重新发布
                                .setGone(R.id.btnDelete, true)//删除发布
                                .setGone(R.id.btnSeeMoney, true)//查看收益
                                .setGone(R.id.btn2Pay, true)
                                .setGone(R.id.btnApplyBack, true)//申请退回
                                .setGone(R.id.btnRecInfo, true)
                                .setGone(R.id.btnCancelOrder, false)//取消挂售
                                .setGone(R.id.btnDJ, true);
                        tvGet.setText("平台估价：");
                        PriceUtils.showListPrice4Color(tvGetPrice, item.getPrice(), R.color.app_theme_color);
                    }
                }
                break;
            // Status 10, in green. When rec is not 1 it shows the sale price and btnSeeMoney. When
            // rec is 1 it shows the sale price with no button row, the chengjiao image takes the
            // place of the status text, and that text is emptied.
            case "10":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_green));
                if (item.getRec() != 1) {
                    holder.setGone(R.id.layoutButton, false)
                            .setGone(R.id.layoutPrice, false)
                            .setGone(R.id.layoutGetPrice, true)
                            .setGone(R.id.tvNumber, true)
                            .setGone(R.id.ivMore, true)//更多
                            .setGone(R.id.btnJDJG, true)
                            .setGone(R.id.btnTJ, true)
                            .setGone(R.id.btnEdit, true)//编辑
                            .setGone(R.id.btnRePublish, true)//重新发布
                            .setGone(R.id.btnDelete, true)//删除发布
                            .setGone(R.id.btnSeeMoney, false)//查看收益
                            .setGone(R.id.btn2Pay, true)
                            .setGone(R.id.btnApplyBack, true)//申请退回
                            .setGone(R.id.btnRecInfo, true)
                            .setGone(R.id.btnCancelOrder, true)//取消挂售
                            .setGone(R.id.btnDJ, true);
                } else {
                    holder.setGone(R.id.layoutButton, true)
                            .setGone(R.id.layoutPrice, false)
                            .setGone(R.id.layoutGetPrice, true)
                            .setGone(R.id.tvNumber, true)
                            .setGone(R.id.ivMore, true)//更多
                            .setGone(R.id.btnJDJG, true)
                            .setGone(R.id.btnTJ, true)
                            .setGone(R.id.btnEdit, true)//编辑
                            .setGone(R.id.btnRePublish, true)//重新发布
                            .setGone(R.id.btnDelete, true)//删除发布
                            .setGone(R.id.btnSeeMoney, true)//查看收益
                            .setGone(R.id.btn2Pay, true)
                            .setGone(R.id.btnApplyBack, true)//申请退回
                            .setGone(R.id.btnRecInfo, true)
                            .setGone(R.id.btnCancelOrder, true)//取消挂售
                            .setGone(R.id.btnDJ, true);
                    // This is the only place ivChengjiao is made visible. The reset at the top of
                    // updateStatusView hides it again for any other binding.
                    ivChengjiao.setVisibility(View.VISIBLE);
                    tvTopRight.setText("");
                }
                break;
            // Status 8 shows both price rows and no button row.
            case "8":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_green));
                holder.setGone(R.id.layoutButton, true)
                        .setGone(R.id.layoutPrice, false)
                        .setGone(R.id.layoutGetPrice, false)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            // Status 9 shows both price rows and adds btnSeeMoney.
            case "9":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_green));
                holder.setGone(R.id.layoutButton, false)
                        .setGone(R.id.layoutPrice, false)
                        .setGone(R.id.layoutGetPrice, false)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, false)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            // Status 20, in the theme colour, offers btnDelete as its only button.
            case "20":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
                holder.setGone(R.id.layoutButton, false)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, false)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            // Status 11 offers btn2Pay as its only button.
            case "11":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
                holder.setGone(R.id.layoutButton, false)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, false)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            // Status 21, in red, offers btnJDJG and btnApplyBack.
            case "21":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                holder.setGone(R.id.layoutButton, false)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, false)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, false)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            // Status 22 hides everything, like 12, 13, 14 and the default. Only the status text
            // colour differs: red here, the theme colour there.
            case "22":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.color_status_red));
                holder.setGone(R.id.layoutButton, true)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            case "12":
            case "13":
            case "14":
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
                holder.setGone(R.id.layoutButton, true)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
            default:
                tvTopRight.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
                holder.setGone(R.id.layoutButton, true)
                        .setGone(R.id.layoutPrice, true)
                        .setGone(R.id.layoutGetPrice, true)
                        .setGone(R.id.tvNumber, true)
                        .setGone(R.id.ivMore, true)//更多
                        .setGone(R.id.btnJDJG, true)
                        .setGone(R.id.btnTJ, true)
                        .setGone(R.id.btnEdit, true)//编辑
                        .setGone(R.id.btnRePublish, true)//重新发布
                        .setGone(R.id.btnDelete, true)//删除发布
                        .setGone(R.id.btnSeeMoney, true)//查看收益
                        .setGone(R.id.btn2Pay, true)
                        .setGone(R.id.btnApplyBack, true)//申请退回
                        .setGone(R.id.btnRecInfo, true)
                        .setGone(R.id.btnCancelOrder, true)//取消挂售
                        .setGone(R.id.btnDJ, true);
                break;
        }
    }

    /**
     * Runs a CountDownTimer that ticks once a second for time seconds and stores it under the
     * order id, after cancelling any earlier timer for that id. Each tick formats the remaining
     * time and writes it into tv only while tv's tag is still this same item object (checked with
     * ==, not equals). Each tick also stores the remaining whole seconds back into item, so a
     * later bind of the same order resumes from there.
     */
    private void startCountdown(SellOrder item, TextView tv, long time) {
        // Stop any timer still running for this order before starting a new one
        CountDownTimer countDownTimer = countdownTimers.get(item.getId());
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // time is in seconds and becomes milliseconds here; for example 3725 seconds gives 3725000
        // ms, with onTick about every 1000 ms. The timer is created during binding, so its
        // callbacks come back on that same thread.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Worked example: l = 3725400 gives ge = 3725, hour = 1, minute = 62 - 60 = 2 and
                // second = 3725 - 3600 - 120 = 5. Because day stays 0, the day terms subtract
                // nothing and hours do not wrap at 24, so 90000 seconds gives hour 25.
                long ge = l / 1000;
                long day = 0;
                long hour = (ge / 3600 - day * 24);
                long minute = (ge / 60 - day * 24 * 60 - hour * 60);
                long second = (ge - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
                String strtime;
                // When hour is 0 the hours field is left out; for example 125 seconds shows only
                // minute 2 and second 5.
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(minute) + ":" + AppUtils.numberFormat00(second);
                } else {
                    strtime = AppUtils.numberFormat00(minute) + ":" + AppUtils.numberFormat00(second);
                }
                // Only update while the view is still bound to this order
                if (tv.getTag() == item) {
                    tv.setText("等待上门 " + strtime);
                }
                // Stored even when the view no longer shows this order, so the model keeps the
                // time left for the next bind. The value is truncated to whole seconds.
                item.setCountdown(ge);
            }

            @Override
            public void onFinish() {
                // At the end the status text keeps its prefix without a time, again only if the
                // view still shows this item.
                if (tv.getTag() == item) {
                    tv.setText("等待上门");
                }
            }
        };
        // Started before it is stored. The map entry is what a later startCountdown, or a bind
        // with a non-positive countdown, uses to cancel this timer.
        countDownTimer.start();
        countdownTimers.put(item.getId(), countDownTimer);
    }
}
