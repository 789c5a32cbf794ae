/*
 * Binds the eight view fields of Sell2PtActivity from its layout and wires the re-estimate link
 * and the submit button to the activity's onViewClicked through debounced click listeners. The two
 * clickable views are also kept in fields of their own, so that unbind can detach their listeners.
 * unbind clears all of these and may run only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class Sell2PtActivity_ViewBinding implements Unbinder {
  public Sell2PtActivity target;

  public View reGujiaView;

  public View submitView;

  @UiThread
  public Sell2PtActivity_ViewBinding(Sell2PtActivity target) {
    // Binding against the window's decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Sell2PtActivity_ViewBinding(final Sell2PtActivity target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The view is looked up as a plain View first, so that one reference can both receive the
    // listener and be stored in reGujiaView; castView then checks its type for the field.
    View view = Utils.findRequiredView(source, R.id.tvReGujia, "field 'tvReGujia' and method 'onViewClicked'");
    target.tvReGujia = Utils.castView(view, R.id.tvReGujia, "field 'tvReGujia'", TextView.class);
    reGujiaView = view;
    // ButterKnife's debouncing listener ignores clicks that come too soon after one it has
    // handled, so a fast double tap starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Sell2PtActivity target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvText = null;
    target.tvPrice = null;
    target.tvReGujia = null;
    target.recyclerView = null;
    target.btnSubmit = null;

    // Removing the listeners breaks the link from these views back to the activity whose handler
    // they call.
    reGujiaView.setOnClickListener(null);
    reGujiaView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
