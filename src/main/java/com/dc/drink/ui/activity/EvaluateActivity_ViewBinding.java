/*
 * Binds the view fields of EvaluateActivity to views looked up by id, and clears them again on
 * unbind. The one-argument constructor passes the activity window's decor view to the two-argument
 * constructor, which does every lookup through Utils.findRequiredViewAsType. Each lookup fails
 * with an exception naming the field if its id is absent or has another view type. So the binding
 * must be built only after the layout holding these ids is in the window. unbind releases every
 * field and may run only once per binding.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity and clear the
    // fields assigned below.
    this.target = target;

    // The third argument is only the description used in the failure message. The class argument
    // must match the view type declared in the layout, or the lookup fails instead of returning a
    // wrongly typed view.
    target.layoutXL = Utils.findRequiredViewAsType(source, R.id.layoutXL, "field 'layoutXL'", LinearLayout.class);
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layoutYear, "field 'layoutYear'", LinearLayout.class);
    target.layoutDS = Utils.findRequiredViewAsType(source, R.id.layoutDS, "field 'layoutDS'", LinearLayout.class);
    target.layoutML = Utils.findRequiredViewAsType(source, R.id.layoutML, "field 'layoutML'", LinearLayout.class);
    // Each choice group is bound as its buttons plus the enclosing RadioGroup. The activity can
    // then read the checked id from the group, or check a button directly.
    target.rbBottle = Utils.findRequiredViewAsType(source, R.id.rb_bottle, "field 'rbBottle'", RadioButton.class);
    target.rbBox = Utils.findRequiredViewAsType(source, R.id.rb_box, "field 'rbBox'", RadioButton.class);
    target.rgUnit = Utils.findRequiredViewAsType(source, R.id.rg_unit, "field 'rgUnit'", RadioGroup.class);
    target.rbCupTwo = Utils.findRequiredViewAsType(source, R.id.rb_cup_two, "field 'rbCupTwo'", RadioButton.class);
    target.rbCupOne = Utils.findRequiredViewAsType(source, R.id.rb_cup_one, "field 'rbCupOne'", RadioButton.class);
    target.rbCupNull = Utils.findRequiredViewAsType(source, R.id.rb_cup_null, "field 'rbCupNull'", RadioButton.class);
    target.rgCup = Utils.findRequiredViewAsType(source, R.id.rg_cup, "field 'rgCup'", RadioGroup.class);
    target.rbBoxGood = Utils.findRequiredViewAsType(source, R.id.rb_box_good, "field 'rbBoxGood'", RadioButton.class);
    target.rbBoxBad = Utils.findRequiredViewAsType(source, R.id.rb_box_bad, "field 'rbBoxBad'", RadioButton.class);
    target.rbBoxNull = Utils.findRequiredViewAsType(source, R.id.rb_box_null, "field 'rbBoxNull'", RadioButton.class);
    target.rgBox = Utils.findRequiredViewAsType(source, R.id.rg_box, "field 'rgBox'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutChoseBottle = Utils.findRequiredViewAsType(source, R.id.layoutChoseBottle, "field 'layoutChoseBottle'", LinearLayout.class);
    target.rbFtGood = Utils.findRequiredViewAsType(source, R.id.rb_ft_good, "field 'rbFtGood'", RadioButton.class);
    target.rbFtBad = Utils.findRequiredViewAsType(source, R.id.rb_ft_bad, "field 'rbFtBad'", RadioButton.class);
    target.rgFt = Utils.findRequiredViewAsType(source, R.id.rg_ft, "field 'rgFt'", RadioGroup.class);
    target.layoutChoseBox = Utils.findRequiredViewAsType(source, R.id.layoutChoseBox, "field 'layoutChoseBox'", LinearLayout.class);
    target.layoutTopXL = Utils.findRequiredViewAsType(source, R.id.layoutTopXL, "field 'layoutTopXL'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.layoutTopOther = Utils.findRequiredViewAsType(source, R.id.layoutTopOther, "field 'layoutTopOther'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    // These views are looked up as MediumBoldTextView, so the matching layout elements must be
    // that class or a subclass.
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tvTopTip, "field 'tvTopTip'", MediumBoldTextView.class);
    target.tvBottomGJ = Utils.findRequiredViewAsType(source, R.id.tvBottomGJ, "field 'tvBottomGJ'", TextView.class);
    target.tvBottomJD = Utils.findRequiredViewAsType(source, R.id.tvBottomJD, "field 'tvBottomJD'", TextView.class);
    target.tvXL = Utils.findRequiredViewAsType(source, R.id.tvXL, "field 'tvXL'", MediumBoldTextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", MediumBoldTextView.class);
    target.tvDS = Utils.findRequiredViewAsType(source, R.id.tvDS, "field 'tvDS'", MediumBoldTextView.class);
    target.tvML = Utils.findRequiredViewAsType(source, R.id.tvML, "field 'tvML'", MediumBoldTextView.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
    // From here on the fields use underscore names. The description strings repeat those names
    // exactly, so failure messages point at the real field.
    target.rg_pd = Utils.findRequiredViewAsType(source, R.id.rg_pd, "field 'rg_pd'", RadioGroup.class);
    target.rb_pd_good = Utils.findRequiredViewAsType(source, R.id.rb_pd_good, "field 'rb_pd_good'", RadioButton.class);
    target.rb_pd_bad1 = Utils.findRequiredViewAsType(source, R.id.rb_pd_bad1, "field 'rb_pd_bad1'", RadioButton.class);
    target.rb_pd_bad2 = Utils.findRequiredViewAsType(source, R.id.rb_pd_bad2, "field 'rb_pd_bad2'", RadioButton.class);
    target.rb_pd_null = Utils.findRequiredViewAsType(source, R.id.rb_pd_null, "field 'rb_pd_null'", RadioButton.class);
    target.rg_zmsb = Utils.findRequiredViewAsType(source, R.id.rg_zmsb, "field 'rg_zmsb'", RadioGroup.class);
    target.rb_zmsb_good = Utils.findRequiredViewAsType(source, R.id.rb_zmsb_good, "field 'rb_zmsb_good'", RadioButton.class);
    target.rb_zmsb_bad1 = Utils.findRequiredViewAsType(source, R.id.rb_zmsb_bad1, "field 'rb_zmsb_bad1'", RadioButton.class);
    target.rb_zmsb_bad2 = Utils.findRequiredViewAsType(source, R.id.rb_zmsb_bad2, "field 'rb_zmsb_bad2'", RadioButton.class);
    target.rb_zmsb_null = Utils.findRequiredViewAsType(source, R.id.rb_zmsb_null, "field 'rb_zmsb_null'", RadioButton.class);
    target.rg_bmsb = Utils.findRequiredViewAsType(source, R.id.rg_bmsb, "field 'rg_bmsb'", RadioGroup.class);
    target.rb_bmsb_good = Utils.findRequiredViewAsType(source, R.id.rb_bmsb_good, "field 'rb_bmsb_good'", RadioButton.class);
    target.rb_bmsb_bad1 = Utils.findRequiredViewAsType(source, R.id.rb_bmsb_bad1, "field 'rb_bmsb_bad1'", RadioButton.class);
    target.rb_bmsb_bad2 = Utils.findRequiredViewAsType(source, R.id.rb_bmsb_bad2, "field 'rb_bmsb_bad2'", RadioButton.class);
    target.rb_bmsb_null = Utils.findRequiredViewAsType(source, R.id.rb_bmsb_null, "field 'rb_bmsb_null'", RadioButton.class);
    target.rg_pkfm = Utils.findRequiredViewAsType(source, R.id.rg_pkfm, "field 'rg_pkfm'", RadioGroup.class);
    target.rb_pkfm_good = Utils.findRequiredViewAsType(source, R.id.rb_pkfm_good, "field 'rb_pkfm_good'", RadioButton.class);
    target.rb_pkfm_bad1 = Utils.findRequiredViewAsType(source, R.id.rb_pkfm_bad1, "field 'rb_pkfm_bad1'", RadioButton.class);
    target.rb_pkfm_bad2 = Utils.findRequiredViewAsType(source, R.id.rb_pkfm_bad2, "field 'rb_pkfm_bad2'", RadioButton.class);
    target.rb_pkfm_null = Utils.findRequiredViewAsType(source, R.id.rb_pkfm_null, "field 'rb_pkfm_null'", RadioButton.class);
    // This last group binds one good and three bad buttons and no null button, unlike the four
    // groups before it. Code that reads its state cannot expect a null choice.
    target.rg_ps = Utils.findRequiredViewAsType(source, R.id.rg_ps, "field 'rg_ps'", RadioGroup.class);
    target.rb_ps_good = Utils.findRequiredViewAsType(source, R.id.rb_ps_good, "field 'rb_ps_good'", RadioButton.class);
    target.rb_ps_bad1 = Utils.findRequiredViewAsType(source, R.id.rb_ps_bad1, "field 'rb_ps_bad1'", RadioButton.class);
    target.rb_ps_bad2 = Utils.findRequiredViewAsType(source, R.id.rb_ps_bad2, "field 'rb_ps_bad2'", RadioButton.class);
    target.rb_ps_bad3 = Utils.findRequiredViewAsType(source, R.id.rb_ps_bad3, "field 'rb_ps_bad3'", RadioButton.class);
  }

  /**
   * The annotation means that a subclass overriding unbind must call this version, or the fields
   * stay bound and the guard below never trips.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local so the field can be cleared before the views are released.
    EvaluateActivity target = this.target;
    // A second call finds the field already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity no longer holds its
    // views. A field added to the constructor needs a matching line in this list. The activity
    // must not touch these fields after unbind.
    target.layoutXL = null;
    target.layoutYear = null;
    target.layoutDS = null;
    target.layoutML = null;
    target.rbBottle = null;
    target.rbBox = null;
    target.rgUnit = null;
    target.rbCupTwo = null;
    target.rbCupOne = null;
    target.rbCupNull = null;
    target.rgCup = null;
    target.rbBoxGood = null;
    target.rbBoxBad = null;
    target.rbBoxNull = null;
    target.rgBox = null;
    target.recyclerView = null;
    target.layoutChoseBottle = null;
    target.rbFtGood = null;
    target.rbFtBad = null;
    target.rgFt = null;
    target.layoutChoseBox = null;
    target.layoutTopXL = null;
    target.etName = null;
    target.layoutTopOther = null;
    target.btnSubmit = null;
    target.tvTopTip = null;
    target.tvBottomGJ = null;
    target.tvBottomJD = null;
    target.tvXL = null;
    target.tvYear = null;
    target.tvDS = null;
    target.tvML = null;
    target.etWeight = null;
    target.rg_pd = null;
    target.rb_pd_good = null;
    target.rb_pd_bad1 = null;
    target.rb_pd_bad2 = null;
    target.rb_pd_null = null;
    target.rg_zmsb = null;
    target.rb_zmsb_good = null;
    target.rb_zmsb_bad1 = null;
    target.rb_zmsb_bad2 = null;
    target.rb_zmsb_null = null;
    target.rg_bmsb = null;
    target.rb_bmsb_good = null;
    target.rb_bmsb_bad1 = null;
    target.rb_bmsb_bad2 = null;
    target.rb_bmsb_null = null;
    target.rg_pkfm = null;
    target.rb_pkfm_good = null;
    target.rb_pkfm_bad1 = null;
    target.rb_pkfm_bad2 = null;
    target.rb_pkfm_null = null;
    target.rg_ps = null;
    target.rb_ps_good = null;
    target.rb_ps_bad1 = null;
    target.rb_ps_bad2 = null;
    target.rb_ps_bad3 = null;
  }
}
