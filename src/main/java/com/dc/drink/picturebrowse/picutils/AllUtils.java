package com.dc.drink.picturebrowse.picutils;

import android.content.Context;
import android.widget.ImageView;

import com.dc.drink.picturebrowse.PictureBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picture browser.
 */
public class AllUtils {
    /** Where saved pictures and videos go: the gallery's camera folder. */
    public static final String DOWN_PATH = android.os.Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";

    /**
     * Shows the pictures full screen from position. viewId names the page that opened the
     * browser: the browser sends it back with each page turn (event 36) so that page can follow.
     * The image views the pictures were tapped in, the flag and the type the callers pass are not
     * needed by this browser.
     */
    public static void startImagePage(Context context, String viewId, List<String> pics, List<ImageView> views,
                                      int position, boolean flag, int type) {
        context.startActivity(PictureBrowseActivity.newIntent(context, viewId, new ArrayList<>(pics), position));
    }

    /** Shows one picture full screen. */
    public static void startImagePage(Context context, String viewId, String pic, ImageView view, boolean flag) {
        List<String> pics = new ArrayList<>();
        pics.add(pic);
        startImagePage(context, viewId, pics, null, 0, flag, 0);
    }

    /** Shows the pictures full screen from position, for a page that doesn't follow the turns. */
    public static void startImagePage(Context context, List<String> pics, List<ImageView> views, int position,
                                      boolean flag, int type) {
        startImagePage(context, "", pics, views, position, flag, type);
    }
}
