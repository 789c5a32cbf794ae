/*
 * Supplies Html.fromHtml with placeholder drawables for img tags and fills each one asynchronously
 * through Glide. getDrawable returns an empty LevelListDrawable at once. When the bitmap arrives
 * it is added at level 1 and sized to the screen width minus 36 dp with its aspect ratio kept. The
 * TextView's text is then set again so the new bounds take effect.
 */
package com.dc.drink.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * @Description: 解析Html获取图片
 */
public class MImageGetter implements Html.ImageGetter {
    public TextView container;
    public Context c;


    public MImageGetter(TextView t, Context context) {
        super();
        this.c = context;
        this.container = t;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // 通过Glide的网络请求类拿到这张图片的bitmap对象
        Glide.with(c)
                .asBitmap()
                .load(source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        drawable.addLevel(1, 1, bitmapDrawable);
                        int imgw = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(18 * 2);
                        // On a 1080-pixel screen at density 3, imgw is 1080 − 108 = 972, and an
                        // 800 × 600 bitmap gets height 972 × 600 / 800 = 729.
                        int imgh = imgw * resource.getHeight() / resource.getWidth();
                        drawable.setBounds(0, 0,
                                imgw, imgh);
                        drawable.setLevel(1);
                        container.invalidate();
                        // Setting the same text again makes the TextView measure its spans anew;
                        // invalidate alone would only redraw at the drawable's earlier empty
                        // bounds.
                        container.setText(container.getText());
                    }
                });

        return drawable;
    }

}
