/*
 * Shows one topic video with its author header, a comments tab and an other-videos tab. initView
 * binds the views and routes clicks to handleClick, and initData reads the id, starts the
 * asynchronous loadArticle request and builds the two-page pager that initTabs draws tabs for.
 * When the request succeeds, bindArticle fills the header and calls initPlayer. Follow and like
 * state lives on the shared article field and is updated by messages arriving in receiveEvent. The
 * lifecycle overrides pause, resume and release the player, and the videoReady and paused flags
 * decide whether a rotation is forwarded to the player.
 */
package com.dc.drink.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.FollowBean;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.TopicZan;
import com.dc.drink.ui.dialog.FileDownloadDialog;
import com.dc.drink.ui.dialog.ShareTopicPop;
import com.dc.drink.ui.fragment.VideoCommentFragment;
import com.dc.drink.ui.fragment.VideoListFragment;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.FollowUserUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.video.SampleCoverVideo;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.HomeTabPagerAdapter4;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

/**
 * 梗事详情活动
 */
public class TopicVideoDetailActivity extends BaseActivity {


    /**
     * Configured by initPlayer only after the article arrives, but the lifecycle overrides call
     * getCurrentPlayer on it from the start.
     */
    public SampleCoverVideo videoPlayer;
    public ConstraintLayout layoutButton;
    public TextView btnDownload;
    public TextView btnShare;
    public TextView btnZan;
    public TextView tvNumber;

    public AppBarLayout appBar;
    public LinearLayout layoutTop;
    public MagicIndicator tabIndicator;
    public ViewPager viewPager;
    public TextView tvNickname;
    public TextView tvFansNum;
    public TextView tvTitle;
    public TextView tvVideoInfo;
    public ImageView ivAvatar;
    public LinearLayout layoutComment;
    public TextView btnFav;
    public TextView tvAddress;
    public CommonNavigatorAdapter navigatorAdapter;
    public HomeTabPagerAdapter4 pagerAdapter;
    /**
     * Null until the first bindArticle; each bindArticle creates a new one, so uses outside
     * initPlayer check for null first.
     */
    public OrientationUtils orientationUtils;
    /**
     * Read from the "activity_id" extra in initData and passed to the info request and to both tab
     * fragments.
     */
    public String topicId;
    /**
     * Tab titles; the navigator's getCount reads this list, so the tab count always matches the
     * two fragments added in initData.
     */
    public ArrayList<HomeTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept so a tap on layoutComment can open the reply dialog inside the comments tab.
     */
    public VideoCommentFragment commentFragment;
    /**
     * Null until loadArticle parses a response; handleClick and receiveEvent check it before
     * reading it.
     */
    public ArticleItem article;
    /**
     * Set in onPrepared; together with paused it gates onConfigurationChanged, so rotation is
     * forwarded only once a video is prepared and the activity is resumed.
     */
    public boolean videoReady;
    public boolean paused;
    /**
     * Shared-element name put on the player in initPlayer, so a caller starting this screen with a
     * scene transition must use the same name.
     */
    public static final String TRANSITION_NAME = "view";

    /**
     * The id goes under "activity_id", the key initData reads back.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, TopicVideoDetailActivity.class);
        intent.putExtra("activity_id", id);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_video;
    }

    /**
     * Every listed view uses this activity as its click listener, and the clicks end up in
     * handleClick by view id.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        videoPlayer = findViewById(R.id.videoView);
        layoutButton = findViewById(R.id.layoutButton);
        btnDownload = findViewById(R.id.btnDownload);
        btnShare = findViewById(R.id.btnShare);
        btnZan = findViewById(R.id.btnZan);
        tvNumber = findViewById(R.id.tvNumber);
        appBar = findViewById(R.id.app_bar);
        layoutTop = findViewById(R.id.layoutTop);
        tabIndicator = findViewById(R.id.tlTab);
        viewPager = findViewById(R.id.vp_viewPager);
        tvNickname = findViewById(R.id.tvNickname);
        tvFansNum = findViewById(R.id.tvFansNum);
        tvTitle = findViewById(R.id.tvTitle);
        tvVideoInfo = findViewById(R.id.tvVideoInfo);
        ivAvatar = findViewById(R.id.ivAvatar);
        layoutComment = findViewById(R.id.layoutComment);
        btnFav = findViewById(R.id.btnFav);
        tvAddress = findViewById(R.id.tvAddress);
        ivAvatar.setOnClickListener(this);
        tvNickname.setOnClickListener(this);
        btnZan.setOnClickListener(this);
        btnFav.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnZan.setOnClickListener(this);
        layoutComment.setOnClickListener(this);

        // tabEntities is still empty at this point, so the first navigator has no titles; initData
        // rebuilds it after filling the list.
        initTabs();
    }

    @Override
    public void initData() {
        topicId = getIntent().getStringExtra("activity_id");
        // The request is asynchronous, so the pager and tabs below are built before the article is
        // bound.
        loadArticle();
        tabEntities.clear();
        tabEntities.add(new HomeTabEntity("全部评论"));
        tabEntities.add(new HomeTabEntity("其它视频"));

        fragments.clear();
        fragments.add(commentFragment = VideoCommentFragment.newInstance(topicId));
        fragments.add(VideoListFragment.newInstance(topicId, ""));

        pagerAdapter = new HomeTabPagerAdapter4(getSupportFragmentManager(), tabEntities, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count (2) keeps both fragments alive, so switching tabs does
        // not recreate the comment or video list.
        viewPager.setOffscreenPageLimit(tabEntities.size());
        // Rebuilds the navigator now that tabEntities holds both titles.
        initTabs();
    }

    /**
     * Fetches the topic info for topicId, checks the "status" code through AppUtils.requestSucceed
     * and parses "data" into an ArticleItem. article is replaced and rebound only when parsing
     * yields a non-null item, so a bad response keeps any earlier article. Failures are only
     * printed, leaving the header empty.
     */
    private void loadArticle() {
        ApiRequests.getCircleInfo(topicId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonRoot = new JSONObject(json);
                    int status_code = jsonRoot.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status_code)) {
                        //成功
                        ArticleItem temp = GsonUtils.jsonToBean(jsonRoot.optString("data"), ArticleItem.class);
                        if (temp != null) {
                            article = temp;
                            bindArticle();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
            }
        });

    }

    /**
     * Creates a new CommonNavigator on each call. Adjust mode spreads the titles across the
     * indicator's width, a tapped title moves the pager to its index, and ViewPagerHelper.bind
     * keeps the indicator in step with page scrolling.
     */
    private void initTabs() {
        tabIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabEntities == null ? 0 : tabEntities.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);

                simplePagerTitleView.setText(tabEntities.get(index).getTabTitle());

                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);

                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_theme_color));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return TabIndicatorUtils.getIndicatorCurve(context);
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }


    /**
     * Every action except reply needs the article loaded, and follow and like also need
     * ensureLoggedIn to return true. The new follow or like state is not set here; it comes back
     * through receiveEvent.
     */
    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        if (v.getId() == R.id.ivAvatar || v.getId() == R.id.tvNickname) {
            if (article != null) {
                ActivityJumpUtils.toTopicUserInfo(mContext, article.getUserid());
            }
        } else if (v.getId() == R.id.btnFav) {
            //关注
            if (UserSession.ensureLoggedIn() && article != null) {
                // The third argument is the requested state: is_follow 1 passes false (unfollow),
                // and any other value passes true (follow).
                FollowUserUtils.followTopicUser(mContext, article.getUserid(), article.getIs_follow() != 1, 0);
            }
        } else if (v.getId() == R.id.btnShare) {
            //分享
            if (article != null) {
                new ShareTopicPop(mContext).setArticle(article).show();
            }
        } else if (v.getId() == R.id.btnZan) {
            //点赞
            if (UserSession.ensureLoggedIn() && article != null) {
                // Like works the same way: is_like 1 requests an unlike. The current like_num is
                // passed along with the request.
                FollowUserUtils.topicZan(mContext, article.getId(), article.getIs_like() != 1, article.getLike_num(), 0);
            }
        } else if (v.getId() == R.id.layoutComment) {
            //回复
            if (commentFragment != null) {
                commentFragment.showReplyDialog();
            }
        } else if (v.getId() == R.id.btnDownload) {
            //下载
            if (article != null && !TextUtils.isEmpty(article.getVideo_url())) {
                // Runs only when the article has a non-empty video_url. The download starts only
                // when every requested permission is granted; a permanent denial sends the user to
                // the app's permission settings.
                XXPermissions.with(this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    FileDownloadDialog dialog = new FileDownloadDialog(mContext);
                                    String videoUrl = article.getVideo_url();
                                    dialog.startDownload(videoUrl);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    showToast("被永久拒绝授权，请手动授予权限");
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                } else {
                                    showToast("获取权限失败");
                                }
                            }
                        });
            }
        }
    }


    /**
     * Fills the header from article and sets up the player. The follow button is hidden when the
     * signed-in user id equals the author's id. The button states are then synced with is_follow
     * and is_like.
     */
    @SuppressLint("SetTextI18n")
    private void bindArticle() {
        if (article != null) {
            initPlayer(article.getVideo_url());
            GlideUtils.loadCircleCrop(article.getUser_pic(), ivAvatar, R.mipmap.ic_mine_head_man);
            tvNickname.setText(article.getNickname());
            // For example, fs_num 12 and video_num 3 produce "12粉丝   3视频".
            tvFansNum.setText(article.getFs_num() + "粉丝   " + article.getVideo_num() + "视频");
            tvTitle.setText(article.getTitle());
            tvVideoInfo.setText(article.getVideo_tag());
            // An empty or null address hides the row entirely instead of showing a blank line.
            if (TextUtils.isEmpty(article.getAddress())) {
                tvAddress.setVisibility(View.GONE);
            } else {
                tvAddress.setVisibility(View.VISIBLE);
                tvAddress.setText(article.getAddress());
            }

            if (!TextUtils.isEmpty(UserSession.getUserId()) && UserSession.getUserId().equals(article.getUserid())) {
                btnFav.setVisibility(View.GONE);
            }

            updateFavButton();
            updateZanButton();
        }

    }

    /**
     * Sets up the player for the article's url; the same url is used for the cover image.
     */
    private void initPlayer(String url) {
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // setUpLazy defers preparing the source until playback starts; the true argument asks
        // GSYVideoPlayer to cache while playing.
        videoPlayer.setUpLazy(url, true, null, null, "");

        videoPlayer.loadCoverImage(url, R.drawable.shape_99_5dp);

        videoPlayer.setAutoFullWithSize(true);

        // bindArticle can run again (initData reruns after a login change), so the old orientation
        // listener is released before a new helper replaces it.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, videoPlayer);

        // Rotation stays off until the onPrepared callback below turns it on, so the screen does
        // not follow the sensor before the video is ready.
        orientationUtils.setEnable(false);//初始化不打开外部的旋转
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        // onPrepared is where rotation is switched on and videoReady is set; onQuitFullscreen
        // returns the screen to portrait.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (orientationUtils == null) {
                    throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
                }
                orientationUtils.setEnable(true);
                videoReady = true;
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //列表返回的样式判断
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });
        // Rotates to landscape first, then opens the player's window fullscreen.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                videoPlayer.startWindowFullscreen(mContext, true, true);
            }
        });

        ViewCompat.setTransitionName(videoPlayer, TRANSITION_NAME);
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If GSYVideoManager.backFromWindowFull(this) returns true, the
        // back press is consumed and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Pauses playback and the orientation helper; paused makes onConfigurationChanged ignore
     * rotations while in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }

        paused = true;
    }

    /**
     * Mirrors onPause, clearing paused so rotations are handled again.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.getCurrentPlayer().onVideoResume();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }

        paused = false;
    }

    /**
     * Releases the player and, if one was created, the orientation listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.getCurrentPlayer().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Forwards the new configuration to the player only when a video is prepared and the activity
     * is not paused; the two true arguments hide the action bar and status bar, as in
     * startWindowFullscreen.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoReady && !paused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }

    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.app_theme_black);
    }

    /**
     * Returning true makes the base activity deliver messages to receiveEvent.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Handles three message codes. A follow change updates is_follow only when the user id matches
     * the author and the user type is 1. A like change copies the state and count when the topic
     * id matches. A login change reruns initData, which reloads the article and rebuilds the
     * pager.
     */
    @Override
    public void receiveEvent(EventMsg msg) {
        super.receiveEvent(msg);
        if (msg == null) {
            return;
        }
        if (msg.getCode() == EventMsg.CODE_REFRESH_USER_FOLLOW_STATUS) {
            //关注
            FollowBean followBean = (FollowBean) msg.getData();
            if (article != null && article.getUserid().equals(followBean.getUserId())) {
                if (followBean.getUserType() == 1 && article != null) {
                    if (followBean.isFollow()) {
                        article.setIs_follow(1);
                    } else {
                        article.setIs_follow(0);
                    }
                    updateFavButton();
                }
            }
        } else if (msg.getCode() == EventMsg.CODE_REFRESH_TOPIC_ZAN_STATUS) {
            //点赞
            TopicZan topic = (TopicZan) msg.getData();
            if (article != null && article.getId().equals(topic.getId())) {
                if (topic.isZan()) {
                    article.setIs_like(1);
                } else {
                    article.setIs_like(0);
                }
                // The count from the message replaces the local like_num, so a later like request
                // sends the updated number.
                article.setLike_num(topic.getZanNum());

                updateZanButton();
            }
        } else if (msg.getCode() == EventMsg.CODE_REFRESH_LOGIN_STATUS) {
            //刷新界面
            initData();
        }
    }

    /**
     * Expects article to be non-null, which both callers ensure. The selected state and the text
     * both follow is_follow == 1.
     */
    private void updateFavButton() {
        boolean isFav = article.getIs_follow() == 1;
        btnFav.setSelected(isFav);
        if (isFav) {
            btnFav.setText(StringUtils.getString(R.string.text_followed));
        } else {
            btnFav.setText(StringUtils.getString(R.string.text_unfollow));
        }
    }

    /**
     * Only toggles the selected state; the like count is not shown on this button.
     */
    private void updateZanButton() {
        boolean isZan = article.getIs_like() == 1;
        btnZan.setSelected(isZan);
    }
}
