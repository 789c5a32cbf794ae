/*
 * Connects OnlineReviewsFragment's annotated view fields to the inflated layout and later
 * disconnects them. The constructor looks up each required id in the source view and assigns it,
 * cast to the field's type. unbind nulls the same fields and drops the target reference.
 */
package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnlineReviewsFragment_ViewBinding implements Unbinder {
  public OnlineReviewsFragment target;

  @UiThread
  public OnlineReviewsFragment_ViewBinding(OnlineReviewsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvWaitCall = Utils.findRequiredViewAsType(source, R.id.tvWaitCall, "field 'tvWaitCall'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", MediumBoldTextView.class);
    target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.ivCheckAll, "field 'ivCheckAll'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", MediumBoldTextView.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btnAll, "field 'btnAll'", LinearLayout.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btnBottom, "field 'btnBottom'", MediumBoldTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineReviewsFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvWaitCall = null;
    target.tvSubscribe = null;
    target.layoutTop = null;
    target.tvText = null;
    target.ivCheckAll = null;
    target.tvAll = null;
    target.btnAll = null;
    target.btnBottom = null;
    target.layoutBottom = null;
  }
}
