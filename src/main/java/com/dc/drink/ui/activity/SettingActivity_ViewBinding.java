/*
 * Binds SettingActivity's fields to views under a root view. Every bound view is clickable and
 * routes to onViewClicked through a debounced listener. The constructor keeps each view in a field
 * of its own, which unbind needs in order to remove the listeners after the activity's fields are
 * nulled. unbind must run once after construction; a second call throws because target is already
 * null.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  public SettingActivity target;

  /**
   * Each view field holds the same object as the activity field of the same name. It lets unbind
   * detach the listener after that activity field is nulled.
   */
  public View viewBtnLogOut;

  public View viewTvUserInfo;

  public View viewTvAddress;

  public View viewTvAccount;

  public View viewTvClear;

  public View viewTvAbout;

  public View viewTvAccountSetting;

  public View viewTvNoticeSetting;

  public View viewTvYinSetting;

  public View viewTvHelp;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field and onViewClicked if the id is absent;
    // castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btnLogOut, "field 'btnLogOut' and method 'onViewClicked'");
    target.btnLogOut = Utils.castView(view, R.id.btnLogOut, "field 'btnLogOut'", TextView.class);
    viewBtnLogOut = view;
    // Debounced so a quick repeated tap is dropped before onViewClicked switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same steps repeat for every row below: find the view, cast it into the activity field,
    // keep it for unbind, and attach the debounced listener.
    view = Utils.findRequiredView(source, R.id.tvUserInfo, "field 'tvUserInfo' and method 'onViewClicked'");
    target.tvUserInfo = Utils.castView(view, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
    viewTvUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    viewTvAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountSetting, "field 'tvAccountSetting' and method 'onViewClicked'");
    target.tvAccountSetting = Utils.castView(view, R.id.tvAccountSetting, "field 'tvAccountSetting'", TextView.class);
    viewTvAccountSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoticeSetting, "field 'tvNoticeSetting' and method 'onViewClicked'");
    target.tvNoticeSetting = Utils.castView(view, R.id.tvNoticeSetting, "field 'tvNoticeSetting'", TextView.class);
    viewTvNoticeSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYinSetting, "field 'tvYinSetting' and method 'onViewClicked'");
    target.tvYinSetting = Utils.castView(view, R.id.tvYinSetting, "field 'tvYinSetting'", TextView.class);
    viewTvYinSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    // Last of the ten listeners. The ids set up here must match the @OnClick list on
    // onViewClicked, or a row's case there is never reached.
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
    SettingActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing, so this binding stops holding the activity even if a later
    // step throws.
    this.target = null;

    // Nulls the activity's view fields, so any code touching them after unbind would meet null
    // views.
    target.btnLogOut = null;
    target.tvUserInfo = null;
    target.tvAddress = null;
    target.tvAccount = null;
    target.tvAccountSetting = null;
    target.tvNoticeSetting = null;
    target.tvYinSetting = null;
    target.tvAbout = null;
    target.tvHelp = null;
    target.tvClear = null;

    // Removing each listener drops its captured reference to target; the view fields are then
    // nulled so this binding holds no views.
    viewBtnLogOut.setOnClickListener(null);
    viewBtnLogOut = null;
    viewTvUserInfo.setOnClickListener(null);
    viewTvUserInfo = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvAccount.setOnClickListener(null);
    viewTvAccount = null;
    viewTvAccountSetting.setOnClickListener(null);
    viewTvAccountSetting = null;
    viewTvNoticeSetting.setOnClickListener(null);
    viewTvNoticeSetting = null;
    viewTvYinSetting.setOnClickListener(null);
    viewTvYinSetting = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
