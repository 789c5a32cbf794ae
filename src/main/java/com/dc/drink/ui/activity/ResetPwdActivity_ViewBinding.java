package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

/**
 * Binds ResetPwdActivity's five view fields by id under a source view. It attaches debounced click
 * listeners to ivSee1, ivSee and btnSubmit, all routed to onViewClicked. Those three views are
 * also kept so unbind can detach the listeners and clear the fields. Unbind can run only once.
 */
public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View ivSee1View;
  private View ivSeeView;
  private View btnSubmitView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // The single-argument form binds against the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.editTextPwd = Utils.findRequiredViewAsType(source, R.id.editTextPwd, "field 'editTextPwd'", EditText.class);
    // findRequiredView then castView fetches the view and checks its type, failing with the quoted
    // field and method names if the id is missing.
    view = Utils.findRequiredView(source, R.id.ivSee1, "field 'ivSee1' and method 'onViewClicked'");
    target.ivSee1 = Utils.castView(view, R.id.ivSee1, "field 'ivSee1'", ImageView.class);
    ivSee1View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // submit does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextPwdTwo = Utils.findRequiredViewAsType(source, R.id.editTextPwdTwo, "field 'editTextPwdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSee, "field 'ivSee' and method 'onViewClicked'");
    target.ivSee = Utils.castView(view, R.id.ivSee, "field 'ivSee'", ImageView.class);
    ivSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    btnSubmitView = view;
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
    ResetPwdActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextPwd = null;
    target.ivSee1 = null;
    target.editTextPwdTwo = null;
    target.ivSee = null;
    target.btnSubmit = null;

    // Listeners are removed before the kept views are dropped, so the views no longer reference
    // the activity through their listeners.
    ivSee1View.setOnClickListener(null);
    ivSee1View = null;
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
