/*
 * Tests the goods detail screen, opening it as list screens do: a Mall carrying only an id goes to
 * ActivityJumpUtils.toMallDetail from a plain host activity, and the detail screen is built from
 * the intent that call started. The screen then loads everything else from the backend. The tests
 * cover the rendered fields and related lists, the sold-out panel, the video intent, the favourite
 * toggle and its stored like, and the cart quantity with its 1–200 bounds. They also cover buy-now
 * and seller-page navigation and a page whose detail request failed. Tests touching the cart or
 * favourites log the buyer in first.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dc.drink.AppTestSupport;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.cartNum;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    /** A goods item tapped in a list opens its page, as ActivityJumpUtils.toMallDetail does it. */
    private MallDetailActivity open(String goodsId) {
        // Only the id is set; open then waits for the screen's own mall field, which is filled
        // once the detail request has answered.
        Mall mall = new Mall();
        mall.id = goodsId;
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityJumpUtils.toMallDetail(list, mall);
        MallDetailActivity detail = start(MallDetailActivity.class, nextStarted(list));
        AppTestSupport.await(() -> detail.mall != null);
        return detail;
    }

    @Test
    public void showsTheStoredGoodsWithPicturesPriceSpecSellerAndLists() {
        MallDetailActivity detail = open("1");
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("茅台飞天 2015年 53度 500ml", "2980.00", "1/3", "品相：九五品",
                "贵州茅台酒", "2015年", "53度", "老酒坊", "2019年入驻 · 专营陈年白酒")));
        assertEquals(View.GONE, detail.layoutSoldOut.getVisibility());
        // related: the other goods of the same type on sale; guess-you-like: the other goods on sale
        AppTestSupport.await(() -> detail.recommendList.size() == 1 && detail.likeList.size() == 4);
        assertEquals("茅台飞天 2018年 53度 500ml", text(row(detail.recyclerViewRecommend, 0), R.id.tvName));
    }

    @Test
    public void aSoldOutItemShowsItsOwnPanelWithSimilarGoods() {
        // Goods 4 is sold out, so the sold-out panel and its button are visible as soon as the
        // page loads.
        MallDetailActivity detail = open("4");
        assertEquals(View.VISIBLE, detail.layoutSoldOut.getVisibility());
        assertEquals(View.VISIBLE, detail.btnSoldOut.getVisibility());
        AppTestSupport.await(() -> detail.soldList.size() == 2);

        // Tapping the panel hides it, and the sold-out button brings it back.
        tap(detail.layoutSoldOut);
        assertEquals(View.GONE, detail.layoutSoldOut.getVisibility());
        tap(detail.btnSoldOut);
        assertEquals(View.VISIBLE, detail.layoutSoldOut.getVisibility());
    }

    @Test
    public void theVideoOpensInAPlayerApp() {
        MallDetailActivity detail = open("1");
        tap(detail.viewPlayer);
        Intent play = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The expected address is built from this server's url(), so the check holds whatever
        // address the test server is given.
        assertEquals(server.url() + "oss/goods/mt2015.mp4", play.getData().toString());
    }

    @Test
    public void theHeartTogglesAndTheStandInKeepsTheFavourite() throws Exception {
        // The buyer is logged in before the page opens, so the favourite state the page reads
        // belongs to that user.
        logInBuyer();
        MallDetailActivity detail = open("3");
        assertEquals("收藏", detail.btnFav.getText().toString());

        tap(detail.btnFav);
        awaitText(detail.btnFav, "已收藏");
        JsonObject like = stored(server, "goods_likes", "goods_id", "3");
        assertEquals("1", like.get("userId").getAsString());
        // The like row records userId 1, and the goods' shoucang count reads 6 after this one
        // like.
        assertEquals(6, stored(server, "goods", "id", "3").get("shoucang").getAsInt());

        tap(detail.btnFav);
        awaitText(detail.btnFav, "收藏");
        // Un-favouriting deletes the like row rather than flagging it.
        assertNull(stored(server, "goods_likes", "goods_id", "3"));
    }

    @Test
    public void addsTheChosenQuantityToTheStoredCart() throws Exception {
        logInBuyer();
        MallDetailActivity detail = open("6");
        // One tap on ivAdd raises the count from 1 to 2, which is the quantity the backend cart
        // holds afterwards.
        tap(detail.layoutMallAdd.findViewById(R.id.ivAdd));
        assertEquals("2", text(detail.layoutMallAdd, R.id.etNum));

        tap(detail.btnAddCart);
        // The add-to-cart request is asynchronous; the confirmation layer appearing marks its
        // answer.
        AppTestSupport.await(() -> detail.layoutAddCart.getVisibility() == View.VISIBLE);
        assertEquals(2, cartNum(server, "6"));

        tap(detail.layout2Cart);
        assertEquals(CartActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    /** Taps the count, types entry in the quantity dialog and confirms; answers the count shown. */
    private String typeQuantity(MallDetailActivity detail, String entry) {
        tap(detail.layoutMallAdd.findViewById(R.id.etNum));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNum)).setText(entry);
        tap(dialog.findViewById(R.id.btnSure));
        // The quantity dialog closes on confirm for every entry here, including out-of-range and
        // empty ones.
        assertFalse(dialog.isShowing());
        return text(detail.layoutMallAdd, R.id.etNum);
    }

    @Test
    public void aTypedQuantityStaysWithin1To200AndAnEmptyOrZeroEntryCountsAs1() {
        MallDetailActivity detail = open("3");
        assertEquals("7", typeQuantity(detail, "7"));
        assertEquals(7, detail.buyNum);
        // Entries are clamped: 500 shows as 200, while an empty entry and "0" both show as 1, and
        // buyNum follows the count shown.
        assertEquals("200", typeQuantity(detail, "500"));
        assertEquals("1", typeQuantity(detail, ""));
        assertEquals("1", typeQuantity(detail, "0"));
        assertEquals(1, detail.buyNum);
    }

    @Test
    public void buyNowOpensTheOrderWithTheItemAndQuantity() {
        MallDetailActivity detail = open("3");
        tap(detail.layoutMallAdd.findViewById(R.id.ivAdd));
        tap(detail.btnBuy);
        Intent order = nextStarted(detail);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3", order.getStringExtra(CreateOrderActivity.EXTRA_GOODS_ID));
        // The buy-now intent carries the goods id and an activity_int_type of 2; the default 0
        // makes a missing extra fail the check.
        assertEquals(2, order.getIntExtra("activity_int_type", 0));
    }

    @Test
    public void theSellerLinkOpensTheSellersPage() {
        MallDetailActivity detail = open("1");
        tap(detail.layoutUser);
        // startNext builds the seller page from the intent the detail screen started.
        UserInfoActivity seller = startNext(detail, UserInfoActivity.class);
        awaitText(seller.tvNickname, "老酒坊");
        // the seller's goods on sale (the sold-out one left out) and their sales figures
        AppTestSupport.await(() -> seller.goodsList.size() == 2);
        assertEquals("2", seller.tvSellIng.getText().toString());
        assertEquals("+关注", seller.btnFollow.getText().toString());
    }

    @Test
    public void aGoodsPageThatFailedToLoadIgnoresBuyAndTheSellerRow() {
        // The real route is kept and restored in finally, so the failing handler does not outlive
        // this test even when an assertion fails.
        backend.Route real = server.route(app.api.ApiUrls.GOODS_DETAIL_V2);
        server.on(app.api.ApiUrls.GOODS_DETAIL_V2, req -> {
            throw backend.Reply.fail("商品不存在");
        });
        try {
            // The screen is started directly rather than through open, which would wait forever
            // for a mall that never loads.
            MallDetailActivity detail = start(MallDetailActivity.class,
                    MallDetailActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), "1"));
            AppTestSupport.awaitRequests();
            tap(detail.btnBuy);
            tap(detail.layoutUser);
            // With no goods loaded, neither tap starts another screen.
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            server.on(app.api.ApiUrls.GOODS_DETAIL_V2, real);
        }
    }
}
