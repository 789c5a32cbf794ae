/*
 * Edits the current user's profile: avatar, nickname, gender, birthday and intro, with phone and,
 * for merchants, shop details shown alongside. initData loads the stored UserEntity into the views
 * and into currentUser. Each edit, whether a dialog choice, a picked date, an uploaded avatar URL
 * or a returned intro, is written only into that in-memory object. Nothing is sent until
 * onRightClickHandled copies the nickname and intro in and posts the whole entity; on success it
 * saves the entity locally, sends a login-status refresh event and closes. An avatar change passes
 * through a permission request, a PictureSelector crop, onActivityResult and an OssUploader
 * upload, and the returned URL becomes the picture.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.model.DailogItem;
import com.dc.drink.utils.AndroidBug5497Workaround;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.GlideCacheEngine;
import com.dc.drink.utils.GlideEngine;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.common.UserSession;
import data.db.SessionProviderHolder;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.api.OssUploader;
import app.about.AboutMeStorageGrantedCallback;
import app.about.AboutMeStoragePermissionCallback;
import app.dialog2.SelectListDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人资料
 *
 */
public class AboutMeActivity extends BaseTitleActivity {
    public final static int REQUEST_CODE_222 = 222;
    public final static int REQUEST_CODE_111 = 111;
    public final static int REQUEST_CODE_333 = 333;
    /**
     * Request code for UserIntroActivity; onActivityResult reads the returned intro under this
     * code.
     */
    public final static int REQUEST_INTRO = 444;
    public ImageView avatarView;
    public EditText nicknameEdit;
    public TextView genderText;
    public TextView birthdayText;
    /**
     * Shows the nickname length as n/20; both the text watcher and initData update it.
     */
    public TextView nicknameCountText;

    public RelativeLayout avatarLayout;
    public RelativeLayout genderLayout;
    public RelativeLayout birthdayLayout;
    public RelativeLayout phoneLayout;
    public TextView phoneText;

    public RelativeLayout introLayout;
    public TextView introText;

    public LinearLayout merchantLayout;
    public RelativeLayout authLayout;
    public TextView authText;
    public RelativeLayout shopNameLayout;
    public TextView shopNameText;
    public RelativeLayout shopAddressLayout;
    public TextView shopAddressText;

    /**
     * Built once in initView. Each item's id is a string resource id, and the listener switches on
     * that id.
     */
    public SelectListDialog avatarDialog;
    public SelectListDialog genderDialog;
    public TimePickerView timePicker;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        applyBlackStyle();

        setTitle(getStr(R.string.text_about_me));
        setRightTextWithStyle("提交审核", 15, ColorUtils.getColor(R.color.white));

        avatarView = findViewById(R.id.ivAvatar);
        nicknameEdit = findViewById(R.id.tvNickname);
        genderText = findViewById(R.id.tvGender);
        birthdayText = findViewById(R.id.tvBirthday);
        nicknameCountText = findViewById(R.id.tvNicknameNum);

        avatarLayout = findViewById(R.id.llAvatar);
        genderLayout = findViewById(R.id.llGender);
        birthdayLayout = findViewById(R.id.llBirthday);
        phoneLayout = findViewById(R.id.llPhone);
        phoneText = findViewById(R.id.tvPhone);
        introLayout = findViewById(R.id.llJJ);
        introText = findViewById(R.id.tvJJ);

        merchantLayout = findViewById(R.id.ll_merchant);
        authLayout = findViewById(R.id.ll_smrz);
        authText = findViewById(R.id.tv_smrz);
        shopNameLayout = findViewById(R.id.ll_dpmc);
        shopNameText = findViewById(R.id.tv_dpmc);
        shopAddressLayout = findViewById(R.id.ll_dpdz);
        shopAddressText = findViewById(R.id.tv_dpdz);

        // Seven rows take this activity as their click listener, but handleClick below has
        // branches only for the avatar, gender, birthday and intro rows.
        avatarLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        shopNameLayout.setOnClickListener(this);
        shopAddressLayout.setOnClickListener(this);

        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 20, so 7 characters read 7/20. The watcher only
                // updates this label and does not trim the input.
                nicknameCountText.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The dialogs and the picker are created up front, so handleClick only has to show them.
        initAvatarAndGenderDialogs();
        initBirthdayPicker();
    }

    private void initAvatarAndGenderDialogs() {
        List<DailogItem> dataList = new ArrayList<>();
        dataList.add(new DailogItem(R.string.text_take_photos, getStr(R.string.text_take_photos), R.color.white));
        dataList.add(new DailogItem(R.string.text_select_from_album, getStr(R.string.text_select_from_album), R.color.white));
        avatarDialog = new SelectListDialog(mContext, dataList);
        // The dialog closes first, then the tapped item's string resource id selects the action.
        avatarDialog.setListener(id -> {
            avatarDialog.dismiss();
            switch (id) {
                case R.string.text_take_photos:
                    // Taking a photo needs both camera and storage permission. What happens after
                    // the request is left to AboutMeStoragePermissionCallback, which receives this
                    // activity.
                    XXPermissions.with(this)
                            .permission(Manifest.permission.CAMERA)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new AboutMeStoragePermissionCallback(this));
                    break;
                case R.string.text_select_from_album:
                    // The album path asks only for storage permission and passes the outcome to
                    // AboutMeStorageGrantedCallback.
                    XXPermissions.with(this)
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new AboutMeStorageGrantedCallback(this));
                    break;
                default:
                    break;
            }
        });

        dataList = new ArrayList<>();
        dataList.add(new DailogItem(R.string.text_gender_men, getStr(R.string.text_gender_men), R.color.white));
        dataList.add(new DailogItem(R.string.text_gender_women, getStr(R.string.text_gender_women), R.color.white));
        genderDialog = new SelectListDialog(mContext, dataList);
        genderDialog.setListener(id -> {
            genderDialog.dismiss();
            switch (id) {
                case R.string.text_gender_men:
                    genderText.setText(getStr(R.string.text_gender_men));
                    // Gender is stored as a code, 0 for men and 1 for women; getDefaultAvatar
                    // reads the same 1 to choose the female placeholder.
                    currentUser.setGender("0");
                    break;
                case R.string.text_gender_women:
                    genderText.setText(getStr(R.string.text_gender_women));
                    currentUser.setGender("1");
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Builds a date picker whose six type flags turn on only year, month and day. When it has a
     * dialog, the picker's container is stretched to full width at the bottom, and the dialog
     * window gets a slide animation, bottom gravity and a 0.3 dim.
     */
    private void initBirthdayPicker() {
        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                Log.i("pvTime", "onTimeSelect");
                // The label and currentUser receive the same yyyy.MM.dd text, so the saved
                // birthday matches what is shown.
                birthdayText.setText(formatDate(date));
                currentUser.setBirthday(formatDate(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true)
                .build();

        /*dialogView处理*/
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            // MATCH_PARENT width with zero side margins makes the picker span the screen, anchored
            // at the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats with the pattern yyyy.MM.dd in the default locale and time zone, so 5 March 1990
     * becomes 1990.03.05. Each call creates a new formatter.
     */
    private String formatDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(date);
    }

    /**
     * Loaded in initData and edited in place by every dialog, picker and upload; this object is
     * what gets posted on submit. The handlers below use it directly, so it must be loaded before
     * they run.
     */
    public UserEntity currentUser;

    @Override
    public void initData() {
        // When no user is stored, every view keeps its layout defaults.
        currentUser = UserSession.getCurrentUser();
        if (currentUser != null) {
            String userName = currentUser.getNickname();
            String sign = currentUser.getSign();
            // intro starts as the stored sign, so an unchanged intro is sent back as it was on
            // submit.
            intro = sign;

            GlideUtils.loadCircleCrop(currentUser.getPic(), avatarView, getDefaultAvatar());
            genderText.setText(UserSession.getGenderText(currentUser.getGender()));
            birthdayText.setText(currentUser.getBirthday());
            phoneText.setText(currentUser.getMobile());
            nicknameEdit.setText(userName);
            // Uses the same format as the watcher; an empty or null name shows 0/20.
            nicknameCountText.setText(TextUtils.isEmpty(userName) ? "0/20" : userName.length() + "/20");
            if (!TextUtils.isEmpty(userName)) {
                // Puts the cursor after the existing name.
                nicknameEdit.setSelection(userName.length());
            }
            if (!TextUtils.isEmpty(sign)) {
                introText.setText(sign);
            }

            // Merchants see the shop name, the address and a fixed verified label. For other users
            // the whole block is removed from the layout with GONE.
            if (UserSession.isMerchant()) {
                merchantLayout.setVisibility(View.VISIBLE);
                shopNameText.setText(currentUser.getShop_name());
                shopAddressText.setText(currentUser.getAddress());
                authText.setText("已认证");
                authText.setTextColor(ColorUtils.getColor(R.color.white));

            } else {
                merchantLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The user's stored intro, replaced when the intro screen returns RESULT_OK with data.
     */
    public String intro;

    @Override
    public void onRightClickHandled(View view) {
        super.onRightClickHandled(view);
        // Nickname and intro are copied into currentUser only here, so whatever text is in the
        // field at submit time is what gets sent.
        String name = nicknameEdit.getText().toString();
        currentUser.setNickname(name);
        currentUser.setSign(intro);

        updateUserInfo();
    }


    /**
     * Posts the whole currentUser, including the gender, birthday and picture changes made
     * earlier. On success it saves the user through the session provider, sends
     * CODE_REFRESH_LOGIN_STATUS on the event bus and finishes. On failure it shows the error
     * message and leaves the screen open for another try.
     */
    private void updateUserInfo() {
        ApiRequests.updateUserInfo(currentUser, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String result) {
                SessionProviderHolder.getSessionProvider().saveUser(currentUser);
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_REFRESH_LOGIN_STATUS));
                showToast("修改完成");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }


    /**
     * super runs first, then the row id decides which dialog, picker or screen opens.
     */
    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.llAvatar:
                if (avatarDialog != null) {
                    avatarDialog.show();
                }
                break;
            case R.id.llGender:
                if (genderDialog != null) {
                    genderDialog.show();
                }
                break;
            case R.id.llBirthday:
                // If the picker was never built, it is built again here and shown only when that
                // succeeds.
                if (timePicker != null) {
                    timePicker.show();
                } else {
                    initBirthdayPicker();
                    if (timePicker != null) {
                        timePicker.show();
                    }
                }
                break;
            case R.id.llJJ:
                // The current intro is passed in; the edited text comes back through
                // onActivityResult under REQUEST_INTRO.
                startActivityForResult(UserIntroActivity.createIntent(mContext, intro), REQUEST_INTRO);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery and camera results are handled the same way. The first item's crop output
            // path becomes a file Uri, kept in cropUri, and that path is uploaded. A null or empty
            // list does nothing.
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result != null && result.size() != 0) {
                    cropUri = Uri.fromFile(new File(result.get(0).getCutPath()));
                    uploadAvatar(cropUri.getPath());
                }
                break;
            case REQUEST_INTRO:
                // The intro changes only on RESULT_OK with an intent present; cancelling keeps the
                // previous text.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        intro = data.getStringExtra("activity_data");
                        introText.setText(intro);
                    }
                }
                break;
            default:
                break;
        }
    }

    public Uri cropUri;

    /**
     * A loading dialog stays up until the upload finishes or fails; files are uploaded under the
     * user_pic/ prefix.
     */
    private void uploadAvatar(String path) {
        showLoadingDialog();
        OssUploader ossUploader = new OssUploader(mContext);
        ossUploader.setListener(new OssUploader.OssListener() {
            @Override
            public void onUploaded(String result) {
                dismissLoadingDialog();
                // The returned string is used as the new picture URL. Loading it and storing it on
                // currentUser are posted to the UI thread 100 ms later, and the server receives it
                // only on submit.
                avatarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtils.loadCircleCrop(result, avatarView, getDefaultAvatar());
                        currentUser.setPic(result);
                    }
                }, 100);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFailure() {
                // On failure the dialog closes, and both the shown avatar and the stored pic stay
                // unchanged.
                dismissLoadingDialog();
            }
        });
        ossUploader.upload(path, "user_pic/");
    }

    /**
     * Gender 1 selects the female placeholder; 0, null or any other value selects the male one.
     */
    private int getDefaultAvatar() {
        return "1".equals(currentUser.getGender()) ? R.mipmap.ic_mine_head_woman : R.mipmap.ic_mine_head_man;
    }

    /**
     * 从相册选择并裁剪
     */
    public void pickFromGallery() {
        // Picks a single image from the gallery and crops it under a circular dim layer, without
        // grid or frame and without compression. The result arrives as CHOOSE_REQUEST, whose crop
        // path onActivityResult reads.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .isAndroidQTransform(false)
                .isCompress(false)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())// 缓存
                .isOpenStyleCheckNumMode(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    // 拍摄照片并裁剪
    public void takePhoto() {
        // Captures a photo and crops it to a 1:1 ratio. The result arrives as REQUEST_CAMERA and
        // follows the same upload path as a gallery pick.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .enableCrop(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .withAspectRatio(1, 1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

}
