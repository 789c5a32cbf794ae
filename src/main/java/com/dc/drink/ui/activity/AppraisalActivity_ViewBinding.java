/*
 * Finds the appraisal form's layouts, radio buttons and groups, photo grid, name field and notice
 * text by id, and stores each in the matching public field of the activity. The one-argument
 * constructor searches from the window's decor view, the other from any root passed in. unbind
 * reverses this by nulling the same fields and dropping the target, and a second call throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;

public class AppraisalActivity_ViewBinding implements Unbinder {
  public AppraisalActivity target;

  @UiThread
  public AppraisalActivity_ViewBinding(AppraisalActivity target) {
    // Delegates with the whole window's view tree as the search root, so every id must be found in
    // the layout the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraisalActivity_ViewBinding(AppraisalActivity target, View source) {
    // The target is kept so that unbind can find the fields to clear.
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the given class; the
    // quoted field name is passed along for that failure message.
    target.layoutXL = Utils.findRequiredViewAsType(source, R.id.layoutXL, "field 'layoutXL'", LinearLayout.class);
    target.layoutYear = Utils.findRequiredViewAsType(source, R.id.layoutYear, "field 'layoutYear'", LinearLayout.class);
    target.layoutDS = Utils.findRequiredViewAsType(source, R.id.layoutDS, "field 'layoutDS'", LinearLayout.class);
    target.layoutML = Utils.findRequiredViewAsType(source, R.id.layoutML, "field 'layoutML'", LinearLayout.class);
    target.rbBottle = Utils.findRequiredViewAsType(source, R.id.rb_bottle, "field 'rbBottle'", RadioButton.class);
    target.rbBox = Utils.findRequiredViewAsType(source, R.id.rb_box, "field 'rbBox'", RadioButton.class);
    // The activity attaches its unit listener to rgUnit and its grid adapter to recyclerView, so
    // these fields must be assigned before that code runs.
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
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraisalActivity target = this.target;
    // A null target means unbind already ran; the guard makes a second call fail instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views; code that touches these fields after
    // unbind gets null.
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
    target.tvNotice = null;
  }
}
