/*
 * Looks up each view that HomeMarketChild2Fragment uses in an inflated layout, casts it to the
 * declared widget type and stores it in the fragment's matching field. Later it nulls those same
 * fields again. The constructor must run once the layout holding every listed id exists, because
 * each lookup is required. unbind undoes the work exactly once. The only state kept between the
 * two calls is the target reference. Its null value marks the bindings as already cleared, so a
 * second unbind throws instead of silently doing nothing.
 */
package com.dc.drink.ui.fragment;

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

import com.dc.drink.view.loading.LoadingView;
import com.dc.jiuchengjiu.R;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so a caller can keep this object and call unbind when the
 * fragment's views go away. Between construction and the first unbind, target is non-null.
 */
public class HomeMarketChild2Fragment_ViewBinding implements Unbinder {
  /**
   * Public, and doubles as the bound/cleared flag. unbind reads it, sets it to null, and throws if
   * it is already null.
   */
  public HomeMarketChild2Fragment target;

  /**
   * Annotated for the UI thread because it reads and writes view references. source is the root
   * view searched for every id below.
   */
  @UiThread
  public HomeMarketChild2Fragment_ViewBinding(HomeMarketChild2Fragment target, View source) {
    // Kept so unbind can later reach the same fragment and null the fields assigned here.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the result to the
    // given class. If the view is missing or has a different type, it throws, and the quoted text,
    // here "field 'recyclerView1'", names the offending field in the message. Lookups run top to
    // bottom, so a failure leaves the earlier fields of the fragment already assigned and the
    // later ones untouched.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.layoutMore1 = Utils.findRequiredViewAsType(source, R.id.layoutMore1, "field 'layoutMore1'", RelativeLayout.class);
    target.layoutAuction = Utils.findRequiredViewAsType(source, R.id.layoutAuction, "field 'layoutAuction'", LinearLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.layoutMore2 = Utils.findRequiredViewAsType(source, R.id.layoutMore2, "field 'layoutMore2'", RelativeLayout.class);
    target.layoutDianshang = Utils.findRequiredViewAsType(source, R.id.layoutDianshang, "field 'layoutDianshang'", LinearLayout.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.layoutMore3 = Utils.findRequiredViewAsType(source, R.id.layoutMore3, "field 'layoutMore3'", RelativeLayout.class);
    target.layoutShiti = Utils.findRequiredViewAsType(source, R.id.layoutShiti, "field 'layoutShiti'", LinearLayout.class);
    // From here the lookups cover the chart area: the filter text, the LineChart, its date and
    // title labels, a loading indicator, and the chart's container.
    target.tvFiltrate = Utils.findRequiredViewAsType(source, R.id.tvFiltrate, "field 'tvFiltrate'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tvLineDate = Utils.findRequiredViewAsType(source, R.id.tvLineDate, "field 'tvLineDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingView.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layoutChart, "field 'layoutChart'", RelativeLayout.class);
    // The refresh container is bound like any other view. Only this id's presence and its
    // SmartRefreshLayout type are required here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The following views come in numbered groups of three (1, 2, 3). Each group has the same
    // widget types, so a layout change to one entry usually needs the same change to its two
    // siblings.
    target.tvYear1 = Utils.findRequiredViewAsType(source, R.id.tvYear1, "field 'tvYear1'", TextView.class);
    target.tvXL1 = Utils.findRequiredViewAsType(source, R.id.tvXL1, "field 'tvXL1'", TextView.class);
    target.tvYear2 = Utils.findRequiredViewAsType(source, R.id.tvYear2, "field 'tvYear2'", TextView.class);
    target.tvXL2 = Utils.findRequiredViewAsType(source, R.id.tvXL2, "field 'tvXL2'", TextView.class);
    target.tvYear3 = Utils.findRequiredViewAsType(source, R.id.tvYear3, "field 'tvYear3'", TextView.class);
    target.tvXL3 = Utils.findRequiredViewAsType(source, R.id.tvXL3, "field 'tvXL3'", TextView.class);
    target.tvLineYear1 = Utils.findRequiredViewAsType(source, R.id.tvLineYear1, "field 'tvLineYear1'", TextView.class);
    target.layoutLine1 = Utils.findRequiredViewAsType(source, R.id.layoutLine1, "field 'layoutLine1'", LinearLayout.class);
    target.tvLineYear2 = Utils.findRequiredViewAsType(source, R.id.tvLineYear2, "field 'tvLineYear2'", TextView.class);
    target.layoutLine2 = Utils.findRequiredViewAsType(source, R.id.layoutLine2, "field 'layoutLine2'", LinearLayout.class);
    target.tvLineYear3 = Utils.findRequiredViewAsType(source, R.id.tvLineYear3, "field 'tvLineYear3'", TextView.class);
    target.layoutLine3 = Utils.findRequiredViewAsType(source, R.id.layoutLine3, "field 'layoutLine3'", LinearLayout.class);
    target.tvLineYear = Utils.findRequiredViewAsType(source, R.id.tvLineYear, "field 'tvLineYear'", TextView.class);
    target.layoutLineYear = Utils.findRequiredViewAsType(source, R.id.layoutLineYear, "field 'layoutLineYear'", RelativeLayout.class);
    target.tvLineXL = Utils.findRequiredViewAsType(source, R.id.tvLineXL, "field 'tvLineXL'", TextView.class);
    target.layoutLineXL = Utils.findRequiredViewAsType(source, R.id.layoutLineXL, "field 'layoutLineXL'", RelativeLayout.class);
    target.tvLineDS = Utils.findRequiredViewAsType(source, R.id.tvLineDS, "field 'tvLineDS'", TextView.class);
    target.layoutLineDS = Utils.findRequiredViewAsType(source, R.id.layoutLineDS, "field 'layoutLineDS'", RelativeLayout.class);
    target.tvLineML = Utils.findRequiredViewAsType(source, R.id.tvLineML, "field 'tvLineML'", TextView.class);
    target.layoutLineML = Utils.findRequiredViewAsType(source, R.id.layoutLineML, "field 'layoutLineML'", RelativeLayout.class);
    // Three LinearLayout containers with matching ImageView tips. Ids ending in Xl and Year pair
    // with the numbered text views above.
    target.layoutXL1 = Utils.findRequiredViewAsType(source, R.id.layoutXL1, "field 'layoutXL1'", LinearLayout.class);
    target.layoutXL2 = Utils.findRequiredViewAsType(source, R.id.layoutXL2, "field 'layoutXL2'", LinearLayout.class);
    target.layoutXL3 = Utils.findRequiredViewAsType(source, R.id.layoutXL3, "field 'layoutXL3'", LinearLayout.class);
    target.ivTipXl1 = Utils.findRequiredViewAsType(source, R.id.ivTipXl1, "field 'ivTipXl1'", ImageView.class);
    target.ivTipXl2 = Utils.findRequiredViewAsType(source, R.id.ivTipXl2, "field 'ivTipXl2'", ImageView.class);
    target.ivTipXl3 = Utils.findRequiredViewAsType(source, R.id.ivTipXl3, "field 'ivTipXl3'", ImageView.class);
    target.ivTipYear1 = Utils.findRequiredViewAsType(source, R.id.ivTipYear1, "field 'ivTipYear1'", ImageView.class);
    target.ivTipYear2 = Utils.findRequiredViewAsType(source, R.id.ivTipYear2, "field 'ivTipYear2'", ImageView.class);
    target.ivTipYear3 = Utils.findRequiredViewAsType(source, R.id.ivTipYear3, "field 'ivTipYear3'", ImageView.class);
    // Day labels come in pairs (1 and 2) for each of the Pm, Ds and St prefixes. They are followed
    // by one price-sort and one limit-sort label per prefix.
    target.tvPmDay1 = Utils.findRequiredViewAsType(source, R.id.tvPmDay1, "field 'tvPmDay1'", TextView.class);
    target.tvPmDay2 = Utils.findRequiredViewAsType(source, R.id.tvPmDay2, "field 'tvPmDay2'", TextView.class);
    target.tvDsDay1 = Utils.findRequiredViewAsType(source, R.id.tvDsDay1, "field 'tvDsDay1'", TextView.class);
    target.tvDsDay2 = Utils.findRequiredViewAsType(source, R.id.tvDsDay2, "field 'tvDsDay2'", TextView.class);
    target.tvStDay1 = Utils.findRequiredViewAsType(source, R.id.tvStDay1, "field 'tvStDay1'", TextView.class);
    target.tvStDay2 = Utils.findRequiredViewAsType(source, R.id.tvStDay2, "field 'tvStDay2'", TextView.class);
    target.tvSortPricePm = Utils.findRequiredViewAsType(source, R.id.tvSortPricePm, "field 'tvSortPricePm'", TextView.class);
    target.tvSortPriceDs = Utils.findRequiredViewAsType(source, R.id.tvSortPriceDs, "field 'tvSortPriceDs'", TextView.class);
    target.tvSortPriceSt = Utils.findRequiredViewAsType(source, R.id.tvSortPriceSt, "field 'tvSortPriceSt'", TextView.class);
    target.tvSortLimitPm = Utils.findRequiredViewAsType(source, R.id.tvSortLimitPm, "field 'tvSortLimitPm'", TextView.class);
    target.tvSortLimitDs = Utils.findRequiredViewAsType(source, R.id.tvSortLimitDs, "field 'tvSortLimitDs'", TextView.class);
    target.tvSortLimitSt = Utils.findRequiredViewAsType(source, R.id.tvSortLimitSt, "field 'tvSortLimitSt'", TextView.class);
    // Last lookups. Every field assigned in this constructor must also appear in unbind, or a
    // stale view reference stays on the fragment after clearing.
    target.tvClose1 = Utils.findRequiredViewAsType(source, R.id.tvClose1, "field 'tvClose1'", TextView.class);
    target.tvClose2 = Utils.findRequiredViewAsType(source, R.id.tvClose2, "field 'tvClose2'", TextView.class);
    target.tvClose3 = Utils.findRequiredViewAsType(source, R.id.tvClose3, "field 'tvClose3'", TextView.class);
  }

  /**
   * CallSuper means any subclass overriding unbind must call this version, or the fields below
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared first while the fields below are still
    // reachable through the local copy.
    HomeMarketChild2Fragment target = this.target;
    // Guards against a second call. After the first unbind target is null, so repeating it is
    // treated as an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding no longer refers to the fragment even while
    // the resets run.
    this.target = null;

    // Each field assigned in the constructor is set back to null here, in the same order. The
    // fragment then holds no reference to the views found in source.
    target.recyclerView1 = null;
    target.layoutMore1 = null;
    target.layoutAuction = null;
    target.recyclerView2 = null;
    target.layoutMore2 = null;
    target.layoutDianshang = null;
    target.recyclerView3 = null;
    target.layoutMore3 = null;
    target.layoutShiti = null;
    target.tvFiltrate = null;
    // Releasing the chart reference here does not otherwise touch the chart. Only the fragment's
    // field is cleared.
    target.chart = null;
    target.tvLineDate = null;
    target.tvTitle = null;
    target.loading = null;
    target.layoutChart = null;
    target.refreshLayout = null;
    target.tvYear1 = null;
    target.tvXL1 = null;
    target.tvYear2 = null;
    target.tvXL2 = null;
    target.tvYear3 = null;
    target.tvXL3 = null;
    target.tvLineYear1 = null;
    target.layoutLine1 = null;
    target.tvLineYear2 = null;
    target.layoutLine2 = null;
    target.tvLineYear3 = null;
    target.layoutLine3 = null;
    target.tvLineYear = null;
    target.layoutLineYear = null;
    target.tvLineXL = null;
    target.layoutLineXL = null;
    target.tvLineDS = null;
    target.layoutLineDS = null;
    target.tvLineML = null;
    target.layoutLineML = null;
    target.layoutXL1 = null;
    target.layoutXL2 = null;
    target.layoutXL3 = null;
    // Image tips are cleared the same way as text views. Nothing here restores visibility or
    // content of any view.
    target.ivTipXl1 = null;
    target.ivTipXl2 = null;
    target.ivTipXl3 = null;
    target.ivTipYear1 = null;
    target.ivTipYear2 = null;
    target.ivTipYear3 = null;
    target.tvPmDay1 = null;
    target.tvPmDay2 = null;
    target.tvDsDay1 = null;
    target.tvDsDay2 = null;
    target.tvStDay1 = null;
    target.tvStDay2 = null;
    target.tvSortPricePm = null;
    target.tvSortPriceDs = null;
    target.tvSortPriceSt = null;
    target.tvSortLimitPm = null;
    target.tvSortLimitDs = null;
    target.tvSortLimitSt = null;
    target.tvClose1 = null;
    target.tvClose2 = null;
    // Final reset. When a field is added to the constructor, a matching line belongs in this list,
    // or the fragment keeps that view after unbind.
    target.tvClose3 = null;
  }
}
