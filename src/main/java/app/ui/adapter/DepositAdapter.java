/*
 * Binds each Deposit to an item_my_deposit row. The status code picks the badge background, text
 * colour and label. The goods title is drawn as a coloured span, and time, price and picture are
 * filled in from the item.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Deposit;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class DepositAdapter extends BaseQuickAdapter<Deposit, BaseViewHolder> {

    public DepositAdapter(@Nullable List<Deposit> data) {
        super(R.layout.item_my_deposit, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Deposit item) {
        // Views are looked up on every bind. Every status branch below sets the label, so a reused
        // row never keeps an earlier item's text.
        TextView tvTime = helper.getView(R.id.tvTime);
        ImageView ivPic = helper.getView(R.id.ivPic);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvStatus = helper.getView(R.id.tvStatus);

        // Status strings "1", "2" and "3" each set a background, text colour and label. Any other
        // value, including null, gets the black badge and an empty label.
        if ("1".equals(item.getStatus())) {
            tvStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
            tvStatus.setTextColor(ColorUtils.getColor(R.color.color_333));
            tvStatus.setText("缴纳成功");
        } else if ("2".equals(item.getStatus())) {
            tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
            tvStatus.setTextColor(ColorUtils.getColor(R.color.white));
            tvStatus.setText("未返还");
        } else if ("3".equals(item.getStatus())) {
            tvStatus.setBackgroundResource(R.drawable.shape_99_5dp);
            tvStatus.setTextColor(ColorUtils.getColor(R.color.color_999));
            tvStatus.setText("已返还");
        } else {
            tvStatus.setBackgroundResource(R.drawable.shape_black_15_bg);
            tvStatus.setText("");
        }

        String name = item.getGoods_title();
        String year = "";

        if(TextUtils.isEmpty(year)){
            // The whole goods title is drawn in color_333 as a single span.
            tvTitle.setText(new SpanUtils()
                    .append(name)
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333))
                    .create());
        } else {
            tvTitle.setText(new SpanUtils()
                    .append(name)
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333))
                    .append("（" + year + "年）")
                    .setForegroundColor(Color.parseColor("#C5945B"))
                    .create());
        }

        tvTime.setText(item.getTm());
        // The price is concatenated as returned after a ¥ sign with no formatting, so "128.00"
        // shows as "¥128.00".
        tvPrice.setText("¥"+item.getPrice());

        // shape_gray_bg_4dp is passed to GlideUtils along with the picture URL and target view.
        GlideUtils.loadImageView(item.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);

    }
}
