/*
 * Checks the buyer's estimate and appraisal history lists, an appraisal's detail, and booking the
 * goods' shipment to the platform. Shipment is either a pickup with a chosen time and addresses,
 * or the buyer sending it with a waybill and a courier. History rows open the booking screen with
 * the goods id. Each booking's result is read back from the backend's express orders and sell
 * goods.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.AppTestSupport;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.SellSupport.pickFrom;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * User 1's seeded estimates (10001 at 2880.00, 10002 without a price) and appraisals (10101
 * genuine, 10102 fake, 10103 pending), and sending the goods to the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateHistoryActivityTest {
    private BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Reseeds the backend so the seeded ids and counts below hold in every test.
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    private EvaluateHistoryActivity history(Intent intent, int rows) {
        EvaluateHistoryActivity history = start(EvaluateHistoryActivity.class, intent);
        // Returns only once the list has exactly the expected number of rows, so later row lookups
        // don't race the load.
        AppTestSupport.await(() -> history.evaluateList.size() == rows);
        return history;
    }

    @Test
    public void estimatesWithTheirPricesAndAppraisalsWithTheirResults() {
        EvaluateActivity form = start(EvaluateActivity.class, EvaluateActivity.createIntent(app, "10", 1));
        // The form's right-hand text opens the estimate history.
        tap(form.rightText);
        EvaluateHistoryActivity estimates = history(nextStarted(form), 2);
        assertEquals("估价记录", estimates.getCentreText().getText().toString());
        // Row 0 has no price: it shows ¥0.00 and hides its sell button. Row 1 is 10001, whose
        // button books it.
        assertEquals("¥0.00", text(row(estimates.recyclerView, 0), R.id.tvPrice));
        assertEquals(View.GONE, row(estimates.recyclerView, 0).findViewById(R.id.btn).getVisibility());
        assertEquals("立即寄卖", text(row(estimates.recyclerView, 1), R.id.btn));
        tap(row(estimates.recyclerView, 1).findViewById(R.id.btn));
        Intent booking = nextStarted(estimates);
        assertEquals("10001", booking.getStringExtra("activity_id"));
        // The booking is opened with its boolean extra set, as in the pickup test below.
        assertTrue(booking.getBooleanExtra("act_key_boolean_type", false));

        EvaluateHistoryActivity appraisals = history(EvaluateHistoryActivity.newIntent(app, 2), 3);
        // The row without a status stamp has no button, and neither does row 1; only row 2, the
        // genuine 10101, offers to sell.
        assertEquals(View.GONE, row(appraisals.recyclerView, 0).findViewById(R.id.ivStatus).getVisibility());
        assertEquals(View.GONE, row(appraisals.recyclerView, 0).findViewById(R.id.btn).getVisibility());
        assertEquals(View.GONE, row(appraisals.recyclerView, 1).findViewById(R.id.btn).getVisibility());
        assertEquals("立即寄卖", text(row(appraisals.recyclerView, 2), R.id.btn));
        BaseViewHolder reused = (BaseViewHolder) appraisals.recyclerView.findViewHolderForAdapterPosition(2);
        // Rebinds row 2's holder, which showed the button, with row 0's item. The button is hidden
        // again, so convert sets the visibility on every bind of a reused holder.
        appraisals.adapter.convert(reused, appraisals.evaluateList.get(0));
        assertEquals(View.GONE, reused.getView(R.id.btn).getVisibility());
    }

    @Test
    public void appraisalWithItsPhotosAndResultOpensTheBooking() {
        EvaluateHistoryActivity appraisals = history(EvaluateHistoryActivity.newIntent(app, 2), 3);
        tap(row(appraisals.recyclerView, 2));
        // Row 2 is appraisal 10101, and its detail loads asynchronously.
        EvaluateDetailActivity detail = startNext(appraisals, EvaluateDetailActivity.class);
        AppTestSupport.await(() -> detail.evaluateDetail != null);
        assertEquals("鉴定详情", detail.getCentreText().getText().toString());
        assertEquals("正品", detail.tvStatus.getText().toString());
        assertEquals("瓶身、酒标与防伪码均与正品一致", detail.tvDes.getText().toString());
        assertEquals("完好", detail.tvPiaoDai.getText().toString());
        // The second photo slot is labelled as the back view.
        assertEquals("背面", text(row(detail.recyclerView, 1), R.id.tvTip));
        tap(detail.btnSubmit);
        Intent booking = nextStarted(detail);
        assertEquals(ExpressAppointmentActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("10101", booking.getStringExtra("activity_id"));
    }

    @Test
    public void pickupOfAnEstimatedBottleIsBookedWithTimeAndAddresses() {
        // Books estimate 10001 with no second id and the boolean extra set, as the history row
        // does.
        ExpressAppointmentActivity booking = start(ExpressAppointmentActivity.class,
                ExpressAppointmentActivity.newIntent(app, "10001", null, true));
        tap(booking.ivAddQujian);
        pickFrom(booking, AddressListActivity.class, 0);
        assertEquals("王先生", booking.tvAutoPersonName.getText().toString());
        tap(booking.layoutChoseTime);
        View slots = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewTime);
        // The time dialog's slot list is a RecyclerView. Choosing its first slot and tapping
        // finish writes the time into the form, and the test keeps that text to find the stored
        // order.
        tap(row((androidx.recyclerview.widget.RecyclerView) slots, 0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvFinish));
        String time = booking.tvChoseTime.getText().toString();
        tap(booking.ivAddTuihui);
        pickFrom(booking, AddressListActivity.class, 0);
        tap(booking.findViewById(R.id.btnSure));

        AppTestSupport.await(booking::isFinishing);
        assertEquals("提交成功", toastText());
        JsonObject order = stored(server, "express_orders", "exp_time", time);
        // The order is found by its chosen time and points at address 1. Its goods_ids names the
        // sell goods created from the estimate, now at status 2 with a title built from the
        // estimate.
        assertEquals("1", order.get("address_id").getAsString());
        JsonObject goods = stored(server, "sell_goods", "id", Store.text(order, "goods_ids"));
        assertEquals("2", goods.get("id_status").getAsString());
        assertEquals("茅台飞天 2015年 53度 500ml", goods.get("goods_title").getAsString());
    }

    @Test
    public void selfSentGoodsTakeTheWaybillAndCourierPicked() {
        ExpressAppointmentActivity booking = start(ExpressAppointmentActivity.class,
                ExpressAppointmentActivity.newIntent(app, "10202", null, false));
        tap(booking.layoutTitleSelf);
        // Self-sending shows the platform's receiving contact, which loads asynchronously.
        AppTestSupport.await(() -> "平台收货部".equals(booking.tvCompanyPersonName.getText().toString()));
        booking.etExpOrder.setText("JD0012345678");
        tap(booking.findViewById(R.id.btnSure));
        // A waybill without a courier is refused with a toast.
        assertEquals("请选择快递公司", toastText());
        tap(booking.layoutChoseKd);
        // Picks the second courier in the list.
        pickFrom(booking, ExpCompanyListActivity.class, 1);
        assertEquals("京东物流", booking.tvKdCompany.getText().toString());
        tap(booking.findViewById(R.id.btnSure));

        AppTestSupport.await(booking::isFinishing);
        JsonObject order = stored(server, "express_orders", "exp_num", "JD0012345678");
        assertEquals("京东物流", order.get("exp_name").getAsString());
        // Goods 10202 moves to status 2 once its waybill is sent.
        assertEquals("2", stored(server, "sell_goods", "id", "10202").get("id_status").getAsString());
    }
}
