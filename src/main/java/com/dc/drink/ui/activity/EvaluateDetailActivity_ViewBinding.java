/*
 * Binds EvaluateDetailActivity's views to its fields and sends clicks on the submit button to the
 * activity's onViewClicked. The constructor finds each required view under the given root and
 * casts it to the field's type, throwing if a view is missing or has another type. unbind clears
 * those fields and detaches the listener. The five views that the activity looks up with
 * findViewById are not handled here.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  public EvaluateDetailActivity target;

  /**
   * Saved so that unbind can detach the click listener after the activity's btnSubmit field has
   * been cleared.
   */
  public View btnSubmitView;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    // When only the activity is given, every id is searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailActivity_ViewBinding(final EvaluateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvCup = Utils.findRequiredViewAsType(source, R.id.tv_cup, "field 'tvCup'", TextView.class);
    target.tvBaozhuang = Utils.findRequiredViewAsType(source, R.id.tv_baozhuang, "field 'tvBaozhuang'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llJdResult = Utils.findRequiredViewAsType(source, R.id.ll_jd_result, "field 'llJdResult'", LinearLayout.class);
    target.tvPgResult = Utils.findRequiredViewAsType(source, R.id.tv_pg_result, "field 'tvPgResult'", TextView.class);
    target.llPgResult = Utils.findRequiredViewAsType(source, R.id.ll_pg_result, "field 'llPgResult'", LinearLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.llJdDes = Utils.findRequiredViewAsType(source, R.id.ll_jd_des, "field 'llJdDes'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.llPgPrice = Utils.findRequiredViewAsType(source, R.id.ll_pg_price, "field 'llPgPrice'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    btnSubmitView = view;
    // The debouncing listener ignores rapid repeat taps and calls onViewClicked without the view,
    // because the activity's handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUnit = null;
    target.tvCup = null;
    target.tvBaozhuang = null;
    target.recyclerView = null;
    target.tvStatus = null;
    target.llJdResult = null;
    target.tvPgResult = null;
    target.llPgResult = null;
    target.tvDes = null;
    target.llJdDes = null;
    target.tvPrice = null;
    target.llPgPrice = null;
    target.ivStatus = null;
    target.btnSubmit = null;

    // The listener is removed through the saved view, since the activity's own reference to it was
    // nulled just above.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
