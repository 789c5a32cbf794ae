/*
 * Fills the twelve view fields of SearchGuideActivity from its layout and clears them again, so
 * the activity can use its search box, back, clear and delete icons, cancel text and the two tag
 * flow layouts without looking them up itself. The one-argument constructor binds against the
 * window's decor view, and the two-argument form binds against any given root. After binding,
 * unbind may be called at most once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.flowlayout.TagFlowLayout;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchGuideActivity_ViewBinding implements Unbinder {
  public SearchGuideActivity target;

  @UiThread
  public SearchGuideActivity_ViewBinding(SearchGuideActivity target) {
    // Using the decor view as the root means every id below must exist somewhere in the activity's
    // window, so the activity's content must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGuideActivity_ViewBinding(SearchGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.layoutSerch = Utils.findRequiredViewAsType(source, R.id.layoutSerch, "field 'layoutSerch'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.ivDelete2, "field 'ivDelete2'", ImageView.class);
    target.flowlayout2 = Utils.findRequiredViewAsType(source, R.id.flowlayout2, "field 'flowlayout2'", TagFlowLayout.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.llTuijian, "field 'llTuijian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGuideActivity target = this.target;
    // A second unbind fails fast here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after teardown, so the
    // activity must not use them afterwards.
    target.ivBack = null;
    target.ivClear = null;
    target.etSearch = null;
    target.layoutSerch = null;
    target.tvCancel = null;
    target.layoutTop = null;
    target.ivDelete = null;
    target.flowlayout = null;
    target.llHistory = null;
    target.ivDelete2 = null;
    target.flowlayout2 = null;
    target.llTuijian = null;
  }
}
