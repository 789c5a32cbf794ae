/*
 * Binds the views of EvaluateChoseActivity's layout to its fields and routes clicks on four of
 * them to the activity. The constructor looks up each view under the given root, casts it to the
 * field's declared type and stores it on the activity. It attaches a debouncing click listener to
 * the four clickable views, and unbind later reverses all of this. A view that is missing from the
 * layout or has the wrong type makes the lookup throw, so the layout and the activity's fields
 * must change together.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class EvaluateChoseActivity_ViewBinding implements Unbinder {
  public EvaluateChoseActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the listener after the
   * activity's tvPM reference has been cleared; the same holds for the three view fields below.
   */
  public View tvPMView;

  public View tvSXView;

  public View tvCNView;

  public View tvOtherView;

  @UiThread
  public EvaluateChoseActivity_ViewBinding(EvaluateChoseActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must appear
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateChoseActivity_ViewBinding(final EvaluateChoseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvPM, "field 'tvPM' and method 'onViewClicked'");
    target.tvPM = Utils.castView(view, R.id.tvPM, "field 'tvPM'", MediumBoldTextView.class);
    tvPMView = view;
    // All four listeners call the same onViewClicked and pass it the clicked view, so that one
    // handler has to tell the four views apart by the view it receives. The debouncing base class
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSX, "field 'tvSX' and method 'onViewClicked'");
    target.tvSX = Utils.castView(view, R.id.tvSX, "field 'tvSX'", MediumBoldTextView.class);
    tvSXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCN, "field 'tvCN' and method 'onViewClicked'");
    target.tvCN = Utils.castView(view, R.id.tvCN, "field 'tvCN'", MediumBoldTextView.class);
    tvCNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOther, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tvOther, "field 'tvOther'", MediumBoldTextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are only stored on the activity and get no listeners.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
    target.recyclerViewCenter = Utils.findRequiredViewAsType(source, R.id.recyclerViewCenter, "field 'recyclerViewCenter'", RecyclerView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tvText3, "field 'tvText3'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvRed'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", RelativeLayout.class);
    target.recyclerViewMarket = Utils.findRequiredViewAsType(source, R.id.recyclerViewMarket, "field 'recyclerViewMarket'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateChoseActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPM = null;
    target.tvSX = null;
    target.tvCN = null;
    target.tvOther = null;
    target.tvText = null;
    target.tvText2 = null;
    target.recyclerViewCenter = null;
    target.tvText3 = null;
    target.tvRed = null;
    target.layoutPrice = null;
    target.recyclerViewMarket = null;

    // Listeners are removed through the saved views after the activity's fields have been nulled,
    // which is why this object keeps its own references to them.
    tvPMView.setOnClickListener(null);
    tvPMView = null;
    tvSXView.setOnClickListener(null);
    tvSXView = null;
    tvCNView.setOnClickListener(null);
    tvCNView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
