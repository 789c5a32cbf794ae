/*
 * Fills a deposit record row with status, amount, payment type and time. The row at the last
 * adapter position gets a distinct background and dark text, and every other row gets a light
 * background and grey text. The style is chosen from the position at bind time, so when items are
 * appended the former last row keeps its dark style until it is bound again.
 */
package app.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.DepositItem;
import com.dc.jiuchengjiu.R;

import java.util.List;

import com.blankj.utilcode.util.ColorUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DepositAdapter2 extends BaseQuickAdapter<DepositItem, BaseViewHolder> {

    public DepositAdapter2(@Nullable List<DepositItem> data) {
        super(R.layout.ite_deposit_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DepositItem item) {
        LinearLayout layout = helper.getView(R.id.layout);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tvAmount = helper.getView(R.id.tvAmount);
        TextView tvAccount = helper.getView(R.id.tvAccount);
        TextView tvTime = helper.getView(R.id.tvTime);

        tvStatus.setText(item.getDisplay());
        tvAmount.setText(item.getPrice());
        tvAccount.setText(item.getPay_type());
        tvTime.setText(item.getTm());

        int color333 = ColorUtils.getColor(R.color.color_333);
        int color999 = ColorUtils.getColor(R.color.color_999);
        // With five items, getItemCount() - 1 is 4, so only the row at position 4 takes the
        // color_333 branch. Both branches set every view, so a recycled row drops the other style.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            layout.setBackgroundResource(R.drawable.shape_bg_deposit_5dp);
            tvStatus.setTextColor(color333);
            tvAmount.setTextColor(color333);
            tvAccount.setTextColor(color333);
            tvTime.setTextColor(color333);
        } else {
            layout.setBackgroundResource(R.drawable.shape_bg_fa_5dp);
            tvStatus.setTextColor(color999);
            tvAmount.setTextColor(color999);
            tvAccount.setTextColor(color999);
            tvTime.setTextColor(color999);
        }
    }
}
