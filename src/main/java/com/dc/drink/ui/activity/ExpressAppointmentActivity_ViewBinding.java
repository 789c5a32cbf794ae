/*
 * Connects ExpressAppointmentActivity's view fields to the views of its layout, and routes clicks
 * on fourteen of those views to the activity's single onViewClicked handler. The two-argument
 * constructor looks up each id under a root view and writes the typed view into the activity's
 * field. For clickable ids it also keeps the raw view in one of this binder's own fields and
 * attaches a debouncing click listener to it. unbind reverses this: it clears the activity's
 * fields, detaches every listener it attached and drops its own references. It may run only once
 * per binding.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

/**
 * Holds the bound activity until unbind runs, plus one reference for each view that got a click
 * listener, so those listeners can be removed later.
 */
public class ExpressAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it is
   * being called a second time.
   */
  public ExpressAppointmentActivity target;

  /**
   * Each view* field keeps the exact View a listener was attached to. unbind clears the activity's
   * matching fields first, so these copies are what let it detach the listeners afterwards.
   */
  public View viewLayoutTitleAuto;

  public View viewLayoutTitleSelf;

  public View viewLayoutAutoAddressDetail;

  public View viewLayoutAuto;

  public View viewLayoutCompanyAddressDetail;

  public View viewLayoutSelf;

  public View viewLayoutAddressDetail;

  public View viewIvAddQujian;

  public View viewLayoutChoseTime;

  public View viewTvCopy;

  public View viewIvScan;

  public View viewLayoutChoseKd;

  public View viewIvAddTuihui;

  /**
   * btnSure has a click handler but no field on the activity, so this is the only reference to it.
   */
  public View viewBtnSure;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public ExpressAppointmentActivity_ViewBinding(ExpressAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id under source. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException naming the field when an id is missing, and the cast helpers throw when
   * the view has a different class. A layout lacking any of these ids therefore fails here instead
   * of failing later with a null.
   */
  @UiThread
  public ExpressAppointmentActivity_ViewBinding(final ExpressAppointmentActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view long enough to cast it for the
    // activity, save it in a binder field and attach the listener.
    View view;
    target.tvTextAuto = Utils.findRequiredViewAsType(source, R.id.tvTextAuto, "field 'tvTextAuto'", MediumBoldTextView.class);
    // The description string becomes part of the exception message if this id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.layoutTitleAuto, "field 'layoutTitleAuto' and method 'onViewClicked'");
    target.layoutTitleAuto = Utils.castView(view, R.id.layoutTitleAuto, "field 'layoutTitleAuto'", LinearLayout.class);
    viewLayoutTitleAuto = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap reaches onViewClicked once. The listener captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same handler, so the activity has to tell them
        // apart from the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvTextSelf = Utils.findRequiredViewAsType(source, R.id.tvTextSelf, "field 'tvTextSelf'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutTitleSelf, "field 'layoutTitleSelf' and method 'onViewClicked'");
    target.layoutTitleSelf = Utils.castView(view, R.id.layoutTitleSelf, "field 'layoutTitleSelf'", LinearLayout.class);
    viewLayoutTitleSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and typed, with no listener, so the binder stores nothing for
    // them.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvAutoAddressDef = Utils.findRequiredViewAsType(source, R.id.tvAutoAddressDef, "field 'tvAutoAddressDef'", TextView.class);
    target.tvAutoAddress = Utils.findRequiredViewAsType(source, R.id.tvAutoAddress, "field 'tvAutoAddress'", TextView.class);
    target.tvAutoAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAutoAddressDetail, "field 'tvAutoAddressDetail'", MediumBoldTextView.class);
    target.tvAutoPersonName = Utils.findRequiredViewAsType(source, R.id.tvAutoPersonName, "field 'tvAutoPersonName'", TextView.class);
    target.tvAutoPhone = Utils.findRequiredViewAsType(source, R.id.tvAutoPhone, "field 'tvAutoPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAutoAddressDetail, "field 'layoutAutoAddressDetail' and method 'onViewClicked'");
    target.layoutAutoAddressDetail = Utils.castView(view, R.id.layoutAutoAddressDetail, "field 'layoutAutoAddressDetail'", LinearLayout.class);
    viewLayoutAutoAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAuto, "field 'layoutAuto' and method 'onViewClicked'");
    target.layoutAuto = Utils.castView(view, R.id.layoutAuto, "field 'layoutAuto'", LinearLayout.class);
    viewLayoutAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyAddressDef = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddressDef, "field 'tvCompanyAddressDef'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddressDetail, "field 'tvCompanyAddressDetail'", MediumBoldTextView.class);
    target.tvCompanyPersonName = Utils.findRequiredViewAsType(source, R.id.tvCompanyPersonName, "field 'tvCompanyPersonName'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tvCompanyPhone, "field 'tvCompanyPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCompanyAddressDetail, "field 'layoutCompanyAddressDetail' and method 'onViewClicked'");
    target.layoutCompanyAddressDetail = Utils.castView(view, R.id.layoutCompanyAddressDetail, "field 'layoutCompanyAddressDetail'", LinearLayout.class);
    viewLayoutCompanyAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSelf, "field 'layoutSelf' and method 'onViewClicked'");
    target.layoutSelf = Utils.castView(view, R.id.layoutSelf, "field 'layoutSelf'", LinearLayout.class);
    viewLayoutSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressDef = Utils.findRequiredViewAsType(source, R.id.tvAddressDef, "field 'tvAddressDef'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", MediumBoldTextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAddressDetail, "field 'layoutAddressDetail' and method 'onViewClicked'");
    target.layoutAddressDetail = Utils.castView(view, R.id.layoutAddressDetail, "field 'layoutAddressDetail'", LinearLayout.class);
    viewLayoutAddressDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the underscored id iv_add_qujian maps to the camel-case field ivAddQujian, while
    // ly_add_qujian below keeps its underscore name as a field.
    view = Utils.findRequiredView(source, R.id.iv_add_qujian, "field 'ivAddQujian' and method 'onViewClicked'");
    target.ivAddQujian = Utils.castView(view, R.id.iv_add_qujian, "field 'ivAddQujian'", ImageView.class);
    viewIvAddQujian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly_add_qujian = Utils.findRequiredViewAsType(source, R.id.ly_add_qujian, "field 'ly_add_qujian'", RelativeLayout.class);
    target.tvChoseTime = Utils.findRequiredViewAsType(source, R.id.tvChoseTime, "field 'tvChoseTime'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutChoseTime, "field 'layoutChoseTime' and method 'onViewClicked'");
    target.layoutChoseTime = Utils.castView(view, R.id.layoutChoseTime, "field 'layoutChoseTime'", RelativeLayout.class);
    viewLayoutChoseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKdCompany = Utils.findRequiredViewAsType(source, R.id.tvKdCompany, "field 'tvKdCompany'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.layoutChoseKd, "field 'layoutChoseKd' and method 'onViewClicked'");
    target.layoutChoseKd = Utils.castView(view, R.id.layoutChoseKd, "field 'layoutChoseKd'", RelativeLayout.class);
    viewLayoutChoseKd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_tuihui, "field 'ivAddTuihui' and method 'onViewClicked'");
    target.ivAddTuihui = Utils.castView(view, R.id.iv_add_tuihui, "field 'ivAddTuihui'", ImageView.class);
    viewIvAddTuihui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly_add_tuihui = Utils.findRequiredViewAsType(source, R.id.ly_add_tuihui, "field 'ly_add_tuihui'", RelativeLayout.class);
    target.etExpOrder = Utils.findRequiredViewAsType(source, R.id.etExpOrder, "field 'etExpOrder'", EditText.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    // Only a listener is attached here, with no cast and no activity field, so the view's class is
    // never checked.
    view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once: a second call finds target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpressAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call is rejected by the check above.
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object
    // lives on; code that reads these fields after unbind sees null.
    target.tvTextAuto = null;
    target.layoutTitleAuto = null;
    target.tvTextSelf = null;
    target.layoutTitleSelf = null;
    target.llTop = null;
    target.tvAutoAddressDef = null;
    target.tvAutoAddress = null;
    target.tvAutoAddressDetail = null;
    target.tvAutoPersonName = null;
    target.tvAutoPhone = null;
    target.layoutAutoAddressDetail = null;
    target.layoutAuto = null;
    target.tvCompanyAddressDef = null;
    target.tvCompanyAddress = null;
    target.tvCompanyAddressDetail = null;
    target.tvCompanyPersonName = null;
    target.tvCompanyPhone = null;
    target.layoutCompanyAddressDetail = null;
    target.layoutSelf = null;
    target.tvAddressDef = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.tvPersonName = null;
    target.tvPhone = null;
    target.layoutAddressDetail = null;
    target.ivAddQujian = null;
    target.ly_add_qujian = null;
    target.tvChoseTime = null;
    target.layoutChoseTime = null;
    target.tvCopy = null;
    target.ivScan = null;
    target.tvKdCompany = null;
    target.layoutChoseKd = null;
    target.ivAddTuihui = null;
    target.ly_add_tuihui = null;
    target.etExpOrder = null;
    target.ivPic = null;

    // Each listener is removed before its reference is dropped, which breaks the link from the
    // view back to the activity that the listener captured.
    viewLayoutTitleAuto.setOnClickListener(null);
    viewLayoutTitleAuto = null;
    viewLayoutTitleSelf.setOnClickListener(null);
    viewLayoutTitleSelf = null;
    viewLayoutAutoAddressDetail.setOnClickListener(null);
    viewLayoutAutoAddressDetail = null;
    viewLayoutAuto.setOnClickListener(null);
    viewLayoutAuto = null;
    viewLayoutCompanyAddressDetail.setOnClickListener(null);
    viewLayoutCompanyAddressDetail = null;
    viewLayoutSelf.setOnClickListener(null);
    viewLayoutSelf = null;
    viewLayoutAddressDetail.setOnClickListener(null);
    viewLayoutAddressDetail = null;
    viewIvAddQujian.setOnClickListener(null);
    viewIvAddQujian = null;
    viewLayoutChoseTime.setOnClickListener(null);
    viewLayoutChoseTime = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewLayoutChoseKd.setOnClickListener(null);
    viewLayoutChoseKd = null;
    viewIvAddTuihui.setOnClickListener(null);
    viewIvAddTuihui = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
