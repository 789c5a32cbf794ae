/*
 * Robolectric tests of the search entry screen on a freshly started backend with the buyer logged
 * in. Each test opens the screen and waits for the hot words. The tests check the history and
 * hot-word tag rows, and that tapping a tag starts the results screen with that word. They also
 * check that the delete icon empties the history on screen and in the backend's store, and that a
 * blank keyword only shows a toast.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.view.flowlayout.TagFlowLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.MallSupport.withText;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchGuideActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /** The search entry, opened as the mall home's search bar opens it, once its tags have come. */
    private SearchGuideActivity open() {
        SearchGuideActivity guide = start(SearchGuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchGuideActivity.class));
        settle(() -> guide.recommendList.size() > 0);
        return guide;
    }

    /**
     * Reads each child of the flow layout as a TextView, in display order; a child of another type
     * would throw ClassCastException.
     */
    private static List<String> tags(TagFlowLayout tags) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        return texts;
    }

    /** The words of the buyer's history the stand-in keeps, the latest first. */
    private List<String> storedHistory() {
        List<String> words = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonObject h : server.store().where("search_history", h -> "user:1".equals(Store.text(h, "owner")))) {
                // Inserting each word at index 0 reverses the store's order, matching the
                // newest-first order of the on-screen history.
                words.add(0, Store.text(h, "word"));
            }
        }
        return words;
    }

    @Test
    public void showsMyHistoryAndTheHotWordsAndATagOpensItsSearch() {
        SearchGuideActivity guide = open();
        // History arrives separately from the hot words, so the test waits for its two entries.
        settle(() -> guide.historyList.size() == 2);
        assertEquals(View.VISIBLE, guide.llHistory.getVisibility());
        // flowlayout holds the history, newest first; flowlayout2 holds the five hot words.
        assertEquals(List.of("飞天", "五粮液"), tags(guide.flowlayout));
        assertEquals(List.of("茅台", "飞天", "五粮液", "生肖", "汾酒"), tags(guide.flowlayout2));

        tap(withText(guide.flowlayout2, "生肖"));
        Intent search = nextStarted(guide);
        // The tag starts the results screen with the tag's word as the search string extra.
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("生肖", search.getStringExtra(SearchActivity.EXTRA_SEARCH_STRING));
    }

    @Test
    public void theDeleteIconEmptiesMyHistoryOnTheStandIn() {
        SearchGuideActivity guide = open();
        settle(() -> guide.historyList.size() == 2);
        tap(guide.ivDelete);
        settle(() -> guide.historyList.isEmpty());
        assertEquals(0, guide.flowlayout.getChildCount());
        // The clear also reaches the backend: no history records for user 1 remain.
        assertEquals(List.of(), storedHistory());
    }

    @Test
    public void aClearedHistoryStaysEmptyTillTheNextSearchAndTheHotWordsStay() {
        SearchGuideActivity guide = open();
        settle(() -> guide.historyList.size() == 2);
        tap(guide.ivDelete);
        settle(() -> guide.historyList.isEmpty());

        // A second entry screen shows no history block, so the empty history persisted beyond the
        // first screen.
        SearchGuideActivity again = open();
        assertEquals(View.GONE, again.llHistory.getVisibility());
        // The five hot words survive the clear.
        assertEquals(5, again.recommendList.size());
        // the next search starts the history anew
        SearchActivity results = start(SearchActivity.class, SearchActivity.newIntent(again, "飞天"));
        // Three goods match 飞天. Once they show, that search is the only history word.
        settle(() -> results.allFragment.malls.size() == 3);
        assertEquals(List.of("飞天"), storedHistory());
    }

    @Test
    public void anEmptyKeywordIsRefusedWithAToast() {
        SearchGuideActivity guide = open();
        // Three spaces count as an empty keyword, so the screen shows the toast and starts
        // nothing.
        guide.etSearch.setText("   ");
        guide.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toastText());
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
