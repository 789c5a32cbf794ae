/*
 * Connects the activity's view fields to the views of its layout and later disconnects them. The
 * constructor that takes only the activity searches from the window's decor view and passes it to
 * the second constructor. That constructor looks up every id and writes each result straight into
 * the activity's public fields. unbind clears the stored target first and then nulls every field,
 * so a second call throws instead of running again.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MallListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public MallListActivity target;

  @UiThread
  public MallListActivity_ViewBinding(MallListActivity target) {
    // Lookups start at the decor view, so this must run after the activity's content view is set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallListActivity_ViewBinding(MallListActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type. line1 and line3 are resolved through ids from
    // com.dc.jiuchengjiu.R, so the layout must carry those same ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Each line is looked up as a plain View, so any view type with that id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", RelativeLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", RelativeLayout.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", RelativeLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'btn5'", RelativeLayout.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn6, "field 'btn6'", RelativeLayout.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn7, "field 'btn7'", RelativeLayout.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.line8 = Utils.findRequiredView(source, R.id.line8, "field 'line8'");
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn8, "field 'btn8'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    MallListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the activity's view fields are null and must not be used until a new binding
    // fills them again.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv1 = null;
    target.line1 = null;
    target.btn1 = null;
    target.tv2 = null;
    target.line2 = null;
    target.btn2 = null;
    target.tv3 = null;
    target.line3 = null;
    target.btn3 = null;
    target.tv4 = null;
    target.line4 = null;
    target.btn4 = null;
    target.tv5 = null;
    target.line5 = null;
    target.btn5 = null;
    target.tv6 = null;
    target.line6 = null;
    target.btn6 = null;
    target.tv7 = null;
    target.line7 = null;
    target.btn7 = null;
    target.tv8 = null;
    target.line8 = null;
    target.btn8 = null;
  }
}
