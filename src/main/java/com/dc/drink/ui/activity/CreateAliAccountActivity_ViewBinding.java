/*
 * Binds the two input fields and submit button of CreateAliAccountActivity by id. It routes the
 * button's clicks to onViewClicked through ButterKnife's debouncing listener, which ignores rapid
 * repeat clicks. unbind clears the fields and removes that listener; calling it twice throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateAliAccountActivity_ViewBinding implements Unbinder {
  private CreateAliAccountActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view object.
   */
  private View submitView;

  @UiThread
  public CreateAliAccountActivity_ViewBinding(CreateAliAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAliAccountActivity_ViewBinding(final CreateAliAccountActivity target,
      View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the button view must exist and be
    // a MediumBoldTextView.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAliAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etName = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
