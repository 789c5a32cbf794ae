package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer (not served): a player view with a cover (thumb), a title, a back
 * button, a start button and a full-screen button. Tapping start plays the url through
 * GSYVideoManager's media player; startWindowFullscreen shows a copy of the player over the
 * activity's content, closed by its back button or GSYVideoManager.backFromWindowFull.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;

    protected final FrameLayout thumb;
    protected final TextView title;
    protected final ImageView back, start, fullscreen;
    protected String url, titleText;
    protected int state = CURRENT_STATE_NORMAL;
    protected String playTag = "";
    protected int playPosition = -1;
    protected boolean touchWidget = true;
    protected VideoAllCallBack callBack;
    private StandardGSYVideoPlayer fullPlayer, smallPlayer;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        back = button(context, android.R.drawable.ic_media_previous, Gravity.TOP | Gravity.START);
        start = button(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        fullscreen = button(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        start.setOnClickListener(v -> {
            if (callBack != null) callBack.onClickStartIcon(url, titleText, this);
            if (state == CURRENT_STATE_PLAYING) onVideoPause();
            else if (state == CURRENT_STATE_PAUSE) onVideoResume();
            else startPlayLogic();
        });
    }

    private ImageView button(Context context, int icon, int gravity) {
        ImageView b = new ImageView(context);
        b.setImageResource(icon);
        addView(b, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return b;
    }

    /** Sets the video; it is loaded only when played. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        this.url = url;
        this.titleText = title;
        this.title.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        if (callBack != null) callBack.onStartPrepared(url, titleText, this);
        GSYVideoManager.play(this, getContext(), url);
    }

    /** Called by the manager when the video starts. */
    public void onPrepared() {
        if (callBack != null) callBack.onPrepared(url, titleText, this);
    }

    public void setState(int state) {
        this.state = state;
        thumb.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        start.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (fullPlayer != null) fullPlayer.setState(state);
        if (state == CURRENT_STATE_AUTO_COMPLETE && callBack != null) callBack.onAutoComplete(url, titleText, this);
        if (state == CURRENT_STATE_ERROR && callBack != null) callBack.onPlayError(url, titleText, this);
    }

    public int getCurrentState() {
        return state;
    }

    /** The full-screen copy while it shows, else this player. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    public void onVideoPause() {
        if (GSYVideoManager.playing() == playerOfVideo()) GSYVideoManager.onPause();
    }

    public void onVideoResume() {
        if (GSYVideoManager.playing() == playerOfVideo()) GSYVideoManager.onResume();
    }

    public void release() {
        if (GSYVideoManager.playing() == playerOfVideo()) GSYVideoManager.releaseAllVideos();
    }

    private StandardGSYVideoPlayer playerOfVideo() {
        return smallPlayer != null ? smallPlayer : this;
    }

    /** Shows a copy of this player over the content of the activity of context. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        try {
            StandardGSYVideoPlayer f = getClass().getConstructor(Context.class).newInstance(context);
            f.setUpLazy(url, true, null, null, titleText);
            f.smallPlayer = this;
            f.callBack = callBack;
            f.setState(state);
            f.back.setOnClickListener(v -> GSYVideoManager.backFromWindowFull(context));
            f.start.setOnClickListener(v -> start.performClick());
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(f,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullPlayer = f;
            GSYVideoManager.setFull(f);
            if (callBack != null) callBack.onEnterFullscreen(url, titleText, f);
            return f;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called on the full-screen copy when it closes. */
    public void quitFullscreen() {
        if (smallPlayer != null) {
            smallPlayer.fullPlayer = null;
            if (callBack != null) callBack.onQuitFullscreen(url, titleText, smallPlayer);
        }
    }

    /** Turning to landscape opens the full-screen copy, back to portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullPlayer == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getBackButton() {
        return back;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Whether a drag over the small player seeks (not done by this stand-in). */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    /** Full screen follows the video's shape in the library; here it always fills the activity. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    /** Audio focus is not taken by this stand-in. */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    /** The full-screen copy opens without animation here. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }
}
