/*
 * Shows another user's public profile. It reads the user id from the launch intent and fetches
 * that profile on each initData call. On success it fills the header (avatar, nickname, sign,
 * counts), sets the follow button and builds a two-page tab strip of that user's articles and
 * videos. The follow button only starts the follow or unfollow call: its look changes when a
 * follow-status event arrives through the event bus, and a login-status event reloads the whole
 * page. userInfo stays null until the first successful load, and each method that reads it either
 * checks for null or is reached only after such a check.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.model.FollowBean;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.UserInfo;
import com.dc.drink.ui.fragment.ExchangeRecommendFragment;
import com.dc.drink.ui.fragment.VideoListFragment;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.FollowUserUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.TabIndicatorUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.ScaleBoldPagerTitleView;
import com.dc.jiuchengjiu.R;
import com.google.android.material.appbar.AppBarLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import app.common.UserSession;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.HomeTabPagerAdapter4;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

public class UserInfoTopicActivity extends BaseTitleActivity {

    public AppBarLayout appBar;
    public ImageView avatar;
    public TextView favButton;
    public TextView nicknameView;
    public TextView signView;
    public LinearLayout topicLayout;
    public TextView topicNumView;
    public LinearLayout favLayout;
    public TextView favNumView;
    public LinearLayout fansLayout;
    public TextView fansNumView;
    public LinearLayout topLayout;
    public MagicIndicator tabIndicator;
    public ViewPager viewPager;

    /**
     * Created in initMagicIndicator; it reads tabEntities for its count and titles, so that list
     * must be filled before the navigator is set.
     */
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;
    public HomeTabPagerAdapter4 pagerAdapter;

    /**
     * Tab titles and pages at the same index belong together: index 0 is the articles tab and
     * index 1 the videos tab, and populateUserInfo clears and refills both lists in step.
     */
    public ArrayList<HomeTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();


    /**
     * Id of the profile being shown, taken from the "activity_id" extra. It is passed to both page
     * fragments and compared with the logged-in user and with follow events.
     */
    public String userId;
    /**
     * Last profile parsed from the server. It is null until the first successful load and is only
     * replaced by a non-null result.
     */
    public UserInfo userInfo;

    /**
     * Callers pass the profile's user id; "activity_id" is the key initData reads back, so both
     * must change together.
     */
    public static Intent createIntent(Context context, String activityId) {
        Intent intent = new Intent(context, UserInfoTopicActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_userinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("达人主页");

        appBar = findViewById(R.id.app_bar);
        avatar = findViewById(R.id.ivAvatar);
        favButton = findViewById(R.id.btnFav);
        nicknameView = findViewById(R.id.tvNickname);
        signView = findViewById(R.id.tvSign);
        topicLayout = findViewById(R.id.layoutTopic);
        topicNumView = findViewById(R.id.tvTopicNum);
        favLayout = findViewById(R.id.layoutFav);
        favNumView = findViewById(R.id.tvFavNum);
        fansLayout = findViewById(R.id.layoutFans);
        fansNumView = findViewById(R.id.tvFansNum);
        topLayout = findViewById(R.id.layoutTop);
        tabIndicator = findViewById(R.id.tlTab);
        viewPager = findViewById(R.id.vp_viewPager);

        // The activity itself is the listener; the click reaches handleClick, which matches on
        // R.id.btnFav.
        favButton.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Re-read on every initData call, which also runs again on a login-status event, so the
        // reload always targets the user this screen was opened for.
        userId = getIntent().getStringExtra("activity_id");
        loadUserInfo();

    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        if(v.getId() == R.id.btnFav) {
            if(UserSession.ensureLoggedIn()){
                UserInfo uInfo = this.userInfo;
                if(uInfo != null) {
                    // Clicks do nothing until the profile has loaded. The third argument is true
                    // when is_follow is not 1 (e.g. is_follow 0 gives true, a follow request) and
                    // false when it is 1. The button text is not changed here; it updates when the
                    // follow-status event reaches receiveEvent.
                    FollowUserUtils.followTopicUser(mContext, userId, uInfo.getIs_follow() != 1, 0);
                }
            }
        }
    }

    private void loadUserInfo () {
        // The response is JSON with a "status" code and a "data" object. Only when requestSucceed
        // accepts the status and "data" parses to a non-null UserInfo is the field replaced and
        // the view rebuilt. Parse failures and network errors are only printed, leaving whatever
        // was shown before.
        ApiRequests.getUserProfile(userId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    int status = json.optInt("status");
                    if(AppUtils.requestSucceed(mContext, status)) {
                        UserInfo uInfo = GsonUtils.jsonToBean(json.optString("data"), UserInfo.class);
                        if(uInfo != null) {
                            userInfo = uInfo;
                            populateUserInfo();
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
     * Builds the tab strip over the ViewPager from tabEntities. It runs on every populateUserInfo
     * call, so a fresh CommonNavigator replaces the previous one.
     */
    private void initMagicIndicator() {
        tabIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        //自定义适配
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabEntities == null ? 0 : tabEntities.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleBoldPagerTitleView(context);
                // index comes from the navigator and runs from 0 to getCount() - 1, that is,
                // within the tabEntities size.
                simplePagerTitleView.setText(tabEntities.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.app_theme_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return TabIndicatorUtils.getIndicatorCurveSmall(context);
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Links the pager's scrolling and page changes back to the indicator, so the highlighted
        // title follows swipes as well as taps.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }


    /**
     * Rebuilds tabs, fragments and the pager adapter from scratch, so calling it again after a
     * reload replaces the old pages rather than adding to them.
     */
    private void populateUserInfo() {
        UserInfo uInfo = this.userInfo;

        if(uInfo != null) {
            GlideUtils.loadCircleCrop(uInfo.getUser_pic(), avatar, R.mipmap.ic_mine_head_man);
            nicknameView.setText(userInfo.getNickname());
            signView.setText(userInfo.getSign());
            topicNumView.setText(String.valueOf(userInfo.getT_num()));
            favNumView.setText(String.valueOf(userInfo.getFollow_num()));
            fansNumView.setText(String.valueOf(userInfo.getFs_num()));
            // updateFollowButton reads userInfo directly; the surrounding null check is what makes
            // that call valid here.
            updateFollowButton();

            tabEntities.clear();
            // Titles carry the counts; for example, a_num 3 and v_num 12 give "文章(3)" and
            // "视频(12)".
            tabEntities.add(new HomeTabEntity("文章(" + uInfo.getA_num() + ")"));
            tabEntities.add(new HomeTabEntity("视频(" + uInfo.getV_num() + ")"));

            fragments.clear();
            // Both fragments receive the same userId; the video list gets an empty first argument.
            fragments.add(ExchangeRecommendFragment.newInstance(userId));
            fragments.add(VideoListFragment.newInstance("", userId));

            pagerAdapter = new HomeTabPagerAdapter4(getSupportFragmentManager(), tabEntities,fragments);
            viewPager.setAdapter(pagerAdapter);
            // With two tabs the limit is 2, so both pages stay created while switching between
            // them.
            viewPager.setOffscreenPageLimit(tabEntities.size());

            // Must run after the lists are filled and the adapter is set, because the navigator
            // takes its count and titles from tabEntities and binds to the pager.
            initMagicIndicator();
        }
    }

    /**
     * Hides the button when the profile belongs to the logged-in user. Otherwise, is_follow 1
     * gives the selected state with text_followed, and any other value gives the unselected state
     * with text_unfollow. It requires userInfo to be non-null.
     */
    private void updateFollowButton() {
        UserEntity localUser = UserSession.getCurrentUser();
        if(localUser != null && localUser.getUserId().equals(userId)) {
            favButton.setVisibility(View.GONE);
        } else {
            boolean isFav = userInfo.getIs_follow() == 1;
            favButton.setVisibility(View.VISIBLE);
            favButton.setSelected(isFav);
            if(isFav) {
                favButton.setText(StringUtils.getString(R.string.text_followed));
            } else {
                favButton.setText(StringUtils.getString(R.string.text_unfollow));
            }
        }
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.app_theme_black);
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true registers this screen on the event bus, so receiveEvent gets the login
        // and follow-status events.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg msg) {
        super.receiveEvent(msg);
        if(msg != null) {
            switch (msg.getCode()) {
                case EventMsg.CODE_REFRESH_LOGIN_STATUS: {
                    // Reloads the profile, for example after logging in on another screen, so
                    // is_follow and the own-profile check reflect the new account.
                    initData();
                }
                break;
                case EventMsg.CODE_REFRESH_USER_FOLLOW_STATUS: {
                    // Only follow events for this same user with user type 1 are applied, and only
                    // once the profile has loaded. The local is_follow is set from isFollow() and
                    // the button is redrawn without another request.
                    FollowBean followData = (FollowBean) msg.getData();
                    if(userId.equals(followData.getUserId())) {
                        if(followData.getUserType() == 1 && userInfo != null){
                            if(followData.isFollow()){
                                userInfo.setIs_follow(1);
                            } else {
                                userInfo.setIs_follow(0);
                            }
                            updateFollowButton();
                        }
                    }
                }
            }
        }
    }
}
