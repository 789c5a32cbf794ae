package com.dc.drink;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * What the seller-order and merchant tests share: the seeded seller (user 11001, with the sell
 * goods of seed-11.json) and merchant (user 12001, of seed-12.json) signed in, their stored
 * records, and a price typed into a dialog and sent with the keyboard's done key.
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
    public static JsonObject sellGoods(BackendServer server, String id) {
        return ShopSupport.stored(server, "sell_goods", "id", id);
    }

    /** Types the text into the input of the dialog shown last and presses done. */
    public static Dialog typeAndDone(int inputId, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(inputId);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return dialog;
    }

    /** Lets the app use the camera and storage, as a user who allowed them before. */
    public static void allowCameraAndStorage() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** The picture picker the activity opened answers with the pictures of these paths. */
    public static void pickPictures(Activity activity, String... paths) {
        Intent pick = LoginSupport.nextStarted(activity);
        List<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia m = new LocalMedia();
            m.setPath(path);
            media.add(m);
        }
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        // the picker drops a second opening within 800 ms of real time; the user's next one comes later
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
