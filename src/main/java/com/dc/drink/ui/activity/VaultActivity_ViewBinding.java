/*
 * Connects VaultActivity's view fields to the views in its layout and sends clicks on four of them
 * to the activity's onViewClicked. The constructor looks up each required view by id, casts it and
 * stores it on the target. For the clickable views it also keeps its own reference and attaches a
 * debouncing listener. unbind() undoes this exactly once, first nulling the target fields and then
 * detaching the listeners through the kept references.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VaultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() treats null here as already
   * unbound and rejects a second call.
   */
  public VaultActivity target;

  public View tvInBalanceView;

  public View tvBalanceIngView;

  public View ivBtnView;

  public View layoutVaultView;

  @UiThread
  public VaultActivity_ViewBinding(VaultActivity target) {
    // Binds against the window's decor view, so the activity's content must already be inflated or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaultActivity_ViewBinding(final VaultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not a MediumBoldTextView.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", MediumBoldTextView.class);
    View view = Utils.findRequiredView(source, R.id.tvInBalance, "field 'tvInBalance' and method 'onViewClicked'");
    target.tvInBalance = Utils.castView(view, R.id.tvInBalance, "field 'tvInBalance'", TextView.class);
    // The clickable view is also kept here, because unbind() nulls the target fields and still needs
    // these views to detach their listeners.
    tvInBalanceView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted after this click has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBalanceIng, "field 'tvBalanceIng' and method 'onViewClicked'");
    target.tvBalanceIng = Utils.castView(view, R.id.tvBalanceIng, "field 'tvBalanceIng'", TextView.class);
    tvBalanceIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtn, "field 'ivBtn' and method 'onViewClicked'");
    target.ivBtn = Utils.castView(view, R.id.ivBtn, "field 'ivBtn'", TextView.class);
    ivBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVault, "field 'layoutVault' and method 'onViewClicked'");
    target.layoutVault = Utils.castView(view, R.id.layoutVault, "field 'layoutVault'", ConstraintLayout.class);
    layoutVaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listeners, so they need no kept view field and nothing to detach in
    // unbind().
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaultActivity target = this.target;
    // A second unbind() fails here because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvInBalance = null;
    target.tvBalanceIng = null;
    target.ivBtn = null;
    target.layoutVault = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed through the kept views, because the target fields were already nulled
    // above.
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
