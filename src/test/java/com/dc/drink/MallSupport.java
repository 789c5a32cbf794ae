package com.dc.drink;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.ui.activity.MallDetailActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the mall list and search tests share: time passing for the lists' pull animations, the
 * goods a list shows, a pull up for the next page, tags and wheel items by their text, goods the
 * operator adds to the stand-in and the detail page a row opens.
 */
public final class MallSupport {
    private MallSupport() {
    }

    /** Lets the main thread run, its clock going forward, until the condition holds (at most 20 s). */
    public static void settle(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the list shows the goods of these names, top to bottom (row by row), and its pull
     * layout has come to rest: a layout still closing its header ignores the next refresh a tab asks.
     */
    public static void shows(RecyclerView list, String... names) {
        List<String> expected = java.util.Arrays.asList(names);
        long end = System.currentTimeMillis() + 20_000;
        List<String> shown;
        while (!(shown = names(list)).equals(expected)) {
            if (System.currentTimeMillis() > end) assertEquals(expected, shown);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof SmartRefreshLayout) {
                SmartRefreshLayout layout = (SmartRefreshLayout) v;
                settle(() -> layout.getState() == RefreshState.None);
            }
        }
    }

    /** The goods names the list shows now, top to bottom (row by row). */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : itemCount(list);
        for (int i = 0; i < count; i++) {
            View row = ShopSupport.row(list, i);
            String name = ((TextView) row.findViewById(com.dc.jiuchengjiu.R.id.tvName)).getText().toString();
            // a grid row shows the year after the name: "name（2015年）"
            int year = name.indexOf('（');
            names.add(year < 0 ? name : name.substring(0, year));
        }
        return names;
    }

    /** The rows of the list's adapter, its header, footer and empty view left out. */
    public static int itemCount(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The pull up at the end of the list, as a swipe makes it, until the list has settled. */
    public static void pullUp(SmartRefreshLayout layout) {
        settle(() -> layout.getState() == RefreshState.None);
        layout.autoLoadMore();
        settle(() -> layout.getState() == RefreshState.None);
    }

    /** The view of the tag row (or a wheel) showing text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The goods id of the detail page the activity opened. */
    public static String openedGoods(Activity from) {
        Intent next = LoginSupport.nextStarted(from);
        assertEquals(MallDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("act_key_newsid");
    }

    /**
     * The operator lists n more goods of a type (501: 飞天 of 普茅), on sale, priced 1000.00,
     * 1001.00 and so on, titled "飞天 新品 1" and so on.
     */
    public static void listGoods(BackendServer server, String type, int n) {
        synchronized (server.store()) {
            JsonObject model = server.store().find("goods", "id", "6");
            for (int i = 1; i <= n; i++) {
                JsonObject g = model.deepCopy();
                g.addProperty("title", "飞天 新品 " + i);
                g.addProperty("price", (1000 + i - 1) + ".00");
                g.addProperty("goods_type", type);
                server.store().add("goods", g);
            }
        }
    }
}
