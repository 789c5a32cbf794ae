/*
 * Finds seventeen views of a PublishTopicActivity by resource id and stores each in a field of
 * that activity, then sets them all back to null in unbind. It matches the ask screen's binding,
 * plus a RecyclerView in recyclerPhoto. The one-argument constructor searches the window's decor
 * view, so it must run after the activity's content view exists. The target reference is released
 * on the first unbind, and any later call fails.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.sunhapper.x.spedit.view.SpXEditText;

/**
 * Keeps the bound activity in target, so unbind clears the same seventeen fields that the
 * constructor set.
 */
public class PublishTopicActivity_ViewBinding implements Unbinder {
  public PublishTopicActivity target;

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    // Falls back to the decor view, so every view in the activity's layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from
    // source or the view has a different class, so the whole binding fails rather than leaving a
    // null field.
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", ImageView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left1, "field 'rlLeft'", RelativeLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", SpXEditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", SpXEditText.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layoutEdit, "field 'layoutEdit'", LinearLayout.class);
    // recyclerPhoto must be a RecyclerView or one of its subclasses, because the class check uses
    // that type.
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerPhoto, "field 'recyclerPhoto'", RecyclerView.class);
    target.ly_delete = Utils.findRequiredViewAsType(source, R.id.ly_delete, "field 'ly_delete'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tvCountTitle, "field 'tvCountTitle'", TextView.class);
    target.tvMaxTitle = Utils.findRequiredViewAsType(source, R.id.tvMaxTitle, "field 'tvMaxTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy of target before clearing the field, so the views can still be reached to
    // null them.
    PublishTopicActivity target = this.target;
    // Unbinding twice throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view field, so the activity no longer refers to views from this layout
    // after unbind.
    target.ivLeftImg = null;
    target.rlLeft = null;
    target.tvSend = null;
    target.rlRight = null;
    target.rlHead = null;
    target.layoutTitle = null;
    target.etTitle = null;
    target.etInfo = null;
    target.layoutEdit = null;
    target.recyclerPhoto = null;
    target.ly_delete = null;
    target.tvDelete = null;
    target.tvCount = null;
    target.tvMax = null;
    target.tvCountTitle = null;
    target.tvMaxTitle = null;
    target.tvLocation = null;
  }
}
