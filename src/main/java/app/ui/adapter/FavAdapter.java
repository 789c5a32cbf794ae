package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.FavBean;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * Binds a favourites grid of square product pictures with a title, a price and a button. Clicks on
 * that button go through the adapter's child click listener, set by the screen that owns the
 * adapter.
 */
public class FavAdapter extends BaseQuickAdapter<FavBean, BaseViewHolder> {


    public FavAdapter(@Nullable List<FavBean> data) {
        super(R.layout.item_mall_black_list, data);
        // Registering btn lets the owner tell a tap on the button apart from a tap on the whole
        // row.
        addChildClickViewIds(R.id.btn);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FavBean item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        ImageView btn = helper.getView(R.id.btn);
        // The button is made visible on every bind, whatever the layout's default.
        btn.setVisibility(View.VISIBLE);

        //设置图片占位图高度
        int mScreenWidth = ScreenUtils.getScreenWidth();
        // The square side is half of ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(40). For
        // example, 1080 and 120 give 480 by 480, and integer division drops any odd pixel.
        int mRvWidth = mScreenWidth - SizeUtils.dp2px(40);
        int width = mRvWidth / 2;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        ivPic.setLayoutParams(layoutParams);

        // The goods title is preferred when present; a null or empty goods title falls back to the
        // plain title, and the current price falls back to the price in the same way.
        String name = TextUtils.isEmpty(item.getGoods_title()) ? item.getTitle() : item.getGoods_title();
        String price = TextUtils.isEmpty(item.getCurprice()) ? item.getPrice() : item.getCurprice();
        GlideUtils.loadRoundedTopCorners(item.getPic(), ivPic, 5, R.drawable.shape_white_top_5dp);
        tvTitle.setText(name);

        TextView tvPrice = helper.getView(R.id.tvPrice);
        // An empty old price is passed, so only the chosen price is shown.
        PriceUtils.showYellowPrice(tvPrice, price, "");
    }
}
