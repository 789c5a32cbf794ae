/*
 * Binds EvaluateTip entries to item_evaluate_tip, showing an image alongside a title and an info
 * line.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.EvaluateTip;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EvaluateTipAdapter extends BaseQuickAdapter<EvaluateTip, BaseViewHolder> {

    public EvaluateTipAdapter(@Nullable List<EvaluateTip> data) {
        super(R.layout.item_evaluate_tip, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EvaluateTip item) {
        ImageView ivImage=helper.getView(R.id.ivImage);
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvInfo=helper.getView(R.id.tvInfo);
        // The image comes from a drawable resource id carried by the item, not a URL, so it is set
        // directly without the image loader.
        ivImage.setImageResource(item.getImgRes());
        tvTitle.setText(item.getTitle());
        tvInfo.setText(item.getInfo());
    }
}
