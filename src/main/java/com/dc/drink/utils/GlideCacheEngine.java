package com.dc.drink.utils;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * PictureSelector's cache engine: the picker reads a picture from Glide's disk cache.
 */
public class GlideCacheEngine implements CacheResourcesEngine {
    private static GlideCacheEngine instance;

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    /** The cached file of the url, or "" when Glide cannot fetch it. */
    @Override
    public String onCachePath(Context context, String url) {
        File file = ImageCacheUtils.getCacheFileTo4x(context, url);
        return file != null ? file.getAbsolutePath() : "";
    }
}
