package com.dc.drink.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
 * Binds the list and refresh layout of VaultTransferActivity. No click listeners are attached, so
 * nothing else has to be released.
 */
public class VaultTransferActivity_ViewBinding implements Unbinder {
  public VaultTransferActivity target;

  @UiThread
  public VaultTransferActivity_ViewBinding(VaultTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaultTransferActivity_ViewBinding(VaultTransferActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A binding can be cleared only once: target is nulled on the first call, so a second call
    // throws.
    VaultTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
