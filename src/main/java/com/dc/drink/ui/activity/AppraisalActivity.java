/*
 * Runs an appraisal form made of radio groups and layouts describing the item, plus a four-column
 * grid of photo slots that the user fills one at a time. Tapping a slot records its index, checks
 * camera and storage permission on Android 6.0 and later, and opens a single-image picker with a
 * square crop. The cropped path comes back through onActivityResult and is stored in the recorded
 * slot. Switching the unit group between box and bottle swaps which detail layout is visible and
 * refills the slot list from EvaluateUtils. The activity_type extra, read in initData, chooses the
 * top section, and the notice text links to a dialog.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.UpdataPic;
import app.ui.adapter.UpdatePicAdapter;
import com.dc.drink.ui.dialog.AppraisalNoticeDialog;
import com.dc.drink.utils.EvaluateUtils;
import com.dc.drink.utils.GlideEngine;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class AppraisalActivity extends BaseTitleActivity {
    @BindView(R.id.layoutXL)
    public LinearLayout layoutXL;
    @BindView(R.id.layoutYear)
    public LinearLayout layoutYear;
    @BindView(R.id.layoutDS)
    public LinearLayout layoutDS;
    @BindView(R.id.layoutML)
    public LinearLayout layoutML;
    @BindView(R.id.rb_bottle)
    public RadioButton rbBottle;
    @BindView(R.id.rb_box)
    public RadioButton rbBox;
    @BindView(R.id.rg_unit)
    public RadioGroup rgUnit;
    @BindView(R.id.rb_cup_two)
    public RadioButton rbCupTwo;
    @BindView(R.id.rb_cup_one)
    public RadioButton rbCupOne;
    @BindView(R.id.rb_cup_null)
    public RadioButton rbCupNull;
    @BindView(R.id.rg_cup)
    public RadioGroup rgCup;
    @BindView(R.id.rb_box_good)
    public RadioButton rbBoxGood;
    @BindView(R.id.rb_box_bad)
    public RadioButton rbBoxBad;
    @BindView(R.id.rb_box_null)
    public RadioButton rbBoxNull;
    @BindView(R.id.rg_box)
    public RadioGroup rgBox;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layoutChoseBottle)
    public LinearLayout layoutChoseBottle;
    @BindView(R.id.rb_ft_good)
    public RadioButton rbFtGood;
    @BindView(R.id.rb_ft_bad)
    public RadioButton rbFtBad;
    @BindView(R.id.rg_ft)
    public RadioGroup rgFt;
    @BindView(R.id.layoutChoseBox)
    public LinearLayout layoutChoseBox;
    @BindView(R.id.layoutTopXL)
    public LinearLayout layoutTopXL;
    @BindView(R.id.etName)
    public EditText etName;
    @BindView(R.id.layoutTopOther)
    public LinearLayout layoutTopOther;
    @BindView(R.id.tvNotice)
    public TextView tvNotice;
    public UpdatePicAdapter picAdapter;
    /**
     * Slot list shared with picAdapter. It starts with the bottle slots, and the unit listener
     * refills this same list object rather than assigning a new one.
     */
    public List<UpdataPic> pics = EvaluateUtils.getBottlePics();
    /**
     * Index of the slot tapped last. It is kept across the permission prompt and the picker so the
     * returned image lands in that slot.
     */
    public int selectedIndex;
    /**
     * Raw activity_type extra; only the value "11" switches the top section.
     */
    public String activityType;

    public static Intent newIntent(Context context, String activityType) {
        Intent intent = new Intent(context, AppraisalActivity.class);
        intent.putExtra("activity_type", activityType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appraisal;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("鉴定");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(null);
        picAdapter = new UpdatePicAdapter(pics);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored before any permission check so the slot is still known when the
                // permission callback or the picker result arrives later.
                selectedIndex = position;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The check covers camera and write storage; the request adds read storage as
                    // a third entry, and onRequestPermissionsResult inspects the first two results
                    // in this order.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AppraisalActivity.this, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
                    } else {
                        openPictureSelector();
                    }
                } else {
                    // Below Android 6.0 permissions are not requested at run time, so the picker
                    // opens at once.
                    openPictureSelector();
                }
            }
        });
        rgUnit.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the box button, including the bottle button, shows the
            // bottle layout and bottle slots.
            if (checkedId == R.id.rb_box) {
                layoutChoseBox.setVisibility(View.VISIBLE);
                layoutChoseBottle.setVisibility(View.GONE);
                pics.clear();
                pics.addAll(EvaluateUtils.getBoxPics());
            } else {
                layoutChoseBox.setVisibility(View.GONE);
                layoutChoseBottle.setVisibility(View.VISIBLE);
                pics.clear();
                pics.addAll(EvaluateUtils.getBottlePics());
            }
            picAdapter.notifyDataSetChanged();
        });
        // LinkMovementMethod lets the ClickableSpan below receive taps, and the transparent
        // highlight hides the tap highlight on the link text.
        tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        tvNotice.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        tvNotice.setText(new SpanUtils()
                .append("提交即阅读并同意").setForegroundColor(ColorUtils.getColor(R.color.color_999))
                .append("《鉴定须知》").setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        new AppraisalNoticeDialog(mContext).display();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ColorUtils.getColor(R.color.app_theme_color));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                })
                .create());
        // Only sets the selected state of this section's view; nothing in this class reads it
        // back.
        layoutXL.setSelected(true);
    }

    private void openPictureSelector() {
        // Opens the gallery for images only, with a camera option, one selection, and a 1:1 crop
        // without frame or grid; the result returns under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .isCamera(true)
                .selectionMode(PictureConfig.SINGLE)//是否单选模式
                .enableCrop(true)
                .isOpenStyleCheckNumMode(false)//是否开启数字可选择模式
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .withAspectRatio(1, 1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void initData() {
        activityType = getIntent().getStringExtra("activity_type");
        // The constant is placed first so that a missing extra (null) falls to the else branch,
        // which shows the XL top section.
        if ("11".equals(activityType)) {
            layoutTopOther.setVisibility(View.VISIBLE);
            layoutTopXL.setVisibility(View.GONE);
        } else {
            layoutTopOther.setVisibility(View.GONE);
            layoutTopXL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult to recognize the prompt started from a
     * slot tap.
     */
    public static final int REQUEST_PERMISSIONS = 111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_PERMISSIONS) {
            // Indexes 0 and 1 are camera and write storage in the order requested; read storage at
            // index 2 is not consulted.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openPictureSelector();
            } else {
                showToast("你拒绝了必要权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery picks and camera captures share one path; any other request code is ignored.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
            case PictureConfig.REQUEST_CAMERA:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty or missing selection leaves the slot as it was.
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                // Crop is enabled, so the cut path of the single result is stored on the slot
                // chosen at tap time. For example, tapping slot 2 and then picking a photo sets
                // the path on pics.get(2).
                pics.get(selectedIndex).setPath(selectList.get(0).getCutPath());
                picAdapter.notifyDataSetChanged();
                break;
        }
    }
}
