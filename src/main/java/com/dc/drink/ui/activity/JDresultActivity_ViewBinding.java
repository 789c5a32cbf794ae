package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * Binds the result screen's views to the fields of JDresultActivity, and clears them on unbind.
 */
public class JDresultActivity_ViewBinding implements Unbinder {
  public JDresultActivity activity;

  @a1
  public JDresultActivity_ViewBinding(JDresultActivity target) {
    // The decor view is the lookup root, so the ids must live in activity_jd_result's window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @a1
  public JDresultActivity_ViewBinding(JDresultActivity target, View source) {
    this.activity = target;

    target.ivPic = g_2.f(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.tvName = g_2.f(source, R.id.tvName, "field 'tvName'", MediumBoldTextView.class);
    target.tvStatus = g_2.f(source, R.id.tvStatus, "field 'tvStatus'", MediumBoldTextView.class);
    target.tvXL = g_2.f(source, R.id.tvXL, "field 'tvXL'", MediumBoldTextView.class);
    target.tvYear = g_2.f(source, R.id.tvYear, "field 'tvYear'", MediumBoldTextView.class);
    target.tvDS = g_2.f(source, R.id.tvDS, "field 'tvDS'", MediumBoldTextView.class);
    target.tvML = g_2.f(source, R.id.tvML, "field 'tvML'", MediumBoldTextView.class);
    target.tvResult = g_2.f(source, R.id.tvResult, "field 'tvResult'", MediumBoldTextView.class);
    target.tvPX = g_2.f(source, R.id.tvPX, "field 'tvPX'", MediumBoldTextView.class);
    target.tvInfo = g_2.f(source, R.id.tvInfo, "field 'tvInfo'", MediumBoldTextView.class);
    target.layoutSuccess = g_2.f(source, R.id.layoutSuccess, "field 'layoutSuccess'", LinearLayout.class);
    target.tvBottom = g_2.f(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    JDresultActivity target = activity;
    // Unbind may run only once. After activity is cleared, a repeat call throws instead of nulling
    // a released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // The views are released so the activity holds no stale references after unbinding.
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
