/*
 * Looks up the five views the two-tab page needs by id in the given root, which defaults to the
 * window's decor view, and stores them in the activity's fields. A missing id or wrong view type
 * throws with the field name. No click listeners are attached here, since the activity wires its
 * close icon itself in initView. unbind clears the fields and may run only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Activity1499_ViewBinding implements Unbinder {
    public Activity1499 target;

    @UiThread
    public Activity1499_ViewBinding(Activity1499 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Activity1499_ViewBinding(Activity1499 target, View source) {
        this.target = target;

        // viewTop is taken as a plain View, so no type check is made for it.
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'mViewPager'", ViewPager.class);
    }

    /**
     * target is cleared before the fields, so a repeated call finds null and throws instead of
     * touching the activity again.
     */
    @CallSuper
    @Override
    public void unbind() {
        Activity1499 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.magicIndicator = null;
        target.ivClose = null;
        target.layoutTop = null;
        target.mViewPager = null;
    }
}
