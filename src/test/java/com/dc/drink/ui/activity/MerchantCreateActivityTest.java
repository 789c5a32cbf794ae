/*
 * Tests the recycling-shop application form, filled in as the logged-in seller. setUp fills the
 * text fields; each test then sets up the SMS code and the four photos before tapping submit. It
 * checks what the backend stored: a pending shop and the user's recover_status on success, nothing
 * on a wrong code, and no upload at all when the first photo is missing.
 */
package com.dc.drink.ui.activity;

import com.dc.drink.AppTestSupport;
import com.dc.drink.LoginSupport;
import com.dc.drink.SellSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.stored;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The seller (user 11001) applies for a recycling shop; the mine page opens the form when they have not applied. */
@RunWith(RobolectricTestRunner.class)
public class MerchantCreateActivityTest {
    private static final String PHONE = "13811000001";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private BackendServer server;
    private MerchantCreateActivity form;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.freshStart();
        SellSupport.logInSeller();
        form = start(MerchantCreateActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MerchantCreateActivity.class));
        form.nameEdit.setText("老周回收");
        form.addressEdit.setText("茅台镇1号");
        form.personNameEdit.setText("周老");
        form.personIdEdit.setText("520000198002020011");
        form.phoneEdit.setText(PHONE);
    }

    /** Sends the code and answers it, wrong or right. */
    private void code(boolean right) {
        tap(form.getCodeView);
        String sent = LoginSupport.codeSentTo(server, PHONE);
        // A wrong code is the sent one plus 1, wrapped at 10000 and padded to four digits, so it
        // never equals the sent code.
        form.codeEdit.setText(right ? sent : String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
    }

    private void photos() throws Exception {
        // Permissions are granted first so that picking a photo into a slot is not stopped by a
        // permission prompt.
        SellSupport.allowCameraAndStorage();
        // Slot order matters: the first, the ID front, is the one the missing-photo toast names.
        android.widget.ImageView[] slots = {form.idFrontImage, form.idBackImage, form.licenseImage, form.dpmmImage};
        for (int i = 0; i < slots.length; i++) {
            File photo = tmp.newFile("photo" + i + ".jpg");
            // Each file gets its own contents, so the four uploads differ.
            Files.write(photo.toPath(), ("photo " + i).getBytes());
            SellSupport.pick(form, slots[i], photo);
        }
    }

    @Test
    public void theApplicationWithItsPhotosAndCodeIsStoredPending() throws Exception {
        code(true);
        photos();
        tap(form.submitLayout);
        AppTestSupport.await(form::isFinishing);
        assertEquals("已提交 等待平台审核", toastText());
        JsonObject shop = stored(server, "recover_shops", "userId", "11001");
        assertEquals("1", shop.get("status").getAsString());
        assertEquals("老周回收", shop.get("shop_name").getAsString());
        assertEquals("茅台镇1号", shop.get("address").getAsString());
        // The stored license path holds recover/, which shows the photo was uploaded before the
        // shop was saved.
        assertTrue(shop.get("license").getAsString().contains("recover/"));
        assertEquals("1", stored(server, "users", "userId", "11001").get("recover_status").getAsString());
    }

    @Test
    public void aWrongCodeIsRefusedAndTheFormStays() throws Exception {
        code(false);
        photos();
        tap(form.submitLayout);
        AppTestSupport.await(() -> "验证码错误".equals(toastText()));
        assertFalse(form.isFinishing());
        assertNull(stored(server, "recover_shops", "userId", "11001"));
    }

    @Test
    public void withoutThePhotosNothingIsSent() {
        code(true);
        tap(form.submitLayout);
        assertEquals("请添加身份证正面照", toastText());
        // No stored image object shows that no upload started before the form stopped.
        assertNull(stored(server, "oss_objects", "type", "image/jpeg"));
        assertNull(stored(server, "recover_shops", "userId", "11001"));
    }
}
