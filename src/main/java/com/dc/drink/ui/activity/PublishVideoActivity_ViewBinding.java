/*
 * Finds eighteen views of a PublishVideoActivity by resource id and stores each in a field of that
 * activity, then sets them all back to null in unbind. These are the views that the activity
 * declares with BindView, including the video player and the preview image. The one-argument
 * constructor searches the window's decor view, so it needs the content view to be set first. The
 * binding holds the activity until the first unbind, and a second unbind throws.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.video.SampleCoverVideo;
import com.dc.jiuchengjiu.R;
import com.sunhapper.x.spedit.view.SpXEditText;

/**
 * Holds the bound activity in target, so unbind can clear the same eighteen fields that the
 * constructor filled.
 */
public class PublishVideoActivity_ViewBinding implements Unbinder {
  public PublishVideoActivity target;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // Uses the decor view as the search root, which contains the whole layout set by the activity,
    // including the header and the player.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, when the id is missing from
    // source or the view is of another class, so a layout without any of these ids fails to bind.
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", ImageView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left1, "field 'rlLeft'", RelativeLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", SpXEditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.etInfo, "field 'etInfo'", SpXEditText.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layoutEdit, "field 'layoutEdit'", LinearLayout.class);
    target.ly_delete = Utils.findRequiredViewAsType(source, R.id.ly_delete, "field 'ly_delete'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // playerVideo must be a SampleCoverVideo, because the activity calls loadCoverImage and
    // setUpLazy on it.
    target.playerVideo = Utils.findRequiredViewAsType(source, R.id.playerVideo, "field 'playerVideo'", SampleCoverVideo.class);
    // ivVideo is the preview image that the activity fills with a video frame and uses as the tap
    // target for playback.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvCountTitle = Utils.findRequiredViewAsType(source, R.id.tvCountTitle, "field 'tvCountTitle'", TextView.class);
    target.tvMaxTitle = Utils.findRequiredViewAsType(source, R.id.tvMaxTitle, "field 'tvMaxTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local variable before the field is cleared, so the views can still be
    // nulled through it.
    PublishVideoActivity target = this.target;
    // A second unbind sees target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eighteen view fields, so the activity no longer refers to views of this layout
    // after unbind.
    target.ivLeftImg = null;
    target.rlLeft = null;
    target.tvSend = null;
    target.rlRight = null;
    target.rlHead = null;
    target.layoutTitle = null;
    target.etTitle = null;
    target.etInfo = null;
    target.layoutEdit = null;
    target.ly_delete = null;
    target.tvDelete = null;
    target.tvCount = null;
    target.tvMax = null;
    target.tvLocation = null;
    target.playerVideo = null;
    target.ivVideo = null;
    target.tvCountTitle = null;
    target.tvMaxTitle = null;
  }
}
