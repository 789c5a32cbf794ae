/*
 * Starts MainActivity from the launcher intent on a freshly reset device and reaches the first
 * screen of each area by taps. While signed out, it opens the terms link in the first dialog and
 * consents. It then checks that the mine tab leads to the login screen. After a buyer logs in, it
 * visits the mall, sell, mine and merchant tabs. Each opens call taps a view and compares the
 * class of the next started activity with the expected screen. The two-digit trailing comments tag
 * each step.
 */
package com.dc.drink;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dc.drink.ui.activity.ActivityNew1499;
import com.dc.drink.ui.activity.AuctionActivity;
import com.dc.drink.ui.activity.CartActivity;
import com.dc.drink.ui.activity.EvaluateChoseActivity;
import com.dc.drink.ui.activity.LoginForCodeActivity;
import com.dc.drink.ui.activity.MallListActivity;
import com.dc.drink.ui.activity.MarketActivity;
import com.dc.drink.ui.activity.MerchantOrderActivity;
import com.dc.drink.ui.activity.MyOrderActivity;
import com.dc.drink.ui.activity.MySellOrderActivity;
import com.dc.drink.ui.activity.RecycleZoneActivity;
import com.dc.drink.ui.activity.SaleActivity;
import com.dc.drink.ui.activity.SearchGuideActivity;
import com.dc.drink.ui.activity.UserInfoTopicActivity;
import com.dc.drink.ui.activity.VaultActivity;
import com.dc.drink.ui.activity.WebViewActivity;
import com.dc.drink.ui.fragment.HomeMallFragment;
import com.dc.drink.ui.fragment.HomeMineFragment;
import com.dc.jiuchengjiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.home.pages.HomeMarketFragment2;

import static com.dc.drink.AppTestSupport.await;
import static com.dc.drink.LoginSupport.nextStartedByApp;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MainSupport.next;
import static com.dc.drink.MainSupport.tab;
import static org.junit.Assert.assertEquals;

/**
 * The app started from its launcher reaches the first screen of every area through its tabs and
 * buttons, as a user would: signed out first (the terms, the login), then signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryJobFromTheStartTest {

    /**
     * Fails unless the tap makes the app start exactly the given screen next, as read for the
     * activity passed in.
     */
    private static void opens(Activity from, View button, Class<? extends Activity> screen) {
        tap(button);
        assertEquals(screen.getName(), next(from).getComponent().getClassName());
    }

    @Test
    public void everyAreasFirstScreenFromTheLauncher() throws Exception {
        // The main screen is built from the real launch intent, so start-up takes the path a
        // launcher tap would.
        MainSupport.freshDevice(false);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Waits for every request fired at start-up and runs their callbacks before any dialog is
        // inspected.
        AppTestSupport.awaitRequests();
        // 01: the terms' page, then consent
        TextView terms = ShadowDialog.getLatestDialog().findViewById(R.id.remind_content);
        Spanned text = (Spanned) terms.getText();
        // The first clickable span of the dialog text must open WebViewActivity with the protocol
        // URL as its extra.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent page = next(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(com.dc.drink.utils.ActivityJumpUtils.PROTOCOL_URL, page.getStringExtra(WebViewActivity.extraUrl));
        // btn_sure consents; the dialog is then dismissed by hand before the tabs are used.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        ShadowDialog.getLatestDialog().dismiss();
        // 03: the login, from the mine tab while signed out
        tap(main.rlTab3);
        assertEquals(LoginForCodeActivity.class.getName(), nextStartedByApp().getComponent().getClassName());
        // From here on the buyer is signed in, so the tabs below show signed-in content.
        ShopSupport.logInBuyer();

        HomeMallFragment mall = tab(main, 1, HomeMallFragment.class);
        // The mall's goods arrive by request; the row tap further down needs them loaded.
        await(() -> !mall.goodsList.isEmpty());
        opens(main, mall.layoutBtn5, MallListActivity.class);                 // 04
        opens(main, mall.layoutSearch, SearchGuideActivity.class);             // 04
        opens(main, mall.ivCart, CartActivity.class);                          // 05
        opens(main, mall.layoutTejia, SaleActivity.class);                     // 06
        opens(main, mall.layout1499, ActivityNew1499.class);                   // 06
        opens(main, mall.layoutRpMore, AuctionActivity.class);                 // 07
        opens(main, mall.layoutJLMore, com.dc.drink.ui.activity.JLRankActivity.class); // 07
        tap(ShopSupport.row(mall.recyclerView, 0));                            // 05
        assertEquals(com.dc.drink.ui.activity.MallDetailActivity.class.getName(), next(main).getComponent().getClassName());

        HomeMarketFragment2 sell = tab(main, 2, HomeMarketFragment2.class);
        opens(main, sell.mfgjButton, EvaluateChoseActivity.class);             // 10

        HomeMineFragment mine = tab(main, 3, HomeMineFragment.class);
        opens(main, mine.btnDZF, MyOrderActivity.class);                       // 09
        // tvMallType2 switches the mine page first, so that tvMallAll then opens
        // MySellOrderActivity.
        tap(mine.tvMallType2);
        opens(main, mine.tvMallAll, MySellOrderActivity.class);                // 11
        opens(main, mine.btnJK, VaultActivity.class);                          // 13
        opens(main, mine.layoutTopic, UserInfoTopicActivity.class);            // 14

        // Tab 0 hosts the merchant page, whose buttons are found by id inside nsViewPager.
        tab(main, 0, com.dc.drink.ui.fragment.HomeMerchantFragment.class);
        opens(main, main.findViewById(R.id.nsViewPager).findViewById(R.id.ivSeeAll), RecycleZoneActivity.class); // 12
        opens(main, main.findViewById(R.id.nsViewPager).findViewById(R.id.ivOrder), MerchantOrderActivity.class); // 12
        HomeMallFragment again = tab(main, 1, HomeMallFragment.class);
        // The banner's ViewPager2 keeps its pages in a RecyclerView, its first child, so the row
        // of the current slide is tapped to reach the market screen.
        androidx.recyclerview.widget.RecyclerView slides = (androidx.recyclerview.widget.RecyclerView) again.banner.getViewPager2().getChildAt(0);
        opens(main, ShopSupport.row(slides, again.banner.getViewPager2().getCurrentItem()), MarketActivity.class); // 08
    }
}
