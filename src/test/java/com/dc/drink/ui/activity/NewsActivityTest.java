/*
 * Tests the news screen without a login. setUp starts NewsActivity, waits for its pager adapter,
 * then waits for the first category's fragment to show its first page of ten articles. The news
 * and first fields are shared by all three tests, which open an article, page to the end of the
 * list, and copy an article's share link.
 */
package com.dc.drink.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.MarketSupport;
import com.dc.drink.ui.fragment.HomeNewsChildFragment;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.MallSupport.pullUp;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private BackendServer server;
    private NewsActivity news;
    private HomeNewsChildFragment first;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
        news = start(NewsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class));
        // pagerAdapter is null until the categories arrive, and calling getItem on it before then
        // would throw.
        AppTestSupport.await(() -> news.pagerAdapter != null);
        first = (HomeNewsChildFragment) news.pagerAdapter.getItem(0);
        // The fragment's recyclerView is null until its view is created, so both conditions are
        // polled.
        AppTestSupport.await(() -> first.recyclerView != null && itemCount(first.recyclerView) == 10);
    }

    @Test
    public void listsTheNewsOfACategoryNewestFirstAndOpensARowsArticle() {
        // Two categories, each with its own tab title.
        assertEquals(2, news.pagerAdapter.getCount());
        assertEquals("要闻", news.pagerAdapter.getPageTitle(0));
        assertEquals("行业", news.pagerAdapter.getPageTitle(1));
        View newest = row(first.recyclerView, 0);
        // The category has articles 1 to 12, and number 12 comes first, so rows run newest first.
        assertEquals("酒市要闻第12期", text(newest, R.id.tvTitle));
        assertEquals("第12期摘要", text(newest, R.id.tvContent));
        // every third article has a picture
        assertEquals(View.VISIBLE, row(first.recyclerView, 2).findViewById(R.id.ivPic).getVisibility());

        // Only the intent is checked here. The article id 8512 is passed as the backend URL plus
        // news/page/ plus the id.
        tap(newest);
        Intent detail = nextStarted(news);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.url() + "news/page/8512", detail.getStringExtra("act_key_newsid"));
    }

    @Test
    public void pagingTheNewsStopsAtItsEnd() {
        // The second page adds the last two: 10 + 2 = 12, ending with article 1.
        pullUp(first.refreshLayout);
        AppTestSupport.await(() -> itemCount(first.recyclerView) == 12);
        assertEquals("酒市要闻第1期", text(row(first.recyclerView, 11), R.id.tvTitle));
        pullUp(first.refreshLayout);
        // After the last page, autoLoadMore returns false and starts no fetch, so the count stays
        // at 12.
        assertFalse(first.refreshLayout.autoLoadMore());
        assertEquals(12, itemCount(first.recyclerView));
    }

    @Test
    public void showsTheArticlesPageAndCopiesTheShareLink() {
        tap(row(first.recyclerView, 1));
        // The captured intent is used to really start the detail screen. Row 1 is article 8511.
        NewsDetailActivity detail = start(NewsDetailActivity.class, nextStarted(news));
        assertEquals(server.url() + "news/page/8511", shadowOf(detail.mWebView).getLastLoadedUrl());

        // The right text opens the share popup, and its copy-link entry puts the share link on the
        // clipboard.
        tap(detail.rightText);
        tap(MarketSupport.popup().findViewById(R.id.ly_copy_link));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://m.shop.example/", clipboard.getText().toString());
        AppTestSupport.await(() -> "已复制".equals(toastText()));
    }
}
