/*
 * Binds each view field of HomeMallFragment to the view with the matching id under the root passed
 * in, checking its class, and sets every one of them back to null on unbind. The constructor needs
 * the root to already contain all these ids, since each lookup throws when its id is absent.
 * unbind may run only once per binding.
 */
package com.dc.drink.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import pl.droidsonroids.gif.GifTextureView;

public class HomeMallFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  public HomeMallFragment target;

  @UiThread
  public HomeMallFragment_ViewBinding(HomeMallFragment target, View source) {
    this.target = target;

    // viewTop is fetched as a plain View, so only its presence is checked and no class cast is
    // made.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    // Each typed lookup throws, with the quoted field name in its message, if the id is missing or
    // the view is not of the given class. A layout change that renames or retypes one of these
    // views therefore fails at bind time rather than later.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.ivCart, "field 'ivCart'", ImageView.class);
    target.ivCartDot = Utils.findRequiredViewAsType(source, R.id.ivCartDot, "field 'ivCartDot'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layout1499 = Utils.findRequiredViewAsType(source, R.id.layout1499, "field 'layout1499'", RelativeLayout.class);
    // recyclerViewRx, recyclerViewNew, recyclerViewReP, recyclerViewJL and recyclerView are five
    // separate RecyclerView fields, each tied to its own id.
    target.recyclerViewRx = Utils.findRequiredViewAsType(source, R.id.recyclerViewRx, "field 'recyclerViewRx'", RecyclerView.class);
    target.recyclerViewNew = Utils.findRequiredViewAsType(source, R.id.recyclerViewNew, "field 'recyclerViewNew'", RecyclerView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.ivMsg, "field 'ivMsg'", ImageView.class);
    target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.ivMsgDot, "field 'ivMsgDot'", ImageView.class);
    target.layoutHotMore = Utils.findRequiredViewAsType(source, R.id.layoutHotMore, "field 'layoutHotMore'", LinearLayout.class);
    target.layoutNewMore = Utils.findRequiredViewAsType(source, R.id.layoutNewMore, "field 'layoutNewMore'", LinearLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", LinearLayout.class);
    target.layoutSearchTop = Utils.findRequiredViewAsType(source, R.id.layoutSearchTop, "field 'layoutSearchTop'", LinearLayout.class);
    // The eight layoutBtn fields all bind to RelativeLayout views, with ids layoutBtn1 through
    // layoutBtn8.
    target.layoutBtn1 = Utils.findRequiredViewAsType(source, R.id.layoutBtn1, "field 'layoutBtn1'", RelativeLayout.class);
    target.layoutBtn2 = Utils.findRequiredViewAsType(source, R.id.layoutBtn2, "field 'layoutBtn2'", RelativeLayout.class);
    target.layoutBtn3 = Utils.findRequiredViewAsType(source, R.id.layoutBtn3, "field 'layoutBtn3'", RelativeLayout.class);
    target.layoutBtn4 = Utils.findRequiredViewAsType(source, R.id.layoutBtn4, "field 'layoutBtn4'", RelativeLayout.class);
    target.layoutBtn5 = Utils.findRequiredViewAsType(source, R.id.layoutBtn5, "field 'layoutBtn5'", RelativeLayout.class);
    target.layoutBtn6 = Utils.findRequiredViewAsType(source, R.id.layoutBtn6, "field 'layoutBtn6'", RelativeLayout.class);
    target.layoutBtn7 = Utils.findRequiredViewAsType(source, R.id.layoutBtn7, "field 'layoutBtn7'", RelativeLayout.class);
    target.layoutBtn8 = Utils.findRequiredViewAsType(source, R.id.layoutBtn8, "field 'layoutBtn8'", RelativeLayout.class);
    // banner and indicator, further below, both come from the com.youth.banner library and are
    // bound as separate views.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Same SmartRefreshLayout type that the child list fragments bind under this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutRpMore = Utils.findRequiredViewAsType(source, R.id.layoutRpMore, "field 'layoutRpMore'", LinearLayout.class);
    target.recyclerViewReP = Utils.findRequiredViewAsType(source, R.id.recyclerViewReP, "field 'recyclerViewReP'", RecyclerView.class);
    target.layoutJLMore = Utils.findRequiredViewAsType(source, R.id.layoutJLMore, "field 'layoutJLMore'", LinearLayout.class);
    target.recyclerViewJL = Utils.findRequiredViewAsType(source, R.id.recyclerViewJL, "field 'recyclerViewJL'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RectangleIndicator.class);
    target.layoutHD = Utils.findRequiredViewAsType(source, R.id.layoutHD, "field 'layoutHD'", LinearLayout.class);
    // These three fields are bound as ConstraintLayout, unlike the other layout fields, which are
    // LinearLayout or RelativeLayout.
    target.layoutTejia = Utils.findRequiredViewAsType(source, R.id.layoutTejia, "field 'layoutTejia'", ConstraintLayout.class);
    target.layoutMangHe = Utils.findRequiredViewAsType(source, R.id.layoutMangHe, "field 'layoutMangHe'", ConstraintLayout.class);
    target.layoutPinTuan = Utils.findRequiredViewAsType(source, R.id.layoutPinTuan, "field 'layoutPinTuan'", ConstraintLayout.class);
    // A GifTextureView from the android-gif-drawable library.
    target.gifLB = Utils.findRequiredViewAsType(source, R.id.gifLB, "field 'gifLB'", GifTextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMallFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the fragment while the
    // fields are still reset through the local copy.
    this.target = null;

    // Each field assigned in the constructor is set back to null here, in the same order, so the
    // fragment keeps no view references after unbind. A field added above needs a matching line
    // here.
    target.viewTop = null;
    target.layoutTop = null;
    target.ivCart = null;
    target.ivCartDot = null;
    target.tvTime = null;
    target.layout1499 = null;
    target.recyclerViewRx = null;
    target.recyclerViewNew = null;
    target.ivMsg = null;
    target.ivMsgDot = null;
    target.layoutHotMore = null;
    target.layoutNewMore = null;
    target.layoutSearch = null;
    target.layoutSearchTop = null;
    target.layoutBtn1 = null;
    target.layoutBtn2 = null;
    target.layoutBtn3 = null;
    target.layoutBtn4 = null;
    target.layoutBtn5 = null;
    target.layoutBtn6 = null;
    target.layoutBtn7 = null;
    target.layoutBtn8 = null;
    target.banner = null;
    target.refreshLayout = null;
    target.layoutRpMore = null;
    target.recyclerViewReP = null;
    target.layoutJLMore = null;
    target.recyclerViewJL = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.ivLogo = null;
    target.indicator = null;
    target.layoutHD = null;
    target.layoutTejia = null;
    target.layoutMangHe = null;
    target.layoutPinTuan = null;
    target.gifLB = null;
  }
}
