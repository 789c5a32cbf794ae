package com.dc.drink.utils;

import android.content.Context;

import g.h.a.b;

import java.io.File;

/**
 * 图片缓存工具类
 */
public class ImageCacheUtils {

    /**
     * 获取文件从缓存 4x
     */
    public static File getCacheFileTo4x(Context context, String url) {
        // Any exception is swallowed and null is returned, so callers must handle null.
        try {
            return b.E(context).t()
                    .i(url).E1().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取文件从缓存 3x
     */
    public static File getCacheFileTo3x(Context context, String url) {
        // Same null-on-failure rule as getCacheFileTo4x.
        try {
            return b.E(context)
                    .i(url)
                    .d1(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
