/*
 * Feeds a list of BannerBean items to the banner widget. Each page inflates the banner_image
 * layout into an ImageHolder, and onBindView loads that page's picture through GlideUtils, with a
 * placeholder shape shown while it loads.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dc.drink.model.BannerBean;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.view.ImageHolder;
import com.dc.jiuchengjiu.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, ImageHolder> {

    public BannerImageAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        // A non-empty image URL wins. Only when getImg is null or empty is getRes loaded instead,
        // so a bean with both set shows the URL.
        if (!TextUtils.isEmpty(data.getImg())) {
            GlideUtils.loadImageView(data.getImg(), holder.imageView, R.drawable.shape_placeholder);
        } else {
            GlideUtils.loadImageView(data.getRes(), holder.imageView, R.drawable.shape_placeholder);
        }
    }

}
