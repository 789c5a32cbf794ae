/*
 * Screen for publishing one video with a title of up to 30 characters, a body of up to 1000
 * characters, and an optional place. It reads a local video path from its intent and shows a frame
 * of that video. Send uploads the file with FileBatchUploader and, once the upload reports
 * success, posts the returned paths and the text through ApiRequests.postCommunityVideo. The place
 * comes from a location fix, requested after the location permissions are granted, and passed to
 * LocationChoseActivity. That activity's result sets poi and locationName through
 * onActivityResult. A partial upload failure shows a dialog that retries on the same uploadTask.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.Poi;
import com.dc.drink.utils.AppLog;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.video.SampleCoverVideo;
import com.dc.jiuchengjiu.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.sunhapper.x.spedit.view.SpXEditText;

import com.blankj.utilcode.util.SizeUtils;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.api.FileBatchUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishVideoActivity extends BaseActivity {

    /**
     * Extra key under which newIntent stores the single video path that initData reads back.
     */
    public static final String VIDEO_LIST_KEY = "video_list";
    /**
     * Request code that sends the place picker's result to the poi branch of onActivityResult.
     */
    public static final int REQUEST_CODE_LOCATION = 111;

    @BindView(R.id.iv_left_img)
    public ImageView ivLeftImg;
    @BindView(R.id.rl_left1)
    public RelativeLayout rlLeft;
    @BindView(R.id.tvSend)
    public TextView tvSend;
    @BindView(R.id.rl_right)
    public LinearLayout rlRight;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;

    @BindView(R.id.layoutTitle)
    public LinearLayout layoutTitle;
    @BindView(R.id.etTitle)
    public SpXEditText etTitle;
    @BindView(R.id.etInfo)
    public SpXEditText etInfo;
    @BindView(R.id.layoutEdit)
    public LinearLayout layoutEdit;
    @BindView(R.id.ly_delete)
    public RelativeLayout ly_delete;
    @BindView(R.id.tvDelete)
    public TextView tvDelete;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvMax)
    public TextView tvMax;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.playerVideo)
    public SampleCoverVideo playerVideo;
    @BindView(R.id.ivVideo)
    public ImageView ivVideo;
    @BindView(R.id.tvCountTitle)
    public TextView tvCountTitle;
    @BindView(R.id.tvMaxTitle)
    public TextView tvMaxTitle;
    /**
     * Local path of the video to send. It is set from the intent in initData, and onActivityResult
     * replaces it when picture selector results arrive.
     */
    public String videoPath;
    /**
     * Place chosen in the picker. It stays null until a result arrives, and a place whose name
     * equals text_no_location is treated as no place.
     */
    public Poi poi;
    /**
     * Created only when no fix is cached yet, and stopped both before it is replaced and in
     * onDestroy.
     */
    public LocationClient locationClient = null;
    /**
     * First fix received. Once it is set, later taps open the picker directly without starting the
     * client again.
     */
    public BDLocation location;
    /**
     * Passed to the picker as the current selection. updateLocationText keeps it matched to poi.
     */
    public String locationName = "";
    /**
     * Kept in a field so the retry dialog can call retryFailed on the same uploader instance.
     */
    public FileBatchUploader uploadTask;
    /**
     * Created on the first failure and reused for every later failure.
     */
    public AppDialog retryDialog;
    public OrientationUtils orientationUtils;

    /**
     * Builds the launch intent. initData reads the path back, so launching without this extra
     * leaves videoPath null.
     */
    public static Intent newIntent(Context context,String video){
        Intent intent =new Intent(context, PublishVideoActivity.class);
        intent.putExtra(VIDEO_LIST_KEY,video);
        return intent;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return  getResources().getColor(R.color.transparent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        // With fitsSystemWindows off, content lies under the status bar, so the title layout gets
        // a top margin of the header height plus 15dp to stay below it.
        getRootView().setFitsSystemWindows(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layoutTitle.getLayoutParams();
        layoutParams.topMargin = ScreenBangUtil.getPhoneHeaderHeight(mContext)+SizeUtils.dp2px(15.0F);
        layoutTitle.setLayoutParams(layoutParams);
        rlLeft.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        // Stops the parent from taking the touch, so a drag inside the field scrolls its text and
        // not the container. Returning false still lets the edit text handle the event.
        etTitle.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        etInfo.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        // The filter caps the body at 1000 characters, and tvMax shows the same number, so the two
        // values must be changed together.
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
                // Shows the current length after every change, including pasted text that the
                // filter has already cut to the limit.
                tvCount.setText(String.valueOf(s.length()));
            }
        });
        // The title is capped at 30 characters, the same number shown in tvMaxTitle.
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
         videoPath = getIntent().getStringExtra(VIDEO_LIST_KEY);
        // Loads a frame of the video into ivVideo and uses the rounded drawable while it loads.
        GlideUtils.loadVideoScreenshot(videoPath,ivVideo,R.drawable.shape_btn_bg_33_5dp);
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.ivVideo:
                // Opens the current videoPath in the picture library's external video player for
                // preview.
                PictureSelector.create(this).externalPictureVideo(videoPath);
                break;
            case R.id.rl_left1:
                finish();
                break;
            case R.id.tvLocation:
                requestLocationPermission();
                break;
            case R.id.tvSend: {
                String title = etTitle.getText().toString();
                String content = etInfo.getText().toString();
                // A missing poi, or one named text_no_location, is sent as an empty address.
                String address = poi != null && !getStr(R.string.text_no_location).equals(poi.getName()) ? poi.getName() : "";
                List<File> photos = new ArrayList<>();
                // The upload list holds only the video file.
                photos.add(new File(videoPath));
                // Only the title is required. An empty body is still sent.
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入标题");
                    return;
                }
                // Starts the upload only when ensureLoggedIn returns true. Otherwise the tap does
                // nothing here.
                if (UserSession.ensureLoggedIn()) {
                    // Uploads under the community_video/ prefix. On success the paths arrive as
                    // one string and go straight to publishVideo, and the loading dialog stays
                    // open until the post finishes.
                    uploadTask = new FileBatchUploader("community_video/", photos, new FileBatchUploader.FileUploadListener() {
                        @Override
                        public void onAllUploaded(String filePaths) {
                            publishVideo(title, content, filePaths, address);
                            AppLog.e("123", filePaths);
                        }

                        @Override
                        public void onPartialFailure() {
                            dismissLoadingDialog();
                            // postDelayed runs the dialog code on the main thread 10 ms later,
                            // after the loading dialog has been dismissed above.
                            tvDelete.postDelayed((new Runnable() {
                                @Override
                                public void run() {
                                    if (retryDialog == null) {
                                        retryDialog = new AppDialog(mContext, "重新上传", "上传失败,是否重试", new AppDialog.OnSureListener() {
                                            @Override
                                            public void onSuer() {

                                                // Retries on the stored uploadTask, so the listener
                                                // given to that uploader is the one that handles the
                                                // retry's outcome.
                                                uploadTask.retryFailed();
                                            }
                                        });
                                    }
                                    retryDialog.showDoubleButtons();
                                }
                            }), 10L);
                        }
                    });
                    // Shows the loading dialog before the upload starts. onPartialFailure or
                    // publishVideo's callbacks dismiss it.
                    showLoadingDialog("上传中,请勿操作", false);
                    uploadTask.uploadAll();
                }
            }
            break;
        }
    }

    /**
     * Posts the title, body, uploaded paths and address. Success closes the dialog, shows a toast
     * and finishes the screen. An error keeps the screen open and shows the exception's message,
     * so Send can be tapped again.
     */
    public void publishVideo(String title, String content, String photos, String address) {
        ApiRequests.postCommunityVideo( title, content, photos, address, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                PublishVideoActivity.this.dismissLoadingDialog();
                showToast("发布成功");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                PublishVideoActivity.this.dismissLoadingDialog();
                showToast(e.message);
            }
        });
    }

    private void requestLocationPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // Opens the picker only when all requested permissions were granted. A
                        // partial grant does nothing.
                        if (all) {
                            PublishVideoActivity.this.openLocationPicker();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        // When the denial is permanent, a toast explains this and the permission
                        // settings screen opens for the denied permissions. Otherwise only a toast
                        // is shown.
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予定位权限");
                            XXPermissions.startPermissionActivity(PublishVideoActivity.this, denied);
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }

    private void openLocationPicker() {
        // A cached fix opens the picker at once, so the location client is started only until the
        // first fix arrives.
        if (location != null) {
            startActivityForResult(LocationChoseActivity.createIntent(mContext, location, locationName), REQUEST_CODE_LOCATION);
        } else {
            // Stops an earlier client before replacing it, so two clients never report at the same
            // time.
            if (locationClient != null) {
                locationClient.stop();
            }
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            // Requests a nearby POI list, an address, and coordinates of type bd09ll in the fix.
            option.setIsNeedLocationPoiList(true);
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    AppLog.e("onReceiveLocation");
                    // Acts only on the first fix. The client keeps running until onDestroy, so
                    // later callbacks are ignored and the picker opens only once.
                    if (PublishVideoActivity.this.location == null) {
                        PublishVideoActivity.this.location = location;
                        PublishVideoActivity.this.startActivityForResult(LocationChoseActivity.createIntent(mContext, PublishVideoActivity.this.location, locationName), REQUEST_CODE_LOCATION);

                    }
                }

                @Override
                public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                    super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
                }

            });
            locationClient.start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Reads the Poi stored under the poi extra. A cancelled picker, missing data, or a
                // null extra keeps the previous choice.
                Poi selectedPoi = (Poi) data.getSerializableExtra("poi");
                if (selectedPoi != null) {
                    poi = selectedPoi;
                    updateLocationText();
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            // Handles picture selector results. An empty or missing list returns without changing
            // anything.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            List<String> urlList = new ArrayList<>();
            for (LocalMedia media : selectList) {
                String imgSrc;//压缩或裁剪过，就选取
                // Takes the crop path when the item is cropped but not compressed, the compress
                // path when it is compressed, and otherwise the real path, or the plain path if
                // the real path is empty.
                if (media.isCut() && !media.isCompressed()) {
                    imgSrc = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    imgSrc = media.getCompressPath();
                } else {
                    if (!TextUtils.isEmpty(media.getRealPath()))
                        imgSrc = media.getRealPath();
                    else
                        imgSrc = media.getPath();
                }
                Uri path = null;
                if (imgSrc.startsWith("content://")) {
                    path = Uri.parse(imgSrc);
                } else {
                    File file = new File(imgSrc);
                    path = Uri.fromFile(new File(imgSrc));
                }
                urlList.add(path.getPath());
                // Each item overwrites videoPath and reloads the player, so with several items the
                // last one becomes the file uploaded on Send.
                videoPath =path.getPath();
                playerVideo.loadCoverImage(videoPath,R.drawable.shape_placeholder);
                playerVideo.setUpLazy(videoPath, true, null, null, "");

            }
        }
    }

    private void updateLocationText() {
        // With no real place, the label shows a prompt, is unselected, and locationName becomes
        // the text_no_location string. A real place shows its name in the selected state.
        if (poi == null || getStr(R.string.text_no_location).equals(poi.getName())) {
            tvLocation.setText("所选位置");
            tvLocation.setSelected(false);
            locationName = getStr(R.string.text_no_location);
        } else {
            tvLocation.setText(poi.getName());
            tvLocation.setSelected(true);
            locationName = poi.getName();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client so that no more fixes are delivered to this activity after it
        // is destroyed.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

}
