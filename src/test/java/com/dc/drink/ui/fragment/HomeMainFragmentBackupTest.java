/*
 * Hosts HomeMainFragmentBackup in a bare FragmentActivity and checks its three lists: the type
 * picker, the year picker and the lots that match the selected pair. The test waits for both
 * pickers to fill, checks that the first type is marked selected while the first year shows no
 * lot, then taps the third year and checks the single lot that matches.
 */
package com.dc.drink.ui.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.AppTestSupport;
import com.dc.jiuchengjiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentBackupTest {

    @Test
    public void showsTheLotsOfTheSelectedTypeAndYear() {
        // The app and its backend are reset before any view exists, so the fragment's first
        // requests see only the seeded data.
        AppTestSupport.freshStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMainFragmentBackup home = new HomeMainFragmentBackup();
        // commitNow attaches the fragment synchronously, so its root view can be searched on the
        // next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView types = home.getRootView().findViewById(R.id.recyclerType);
        RecyclerView years = home.getRootView().findViewById(R.id.recyclerYear);
        RecyclerView lots = home.getRootView().findViewById(R.id.recyclerView);
        settle(() -> itemCount(types) == 3 && itemCount(years) == 3);
        // Waiting out pending requests here makes the zero count below mean an empty result rather
        // than a list that has not loaded yet.
        AppTestSupport.awaitRequests();
        assertEquals("飞天", text(row(types, 0), R.id.tvCategory));
        assertTrue(row(types, 0).findViewById(R.id.tvCategory).isSelected());
        assertEquals("2014", text(row(years, 0), R.id.tvCategory));
        // no 飞天 lot is of 2014
        assertEquals(0, itemCount(lots));

        // Picking another year changes the filter, so the lot list is fetched again and settle
        // waits for its single row.
        row(years, 2).findViewById(R.id.tvCategory).performClick();
        settle(() -> itemCount(lots) == 1);
        assertEquals("茅台飞天 1998年", text(row(lots, 0), R.id.tvName));
        assertEquals("9500", text(row(lots, 0), R.id.tvPrice));
        assertEquals("1998", text(row(lots, 0), R.id.tvYear));
    }
}
