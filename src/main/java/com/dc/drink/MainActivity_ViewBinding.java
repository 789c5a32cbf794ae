/*
 * Looks up each field view under the source view and stores it on the MainActivity. It then
 * attaches a debouncing listener to eleven views, each forwarding to onViewClicked. Binding needs
 * the layout already set, because every lookup is required. unbind reverses all of it once: it
 * clears the fields and the listeners, and a second call throws.
 */
package com.dc.drink;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.NoScrollViewPager;
import com.dc.jiuchengjiu.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the start screen's views (home tabs and merchant map) and sends the clicks of its tabs and
 * map buttons to onViewClicked. Each id must exist in activity_main, or construction throws.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  public MainActivity target;

  /** The views whose clicks go to onViewClicked, kept so that unbind can remove the listeners. */
  public View[] clickViews;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layoutHome, "field 'layoutHome'", RelativeLayout.class);
    target.iv1499 = Utils.findRequiredViewAsType(source, R.id.iv1499, "field 'iv1499'", GifImageView.class);
    target.rlTab0 = Utils.findRequiredViewAsType(source, R.id.rlTab0, "field 'rlTab0'", RelativeLayout.class);
    target.rlTab1 = Utils.findRequiredViewAsType(source, R.id.rlTab1, "field 'rlTab1'", RelativeLayout.class);
    target.rlTab2 = Utils.findRequiredViewAsType(source, R.id.rlTab2, "field 'rlTab2'", RelativeLayout.class);
    target.rlTab3 = Utils.findRequiredViewAsType(source, R.id.rlTab3, "field 'rlTab3'", RelativeLayout.class);
    target.rlTab4 = Utils.findRequiredViewAsType(source, R.id.rlTab4, "field 'rlTab4'", RelativeLayout.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tvTab0, "field 'tvTab0'", MediumBoldTextView.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tvTab1, "field 'tvTab1'", MediumBoldTextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tvTab2, "field 'tvTab2'", MediumBoldTextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tvTab3, "field 'tvTab3'", MediumBoldTextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tvTab4, "field 'tvTab4'", MediumBoldTextView.class);
    target.nsViewPager = Utils.findRequiredViewAsType(source, R.id.nsViewPager, "field 'nsViewPager'", NoScrollViewPager.class);
    target.layoutMerchant = Utils.findRequiredViewAsType(source, R.id.layoutMerchant, "field 'layoutMerchant'", ConstraintLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.mapParent = Utils.findRequiredViewAsType(source, R.id.mapParent, "field 'mapParent'", FrameLayout.class);
    target.layoutMapTop = Utils.findRequiredViewAsType(source, R.id.layoutMapTop, "field 'layoutMapTop'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);

    // There are five tabs plus six buttons. rlTab0 to rlTab4 and iv1499 are also bound fields.
    // ivOrder, ivMsg, ivLocation, ivSeeAll and ivMine are looked up only to receive clicks.
    int[] ids = {R.id.rlTab0, R.id.rlTab1, R.id.rlTab2, R.id.rlTab3, R.id.rlTab4, R.id.ivOrder, R.id.ivMsg,
        R.id.ivLocation, R.id.ivSeeAll, R.id.ivMine, R.id.iv1499};
    // The array length follows ids, so adding an id here is enough for it to be wired here and
    // released in unbind.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // ButterKnife's debouncing listener drops a rapid repeat tap so that onViewClicked is not
      // run twice for it.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view, so onViewClicked tells the eleven buttons apart by its id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding, and any later use
    // of them shows up as a null.
    target.layoutHome = null;
    target.iv1499 = null;
    target.rlTab0 = null;
    target.rlTab1 = null;
    target.rlTab2 = null;
    target.rlTab3 = null;
    target.rlTab4 = null;
    target.tvTab0 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvTab4 = null;
    target.nsViewPager = null;
    target.layoutMerchant = null;
    target.layoutBottom = null;
    target.mapParent = null;
    target.layoutMapTop = null;
    target.tvCity = null;
    target.tvAddress = null;

    // Removes the listeners, whose anonymous classes capture target, so the views no longer keep
    // the activity reachable.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
