/*
 * Tests the auction lot page for the seeded buyer (user 1). It covers display and event-driven
 * reloads, deposit sign-up and payment, bidding and the backend's bid rules, paying a won lot,
 * favourites and sharing, reminders, bid history and the rules pages. Helpers write bids straight
 * into the backend store and read deposits and bids back, each under the store's lock. Child
 * screens such as the address picker and the payment screen are started from the intent the lot
 * page issued, and their results are fed back with receiveResult. This chains the flows the way
 * the running app would.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.ui.dialog.SharePop;
import com.dc.drink.utils.EventBusUtil;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiRequests;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.pullUp;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuctionDetailActivityTest {
    /**
     * Backend from freshStart; its store is read and edited directly.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        ShopSupport.logInBuyer();
    }

    /** A platform lot's page, opened as the auction list opens it, once the lot has come. */
    private AuctionDetailActivity open(String lotId) {
        // Started with the same intent the auction list builds, then held until the lot detail has
        // loaded.
        AuctionDetailActivity lot = start(AuctionDetailActivity.class, AuctionDetailActivity.createIntent(RuntimeEnvironment.getApplication(), lotId));
        settle(() -> lot.auctionDetail != null);
        return lot;
    }

    /** Another user's bid, as the stand-in stores one. */
    private void otherBid(String lotId, String price) {
        // Builds a bid by user 2, timestamped in seconds, and appends it to the stored bids under
        // the store lock, with no request made.
        JsonObject bid = new JsonObject();
        bid.addProperty("auction_goods_id", lotId);
        bid.addProperty("userId", "2");
        bid.addProperty("price", price);
        bid.addProperty("time", System.currentTimeMillis() / 1000);
        synchronized (server.store()) {
            server.store().list("auction_bids").add(bid);
        }
    }

    /** A copy of user 1's stored deposit for the lot. */
    private JsonObject myDeposit(String lotId) {
        synchronized (server.store()) {
            // Takes the first deposit of user 1 on the lot and deep-copies it, so later backend
            // updates do not change the object under test; it throws if there is none.
            return server.store().where("deposits", d -> lotId.equals(d.get("auction_goods_id").getAsString())
                    && "1".equals(d.get("userId").getAsString())).get(0).deepCopy();
        }
    }

    /** The prices of user 1's stored bids on the lot, comma separated. */
    private String myBids(String lotId) {
        synchronized (server.store()) {
            // Yields an empty string when user 1 has no bid on the lot, which the refused-bid test
            // relies on.
            return String.join(",", server.store().where("auction_bids", b -> lotId.equals(b.get("auction_goods_id").getAsString())
                    && "1".equals(b.get("userId").getAsString())).stream().map(b -> b.get("price").getAsString()).toArray(String[]::new));
        }
    }

    private String error(AppTestSupport.Reply reply) {
        // Waits for the reply and reads its error message, for calls expected to fail.
        return reply.await().error.message;
    }

    @Test
    public void showsALotOnAuctionAndReloadsOnItsEvents() {
        AuctionDetailActivity lot = open("7001");
        assertEquals("飞天茅台 2010年 53度 500ml", lot.tvTitle.getText().toString());
        // A running lot shows its current bid label and the seeded price of 3000 from one bid.
        assertEquals("当前出价", lot.textView15.getText().toString());
        assertEquals("3000", lot.tvPriceStart.getText().toString());
        assertEquals("出价1次", lot.tvPayNum.getText().toString());
        assertEquals("小李", text(row(lot.recyclerPayUser, 0), R.id.tvName));
        assertEquals("1人", lot.tvLookerNum.getText().toString());
        assertEquals("1/2", lot.tvPicNum.getText().toString());
        assertEquals("距结束", lot.tvTimeText.getText().toString());
        assertEquals("01", lot.tvHour.getText().toString());
        // User 1 has no deposit on this lot, so the sign-up button shows and the bid bar is
        // hidden.
        assertEquals(View.VISIBLE, lot.btnPayDown.getVisibility());
        assertEquals(View.GONE, lot.layoutBottomBid.getVisibility());
        settle(() -> lot.likeList.size() == 4);

        otherBid("7001", "3100.00");
        // Event 18 makes the page reload the lot, which picks up the bid added to the store.
        EventBusUtil.sendEvent(new EventMsg(18));
        awaitText(lot.tvPriceStart, "3100");
        Bundle picture = new Bundle();
        picture.putInt("activity_position", 1);
        picture.putString("activity_viewid", "7001");
        // Event 36, carrying this lot's id and position 1, moves the picture pager to the second
        // picture.
        EventBusUtil.sendEvent(new EventMsg(36, picture));
        settle(() -> lot.viewPager.getCurrentItem() == 1);
    }

    @Test
    public void signsUpWithAnAddressAndPaysTheDepositWhichStaysUnpaidUntilTheBillingServicePays() {
        AuctionDetailActivity lot = open("7001");
        tap(lot.btnPayDown);
        Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("¥500.00"));
        tap(apply.findViewById(R.id.btnSubmit));
        // Submitting without an address is refused on the dialog, before any request.
        assertEquals("请选择地址", toastText());
        tap(apply.findViewById(R.id.layoutAddress));
        // The address pick runs by hand: the list is started from the intent the lot issued, a row
        // is clicked, and its result is handed back with receiveResult.
        Intent pick = nextStarted(lot);
        AddressListActivity list = start(AddressListActivity.class, pick);
        settle(() -> list.addresses.size() == 1);
        row(list.recyclerView, 0).performClick();
        shadowOf(lot).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        tap(apply.findViewById(R.id.btnSubmit));

        // With an address chosen, submitting opens the deposit payment screen for 500.00.
        Intent payIntent = nextStarted(lot);
        DepositPayActivity pay = start(DepositPayActivity.class, payIntent);
        assertEquals("¥500.00", pay.tvAmount.getText().toString());
        assertEquals("支付宝支付¥500.00", pay.btnSubmit.getText().toString());
        tap(pay.btnSubmit);
        // Alipay answers not paid: the screen stays and the deposit stays unpaid
        settle(() -> "支付失败".equals(toastText()));
        assertFalse(pay.isFinishing());
        JsonObject deposit = myDeposit("7001");
        // The failed Alipay attempt leaves the deposit at status 0, already tied to address 1.
        assertEquals(0, deposit.get("status").getAsInt());
        assertEquals("1", deposit.get("address_id").getAsString());

        // The billing service is told that payment "deposit-" plus the deposit id is paid; the
        // payment screen then finishes with a result.
        ShopSupport.alipayAnswersPaid(server, "deposit-" + deposit.get("id").getAsString());
        settle(pay::isFinishing);
        shadowOf(lot).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(View.VISIBLE, lot.layoutBottomBid.getVisibility());
        assertEquals(View.GONE, lot.btnPayDown.getVisibility());
        // After the result the bid bar replaces the sign-up button, and the reloaded lot reports
        // deposit status 1.
        settle(() -> lot.auctionDetail.getDeposit_status() == 1);
    }

    @Test
    public void aSignedUpUserRaisesTheBidByTheStepAndPlacesIt() {
        // user 1 paid the deposit of lot 7006: 2600.00 bid, step 100.00
        AuctionDetailActivity lot = open("7006");
        assertEquals(View.VISIBLE, lot.layoutBottomBid.getVisibility());
        assertEquals("¥2600", lot.tvMyBid.getText().toString());
        tap(lot.tvAdd);
        tap(lot.tvAdd);
        tap(lot.tvSub);
        // The step is 100: 2600 + 100 + 100 - 100 = 2700.
        assertEquals("¥2700", lot.tvMyBid.getText().toString());
        tap(lot.btnBid);
        settle(() -> "出价成功".equals(toastText()));
        awaitText(lot.tvPayNum, "出价2次");
        assertEquals("2700", lot.tvPriceStart.getText().toString());
        // The refreshed bidder list puts user 1 first and marks that bid as leading.
        assertEquals("老王", text(row(lot.recyclerPayUser, 0), R.id.tvName));
        assertEquals("领先", text(row(lot.recyclerPayUser, 0), R.id.tvStatus));
        // Exactly one bid by user 1 is stored.
        assertEquals("2700.00", myBids("7006"));
    }

    @Test
    public void theStandInTakesOnlyBidsOfTheStepOverTheCurrentPriceBySignedUpUsersWhileTheLotRuns() {
        AuctionDetailActivity lot = open("7006");
        // the bid shown is the current price: one step short
        tap(lot.btnBid);
        // The shown 2600 equals the current price, and the minimum is 2600 + 100 = 2700, so the
        // bid is refused and nothing is stored.
        settle(() -> "出价不能低于¥2700.00".equals(toastText()));
        assertEquals("", myBids("7006"));
        AppTestSupport.Reply noDeposit = new AppTestSupport.Reply();
        // Direct API calls check the backend's own rules: user 1 has no deposit on 7001, 7003 has
        // ended and 7002 has not started.
        ApiRequests.bidAuction("7001", "3100", noDeposit);
        assertEquals("请先缴纳保证金", error(noDeposit));
        AppTestSupport.Reply ended = new AppTestSupport.Reply();
        ApiRequests.bidAuction("7003", "2200", ended);
        assertEquals("拍卖已结束", error(ended));
        AppTestSupport.Reply notStarted = new AppTestSupport.Reply();
        ApiRequests.bidAuction("7002", "2000", notStarted);
        assertEquals("拍卖尚未开始", error(notStarted));
        // a bid in the last five minutes puts the end five minutes after it
        long now = System.currentTimeMillis() / 1000;
        synchronized (server.store()) {
            // Moves the end time to one minute from now, so the next bid falls within the last
            // five minutes.
            server.store().find("auction_goods", "id", "7006").addProperty("end_at", now + 60);
        }
        AppTestSupport.Reply late = new AppTestSupport.Reply();
        ApiRequests.bidAuction("7006", "2700", late);
        assertTrue(late.await().response != null);
        // The bid is taken and the end moves to at least now + 300, five minutes after the bid,
        // since the bid happens no earlier than now.
        assertTrue(stored(server, "auction_goods", "id", "7006").get("end_at").getAsLong() >= now + 300);
    }

    @Test
    public void theWinnerPaysForTheLotWithinThePayTime() {
        // user 1 won lot 7003 at 2100.00 an hour ago
        AuctionDetailActivity lot = open("7003");
        // An ended lot won by user 1 shows the deal-price label and a countdown for payment.
        assertEquals("成交价", lot.textView15.getText().toString());
        assertEquals(View.VISIBLE, lot.layoutPayTime.getVisibility());
        settle(() -> lot.tvPayTime.getText().toString().startsWith("剩余支付时间 22:"));
        tap(lot.layoutPayTime);
        Intent payIntent = nextStarted(lot);
        DepositPayActivity pay = start(DepositPayActivity.class, payIntent);
        assertEquals("¥2100.00", pay.tvAmount.getText().toString());
        tap(pay.tvWeChat);
        tap(pay.btnSubmit);
        // no WeChat on this device: not paid
        settle(() -> "支付失败".equals(toastText()));
        assertFalse(pay.isFinishing());

        tap(pay.tvAliPay);
        tap(pay.btnSubmit);
        // Waits for the Alipay failure and for two stored payment rows for lot-7003 before the
        // billing service is told that one is paid.
        settle(() -> "支付失败".equals(toastText()) && server.store().where("payments", p -> "lot-7003".equals(p.get("order_id").getAsString())).size() == 2);
        ShopSupport.alipayAnswersPaid(server, "lot-7003");
        settle(pay::isFinishing);
        shadowOf(lot).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Once the result is delivered, the reloaded lot reports is_pay 1.
        settle(() -> lot.auctionDetail.getIs_pay() == 1);
    }

    @Test
    public void favouritesTheLotAndSharesIt() {
        AuctionDetailActivity lot = open("7001");
        tap(lot.tvTitleFav);
        awaitText(lot.tvTitleFav, "已收藏");
        // A favourite is stored with is_auction 1; a second tap removes the row.
        assertEquals("1", stored(server, "goods_likes", "goods_id", "7001").get("is_auction").getAsString());
        tap(lot.tvTitleFav);
        awaitText(lot.tvTitleFav, "收藏");
        assertNull(stored(server, "goods_likes", "goods_id", "7001"));

        tap(lot.tvTitleShare);
        // The share panel is the application's latest PopupWindow.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof SharePop && share.isShowing());
        // WeChat: the link is copied and the dialog offers to open WeChat, which this device lacks
        tap(share.getContentView().findViewById(R.id.ly_wechat));
        // Choosing WeChat copies the download link to the clipboard before the dialog opens.
        assertEquals("http://m.app-download.example/down_index.html", ((android.content.ClipboardManager) lot
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
        Dialog copied = ShadowDialog.getLatestDialog();
        assertEquals("打开微信粘贴给好友", ((android.widget.Button) copied.findViewById(R.id.btn_single_sure)).getText().toString());
        tap(copied.findViewById(R.id.btn_single_sure));
        // The dialog's button tries to open WeChat, which the device lacks, so only the toast
        // follows.
        assertEquals("您没有安装微信，请先安装", toastText());
    }

    @Test
    public void storesTheReminderTimes() {
        AuctionDetailActivity lot = open("7002");
        tap(lot.tvAlert);
        AuctionSetAlertActivity alert = startNext(lot, AuctionSetAlertActivity.class);
        assertEquals("13800000001", alert.tvPhone.getText().toString());
        tap(alert.tvStart);
        tap(alert.tvEnd30);
        tap(alert.btnSubmit);
        settle(() -> "设置成功".equals(toastText()));
        JsonObject reminder = stored(server, "auction_reminders", "auction_goods_id", "7002");
        // Start-time reminders are stored as 0 seconds and the 30-minute choice as 1800 = 30 × 60.
        assertEquals("0", reminder.get("remind_time1").getAsString());
        assertEquals("1800", reminder.get("remind_time2").getAsString());
        assertTrue(alert.isFinishing());
    }

    @Test
    public void theBidHistoryPagesTheStoredBids() {
        // Eleven extra bids, 3100.00 to 4100.00, join the seeded one, making twelve.
        for (int i = 1; i <= 11; i++) otherBid("7001", (3000 + 100 * i) + ".00");
        AuctionDetailActivity lot = open("7001");
        tap(lot.llPayUserMore);
        BidHistoryActivity history = startNext(lot, BidHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The first page holds ten bids, the highest first.
        settle(() -> list.getAdapter().getItemCount() == 10);
        // Only the top bid is leading; every other row reads as out.
        assertEquals("4100.00", text(row(list, 0), R.id.tvPrice));
        assertEquals("领先", text(row(list, 0), R.id.tvStatus));
        assertEquals("出局", text(row(list, 1), R.id.tvStatus));
        assertEquals("成交后赚：¥5.00", text(row(list, 0), R.id.tvZhuan));
        pullUp(history.findViewById(R.id.refreshLayout));
        // Pulling up loads the last two bids, for twelve in all.
        settle(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void showsTheRulesAndTheBidExtensionNote() {
        AuctionDetailActivity lot = open("7001");
        tap(lot.layoutDelayed);
        // The extension note explains the five-minute rule that the backend applies in the bidding
        // test above.
        assertTrue(dialogTexts().contains("当距离拍卖时间小于等于5分钟时，如有新的出价，则从出价时间点开始重新延时5分钟"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnIKnow));
        tap(lot.tvAuctionInfoMore);
        AuctionRulesActivity rules = startNext(lot, AuctionRulesActivity.class);
        // The rules page lists four steps, numbered from 1, the first being sign-up.
        settle(() -> rules.sellOrders.size() == 4);
        assertEquals("1", text(row(rules.recyclerView, 0), R.id.tvIndex));
        assertEquals("报名", text(row(rules.recyclerView, 0), R.id.tvTitle));
    }
}
