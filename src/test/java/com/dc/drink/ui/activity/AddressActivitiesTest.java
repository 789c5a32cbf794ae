/*
 * Tests the buyer's address list and the create and edit screen against a fresh in-process
 * backend, with the seeded buyer logged in before each test. Each test opens a screen with the
 * start helpers, acts on it with tap, and waits with AppTestSupport.await for the asynchronous
 * loads. It then checks both what the views show and what the backend store holds. The list helper
 * returns only once the fetched addresses have arrived, so a later tap never lands on an empty
 * list.
 */
package com.dc.drink.ui.activity;

import android.app.Activity;
import android.app.Dialog;

import com.dc.drink.AppTestSupport;
import com.dc.drink.MallSupport;
import com.dc.drink.ShopSupport;
import com.dc.drink.model.AddressEntity;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.api.ApiRequests;
import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeded buyer's addresses (王先生, 花果园大街1号, default), managed from the settings' address list. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivitiesTest {
    /**
     * Backend returned by freshStart; tests read its store directly to check what a screen saved.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /** The list as the settings open it (type 0), once it shows n addresses. */
    private AddressListActivity list(int n) {
        // Type 0 is the plain management mode, in which a row click opens the editor; the
        // order-picking mode uses 64 instead.
        AddressListActivity list = start(AddressListActivity.class, AddressListActivity.newIntent(RuntimeEnvironment.getApplication(), 0));
        // Blocks until the asynchronous fetch fills the list with exactly n entries.
        AppTestSupport.await(() -> list.addresses.size() == n);
        return list;
    }

    private int storedAddresses() {
        // Locks the store because the backend serves requests on other threads, then counts only
        // rows whose userId is "1".
        synchronized (server.store()) {
            return server.store().where("addresses", a -> "1".equals(Store.text(a, "userId"))).size();
        }
    }

    @Test
    public void addsAnAddressWithTheRegionPicker_theListReloadsWithIt() {
        AddressListActivity list = list(1);
        tap(list.btnAdd);
        CreateAddressActivity create = startNext(list, CreateAddressActivity.class);
        create.etName.setText("李女士");
        create.etPhone.setText("13900000002");
        // Waits on the private dataLoaded flag, read by reflection, so the region picker has its
        // data before it is opened.
        AppTestSupport.await(() -> ReflectionHelpers.<Boolean>getField(create, "dataLoaded"));
        tap(create.tvAddress);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms with 完成 without scrolling, so the picker keeps its first province, city and
        // district, which the next line expects joined together.
        tap(MallSupport.withText(picker.getWindow().getDecorView(), "完成"));
        assertEquals("北京市北京市东城区", create.tvAddress.getText().toString());
        create.edDetailAddress.setText("东四十条2号");
        tap(create.btnAdd);
        AppTestSupport.await(create::isFinishing);
        assertEquals("地址保存成功", ShopSupport.toastText());

        // The list reloads when the create screen finishes, and the new address appears as a
        // second row after the seeded one.
        AppTestSupport.await(() -> itemCount(list.recyclerView) == 2);
        assertEquals("李女士    13900000002", text(row(list.recyclerView, 1), R.id.tvUserInfo));
        JsonObject saved = stored(server, "addresses", "name", "李女士");
        assertEquals("东城区", saved.get("area").getAsString());
        // The default switch was never touched, so the address is stored with is_default 0.
        assertEquals(0, saved.get("is_default").getAsInt());
    }

    @Test
    public void editsAnAddressFromItsRowThenDeletesIt() {
        AddressListActivity list = list(1);
        // In management mode a row click opens the editor, prefilled from the stored address.
        row(list.recyclerView, 0).performClick();
        CreateAddressActivity edit = startNext(list, CreateAddressActivity.class);
        assertEquals("贵州省贵阳市南明区", edit.tvAddress.getText().toString());
        assertTrue(edit.swSetDefault.isOn());
        edit.edDetailAddress.setText("花果园大街8号");
        tap(edit.btnAdd);
        AppTestSupport.await(edit::isFinishing);
        // The reload after saving is asynchronous, so the test waits for row 0 to show the new
        // detail before reading the store.
        AppTestSupport.await(() -> "花果园大街8号".equals(text(row(list.recyclerView, 0), R.id.tvAddressDetail)));
        assertEquals("花果园大街8号", stored(server, "addresses", "id", "1").get("address").getAsString());

        tap(row(list.recyclerView, 0).findViewById(R.id.ivEdit));
        CreateAddressActivity again = startNext(list, CreateAddressActivity.class);
        // rightText is the delete action; it asks for confirmation, which btn_sure gives.
        tap(again.rightText);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        AppTestSupport.await(again::isFinishing);
        assertEquals("地址已删除", ShopSupport.toastText());
        assertNull(stored(server, "addresses", "id", "1"));
        AppTestSupport.await(list.addresses::isEmpty);
    }

    @Test
    public void pickingAnAddressForAnOrderChangesTheOrdersAddress() {
        AppTestSupport.Reply saved = new AppTestSupport.Reply();
        // Adds a second, non-default address for the buyer directly through the API, with the
        // first argument empty, so the pick list holds two.
        ApiRequests.saveAddress("", "李女士", "13900000002", "北京市", "北京市", "东城区", "", "东四十条2号", 0, saved);
        saved.await();
        AddressListActivity pick = start(AddressListActivity.class,
                AddressListActivity.newIntentWithActivityId(RuntimeEnvironment.getApplication(), 64, "9001"));
        AppTestSupport.await(() -> pick.addresses.size() == 2);
        // The recorder starts before the click so that it catches the event sent when the pick
        // succeeds.
        ShopSupport.Events events = new ShopSupport.Events();
        row(pick.recyclerView, 1).performClick();
        AppTestSupport.await(pick::isFinishing);
        events.stop();
        assertEquals("地址已修改", ShopSupport.toastText());
        // The pick broadcasts event code 64, the same number as the mode it was opened with.
        assertTrue(events.codes.contains(64));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("李女士", ((AddressEntity) shadowOf(pick).getResultIntent().getSerializableExtra("address")).getName());
        // The order's stored address is replaced by the picked one.
        assertEquals("东四十条2号", stored(server, "orders", "order_id", "9001").getAsJsonObject("address").get("address").getAsString());
    }

    @Test
    public void anAddressWithoutAPhoneIsNotSaved() {
        AddressListActivity list = list(1);
        tap(list.btnAdd);
        CreateAddressActivity create = startNext(list, CreateAddressActivity.class);
        create.etName.setText("李女士");
        create.edDetailAddress.setText("东四十条2号");
        tap(create.btnAdd);
        // The missing phone is caught on the screen: the screen stays open and the store still
        // holds only the seeded address.
        assertEquals("请填写手机号", ShopSupport.toastText());
        assertFalse(create.isFinishing());
        assertEquals(1, storedAddresses());
    }
}
