/*
 * Checks HomeMallChildFragment as the pages of a HomeTabPagerAdapter3 built in home mode (the true
 * flag), with one page per category tab. The test builds a ViewPager by hand, makes each page
 * current and checks its goods list. It then lists a new goods for the first category on the
 * backend and posts event 71 through EventBusUtil. The reloaded list must show the new goods
 * first, and tapping it opens that goods.
 */
package com.dc.drink.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dc.drink.AppTestSupport;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.utils.EventBusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ui.adapter.HomeTabPagerAdapter3;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.listGoods;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.shows;
import static com.dc.drink.ShopSupport.row;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeMallChildFragmentTest {

    @Test
    public void theHomePagersListsShowEachCategorysGoodsOnSaleAndReloadOnEvent71() {
        BackendServer server = AppTestSupport.freshStart();
        // the pager of the home page: one list per category (isHome)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        // The pager's fragments are placed into this view, so it is given a generated id.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        HomeTabPagerAdapter3 pages = new HomeTabPagerAdapter3(host.getSupportFragmentManager(), true,
                List.of(new HomeTabEntity("普茅", "5"), new HomeTabEntity("其他", "11")));
        pager.setAdapter(pages);
        // The test keeps this instance and waits on its recyclerView, so it relies on getItem
        // returning the fragment the pager then shows.
        HomeMallChildFragment other = (HomeMallChildFragment) pages.getItem(1);
        pager.setCurrentItem(1);
        // recyclerView is assigned only once the page's view has been built, so the wait guards
        // the list check below.
        settle(() -> other.recyclerView != null);
        // 其他: on sale, the newest listed first
        shows(other.recyclerView, "茅台王子酒 53度 500ml 特价", "汾酒 青花30 53度 500ml", "五粮液 第八代 52度 500ml");
        HomeMallChildFragment moutai = (HomeMallChildFragment) pages.getItem(0);
        pager.setCurrentItem(0);
        settle(() -> moutai.recyclerView != null);
        shows(moutai.recyclerView, "茅台飞天 2018年 53度 500ml");

        // the operator lists a goods of 普茅; the home page's bottom event reloads the lists
        listGoods(server, "501", 1);
        // The event is the only trigger for the reload here; the next check passes only if the
        // fragment fetches again on code 71.
        EventBusUtil.sendEvent(new EventMsg<>(71));
        shows(moutai.recyclerView, "飞天 新品 1", "茅台飞天 2018年 53度 500ml");
        tap(row(moutai.recyclerView, 0));
        // openedGoods reads the goods id from the screen the tap started; the newly listed goods
        // is expected to have id 9.
        assertEquals("9", openedGoods(host));
    }
}
