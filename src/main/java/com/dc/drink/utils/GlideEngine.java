package com.dc.drink.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import d.b.j0;
import d.b.k0;
import d.l.f.s.d_2;

import g.h.a.b;
import g.h.a.v.m.c_2;
import g.h.a.v.m.j_2;

/**
 * @description 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(@j0 Context context, @j0 String url, @j0 ImageView imageView) {
        // When the context check fails, nothing is loaded and no callback fires, so callers get
        // neither onShowLoading nor onHideLoading.
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        b.E(context)
                .i(url)
                .o1(imageView);
    }

    @Override
    public void loadImage(@j0 Context context, @j0 String url, @j0 ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        b.E(context)
                .m()
                .i(url)
                .l1(new j_2<Bitmap>(imageView) {
                    // onShowLoading here is matched by onHideLoading in onLoadFailed or
                    // setResource. Keep the pair if either side changes.
                    @Override
                    public void onLoadStarted(@k0 Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@k0 Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void setResource(@k0 Bitmap resource) {
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Exactly one of the two views stays visible. Both visibility lines
                            // must change together.
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // 加载长图
                            if (eqLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                // The state opens with its centre at (0,0), so a long image starts
                                // at its top-left edge and not its middle.
                                longImageView.setImage(ImageSource.cachedBitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadImage(@j0 Context context, @j0 String url, @j0 ImageView imageView, SubsamplingScaleImageView longImageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        b.E(context)
                .m()
                .i(url)
                .l1(new j_2<Bitmap>(imageView) {
                    @Override
                    public void setResource(@k0 Bitmap resource) {
                        if (resource != null) {
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            // 加载长图
                            if (eqLongImage) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                                longImageView.setImage(ImageSource.cachedBitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadFolderImage(@j0 Context context, @j0 String url, @j0 ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        b.E(context)
                .m()
                .i(url)
                .z0(180, 180)
                .l()
                .J0(0.5f)
                .A0(R.drawable.picture_image_placeholder)
                .l1(new c_2(imageView) {
                    // The bitmap is wrapped before display, and 8 is passed to m, so imageView
                    // never gets the raw bitmap.
                    @Override
                    public void setResource(Bitmap resource) {
                        d.l.f.s.c_2 circularBitmapDrawable =
                                d_2.a(context.getResources(), resource);
                        circularBitmapDrawable.m(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(@j0 Context context, @j0 String url, @j0 ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        b.E(context)
                .p()
                .i(url)
                .o1(imageView);
    }

    @Override
    public void loadGridImage(@j0 Context context, @j0 String url, @j0 ImageView imageView) {
        if (!ImageLoaderUtils.assertValidRequest(context)) {
            return;
        }
        b.E(context)
                .i(url)
                .z0(200, 200)
                .l()
                .A0(R.drawable.picture_image_placeholder)
                .o1(imageView);
    }

    public static GlideEngine instance;

    /**
     * Returns one shared engine, created on the first call. The second null check inside the lock
     * stops two racing threads from each creating one.
     */
    public static GlideEngine createGlideEngine() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
