/*
 * Drives the sell-service screens against a fresh backend as the logged-in buyer. The series
 * chooser passes a service type and a series to the request form. The form checks name, packaging
 * and photos, uploads the photos, and stores an estimate, an appraisal or a sell request. The
 * submitted page leads back to the chooser or on to the reviews. As the titles show, the pubType
 * given to the form picks the service: 1 estimate, 2 appraisal, 3 consignment, 4 home recycling.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.LoginSupport;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.SellSupport.choose;
import static com.dc.drink.SellSupport.fetch;
import static com.dc.drink.SellSupport.pickPhotos;
import static com.dc.drink.SellSupport.tapInDialog;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The sell services' entry (series), the request form and the submitted page, as user 1. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    /**
     * Per-test folder that pickPhotos fills with photo files; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test starts from reseeded data and keeps the server handle so it can read what
        // submissions stored.
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /** The form for a series, as the series buttons open it, with its option lists loaded. */
    private EvaluateActivity form(String series, int pubType) {
        EvaluateActivity form = start(EvaluateActivity.class, EvaluateActivity.createIntent(app, series, pubType));
        // Series "11" skips this wait because its goods are named by typing, as filledIn shows,
        // not chosen from the loaded option lists.
        if (!"11".equals(series)) AppTestSupport.await(() -> form.mlItems.size() > 0 && form.xlItems.size() > 0);
        return form;
    }

    /** A named goods of the other series, in a box, with its four photos. */
    private EvaluateActivity filledIn(int pubType, String name) throws Exception {
        // Uses series "11", so the name is typed and no option list is chosen.
        EvaluateActivity form = form("11", pubType);
        form.etName.setText(name);
        tap(form.rbBox);
        pickPhotos(form, form.recyclerView, tmp.getRoot());
        return form;
    }

    @Test
    public void seriesOfAServiceWithTipsAndReferencePricesOpenTheForm() {
        EvaluateChoseActivity chose = start(EvaluateChoseActivity.class, EvaluateChoseActivity.createIntent(app, 3));
        assertEquals("寄卖", chose.getCentreText().getText().toString());
        assertEquals("平台帮卖", text(row(chose.recyclerViewCenter, 2), R.id.tvTitle));
        AppTestSupport.await(() -> chose.priceList.size() > 0);
        int i = 0;
        while (!"2012年".equals(chose.priceList.get(i).getYear())) i++;
        assertEquals("3680.00", text(row(chose.recyclerViewMarket, i), R.id.tvPrice));
        // A market row without a unit shows a dash.
        assertEquals("-", text(row(chose.recyclerViewMarket, i), R.id.tvUnit));

        tap(chose.tvCN);
        Intent next = nextStarted(chose);
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        // The button opens the form for series "10" and carries the chooser's service type 3
        // through.
        assertEquals("10", next.getStringExtra("activity_type"));
        assertEquals(3, next.getIntExtra("activity_int_type", 0));
    }

    @Test
    public void estimateWithTheStandInsOptionsAndPhotosIsStoredWithItsPrice() throws Exception {
        EvaluateActivity form = form("10", 1);
        assertEquals("估价", form.getCentreText().getText().toString());
        // Picks the first entry of each option list; the asserts below show which series and year
        // that gives.
        choose(form.layoutXL, 0);
        choose(form.layoutYear, 0);
        choose(form.layoutDS, 0);
        choose(form.layoutML, 0);
        assertEquals("飞天陈年", form.tvXL.getText().toString());
        assertEquals("2015", form.tvYear.getText().toString());
        tap(form.rbBox);
        pickPhotos(form, form.recyclerView, tmp.getRoot());
        tap(form.btnSubmit);

        AppTestSupport.await(() -> stored(server, "estimates", "goods_title", "飞天陈年") != null);
        JsonObject estimate = stored(server, "estimates", "goods_title", "飞天陈年");
        assertEquals("1001", estimate.get("goods_type").getAsString());
        // The stored estimate carries the price 2980.00, and its front-photo URL serves the first
        // picked photo.
        assertEquals("2980.00", estimate.get("price").getAsString());
        assertEquals("photo 1", fetch(estimate.get("pic_front").getAsString()));
        AppTestSupport.await(() -> "估价提交成功".equals(toastText()));
    }

    @Test
    public void appraisalWithItsNoticeIsStoredAwaitingTheResult() throws Exception {
        EvaluateActivity form = filledIn(2, "老汾酒 1985年");
        assertEquals("鉴定", form.getCentreText().getText().toString());
        Spanned link = (Spanned) form.tvBottomJD.getText();
        // The notice link is a clickable span inside the text, so the test fires the span's
        // onClick directly instead of tapping the view.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(form.tvBottomJD);
        assertTrue(LoginSupport.dialogTexts().contains("鉴定须知"));
        tapInDialog(R.id.btn_single_sure);
        tap(form.btnSubmit);

        AppTestSupport.await(() -> stored(server, "identifies", "goods_title", "老汾酒 1985年") != null);
        // A new appraisal has no result yet, so its result field is JSON null.
        assertTrue(stored(server, "identifies", "goods_title", "老汾酒 1985年").get("identify_result").isJsonNull());
        AppTestSupport.await(() -> "鉴定提交成功".equals(toastText()));
    }

    @Test
    public void homeRecyclingRequestGoesToReviewAndOpensTheSubmittedPage() throws Exception {
        EvaluateActivity form = filledIn(4, "茅台王子酒 2021年");
        assertEquals("上门回收", form.getCentreText().getText().toString());
        tap(form.btnSubmit);

        // Home recycling opens the submitted page directly and passes service type 4.
        Intent next = nextStarted(form);
        assertEquals(SellApplySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("activity_type", 0));
        JsonObject request = stored(server, "sell_goods", "goods_title", "茅台王子酒 2021年");
        // The request waits for review with id_status 0 and is flagged with rec 1.
        assertEquals("0", request.get("id_status").getAsString());
        assertEquals(1, request.get("rec").getAsInt());
    }

    @Test
    public void submittedPageContinuesWithTheServiceOrShowsTheReviews() {
        SellApplySuccessActivity done = start(SellApplySuccessActivity.class, SellApplySuccessActivity.newIntent(app, 3));
        assertEquals("提交寄卖成功", done.tvText.getText().toString());
        assertEquals(View.VISIBLE, done.tvInfo.getVisibility());
        tap(done.btnGoOn);
        Intent next = nextStarted(done);
        assertEquals(EvaluateChoseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("activity_type", 0));

        SellApplySuccessActivity again = start(SellApplySuccessActivity.class, SellApplySuccessActivity.newIntent(app, 3));
        tap(again.btnSee);
        assertEquals(OnlineReviewsActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void requestsWithoutNameOrPhotosAreRefusedAndAFailedPhotoIsRetried() throws Exception {
        EvaluateActivity form = form("11", 1);
        tap(form.btnSubmit);
        assertEquals("请输入酒品名称", toastText());
        form.etName.setText("汾酒 1990年");
        tap(form.rbBox);
        tap(form.btnSubmit);
        // Checks run in order, name first and then the box photos, so each missing part gets its
        // own toast and nothing is stored.
        assertEquals("请添加整箱图片", toastText());
        assertNull(stored(server, "estimates", "goods_title", "汾酒 1990年"));

        pickPhotos(form, form.recyclerView, tmp.getRoot());
        File lost = new File(tmp.getRoot(), "slot2.jpg");
        // Moving the second slot's file away makes its upload fail; the form then asks whether to
        // retry and stores nothing.
        assertTrue(lost.renameTo(new File(tmp.getRoot(), "elsewhere.jpg")));
        tap(form.btnSubmit);
        AppTestSupport.await(() -> LoginSupport.dialogTexts().contains("上传失败,是否重试"));
        assertNull(stored(server, "estimates", "goods_title", "汾酒 1990年"));
        // Putting the file back before confirming lets the retry upload it, and the estimate is
        // then stored with the second photo as its code picture.
        assertTrue(new File(tmp.getRoot(), "elsewhere.jpg").renameTo(lost));
        tapInDialog(R.id.btn_sure);
        AppTestSupport.await(() -> stored(server, "estimates", "goods_title", "汾酒 1990年") != null);
        assertEquals("photo 2", fetch(stored(server, "estimates", "goods_title", "汾酒 1990年").get("pic_code").getAsString()));
    }
}
