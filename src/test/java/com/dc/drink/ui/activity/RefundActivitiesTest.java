/*
 * Robolectric tests of the refund apply and refund detail screens, each on a freshly started
 * backend with the buyer logged in. The apply tests drive the screen by hand. They open the reason
 * sheet dialog and tap a row, feed the photo picker a result intent built from LocalMedia entries,
 * then tap submit. Each waits until the backend's store holds the expected number of objects under
 * the gujia/ key prefix. The detail test waits for the success layout and checks the status text.
 */
package com.dc.drink.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dc.drink.AppTestSupport;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.itemCount;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Refunds of the seeded buyer's orders: 9001 paid, 9005 refunded. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivitiesTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /**
     * Every apply test opens the screen for order 9001.
     */
    private RefundApplyActivity apply() {
        return start(RefundApplyActivity.class, RefundApplyActivity.createIntent(RuntimeEnvironment.getApplication(), "9001"));
    }

    /** Taps the add tile and answers the picker with n photos of the device. */
    private void pickPhotos(RefundApplyActivity screen, int n) throws Exception {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each photo is a separate temp file in the cache directory. Its three bytes start
            // with the JPEG start marker and end with the loop index, so no two files have the
            // same content.
            File photo = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            picked.add(media);
        }
        pick(screen, picked);
    }

    /**
     * Taps the last tile of the photo grid, which is the add tile while fewer than three photos
     * show, and captures the picker intent it started. It then returns the chosen media as
     * RESULT_OK under the picker's selection extra.
     */
    private void pick(RefundApplyActivity screen, ArrayList<LocalMedia> picked) {
        // the picker's double-tap guard counts real time: a user's taps are seconds apart
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        tap(row(screen.findViewById(R.id.recyclerViewPic), itemCount(screen.findViewById(R.id.recyclerViewPic)) - 1));
        Intent picker = nextStarted(screen);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /**
     * Counts stored objects whose key starts with gujia/. It reads under the store's lock because
     * await polls this while the backend may be writing.
     */
    private int uploaded() {
        synchronized (server.store()) {
            return server.store().where("oss_objects", o -> Store.text(o, "key").startsWith("gujia/")).size();
        }
    }

    /**
     * Tapping the cause text opens a dialog whose list fills asynchronously, so this waits for the
     * four reasons before returning the list.
     */
    private RecyclerView reasonSheet(RefundApplyActivity screen) {
        tap(screen.findViewById(R.id.tvCauseText));
        RecyclerView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        AppTestSupport.await(() -> reasons.getAdapter().getItemCount() == 4);
        return reasons;
    }

    @Test
    public void aReasonFromTheList_textAndAPhotoUploadedToTheStorage() throws Exception {
        RefundApplyActivity screen = apply();
        RecyclerView reasons = reasonSheet(screen);
        assertEquals("商品与描述不符", text(row(reasons, 1), R.id.tvTitle));
        row(reasons, 1).performClick();
        // Choosing a reason closes the sheet and copies its title into tvCause.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("商品与描述不符", ((TextView) screen.findViewById(R.id.tvCause)).getText().toString());
        ((EditText) screen.findViewById(R.id.etCause)).setText("瓶身有划痕");
        // The counter shows the typed length out of 200: 瓶身有划痕 is five characters, giving 5/200.
        assertEquals("5/200", ((TextView) screen.findViewById(R.id.tvNumber)).getText().toString());

        pickPhotos(screen, 1);
        // One photo plus the add tile makes two grid items.
        assertEquals(2, itemCount(screen.findViewById(R.id.recyclerViewPic)));
        tap(screen.findViewById(R.id.btnSubmit));
        // Only the upload count is checked; no other part of the submission is asserted.
        AppTestSupport.await(() -> uploaded() == 1);
    }

    @Test
    public void aPhotoTheGalleryHandsBackAsContentIsUploaded() throws Exception {
        RefundApplyActivity screen = apply();
        // a gallery that gives no file path, only the photo's content address
        Uri photo = Uri.parse("content://media/external/images/media/71");
        // Robolectric's content resolver serves these two bytes for the URI, and the LocalMedia
        // path is the URI string. One uploaded object therefore shows the screen read the photo
        // through the resolver.
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8}));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.toString());
        pick(screen, new ArrayList<>(Arrays.asList(media)));
        tap(screen.findViewById(R.id.btnSubmit));
        AppTestSupport.await(() -> uploaded() == 1);
    }

    @Test
    public void withNoReasonPickedNoneIsChosenInTheSheetAndSubmittingOnlyUploadsThePhotos() throws Exception {
        RefundApplyActivity screen = apply();
        RecyclerView reasons = reasonSheet(screen);
        // No row is selected when no reason was chosen before opening the sheet.
        for (int i = 0; i < 4; i++) assertFalse(row(reasons, i).findViewById(R.id.tvTitle).isSelected());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The close button dismisses the sheet without choosing a reason.
        tap(sheet.findViewById(R.id.btnClose));
        assertFalse(sheet.isShowing());

        pickPhotos(screen, 2);
        tap(screen.findViewById(R.id.btnSubmit));
        // Both photos upload without a reason, while the cause stays empty and the screen stays
        // open.
        AppTestSupport.await(() -> uploaded() == 2);
        assertEquals("", ((TextView) screen.findViewById(R.id.tvCause)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFourthPhotoIsRefused_thePickerTakesWhatIsLeftAndTheAddTileGoesAtThree() throws Exception {
        RefundApplyActivity screen = apply();
        RecyclerView photos = screen.findViewById(R.id.recyclerViewPic);
        pickPhotos(screen, 2);
        // With two photos the third data entry is the add item.
        assertEquals(Arrays.asList("add"), tiles(photos).subList(2, 3));
        pickPhotos(screen, 1);
        // When the add tile was tapped with two photos shown, the shared picker config was limited
        // to 3 - 2 = 1 photo.
        assertEquals(1, PictureSelectionConfig.getInstance().maxSelectNum);
        assertEquals(3, tiles(photos).size());
        // At three photos the add tile is gone.
        assertFalse(tiles(photos).contains("add"));

        // Deleting the first photo brings the add tile back at index 2.
        row(photos, 0).findViewById(R.id.ivDelete).performClick();
        assertEquals("add", tiles(photos).get(2));
    }

    /**
     * Returns the grid adapter's data list: the photos, plus an add entry while one is shown. The
     * cast assumes a BaseQuickAdapter.
     */
    private static List<?> tiles(RecyclerView photos) {
        return ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData();
    }

    @Test
    public void theRefundOfTheOrderShowsAsDone() {
        // Order 9005 is the refunded one. The screen loads asynchronously, so the test waits for
        // the success layout before checking the status and the hidden fail layout.
        RefundDetailActivity screen = start(RefundDetailActivity.class,
                RefundDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "9005"));
        AppTestSupport.await(() -> screen.findViewById(R.id.layoutSuccess).getVisibility() == View.VISIBLE);
        assertEquals("退款成功", ((TextView) screen.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutFail).getVisibility());
    }
}
