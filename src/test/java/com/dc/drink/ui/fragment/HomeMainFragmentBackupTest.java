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
    public void showsTheLotTypesYearsAndTheLotsOnceBothRowsHaveCome() {
        AppTestSupport.freshStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeMainFragmentBackup home = new HomeMainFragmentBackup();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView types = home.getRootView().findViewById(R.id.recyclerType);
        RecyclerView years = home.getRootView().findViewById(R.id.recyclerYear);
        RecyclerView lots = home.getRootView().findViewById(R.id.recyclerView);
        settle(() -> itemCount(lots) == 3);
        assertEquals(3, itemCount(types));
        assertEquals("飞天", text(row(types, 0), R.id.tvCategory));
        assertTrue(row(types, 0).findViewById(R.id.tvCategory).isSelected());
        assertEquals("2014", text(row(years, 0), R.id.tvCategory));
        assertEquals("9500", text(row(lots, 0), R.id.tvPrice));
        assertEquals("1998", text(row(lots, 0), R.id.tvYear));
    }
}
