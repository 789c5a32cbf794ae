package com.dc.drink;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the sell request tests share: photos picked in the system gallery (the permissions
 * granted), options picked in a form's drop-down; and the seller-order and merchant tests: the
 * seeded seller (user 11001, with the sell goods of seed-11.json) and merchant (user 12001, of
 * seed-12.json) signed in, their stored records, a price typed into a dialog.
 */
public final class SellSupport {
    public static final String SELLER = "13811000001";
    public static final String MERCHANT = "13812000001";

    private SellSupport() {
    }

    public static void logInSeller() throws Exception {
        LoginSupport.logIn(SELLER, "sell1234");
    }

    public static void logInMerchant() throws Exception {
        LoginSupport.logIn(MERCHANT, "shop1234");
    }

    /** A copy of the stored sell goods of the id. */
    public static com.google.gson.JsonObject sellGoods(backend.BackendServer server, String id) {
        return ShopSupport.stored(server, "sell_goods", "id", id);
    }

    /** Types the text into the input of the dialog shown last and presses done. */
    public static android.app.Dialog typeAndDone(int inputId, String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.EditText input = dialog.findViewById(inputId);
        input.setText(text);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        return dialog;
    }

    /** Lets the app use the camera and storage, as a user who allowed them before. */
    public static void allowCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /** The user picks a photo (a file of dir) for every slot of the photo list of the form. */
    public static void pickPhotos(Activity form, RecyclerView slots, File dir) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) {
            File photo = new File(dir, "slot" + i + ".jpg");
            Files.write(photo.toPath(), ("photo " + i).getBytes(StandardCharsets.UTF_8));
            pick(form, ShopSupport.row(slots, i), photo);
        }
    }

    /** The user taps a photo slot and picks the file in the gallery. */
    public static void pick(Activity form, View slot, File photo) throws IOException {
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCutPath(photo.getPath()); // what a cropping gallery hands back
        pick(form, slot, media);
    }

    /** The user taps a photo slot and the gallery hands back the media. */
    public static void pick(Activity form, View slot, LocalMedia media) throws IOException {
        try {
            Thread.sleep(800); // the gallery opens for taps 0.8 s apart (real time)
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        LoginSupport.tap(slot);
        Intent gallery = LoginSupport.nextStarted(form);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /**
     * The screen the form opened for a result (a list), started; the user taps its row and the
     * answer goes back to the form.
     */
    public static void pickFrom(Activity form, Class<? extends Activity> type, int row) {
        Intent started = LoginSupport.nextStarted(form);
        Activity list = ShopSupport.start(type, started);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppTestSupport.await(() -> rows.getAdapter().getItemCount() > row);
        LoginSupport.tap(ShopSupport.row(rows, row));
        shadowOf(form).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** The user taps the view of the dialog shown last (once it shows). */
    public static void tapInDialog(int id) {
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        LoginSupport.tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** The bytes the storage stand-in serves at the URL. */
    public static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user opens a drop-down of the form (its option list loaded) and picks the option at position. */
    public static void choose(View dropDown, int position) {
        LoginSupport.tap(dropDown);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LoginSupport.tap(ShopSupport.row(pop.getContentView().findViewById(R.id.recyclerView), position));
    }
}
