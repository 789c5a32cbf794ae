/*
 * Binds AuctionDetailActivity's view fields to views found by resource id under a root view, and
 * routes clicks on 25 of those views to the activity's single onViewClicked(View) method.
 * Construction does all the work at once: each lookup either fills a field on the target or
 * throws, so a layout missing any listed id aborts binding. The class also keeps its own reference
 * to each clickable view and the target. unbind() later uses those references to null the
 * activity's fields and detach every listener it attached, and it may run only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.TitleLeftTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the bound activity plus one raw View per click-wired widget. A binding instance is
 * single-use: it is created bound and becomes unusable after unbind(), which throws if called
 * again.
 */
public class AuctionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the end of construction until unbind(). unbind() reads null here as "already
     * cleared", so this field doubles as the bound/unbound flag.
     */
    public com.dc.drink.ui.activity.AuctionDetailActivity target;

    /**
     * These fields keep the exact View object that received a click listener. unbind() nulls the
     * activity's typed fields first and then detaches listeners, so it can't go through the
     * target's fields. These copies stay valid for that second step.
     */
    public View tvTitleView;
    public View tvAlertView;
    public View tvTitleFavView;
    public View tvTitleShareView;
    public View layoutLookerView;
    public View tvAuctionInfoMoreView;
    public View ivToTopView;
    public View ivMyJoinView;
    public View layoutAuctionWinnerView;
    public View btnJoinNowView;
    public View btnPayDownView;
    public View btnSeeMoreView;
    public View layoutDelayedView;
    public View llPayUserMoreView;
    public View layoutPayTimeView;
    public View btnBidView;
    public View layoutSoldOutView;
    public View tvX1View;
    public View tvX2View;
    public View tvX3View;
    public View tvX4View;
    public View ivBidResetView;
    public View tvSubView;
    public View tvAddView;
    public View ivCloseView;

    /**
     * Convenience entry point for binding an activity to its whole window. The activity must
     * already have set its content view. Otherwise the decor view holds none of the ids below, and
     * the first required lookup throws.
     */
    @UiThread
    public AuctionDetailActivity_ViewBinding(com.dc.drink.ui.activity.AuctionDetailActivity target) {
        // Delegates with the window's decor view as the search root. Lookups therefore cover the
        // content layout and anything else attached to the decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Finds every bound view under source, assigns it to the matching field on target, and
     * attaches click listeners. If any lookup or cast fails, an IllegalStateException escapes.
     * Fields assigned before the failure stay set on the target, and no binding object is
     * returned, so unbind() can never clean them up.
     */
    @UiThread
    public AuctionDetailActivity_ViewBinding(final com.dc.drink.ui.activity.AuctionDetailActivity target, View source) {
        // Stored first, though nothing here reads it. It matters only once construction has
        // finished, as the live marker unbind() checks.
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it in one step. A missing id, or a
        // view of another class, throws with the quoted field description in the message. Each of
        // these plain assignments binds a field with no listener attached.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // This is a ViewPager2, while viewPagerEmpty further down is the older ViewPager. The
        // layout must declare each with the matching class, or the cast fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tvPicNum, "field 'tvPicNum'", TextView.class);
        target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tvPriceStart, "field 'tvPriceStart'", TextView.class);
        target.tvTimeText = Utils.findRequiredViewAsType(source, R.id.tvTimeText, "field 'tvTimeText'", TextView.class);
        // tvHour, tvColon1, tvMinute, tvColon2 and tvSecond are bound as five separate TextViews.
        // The activity can therefore set or style each part of a time display independently.
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
        target.tvColon1 = Utils.findRequiredViewAsType(source, R.id.tvColon1, "field 'tvColon1'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
        target.tvColon2 = Utils.findRequiredViewAsType(source, R.id.tvColon2, "field 'tvColon2'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
        target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", LinearLayout.class);
        // Clickable views take a three-step path. The untyped view is found first, then cast
        // separately for the typed field, and the untyped reference is kept for unbind(). The
        // description string names both the field and the method, so an error message shows that a
        // click handler depended on the view.
        View view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
        // castView reuses the already-found view. A class mismatch here throws even though the id
        // exists in the layout.
        target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click from any such listener is still pending re-enable on the main thread. Rapid double
        // taps therefore reach onViewClicked at most once per frame, even across different
        // buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click handler in this class calls the same method and passes the clicked
                // view. onViewClicked must tell the sources apart itself, for example by view id.
                // Adding a new clickable id in the layout without a branch there leaves the click
                // with no effect.
                target.onViewClicked(p0);
            }
        });
        // Same find, cast, keep and listen sequence as tvTitle. Each clickable view gets its own
        // listener instance, but all of them capture the same final target.
        view = Utils.findRequiredView(source, R.id.tvAlert, "field 'tvAlert' and method 'onViewClicked'");
        target.tvAlert = Utils.castView(view, R.id.tvAlert, "field 'tvAlert'", TextView.class);
        tvAlertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitleFav, "field 'tvTitleFav' and method 'onViewClicked'");
        target.tvTitleFav = Utils.castView(view, R.id.tvTitleFav, "field 'tvTitleFav'", TextView.class);
        tvTitleFavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTitleShare, "field 'tvTitleShare' and method 'onViewClicked'");
        target.tvTitleShare = Utils.castView(view, R.id.tvTitleShare, "field 'tvTitleShare'", TextView.class);
        tvTitleShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar container is bound without a listener. Only its child TextViews above
        // receive clicks.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", ConstraintLayout.class);
        target.tvStatusYY = Utils.findRequiredViewAsType(source, R.id.tvStatusYY, "field 'tvStatusYY'", TextView.class);
        // line1 and line2 stay plain View with no cast. Any widget class with these ids satisfies
        // the binding.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tvStatusPM = Utils.findRequiredViewAsType(source, R.id.tvStatusPM, "field 'tvStatusPM'", TextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tvStatusFH = Utils.findRequiredViewAsType(source, R.id.tvStatusFH, "field 'tvStatusFH'", TextView.class);
        target.layoutOrderStatus = Utils.findRequiredViewAsType(source, R.id.layoutOrderStatus, "field 'layoutOrderStatus'", ConstraintLayout.class);
        // RecyclerView fields are only located here. Adapters and layout managers are the
        // activity's job after binding.
        target.recyclerLooker = Utils.findRequiredViewAsType(source, R.id.recyclerLooker, "field 'recyclerLooker'", RecyclerView.class);
        target.tvLookerNum = Utils.findRequiredViewAsType(source, R.id.tvLookerNum, "field 'tvLookerNum'", TextView.class);
        // This LinearLayout is itself click-wired, so taps anywhere inside it that children don't
        // consume arrive at onViewClicked as this layout.
        view = Utils.findRequiredView(source, R.id.layoutLooker, "field 'layoutLooker' and method 'onViewClicked'");
        target.layoutLooker = Utils.castView(view, R.id.layoutLooker, "field 'layoutLooker'", LinearLayout.class);
        layoutLookerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPriceDefault = Utils.findRequiredViewAsType(source, R.id.tvPriceDefault, "field 'tvPriceDefault'", TextView.class);
        target.tvPriceAdd = Utils.findRequiredViewAsType(source, R.id.tvPriceAdd, "field 'tvPriceAdd'", TextView.class);
        target.tvDelayed = Utils.findRequiredViewAsType(source, R.id.tvDelayed, "field 'tvDelayed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAuctionInfoMore, "field 'tvAuctionInfoMore' and method 'onViewClicked'");
        target.tvAuctionInfoMore = Utils.castView(view, R.id.tvAuctionInfoMore, "field 'tvAuctionInfoMore'", TextView.class);
        tvAuctionInfoMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutAuctionRule = Utils.findRequiredViewAsType(source, R.id.layoutAuctionRule, "field 'layoutAuctionRule'", LinearLayout.class);
        target.ivAuctionLogo = Utils.findRequiredViewAsType(source, R.id.ivAuctionLogo, "field 'ivAuctionLogo'", ImageView.class);
        // tvPM, tvYear, tvDS, tvXL and tvML are bound as ordinary TextViews with no listeners.
        target.tvPM = Utils.findRequiredViewAsType(source, R.id.tvPM, "field 'tvPM'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
        target.tvDS = Utils.findRequiredViewAsType(source, R.id.tvDS, "field 'tvDS'", TextView.class);
        target.tvXL = Utils.findRequiredViewAsType(source, R.id.tvXL, "field 'tvXL'", TextView.class);
        target.tvML = Utils.findRequiredViewAsType(source, R.id.tvML, "field 'tvML'", TextView.class);
        // The resource id uses underscores (layout_ppxx) while the field is layoutPpxx. A search
        // for one name won't find the other, and the same holds for tvAuctionExplain,
        // recyclerViewLike and ivBidReset.
        target.layoutPpxx = Utils.findRequiredViewAsType(source, R.id.layout_ppxx, "field 'layoutPpxx'", ConstraintLayout.class);
        target.tvAuctionExplain = Utils.findRequiredViewAsType(source, R.id.tv_auction_explain, "field 'tvAuctionExplain'", TextView.class);
        target.layoutExplain = Utils.findRequiredViewAsType(source, R.id.layoutExplain, "field 'layoutExplain'", LinearLayout.class);
        target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recyclerDetail, "field 'recyclerDetail'", RecyclerView.class);
        target.recyclerViewLike = Utils.findRequiredViewAsType(source, R.id.recyclerLike, "field 'recyclerViewLike'", RecyclerView.class);
        // The NestedScrollView is bound so the activity can read or change scroll position. The
        // ivToTop click below is routed to the same onViewClicked as the others.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
        target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
        // MediumBoldTextView and TitleLeftTextView are project view classes. The layout must
        // declare these ids with those classes or subclasses, or the cast throws during binding.
        target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", MediumBoldTextView.class);
        target.linearLayout12 = Utils.findRequiredViewAsType(source, R.id.linearLayout12, "field 'linearLayout12'", LinearLayout.class);
        target.tvLeft1 = Utils.findRequiredViewAsType(source, R.id.tvLeft1, "field 'tvLeft1'", TitleLeftTextView.class);
        target.tvTitlePs = Utils.findRequiredViewAsType(source, R.id.tvTitlePs, "field 'tvTitlePs'", MediumBoldTextView.class);
        target.tvLeft2 = Utils.findRequiredViewAsType(source, R.id.tvLeft2, "field 'tvLeft2'", TitleLeftTextView.class);
        target.tvLeft3 = Utils.findRequiredViewAsType(source, R.id.tvLeft3, "field 'tvLeft3'", TitleLeftTextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        // The field magicIndicator is bound from the id tlTab. Renaming either side in isolation
        // breaks the lookup or the field.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
        // viewPagerEmpty is bound as the older ViewPager class, unlike viewPager above. A layout
        // change to ViewPager2 for this id would fail the cast.
        target.viewPagerEmpty = Utils.findRequiredViewAsType(source, R.id.viewPagerEmpty, "field 'viewPagerEmpty'", ViewPager.class);
        target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layoutCenter, "field 'layoutCenter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'onViewClicked'");
        target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
        ivToTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMyJoin, "field 'ivMyJoin' and method 'onViewClicked'");
        target.ivMyJoin = Utils.castView(view, R.id.ivMyJoin, "field 'ivMyJoin'", ImageView.class);
        ivMyJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAuctionWinner, "field 'layoutAuctionWinner' and method 'onViewClicked'");
        target.layoutAuctionWinner = Utils.castView(view, R.id.layoutAuctionWinner, "field 'layoutAuctionWinner'", LinearLayout.class);
        layoutAuctionWinnerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A second price and time group follows, with tvPriceStart2, tvHour2, tvColon11 and
        // related fields. It mirrors the first group but uses MediumBoldTextView for most of the
        // time parts, so each must be declared with that class in the layout.
        target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
        target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", MediumBoldTextView.class);
        target.tvPriceStart2 = Utils.findRequiredViewAsType(source, R.id.tvPriceStart2, "field 'tvPriceStart2'", MediumBoldTextView.class);
        target.tvPriceAdd2 = Utils.findRequiredViewAsType(source, R.id.tvPriceAdd2, "field 'tvPriceAdd2'", TextView.class);
        target.tvTimeText2 = Utils.findRequiredViewAsType(source, R.id.tvTimeText2, "field 'tvTimeText2'", TextView.class);
        target.tvHour2 = Utils.findRequiredViewAsType(source, R.id.tvHour2, "field 'tvHour2'", MediumBoldTextView.class);
        target.tvColon11 = Utils.findRequiredViewAsType(source, R.id.tvColon11, "field 'tvColon11'", MediumBoldTextView.class);
        target.tvMinute2 = Utils.findRequiredViewAsType(source, R.id.tvMinute2, "field 'tvMinute2'", MediumBoldTextView.class);
        target.tvColon12 = Utils.findRequiredViewAsType(source, R.id.tvColon12, "field 'tvColon12'", MediumBoldTextView.class);
        target.tvSecond2 = Utils.findRequiredViewAsType(source, R.id.tvSecond2, "field 'tvSecond2'", MediumBoldTextView.class);
        target.layoutBottomPrice = Utils.findRequiredViewAsType(source, R.id.layoutBottomPrice, "field 'layoutBottomPrice'", ConstraintLayout.class);
        // btnJoinNow, btnPayDown and btnSeeMore are separate click-wired views. onViewClicked sees
        // the specific one that was tapped.
        view = Utils.findRequiredView(source, R.id.btnJoinNow, "field 'btnJoinNow' and method 'onViewClicked'");
        target.btnJoinNow = Utils.castView(view, R.id.btnJoinNow, "field 'btnJoinNow'", MediumBoldTextView.class);
        btnJoinNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPayDown, "field 'btnPayDown' and method 'onViewClicked'");
        target.btnPayDown = Utils.castView(view, R.id.btnPayDown, "field 'btnPayDown'", MediumBoldTextView.class);
        btnPayDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSeeMore, "field 'btnSeeMore' and method 'onViewClicked'");
        target.btnSeeMore = Utils.castView(view, R.id.btnSeeMore, "field 'btnSeeMore'", MediumBoldTextView.class);
        btnSeeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvWinner is display-only here. The clickable element is the enclosing
        // layoutAuctionWinner bound earlier.
        target.tvWinner = Utils.findRequiredViewAsType(source, R.id.tvWinner, "field 'tvWinner'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutDelayed, "field 'layoutDelayed' and method 'onViewClicked'");
        target.layoutDelayed = Utils.castView(view, R.id.layoutDelayed, "field 'layoutDelayed'", LinearLayout.class);
        layoutDelayedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tvPayNum, "field 'tvPayNum'", TextView.class);
        target.recyclerPayUser = Utils.findRequiredViewAsType(source, R.id.recyclerPayUser, "field 'recyclerPayUser'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llPayUserMore, "field 'llPayUserMore' and method 'onViewClicked'");
        target.llPayUserMore = Utils.castView(view, R.id.llPayUserMore, "field 'llPayUserMore'", LinearLayout.class);
        llPayUserMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutPayUser = Utils.findRequiredViewAsType(source, R.id.layoutPayUser, "field 'layoutPayUser'", LinearLayout.class);
        // Another untyped View binding, like line1 and line2. Any view class at this id is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutPayTime, "field 'layoutPayTime' and method 'onViewClicked'");
        target.layoutPayTime = Utils.castView(view, R.id.layoutPayTime, "field 'layoutPayTime'", LinearLayout.class);
        layoutPayTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bid bar container, layoutBottomBid, is bound without a listener. The clickable
        // pieces inside it (btnBid, the multiplier buttons, reset, sub/add, close) are wired one
        // by one below.
        target.layoutBottomBid = Utils.findRequiredViewAsType(source, R.id.layoutBottomBid, "field 'layoutBottomBid'", LinearLayout.class);
        target.tvMyBid = Utils.findRequiredViewAsType(source, R.id.tvMyBid, "field 'tvMyBid'", TextView.class);
        // btnBid is cast to plain TextView, not MediumBoldTextView like the neighbouring buttons.
        // Either class in the layout satisfies this cast, because a TextView subclass also passes.
        view = Utils.findRequiredView(source, R.id.btnBid, "field 'btnBid' and method 'onViewClicked'");
        target.btnBid = Utils.castView(view, R.id.btnBid, "field 'btnBid'", TextView.class);
        btnBidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewSold = Utils.findRequiredViewAsType(source, R.id.recyclerViewSold, "field 'recyclerViewSold'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layoutSoldOut, "field 'layoutSoldOut' and method 'onViewClicked'");
        target.layoutSoldOut = Utils.castView(view, R.id.layoutSoldOut, "field 'layoutSoldOut'", LinearLayout.class);
        layoutSoldOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatusTime = Utils.findRequiredViewAsType(source, R.id.tvStatusTime, "field 'tvStatusTime'", TextView.class);
        // tvX1 through tvX4 each get their own listener but share the same handler. onViewClicked
        // distinguishes them only by the view passed in.
        view = Utils.findRequiredView(source, R.id.tvX1, "field 'tvX1' and method 'onViewClicked'");
        target.tvX1 = Utils.castView(view, R.id.tvX1, "field 'tvX1'", MediumBoldTextView.class);
        tvX1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvX2, "field 'tvX2' and method 'onViewClicked'");
        target.tvX2 = Utils.castView(view, R.id.tvX2, "field 'tvX2'", MediumBoldTextView.class);
        tvX2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvX3, "field 'tvX3' and method 'onViewClicked'");
        target.tvX3 = Utils.castView(view, R.id.tvX3, "field 'tvX3'", MediumBoldTextView.class);
        tvX3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvX4, "field 'tvX4' and method 'onViewClicked'");
        target.tvX4 = Utils.castView(view, R.id.tvX4, "field 'tvX4'", MediumBoldTextView.class);
        tvX4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id is iv_bid_reset while the field and the error description use ivBidReset. A
        // missing-view message therefore names the field, not the XML id.
        view = Utils.findRequiredView(source, R.id.iv_bid_reset, "field 'ivBidReset' and method 'onViewClicked'");
        target.ivBidReset = Utils.castView(view, R.id.iv_bid_reset, "field 'ivBidReset'", ImageView.class);
        ivBidResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutBidMultiple, the container of the tvX buttons, is bound without a listener.
        target.layoutBidMultiple = Utils.findRequiredViewAsType(source, R.id.layoutBidMultiple, "field 'layoutBidMultiple'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSub, "field 'tvSub' and method 'onViewClicked'");
        target.tvSub = Utils.castView(view, R.id.tvSub, "field 'tvSub'", MediumBoldTextView.class);
        tvSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", MediumBoldTextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivClose is the last click-wired view. Its raw reference feeds the final detach step in
        // unbind().
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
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
        // Copied to a local before clearing the field, so the rest of the method still has the
        // activity after this.target becomes null.
        com.dc.drink.ui.activity.AuctionDetailActivity target = this.target;
        // A second call finds null and throws. Code that may unbind more than once must track that
        // itself or avoid the repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a repeat call is rejected even if later steps were to
        // throw.
        this.target = null;

        // Nulls each field this binding assigned, in the same order as construction. The
        // activity's views can then be collected after the activity drops them. Code in the
        // activity that touches these fields after unbind() sees null.
        target.refreshLayout = null;
        target.viewPager = null;
        target.tvPicNum = null;
        target.tvPriceStart = null;
        target.tvTimeText = null;
        target.tvHour = null;
        target.tvColon1 = null;
        target.tvMinute = null;
        target.tvColon2 = null;
        target.tvSecond = null;
        target.layoutTime = null;
        target.tvTitle = null;
        target.tvAlert = null;
        target.tvTitleFav = null;
        target.tvTitleShare = null;
        target.layoutTitle = null;
        target.tvStatusYY = null;
        target.line1 = null;
        target.tvStatusPM = null;
        target.line2 = null;
        target.tvStatusFH = null;
        target.layoutOrderStatus = null;
        target.recyclerLooker = null;
        target.tvLookerNum = null;
        target.layoutLooker = null;
        target.tvPriceDefault = null;
        target.tvPriceAdd = null;
        target.tvDelayed = null;
        target.tvAuctionInfoMore = null;
        target.layoutAuctionRule = null;
        target.ivAuctionLogo = null;
        target.tvPM = null;
        target.tvYear = null;
        target.tvDS = null;
        target.tvXL = null;
        target.tvML = null;
        target.layoutPpxx = null;
        target.tvAuctionExplain = null;
        target.layoutExplain = null;
        target.recyclerDetail = null;
        target.recyclerViewLike = null;
        target.scrollView = null;
        target.layoutBottom = null;
        target.textView15 = null;
        target.textView17 = null;
        target.linearLayout12 = null;
        target.tvLeft1 = null;
        target.tvTitlePs = null;
        target.tvLeft2 = null;
        target.tvLeft3 = null;
        target.layoutTop = null;
        target.magicIndicator = null;
        target.viewPagerEmpty = null;
        target.layoutCenter = null;
        target.ivToTop = null;
        target.ivMyJoin = null;
        target.layoutAuctionWinner = null;
        target.textView11 = null;
        target.textView12 = null;
        target.tvPriceStart2 = null;
        target.tvPriceAdd2 = null;
        target.tvTimeText2 = null;
        target.tvHour2 = null;
        target.tvColon11 = null;
        target.tvMinute2 = null;
        target.tvColon12 = null;
        target.tvSecond2 = null;
        target.layoutBottomPrice = null;
        target.btnJoinNow = null;
        target.btnPayDown = null;
        target.btnSeeMore = null;
        target.tvWinner = null;
        target.layoutDelayed = null;
        target.tvPayNum = null;
        target.recyclerPayUser = null;
        target.llPayUserMore = null;
        target.layoutPayUser = null;
        target.line = null;
        target.tvPayTime = null;
        target.layoutPayTime = null;
        target.layoutBottomBid = null;
        target.tvMyBid = null;
        target.btnBid = null;
        target.recyclerViewSold = null;
        target.layoutSoldOut = null;
        target.tvStatusTime = null;
        target.tvX1 = null;
        target.tvX2 = null;
        target.tvX3 = null;
        target.tvX4 = null;
        target.ivBidReset = null;
        target.layoutBidMultiple = null;
        target.tvSub = null;
        target.tvAdd = null;
        target.ivClose = null;

        // Detaches each listener, then drops the kept view reference. The listeners capture
        // target, so without this step a view that outlives the activity would still hold it. This
        // runs after the target fields were nulled and relies only on this class's own copies.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        tvAlertView.setOnClickListener(null);
        tvAlertView = null;
        tvTitleFavView.setOnClickListener(null);
        tvTitleFavView = null;
        tvTitleShareView.setOnClickListener(null);
        tvTitleShareView = null;
        layoutLookerView.setOnClickListener(null);
        layoutLookerView = null;
        tvAuctionInfoMoreView.setOnClickListener(null);
        tvAuctionInfoMoreView = null;
        ivToTopView.setOnClickListener(null);
        ivToTopView = null;
        ivMyJoinView.setOnClickListener(null);
        ivMyJoinView = null;
        layoutAuctionWinnerView.setOnClickListener(null);
        layoutAuctionWinnerView = null;
        btnJoinNowView.setOnClickListener(null);
        btnJoinNowView = null;
        btnPayDownView.setOnClickListener(null);
        btnPayDownView = null;
        btnSeeMoreView.setOnClickListener(null);
        btnSeeMoreView = null;
        layoutDelayedView.setOnClickListener(null);
        layoutDelayedView = null;
        llPayUserMoreView.setOnClickListener(null);
        llPayUserMoreView = null;
        layoutPayTimeView.setOnClickListener(null);
        layoutPayTimeView = null;
        btnBidView.setOnClickListener(null);
        btnBidView = null;
        layoutSoldOutView.setOnClickListener(null);
        layoutSoldOutView = null;
        tvX1View.setOnClickListener(null);
        tvX1View = null;
        tvX2View.setOnClickListener(null);
        tvX2View = null;
        tvX3View.setOnClickListener(null);
        tvX3View = null;
        tvX4View.setOnClickListener(null);
        tvX4View = null;
        ivBidResetView.setOnClickListener(null);
        ivBidResetView = null;
        tvSubView.setOnClickListener(null);
        tvSubView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
