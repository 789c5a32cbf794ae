/*
 * Binds a listing-record row whose visible parts and buttons depend on two fields: rec and the
 * string id_status. rec == 1 and every other rec value each have their own status table, and any
 * status not listed falls to a pending-confirmation layout with cancel and confirm buttons. The
 * delete, cancel, confirm, subscribe and subscribed controls are registered as child click views,
 * so the screen owning the adapter handles their taps and tells them apart by view id. Image and
 * name are bound for every row before the status branches run.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.SellOrder;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.ColorUtils;

/**
 * 上架记录适配器
 */

public class SellOrderAdapter extends BaseQuickAdapter<SellOrder, BaseViewHolder> {

    /**
     * Each row uses item_online_review. The ids given to addChildClickViewIds are the row's delete,
     * cancel, confirm and subscribe controls.
     */
    public SellOrderAdapter(@Nullable List<SellOrder> data) {
        super(R.layout.item_online_review, data);
        addChildClickViewIds(R.id.ivDelete, R.id.btnCancel1, R.id.btnSure, R.id.tvSubscribe, R.id.btnSubscribed);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SellOrder item) {
        // All views are fetched on each bind because the branches below toggle many of them at
        // once.
        ImageView ivPic = helper.getView(R.id.ivPic);
        ImageView ivDelete = helper.getView(R.id.ivDelete);
        TextView tvName = helper.getView(R.id.tvName);
        RelativeLayout layoutOrder = helper.getView(R.id.layoutOrder);
        TextView tvOrderId = helper.getView(R.id.tvOrderId);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        RelativeLayout layoutPrice = helper.getView(R.id.layoutPrice);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvCount = helper.getView(R.id.tvCount);
        LinearLayout layoutButton = helper.getView(R.id.layoutButton);
        TextView btnCancel = helper.getView(R.id.btnCancel1);
        TextView btnSure = helper.getView(R.id.btnSure);
        TextView tvSubscribe = helper.getView(R.id.tvSubscribe);
        TextView btnSubscribed = helper.getView(R.id.btnSubscribed);

        GlideUtils.loadRoundedCorners(item.getPic_front(), ivPic, 5, R.drawable.shape_gray_bg_4dp);
        tvName.setText(item.getGoodsName());

        // With rec == 1 only "0" and "22" have their own layouts; "1", "2", null or any other
        // status fall to the pending layout.
        if (item.getRec() == 1) {
            // Status "0" hides the order line, price block, delete icon and button bar, leaving
            // just the image and name.
            if ("0".equals(item.getId_status())) {
                layoutOrder.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                layoutButton.setVisibility(View.GONE);
            } else if ("22".equals(item.getId_status())) {
                layoutOrder.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                layoutButton.setVisibility(View.GONE);
            } else {
                // Pending layout: order line, price, count and the cancel and confirm buttons are
                // shown, and both subscribe buttons are hidden.
                layoutOrder.setVisibility(View.VISIBLE);
                layoutPrice.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                layoutButton.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.VISIBLE);
                tvSubscribe.setVisibility(View.GONE);
                btnSubscribed.setVisibility(View.GONE);
                PriceUtils.showRedPrice(tvPrice, item.getPrice(), "");
                // The quantity line is the label, the num in red, then the unit; a null or empty
                // num or unit adds nothing, so num "6" with no unit gives 数量：6.
                SpanUtils spanUtils = new SpanUtils()
                        .append("数量：").setForegroundColor(ColorUtils.getColor(R.color.color_333))
                        .append(TextUtils.isEmpty(item.getNum()) ? "" : item.getNum()).setForegroundColor(ColorUtils.getColor(R.color.home_tab_red))
                        .append(TextUtils.isEmpty(item.getUnit()) ? "" : item.getUnit()).setForegroundColor(ColorUtils.getColor(R.color.color_333));
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(spanUtils.create());
                tvStatus.setText("待确认");
                tvOrderId.setText(item.getGoods_code());
            }
        } else {
            if ("0".equals(item.getId_status())) {
                layoutOrder.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                layoutButton.setVisibility(View.GONE);
            } else if ("1".equals(item.getId_status())) {
                //预定状态
                layoutOrder.setVisibility(View.GONE);
                // Price, delete icon and the subscribe button show; the count is hidden and the
                // order line stays gone.
                layoutPrice.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                layoutButton.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                tvSubscribe.setVisibility(View.VISIBLE);
                btnSubscribed.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                PriceUtils.showRedPrice(tvPrice, item.getPrice(), "");
            } else if ("2".equals(item.getId_status())) {
                //已预约
                layoutOrder.setVisibility(View.GONE);
                // Only the button bar with the subscribed button shows; price and order line are
                // hidden, so the price is not set.
                layoutPrice.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                layoutButton.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnSure.setVisibility(View.GONE);
                tvSubscribe.setVisibility(View.GONE);
                btnSubscribed.setVisibility(View.VISIBLE);
            } else if ("22".equals(item.getId_status())) {
                layoutOrder.setVisibility(View.GONE);
                layoutPrice.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
                layoutButton.setVisibility(View.GONE);
            } else {
                // Same pending layout as the rec == 1 branch, reached by any status not matched
                // above, including null.
                layoutOrder.setVisibility(View.VISIBLE);
                layoutPrice.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                layoutButton.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                btnSure.setVisibility(View.VISIBLE);
                tvSubscribe.setVisibility(View.GONE);
                btnSubscribed.setVisibility(View.GONE);
                PriceUtils.showRedPrice(tvPrice, item.getPrice(), "");
                SpanUtils spanUtils = new SpanUtils()
                        .append("数量：").setForegroundColor(ColorUtils.getColor(R.color.color_333))
                        .append(TextUtils.isEmpty(item.getNum()) ? "" : item.getNum()).setForegroundColor(ColorUtils.getColor(R.color.home_tab_red))
                        .append(TextUtils.isEmpty(item.getUnit()) ? "" : item.getUnit()).setForegroundColor(ColorUtils.getColor(R.color.color_333));
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(spanUtils.create());
                tvStatus.setText("待确认");
                tvOrderId.setText(item.getGoods_code());
            }
        }

    }
}
