/*
 * Robolectric tests of keyword search on a freshly started backend with the buyer logged in. The
 * first test types a keyword on the entry screen and starts the results screen from the intent the
 * entry launched. It checks result order under the default sort, under btn3, and after a filter
 * dialog choice, and checks the word joined the stored history. Other tests check that an empty
 * keyword lists all eight goods without storing a word, and that the user results fragment keeps
 * its keyword and type.
 */
package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.fragment.SearchAllFragment;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.home.pages.SearchUserFragment;
import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.openedGoods;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.shows;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Full titles of the seeded goods, used to check result order row by row.
     */
    private static final String MT2015 = "茅台飞天 2015年 53度 500ml", MT2018 = "茅台飞天 2018年 53度 500ml",
            MT2012 = "茅台飞天 2012年 53度 500ml", WZ = "茅台王子酒 53度 500ml 特价",
            PIG = "茅台生肖 猪年 53度 500ml 特价", RAT = "茅台生肖 鼠年 53度 500ml";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /** The words of the buyer's history the stand-in keeps, the latest last. */
    private List<String> storedHistory() {
        // The store is read under its lock, keeping its record order, and filtered to owner
        // user:1.
        synchronized (server.store()) {
            return server.store().where("search_history", h -> "user:1".equals(Store.text(h, "owner")))
                    .stream().map(h -> Store.text(h, "word")).collect(java.util.stream.Collectors.toList());
        }
    }

    @Test
    public void aTypedKeywordFindsTheStoredGoodsSortedAndFilteredAndIsKeptInMyHistory() {
        SearchGuideActivity guide = start(SearchGuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchGuideActivity.class));
        guide.etSearch.setText("茅台");
        // Firing the search action on the entry screen starts the results screen; the test
        // captures that intent and starts the screen itself.
        guide.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity search = start(SearchActivity.class, nextStarted(guide));
        SearchAllFragment found = search.allFragment;
        settle(() -> found.recyclerView != null);
        // mixed order: on sale first, the most favoured first
        shows(found.recyclerView, MT2015, MT2018, WZ, MT2012, PIG, RAT);
        // The two earlier words, then 茅台, which this search appended.
        assertEquals(List.of("五粮液", "飞天", "茅台"), storedHistory());

        // btn3 reorders the same six goods, putting the two special-price titles first.
        tap(found.btn3);
        shows(found.recyclerView, WZ, PIG, MT2018, MT2015, RAT, MT2012);
        tap(found.btn4);
        // The filter dialog appears asynchronously, so the test waits until the latest dialog is
        // showing.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog filter = ShadowDialog.getLatestDialog();
        // without a category the filter offers the categories
        assertNotNull(withText(filter.getWindow().getDecorView(), "生肖"));
        // the condition 全新 (new), and the category 生肖
        tap((View) withText(filter.getWindow().getDecorView(), "全新").getParent());
        tap((View) withText(filter.getWindow().getDecorView(), "生肖").getParent());
        tap(filter.findViewById(R.id.btnSure));
        shows(found.recyclerView, PIG, RAT);

        tap(row(found.recyclerView, 0));
        // Row 0 after filtering is PIG, whose goods id is 7.
        assertEquals("7", openedGoods(search));
    }

    @Test
    public void anEmptyKeywordOnTheResultsScreenListsAllGoodsAndKeepsNoWord() {
        // Started directly with 汾酒, which matches a single goods item.
        SearchActivity search = start(SearchActivity.class, SearchActivity.newIntent(RuntimeEnvironment.getApplication(), "汾酒"));
        SearchAllFragment found = search.allFragment;
        settle(() -> found.recyclerView != null);
        shows(found.recyclerView, "汾酒 青花30 53度 500ml");

        search.etSearch.setText("");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword lists all eight goods, and the history gains nothing: 汾酒 came from the
        // first search.
        settle(() -> found.malls.size() == 8);
        assertEquals(List.of("五粮液", "飞天", "汾酒"), storedHistory());
    }

    /**
     * Walks the view tree depth first and reports whether any ProgressBar in it is shown. isShown
     * also requires every ancestor to be visible.
     */
    private static boolean showsProgress(View view) {
        if (view instanceof android.widget.ProgressBar) return view.isShown();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsProgress(((android.view.ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void theUserResultsPageKeepsItsKeywordAndShowsItIsLoading() {
        SearchActivity search = start(SearchActivity.class, SearchActivity.newIntent(RuntimeEnvironment.getApplication(), "老王"));
        // The fragment is built with type 1 and a keyword and added by hand over the screen's
        // content. commitNow creates its view before the checks run.
        SearchUserFragment users = SearchUserFragment.newInstance(1, "老王");
        search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, users).commitNow();
        assertEquals("老王", users.searchString);
        assertEquals(1, users.searchType);
        // Right after it is added, the fragment is still showing its loading indicator.
        assertTrue(showsProgress(users.getRootView()));
        // setSearchString replaces the stored keyword.
        users.setSearchString("小李");
        assertEquals("小李", users.searchString);
    }
}
