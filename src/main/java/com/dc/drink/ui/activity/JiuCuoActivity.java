/*
 * A correction screen where the user types text, sees a live character count and may attach one
 * picture. Four views register the activity itself as their click listener, and handleClick
 * branches on view id. Tapping the picture asks for camera and storage permissions and, once all
 * are granted, opens a single-image picker. The picker's result arrives in onActivityResult, which
 * stores the first path in picturePath, shows the delete icon and loads the image. Delete reverses
 * that by clearing the path, hiding the icon and restoring the upload placeholder.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.utils.GlideEngine;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 纠错：填写内容，可选上传一张图片
 */
public class JiuCuoActivity extends BaseTitleActivity {
    @BindView(R.id.tvText)
    public TextView tvText;
    @BindView(R.id.layoutChose)
    public RelativeLayout layoutChose;
    @BindView(R.id.tvMax)
    public TextView tvMax;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.etContent)
    public EditText etContent;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;

    /**
     * Null before any choice, an empty string after delete, otherwise the chosen image's path.
     */
    public String picturePath;

    /**
     * Stores the id under "activity_id" in the extras.
     */
    public static Intent createIntent(Context context, String activityId) {
        Intent intent = new Intent(context, JiuCuoActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiu_cuo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("纠错");

        layoutChose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        ivPic.setOnClickListener(this);
        ivDelete.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the length of the whole text after each change, not of the changed part;
                // typing "abc" shows 3, and deleting one character then shows 2.
                tvCount.setText(String.valueOf(charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleClick(View v) {
        // The base class handles the click first, and only the picture and delete ids are handled
        // below.
        super.handleClick(v);

        switch (v.getId()) {
            case R.id.ivPic:
                // Both permissions are asked for in one request; onGranted with all false, meaning
                // only some were granted, does nothing.
                XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    openGallery3();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never is true when a permission was permanently refused, so the
                                // app points the user to its settings page for the refused
                                // permissions.
                                if (never) {
                                    showToast("被永久拒绝授权，请手动授予存储权限");
                                    XXPermissions.startPermissionActivity(JiuCuoActivity.this, permissions);
                                } else {
                                    showToast("获取权限失败");
                                }
                            }
                        });
                break;
            case R.id.ivDelete:
                // Resetting the path and hiding the icon together keeps the screen matching the
                // state where no picture is chosen.
                picturePath = "";
                ivDelete.setVisibility(View.GONE);
                // The upload icon serves as both the image and its placeholder, so the slot looks
                // the same as before any choice.
                GlideUtils.loadImageView(R.mipmap.ic_upload_pic, ivPic, R.mipmap.ic_upload_pic);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // openGallery3 sends CHOOSE_REQUEST; REQUEST_CAMERA is accepted too, so a capture result
        // takes the same path.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // When the result holds no media, the current picture and path stay as they were.
            if (selectList == null || selectList.size() == 0)
                return;
            // Only the first item is used, in line with the single-selection mode set in
            // openGallery3.
            picturePath = selectList.get(0).getPath();

            ivDelete.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(selectList.get(0).getPath(), ivPic, R.mipmap.ic_upload_pic);
        }
    }

    public void openGallery3() {
        // Images only, with a camera entry in the picker, one selection at a time, a 1:1 aspect
        // ratio and Glide for thumbnails. The request code must match the check in
        // onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .isCamera(true)
                .selectionMode(PictureConfig.SINGLE)
                .withAspectRatio(1, 1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
