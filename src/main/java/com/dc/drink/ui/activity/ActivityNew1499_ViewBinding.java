/*
 * Binds the seven views of the single-tab page from the given root, which defaults to the window's
 * decor view. These are the five views shared with the two-tab page plus the two guide layers.
 * Each lookup throws with the field name if the id is missing or of the wrong type. No listeners
 * are attached, since the activity sets them in initView. unbind nulls every field and throws if
 * called a second time.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityNew1499_ViewBinding implements Unbinder {
    public ActivityNew1499 target;

    @UiThread
    public ActivityNew1499_ViewBinding(ActivityNew1499 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityNew1499_ViewBinding(ActivityNew1499 target, View source) {
        this.target = target;

        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
        // The guide layers are looked up as RelativeLayout; a layout that uses another view type
        // for these ids makes binding throw.
        target.indexLayout1 = Utils.findRequiredViewAsType(source, R.id.indexLayout1, "field 'indexLayout1'", RelativeLayout.class);
        target.indexLayout2 = Utils.findRequiredViewAsType(source, R.id.indexLayout2, "field 'indexLayout2'", RelativeLayout.class);
    }

    /**
     * target is cleared before the fields, so a second call sees null and throws rather than
     * touching the activity again.
     */
    @CallSuper
    @Override
    public void unbind() {
        ActivityNew1499 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.magicIndicator = null;
        target.ivClose = null;
        target.layoutTop = null;
        target.mViewPager = null;
        target.indexLayout1 = null;
        target.indexLayout2 = null;
    }
}
