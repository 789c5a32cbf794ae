/*
 * Shows a list of AuctionType chips where one chip is selected at a time. convert gives the first
 * chip its left margin, draws the label chosen by showType, and copies the item's selected flag
 * onto the view. A click on an unselected chip rewrites the selected flag of every item in the
 * data list, then calls the listener's onSelected.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.AuctionType;
import com.dc.jiuchengjiu.R;
import app.ui.listener.OnCategoryListener;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CategoryAdapter extends BaseQuickAdapter<AuctionType, BaseViewHolder> {

    /**
     * Passed to AuctionType.getShowType to pick which label each chip shows.
     */
    public int showType;

    public CategoryAdapter(@Nullable List<AuctionType> data, int showType) {
        super(R.layout.item_category_text, data);
        this.showType=showType;
    }

    public OnCategoryListener listener;

    public void setListener(OnCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AuctionType item) {
        TextView mTvCategory=holder.getView(R.id.tvCategory);

        LinearLayout.LayoutParams mLp=(LinearLayout.LayoutParams)mTvCategory.getLayoutParams();
        // Only the first row gets a 12dp left margin. Other rows reset it to 0 because a recycled
        // view keeps the margin from its previous binding.
        if (holder.getPosition()==0){
            mLp.leftMargin= com.blankj.utilcode.util.SizeUtils.dp2px(12.0F);
        }else{
            mLp.leftMargin=0;
        }
        mTvCategory.setLayoutParams(mLp);
        mTvCategory.setText(item.getShowType(showType));
        if (item.isSelected()){
            mTvCategory.setSelected(true);
        }else{
            mTvCategory.setSelected(false);
        }
        mTvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a chip that is already selected does nothing. Otherwise the clicked
                // position becomes the only selected item in the list.
                if (!mTvCategory.isSelected()){
                    for (int i=0;i<getData().size();i++){
                        if (i==holder.getPosition()){
                            getData().get(i).setSelected(true);
                        }else{
                            getData().get(i).setSelected(false);
                        }
                    }
                    if (listener!=null){
                        listener.onSelected();
                    }
                }
            }
        });
    }
}
