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
}
