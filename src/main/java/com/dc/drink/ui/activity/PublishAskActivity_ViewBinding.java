/*
 * Finds sixteen views of a PublishAskActivity by resource id and stores each in a field of that
 * activity, then sets the same fields back to null when unbind is called. The one-argument
 * constructor searches the window's decor view, so it can only succeed after the activity has set
 * its content view. The two-argument constructor accepts any root view. The binding holds the
 * activity in target until unbind, and unbind works only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.sunhapper.x.spedit.view.SpXEditText;

/**
 * Holds the bound activity in target, so that unbind clears exactly the fields that the
 * constructor filled.
 */
public class PublishAskActivity_ViewBinding implements Unbinder {
  public PublishAskActivity target;

  @UiThread
  public PublishAskActivity_ViewBinding(PublishAskActivity target) {
    // Uses the window's decor view as the search root, which contains every view in the activity's
    // layout, including the header views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAskActivity_ViewBinding(PublishAskActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // and the message includes the quoted field name, so a layout without any one of these ids
    // cannot be bound.
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", ImageView.class);
    // The view with id rl_left1 goes into rlLeft, so the field name and the id differ, and the
    // layout must keep this exact id.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left1, "field 'rlLeft'", RelativeLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", SpXEditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", SpXEditText.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layoutEdit, "field 'layoutEdit'", LinearLayout.class);
    target.ly_delete = Utils.findRequiredViewAsType(source, R.id.ly_delete, "field 'ly_delete'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tvCountTitle, "field 'tvCountTitle'", TextView.class);
    target.tvMaxTitle = Utils.findRequiredViewAsType(source, R.id.tvMaxTitle, "field 'tvMaxTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local variable before the field is cleared, so the views can still be
    // nulled through it.
    PublishAskActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each bound field to null removes the activity's references to its views, so nothing
    // here keeps the old view tree reachable.
    target.ivLeftImg = null;
    target.rlLeft = null;
    target.tvSend = null;
    target.rlRight = null;
    target.rlHead = null;
    target.layoutTitle = null;
    target.etTitle = null;
    target.etInfo = null;
    target.layoutEdit = null;
    target.ly_delete = null;
    target.tvDelete = null;
    target.tvCount = null;
    target.tvMax = null;
    target.tvLocation = null;
    target.tvCountTitle = null;
    target.tvMaxTitle = null;
  }
}
