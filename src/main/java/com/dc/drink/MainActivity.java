/*
 * Hosts the app's main screen in one of two modes, chosen from the session: a home mode where tab
 * buttons drive a pager of fragments, or a merchant mode with a map that shows the device's
 * location, its city and address, and markers for nearby stores. initData first handles the
 * protocol prompt, whose acceptance starts the push, verification, analytics and sharing SDKs
 * before the update check, and then picks the mode; EventBus account-type events and onNewIntent
 * run that choice again. In merchant mode, control flows from startLocation to LocationListener,
 * then to reverseGeocode and geoCoderListener, then to loadNearbyWines and addMarker, and a marker
 * tap opens the store detail screen. The fields city, latitude, longitude, myLocationData and
 * firstLocate carry the last location fix between these callbacks, and waitingLogin links a
 * login-gated tab tap to the later login-status event.
 */
package com.dc.drink;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dc.drink.base.BaseApplication;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.model.MarketQuestion;
import com.dc.drink.model.WinePoi;
import com.dc.drink.ui.activity.ActivityNew1499;
import com.dc.drink.ui.activity.MarketFavSurveysActivity;
import com.dc.drink.ui.activity.MerchantOrderActivity;
import com.dc.drink.ui.activity.PoiDetailActivity;
import com.dc.drink.ui.activity.RecycleZoneActivity;
import com.dc.drink.ui.dialog.ProtocolDialog;
import com.dc.drink.ui.fragment.HomeMallFragment;
import com.dc.drink.ui.fragment.HomeMarketFragment;
import com.dc.drink.ui.fragment.HomeMerchantFragment;
import com.dc.drink.ui.fragment.HomeMineFragment;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppLog;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.LoginVerifyUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.FixedSpeedScroller;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.NoScrollViewPager;
import com.dc.jiuchengjiu.R;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import app.common.AppConstants;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.stack.ActivityStack;
import app.ui.adapter.TabPagerAdapter;
import app.dialog2.MerchantUserDialog;
import app.dialog2.NewUserDialog;
import app.home.pages.HomeMarketFragment2;
import app.update.UpdateChecker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity {
    @BindView(R.id.layoutHome)
    public RelativeLayout layoutHome;
    @BindView(R.id.iv1499)
    public GifImageView iv1499;
    @BindView(R.id.rlTab0)
    public RelativeLayout rlTab0;
    @BindView(R.id.rlTab1)
    public RelativeLayout rlTab1;
    @BindView(R.id.rlTab2)
    public RelativeLayout rlTab2;
    @BindView(R.id.rlTab3)
    public RelativeLayout rlTab3;
    @BindView(R.id.rlTab4)
    public RelativeLayout rlTab4;
    @BindView(R.id.tvTab0)
    public MediumBoldTextView tvTab0;
    @BindView(R.id.tvTab1)
    public MediumBoldTextView tvTab1;
    @BindView(R.id.tvTab2)
    public MediumBoldTextView tvTab2;
    @BindView(R.id.tvTab3)
    public MediumBoldTextView tvTab3;
    @BindView(R.id.tvTab4)
    public MediumBoldTextView tvTab4;
    @BindView(R.id.nsViewPager)
    public NoScrollViewPager nsViewPager;
    /**
     * Container for merchant mode; showMerchantMode and showHomeMode toggle it against layoutHome
     * so only one mode is visible.
     */
    @BindView(R.id.layoutMerchant)
    public ConstraintLayout layoutMerchant;
    //map
    @BindView(R.id.layoutBottom)
    public LinearLayout layoutBottom;
    /**
     * Empty host for the MapView, which initBaiduMap creates in code and adds here the first time
     * merchant mode is shown.
     */
    @BindView(R.id.mapParent)
    public FrameLayout mapParent;
    @BindView(R.id.layoutMapTop)
    public RelativeLayout layoutMapTop;
    @BindView(R.id.tvCity)
    public TextView tvCity;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;

    public TabPagerAdapter pagerAdapter;
    /**
     * Pages handed to pagerAdapter; showHomeMode builds a new list each time, and showMerchantMode
     * empties it so no home pages stay attached.
     */
    public ArrayList<Fragment> fragments;
    public HomeMallFragment mallFragment;
    public HomeMarketFragment marketFragment;
    public HomeMineFragment mineFragment;
    public HomeMarketFragment2 tab2Fragment;
    /**
     * Made fresh on every showHomeMode call, while the mall, market and mine fragments are kept
     * and reused once created.
     */
    public HomeMerchantFragment merchantFragment;
    /**
     * Non-null once the version check has started, so initSdksAndUpdate runs that check at most
     * once per activity instance.
     */
    public UpdateChecker updateDialog;
    public boolean waitingLogin;//reset after 3s
    //baidumap
    public MapView mapView;
    public BaiduMap baiduMap;
    public LocationClient locationClient;
    public LocationListener locationListener = new LocationListener();
    /**
     * Radius of the last fix, copied from BDLocation.getRadius.
     */
    public float accuracy;
    public int direction = 0;
    /**
     * Latitude and longitude stay 0 until a fix or a reverse-geocode result arrives, so ivSeeAll
     * sends "0.0" for both if tapped before that.
     */
    public double latitude = 0;
    public double longitude = 0;

    public GeoCoder geoCoder;
    public PoiSearch poiSearch;
    /**
     * Last fix as map data; null until the first location callback, which is how the locate button
     * and reverseGeocode tell whether a fix exists.
     */
    public MyLocationData myLocationData;
    /**
     * While true, the next fix also centers the map; the listener clears it, and the locate button
     * sets it again before relocating.
     */
    public boolean firstLocate = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //App进入事件
        UserActionUtils.actIn("open");
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        getRootView().setFitsSystemWindows(false);
        // Keeps every page alive when the user switches tabs, so the fragments are not destroyed
        // and rebuilt.
        nsViewPager.setOffscreenPageLimit(5);
        // Must run before any page change so that tab switches animate with the replacement
        // scroller.
        setFixedPagerScroller();
        // Swipes and programmatic page changes both end in selectTab, so the tab highlight and
        // status bar colour follow the pager.
        nsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                MainActivity.this.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The root view no longer fits system windows and the status bar is translucent, so the
        // map header is pushed below the notch or status area by its height plus 10dp.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutMapTop.getLayoutParams();
        layoutParams.topMargin = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(10f);
        layoutMapTop.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        // Until the protocol flag is stored as true, SDK start-up waits for the user to accept;
        // otherwise it runs at once.
        if (!SPUtils.getInstance().getBoolean("key_apply_proctocol", false)) {
            ProtocolDialog protocolDialog = new ProtocolDialog(mContext, new ProtocolDialog.SureListener() {
                @Override
                public void onSuer() {
                    // Acceptance runs the permission request, SDK init, sharing platform setup,
                    // then the update check and the new-user dialog, in that order.
                    requestPhonePermissions();
                    JPushInterface.setDebugMode(true);
                    JPushInterface.init(BaseApplication.getAppContext());
                    JVerificationInterface.setDebugMode(true);
                    JVerificationInterface.init(BaseApplication.getAppContext());
                    //umeng SDK
                    UMConfigure.init(BaseApplication.getAppContext(), null, null, UMConfigure.DEVICE_TYPE_PHONE, "");
                    UMConfigure.setLogEnabled(true);
                    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                    Log.e("UMENG", "初始化进入开始");
                    String providerValue = "com.dc.jiuchengjiu.fileProvider";
                    //微信
                    PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
                    PlatformConfig.setWXFileProvider(providerValue);
                    Tencent.isSupportShareToQQ(BaseApplication.getAppContext());
                    Tencent.isSupportPushToQZone(BaseApplication.getAppContext());
                    //QQ
                    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                    PlatformConfig.setQQFileProvider(providerValue);
                    // The accepted path and the already-accepted path both end in
                    // initSdksAndUpdate, but only this path also shows the new-user dialog.
                    initSdksAndUpdate();
                    showAppDialog();
                }
            });
            protocolDialog.setCancelListener(new ProtocolDialog.CancelListener() {
                @Override
                public void onCancel() {
                    // Declining hands control to ActivityStack.restartApp with the flag true, so
                    // the app does not continue on this screen.
                    ActivityStack.getInstance().restartApp(mContext, true);
                }
            });
            protocolDialog.showProtocolText();
        } else {
            initSdksAndUpdate();
        }
        // Runs straight away, not after the dialog, because the protocol dialog does not block;
        // the mode is picked while it is still shown.
        if (UserSession.isMerchant()) {
            showMerchantMode();
        } else {
            showHomeMode();
        }
    }
    /**
     * Starts the one-tap login pre-fetch, schedules the push registration upload, and starts the
     * version check; any exception is printed so start-up goes on.
     */
    private void initSdksAndUpdate() {
        try {
            Log.d("APP_CHANNEL", AppConstants.DEVICE_BRAND);
            Log.d("APP_CHANNEL_UM", UMConfigure.sChannel);
            // The 5000 is the pre-login timeout in milliseconds; the result is only logged.
            JVerificationInterface.preLogin(this, 5000, (code, content) -> {
                Log.d("MainActivity", "[" + code + "]message=" + content);
            });
            //delay 5s get push id
            layoutHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String registrationID = JPushInterface.getRegistrationID(mContext);
                    AppLog.dTag("JPush_registrationID: ", registrationID);
                    // The registration ID can still be empty after five seconds, and in that case
                    // nothing is sent to the server.
                    if (!TextUtils.isEmpty(registrationID)) {
                        uploadRegistrationId(registrationID);
                    }
                }
            }, 5000);
            // onNewIntent calls initData again, and this guard keeps the update check from
            // repeating while the pre-login and push upload steps do run again.
            if (updateDialog == null) {
                updateDialog = new UpdateChecker(this, false, getStr(R.string.text_please_updata_version));
                updateDialog.checkVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //map
    private void initBaiduMap() {
        // The SDK is set to BD09LL coordinates, matching the "bd09ll" type that startLocation asks
        // the location client for, so fixes and markers line up on the map.
        SDKInitializer.initialize(BaseApplication.getAppContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // The MapView is created and attached only once; later merchant-mode entries reuse it.
        if (mapView == null) {
            mapView = new MapView(this);
            mapParent.addView(mapView);
        }
    }

    public boolean mapInitialized = false;

    /**
     * Refreshes the user profile, hides the home pager and prepares the map before it asks for
     * location permission; a fix arrives only after permission is granted.
     */
    private void showMerchantMode() {
        fetchUserInfo();
        // Dropping the home pages matters when the app switches from home mode to merchant mode
        // through an account-type event.
        if (fragments != null && pagerAdapter != null) {
            fragments.clear();
            pagerAdapter.notifyDataSetChanged();
        }
        layoutHome.setVisibility(View.GONE);
        layoutMerchant.setVisibility(View.VISIBLE);
        initBaiduMap();
        //获取百度地图实例
        baiduMap = mapView.getMap();
        // Removes markers left over from an earlier merchant-mode session before new ones are
        // added.
        baiduMap.clear();
        mapView.showZoomControls(false);
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false,
                BitmapDescriptorFactory.fromResource(R.mipmap.ic_merchant_tip_mine), 0xFFCA00, 0xFFCA00);
        baiduMap.setMyLocationConfiguration(configuration);
        //设置marker点击事件监听
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The marker title holds the store ID that addMarker stored, so the detail screen
                // is opened for that store.
                MainActivity.this.startActivity(PoiDetailActivity.newIntent(MainActivity.this.mContext, marker.getTitle()));
                return true;
            }
        });
        //不显示默认指南针
        baiduMap.getUiSettings().setCompassEnabled(false);
        //请求权限
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Location starts only when both coarse and fine location are granted; partial
                // grants leave the map without a fix.
                if (all) {
                    MainActivity.this.startLocation();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial opens the system permission settings for this app, because
                // the dialog cannot be shown again.
                if (never) {
                    MainActivity.this.showToast("被永久拒绝授权，请手动授予定位权限");
                    XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                } else {
                    MainActivity.this.showToast("获取权限失败");
                }
            }
        });
        mapInitialized = true;
    }

    /**
     * Takes the "data" object from the response and merges it into UserSession when the status
     * counts as success; errors and parse failures are ignored.
     */
    private void fetchUserInfo() {
        ApiRequests.getAgreement(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject object = new JSONObject(jsonData);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        UserEntity user = GsonUtils.jsonToBean(object.optString("data"), UserEntity.class);
                        UserSession.mergeUserInfo(user);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * Can be called again, from the locate button, so any earlier client is unregistered and
     * stopped first; otherwise the same listener would get fixes from two clients.
     */
    public void startLocation() {
        baiduMap.setMyLocationEnabled(true);
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks the location client for a single fix rather than periodic updates,
        // so each startLocation call gives about one onReceiveLocation.
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Rebuilds the adapter over four pages in order merchant, mall, market, mine, so tab buttons 0
     * to 3 map to those positions.
     */
    private void showHomeMode() {
        layoutHome.setVisibility(View.VISIBLE);
        layoutMerchant.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        merchantFragment = new HomeMerchantFragment();
        fragments.add(merchantFragment);
        if (mallFragment == null) {
            mallFragment = new HomeMallFragment();
        }
        fragments.add(mallFragment);
        if (tab2Fragment == null) {
            tab2Fragment = new HomeMarketFragment2();
        }
        fragments.add(tab2Fragment);
        if (mineFragment == null) {
            mineFragment = new HomeMineFragment();
        }
        fragments.add(mineFragment);
        // A new adapter is made on each call because the fragment list was replaced or emptied by
        // merchant mode.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        nsViewPager.setAdapter(pagerAdapter);
        nsViewPager.setCurrentItem(0);
        // Called directly because setCurrentItem(0) on a freshly set adapter may not fire
        // onPageSelected, and the tab highlight and status bar must still be set.
        selectTab(0);
        //已登录时加载市场问卷
        if (UserSession.ensureLoggedInQuiet(true)) {
            // A successful response opens the survey screen at once with the parsed questions,
            // each time home mode is entered while logged in.
            loadMarketSurveys();
        }
    }

    private void showAppDialog() {
        NewUserDialog dialog = new NewUserDialog(mContext);
        dialog.show();
    }

    /**
     * 给服务器推送RegistrationID
     */
    private void uploadRegistrationId(String registrationId) {
        // Failures are only printed; there is no retry, but onNewIntent runs initData again, which
        // schedules another upload.
        ApiRequests.bindPushRegistration(registrationId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    //fix viewpage slipping effect
    private void setFixedPagerScroller() {
        // Replaces ViewPager's private scroller through reflection with FixedSpeedScroller; if the
        // field cannot be found or set, the error is printed and the default scroller stays.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(nsViewPager.getContext());
            mScroller.set(nsViewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both modes: the rlTab ids switch home pages, while ivOrder, ivMsg, ivLocation,
     * ivSeeAll and ivMine belong to the merchant map screen.
     */
    @OnClick({R.id.rlTab0, R.id.rlTab1, R.id.rlTab2, R.id.rlTab3, R.id.rlTab4,
            R.id.ivOrder, R.id.ivMsg, R.id.ivLocation,
            R.id.ivSeeAll, R.id.ivMine, R.id.iv1499})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlTab0:
                nsViewPager.setCurrentItem(0);
                break;
            case R.id.rlTab1:
                nsViewPager.setCurrentItem(1);
                break;
            case R.id.rlTab2:
                nsViewPager.setCurrentItem(2);
                break;
            case R.id.rlTab3:
                // Tab 3 is login-gated: without a login the login screen is shown and waitingLogin
                // is set, so a later login-status event can switch tabs for the user.
                if (UserSession.ensureLoggedInQuiet(true)) {
                    nsViewPager.setCurrentItem(3);
                } else {
                    LoginVerifyUtils.showLogin();
                    waitingLogin = true;
                }
                break;
            case R.id.rlTab4:
                nsViewPager.setCurrentItem(4);
                break;
            case R.id.iv1499:
                startActivity(new Intent(mContext, ActivityNew1499.class));
                break;
            case R.id.ivOrder:
                //start order list
                startActivity(MerchantOrderActivity.getStartIntent(mContext, 0));
                break;
            case R.id.ivMsg:
                //start message list
                ActivityJumpUtils.toMessageActivity(mContext);
                break;
            case R.id.ivLocation:
                // With a fix, the map animates to it at zoom 18; without one, a new request is
                // started and firstLocate makes that fix center the map.
                if (myLocationData != null) {
                    LatLng ll = new LatLng(myLocationData.latitude, myLocationData.longitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    //重新定位
                    firstLocate = true;
                    startLocation();
                }
                break;
            case R.id.ivSeeAll:
                // Sends the city, latitude and longitude last stored by the location listener or
                // loadNearbyWines; before any fix the city is null and both coordinates are "0.0".
                startActivity(RecycleZoneActivity.newIntent(mContext, city, String.valueOf(latitude), String.valueOf(longitude)));
                break;
            case R.id.ivMine:
                MerchantUserDialog dialog1 = new MerchantUserDialog(mContext);
                dialog1.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * Highlights only the matching tab text and moves the pager only when it is elsewhere, which
     * keeps the call from looping through onPageSelected.
     */
    private void selectTab(int position) {
        tvTab0.setSelected(position == 0);
        tvTab1.setSelected(position == 1);
        tvTab2.setSelected(position == 2);
        tvTab3.setSelected(position == 3);
        tvTab4.setSelected(position == 4);
        if (nsViewPager.getCurrentItem() != position) {
            nsViewPager.setCurrentItem(position);
        }
        // Pages 0, 2 and 3 get light status-bar text and every other position gets dark text; for
        // example, position 1 gives dark.
        if (position == 0 || position == 2 || position == 3) {
            setStatusBarTextColor(STATUS_TEXT_LIGHT);
        } else {
            setStatusBarTextColor(STATUS_TEXT_DARK);
        }
    }

    // 申请电话状态与存储权限
    private void requestPhonePermissions() {
        // Runtime permissions exist only from API 23; below that they are granted at install.
        // Request code 1111 is not checked again in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, 1111);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it never reaches the default handling that would finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean exitPending = false;

    /**
     * Two back presses within two seconds leave the screen; the first only shows the exit hint and
     * arms exitPending.
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            showToast(getResources().getString(R.string.text_exit_application));
            // The reset runs on the Timer's own thread after 2000 ms, and a new Timer is made for
            // each first press.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            ActivityStack.getInstance().restartApp(mContext, true);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        // Null events are ignored; every other code not matched below is also ignored after the
        // base class handles it.
        if (null != event) {
            switch (event.getCode()) {
                // Account-type changes rebuild the screen in whichever mode the session now
                // reports, the same choice initData makes.
                case EventMsg.CHANGE_ACCOUNT_TYPE:
                    if (UserSession.isMerchant()) {
                        showMerchantMode();
                    } else {
                        showHomeMode();
                    }
                    break;
                case EventMsg.CODE_REFRESH_LOGIN_STATUS:
                    // Acts only if this screen sent the user to log in and waitingLogin is still
                    // set, which onResume clears after three seconds; the 200 ms delay gives the
                    // pager time to settle.
                    if (UserSession.ensureLoggedInQuiet(true) && waitingLogin) {
                        tvTab0.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectTab(4);
                            }
                        }, 200);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void receiveStickyEvent(EventMsg event) {
        super.receiveStickyEvent(event);
        if (null != event) {
            // 跳转至新闻详情
            if (EventMsg.CODE_H5_TO_NEWS == event.getCode()) {
                // The event data is expected to be a String news ID; any other type makes this
                // cast throw.
                String newsId = (String) event.getData();
                ActivityJumpUtils.toNewsDetail(mContext, newsId);
            } else if (EventMsg.CODE_MAIN_TO_MALL == event.getCode()) {
                // Page jumps are skipped while no adapter is set, as in merchant mode before home
                // mode has ever been built.
                if (nsViewPager != null && nsViewPager.getAdapter() != null) {
                    nsViewPager.setCurrentItem(1);
                }
            } else if (EventMsg.CODE_MAIN_TO_SEAL == event.getCode()) {
                if (nsViewPager != null && nsViewPager.getAdapter() != null) {
                    nsViewPager.setCurrentItem(2);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new launch intent runs the whole initData path again, including the protocol check,
        // SDK start-up and mode selection.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must be told about lifecycle changes so it can resume and pause its
        // rendering along with the activity.
        if (mapView != null) {
            mapView.onResume();
        }
        // Badge counts are only used by home mode, so merchants skip the two count requests.
        if (!UserSession.isMerchant()) {
            loadCounts();
        }
        // Gives the login-status event a three-second window after the return from the login
        // screen, after which a later login no longer switches tabs.
        if (waitingLogin) {
            tvTab0.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitingLogin = false;
                }
            }, 3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 结束
        UserActionUtils.actOut("close");
        // Only the most recent PoiSearch and the current location client are released, since each
        // search call replaces the field.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // Nulling mapView also makes any late location callback return early in LocationListener.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (merchantFragment != null) {
            merchantFragment = null;
        }
    }

    private void loadCounts() {
        // 未登录则不查询
        if (!UserSession.ensureLoggedInQuiet(true)) {
            return;
        }
        // A quiet login check comes first, so this request and the next one are only made for
        // logged-in users.
        ApiRequests.getWithdrawTypes("1", new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    int status = obj.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        JSONObject data = obj.optJSONObject("data");
                        if (null != data) {
                            // The message count is read from the "data" object; optInt gives 0
                            // when the key is missing, which clears the dot.
                            int count = data.optInt("count");
                            EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_REFRESH_MSG_DOT, count));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
        ApiRequests.getWineSpec("", new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    int status = obj.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // Here the count is read from the top level of the response, not from
                        // "data" as in the request above.
                        int count = obj.optInt("count");
                        EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_REFRESH_CART_DOT, count));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    private void loadMarketSurveys() {
        ApiRequests.getCategoryMenu(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // The "data" array is parsed into questions and handed to the survey
                        // screen in one step; a parse failure only prints the exception.
                        List<MarketQuestion> questions = GsonUtils.jsonToArrayList(object.optString("data"), MarketQuestion.class);
                        MainActivity.this.startActivity(MarketFavSurveysActivity.newIntent(MainActivity.this.mContext, questions));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    public String city;

    private void reverseGeocode() {
        // Does nothing until a fix exists. A new GeoCoder is made per call and is destroyed once
        // its reverse result arrives.
        if (myLocationData != null) {
            //baidu map
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
            //从坐标点获取城市及区县等信息
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(myLocationData.latitude, myLocationData.longitude)).newVersion(1).radius(500));
        }
    }

    /**
     * Searches within 5000 metres for the keyword 学校 on page 0; each call makes a new PoiSearch
     * and stores it in the field, replacing the previous one.
     */
    private void searchNearbyPois(double latitude, double longitude) {
        //baidu map
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        poiSearch.searchNearby(new PoiNearbySearchOption().location(new LatLng(latitude, longitude))
                .radius(5000).keyword("学校").scope(2).pageNum(0));

    }


    /**
     * Receives reverse-geocode results started by reverseGeocode and continues the chain into the
     * nearby-store request.
     */
    public OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        //baidu map
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // When there is no result or the result has an error, the labels and markers stay
            // unchanged, but the coder is still destroyed below.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                //没有检测到结果
            } else {
                String sematicDescription = reverseGeoCodeResult.getAddress();
                // The first POI region name, if any, replaces the full address as the text shown
                // under the city.
                if (reverseGeoCodeResult.getPoiRegionsInfoList() != null && reverseGeoCodeResult.getPoiRegionsInfoList().size() > 0) {
                    sematicDescription = reverseGeoCodeResult.getPoiRegionsInfoList().get(0).regionName;
                }
                // The city label uses the city, while loadNearbyWines gets the province, which is
                // then stored in the city field used by ivSeeAll.
                String cityName = reverseGeoCodeResult.getAddressDetail().city;
                tvCity.setText(cityName);
                tvAddress.setText(sematicDescription);
                loadNearbyWines(reverseGeoCodeResult.getAddressDetail().province, reverseGeoCodeResult.getLocation().latitude, reverseGeoCodeResult.getLocation().longitude);
            }
            // Destroys whatever GeoCoder the field holds now, which is the latest one created by
            // reverseGeocode.
            geoCoder.destroy();
        }
    };

    /**
     * Receives the nearby POI search results; the handlers only log them and read the lists, and
     * nothing is added to the map from them.
     */
    public OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            //baidu map
            Log.d("main_map", "onGetPoiResult");
            List<PoiInfo> pois = poiResult.getAllPoi();
            if (pois != null && pois.size() > 0) {
                for (PoiInfo poiInfo : pois) {
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            //baidu map
            Log.d("main_map", "onGetPoiDetailResult");
            List<PoiDetailInfo> list = poiDetailSearchResult.getPoiDetailInfoList();
            if (list != null) {
                list.size();
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            //baidu map
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            //baidu map
        }
    };

    /**
     * Each store gets a yellow, slightly transparent marker whose title carries the store ID that
     * the marker click listener reads back.
     */
    private void addMarker(String id, double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_merchant_tip_yellow);
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).draggable(true).title(id).alpha(0.8f);
        baiduMap.addOverlay(option);
    }

    /**
     * Stores the province and coordinates for the see-all button, then asks for the first 20
     * nearby stores and places a marker for each.
     */
    private void loadNearbyWines(String city, double latitude, double longitude) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        String lat = String.valueOf(latitude);
        String lon = String.valueOf(longitude);
        // The 1 and 20 are passed as the page number and the page size, so at most one page of
        // stores is marked per geocode result.
        ApiRequests.getNearbyStores(city, lat, lon, 1, 20, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject object = new JSONObject(jsonData);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<WinePoi> goodsList = GsonUtils.jsonToArrayList(object.optString("data"), WinePoi.class);
                        for (WinePoi sellOrder : goodsList) {
                            // Stores without both coordinates are skipped; a coordinate that
                            // cannot be parsed throws and ends the loop, so later stores get no
                            // marker.
                            if (!TextUtils.isEmpty(sellOrder.getLat()) && !TextUtils.isEmpty(sellOrder.getLng())) {
                                addMarker(sellOrder.getId(), Double.parseDouble(sellOrder.getLat()), Double.parseDouble(sellOrder.getLng()));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // Request failures are shown to the user as a toast with the API message, unlike
                // the other requests here, which only print.
                apiException.printStackTrace();
                showToast(apiException.message);
            }
        });
    }

    //baidu map
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Returns early after onDestroy has nulled mapView, so no map calls are made on a
            // destroyed map.
            if (bdLocation == null || mapView == null) {
                return;
            }
            // The province from the fix is stored in the city field until the reverse-geocode
            // result overwrites it with the province again.
            city = bdLocation.getAddress().province;
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            accuracy = bdLocation.getRadius();//获取精确度信息

            // 此处设置开发者获取到的方向信息，顺时针0-360
            myLocationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(direction)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            // Moves the my-location icon set up in showMerchantMode to the new fix.
            baiduMap.setMyLocationData(myLocationData);

            //设置指南针的可用性 设置指南针位置
            baiduMap.setCompassEnable(true);
            // The compass is turned on once a fix exists, placed 30dp from the left and 80dp from
            // the top.
            baiduMap.setCompassPosition(new Point(SizeUtils.dp2px(30f), SizeUtils.dp2px(80f)));
            UiSettings uiSettings = baiduMap.getUiSettings();
            uiSettings.setCompassEnabled(true);
            // Only the first fix after startLocation, or after the locate button resets the flag,
            // centers the map at zoom 18; later fixes leave the view where the user left it.
            if (firstLocate) {
                firstLocate = false;

                LatLng ll = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            //reverse geoCode
            reverseGeocode();
            // Every fix also starts a reverse geocode, which leads to new store markers, and a
            // nearby POI search.
            searchNearbyPois(latitude, longitude);
        }
    }
    //baiduMap end
}
