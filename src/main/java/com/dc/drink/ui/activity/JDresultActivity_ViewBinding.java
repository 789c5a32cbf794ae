/*
 * Connects JDresultActivity's result-screen views to its fields and releases them again. The
 * constructor finds each id under a root view, by default the window's decor view. It casts each
 * view to the field's declared type and fails at once if one is missing. unbind is valid exactly
 * once per binding: it clears the stored activity and sets every bound field back to null.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
 * Links one result-screen activity to its views from binding until unbind.
 */
public class JDresultActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag checked in unbind.
   */
  public JDresultActivity activity;

  @UiThread
  public JDresultActivity_ViewBinding(JDresultActivity target) {
    // The decor view covers the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDresultActivity_ViewBinding(JDresultActivity target, View source) {
    this.activity = target;

    // The layout must hold a view with this id of a compatible type, or binding stops here with
    // the quoted field name in the error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", MediumBoldTextView.class);
    target.tvXL = Utils.findRequiredViewAsType(source, R.id.tvXL, "field 'tvXL'", MediumBoldTextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", MediumBoldTextView.class);
    target.tvDS = Utils.findRequiredViewAsType(source, R.id.tvDS, "field 'tvDS'", MediumBoldTextView.class);
    target.tvML = Utils.findRequiredViewAsType(source, R.id.tvML, "field 'tvML'", MediumBoldTextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", MediumBoldTextView.class);
    target.tvPX = Utils.findRequiredViewAsType(source, R.id.tvPX, "field 'tvPX'", MediumBoldTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", MediumBoldTextView.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.layoutSuccess, "field 'layoutSuccess'", LinearLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDresultActivity target = activity;
    // Guards against a second unbind, which would otherwise null fields twice without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // After this, the activity no longer keeps its views, and fillViews would fail if a late
    // network reply arrived.
    target.ivPic = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvXL = null;
    target.tvYear = null;
    target.tvDS = null;
    target.tvML = null;
    target.tvResult = null;
    target.tvPX = null;
    target.tvInfo = null;
    target.layoutSuccess = null;
    target.tvBottom = null;
  }
}
