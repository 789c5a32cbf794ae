/*
 * Binds a video post row in a multi-type article list: author avatar and name, title, time,
 * comment and like counts, an optional address, and an inline video player. The player is
 * configured on each bind and tagged with TAG and the row position, so the player framework can
 * tell which row is playing. Like state is shown through the like view's selected state rather
 * than its text.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.video.SampleCoverVideo;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * 纯视频帖子条目
 */

public class ArticleVideoProvider extends BaseItemProvider<ArticleItem> {

    /**
     * Play tag shared by every row this provider binds; together with the row position it
     * identifies the playing video.
     */
    public static final String TAG = "ArticleVideoProvider";

    @Override
    public int getItemViewType() {
        // View type the outer multi-type adapter uses to send video posts to this provider.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_article_video;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ArticleItem item) {

        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickname = helper.getView(R.id.tvNickname);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvComment = helper.getView(R.id.tvComment);
        TextView tvZan = helper.getView(R.id.tvZan);
        TextView tvAddress = helper.getView(R.id.tvAddress);

        // The default head image is used while the avatar loads or when it fails.
        GlideUtils.loadCircleCrop(item.getUser_pic(), ivAvatar, R.mipmap.ic_mine_head_man);
        tvNickname.setText(item.getNickname());
        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getCreatetime());
        // The counts are turned into strings because TextView.setText(int) would treat a bare int
        // as a string resource id.
        tvComment.setText(String.valueOf(item.getComment_num()));
        tvZan.setText(String.valueOf(item.getLike_num()));
        // An address that is null or empty removes the view entirely (GONE), so it takes up no
        // space in the row.
        if (TextUtils.isEmpty(item.getAddress())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getAddress());
        }

        // Only an is_like value of exactly 1 marks the like view as selected; every other value
        // clears it, which also resets a recycled row.
        if (item.getIs_like() == 1) {
            tvZan.setSelected(true);
        } else {
            tvZan.setSelected(false);
        }

        SampleCoverVideo videoView = helper.getView(R.id.videoView);

        String url = item.getVideo_url();
        // The cover image is loaded from the video URL itself, with the drawable shown until it
        // loads.
        videoView.loadCoverImage(item.getVideo_url(), R.drawable.shape_99_5dp);

        // The source is set lazily, so the player is prepared only when playback starts, not on
        // every bind while the list scrolls.
        videoView.setUpLazy(url, true, null, null, "");
        videoView.getTitleTextView().setVisibility(View.GONE);
        videoView.getBackButton().setVisibility(View.GONE);

        videoView.getFullscreenButton().setOnClickListener(v -> {
            videoView.startWindowFullscreen(getContext(), false, true);
        });
        videoView.getFullscreenButton().setVisibility(View.GONE);

        // 设置 Tag，和item当前位置，用来标识播放的视频
        videoView.setPlayTag(TAG);
        videoView.setPlayPosition(helper.getPosition());
        videoView.setAutoFullWithSize(true);
        // 音频焦点冲突时是否释放
        videoView.setReleaseWhenLossAudio(false);
        // 全屏动画
        videoView.setShowFullAnimation(true);
        // 小屏时不允许滑动
        videoView.setIsTouchWiget(false);
        videoView.setVideoAllCallBack(new GSYSampleCallBack(){
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });

        if (videoView.getCurrentPlayer().getCurrentState() == 0){
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            },100);
        }

    }


}
