/*
 * Covers invoicing for the seeded buyer. The request form loads an order, starts from the default
 * title, switches between person and company, and stores an invoice while marking the order as
 * invoiced. Its title sheet lists saved titles and opens the add/edit screen, and saves or deletes
 * there reload the sheet. Results are checked in the backend store, which is read under its lock.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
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

import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStartedByApp;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Invoices of the seeded buyer's orders (9001 paid, 9003 with an invoice asked for) and the
 * buyer's saved titles (王先生 person and default, 贵阳老酒贸易有限公司 company).
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivitiesTest {
    /**
     * Name of the seeded company title, used to check what the form and the store hold.
     */
    private static final String COMPANY = "贵阳老酒贸易有限公司";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    private InvoiceApplyActivity apply(String orderId) {
        InvoiceApplyActivity screen = start(InvoiceApplyActivity.class,
                InvoiceApplyActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
        // Waits for the order number text so the order has loaded before any check.
        awaitText(screen.tvOrderNumber, "订单编号：" + orderId);
        return screen;
    }

    /** Opens the title sheet from the form; answers its list once loaded with n titles. */
    private RecyclerView titleSheet(InvoiceApplyActivity screen, int n) {
        tap(screen.ivChose);
        // The sheet is the latest dialog and its list fills asynchronously, so waiting for n rows
        // avoids reading it half-loaded.
        RecyclerView titles = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        AppTestSupport.await(() -> titles.getAdapter().getItemCount() == n);
        return titles;
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    private int storedTitles() {
        // Locks the store object, so the count is taken while no other code holding that lock
        // changes it.
        synchronized (server.store()) {
            // Counts only user 1's titles, matching userId as text.
            return server.store().where("invoice_titles", t -> "1".equals(Store.text(t, "userId"))).size();
        }
    }

    @Test
    public void requestsTheInvoiceOfAPaidOrderStartingFromTheDefaultTitle() {
        InvoiceApplyActivity screen = apply("9001");
        assertEquals("¥2880.00", screen.tvAmount.getText().toString());
        // The default title is a person, so the tax number field starts hidden.
        awaitText(screen.etTitle, "王先生");
        assertTrue(screen.rbPerson.isChecked());
        assertEquals(View.GONE, screen.layoutTaxpayerID.getVisibility());

        tap(screen.rbCompany);
        assertEquals(View.VISIBLE, screen.layoutTaxpayerID.getVisibility());
        // The switch reveals the extra company fields.
        tap(screen.ivSwitch);
        assertEquals(View.VISIBLE, screen.layoutCompany.getVisibility());
        type(screen.etTitle, "贵州某某酒业有限公司");
        type(screen.etTaxpayerID, "91520100MA6DK0002Y");
        tap(screen.btnSubmit);
        AppTestSupport.await(screen::isFinishing);
        assertEquals("申请成功", ShopSupport.toastText());
        JsonObject invoice = stored(server, "invoices", "order_id", "9001");
        assertEquals("贵州某某酒业有限公司", invoice.get("name").getAsString());
        // A company title is stored as type 1, and the order's is_invoice flag becomes 1.
        assertEquals(1, invoice.get("type").getAsInt());
        assertEquals(1, stored(server, "orders", "order_id", "9001").get("is_invoice").getAsInt());
    }

    @Test
    public void aSavedTitlePickedFromTheSheetFillsTheForm() {
        InvoiceApplyActivity screen = apply("9001");
        RecyclerView titles = titleSheet(screen, 2);
        assertEquals("王先生", text(row(titles, 0), R.id.tvTitle));
        assertEquals(View.VISIBLE, row(titles, 0).findViewById(R.id.tvDefault).getVisibility());
        assertEquals("企业", text(row(titles, 1), R.id.tvStatus));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picking a row closes the sheet, copies all of that title's fields into the form and sets
        // the company button to match.
        row(titles, 1).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(COMPANY, screen.etTitle.getText().toString());
        assertEquals("91520100MA6DK0001X", screen.etTaxpayerID.getText().toString());
        assertEquals("工商银行贵阳支行", screen.etBank.getText().toString());
        assertTrue(screen.rbCompany.isChecked());
    }

    @Test
    public void addsATitleFromTheSheet_whichReloadsWithIt_thenEditsIt() {
        InvoiceApplyActivity screen = apply("9001");
        titleSheet(screen, 2);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnAdd));
        InvoiceTitleAddActivity add = start(InvoiceTitleAddActivity.class, nextStartedByApp());
        type(add.etTitle, "李女士");
        tap(add.rbPerson);
        // Making the new title the default clears the old default's flag. The reloaded sheet goes
        // from 2 titles to 3, with 李女士 first at row 0.
        tap(add.tvDefault);
        assertTrue(add.tvDefault.isSelected());
        tap(add.btnSubmit);
        AppTestSupport.await(add::isFinishing);
        RecyclerView titles = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        AppTestSupport.await(() -> titles.getAdapter().getItemCount() == 3);
        assertEquals("李女士", text(row(titles, 0), R.id.tvTitle));
        assertEquals(0, stored(server, "invoice_titles", "name", "王先生").get("is_default").getAsInt());

        // The insert moved the company title from row 1 to row 2; its edit screen offers delete as
        // its right-hand action.
        tap(row(titles, 2).findViewById(R.id.ivEdit));
        InvoiceTitleAddActivity edit = start(InvoiceTitleAddActivity.class, nextStartedByApp());
        assertEquals(COMPANY, edit.etTitle.getText().toString());
        assertEquals("删除", edit.rightText.getText().toString());
        type(edit.etPhone, "0851-80000002");
        tap(edit.btnSubmit);
        AppTestSupport.await(edit::isFinishing);
        // The edited phone number is stored on that same title.
        assertEquals("0851-80000002", stored(server, "invoice_titles", "name", COMPANY).get("tel").getAsString());
    }

    @Test
    public void deletingTheTitleInUseReloadsTheSheetWithoutIt_theFormKeepsItAndIsSent() {
        InvoiceApplyActivity screen = apply("9001");
        RecyclerView titles = titleSheet(screen, 2);
        // First picks the company title into the form, then reopens the sheet to delete that same
        // title.
        row(titles, 1).performClick();
        titles = titleSheet(screen, 2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(row(titles, 1).findViewById(R.id.ivEdit));
        InvoiceTitleAddActivity edit = start(InvoiceTitleAddActivity.class, nextStartedByApp());
        tap(edit.rightText);
        assertTrue(dialogTexts().contains("删除该抬头?"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        AppTestSupport.await(edit::isFinishing);
        // titles was reassigned above, so the lambda needs a copy that is never reassigned.
        RecyclerView reloaded = titles;
        AppTestSupport.await(() -> itemCount(reloaded) == 1);
        // Only the person title remains, both in the sheet and in the store.
        assertEquals(1, storedTitles());

        tap(sheet.findViewById(R.id.ivClose));
        // Closing the sheet leaves the deleted title's values in the form, and submitting still
        // stores them.
        assertEquals(COMPANY, screen.etTitle.getText().toString());
        tap(screen.btnSubmit);
        AppTestSupport.await(screen::isFinishing);
        assertEquals(COMPANY, stored(server, "invoices", "order_id", "9001").get("name").getAsString());
    }

    @Test
    public void anOrderThatHasAnInvoiceShowsItAndGetsNoSecond() {
        InvoiceApplyActivity screen = apply("9003");
        awaitText(screen.etTitle, "王先生");
        tap(screen.btnSubmit);
        // Order 9003 already has an invoice: the submit gets a toast, the screen stays open and
        // the store still holds one invoice for it.
        AppTestSupport.await(() -> "该订单已申请开票".equals(ShopSupport.toastText()));
        assertFalse(screen.isFinishing());
        synchronized (server.store()) {
            assertEquals(1, server.store().where("invoices", i -> "9003".equals(Store.text(i, "order_id"))).size());
        }
    }

    @Test
    public void aCompanyTitleNeedsATaxNumber() {
        InvoiceApplyActivity screen = apply("9001");
        awaitText(screen.etTitle, "王先生");
        tap(screen.rbCompany);
        // A company title with no tax number is refused before anything is sent.
        tap(screen.btnSubmit);
        assertEquals("请输入税号", ShopSupport.toastText());
        assertNull(stored(server, "invoices", "order_id", "9001"));
    }
}
