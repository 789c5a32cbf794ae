/*
 * Both helpers fetch url through Glide into its disk cache and return the cached File, blocking
 * until it is ready. Any exception, including Glide's refusal to block on the main thread, is
 * printed and yields null.
 */
package com.dc.drink.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 图片缓存工具类
 */
public class ImageCacheUtils {

    /**
     * 获取文件从缓存 4x
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly()
                    .load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取文件从缓存 3x
     */
    public static File getCacheFileTo3x(Context context, String url) {
        try {
            return Glide.with(context)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
