/*
 * Exercises HomeMarketChild2Fragment, the market tab of one wine type. setUp fetches the welcome
 * info, builds the tab for the entry shown as "普茅" the way the market screen builds its tabs, and
 * waits for the chart's three trend lines and for the first and third price lists. The helpers
 * read the chart's data sets and drive its filter dialog. The tests cover filtering the chart,
 * averaging by day, week and month, the three price lists with their series and year pickers,
 * sorting, the row popup's favourite and share actions, and edge cases where the tab's year, ml or
 * degree fields are blanked directly.
 */
package com.dc.drink.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.MarketSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.model.WineTab;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.ui.activity.MarketShareActivity;
import com.dc.jiuchengjiu.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.api.ApiRequests;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.MarketSupport.popup;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMarketChild2FragmentTest {
    /**
     * A fresh backend for each test; tests read its stored rows to check what the app wrote.
     */
    private BackendServer server;
    private HomeMarketChild2Fragment tab;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        tab = openTab("普茅");
        // The three conditions cover separate loads: the chart and the first and third lists. The
        // second list is not awaited here, so tests that read it wait on it themselves.
        AppTestSupport.await(() -> trends() == 3 && itemCount(tab.recyclerView1) == 5 && itemCount(tab.recyclerView3) == 4);
    }

    /** The market tab of the wine type shown as display, made as the market screen makes its tabs, shown. */
    private static HomeMarketChild2Fragment openTab(String display) throws Exception {
        AppTestSupport.Reply reply = new AppTestSupport.Reply();
        ApiRequests.getWelcomeInfo(reply);
        // Reply.await blocks until the request's callback delivers, and the response's data field
        // holds the JSON array of tabs.
        List<WineTab> tabs = GsonUtils.jsonToArrayList(new JSONObject(reply.await().response).optString("data"), WineTab.class);
        for (WineTab tab : tabs) {
            if (display.equals(tab.getDisplay())) {
                // The tab's wine type and p_type are the two values newInstance needs to pick this
                // tab's market data.
                HomeMarketChild2Fragment fragment = HomeMarketChild2Fragment.newInstance(tab.getWine_type(), tab.getP_type());
                // MarketSupport.Host supplies the fl_base_content container the fragment is added
                // to.
                MarketSupport.Host host = Robolectric.buildActivity(MarketSupport.Host.class).setup().get();
                host.getSupportFragmentManager().beginTransaction().add(R.id.fl_base_content, fragment).commitNow();
                return fragment;
            }
        }
        // Fails at once if the backend's tab list has no entry with this display name.
        throw new AssertionError("no tab " + display);
    }

    private int trends() {
        LineData data = tab.chart.getData();
        // Returns -1 while the chart has no data at all, so a wait for a count of 0 cannot pass
        // before the first load.
        return data == null ? -1 : data.getDataSetCount();
    }

    private List<Entry> points(int trend) {
        // Throws if the chart has no data yet, so callers use it only after a trends() wait.
        return tab.chart.getData().getDataSets().get(trend).getEntries();
    }

    /** Picks the options of the chart's filter panel by their texts and confirms. */
    private void filter(String... options) {
        tap(tab.tvFiltrate);
        // The wait checks for the first option's text as well as for the dialog, so the taps below
        // find the option views in place.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), options[0]) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // an option's row (around its text) takes the tap
        for (String option : options) tap((View) withText(dialog.getWindow().getDecorView(), option).getParent());
        // Confirming reloads the chart asynchronously, so callers wait on trends() afterwards.
        tap(dialog.findViewById(R.id.btnSure));
    }

    @Test
    public void drawsAYearlyTrendPerYearOfTheTabsFilterAndFiltersBySeriesAndDegrees() {
        // The default filter spans 2019 to 2021, giving one trend line per year: three lines,
        // labelled 2019年 first and 2021年 last.
        assertEquals("飞天53°500ml", tab.tvTitle.getText().toString());
        assertEquals("2019-2021", tab.tvLineYear.getText().toString());
        assertEquals("500ml", tab.tvLineML.getText().toString());
        assertEquals("53°", tab.tvLineDS.getText().toString());
        assertEquals("2019年", tab.tvLineYear1.getText().toString());
        assertEquals("2021年", tab.tvLineYear3.getText().toString());
        assertEquals("时间\n(日)", tab.tvLineDate.getText().toString());
        // In day mode the first year's line holds 12 points, and x value 0 is labelled with its
        // date, "01-04".
        assertEquals(12, points(0).size());
        assertEquals(3000f, points(0).get(0).getY(), 0);
        assertEquals("01-04", tab.chart.getXAxis().getValueFormatter().getFormattedValue(0));

        // Picking the 43° series and degree leaves a single line, for 2020, so the second year's
        // legend row is hidden.
        filter("茅台43°500ml", "43°");
        AppTestSupport.await(() -> trends() == 1);
        assertEquals("2020年", tab.tvLineYear1.getText().toString());
        assertEquals(View.GONE, tab.layoutLine2.getVisibility());
        assertEquals("茅台43°500ml", tab.tvLineXL.getText().toString());
        assertEquals("43°", tab.tvLineDS.getText().toString());
        assertEquals(1200f, points(0).get(0).getY(), 0);
    }

    @Test
    public void aFilterThatMatchesNoQuoteLeavesTheChartWithoutPoints() {
        filter("飞天53°500ml", "43°");
        // trends() reaching 0 rather than -1 means the chart holds an empty LineData, not no data.
        AppTestSupport.await(() -> trends() == 0);
        assertEquals(0, tab.chart.getData().getEntryCount());
        assertEquals(View.GONE, tab.layoutLine1.getVisibility());
    }

    @Test
    public void eachPeriodAveragesThePricesOfItsDaysWeeksOrMonths() {
        tap(tab.tvLineDate);
        tap(popup().findViewById(R.id.tvWeek));
        // Switching to weeks collapses the daily points of the first year into 8 weekly points.
        AppTestSupport.await(() -> points(0).size() == 8);
        assertEquals("时间\n(周)", tab.tvLineDate.getText().toString());
        // the week of 4 January: 3000, 3010, 3020
        assertEquals(3010f, points(0).get(0).getY(), 0);

        tap(tab.tvLineDate);
        tap(popup().findViewById(R.id.tvMonth));
        AppTestSupport.await(() -> points(0).size() == 3);
        assertEquals("时间\n(月)", tab.tvLineDate.getText().toString());
        // January: 3000 to 3060
        assertEquals(3030f, points(0).get(0).getY(), 0);
        // In month mode the first point is labelled "01-01", where day mode labelled it "01-04".
        assertEquals("01-01", tab.chart.getXAxis().getValueFormatter().getFormattedValue(0));
    }

    @Test
    public void listsTheAuctionEshopAndStorePricesOfTwoDaysAndPicksSeriesAndYear() {
        assertEquals("03-01", tab.tvPmDay1.getText().toString());
        assertEquals("03-02", tab.tvPmDay2.getText().toString());
        View latest = row(tab.recyclerView1, 0);
        assertEquals("2021", text(latest, R.id.text1));
        assertEquals("2600", text(latest, R.id.text3));
        assertEquals("2652", text(latest, R.id.text4));
        // text5 is the change from text3 to text4: (2652 - 2600) / 2600 = 0.02, shown signed with
        // two decimals as "+2.00%".
        assertEquals("+2.00%", text(latest, R.id.text5));
        assertEquals("-1.00%", text(row(tab.recyclerView2, 0), R.id.text5));
        // The first list has more rows behind its "more" row (6 after expanding, against 5 shown);
        // the third list has no more rows, so its "more" row is hidden.
        assertEquals(View.VISIBLE, tab.layoutMore1.getVisibility());
        assertEquals(View.GONE, tab.layoutMore3.getVisibility());
        tap(tab.layoutMore1);
        AppTestSupport.await(() -> itemCount(tab.recyclerView1) == 6);
        // Once the first list is expanded, its close control is shown.
        assertEquals(View.VISIBLE, tab.tvClose1.getVisibility());

        tap(tab.ivTipXl1);
        assertEquals("以下价格均为53°500ml规格散瓶价格", ((android.widget.TextView) popup().findViewById(R.id.tvContent)).getText().toString());
        popup().performClick();

        // Picking another series reloads the first, second and third lists.
        tap(tab.tvXL1);
        tap(withText(popup(), "茅台43°500ml"));
        // the three lists reload one by one
        AppTestSupport.await(() -> itemCount(tab.recyclerView1) == 1 && itemCount(tab.recyclerView3) == 1
                && itemCount(tab.recyclerView2) > 0 && "茅台43°500ml".equals(text(row(tab.recyclerView2, 0), R.id.text2)));

        tap(tab.tvXL1);
        tap(withText(popup(), "飞天53°500ml"));
        // the user picks the year once the series' prices are shown
        AppTestSupport.await(() -> itemCount(tab.recyclerView2) > 0 && "飞天53°500ml".equals(text(row(tab.recyclerView2, 0), R.id.text2)));
        // Pending requests from the series change are waited out, so the year picked below applies
        // to lists that have finished loading.
        AppTestSupport.awaitRequests();
        tap(tab.tvYear1);
        tap(withText(popup(), "2018"));
        // Year 2018 leaves one row in the first list and none in the third.
        AppTestSupport.await(() -> itemCount(tab.recyclerView1) == 1 && itemCount(tab.recyclerView3) == 0
                && "2018".equals(text(row(tab.recyclerView1, 0), R.id.text1)));
    }

    @Test
    public void aPriceListSortsByLimitedQuantityDownThenUp() {
        // tvSortLimitPm cycles through three orders: quantity descending, quantity ascending, then
        // the default order.
        tap(tab.tvSortLimitPm);
        // most bottles first: 2021 (10000), 2020 (8000), 2019 (5000)
        AppTestSupport.await(() -> "2019".equals(text(row(tab.recyclerView1, 2), R.id.text1)));
        assertEquals("2021", text(row(tab.recyclerView1, 0), R.id.text1));
        tap(tab.tvSortLimitPm);
        // Ascending, 2017 comes first and the 43° series' 2020 row comes second.
        AppTestSupport.await(() -> "2017".equals(text(row(tab.recyclerView1, 0), R.id.text1)));
        assertEquals("2020", text(row(tab.recyclerView1, 1), R.id.text1));
        assertEquals("茅台43°500ml", text(row(tab.recyclerView1, 1), R.id.text2));
        tap(tab.tvSortLimitPm);
        // the default order again: the latest year first
        AppTestSupport.await(() -> "2021".equals(text(row(tab.recyclerView1, 0), R.id.text1))
                && "茅台43°500ml".equals(text(row(tab.recyclerView1, 2), R.id.text2)));
    }

    @Test
    public void aRowsPopupAddsItsQuoteToTheUsersMarketFavouritesOnce() throws Exception {
        // The long press opens the row's popup; without a login, adding a favourite only shows a
        // toast.
        row(tab.recyclerView1, 0).performLongClick();
        tap(popup().findViewById(R.id.tvFav));
        AppTestSupport.await(() -> "请先登录".equals(toastText()));
        ShopSupport.logInBuyer();
        row(tab.recyclerView1, 0).performLongClick();
        tap(popup().findViewById(R.id.tvFav));
        AppTestSupport.await(() -> "添加成功".equals(toastText()));
        // The stored favourite is looked up by its year; it records the row's series as mode and
        // hq_type "1".
        JsonObject stored = ShopSupport.stored(server, "hq_follows", "year", "2021");
        assertEquals("飞天53°500ml", stored.get("mode").getAsString());
        assertEquals("1", stored.get("hq_type").getAsString());

        // Adding the same row again gives a different toast, so a quote is kept only once per
        // user.
        row(tab.recyclerView1, 0).performLongClick();
        tap(popup().findViewById(R.id.tvFav));
        AppTestSupport.await(() -> "已在自选中".equals(toastText()));
    }

    @Test
    public void aRowsPopupSharesItsQuotePageToWeChat() throws Exception {
        ShopSupport.logInBuyer();
        // The share action starts MarketShareActivity, which titles the quote as year plus series
        // and shows its price.
        row(tab.recyclerView3, 0).performLongClick();
        tap(popup().findViewById(R.id.tvShare));
        Intent next = nextStarted(tab.getActivity());
        MarketShareActivity share = ShopSupport.start(MarketShareActivity.class, next);
        assertEquals("2021年 飞天53°500ml", ((android.widget.TextView) share.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("¥2856", ((android.widget.TextView) share.findViewById(R.id.tvPrice)).getText().toString());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = SHARE_MEDIA.WEIXIN.packageName;
        // A package under WeChat's package name is registered with the shadow package manager, so
        // lookups for it succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // SHARED is cleared so index 0 below is this test's share; each entry holds the target
        // media and the shared UMWeb.
        ShareAction.SHARED.clear();
        tap(share.findViewById(R.id.tvWechat));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.SHARED.get(0)[0]);
        UMWeb web = (UMWeb) ShareAction.SHARED.get(0)[1];
        // The shared link is the backend's hq/share path followed by the quote's id.
        assertEquals(server.url() + "hq/share/8203", web.url);
        assertEquals("2021年 飞天53°500ml", web.title);
        assertNotNull(web.description);
    }

    @Test
    public void theMarketSelectListenerAddsAFavouriteForASignedInUser() throws Exception {
        ShopSupport.logInBuyer();
        // The listener is called directly with the second row of the first price list, whose year
        // is 2020.
        new app.home.pages.MarketSelectListener(tab).onFavorite(tab.pmList.get(1));
        AppTestSupport.await(() -> "添加成功".equals(toastText()));
        assertEquals("飞天53°500ml", ShopSupport.stored(server, "hq_follows", "year", "2020").get("mode").getAsString());
    }

    @Test
    public void anEmptyEndYearStillLetsTheUserPickAStartYear() {
        // With the end year blanked, the filter dialog must still open and take a start year; the
        // end year then shows "2020".
        tab.endYear = "";
        tap(tab.tvFiltrate);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.timeStart));
        tap(withText(popup(), "2018"));
        assertEquals("2018", ((android.widget.TextView) dialog.findViewById(R.id.tvYearStart)).getText().toString());
        assertEquals("2020", ((android.widget.TextView) dialog.findViewById(R.id.tvYearEnd)).getText().toString());
    }

    @Test
    public void yearsPickedWithNoMlOrDegreesAreKept() {
        // With ml and degrees blanked, a start year picked in the dialog must still reach
        // startYear and the year label.
        tab.ml = "";
        tab.degrees = "";
        tap(tab.tvFiltrate);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.timeStart));
        tap(withText(popup(), "2020"));
        tap(dialog.findViewById(R.id.btnSure));
        AppTestSupport.await(() -> "2020年".equals(tab.tvLineYear1.getText().toString()));
        assertEquals("2020", tab.startYear);
    }

    @Test
    public void confirmingTheFilterWithNoSeriesKeepsTheTabsWineType() {
        // The first point of the second line is recorded so the check below can show the chart's
        // data did not change.
        float before = points(1).get(0).getY();
        tap(tab.tvFiltrate);
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        AppTestSupport.awaitRequests();
        assertEquals(3, trends());
        // Confirming the dialog with nothing picked keeps three lines and the same data, so the
        // tab's own wine type stays in the filter.
        assertEquals(before, points(1).get(0).getY(), 0);
    }
}
