package com.dc.drink.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import d.b.j0;
import d.b.k0;

import g.g.a.d.d1;
import g.g.a.d.z0;
import g.h.a.b;
import g.h.a.v.m.n_2;
import g.h.a.v.n.f_2;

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
        // The drawable is returned empty at once and filled when the bitmap arrives, so the text
        // first lays out without the image.
        final LevelListDrawable drawable = new LevelListDrawable();
        // 通过Glide的网络请求类拿到这张图片的bitmap对象
        b.E(c)
                .m()
                .i(source)
                .l1(new n_2<Bitmap>() {
                    @Override
                    public void onResourceReady(@j0 Bitmap resource, @k0 f_2<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        // The bitmap is added at level 1 and then setLevel(1) selects it. Without
                        // setLevel, the drawable stays blank.
                        drawable.addLevel(1, 1, bitmapDrawable);
                        int imgw = z0.g() - d1.b(18 * 2);
                        // Height keeps the bitmap's aspect ratio, with integer division. For imgw
                        // 1000 and an 800x400 bitmap, imgh is 1000*400/800 = 500.
                        int imgh = imgw * resource.getHeight() / resource.getWidth();
                        drawable.setBounds(0, 0,
                                imgw, imgh);
                        drawable.setLevel(1);
                        container.invalidate();
                        // Setting the same text again makes the TextView lay out with the new
                        // drawable bounds. invalidate alone does not resize the line.
                        container.setText(container.getText());
                    }
                });

        return drawable;
    }

}
