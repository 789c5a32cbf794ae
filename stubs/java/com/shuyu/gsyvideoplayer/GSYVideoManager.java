package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer (not served): the one media player of the app, shared by the player
 * views; one video plays at a time. The lifecycle calls pause, resume and release it, and
 * backFromWindowFull closes the full-screen copy of a player.
 */
public class GSYVideoManager {
    static MediaPlayer media;
    static StandardGSYVideoPlayer playing;
    static StandardGSYVideoPlayer full;

    private GSYVideoManager() {
    }

    /** Starts url for player, releasing the video that played before. */
    public static void play(StandardGSYVideoPlayer player, Context context, String url) {
        releaseAllVideos();
        playing = player;
        media = new MediaPlayer();
        player.setState(StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING);
        try {
            media.setDataSource(context, android.net.Uri.parse(url));
            media.setOnPreparedListener(mp -> {
                mp.start();
                player.setState(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
                player.onPrepared();
            });
            media.setOnCompletionListener(mp -> player.setState(StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE));
            media.setOnErrorListener((mp, what, extra) -> {
                player.setState(StandardGSYVideoPlayer.CURRENT_STATE_ERROR);
                return true;
            });
            media.prepareAsync();
        } catch (Exception e) {
            player.setState(StandardGSYVideoPlayer.CURRENT_STATE_ERROR);
        }
    }

    /** The player whose video plays (or is paused), or null. */
    public static StandardGSYVideoPlayer playing() {
        return playing;
    }

    public static void onPause() {
        if (playing != null && playing.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
            media.pause();
            playing.setState(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE);
        }
    }

    public static void onResume() {
        if (playing != null && playing.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
            media.start();
            playing.setState(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        }
    }

    public static void releaseAllVideos() {
        if (media != null) {
            media.release();
            media = null;
        }
        if (playing != null) {
            playing.setState(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL);
            playing = null;
        }
    }

    /** Sets the full-screen copy shown now (null when closed). */
    public static void setFull(StandardGSYVideoPlayer player) {
        full = player;
    }

    /** Closes the full-screen copy shown in context; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        if (full == null || full.getContext() != context) return false;
        StandardGSYVideoPlayer f = full;
        full = null;
        ((ViewGroup) f.getParent()).removeView(f);
        f.quitFullscreen();
        return true;
    }
}
