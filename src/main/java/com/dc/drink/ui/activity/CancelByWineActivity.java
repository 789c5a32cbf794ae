/*
 * Lets a user cancel an acquisition because of a problem with the wine. A submit needs a reason, a
 * photo in every required bottle slot and at least one close-up defect photo. Slot photos are
 * picked one at a time into the UpdataPic list. Defect photos are picked several at once into a
 * path list capped at three, with a trailing "add" placeholder. Submitting uploads the slot photos
 * first, then the defect photos, and only after both batches succeed does it call the cancel
 * endpoint with reason type 2. pickMode and selectedPosition are written before a picker opens and
 * read in onActivityResult to route its result.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.UpdataPic;
import com.dc.drink.utils.EvaluateUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.GlideCacheEngine;
import com.dc.drink.utils.GlideEngine;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.api.FileBatchUploader;
import app.api.PhotoBatchUploader;
import app.ui.adapter.PhotoAddAdapter;
import app.ui.adapter.UpdatePicAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.blankj.utilcode.util.UriUtils;
import com.hjq.permissions.XXPermissions;
import com.dc.drink.picturebrowse.picutils.AllUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒品自身问题通知取消收购界面
 */
public class CancelByWineActivity extends BaseTitleActivity {

    public LinearLayout buttonLayout;
    public EditText causeEdit;
    public RecyclerView picturesRecycler, errorPicturesRecycler;
    public UpdatePicAdapter pictureAdapter;
    public PhotoAddAdapter errorPhotoAdapter;
    /**
     * Handed to pictureAdapter in initView. initData refills it in place rather than reassigning
     * it, and onActivityResult writes picked paths into its entries.
     */
    public List<UpdataPic> pictures = EvaluateUtils.getBottlePics();
    public TextView submitButton;
    /**
     * Holds the picked defect photo paths, followed by the "add" placeholder while fewer than
     * three real paths are present. Every size check has to account for that placeholder.
     */
    public List<String> errorPhotoPaths = new ArrayList<>();
    public static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * pickMode 0 means the single picker for a slot and 1 means the multi picker for defect
     * photos. selectedPosition is the slot tapped last.
     */
    public int selectedPosition, pickMode = 0;
    public String orderId, reason = "";
    public PhotoBatchUploader picUploader;
    public FileBatchUploader errorPhotoUploader;
    public AppDialog retryDialog, errorRetryDialog;

    public static Intent buildIntent(Context context, String orderId) {
        Intent intent = new Intent(context, CancelByWineActivity.class);
        intent.putExtra("activity_id", orderId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_wine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("取消收购");
        orderId = getIntent().getStringExtra("activity_id");
        buttonLayout = findViewById(R.id.llBtn);
        causeEdit = findViewById(R.id.etCause);
        picturesRecycler = findViewById(R.id.recyclerView);
        errorPicturesRecycler = findViewById(R.id.recyclerViewError);
        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(this);

        //酒品图片相关
        GridLayoutManager gm = new GridLayoutManager(mContext, 4);
        gm.setOrientation(RecyclerView.VERTICAL);
        picturesRecycler.setLayoutManager(gm);
        // No item animator, so the full refresh after each pick redraws the grid without change
        // animations.
        picturesRecycler.setItemAnimator(null);
        pictureAdapter = new UpdatePicAdapter(pictures);
        pictureAdapter.enableEditMode();
        picturesRecycler.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored before the permission request so that onActivityResult knows which slot
                // receives the picked image.
                selectedPosition = position;
                XXPermissions.with(CancelByWineActivity.this)
                        .permission("android.permission.CAMERA")
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new com.hjq.permissions.OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The picker opens only when every requested permission is
                                // granted. A partial grant does nothing.
                                if (all) {
                                    openSinglePicker();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never means the denial is permanent, so the user is sent to the
                                // settings page for these permissions instead.
                                if (never) {
                                    showToast("被永久拒绝授权，请手动授予权限");
                                    XXPermissions.startPermissionActivity(CancelByWineActivity.this, permissions);
                                } else {
                                    showToast("获取权限失败");
                                }
                            }
                        });

            }
        });

        //酒品瑕疵图片相关
        GridLayoutManager gm2 = new GridLayoutManager(mContext, 3);
        gm2.setOrientation(RecyclerView.VERTICAL);
        errorPicturesRecycler.setLayoutManager(gm2);
        errorPicturesRecycler.setItemAnimator(null);
        errorPhotoAdapter = new PhotoAddAdapter(errorPhotoPaths);
        errorPicturesRecycler.setAdapter(errorPhotoAdapter);
        errorPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int viewType = adapter.getItemViewType(position);
                // View type 999 opens the multi picker, and any other tile opens the viewer. The
                // limit is 3 - size + 1 because size still counts the "add" entry. With one photo
                // the list is [photo, add], so 3 - 2 + 1 = 2 more may be picked, reaching three.
                if (viewType == 999) {
                    openMultiPicker(3 - errorPhotoPaths.size() + 1);
                } else {
                    // Collects the ImageViews of the real photos only, skipping the "add" entry,
                    // so the views line up with the path list once the placeholder is removed
                    // below.
                    List<ImageView> imageViewList = new ArrayList<>();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        String path = (String) adapter.getItem(i);
                        if (!"add".equals(path)) {
                            ImageView im = (ImageView) adapter.getViewByPosition(i, R.id.ivPicture);
                            imageViewList.add(im);
                        }
                    }

                    // The viewer gets only real paths. onResume appends the placeholder again when
                    // the activity comes back to the front.
                    errorPhotoPaths.remove("add");
                    AllUtils.startImagePage(mContext, errorPhotoPaths, imageViewList, position, true, 3);
                }
            }
        });

        errorPhotoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                String path = (String) adapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.ivDelete) {
                    // Removes the entry at the tapped position. The onResume call then re-adds the
                    // placeholder if the count dropped below three and refreshes the grid.
                    errorPhotoPaths.remove(position);
                    onResume();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Refills the shared list in place with the cancel slots and refreshes the grid. This
        // replaces the bottle slots the field started with.
        pictures.clear();
        pictures.addAll(EvaluateUtils.getCancelRec());
        pictureAdapter.notifyDataSetChanged();
    }

    //打开单张选择器
    private void openSinglePicker() {
        // Mode 0 sends the result to the tapped slot. The picker allows camera capture, returns as
        // soon as one image is chosen, and does not compress.
        pickMode = 0;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .isCamera(true)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isCompress(false)
                .isAndroidQTransform(false)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())  //缓存
                .isPreviewImage(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    //多张选择器
    private void openMultiPicker(int num) {
        // Mode 1 sends the result to the defect photo list. num caps how many images can be picked
        // in this round.
        pickMode = 1;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(num)
                .isOpenStyleCheckNumMode(false)
                .withAspectRatio(1, 1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way. pickMode, not the code, decides which list
        // receives the result.
        if (requestCode == PictureConfig.CHOOSE_REQUEST
                ||
                requestCode == PictureConfig.REQUEST_CAMERA
        ) {
            if (pickMode == 0) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) return;
                LocalMedia localMedia = selectList.get(0);
                String path;
                // When the real path is empty, the original-image branch falls back to getPath.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    path = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = localMedia.getCompressPath();
                } else {
                    // 原图
                    if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                        path = localMedia.getRealPath();
                    } else {
                        path = localMedia.getPath();
                    }
                }
                Uri destinationUri;
                // A content URI is parsed as is, and any other path becomes a file URI. The slot
                // stores a file path: the upload reads a file, so a content URI is copied to one.
                if (path.startsWith("content://")) {
                    destinationUri = Uri.parse(path);
                } else {
                    File picFile = new File(path);
                    destinationUri = Uri.fromFile(new File(path));
                }
                // For a file path this is the path itself. For a content URI it is replaced below
                // by the copied file's path, and the slot is left untouched if the copy fails.
                String result = destinationUri.getPath();
                if (path.startsWith("content://")) {
                    File picked = UriUtils.uri2File(destinationUri);
                    if (picked == null) return;
                    result = picked.getPath();
                }
                // Writes into the slot chosen in onItemClick. validateAndSubmit later requires
                // every slot to have a path.
                pictures.get(selectedPosition).setPath(result);
                pictureAdapter.notifyDataSetChanged();
            } else {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) return;
                // The placeholder is taken off before appending, so new photos land ahead of it,
                // and it is re-added only while fewer than three photos exist. Example: [a, add]
                // plus two picks gives [a, b, c] with no placeholder.
                errorPhotoPaths.remove("add");
                for (LocalMedia localMedia : selectList) {
                    String picked = !TextUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getRealPath() : localMedia.getPath();
                    // The upload reads a file, so a content URI is copied to one first.
                    if (picked.startsWith("content://")) {
                        File copy = UriUtils.uri2File(Uri.parse(picked));
                        // A content URI that cannot be copied is skipped, and the rest of the
                        // batch is still added.
                        if (copy == null) continue;
                        picked = copy.getPath();
                    }
                    errorPhotoPaths.add(picked);
                }
                if (errorPhotoPaths.size() < 3) {
                    errorPhotoPaths.add("add");
                }
                errorPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        int id = v.getId();
        if (id == R.id.btnSubmit) {
            validateAndSubmit();
        }
    }

    //验证是否可以提交,并开始提交图片和其他信息
    private void validateAndSubmit() {
        // Checks run in order: reason, then every required slot, then at least one defect photo.
        // The first failure shows its toast and stops.
        reason = causeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("请输入取消收购的具体原因");
            return;
        }
        for (UpdataPic updataPic : pictures) {
            if (TextUtils.isEmpty(updataPic.getPath())) {
                // The toast names the empty slot by its tip text.
                showToast("请添加" + updataPic.getTip() + "图片");
                return;
            }
        }
        List<File> photos = new ArrayList<>();
        if (errorPhotoPaths != null && errorPhotoPaths.size() != 0) {
            for (String path : errorPhotoPaths) {
                // The "add" placeholder is skipped so that only real files are uploaded.
                if (!"add".equals(path)) {
                    photos.add(new File(path));
                }
            }
        }
        if (photos.size() == 0) {
            showToast("请添加上传酒品问题局部大图");
            return;
        }

        uploadPictures(photos);
    }

    //开始上传图片
    private void uploadPictures(List<File> photos) {
        showLoadingDialog("提交酒品图片中,请耐心等待...");
        // Uploads the slot photos with the "recover/" prefix. The defect photos start only from
        // onAllUploaded, so a slot failure never sends them.
        picUploader = new PhotoBatchUploader("recover/", pictures, new PhotoBatchUploader.PhotoUploadListener() {
            @Override
            public void onAllUploaded(List<UpdataPic> picList) {
                //全部上传成功,则上传酒品问题瑕疵照片
                uploadErrorPhotos(picList, photos);
            }

            @Override
            public void onPartialFailure() {
                dismissLoadingDialog();
                // The retry dialog is built once and reused on later failures. Its confirm calls
                // retryFailed on the current slot uploader, and the dialog is shown through a 10
                // ms post on the button layout after the loading dialog is dismissed.
                buttonLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (retryDialog == null) {
                            retryDialog = new AppDialog(mContext, "重新上传",
                                    "上传失败,是否重试", new AppDialog.OnSureListener() {
                                @Override
                                public void onSuer() {
                                    picUploader.retryFailed();
                                }
                            });
                        }
                        retryDialog.showDoubleButtons();
                    }
                }, 10);
            }
        });
        picUploader.uploadAll();
    }

    private void uploadErrorPhotos(List<UpdataPic> picList, List<File> photos) {
        showLoadingDialog("提交酒品问题图片中,请耐心等待...");
        // Second stage. The defect files are uploaded the same way, and onAllUploaded passes one
        // combined path string to submitCancel along with the slot list from the first stage.
        errorPhotoUploader = new FileBatchUploader("recover/", photos, new FileBatchUploader.FileUploadListener() {
            @Override
            public void onAllUploaded(String allPath) {
                dismissLoadingDialog();
                submitCancel(picList, allPath);
            }

            @Override
            public void onPartialFailure() {
                dismissLoadingDialog();
                // Same lazily built, reused retry dialog as the first stage, but it retries only
                // the defect uploader.
                buttonLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (errorRetryDialog == null) {
                            errorRetryDialog = new AppDialog(mContext, "重新上传",
                                    "上传失败,是否重试", new AppDialog.OnSureListener() {
                                @Override
                                public void onSuer() {
                                    errorPhotoUploader.retryFailed();
                                }
                            });
                        }
                        errorRetryDialog.showDoubleButtons();
                    }
                }, 10);
            }
        });
        errorPhotoUploader.uploadAll();
    }

    //调用取消订单接口
    private void submitCancel(List<UpdataPic> recoveryPics, String allErrorPath) {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // reason_type "2" marks the wine-problem path. Each slot adds its own parameter name
        // mapped to its server path.
        params.put("reason_type", "2");
        params.put("reason", reason);
        for (UpdataPic pic : recoveryPics) {
            params.put(pic.getParameter(), pic.getServerPath());
        }
        if (!TextUtils.isEmpty(allErrorPath)) {
            // pic_big is sent only when the combined defect path is non-empty.
            params.put("pic_big", allErrorPath);
        }
        ApiRequests.submitRecOrder(params, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                showToast("提交成功");
                // Subscribers to REFRESH_MERCHANT_ORDER are notified before the screen closes.
                EventBusUtil.sendEvent(new EventMsg<Integer>(EventMsg.REFRESH_MERCHANT_ORDER));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                // On error the screen stays open with all inputs kept, so a new submit runs
                // validation and both uploads again.
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Normalizes the placeholder on every resume and after a delete. Removing it and then
        // re-adding it keeps one "add" at the end while fewer than three photos exist.
        if (errorPhotoPaths != null) {
            errorPhotoPaths.remove("add");
            if (errorPhotoPaths.size() < 3) {
                errorPhotoPaths.add("add");
            }
            errorPhotoAdapter.notifyDataSetChanged();
        }
    }

}
