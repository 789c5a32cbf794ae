/*
 * Opens the detail screen for lot "1" on a fresh start and checks its loaded prices, progress and
 * countdown. It then checks that the status icon opens the lot's source page in the web screen and
 * that the share icon shows a share popup for that same page.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dc.drink.AppTestSupport;
import com.dc.drink.LoginSupport;
import com.dc.drink.ui.dialog.SharePop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Test
    public void showsAnOutsideLotWithItsCountdownItsSourcePageAndShare() {
        AppTestSupport.freshStart();
        DetailActivity lot = start(DetailActivity.class, DetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1"));
        // The screen loads its detail asynchronously, so every view check waits until that field
        // is set.
        settle(() -> lot.detail != null);
        assertTrue(lot.tvTitle.getText().toString().endsWith("茅台飞天 1998年"));
        assertEquals("最新价格¥9500", lot.tvPrice.getText().toString());
        assertEquals("18.8%", lot.tvChange.getText().toString());
        assertEquals("建议出价:¥9800", lot.tvPrice2.getText().toString());
        // The difference is the suggested bid minus the latest price: 9800 - 9500 = 300.00.
        assertEquals("差价:¥300.00", lot.tvPrice3.getText().toString());
        assertEquals("37.5%", lot.tvProg2.getText().toString());
        // The circular bar holds an int, so the 37.5% label gives 37, truncated rather than
        // rounded.
        assertEquals(37, lot.cpv2.getProgress());
        // 45 minutes left
        assertEquals(View.VISIBLE, lot.layoutTime.getVisibility());
        // The lot has 45 minutes left, so once the countdown ticks its text starts with 44.
        settle(() -> lot.tvTime.getText().toString().startsWith("44:"));

        tap(lot.ivStatus);
        Intent web = LoginSupport.nextStarted(lot);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/pages/lot-1.html"));

        tap(lot.ivRightImg2);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof SharePop && share.isShowing());
        assertTrue(((SharePop) share).url.endsWith("/pages/lot-1.html"));
    }
}
