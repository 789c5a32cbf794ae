/*
 * Screen where a user applies to open a shop. It collects shop, contact and phone details, an SMS
 * verification code and four photos picked from the gallery or camera. Tapping a photo slot asks
 * for camera and storage permission and opens a single-image picker; onActivityResult then stores
 * the chosen file path into mData at selectedIndex and shows a thumbnail. Submitting validates the
 * fields and every mData path, uploads all photos through PhotoBatchUploader, then posts the form
 * fields plus each photo's server path in one request. The phone number must be copied into the
 * phone field before checkPhone or sendVerifyCode run, because both read the field rather than the
 * EditText.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.UpdataPic;
import com.dc.drink.utils.EvaluateUtils;
import com.dc.drink.utils.GlideCacheEngine;
import com.dc.drink.utils.GlideEngine;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UriUtils;
import app.api.BaseJsonCallback;
import app.api.PhotoBatchUploader;
import app.api.ApiException;
import app.api.ApiRequests;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantCreateActivity extends BaseTitleActivity {

    /**
     * 店铺名称：
     */
    public EditText nameEdit;
    /**
     * 店铺地址：
     */
    public EditText addressEdit;
    /**
     * 联系人姓名：
     */
    public EditText personNameEdit;
    /**
     * 身份证号码：
     */
    public EditText personIdEdit;
    /**
     * 手机号码：
     */
    public EditText phoneEdit;
    /**
     * 验证码：
     */
    public EditText codeEdit;
    /**
     * 获取验证码：
     */
    public TextView getCodeView;

    public LinearLayout idLayout;
    /**
     * 身份证正面：
     */
    public ImageView idFrontImage;
    public ImageView idFrontAddButton;
    /**
     * 身份证反面：
     */
    public ImageView idBackImage;
    public ImageView idBackAddButton;

    public LinearLayout licenseLayout;
    /**
     * 营业执照：
     */
    public ImageView licenseImage;
    public ImageView licenseAddButton;

    /**
     * 店铺门脸照：
     */
    public ImageView dpmmImage;
    public ImageView dpmmAddButton;

    public LinearLayout submitLayout;
    /**
     * Slot of the photo being picked, 0 to 3. It indexes mData, photoImages and photoAddButtons
     * together, so the array order built in initView must match the order of entries in mData.
     */
    public int selectedIndex = 0;
    /**
     * Photo entries: submit requires a non-empty path on every one and names the first missing
     * photo through its tip; the same list is handed to the uploader.
     */
    public List<UpdataPic> mData = EvaluateUtils.getCreateMerchant();

    public String shopName;
    public String shopAddress;
    public String personName;
    public String personId;
    public String phone;
    public String verifyCode;

    /**
     * Views for slots 0 to 3 in handleClick order: ID front, ID back, license, shop front.
     */
    public ImageView[] photoImages;
    public ImageView[] photoAddButtons;

    /**
     * 60-second resend timer for the code button. It is created in initView, started only after
     * the SMS request succeeds, and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Kept as a field so the retry dialog can call retryFailed on the uploader of the latest
     * submission.
     */
    public PhotoBatchUploader uploadRequest;


    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_create;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("创建店铺");

        submitLayout = findViewById(R.id.llBtn);
        nameEdit = findViewById(R.id.etName);
        addressEdit = findViewById(R.id.etAddress);
        personNameEdit = findViewById(R.id.etPersonName);
        personIdEdit = findViewById(R.id.etPersonId);
        phoneEdit = findViewById(R.id.etPhone);
        codeEdit = findViewById(R.id.etCode);
        getCodeView = findViewById(R.id.tvGetCode);

        idLayout = findViewById(R.id.ll_id);
        idFrontImage = findViewById(R.id.iv_id_front);
        idFrontAddButton = findViewById(R.id.ivAdd1);
        idBackImage = findViewById(R.id.iv_id_verso);
        idBackAddButton = findViewById(R.id.ivAdd2);

        licenseLayout = findViewById(R.id.ll_license);
        licenseImage = findViewById(R.id.iv_license);
        licenseAddButton = findViewById(R.id.ivAdd3);

        dpmmImage = findViewById(R.id.iv_dpmm);
        dpmmAddButton = findViewById(R.id.ivAdd4);

        submitLayout.setOnClickListener(this);
        idFrontImage.setOnClickListener(this);
        idBackImage.setOnClickListener(this);
        licenseImage.setOnClickListener(this);
        dpmmImage.setOnClickListener(this);
        getCodeView.setOnClickListener(this);

        // Sizes the ID and license rows so that half of the available width (screen minus 48dp)
        // keeps a 495:312 ratio. For example, a 1080px screen at density 3 gives 1080 − 144 = 936,
        // half is 468, and 468 * 312 / 495 = 294 by integer division.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48f);
        int height = (width / 2) * 312 / 495;
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) idLayout.getLayoutParams());
        layoutParams.height = height;
        idLayout.setLayoutParams(layoutParams);

        layoutParams = ((LinearLayout.LayoutParams) licenseLayout.getLayoutParams());
        layoutParams.height = height;
        licenseLayout.setLayoutParams(layoutParams);

        // The order here is the slot order used by handleClick: 0 front, 1 back, 2 license, 3 shop
        // front.
        photoImages = new ImageView[]{
                idFrontImage, idBackImage, licenseImage, dpmmImage
        };
        photoAddButtons = new ImageView[]{
                idFrontAddButton, idBackAddButton, licenseAddButton, dpmmAddButton
        };

        // Counts 60 s in 1 s ticks. Each tick keeps the button disabled and shows the whole
        // seconds left, so 59000 ms remaining shows 59. onFinish restores the resend text and
        // re-enables the button.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                //防止重复点击
                getCodeView.setEnabled(false);
                getCodeView.setText(String.format(getStr(R.string.text_code_resent_60), millisUntilFinished / 1000));
                getCodeView.setTextColor(getResources().getColor(R.color.color_999));
            }

            public void onFinish() {
                getCodeView.setText(getStr(R.string.text_code_resent));
                getCodeView.setTextColor(getResources().getColor(R.color.color_999));
                getCodeView.setEnabled(true);
            }
        };


    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating getCodeView after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.iv_id_front:
                // Each photo slot passes its index. selectedIndex is set only once permissions are
                // granted, so a denied request leaves the previous slot untouched.
                requestPermissionsAndPick(0);
                break;
            case R.id.iv_id_verso:
                requestPermissionsAndPick(1);
                break;
            case R.id.iv_license:
                requestPermissionsAndPick(2);
                break;
            case R.id.iv_dpmm:
                requestPermissionsAndPick(3);
                break;
            case R.id.llBtn:
                submit();
                break;
            case R.id.tvGetCode:
                // The phone is read here because checkPhone and sendVerifyCode use the field, not
                // the EditText.
                phone = phoneEdit.getText().toString().trim();
                if (checkPhone()) {
                    sendVerifyCode();
                }
                break;

        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // Disabled before the request so repeated taps can't send twice while it is pending.
        // Success starts the countdown, which keeps the button disabled; failure shows the error
        // and re-enables it.
        getCodeView.setEnabled(false);
        ApiRequests.sendSmsCode(phone, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                countDownTimer.start();
            }

            @Override
            public void onError(final ApiException e) {
                showToast(e.getMessage());
                countDownTimer.cancel();
                getCodeView.setText(getStr(R.string.text_code_resent));
                getCodeView.setTextColor(getResources().getColor(R.color.color_333));
                getCodeView.setEnabled(true);
            }

        });
    }

    /**
     * Callers must assign phone first. Both an empty value and one rejected by
     * RegexUtils.isMobileExact show the same dialog and return false.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(phone)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_phone)).showSingleButton();
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            new AppDialog(mContext, getStr(R.string.text_input_right_phone)).showSingleButton();
            return false;
        }
        return true;
    }

    /**
     * Copies every trimmed input into its field, then stops at the first failed check with a toast
     * or dialog. The checks run in this order: shop name, contact name, ID number, phone format,
     * code, then each photo path in mData order. The address is stored but not required. Only when
     * every check passes does upload start.
     */
    private void submit() {
        shopName = nameEdit.getText().toString().trim();
        shopAddress = addressEdit.getText().toString().trim();
        personName = personNameEdit.getText().toString().trim();
        personId = personIdEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        verifyCode = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(shopName)) {
            showToast("请填写店铺名称");
            return;
        }
        if (TextUtils.isEmpty(personName)) {
            showToast("请填写您的姓名");
            return;
        }

        if (TextUtils.isEmpty(personId)) {
            showToast("请填写您的身份证号码");
            return;
        }

        if (!checkPhone()) {
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            showToast("请填写验证码");
            return;
        }

        // The first entry with no path stops submission and names that photo through its tip.
        for (UpdataPic upImg : mData) {
            if (TextUtils.isEmpty(upImg.getPath())) {
                showToast("请添加" + upImg.getTip());
                return;
            }
        }

        upload();

    }

    /**
     * Shows a loading dialog that stays up through the upload and the final post. It closes when
     * submitMerchant gets a response or when an upload failure dismisses it.
     */
    private void upload() {
        showLoadingDialog("提交中,请耐心等待...");
        uploadRequest = new PhotoBatchUploader("recover/", mData, new PhotoBatchUploader.PhotoUploadListener() {
            @Override
            public void onAllUploaded(List<UpdataPic> picList) {
                submitMerchant(picList);
            }

            @Override
            public void onPartialFailure() {
                dismissLoadingDialog();
                // The retry dialog is posted 10 ms later on the UI queue instead of being shown
                // inline in the callback.
                submitLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Built once and reused. Its confirm button calls retryFailed on whichever
                        // uploader uploadRequest holds at the moment it is pressed.
                        if (reuploadDialog == null) {
                            reuploadDialog = new AppDialog(mContext, "重新上传", "上传失败,是否重试", new AppDialog.OnSureListener() {
                                @Override
                                public void onSuer() {
                                    uploadRequest.retryFailed();
                                }

                            });
                        }
                        reuploadDialog.showDoubleButtons();
                    }
                }, 10);
            }
        });
        // Starts the uploads; results arrive through the listener above.
        uploadRequest.uploadAll();
    }

    public AppDialog reuploadDialog;

    private void requestPermissionsAndPick(final int index) {
        // Asks for both permissions together; the picker opens only when all are granted.
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            selectedIndex = index;
                            openPictureSelector();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the user has blocked the prompt permanently, the app's permission
                        // settings page is opened instead of asking again.
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(MerchantCreateActivity.this, permissions);
                        } else {
                            showToast("获取权限失败");
                        }
                    }
                });
    }


    private void openPictureSelector() {
        // Opens a single-selection image picker with a camera entry. It returns as soon as an
        // image is chosen, skips compression and uses Glide for thumbnails. The result comes back
        // in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .isCamera(true)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCompress(false)
                .isAndroidQTransform(false)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isPreviewImage(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results are handled the same way; only the first selected item is
        // used.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            final LocalMedia media;
            String oldPath;
            if (selectList != null && selectList.size() != 0) {
                media = selectList.get(0);

                // Chooses the path of the final image: the crop output if the image was only
                // cropped, the compressed output if it was compressed, and otherwise the real
                // path, falling back to getPath when the real path is empty.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    oldPath = media.getCutPath();
                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    oldPath = media.getCompressPath();
                } else {
                    // 原图
                    oldPath = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
                }
                final Uri photoURI;
                if (oldPath.startsWith("content://")) {
                    photoURI = Uri.parse(oldPath);
                } else {
                    File file = new File(oldPath);
                    photoURI = Uri.fromFile(new File(oldPath));
                }
                // A content URI is copied to a file, since the upload reads a file path; for a file
                // only the URI's path component is stored.
                File picked = oldPath.startsWith("content://") ? UriUtils.uri2File(photoURI) : new File(photoURI.getPath());
                // If the content URI can't be turned into a file, the slot keeps its previous
                // photo.
                if (picked == null) return;
                // Stores the path in the slot chosen before the picker opened. The photo is then
                // shown with rounded corners (radius 5f) and the slot's getPicRes resource, and
                // the add icon is hidden.
                mData.get(selectedIndex).setPath(picked.getPath());
                GlideUtils.loadRoundedCorners(mData.get(selectedIndex).getPath(), photoImages[selectedIndex], 5f, mData.get(selectedIndex).getPicRes());
                photoAddButtons[selectedIndex].setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the form from the values captured by submit, so it must run after submit. Each
     * uploaded photo adds one entry keyed by its parameter name, and a repeated name would
     * overwrite the earlier entry in the HashMap. Success closes the loading dialog and finishes
     * the screen. Failure closes the dialog and shows the error message, leaving the form filled
     * for another try.
     */
    private void submitMerchant(List<UpdataPic> picList) {
        Map<String, String> params = new HashMap<>();
        params.put("shop_name", shopName);
        params.put("address", shopAddress);
        params.put("j_name", personName);
        params.put("id_card", personId);
        params.put("phone", phone);
        params.put("verify", verifyCode);

        for (UpdataPic picMode : picList) {
            params.put(picMode.getParameter(), picMode.getServerPath());
        }

        ApiRequests.postPaymentParams(params, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                dismissLoadingDialog();
                showToast("已提交 等待平台审核");
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

}
