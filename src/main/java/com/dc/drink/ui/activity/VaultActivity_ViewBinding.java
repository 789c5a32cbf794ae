package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d.b.a1;
import d.b.i_2;

import e.c.c_2;
import e.c.g_2;

/**
 * Binds VaultActivity's views and sends clicks on tvInBalance, tvBalanceIng, ivBtn and layoutVault
 * to its onViewClicked.
 */
public class VaultActivity_ViewBinding implements Unbinder {
  public VaultActivity target;

  public View tvInBalanceView;

  public View tvBalanceIngView;

  public View ivBtnView;

  public View layoutVaultView;

  @a1
  public VaultActivity_ViewBinding(VaultActivity target) {
    // Uses the window's decor view as the root that every id is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @a1
  public VaultActivity_ViewBinding(final VaultActivity target, View source) {
    this.target = target;

    target.tvBalance = g_2.f(source, R.id.tvBalance, "field 'tvBalance'", MediumBoldTextView.class);
    View view = g_2.e(source, R.id.tvInBalance, "field 'tvInBalance' and method 'onViewClicked'");
    target.tvInBalance = g_2.c(view, R.id.tvInBalance, "field 'tvInBalance'", TextView.class);
    // The clickable view is also kept here, because a() nulls the target fields and still needs
    // these views to detach their listeners.
    tvInBalanceView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.id.tvBalanceIng, "field 'tvBalanceIng' and method 'onViewClicked'");
    target.tvBalanceIng = g_2.c(view, R.id.tvBalanceIng, "field 'tvBalanceIng'", TextView.class);
    tvBalanceIngView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.id.ivBtn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = g_2.c(view, R.id.ivBtn, "field 'ivBtn'", TextView.class);
    ivBtnView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = g_2.e(source, R.id.layoutVault, "field 'layoutVault' and method 'onViewClicked'");
    target.layoutVault = g_2.c(view, R.id.layoutVault, "field 'layoutVault'", ConstraintLayout.class);
    layoutVaultView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void a() {
    // A binding can be cleared only once: target is set to null on the first call, so a second
    // call throws.
    VaultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvInBalance = null;
    target.tvBalanceIng = null;
    target.ivBtn = null;
    target.layoutVault = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops each view's reference to the activity, which the anonymous
    // listeners hold.
    tvInBalanceView.setOnClickListener(null);
    tvInBalanceView = null;
    tvBalanceIngView.setOnClickListener(null);
    tvBalanceIngView = null;
    ivBtnView.setOnClickListener(null);
    ivBtnView = null;
    layoutVaultView.setOnClickListener(null);
    layoutVaultView = null;
  }
}
