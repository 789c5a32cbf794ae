package com.dc.drink.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * Binds the list and refresh layout of VaultTransferActivity. No click listeners are attached, so
 * nothing else has to be released.
 */
public class VaultTransferActivity_ViewBinding implements Unbinder {
  public VaultTransferActivity target;

  @a1
  public VaultTransferActivity_ViewBinding(VaultTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1
  public VaultTransferActivity_ViewBinding(VaultTransferActivity target, View source) {
    this.target = target;

    target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void a() {
    // A binding can be cleared only once: target is nulled on the first call, so a second call
    // throws.
    VaultTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
