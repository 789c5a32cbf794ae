package com.dc.drink.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache on the device: its cache directories, internal and external.
 */
public class CacheUtil {

    /** Deletes everything in the app's cache directories; the directories stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
