/*
 * Drives four sell-side screens, each started straight from its own intent, and checks what they
 * show and how they react to taps. Every test begins from AppTestSupport.freshStart. The appraisal
 * test also writes a temporary photo and grants camera and storage permissions, then feeds that
 * photo to the form's first slot.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dc.drink.AppTestSupport;
import com.dc.drink.SellSupport;
import com.dc.drink.StartApp;
import com.dc.jiuchengjiu.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant-recruit page and the sell pages that nothing in the app opens, started by their intents. */
@RunWith(RobolectricTestRunner.class)
public class SellPagesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Application context, used only to build the intents that start each page.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    @Test
    public void merchantRecruitPageShowsAndGoesBack() {
        // The recruit page needs no extras; the test checks only its title text and that the back
        // arrow finishes it.
        MerchantZmlActivity page = start(MerchantZmlActivity.class, new Intent(app, MerchantZmlActivity.class));
        assertTrue(StartApp.visibleTexts(page.getWindow().getDecorView()).contains("商家招募"));
        tap(page.findViewById(R.id.ivBack));
        assertTrue(page.isFinishing());
    }

    @Test
    public void appraisalFormSwitchesPhotoSlotsAndTakesAPickedPhoto() throws Exception {
        AppraisalActivity form = start(AppraisalActivity.class, AppraisalActivity.newIntent(app, "10"));
        // The form opens with seven photo slots and choosing rbBox cuts them to four, so the slot
        // count tells which mode is active.
        assertEquals(7, form.picAdapter.getItemCount());
        tap(form.rbBox);
        assertEquals(4, form.picAdapter.getItemCount());
        File photo = tmp.newFile("box.jpg");
        // One byte is enough to make the temporary file a real, non-empty photo for the picker to
        // hand back.
        Files.write(photo.toPath(), new byte[]{1});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // After the pick, slot 0 holds the file's path and its add icon is hidden, which shows the
        // slot is filled.
        SellSupport.pick(form, row(form.recyclerView, 0), photo);
        assertEquals(photo.getPath(), form.pics.get(0).getPath());
        assertEquals(View.GONE, row(form.recyclerView, 0).findViewById(R.id.ivAdd).getVisibility());
    }

    @Test
    public void sellIndexAndPriceConfirmPages() {
        SellIndexActivity index = start(SellIndexActivity.class, new Intent(app, SellIndexActivity.class));
        // A positive height shows the top layout was given an explicit size when the screen
        // started.
        assertTrue(index.layoutTop.getLayoutParams().height > 0);
        assertTrue(StartApp.visibleTexts(index.getWindow().getDecorView()).contains("我要卖"));

        SellPriceSureActivity sure = start(SellPriceSureActivity.class, new Intent(app, SellPriceSureActivity.class));
        tap(sure.btnGoOn);
        assertTrue(sure.isFinishing());
    }
}
