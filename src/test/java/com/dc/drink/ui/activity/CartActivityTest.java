/*
 * Drives the buyer's cart screen against the seeded cart in a fresh backend and checks what it
 * shows and what it writes back. Each test opens the screen and waits for both shop groups before
 * touching it. Ticks, quantity changes and deletions are checked twice: on the screen's total and
 * in the stored cart rows. Settling is checked only as far as the order screen it starts.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.cartNum;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.StartApp.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The seeded cart of the buyer: 老酒坊 with goods 1 (1 piece, ticked), 名酒汇 with goods 3 (2
 * pieces, not ticked), and goods 4, sold out, expired.
 */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same seeded store and a logged-in buyer, so the prices and
        // counts below hold in every test.
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /** The cart, opened as the goods page's cart button opens it. */
    private CartActivity open() {
        CartActivity cart = start(CartActivity.class, new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        // The cart loads over the network, so the two shop groups must be present before any row
        // can be found.
        AppTestSupport.await(() -> cart.cartBeans.size() == 2);
        return cart;
    }

    /** The row of the shop's list of the cart's shop group. */
    private View item(CartActivity cart, int shop) {
        // Each shop row holds its own list of goods, found by the same id; this takes the first
        // goods row of that inner list.
        return row((RecyclerView) row(cart.recyclerView, shop).findViewById(R.id.recyclerView), 0);
    }

    @Test
    public void listsTheStoredCartByShopWithExpiredItemsAndSuggestions() {
        // goods 4 was ticked before it sold out
        synchronized (server.store()) {
            // The store is shared with the backend's threads, so it is changed under its lock.
            server.store().find("cart", "shopping_id", "3").addProperty("checked", "1");
        }
        CartActivity cart = open();
        // The title counts three items, the two live ones and the expired one.
        assertEquals("购物车(3)", cart.getCentreText().getText().toString());
        assertEquals("老酒坊", text(row(cart.recyclerView, 0), R.id.tvName));
        assertEquals("名酒汇", text(row(cart.recyclerView, 1), R.id.tvName));
        assertEquals("汾酒 青花30 53度 500ml", text(item(cart, 1), R.id.tvName));
        assertEquals("2", text(item(cart, 1), R.id.etNum));
        assertEquals(View.VISIBLE, cart.layoutTimeOut.getVisibility());
        assertEquals("茅台飞天 2012年 53度 500ml", text(row(cart.recyclerTimeOut, 0), R.id.tvName));
        // The expired row keeps the tick it had, yet it must not count in the total below.
        assertTrue(row(cart.recyclerTimeOut, 0).findViewById(R.id.ivCheck).isSelected());
        // Only goods 1, one piece at 2980.00, is ticked, so the total is 2980.00.
        assertEquals("共计¥2980.00", cart.tvPriceTotal.getText().toString());
        AppTestSupport.await(() -> cart.likeList.size() == 3);
    }

    @Test
    public void tickingItemsShopsOrAllChangesTheTotalTheStandInComputes() {
        CartActivity cart = open();
        tap(item(cart, 1).findViewById(R.id.ivCheck));
        // Ticking goods 3 adds its two pieces: 2980.00 + 1736.00 = 4716.00, so one piece of goods
        // 3 costs 868.00.
        awaitText(cart.tvPriceTotal, "共计¥4716.00");
        // With every live item ticked, the select-all box is on even though the expired one is
        // left out.
        assertTrue(cart.ivCheckAll.isSelected());

        tap(row(cart.recyclerView, 0).findViewById(R.id.ivShopCheck));
        // Unticking the first shop drops goods 1, leaving 1736.00, and the untick is stored.
        awaitText(cart.tvPriceTotal, "共计¥1736.00");
        assertEquals("0", stored(server, "cart", "goods_id", "1").get("checked").getAsString());

        tap(cart.btnAll);
        // The first tap ticks everything back (4716.00), the second clears all ticks (0.00).
        awaitText(cart.tvPriceTotal, "共计¥4716.00");
        tap(cart.btnAll);
        awaitText(cart.tvPriceTotal, "共计¥0.00");
        // the expired item can't be ticked
        assertEquals("0", stored(server, "cart", "goods_id", "4").get("checked").getAsString());
    }

    @Test
    public void aQuantityChangeIsStoredAndAQuantityPastStockIsRefused() {
        CartActivity cart = open();
        tap(item(cart, 0).findViewById(R.id.ivAdd));
        // One more piece of goods 1 doubles its line: 2 × 2980.00 = 5960.00.
        awaitText(cart.tvPriceTotal, "共计¥5960.00");
        assertEquals(2, cartNum(server, "1"));

        // goods 3 has 10 in stock
        tap(item(cart, 1).findViewById(R.id.etNum));
        // Tapping the count opens a dialog to type a quantity instead of stepping it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNum)).setText("11");
        tap(dialog.findViewById(R.id.btnSure));
        AppTestSupport.await(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the stored count of goods 3 is still 2.
        assertEquals(2, cartNum(server, "3"));
    }

    @Test
    public void deletingTickedItemsAndClearingExpiredOnesChangesTheStoredCart() {
        CartActivity cart = open();
        // The right title text switches the screen into edit mode, which shows the delete bar.
        tap(cart.getRightText());
        assertEquals(View.VISIBLE, cart.layoutEdit.getVisibility());
        tap(cart.btnDelete);
        List<String> confirm = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(confirm.contains("删除所选商品？"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        // Goods 1 was the only ticked item, so deleting it empties its shop and one group is left.
        AppTestSupport.await(() -> cart.cartBeans.size() == 1);
        assertNull(stored(server, "cart", "goods_id", "1"));

        // Clearing the expired list removes goods 4 and hides that section, while goods 3 keeps
        // its 2 pieces.
        tap(cart.tvClear);
        AppTestSupport.await(() -> cart.layoutTimeOut.getVisibility() == View.GONE);
        assertNull(stored(server, "cart", "goods_id", "4"));
        assertEquals(2, cartNum(server, "3"));
    }

    @Test
    public void settlingOpensTheOrderOfTheTickedItems() {
        CartActivity cart = open();
        tap(cart.btnBuy);
        Intent order = nextStarted(cart);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        // Coming from the cart, the order intent carries no goods id; buy-now is the path that
        // sets one.
        assertNull(order.getStringExtra(CreateOrderActivity.EXTRA_GOODS_ID));
    }
}
