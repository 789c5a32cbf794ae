/*
 * Binds eight clickable views from the ShareTopicPop layout into the target's fields with
 * ButterKnife and routes every one of their clicks to target.onViewClicked, passing the clicked
 * view. The constructor looks up each view by id, casts it to the field's type, keeps it in a
 * matching view field and attaches a debouncing listener. Unbind later clears the target's fields,
 * detaches those listeners and drops the kept views. The constructor runs on the UI thread, and
 * unbind may be called only once per binding.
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

public class ShareTopicPop_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and read by unbind; while it is non-null the bindings are live.
   */
  public ShareTopicPop target;

  /**
   * Each view field here keeps a bound view only so unbind can remove its click listener; the
   * target's own fields are cleared separately.
   */
  public View viewCopyLink;

  public View viewLahei;

  public View viewQq;

  public View viewJubao;

  public View viewWechat;

  public View viewWechatCircle;

  public View viewQzone;

  public View viewCancel;

  @UiThread
  public ShareTopicPop_ViewBinding(final ShareTopicPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted field and method text if the
    // id is absent from source, and castView does the same if the view is not a LinearLayout, so a
    // layout without this id fails at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.ly_copy_link, "field 'lyCopyLink' and method 'onViewClicked'");
    target.lyCopyLink = Utils.castView(view, R.id.ly_copy_link, "field 'lyCopyLink'", LinearLayout.class);
    viewCopyLink = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked once; the listener captures target, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wechat, "field 'lyWechat' and method 'onViewClicked'");
    target.lyWechat = Utils.castView(view, R.id.ly_wechat, "field 'lyWechat'", LinearLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wechat_circle, "field 'lyWechatCircle' and method 'onViewClicked'");
    target.lyWechatCircle = Utils.castView(view, R.id.ly_wechat_circle, "field 'lyWechatCircle'", LinearLayout.class);
    viewWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qq, "field 'lyQq' and method 'onViewClicked'");
    target.lyQq = Utils.castView(view, R.id.ly_qq, "field 'lyQq'", LinearLayout.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_qzone, "field 'lyQzone' and method 'onViewClicked'");
    target.lyQzone = Utils.castView(view, R.id.ly_qzone, "field 'lyQzone'", LinearLayout.class);
    viewQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_jubao, "field 'ly_jubao' and method 'onViewClicked'");
    target.ly_jubao = Utils.castView(view, R.id.ly_jubao, "field 'ly_jubao'", LinearLayout.class);
    viewJubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_lahei, "field 'ly_lahei' and method 'onViewClicked'");
    target.ly_lahei = Utils.castView(view, R.id.ly_lahei, "field 'ly_lahei'", LinearLayout.class);
    viewLahei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel is the only view cast to TextView rather than LinearLayout, so changing its type in
    // the layout means changing this cast.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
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
    ShareTopicPop target = this.target;
    // A second unbind call throws here because the first call has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyCopyLink = null;
    target.lyWechat = null;
    target.lyWechatCircle = null;
    target.lyQq = null;
    target.lyQzone = null;
    target.ly_jubao = null;
    target.ly_lahei = null;
    target.tvCancel = null;

    // Removing each listener drops the anonymous listener that holds target, so the pop is no
    // longer reachable through these views; each kept view is then nulled.
    viewCopyLink.setOnClickListener(null);
    viewCopyLink = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWechatCircle.setOnClickListener(null);
    viewWechatCircle = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewQzone.setOnClickListener(null);
    viewQzone = null;
    viewJubao.setOnClickListener(null);
    viewJubao = null;
    viewLahei.setOnClickListener(null);
    viewLahei = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
