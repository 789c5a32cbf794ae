/*
 * Connects each bound view field of DetailActivity to the view with the matching id. The lookup
 * runs inside a given root view, or inside the activity window's decor view. The constructor fills
 * all the fields at once, and unbind clears them along with the stored target. Calling unbind a
 * second time throws, because the cleared target marks the bindings as released. The field list
 * follows the @BindView declarations in DetailActivity, so adding or removing a bound view there
 * needs the same change in both the constructor and unbind.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.CircularProgressView;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the quoted field
    // name is used in that error. A layout change that drops any of these ids fails here, during
    // binding.
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", ImageView.class);
    // The field name and the id name can differ; for example, rl_left1 binds to rlLeft and
    // tvPrice2_1 binds to tvPrice21.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left1, "field 'rlLeft'", RelativeLayout.class);
    target.tvCentreText = Utils.findRequiredViewAsType(source, R.id.tv_centre_text, "field 'tvCentreText'", MediumBoldTextView.class);
    target.llCentre = Utils.findRequiredViewAsType(source, R.id.llCentre, "field 'llCentre'", LinearLayout.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.ivRightImg2 = Utils.findRequiredViewAsType(source, R.id.iv_right_img2, "field 'ivRightImg2'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", MediumBoldTextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", MediumBoldTextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tvPrice3, "field 'tvPrice3'", MediumBoldTextView.class);
    target.tvPrice21 = Utils.findRequiredViewAsType(source, R.id.tvPrice2_1, "field 'tvPrice21'", TextView.class);
    target.tvPrice22 = Utils.findRequiredViewAsType(source, R.id.tvPrice2_2, "field 'tvPrice22'", TextView.class);
    target.tvPrice31 = Utils.findRequiredViewAsType(source, R.id.tvPrice3_1, "field 'tvPrice31'", TextView.class);
    target.tvPrice32 = Utils.findRequiredViewAsType(source, R.id.tvPrice3_2, "field 'tvPrice32'", TextView.class);
    target.cpv1 = Utils.findRequiredViewAsType(source, R.id.cpv1, "field 'cpv1'", CircularProgressView.class);
    target.tvProg1 = Utils.findRequiredViewAsType(source, R.id.tvProg1, "field 'tvProg1'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", TextView.class);
    target.cpv2 = Utils.findRequiredViewAsType(source, R.id.cpv2, "field 'cpv2'", CircularProgressView.class);
    target.tvProg2 = Utils.findRequiredViewAsType(source, R.id.tvProg2, "field 'tvProg2'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
    target.cpv3 = Utils.findRequiredViewAsType(source, R.id.cpv3, "field 'cpv3'", CircularProgressView.class);
    target.tvProg3 = Utils.findRequiredViewAsType(source, R.id.tvProg3, "field 'tvProg3'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the loop of nulling below
    // still has the activity to work on.
    DetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from keeping references to its views once the bindings
    // are released.
    target.tvLeftText = null;
    target.ivLeftImg = null;
    target.rlLeft = null;
    target.tvCentreText = null;
    target.llCentre = null;
    target.ivRightImg = null;
    target.ivRightImg2 = null;
    target.tvRightText = null;
    target.rlRight = null;
    target.rlHead = null;
    target.layoutTitle = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvChange = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;
    target.tvPrice21 = null;
    target.tvPrice22 = null;
    target.tvPrice31 = null;
    target.tvPrice32 = null;
    target.cpv1 = null;
    target.tvProg1 = null;
    target.tvNum1 = null;
    target.cpv2 = null;
    target.tvProg2 = null;
    target.tvNum2 = null;
    target.cpv3 = null;
    target.tvProg3 = null;
    target.tvNum3 = null;
    target.layoutTime = null;
    target.ivStatus = null;
  }
}
