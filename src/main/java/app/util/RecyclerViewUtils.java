/*
 * Listens to a RecyclerView's rows coming and going. When a row is detached, it releases all
 * videos if that row holds the view that is playing now.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Feed lists with video rows: when the row whose video plays scrolls out of the list, the video
 * is released.
 */
public class RecyclerViewUtils implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * The context parameter is not read; only the listener registration matters, and the caller
     * keeps the returned helper.
     */
    public static RecyclerViewUtils setup(Context context, RecyclerView recyclerView) {
        RecyclerViewUtils helper = new RecyclerViewUtils();
        recyclerView.addOnChildAttachStateChangeListener(helper);
        return helper;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        View playing = GSYVideoManager.playing();
        // Climbs from the playing view through its View parents and stops at a non-View parent or
        // at once when nothing plays (null). A match means the detached row contains the player.
        for (View v = playing; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                GSYVideoManager.releaseAllVideos();
                return;
            }
        }
    }
}
