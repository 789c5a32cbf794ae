/*
 * Binds the correction screen's text, count, input, picture, delete and submit views into
 * JiuCuoActivity's fields and clears them later. The constructor finds each id under a root view,
 * the window's decor view by default. It casts each view to the field type and fails at once if
 * one is missing. unbind may run only once: it drops the activity reference before nulling every
 * field, so a repeated call throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
 * Ties one correction screen to its views for as long as the binding lasts.
 */
public class JiuCuoActivity_ViewBinding implements Unbinder {
  public JiuCuoActivity activity;

  @UiThread
  public JiuCuoActivity_ViewBinding(JiuCuoActivity target) {
    // The decor view covers the whole window, so this needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuCuoActivity_ViewBinding(JiuCuoActivity target, View source) {
    this.activity = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.layoutChose = Utils.findRequiredViewAsType(source, R.id.layoutChose, "field 'layoutChose'", RelativeLayout.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // The picture slot must be an ImageView in the layout, because handleClick and
    // onActivityResult load images into it.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiuCuoActivity target = activity;
    // The null check makes double unbinding an error instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // After these fields are nulled, the text watcher or a late picker result touching the views
    // would fail.
    target.tvText = null;
    target.layoutChose = null;
    target.tvMax = null;
    target.tvCount = null;
    target.etContent = null;
    target.ivPic = null;
    target.ivDelete = null;
    target.btnSubmit = null;
  }
}
