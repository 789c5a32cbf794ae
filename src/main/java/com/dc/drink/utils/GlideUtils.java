/*
 * Static shortcuts that configure Glide for the app's recurring image cases: plain loads with a
 * placeholder and error image, width-capped layout sizing, fixed-size crops with thumbnails,
 * circle and rounded-corner crops, and single video frames. Each helper builds its RequestOptions
 * and starts one request into the given ImageView. The exception is loadImageWithWidth, which
 * first measures the image in a separate request. All but the context overload of
 * loadVideoScreenshot take Glide's lifecycle owner from the ImageView's context, and most cache on
 * disk with DiskCacheStrategy.ALL.
 */
package com.dc.drink.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.security.MessageDigest;

/**
 * 图片加载工具类
 */

public class GlideUtils {

    /**
     * Loads a drawable resource id; defaultImg serves as both placeholder and error image, and no
     * crop is applied.
     */
    public static void loadImageView(int imgid, ImageView mImageView, int defaultImg) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg)
                .error(defaultImg);
        Glide.with(mImageView.getContext()).load(imgid).apply(options).into(mImageView);
    }

    /**
     * As above for a URL, but center cropped to the view's size.
     */
    public static void loadImageView(String url, ImageView mImageView, int defaultImg) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg).centerCrop()
                .error(defaultImg);
        Glide.with(mImageView.getContext()).load(url).apply(options)
                .into(mImageView);
    }

    public static void loadImageView(String url, ImageView mImageView) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image is decoded at its full
        // source size instead of the view's; no placeholder or error image is set.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        Glide.with(mImageView.getContext()).load(url).apply(options)
                .into(mImageView);
    }

    public static void loadImageWithWidth(String url, int maxWidth, ImageView mImageView) {
        // dontTransform keeps the measuring request from cropping or fitting, and a SimpleTarget
        // built without a size asks for the original size, so the intrinsic size below is the
        // source image's.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontTransform();
        Glide.with(mImageView.getContext()).load(url).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int intrinsicWidth = resource.getIntrinsicWidth();
                int intrinsicHeight = resource.getIntrinsicHeight();
                // Width is capped at maxWidth and height keeps the aspect ratio in integer
                // arithmetic. A 1080 × 1920 image with maxWidth 720 gives 720 × 1280, while a 500
                // × 300 image stays 500 × 300.
                int w = Math.min(resource.getIntrinsicWidth(), maxWidth);
                int h = intrinsicHeight * w / intrinsicWidth;
                // The cast requires the ImageView's parent to be a LinearLayout; any other
                // LayoutParams type throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = h;
                mImageView.setLayoutParams(layoutParams);
            }
        });
        // Display runs as its own original-size request right away, so the image may appear before
        // or after the measuring request resizes the view.
        loadImageView(url, mImageView);
    }

    public static void loadImageOverride(String url, ImageView mImageView, int oveImgResize, int defaultImg) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg).centerCrop()
                .override(oveImgResize, oveImgResize)
                .dontAnimate()
                .error(defaultImg);
        // thumbnail(0.8f) first shows a copy at 80 percent of the target size, for example 240
        // pixels when oveImgResize is 300; dontAnimate swaps images without a cross-fade.
        Glide.with(mImageView.getContext()).load(url).apply(options).thumbnail(0.8f).into(mImageView);
    }

    /**
     * The later transform call replaces the options' centerCrop with CenterCrop followed by
     * RoundedCorners. Cropping first means the corners are rounded on the final square instead of
     * being cut off by a later crop.
     */
    public static void loadImageOverrideRound(String url, ImageView mImageView, int oveImgResize, float round, int defaultImg) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultImg).centerCrop()
                .override(oveImgResize, oveImgResize)
                .dontAnimate()
                .error(defaultImg);
        // The radius goes through SizeUtils.dp2px before use, so callers pass the unconverted value.
        Glide.with(mImageView.getContext()).load(url).apply(options).thumbnail(0.8f).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(SizeUtils.dp2px(round))).into(mImageView);
    }

    public static void loadCircleCrop(String url, ImageView mImageView, int defaultImg) {
        RequestOptions circleOption = RequestOptions.circleCropTransform();
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultImg).error(defaultImg);
        // Applying circleOption after options merges the circle crop into the same request and
        // keeps the placeholder, error image and cache strategy.
        Glide.with(mImageView.getContext()).load(url).apply(options).apply(circleOption).into(mImageView);
    }

    public static void loadCircleCrop(Bitmap bitmap, ImageView mImageView, int defaultImg) {
        RequestOptions circleOption = RequestOptions.circleCropTransform();
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultImg).error(defaultImg);
        Glide.with(mImageView.getContext()).load(bitmap).apply(options).apply(circleOption).into(mImageView);
    }

    public static void loadRoundedCorners(String url, ImageView mImageView, float radius, int defaultImg) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultImg).error(defaultImg);
        // Crops before rounding, like loadImageOverrideRound, but at the view's own size and
        // without a thumbnail.
        Glide.with(mImageView.getContext()).load(url).apply(requestOptions).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius))).into(mImageView);
    }

    public static void loadRoundedTopCorners(String url, ImageView mImageView, float radius, int defaultImg) {
        // Only the top two corners are rounded, with zero margin, after center cropping; no
        // placeholder is set, so the view shows nothing until the load succeeds or fails.
        MultiTransformation multiTran = new MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(SizeUtils.dp2px(radius), 0, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.TOP));
        RequestOptions requestOptions = RequestOptions.bitmapTransform(multiTran)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(defaultImg);
        Glide.with(mImageView.getContext()).load(url).apply(requestOptions).into(mImageView);
    }

    public static void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros, int defaultImg) {
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        // OPTION_CLOSEST takes the frame nearest frameTimeMicros even when it isn't a sync frame,
        // instead of snapping to a key frame.
        requestOptions.set(com.bumptech.glide.load.resource.bitmap.VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {
            @Override
            public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            // The key bytes are the package name plus a fixed label in UTF-8; the checked encoding
            // exception is only printed.
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform")
                            .getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        requestOptions.placeholder(defaultImg).centerCrop().error(defaultImg);
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    /**
     * 获取视频某帧画面
     */
    public static void loadVideoScreenshot(String url, ImageView imageView, int defaultImg) {
        // frame takes microseconds, so 1000000L picks the frame one second into the video, which
        // is then center cropped with 5 dp corners.
        RequestOptions requestOptions = new RequestOptions().frame(1000000L).centerCrop().error(defaultImg).placeholder(defaultImg);
        Glide.with(imageView.getContext()).load(url).apply(requestOptions).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5f))).into(imageView);
    }
}
