/*
 * Screen for writing a question with a title, a body and an optional location, then posting it.
 * initView places the title bar below the header, wires the clicks, limits the title to 30
 * characters and the body to 1000, and keeps live length counters. Tapping the location asks for
 * location permissions; once both are granted, openLocationPicker reuses a cached Baidu fix or
 * takes one fix first, then opens LocationChoseActivity. The chosen Poi comes back through
 * onActivityResult, is stored in poi and is shown by refreshLocationText. Send checks that title
 * and body are non-empty and passes the POI name to publishAsk, which closes the screen on
 * success.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.Poi;
import com.dc.drink.utils.AppLog;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.jiuchengjiu.R;
import com.sunhapper.x.spedit.view.SpXEditText;

import androidx.annotation.Nullable;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PublishAskActivity extends BaseActivity {
    /**
     * Request code for the location picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_LOCATION = 111;

    @BindView(R.id.iv_left_img)
    public ImageView ivLeftImg;
    @BindView(R.id.rl_left1)
    public RelativeLayout rlLeft;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.rl_right)
    public LinearLayout rlRight;
    @BindView(R.id.tvSend)
    public TextView tvSend;

    @BindView(R.id.layoutTitle)
    public LinearLayout layoutTitle;
    @BindView(R.id.layoutEdit)
    public LinearLayout layoutEdit;

    @BindView(R.id.etTitle)
    public SpXEditText etTitle;
    @BindView(R.id.tvCountTitle)
    public TextView tvCountTitle;
    @BindView(R.id.tvMaxTitle)
    public TextView tvMaxTitle;

    @BindView(R.id.etInfo)
    public SpXEditText etInfo;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvMax)
    public TextView tvMax;

    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.ly_delete)
    public RelativeLayout ly_delete;
    @BindView(R.id.tvDelete)
    public TextView tvDelete;

    /**
     * 定位客户端
     */
    public LocationClient locationClient = null;
    /**
     * First location fix, cached; once set, later taps open the picker directly without locating
     * again.
     */
    public BDLocation location;
    /**
     * Text handed to the picker; refreshLocationText sets it to the chosen POI name or to the
     * no-location string.
     */
    public String address = "";
    /**
     * Null until the picker returns a POI.
     */
    public Poi poi;//定位结果

    public static Intent newIntent(Context context) {
        return new Intent(context, PublishAskActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_ask;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        // The status bar is translucent and the root does not fit system windows, so the title bar
        // is pushed below the header by hand: header height plus SizeUtils.dp2px(15f).
        getRootView().setFitsSystemWindows(false);
        RelativeLayout.LayoutParams layoutParam= (RelativeLayout.LayoutParams)layoutTitle.getLayoutParams();
        // Example: a header height of 80 px plus 15 dp on a 3x screen (45 px) gives a top margin
        // of 125 px.
        layoutParam.topMargin= ScreenBangUtil.getPhoneHeaderHeight(mContext)+SizeUtils.dp2px(15f);
        layoutTitle.setLayoutParams(layoutParam);
        rlLeft.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvLocation.setOnClickListener(this);

        // Stops the parent from taking over touch events, so a drag inside the text field scrolls
        // the text rather than the page; returning false leaves normal editing intact.
        etTitle.setOnTouchListener((v, event)-> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        etInfo.setOnTouchListener((v, event)-> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        // The length filter drops input beyond 1000 characters, and the counter shows the length
        // after each change. For example, pasting 1200 characters keeps 1000 and the counter reads
        // 1000.
        etInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        tvMax.setText(String.valueOf(1000));
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCount.setText(String.valueOf(s.length()));
            }
        });
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        tvMaxTitle.setText(String.valueOf(30));
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCountTitle.setText(String.valueOf(s.length()));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.rl_left1:
                finish();
                break;
            case R.id.tvSend:
                String title=etTitle.getText().toString();
                String info=etInfo.getText().toString();
                String poi_name="";
                String location="";
                // poi_name stays empty when no POI is chosen or when the POI is the no-location
                // placeholder, so that placeholder is never posted as a place name.
                if (poi!=null && !getStr(R.string.text_no_location).equals(poi.getName())){
                    poi_name=poi.getName();
                }
                if (poi!=null){
                    if (poi.getLocation()!=null){
                       location=poi.getLocation().getLat()+","+poi.getLocation().getLng();
                    } else if (poi.getPoint() != null){
                        location=poi.getPoint().getX()+","+poi.getPoint().getY();
                    }
                }
                // The title is checked before the body, so only the first missing field is
                // reported. A value made only of spaces has non-zero length and passes.
                if (TextUtils.isEmpty(title)){
                    showToast("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(info)){
                    showToast("请输入问题");
                    return;
                }
                // The third argument is the POI name, which is empty when no place was chosen.
                publishAsk(title,info,poi_name);
                break;
            case R.id.tvLocation:
                requestLocationPermission();
                break;

        }
    }

    /**
     * 发布问题
     */
    public void publishAsk(String title, String content, String location) {
        // Success and failure both dismiss the loading dialog; only success closes the screen, so
        // after an error the typed text remains for another try.
        ApiRequests.publishArticle(title, content, location, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                dismissLoadingDialog();
                showToast("发布成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                dismissLoadingDialog();
                showToast(e.message);
            }
        });
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean isAll) {
                        // The picker opens only when every requested permission is granted; a
                        // partial grant does nothing.
                        if (isAll) {
                            openLocationPicker();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean isNeverAsk) {
                        // A permanent denial opens the system permission page for the denied
                        // permissions; an ordinary denial only shows a toast.
                        if (isNeverAsk) {
                            // 被永久拒绝授权，跳转到权限设置页
                            showToast("被永久拒绝授权，请手动授予定位权限");
                            XXPermissions.startPermissionActivity(PublishAskActivity.this, denied);
                            return;
                        }
                        showToast("获取权限失败");
                    }
                });
    }

    /**
     * 打开POI选择界面
     */
    private void openLocationPicker() {
        // With a cached fix, the picker opens at once and no new location request is made.
        if (location != null) {
            startActivityForResult(LocationChoseActivity.createIntent(mContext, location, address), REQUEST_CODE_PICK_LOCATION);
            return;
        }

        // Any earlier client is stopped before the field is replaced, so two clients never run at
        // once.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(getApplicationContext());
        // The listener stops the client it was registered on, even if the field is replaced later.
        final LocationClient client = locationClient;
        //设置定位条件
        LocationClientOption option = new LocationClientOption();
        // Asks for a nearby-POI list and an address, with coordinates in bd09ll.
        option.setIsNeedLocationPoiList(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);

        locationClient.setLocOption(option);
        //注册监听函数
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                AppLog.e("onReceiveLocation");
                // One-shot request: the listener unregisters itself and stops the client on the
                // first result.
                client.unRegisterLocationListener(this);
                client.stop();

                // Only the first fix is stored and opens the picker; a fix arriving after the
                // field is already set is ignored.
                if (PublishAskActivity.this.location == null) {
                    PublishAskActivity.this.location = location;
                    startActivityForResult(LocationChoseActivity.createIntent(mContext, PublishAskActivity.this.location, address), REQUEST_CODE_PICK_LOCATION);
                }
            }

            @Override
            public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            }
        });

        locationClient.start();
    }

    @Override
    public void onDestroy() {
        // Stops a client that may still be locating when the screen closes.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-null "poi" extra replaces the stored POI; cancelling
        // keeps the previous choice.
        if (requestCode == REQUEST_CODE_PICK_LOCATION && resultCode == RESULT_OK) {
            if (data != null) {
                Poi poi = (Poi) data.getSerializableExtra("poi");
                if (poi != null) {
                    this.poi = poi;
                    refreshLocationText();
                }
            }
        }
    }

    /**
     * 刷新位置文本
     */
    private void refreshLocationText() {
        // A real POI shows its name and selects the view. A missing POI or the no-location
        // placeholder shows generic text, deselects the view and sets address to the no-location
        // string.
        if (this.poi != null && !getStr(R.string.text_no_location).equals(this.poi.getName())) {
            tvLocation.setText(poi.getName());
            tvLocation.setSelected(true);
            address = poi.getName();
        } else {
            tvLocation.setText("所选位置");
            tvLocation.setSelected(false);
            address = getStr(R.string.text_no_location);
        }
    }
    @Override
    public boolean translucentStatusBar() {
        return true;
    }
    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
