/*
 * Lays out coupon cards whose height comes from the screen width, then shows either a status
 * button or a selection check on each card. Two adapter-wide flags choose the mode: selected turns
 * on pick mode, and available decides whether the check appears in it. Both setters only store the
 * flag, so rows that are already bound change only after the host rebinds them.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Coupon;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class CouponAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Coupon, BaseViewHolder> {

    public boolean selected = false;
    public boolean available = false;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public CouponAdapter(@androidx.annotation.Nullable List<Coupon> data) {
        super(R.layout.item_coupon_list, data);
    }


    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder baseViewHolder, Coupon coupon) {
        ConstraintLayout layout = baseViewHolder.getView(R.id.layout);
        RelativeLayout layoutPrice = baseViewHolder.getView(R.id.layoutPrice);
        TextView btn = baseViewHolder.getView(R.id.btn);
        ImageView ivCheck = baseViewHolder.getView(R.id.ivCheck);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // Example: a 1080 px screen at density 3 gives 1080 - 96 = 984 px of width. Then 984 * 463
        // / 1350 in integer math gives a card height of 337 px.
        int widthpx_1080 = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(32.0F);
        int heightpx_540 = widthpx_1080 * 463 / 1350;
        layoutParams.height = heightpx_540;
        layout.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutPriceLayoutParams = (ConstraintLayout.LayoutParams) layoutPrice.getLayoutParams();
        // The price block's width equals the card height, which makes it square.
        layoutPriceLayoutParams.width = heightpx_540;
        layoutPrice.setLayoutParams(layoutPriceLayoutParams);

        if (selected) {
            btn.setVisibility(View.GONE);

            // In pick mode with available false, a card shows neither check nor button. With
            // available true, ivCheck's selected state follows coupon.isSelected().
            if (available) {
                ivCheck.setVisibility(View.VISIBLE);
                if (coupon.isSelected()) {
                    ivCheck.setSelected(true);
                } else {
                    ivCheck.setSelected(false);
                }
            } else {
                ivCheck.setVisibility(View.GONE);
            }
        } else {
            btn.setVisibility(View.VISIBLE);
            ivCheck.setVisibility(View.GONE);

            // Outside pick mode the button follows status. "1" gets the theme background and the
            // use label, "2" the used label, and any other value the expired label, both on the
            // grey background.
            if (coupon.getStatus().equals("1")) {
                btn.setBackgroundResource(R.drawable.shape_theme_btn);
                btn.setText("去使用");
            } else if (coupon.getStatus().equals("2")) {
                btn.setBackgroundResource(R.drawable.shape_serch_top_bg);
                btn.setText("已使用");
            } else {
                btn.setBackgroundResource(R.drawable.shape_serch_top_bg);
                btn.setText("已过期");
            }
        }

        TextView tvValue = baseViewHolder.getView(R.id.tvValue);
        TextView tvName = baseViewHolder.getView(R.id.tvName);
        TextView tvMaxPrice = baseViewHolder.getView(R.id.tvMaxPrice);
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        tvName.setText(coupon.getName());
        tvValue.setText(coupon.getValue());
        tvMaxPrice.setText(coupon.getDes());
        // The start and end days are joined with " - " into one line.
        tvTime.setText(coupon.getStart_day() + " - " + coupon.getEnd_day());
    }
}
