/*
 * Connects AboutActivity's view fields and click handler to its layout with ButterKnife helpers.
 * The constructor looks up each view by id and casts it into the matching target field. For the
 * five clickable views it also stores the view and installs a debouncing listener that forwards to
 * onViewClicked. unbind reverses this once: it clears the target fields and removes those
 * listeners, and a second call throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View btnCheckView;

  public View tvCompanyView;

  public View tvYhxyView;

  public View tvYszcView;

  public View tvMzsmView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // When only the activity is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // The findRequired helpers fail with the quoted description when the id is missing or the view
    // has the wrong type, so a mismatched layout shows up here at binding time.
    target.tvVision = Utils.findRequiredViewAsType(source, R.id.tvVision, "field 'tvVision'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCheck, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btnCheck, "field 'btnCheck'", TextView.class);
    // Kept so that unbind can detach the listener after the target field has been cleared.
    btnCheckView = view;
    // The debouncing listener filters rapid repeat taps and passes the accepted tap to doClick.
    // doClick forwards the tapped view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompany, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYHXY, "field 'tvYHXY' and method 'onViewClicked'");
    target.tvYHXY = Utils.castView(view, R.id.tvYHXY, "field 'tvYHXY'", TextView.class);
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYSZC, "field 'tvYSZC' and method 'onViewClicked'");
    target.tvYSZC = Utils.castView(view, R.id.tvYSZC, "field 'tvYSZC'", TextView.class);
    tvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMZSM, "field 'tvMZSM' and method 'onViewClicked'");
    target.tvMZSM = Utils.castView(view, R.id.tvMZSM, "field 'tvMZSM'", TextView.class);
    tvMzsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and tvVision get no listener, so they have no stored view to clean up in
    // unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A null target means unbind has already run; this check makes a second call fail before it
    // reaches the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity.
    this.target = null;

    target.tvVision = null;
    target.btnCheck = null;
    target.tvCompany = null;
    target.tvYHXY = null;
    target.tvYSZC = null;
    target.tvMZSM = null;
    target.recyclerView = null;

    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvYszcView.setOnClickListener(null);
    tvYszcView = null;
    tvMzsmView.setOnClickListener(null);
    tvMzsmView = null;
  }
}
