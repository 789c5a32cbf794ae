/*
 * Binding class ButterKnife uses for PublishTypeSelectPop. It fills the recyclerView field from
 * the inflated popup view by id and nulls it on unbind.
 */
package com.dc.drink.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class PublishTypeSelectPop_ViewBinding implements Unbinder {
  public PublishTypeSelectPop target;

  @UiThread
  public PublishTypeSelectPop_ViewBinding(PublishTypeSelectPop target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTypeSelectPop target = this.target;
    // Only one unbind is allowed, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
