/*
 * Binds NoticeSettingActivity's tvStatus field and routes that view's clicks to
 * target.onViewClicked through ButterKnife's DebouncingOnClickListener, which suppresses repeated
 * clicks in quick succession. The clicked view is also kept in statusView, so unbind can detach
 * the listener after the target's field is cleared. unbind works once; a repeat call throws
 * IllegalStateException.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  public NoticeSettingActivity target;

  /**
   * Holds its own reference to the bound view because target.tvStatus is nulled in unbind before
   * the listener is removed.
   */
  public View statusView;

  @UiThread
  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target, View source) {
    this.target = target;

    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    View view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;

    // Removing the listener drops the anonymous class's reference back to the activity.
    statusView.setOnClickListener(null);
    statusView = null;
  }
}
