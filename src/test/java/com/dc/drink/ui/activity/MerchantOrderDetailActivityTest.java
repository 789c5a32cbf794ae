/*
 * Tests the merchant's side of purchase orders and the cancel-over-the-wine form, logged in as the
 * merchant. The detail tests start the screen with an order id, then check its fields, the
 * collection timer, and that withdrawing a bid through the confirm dialog sets the stored status
 * to 0. The cancellation tests fill the cause and two photo grids, once with temp files and once
 * with content URIs served by the shadow content resolver. They then check the stored status, the
 * reason type and the uploaded photo paths.
 */
package com.dc.drink.ui.activity;

import android.net.Uri;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import com.dc.jiuchengjiu.R;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.awaitText;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Purchase 12002 (¥1200.00, taken by the seller, to be collected), as its row in the order list opens it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrderDetailActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInMerchant();
    }

    @Test
    public void theOrderShowsTheBidTheSellerAndTheTimeToCollect() {
        MerchantOrderDetailActivity detail = start(MerchantOrderDetailActivity.class,
                MerchantOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "12002"));
        // The fields fill after the detail request answers, so the price is awaited before the
        // others are read.
        awaitText(detail.topPriceText, "1200.00");
        assertEquals("藏家老周", detail.sellerNameText.getText().toString());
        assertEquals("13811000001", detail.sellerPhoneText.getText().toString());
        assertEquals("平台鉴定：真品\n酒线正常", detail.identifyInfoText.getText().toString());
        assertEquals(View.VISIBLE, detail.timerLayout.getVisibility());
        // the seed's 24 hours to collect, counted from the first read
        AppTestSupport.await(() -> detail.timerText.getText().toString().matches("2[34]:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, detail.sureButton.getVisibility());
        assertEquals(2, detail.goodsPicList.getAdapter().getItemCount());
        // opening the detail confirms nothing: the purchase is still to be collected
        assertEquals("2", stored(server, "rec_orders", "order_id", "12002").get("status").getAsString());
    }

    @Test
    public void theBottomButtonWithdrawsABidStillWaitingForTheSeller() {
        MerchantOrderDetailActivity detail = start(MerchantOrderDetailActivity.class,
                MerchantOrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "12001"));
        // Order 12001 is a bid still waiting for the seller, so the bottom button offers
        // cancelling it.
        awaitText(detail.bottomButton, "取消订单");
        tap(detail.bottomButton);
        // Cancelling needs the confirm dialog's button; without this tap nothing is sent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSure));
        awaitText(detail.bottomButton, "订单已取消");
        assertEquals("0", stored(server, "rec_orders", "order_id", "12001").get("status").getAsString());
    }

    @Test
    public void cancellingOverTheWineUploadsTheBottleAndTheProblemPhotos() throws Exception {
        CancelByWineActivity cancel = start(CancelByWineActivity.class, CancelByWineActivity.buildIntent(RuntimeEnvironment.getApplication(), "12002"));
        cancel.causeEdit.setText("瓶口漏酒");
        // pickPhotos fills the bottle-photo grid from files it writes under the temp folder.
        SellSupport.pickPhotos(cancel, cancel.picturesRecycler, tmp.getRoot());
        // the problem photos' grid starts with its add tile
        File leak = tmp.newFile("leak.jpg");
        Files.write(leak.toPath(), "leak".getBytes());
        // Row 0 of the problem grid is its add tile, so the problem photo is picked there.
        SellSupport.pick(cancel, row(cancel.errorPicturesRecycler, 0), leak);
        tap(cancel.submitButton);
        AppTestSupport.await(cancel::isFinishing);
        assertEquals("提交成功", toastText());
        JsonObject order = stored(server, "rec_orders", "order_id", "12002");
        // The stored order holds status 4 and reason type 2; the single problem photo gives
        // pic_bigs one entry, and pic_front holds an uploaded path.
        assertEquals("4", order.get("status").getAsString());
        JsonObject reason = order.getAsJsonObject("cancel_reason");
        assertEquals("2", reason.get("reason_type").getAsString());
        assertEquals(1, reason.getAsJsonArray("pic_bigs").size());
        assertEquals(true, reason.get("pic_front").getAsString().contains("recover/"));
    }

    @Test
    public void photosTheGalleryHandsBackAsContentAreUploadedToo() throws Exception {
        CancelByWineActivity cancel = start(CancelByWineActivity.class, CancelByWineActivity.buildIntent(RuntimeEnvironment.getApplication(), "12002"));
        cancel.causeEdit.setText("瓶口漏酒");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The loop runs one past the bottle grid's item count: indices below it fill bottle rows,
        // and the last index picks the problem photo. For a grid of 3 rows, i = 0, 1, 2 fill those
        // rows and i = 3 fills the problem grid.
        for (int i = 0; i <= cancel.picturesRecycler.getAdapter().getItemCount(); i++) {
            // a gallery that gives no file path, only the photo's content address
            Uri photo = Uri.parse("content://media/external/images/media/" + (70 + i));
            // The resolver answers this URI with these bytes, so the upload can read the photo
            // without a file path.
            shadowOf(cancel.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(("photo " + i).getBytes()));
            LocalMedia media = new LocalMedia();
            media.setPath(photo.toString());
            boolean problem = i == cancel.picturesRecycler.getAdapter().getItemCount();
            SellSupport.pick(cancel, row(problem ? cancel.errorPicturesRecycler : cancel.picturesRecycler, problem ? 0 : i), media);
        }
        tap(cancel.submitButton);
        AppTestSupport.await(cancel::isFinishing);
        assertEquals("提交成功", toastText());
        // The content-URI problem photo is uploaded and stored just as a file would be.
        assertEquals(1, stored(server, "rec_orders", "order_id", "12002").getAsJsonObject("cancel_reason").getAsJsonArray("pic_bigs").size());
    }
}
