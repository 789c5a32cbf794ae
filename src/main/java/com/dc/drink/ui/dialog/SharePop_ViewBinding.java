/*
 * Butter Knife binding for SharePop. For each of the six ids it finds the required view, casts it
 * into the matching target field, keeps the raw view in its own field, and attaches a debouncing
 * listener that forwards to onViewClicked. unbind nulls the target's fields, then removes every
 * listener and drops the kept views, so the popup no longer receives clicks. A second unbind
 * throws.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class SharePop_ViewBinding implements Unbinder {
  public SharePop target;

  /**
   * The raw views are held apart from the target's fields because unbind clears those fields first
   * but still needs the views to detach their listeners.
   */
  public View copyLinkView;

  public View wechatView;

  public View wechatCircleView;

  public View qqView;

  public View qzoneView;

  public View cancelView;

  @UiThread
  public SharePop_ViewBinding(final SharePop target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is absent from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.ly_copy_link, "field 'lyCopyLink' and method 'onViewClicked'");
    target.lyCopyLink = Utils.castView(view, R.id.ly_copy_link, "field 'lyCopyLink'", LinearLayout.class);
    copyLinkView = view;
    // DebouncingOnClickListener ignores a click arriving right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wechat, "field 'lyWechat' and method 'onViewClicked'");
    target.lyWechat = Utils.castView(view, R.id.ly_wechat, "field 'lyWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wechat_circle, "field 'lyWechatCircle' and method 'onViewClicked'");
    target.lyWechatCircle = Utils.castView(view, R.id.ly_wechat_circle, "field 'lyWechatCircle'", LinearLayout.class);
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qq, "field 'lyQq' and method 'onViewClicked'");
    target.lyQq = Utils.castView(view, R.id.ly_qq, "field 'lyQq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qzone, "field 'lyQzone' and method 'onViewClicked'");
    target.lyQzone = Utils.castView(view, R.id.ly_qzone, "field 'lyQzone'", LinearLayout.class);
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // All six views share one handler; onViewClicked tells them apart by view id.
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
    SharePop target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast before it touches views
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyCopyLink = null;
    target.lyWechat = null;
    target.lyWechatCircle = null;
    target.lyQq = null;
    target.lyQzone = null;
    target.tvCancel = null;

    // Detaching listeners releases the anonymous listeners, each of which holds the SharePop
    // through target.
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
