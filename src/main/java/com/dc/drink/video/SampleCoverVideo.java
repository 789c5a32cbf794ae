package com.dc.drink.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player: the standard player with a cover, a frame of the video shown until it
 * plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the video's first frame at url, res until it is loaded or when it can't be. */
    public void loadCoverImage(String url, int res) {
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(coverImage);
        }
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(res).error(res).into(coverImage);
    }
}
