/*
 * Binds evaluation history rows in one of two modes, fixed by type at construction. Type 1 shows
 * price and unit and shows the button only for a positive price. Any other type hides the price
 * block and shows a result icon and button chosen by the identification result type. btn is
 * registered for child clicks so the host can react to whichever label it carries.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.EvaluateHistory;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class EvaluateHistoryAdapter extends BaseQuickAdapter<EvaluateHistory, BaseViewHolder> {

    /**
     * Display mode. 1 is the price mode and every other value is the result mode. Only the
     * constructor sets it.
     */
    public int type = 1;

    public EvaluateHistoryAdapter(@Nullable List<EvaluateHistory> data, int type) {
        super(R.layout.item_evaluate_history, data);
        this.type = type;
        // Taps on btn go to the adapter's child-click listener rather than the row click.
        addChildClickViewIds(R.id.btn);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, EvaluateHistory item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        GlideUtils.loadImageView(item.getPic()
                , ivPic
                , R.drawable.shape_gray_bg_4dp);

        helper.setText(R.id.tvTime, item.getCreatetime())
                .setText(R.id.tvName, item.getGoods_title())
                .setText(R.id.tvPrice, "¥" + item.getPrice())
                .setText(R.id.tvUnit, item.getUnit());

        // setGone(id, true) hides a view. In price mode the price layout shows while the status
        // icon and unit are hidden.
        if(type==1){
            helper.setGone(R.id.layoutPrice, false)
                    .setGone(R.id.ivStatus, true)
                    .setGone(R.id.tvUnit, true);

            // The button shows only for a non-empty price that parses above zero. "12.5" shows it,
            // while "0" or "" hide it. A non-numeric price makes parseDouble throw
            // NumberFormatException.
            if(!TextUtils.isEmpty(item.getPrice()) && Double.parseDouble(item.getPrice())>0){
                helper.setGone(R.id.btn,false);
            } else {
                helper.setGone(R.id.btn,true);
            }

            helper.setText(R.id.btn, "立即寄卖");

        } else {
            // Result mode reverses the visibility: the price layout is hidden, and the status icon
            // and unit are shown.
            helper.setGone(R.id.layoutPrice, true)
                    .setGone(R.id.ivStatus, false)
                    .setGone(R.id.tvUnit, false);

            // Setting ivStatus visible above means only the default and null branches need to hide
            // it again.
            ImageView ivStatus = helper.getView(R.id.ivStatus);

            // Result types 1 and 2 keep the button with different labels, and 3 and 4 hide it. An
            // unknown type and a null result (still waiting) hide both icon and button.
            if(item.getIdentify_result()!=null){
                switch (item.getIdentify_result().getType()){
                    case 1:
                        ivStatus.setImageResource(R.mipmap.ic_jd_zp);
                        helper.setText(R.id.btn, "立即寄卖");
                        helper.setGone(R.id.btn, false);
                        break;
                    case 2:
                        ivStatus.setImageResource(R.mipmap.ic_jd_yszp);
                        helper.setText(R.id.btn, "实物鉴定");
                        helper.setGone(R.id.btn, false);
                        break;
                    case 3:
                        ivStatus.setImageResource(R.mipmap.ic_jd_ysfzp);
                        helper.setGone(R.id.btn, true);
                        break;
                    case 4:
                        ivStatus.setImageResource(R.mipmap.ic_jd_fzp);
                        helper.setGone(R.id.btn, true);
                        break;
                    default:
                        ivStatus.setVisibility(View.GONE);
                        helper.setGone(R.id.btn, true);
                        break;
                }
            } else {
                ivStatus.setVisibility(View.GONE);
                helper.setGone(R.id.btn, true);
            }
        }
    }
}
