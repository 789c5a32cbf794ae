/*
 * Wires the twelve view fields of RefundApplyActivity to the views with matching ids under a
 * source view, and clears them again on unbind. Binding must happen before the activity touches
 * any of these fields. After unbind, every field is null and a second unbind throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  private RefundApplyActivity target;

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    // The single-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to have the named type; otherwise binding
    // fails with the quoted field name in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.mediumBoldTextView3 = Utils.findRequiredViewAsType(source, R.id.mediumBoldTextView3, "field 'mediumBoldTextView3'", MediumBoldTextView.class);
    target.tvCauseText = Utils.findRequiredViewAsType(source, R.id.tvCauseText, "field 'tvCauseText'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tvCause, "field 'tvCause'", TextView.class);
    target.etCause = Utils.findRequiredViewAsType(source, R.id.etCause, "field 'etCause'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerViewPic, "field 'recyclerViewPic'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyActivity target = this.target;
    // Clearing target first makes unbind usable only once, so a repeated call throws instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
    target.recyclerView = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.mediumBoldTextView3 = null;
    target.tvCauseText = null;
    target.tvRefundAmount = null;
    target.tvCause = null;
    target.etCause = null;
    target.tvNumber = null;
    target.recyclerViewPic = null;
    target.refreshLayout = null;
    target.btnSubmit = null;
  }
}
