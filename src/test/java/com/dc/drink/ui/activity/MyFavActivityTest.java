/*
 * Drives favourites, browsing history and followed sellers through the UI, checking each result
 * both on screen and in the backend store. Opening a goods detail page adds it to the history. The
 * first test favourites goods 2 and then only views goods 6, so the history list (type 1) ends
 * with two rows and the favourites list (type 0) with one. The second test seeds a follow row for
 * seller 102, unfollows it from the list, and then opens that seller's page from the same row.
 */
package com.dc.drink.ui.activity;

import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.cartNum;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.startNext;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;

/** Favourites, browsing history and the sellers I follow, as the mine page opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyFavActivityTest {
    /**
     * Set afresh before each test so the helpers below can read the store.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        ShopSupport.logInBuyer();
    }

    /**
     * Starts the detail screen for a goods id and waits until its mall data has loaded, so callers
     * can tap its buttons at once.
     */
    private MallDetailActivity detail(String goodsId) {
        MallDetailActivity detail = start(MallDetailActivity.class, MallDetailActivity.newIntent(RuntimeEnvironment.getApplication(), goodsId));
        settle(() -> detail.mall != null);
        return detail;
    }

    @Test
    public void showsMyFavouritesAndHistoryAndAddsToTheCart() {
        tap(detail("2").btnFav);
        // Waits for the like row to appear in the store before the next screen opens.
        settle(() -> ShopSupport.stored(server, "goods_likes", "goods_id", "2") != null);
        // Only viewed, so goods 6 joins the history but not the favourites.
        detail("6");

        // Type 1 is the history, headed by the most recent view, goods 6.
        MyFavActivity history = start(MyFavActivity.class, MyFavActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        settle(() -> itemCount(history.recyclerView) == 2);
        assertEquals("最近浏览", history.centreText.getText().toString());
        assertEquals("茅台飞天 2018年 53度 500ml", text(row(history.recyclerView, 0), R.id.tvTitle));

        // Type 0 is the favourites, which hold only goods 2.
        MyFavActivity favs = start(MyFavActivity.class, MyFavActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
        settle(() -> itemCount(favs.recyclerView) == 1);
        View fav = row(favs.recyclerView, 0);
        assertEquals("五粮液 第八代 52度 500ml", text(fav, R.id.tvTitle));
        // The row's btn adds the goods to the cart, which leaves one of goods 2 in the buyer's
        // cart.
        tap(fav.findViewById(R.id.btn));
        settle(() -> "已加入购物车".equals(toastText()));
        assertEquals(1, cartNum(server, "2"));
        // Tapping the row itself opens goods detail for id 2.
        tap(fav);
        assertEquals("2", openedGoods(favs));
    }

    /**
     * Counts user 1's follow rows for one seller, reading under the store's lock. It returns 0
     * once the follow is removed.
     */
    private int follows(String sellerId) {
        synchronized (server.store()) {
            return server.store().where("follows", f -> "1".equals(Store.text(f, "userId"))
                    && sellerId.equals(Store.text(f, "seller_id"))).size();
        }
    }

    @Test
    public void listsTheSellersIFollowAndUnfollowsOne() {
        synchronized (server.store()) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", "1");
            f.addProperty("seller_id", "102");
            server.store().list("follows").add(f);
        }
        MyFollowsActivity follows = start(MyFollowsActivity.class, MyFollowsActivity.createIntent(RuntimeEnvironment.getApplication(), "1"));
        // fragments index 0 is the sellers tab. Its list is found through the fragment's view.
        com.dc.drink.ui.fragment.FollowSellerFragment sellers = (com.dc.drink.ui.fragment.FollowSellerFragment) follows.fragments.get(0);
        androidx.recyclerview.widget.RecyclerView list = sellers.getView().findViewById(R.id.recyclerView);
        settle(() -> itemCount(list) == 1);
        View seller = row(list, 0);
        assertEquals("名酒汇", text(seller, R.id.tvNickname));
        assertEquals("已关注", text(seller, R.id.btn));
        // Unfollowing flips the button to +关注 and deletes the follow row.
        tap(seller.findViewById(R.id.btn));
        settle(() -> "+关注".equals(text(row(list, 0), R.id.btn)));
        assertEquals(0, follows("102"));

        // Tapping the row opens the seller's UserInfoActivity.
        tap(row(list, 0));
        UserInfoActivity page = startNext(follows, UserInfoActivity.class);
        settle(() -> "名酒汇".equals(page.tvNickname.getText().toString()));
    }
}
