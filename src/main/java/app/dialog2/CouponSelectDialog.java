/*
 * Shows usable and unusable coupons in a bottom sheet with two swipeable tabs and reports the
 * coupon the user picks. A caller builds it with a context and a type, calls setCoupons and
 * setSelectListener, then shows it through a fragment manager. onViewCreated builds two tab titles
 * and two CouponSelectFragment pages from the stored lists; HomeTabPagerAdapter4 feeds the pages
 * to the ViewPager, and initIndicator binds a MagicIndicator title strip to it. onStart sizes the
 * window each time the sheet starts, and a sheet recreated from saved state dismisses itself in
 * onCreate.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dc.drink.model.Coupon;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.CouponSelectFragment;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.adapter.HomeTabPagerAdapter4;

import com.blankj.utilcode.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CouponSelectDialog extends DialogFragment {

    public ImageView closeIcon;
    public TextView titleText;
    public MagicIndicator tabIndicator;
    public ViewPager tabPager;

    public View rootView;

    /**
     * Chooses the wording: 0 uses 优惠券, any other value uses 加价券. The value is also passed on to
     * both pages.
     */
    public int type = 0;
    public ArrayList<HomeTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();


    public HomeTabPagerAdapter4 pagerAdapter;
    public CommonNavigatorAdapter navigatorAdapter;

    public String couponId;

    public CouponSelectFragment.SelectListener selectListener;

    public Context context;

    public List<Coupon> usableCoupons = new ArrayList<>();

    public List<Coupon> unusableCoupons = new ArrayList<>();

    public CouponSelectDialog setSelectListener(CouponSelectFragment.SelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * 设置可用优惠券和不可用优惠券
     *
     * @param usables
     * @param unusables
     * @param id        已选的优惠券ID
     */
    public CouponSelectDialog setCoupons(List<Coupon> usables, List<Coupon> unusables, String id) {
        // The lists are stored by reference and must be set before the view is created, because
        // onViewCreated reads their sizes and contents.
        this.usableCoupons = usables;
        this.unusableCoupons = unusables;
        this.couponId = id;

        // Only usable coupons get their selected flag set, each true exactly when its id equals
        // the given id: with id "c2" and usables c1, c2, only c2 is marked. id must not be null,
        // since equals is called on it.
        for (Coupon coupon : usables) {
            coupon.setSelected(id.equals(coupon.getCoupon_id()));
        }
        return this;
    }

    public CouponSelectDialog(@NonNull Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * The fragment manager recreates the sheet with this after a rotation or a restored process.
     * Its coupons and listener are not kept, so the recreated sheet closes; the screen opens it
     * again on the next tap.
     */
    public CouponSelectDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无边框, 去除title
        setStyle(2, R.style.CustomDialog);
        // Non-null state means the fragment manager rebuilt this sheet through the no-argument
        // constructor, which leaves context null. The field is filled from requireContext()
        // because adjustWindow and initIndicator read it.
        if (savedInstanceState != null) {
            context = requireContext();
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing runs in onStart because the dialog's window is available by then.
        adjustWindow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_coupon, container);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = "优惠券";
        if (type != 0) {
            title = "加价券";
        }

        initViews(view);

        titleText.setText(title);
        //初始化TabLayout和ViewPage
        tabEntities.clear();
        // With five usable coupons and type 0, the first title reads 可用优惠券(5).
        tabEntities.add(new HomeTabEntity("可用" + title + "(" + usableCoupons.size() + ")"));
        tabEntities.add(new HomeTabEntity("不可用" + title + "(" + unusableCoupons.size() + ")"));

        fragments.clear();
        // Only the usable page gets a select callback. It forwards the coupon and closes the
        // sheet; with no selectListener set, a tap there neither reports nor closes.
        Fragment usableFragment = CouponSelectFragment.newInstance("1", type, usableCoupons, couponId).setOnSelectClickListener(new CouponSelectFragment.SelectListener() {
            @Override
            public void onSelect(Coupon coupon) {
                if (selectListener != null) {
                    selectListener.onSelect(coupon);
                    dismiss();
                }
            }
        });
        // The unusable page is built without a select callback, so taps on it are not reported.
        Fragment unusableFragment = CouponSelectFragment.newInstance("0", type, unusableCoupons, couponId);

        fragments.add(usableFragment);
        fragments.add(unusableFragment);
        pagerAdapter = new HomeTabPagerAdapter4(getChildFragmentManager(), tabEntities, fragments);
        tabPager.setAdapter(pagerAdapter);

        initIndicator();
    }

    public void adjustWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet takes the full width and 65% of the screen height, e.g. 1300px on a
        // 2000px-tall display.
        attr.height = (int) (d.heightPixels * 0.65);
        window.setAttributes(attr);
    }

    public void initViews(View v) {
        closeIcon = v.findViewById(R.id.ivClose);
        tabIndicator = v.findViewById(R.id.tlTab);
        tabPager = v.findViewById(R.id.viewPager);
        titleText = v.findViewById(R.id.mediumBoldTextView9);

        closeIcon.setOnClickListener(__ -> {
            dismiss();
        });
    }

    private void initIndicator() {
        tabIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabEntities == null ? 0 : tabEntities.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);
                simplePagerTitleView.setText(tabEntities.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.home_tab_red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below moves the
                        // title selection when the pager is swiped.
                        tabPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles, so the selected tab is shown
                // through its title color.
                return null;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);

        tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabIndicator, tabPager);
    }

}
