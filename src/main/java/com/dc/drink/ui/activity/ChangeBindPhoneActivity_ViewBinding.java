/*
 * Binds ChangeBindPhoneActivity's three text views to their layout views and sends clicks on each
 * of them to the activity's onViewClicked. The constructor looks views up by id, so it must run
 * after the layout is set. unbind undoes the wiring once and clears the fields it filled.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

/**
* ChangeBindPhoneActivity_ViewBinding
*/
public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
  public ChangeBindPhoneActivity target;

  public View phoneHaveView;
  public View phoneLoseView;
  public View ssView;

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBindPhoneActivity_ViewBinding(final ChangeBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, when the id is not in the layout.
    // castView then checks that the view is a MediumBoldTextView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvPhoneHave, "field 'tvPhoneHave' and method 'onViewClicked'");
    target.tvPhoneHave = butterknife.internal.Utils.castView(view, R.id.tvPhoneHave, "field 'tvPhoneHave'", MediumBoldTextView.class);
    phoneHaveView = view;
    // The debouncing listener drops clicks that arrive before an earlier click has been handled,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvPhoneLose, "field 'tvPhoneLose' and method 'onViewClicked'");
    target.tvPhoneLose = Utils.castView(view, R.id.tvPhoneLose, "field 'tvPhoneLose'", MediumBoldTextView.class);
    phoneLoseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSs, "field 'tvSs' and method 'onViewClicked'");
    target.tvSs = Utils.castView(view, R.id.tvSs, "field 'tvSs'", TextView.class);
    ssView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBindPhoneActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPhoneHave = null;
    target.tvPhoneLose = null;
    target.tvSs=null;

    // The views are kept in this class's own fields because the target's fields were nulled above.
    // Removing the listeners drops their references to the activity.
    phoneHaveView.setOnClickListener(null);
    phoneHaveView = null;
    phoneLoseView.setOnClickListener(null);
    phoneLoseView = null;
    ssView.setOnClickListener(null);
    ssView = null;
  }
}
