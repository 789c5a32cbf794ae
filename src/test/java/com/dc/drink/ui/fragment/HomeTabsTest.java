/*
 * Tests the tabs of the main screen, each started on a fresh device through MainSupport, plus the
 * guide pages and the older HomeMainFragment. Each test waits for a tab's lists to fill, then taps
 * its buttons and checks which screen is started next and with what extras. Without a login, the
 * cart and the sell services lead to the login screen; the sell services are opened again once
 * logged in.
 */
package com.dc.drink.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dc.drink.AppTestSupport;
import com.dc.drink.MainActivity;
import com.dc.drink.MainSupport;
import com.dc.drink.ui.activity.EvaluateChoseActivity;
import com.dc.drink.ui.activity.IndexPagerActivity;
import com.dc.drink.ui.activity.LoginForCodeActivity;
import com.dc.drink.ui.activity.MarketActivity;
import com.dc.drink.ui.activity.MyCouponActivity;
import com.dc.drink.ui.activity.MyOrderActivity;
import com.dc.drink.ui.activity.NewsActivity;
import com.dc.drink.ui.activity.Pin1000Activity;
import com.dc.drink.ui.activity.SaleActivity;
import com.dc.drink.ui.activity.SettingActivity;
import com.dc.jiuchengjiu.R;

import app.home.pages.HomeMarketFragment2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dc.drink.AppTestSupport.await;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.nextStartedByApp;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MainSupport.start;
import static com.dc.drink.MainSupport.tab;
import static com.dc.drink.MallSupport.names;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Before
    public void setUp() {
        // Each test starts from a reset device, so a login or preference set in one test does not
        // reach the next.
        MainSupport.freshDevice(true);
    }

    private static String started(Intent intent) {
        // Reads the target class of an explicit intent; an intent without a component would throw
        // here.
        return intent.getComponent().getClassName();
    }

    @Test
    public void theMallHomeFromTheStandInAndItsButtons() {
        MainActivity main = start();
        // Selects tab index 1 of the main screen and returns its fragment as the given type.
        HomeMallFragment mall = tab(main, 1, HomeMallFragment.class);
        await(() -> mall.rxMallList.size() == 6 && mall.jlMallList.size() == 3 && !mall.pmMarketList.isEmpty()
                && mall.newMallList.size() == 3 && !mall.goodsList.isEmpty() && mall.bannerList.size() == 1);
        // The countdown label moves off its zero value once the countdown has started.
        await(() -> !"倒计时  00：00".equals(mall.tvTime.getText().toString()));
        assertTrue(mall.rxMallList.get(0).getGoods_title().length() > 0);
        assertEquals(1, mall.pmMarketList.get(0).getIs_plt());
        tap(row(mall.recyclerViewRx, 0));
        assertEquals(mall.rxMallList.get(0).getId(), openedGoods(main));

        tap(mall.layoutPinTuan);
        Intent group = MainSupport.next(main);
        assertEquals(Pin1000Activity.class.getName(), started(group));
        // The group-buy screen receives "1" under act_key_newsid.
        assertEquals("1", group.getStringExtra("act_key_newsid"));
        tap(mall.layoutTejia);
        assertEquals(SaleActivity.class.getName(), started(MainSupport.next(main)));
        tap(mall.ivCart);
        // Without a login the cart leads to the login screen, started through the app context
        // rather than the main screen.
        assertEquals(LoginForCodeActivity.class.getName(), started(nextStartedByApp()));
    }

    @Test
    public void theSellHomeAndItsServicesBehindTheLogin() throws Exception {
        MainActivity main = start();
        HomeMarketFragment2 sell = tab(main, 2, HomeMarketFragment2.class);
        await(() -> sell.qaList.size() == 2 && sell.orderList.size() == 2 && sell.newsViews.size() == 2);
        assertEquals("小李", text(row(sell.orderRecycler, 0), R.id.tvName));
        View question = row(sell.qaRecycler, 0);
        assertEquals(View.GONE, question.findViewById(R.id.tvContent).getVisibility());
        tap(question);
        // The row is looked up again after the tap, since the list may rebind its views when the
        // answer is expanded.
        assertEquals(View.VISIBLE, row(sell.qaRecycler, 0).findViewById(R.id.tvContent).getVisibility());

        tap(sell.mfgjButton);
        assertEquals(LoginForCodeActivity.class.getName(), started(nextStartedByApp()));
        logInBuyer();
        // a user taps the button again seconds later, past the page's double-tap guard
        com.dc.drink.utils.NoDoubleClickUitl.isFastDoubleClick(View.NO_ID, 0L);
        View[] services = {sell.mfgjButton, sell.mfjdButton, sell.ptjmButton, sell.smhsButton, sell.pthsButton};
        // The buttons map in order to activity_type 1 to 5; for example, the third, ptjmButton,
        // starts EvaluateChoseActivity with type 3.
        for (int type = 1; type <= 5; type++) {
            tap(services[type - 1]);
            Intent chose = MainSupport.next(main);
            assertEquals(EvaluateChoseActivity.class.getName(), started(chose));
            assertEquals(type, chose.getIntExtra("activity_type", 0));
        }
    }

    @Test
    public void theMineTabShowsTheUserAndOpensHisPages() throws Exception {
        logInBuyer();
        MainActivity main = start();
        HomeMineFragment mine = tab(main, 3, HomeMineFragment.class);
        await(() -> "老王".equals(mine.tvNickname.getText().toString()));
        assertEquals("2", mine.tvCoupon.getText().toString());
        tap(mine.btnDZF);
        Intent orders = MainSupport.next(main);
        assertEquals(MyOrderActivity.class.getName(), started(orders));
        // The unpaid-orders button opens the orders screen at position 1.
        assertEquals(1, orders.getIntExtra("activity_position", 0));
        tap(mine.layoutCoupon);
        assertEquals(MyCouponActivity.class.getName(), started(MainSupport.next(main)));
        tap(mine.ivSettingTop);
        assertEquals(SettingActivity.class.getName(), started(MainSupport.next(main)));
    }

    @Test
    public void theMarketQuotesOpenFromTheMallBanner() {
        MainActivity main = start();
        HomeMallFragment mall = tab(main, 1, HomeMallFragment.class);
        await(() -> mall.bannerList.size() == 1);
        // A ViewPager2 keeps its pages in an inner RecyclerView at child 0; the visible slide is
        // the row at its current item.
        RecyclerView slides = (RecyclerView) mall.banner.getViewPager2().getChildAt(0);
        tap(row(slides, mall.banner.getViewPager2().getCurrentItem()));
        Intent quotes = MainSupport.next(main);
        assertEquals(MarketActivity.class.getName(), started(quotes));
        // The market screen is built from the captured intent, so it receives the same extras the
        // banner sent.
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, quotes).setup().get();
        AppTestSupport.awaitRequests();
        HomeMarketFragment fragment = (HomeMarketFragment) market.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> fragment.pagerAdapter != null && fragment.pagerAdapter.getCount() > 1);
        // The market screen's first page is the favourites page.
        assertTrue(fragment.fragments.get(0) instanceof HomeMarketFavFragment);
        assertTrue(fragment.tvGG.getText().length() > 0);
        tap(fragment.layoutGG);
        assertEquals(NewsActivity.class.getName(), started(nextStarted(market)));
    }

    @Test
    public void theGuidePagesLeadToTheStart() {
        IndexPagerActivity guide = Robolectric.buildActivity(IndexPagerActivity.class).setup().get();
        RecyclerView pages = (RecyclerView) guide.viewPager.getChildAt(0);
        // Each tap on the current page moves to the next page, so three taps end on page index 3.
        for (int i = 0; i < 3; i++) {
            tap(row(pages, guide.viewPager.getCurrentItem()));
        }
        assertEquals(3, guide.viewPager.getCurrentItem());
        // The tap on the last page stores app_index as true and starts MainActivity.
        tap(row(pages, 3));
        assertTrue(SPUtils.getInstance().getBoolean("app_index"));
        assertEquals(MainActivity.class.getName(), started(nextStarted(guide)));
    }

    @Test
    public void theOlderHomePageWorksWhenHosted() {
        // added before the host's window shows, as a page of a pager is: its own pager fills on the first layout
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> c =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).create();
        androidx.fragment.app.FragmentActivity host = c.get();
        HomeMainFragment home = new HomeMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The host is taken to the visible state only after the fragment is attached, so the first
        // layout happens with the fragment in place.
        c.start().resume().visible();
        await(() -> home.mallList.size() > 0 && home.marketList.size() > 0 && home.newsViews.size() > 0);
        tap(home.getView().findViewById(R.id.layoutBtn1));
        // The first button of the older home page opens the market screen.
        assertEquals(MarketActivity.class.getName(), started(MainSupport.next(host)));
    }
}
