/*
 * Binds the views of TransactionDetailActivity's layout to its fields and routes clicks on the
 * bottom layout to the activity. The constructor looks up every view by id under the given root,
 * casts it and stores it on the target. It also installs a debounced click listener on
 * layoutBottom that calls target.onViewClicked. unbind reverses this by nulling every field and
 * detaching that listener, and it may run only once per binding.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public TransactionDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after target.layoutBottom has been nulled.
   */
  public View viewLayoutBottom;

  @UiThread
  public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
    // With no explicit root, views are searched under the activity window's decor view, so the
    // layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    // tvType is bound as an ImageView, so the view with this id in the layout must be an ImageView
    // or the cast fails.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", MediumBoldTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvFenLei = Utils.findRequiredViewAsType(source, R.id.tvFenLei, "field 'tvFenLei'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    // Fetched as a plain View first because it serves both as the layoutBottom field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom' and method 'onViewClicked'");
    target.layoutBottom = Utils.castView(view, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    viewLayoutBottom = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so onViewClicked is not triggered twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutGoods = Utils.findRequiredViewAsType(source, R.id.layoutGoods, "field 'layoutGoods'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvType = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvFenLei = null;
    target.tvTime = null;
    target.tvName = null;
    target.cardView = null;
    target.layoutBottom = null;
    target.layoutGoods = null;
    target.tvText = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewLayoutBottom.setOnClickListener(null);
    viewLayoutBottom = null;
  }
}
