package com.dc.drink.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;
import android.widget.LinearLayout;

import d.b.j0;
import d.b.k0;

import g.g.a.d.d1;
import g.h.a.b;
import g.h.a.r.h_2;
import g.h.a.r.p.a0.e_2;
import g.h.a.r.p.j_2;
import g.h.a.r.r.d.e0;
import g.h.a.v.i_2;
import g.h.a.v.m.n_2;
import g.h.a.v.n.f_2;

import java.security.MessageDigest;

/**
 * 图片加载工具类
 */

public class GlideUtils {

    public static void loadImageView(int imgid, ImageView mImageView, int defaultImg) {
        i_2 options = new i_2()
                .s(j_2.a_4)
                .A0(defaultImg)
                .y(defaultImg);
        b.E(mImageView.getContext()).h(imgid).j(options).o1(mImageView);
    }

    public static void loadImageView(String url, ImageView mImageView, int defaultImg) {
        i_2 options = new i_2()
                .s(j_2.a_4)
                .A0(defaultImg).l()
                .y(defaultImg);
        b.E(mImageView.getContext()).i(url).j(options)
                .o1(mImageView);
    }

    public static void loadImageView(String url, ImageView mImageView) {
        i_2 options = new i_2().s(j_2.a_4)
                .z0(Integer.MIN_VALUE, Integer.MIN_VALUE);
        b.E(mImageView.getContext()).i(url).j(options)
                .o1(mImageView);
    }

    /**
     * Two requests run for the same url. The first only sizes the view, and loadImageView below
     * shows the image.
     */
    public static void loadImageWithWidth(String url, int maxWidth, ImageView mImageView) {
        i_2 options = new i_2().s(j_2.a_4)
                .n();
        b.E(mImageView.getContext()).i(url).j(options).l1(new n_2<Drawable>() {
            @Override
            public void onResourceReady(@j0 Drawable resource, @k0 f_2<? super Drawable> transition) {
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicHeight = resource.getIntrinsicHeight();
                // Width is capped at maxWidth and height keeps the aspect ratio. For a 1200x800
                // image and maxWidth 600, w is 600 and h is 800*600/1200 = 400. Narrower images
                // keep their natural size.
                int w = Math.min(resource.getIntrinsicWidth(), maxWidth);
                int h = intrinsicHeight * w / intrinsicWidth;
                // The cast requires mImageView to sit in a LinearLayout. Any other parent throws
                // ClassCastException here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                mImageView.setLayoutParams(layoutParams);
            }
        });
        loadImageView(url, mImageView);
    }

    public static void loadImageOverride(String url, ImageView mImageView, int oveImgResize, int defaultImg) {
        i_2 options = new i_2()
                .s(j_2.a_4)
                .A0(defaultImg).l()
                .z0(oveImgResize, oveImgResize)
                .t()
                .y(defaultImg);
        b.E(mImageView.getContext()).i(url).j(options).G1(0.8f).o1(mImageView);
    }

    public static void loadImageOverrideRound(String url, ImageView mImageView, int oveImgResize, float round, int defaultImg) {
        i_2 options = new i_2()
                .s(j_2.a_4)
                .A0(defaultImg).l()
                .z0(oveImgResize, oveImgResize)
                .t()
                .y(defaultImg);
        // The radius goes through d1.b before use, so callers pass the unconverted value.
        b.E(mImageView.getContext()).i(url).j(options).G1(0.8f).S0(new g.h.a.r.r.d.l_2(), new e0(d1.b(round))).o1(mImageView);
    }

    public static void loadCircleCrop(String url, ImageView mImageView, int defaultImg) {
        i_2 circleOption = i_2.Z0();
        i_2 options = new i_2().s(j_2.a_4).A0(defaultImg).y(defaultImg);
        // Both option sets are applied to the same request, with defaultImg used for both
        // placeholder and error.
        b.E(mImageView.getContext()).i(url).j(options).j(circleOption).o1(mImageView);
    }

    public static void loadCircleCrop(Bitmap bitmap, ImageView mImageView, int defaultImg) {
        i_2 circleOption = i_2.Z0();
        i_2 options = new i_2().s(j_2.a_4).A0(defaultImg).y(defaultImg);
        b.E(mImageView.getContext()).f(bitmap).j(options).j(circleOption).o1(mImageView);
    }

    public static void loadRoundedCorners(String url, ImageView mImageView, float radius, int defaultImg) {
        i_2 requestOptions = new i_2().s(j_2.a_4).A0(defaultImg).y(defaultImg);
        b.E(mImageView.getContext()).i(url).j(requestOptions).S0(new g.h.a.r.r.d.l_2(), new e0(d1.b(radius))).o1(mImageView);
    }

    public static void loadRoundedTopCorners(String url, ImageView mImageView, float radius, int defaultImg) {
        h_2 multiTran = new h_2(new g.h.a.r.r.d.l_2(), new h.a.a.a.l_2(d1.b(radius), 0, h.a.a.a.l_2.b.TOP));
        i_2 requestOptions = i_2.W0(multiTran)
                .s(j_2.a_4)
                .y(defaultImg);
        b.E(mImageView.getContext()).i(url).j(requestOptions).o1(mImageView);
    }

    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros, int defaultImg) {
        i_2 requestOptions = i_2.j1(frameTimeMicros);
        // OPTION_CLOSEST asks for the frame nearest frameTimeMicros even when it is not a key
        // frame.
        requestOptions.H0(g.h.a.r.r.d.j0.h, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.N0(new g.h.a.r.r.d.h_2() {
            @Override
            public Bitmap transform(@j0 e_2 pool, @j0 Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // This key part is the same for every call in one package. Changing the string
                    // stops earlier cached frames from matching.
                    messageDigest.update((context.getPackageName() + "RotateTransform")
                            .getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        requestOptions.A0(defaultImg).l().y(defaultImg);
        b.E(context).i(uri).j(requestOptions).o1(imageView);
    }

    /**
     * 获取视频某帧画面
     */
    public static void loadVideoScreenshot(String url, ImageView imageView, int defaultImg) {
        i_2 requestOptions = new i_2().E(1000000L).l().y(defaultImg).A0(defaultImg);
        // The corner value here is fixed at 5f and not taken from a parameter.
        b.E(imageView.getContext()).N(requestOptions).i(url).S0(new g.h.a.r.r.d.l_2(), new e0(d1.b(5f))).o1(imageView);
    }
}
