/*
 * Lays out article image URLs as square cells and loads each URL into its cell with rounded
 * corners. Each cell's side is derived from the screen width and from the column count given at
 * construction.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class ArticleImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Only 2 and 4 select the two-column width; any other value, including the default left by the
     * constructor argument, uses the three-column width.
     */
    public int columnCount = 2;

    public ArticleImageGridAdapter(@Nullable List<String> data,int columnCount) {
        super(R.layout.item_article_image, data);
        this.columnCount=columnCount;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        int width ;
        // two columns for 2 or 4 images, three otherwise
        if(columnCount==2||columnCount==4){
            // Screen width minus SizeUtils.dp2px(38f), halved with integer division; if 981
            // remains after the subtraction, each cell is 490.
            width=(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(38f))/2;
        }else {
            // Same rule for three columns with SizeUtils.dp2px(44f); if 980 remains, each cell is
            // 326 because the fraction is dropped.
            width=(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(44f))/3;
        }
        // The cast requires the image's parent to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.width=width;
        // Height copies width so every cell is square whatever size the layout declares.
        layoutParams.height=width;
        ivPic.setLayoutParams(layoutParams);
        // The computed width is handed to the loader together with the 5f radius and the white
        // shape drawable.
        GlideUtils.loadImageOverrideRound(item,ivPic,width,5f,R.drawable.shape_white_5dp);
    }

}
