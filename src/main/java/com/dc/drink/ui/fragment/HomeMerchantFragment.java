/*
 * Shows a Baidu map of nearby merchants and drives it from the device location. On first
 * visibility initBaiduMap sets up the SDK and map, then asks for both location permissions, and
 * once both are granted startLocation requests a fix. Each fix reaching LocationReceiver updates
 * the shared position fields and the my-location layer, centres the map on the first fix, and
 * starts a reverse geocode and a nearby POI search. The reverse-geocode result fills the city and
 * address labels and calls requestMerchants, which replaces the map overlays with one marker per
 * store. Tapping a marker opens its detail screen using the store id held in the marker title.
 */
package com.dc.drink.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.model.WinePoi;
import com.dc.drink.ui.activity.MerchantOrderActivity;
import com.dc.drink.ui.activity.PoiDetailActivity;
import com.dc.drink.ui.activity.RecycleZoneActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import app.common.UserSession;
import ui.fragment.BaseFragment;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.dialog2.MerchantUserDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.json.JSONObject;

public class HomeMerchantFragment
        extends BaseFragment {

    @BindView(R.id.tvCity)
    public TextView tvCity;

    @BindView(R.id.tvAddress)
    public TextView tvAddress;

    @BindView(R.id.layoutMapTop)
    public RelativeLayout layoutMapTop;

    @BindView(R.id.mapParent)
    public FrameLayout mapParent;

    /**
     * Created lazily in initSdk and added to mapParent instead of being inflated. onDestroy sets
     * it back to null, and LocationReceiver checks for that so fixes arriving after destruction
     * are ignored.
     */
    public MapView mapView;
    public BaiduMap baiduMap;

    public LocationClient locationClient;
    /**
     * One listener instance is reused across LocationClient instances, so startLocation and
     * onDestroy can unregister the same object that was registered.
     */
    public LocationReceiver locationReceiver = new LocationReceiver();
    /**
     * Null until the first fix. While it is null, the location button restarts location instead of
     * panning, and reverseGeocode does nothing.
     */
    public MyLocationData myLocationData;
    public float accuracy;// 定位精度
    public int direction = 0;// 手机当前的方向
    /**
     * Latitude, longitude and province are overwritten by each fix and again by requestMerchants
     * with the geocoded values. Before either runs they hold 0 and null, so "See all" would send
     * "0.0" for both coordinates.
     */
    public double latitude = 0;// 纬度
    public double longitude = 0;// 经度
    /**
     * While true, the next fix animates the map to its position. LocationReceiver clears it, and
     * the location button sets it again before restarting location.
     */
    public boolean firstLocate = true;
    public String province;

    @Override
    public void onFirstVisible() {
        // The map is built on first visibility rather than in initView, so nothing map-related is
        // created until the fragment is first shown.
        initBaiduMap();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // Pushes the top overlay below the phone header. Its top margin is the header height plus
        // 10 dp, e.g. a 72 px header at 3x density gives 72 + 30 = 102 px.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutMapTop.getLayoutParams();
        layoutParams.topMargin = ScreenBangUtil.getPhoneHeaderHeight((Activity) context) + SizeUtils.dp2px(10.0F);
        layoutMapTop.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.ivMine, R.id.ivMsg, R.id.ivOrder, R.id.ivSeeAll, R.id.ivLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMine:
                // Every action except the location button is skipped when ensureLoggedIn returns
                // false.
                if (UserSession.ensureLoggedIn()) {
                    new MerchantUserDialog(context).refresh();
                }
                break;
            case R.id.ivMsg:
                if (UserSession.ensureLoggedIn()) {
                    ActivityJumpUtils.toMessageActivity(context);
                }
                break;
            case R.id.ivOrder:
                if (UserSession.ensureLoggedIn()) {
                    startActivity(MerchantOrderActivity.getStartIntent(context,0));
                }
                break;
            case R.id.ivSeeAll:
                if (UserSession.ensureLoggedIn()) {
                    // Sends the last stored province and coordinates as strings, so the values
                    // come from the most recent fix or geocode.
                    startActivity(RecycleZoneActivity.newIntent(context, province, String.valueOf(latitude),
                            String.valueOf(longitude)));
                }
                break;
            case R.id.ivLocation:
                // With a fix already known, the button animates back to it at zoom 18 without
                // requesting a new fix.
                if (myLocationData != null) {
                    LatLng ll = new LatLng(myLocationData.latitude, myLocationData.longitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    // Without a fix, setting firstLocate makes the restarted request centre the
                    // map when its result arrives.
                    firstLocate = true;
                    startLocation();
                }
                break;
        }
    }

    private void initBaiduMap() {
        // initSdk must run first because it creates mapView, which getMap needs.
        initSdk();
        baiduMap = mapView.getMap();
        baiduMap.clear();
        mapView.showZoomControls(false);
        // In normal mode the map does not follow the user. Direction display is off, the custom
        // icon replaces the default marker, and one colour is used for both the accuracy circle
        // fill and its border.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                false, BitmapDescriptorFactory.fromResource(R.mipmap.ic_merchant_tip_mine), 0xFFCA00, 0xFFCA00);
        baiduMap.setMyLocationConfiguration(configuration);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Each marker's title holds the store id written by addMarker. Returning true
                // consumes the tap.
                String merchantId = marker.getTitle();
                startActivity(PoiDetailActivity.newIntent(context, merchantId));
                return true;
            }
        });
        // The compass stays hidden until the first fix, when LocationReceiver turns it on at a
        // fixed position.
        baiduMap.getUiSettings().setCompassEnabled(false);
        // Location starts only when both permissions are granted. On a permanent denial the user
        // is told to grant it manually, and XXPermissions.startPermissionActivity is called with
        // the denied permissions.
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // If only one of the two permissions is granted, location is not started.
                        if (all) {
                            startLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showToast2("被永久拒绝授权，请手动授予定位权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            showToast2("获取权限失败");
                        }
                    }
                });
        // Set once the permission request is issued, not once it is answered. It means the map is
        // configured, not that location is running.
        mapReady = true;
    }

    private void initSdk() {
        SDKInitializer.initialize(BaseApplication.getAppContext());// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.setCoordType(CoordType.BD09LL);// 设置百度地图坐标系
        // The view is created once, so a repeated call reuses it instead of adding a second map to
        // mapParent.
        if (mapView == null) {
            mapView = new MapView(context);
            mapParent.addView(mapView);
        }
    }

    /**
     * Parses the response as JSON and, when AppUtils.requestSucceed accepts the status, merges the
     * "data" object into the session user. Parse exceptions are only printed, and onError does
     * nothing.
     */
    private void requestUserInfo() {
        ApiRequests.getAgreement(new BaseJsonCallback() {

            @Override
            public void onSuccessful(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        UserEntity userEntity = GsonUtils.jsonToBean(jsonObject.optString("data"),
                                UserEntity.class);
                        UserSession.mergeUserInfo(userEntity);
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

    public void startLocation() {
        // Needs baiduMap, so it must not run before initBaiduMap. Enabling the my-location layer
        // lets setMyLocationData draw each fix.
        baiduMap.setMyLocationEnabled(true);
        // An earlier client is detached and stopped first, so two clients never deliver fixes to
        // the same listener.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix, so each further fix needs another call to
        // startLocation.
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public GeoCoder geoCoder;

    private void reverseGeocode() {
        if (myLocationData != null) {
            // A new GeoCoder is created for each request and destroyed in
            // onGetReverseGeoCodeResult.
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
            // Looks up the address at the current fix within a 500 m radius.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(myLocationData.latitude, myLocationData.longitude))
                    .newVersion(1)
                    .radius(500));
        }
    }

    public OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // On a null or failed result, the labels and markers stay as they were, but the coder
            // is still destroyed below.
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

            } else {
                String address = reverseGeoCodeResult.getAddress();
                // A named region around the point takes precedence over the street address. For
                // example, regions [A, B] make the address label read A.
                if (reverseGeoCodeResult.getPoiRegionsInfoList() != null &&
                        reverseGeoCodeResult.getPoiRegionsInfoList().size() > 0) {
                    address = reverseGeoCodeResult.getPoiRegionsInfoList().get(0).regionName;
                }
                String city = reverseGeoCodeResult.getAddressDetail().city;
                tvCity.setText(city);
                tvAddress.setText(address);
                // requestMerchants stores and sends the geocoded province and location, not the
                // raw fix.
                requestMerchants(reverseGeoCodeResult.getAddressDetail().province,reverseGeoCodeResult.getLocation().latitude,reverseGeoCodeResult.getLocation().longitude);
            }
            // Runs on both branches, so each GeoCoder is released after its callback.
            geoCoder.destroy();
        }
    };

    private void searchNearbyPois(double latitude, double longitude) {
        // A new PoiSearch is created on each fix and stored in poiSearch, which onDestroy
        // destroys.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        // Searches within 5000 m of the given point for the keyword, starting at page 0.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(latitude, longitude))
                .radius(5000)
                .keyword("学校")
                .scope(2)
                .pageNum(0));
    }

    public OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            Log.d("main_map", "onGetPoiResult");
            List<PoiInfo> list = poiResult.getAllPoi();
            if (list != null && list.size() > 0) {
                for (PoiInfo info : list) {

                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetail) {
            Log.d("main_map", "onGetPoiDetailResult");
            List<PoiDetailInfo> list = poiDetail.getPoiDetailInfoList();
            if (list != null) {
                PoiDetailInfo info;
                for (int i = 0; i < list.size(); i++) {
                    info = list.get(i);
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };
    public PoiSearch poiSearch;

    private void addMarker(String id, double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.ic_merchant_tip_yellow);
        // The title carries the store id that onMarkerClick reads back. Markers use the yellow
        // icon at 0.8 alpha.
        OverlayOptions option = new MarkerOptions().position(point).icon(bd).draggable(true).title(id).alpha(0.8f);
        baiduMap.addOverlay(option);
    }

    private void requestMerchants(String province,double latitude,double longitude) {
        // Stored before the request is sent, so "See all" uses these values even if the store
        // request fails.
        this.province=province;
        this.latitude=latitude;
        this.longitude=longitude;
        ApiRequests.getNearbyStores( province,String.valueOf(latitude),String.valueOf(longitude),
                1,20, new BaseJsonCallback() {

            @Override
            public void onSuccessful(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<WinePoi> goodsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"),
                                WinePoi.class);
                        // Runs only after a successful response, so a failed request keeps the
                        // previous markers. It removes all overlays, not just earlier store
                        // markers.
                        baiduMap.clear();
                        for (WinePoi sellOrder : goodsList) {
                            // Stores missing either coordinate are skipped. A non-numeric value
                            // makes parseDouble throw, and the catch below then ends the loop,
                            // keeping only the markers added so far.
                            if (TextUtils.isEmpty(sellOrder.getLat()) ||
                                    TextUtils.isEmpty(sellOrder.getLng())) continue;
                            addMarker(sellOrder.getId(),
                                    Double.parseDouble(sellOrder.getLat()),
                                    Double.parseDouble(sellOrder.getLng()));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // Shows the exception's message text as a toast.
                showToast2(e.message);
            }
        });
    }

    public boolean mapReady;

    @Override
    public boolean isEventBusEnabled() {
        // Subscribes the fragment to the event bus, so handleEvent receives EventMsg broadcasts.
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        super.handleEvent(msg);
        // A login-status change triggers a new location request, which in turn re-runs the geocode
        // and the store lookup.
        if (msg != null && msg.getCode() == EventMsg.CODE_REFRESH_LOGIN_STATUS && !getActivity().isFinishing()) {
            startLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded only once the view exists, since it is created
        // lazily on first visibility.
        if (mapView != null) {
            mapView.onResume();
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
        // Releases the SDK objects in turn. Nulling mapView after its onDestroy makes any later
        // fix skip all map work.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    /**
     * Receives fixes from locationClient and feeds each one into the map and the lookup chain.
     */
    public class LocationReceiver
            implements
            BDLocationListener {

        public void onReceiveLocation(final BDLocation location) {
            if (location != null) {
                if (mapView != null) {
                    province=location.getAddress().province;

                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // The radius reported by the fix, in metres per the builder comment below, is
                    // stored in accuracy and also sets the accuracy circle.
                    accuracy = location.getRadius();
                    myLocationData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())// 设置定位数据的精度信息，单位：米
                            .direction(direction)// 此处设置开发者获取到的方向信息，
                            .latitude(location.getLatitude())// 设置定位站的纬度
                            .longitude(location.getLongitude())// 设置定位站的经度
                            .build();// 构建MyLocationData对象
                    baiduMap.setMyLocationData(myLocationData);

                    // The compass is enabled here, on the first fix, and placed at (30 dp, 80 dp).
                    baiduMap.setCompassEnable(true);
                    baiduMap.setCompassPosition(new Point(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(80.0F)));
                    UiSettings settings = baiduMap.getUiSettings();
                    settings.setCompassEnabled(true);

                    if (firstLocate) {
                        firstLocate = false;
                        LatLng ll = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(18.0f);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }

                    // reverseGeocode reads the myLocationData built just above, so this call must
                    // stay after that assignment.
                    reverseGeocode();
                    // Uses the coordinate fields just updated from this fix.
                    searchNearbyPois(HomeMerchantFragment.this.latitude,HomeMerchantFragment.this.longitude);
                }
            }
        }
    }
}
