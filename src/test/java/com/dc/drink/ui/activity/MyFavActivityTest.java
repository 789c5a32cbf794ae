package com.dc.drink.ui.activity;

import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ShopSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.cartNum;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;

/** Favourites and browsing history, as the mine page opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyFavActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        ShopSupport.logInBuyer();
    }

    private MallDetailActivity detail(String goodsId) {
        MallDetailActivity detail = start(MallDetailActivity.class, MallDetailActivity.newIntent(RuntimeEnvironment.getApplication(), goodsId));
        settle(() -> detail.mall != null);
        return detail;
    }

    @Test
    public void job162_showsMyFavouritesAndHistoryAndAddsToTheCart() {
        tap(detail("2").btnFav);
        settle(() -> ShopSupport.stored(server, "goods_likes", "goods_id", "2") != null);
        detail("6");

        MyFavActivity history = start(MyFavActivity.class, MyFavActivity.createIntent(RuntimeEnvironment.getApplication(), 1));
        settle(() -> itemCount(history.recyclerView) == 2);
        assertEquals("最近浏览", history.centreText.getText().toString());
        assertEquals("茅台飞天 2018年 53度 500ml", text(row(history.recyclerView, 0), R.id.tvTitle));

        MyFavActivity favs = start(MyFavActivity.class, MyFavActivity.createIntent(RuntimeEnvironment.getApplication(), 0));
        settle(() -> itemCount(favs.recyclerView) == 1);
        View fav = row(favs.recyclerView, 0);
        assertEquals("五粮液 第八代 52度 500ml", text(fav, R.id.tvTitle));
        tap(fav.findViewById(R.id.btn));
        settle(() -> "已加入购物车".equals(toastText()));
        assertEquals(1, cartNum(server, "2"));
        tap(fav);
        assertEquals("2", openedGoods(favs));
    }
}
