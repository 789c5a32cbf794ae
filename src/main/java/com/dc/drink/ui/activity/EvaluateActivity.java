/*
 * Collects a description of one item for a price estimate, an appraisal, consignment or mail or
 * home pickup, depending on an integer mode passed in the intent, then sends it to the server.
 * initView wires the four option pickers, the bottle or box unit switch, the condition radio
 * groups and a grid of photo slots. Each control writes into a plain string field. On submit,
 * validateAndSubmit checks those fields and every photo slot. uploadPictures then uploads all
 * photos in one batch, and only when all succeed does submitEvaluation build a parameter map from
 * the fields and the uploaded photo paths and post it.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.ChoseItem;
import com.dc.drink.model.UpdataPic;
import com.dc.drink.ui.dialog.AppraisalNoticeDialog;
import com.dc.drink.ui.dialog.PublishTypeSelectPop;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EvaluateUtils;
import com.dc.drink.utils.GlideCacheEngine;
import com.dc.drink.utils.GlideEngine;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.blankj.utilcode.util.ColorUtils;
import app.api.ApiUrls;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.api.PhotoBatchUploader;
import app.ui.adapter.UpdatePicAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EvaluateActivity extends BaseTitleActivity {


    /**
     * Builds the launch intent; initView reads both extras back under the same keys, and the int
     * selects the screen mode (1 to 5).
     */
    public static Intent createIntent(Context context, String type, int pubType) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("activity_type", type);
        intent.putExtra("activity_int_type", pubType);
        return intent;
    }

    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    @BindView(R.id.layoutXL)
    public LinearLayout layoutXL;
    @BindView(R.id.layoutYear)
    public LinearLayout layoutYear;
    @BindView(R.id.layoutDS)
    public LinearLayout layoutDS;
    @BindView(R.id.layoutML)
    public LinearLayout layoutML;
    @BindView(R.id.tvXL)
    public MediumBoldTextView tvXL;
    @BindView(R.id.tvYear)
    public MediumBoldTextView tvYear;
    @BindView(R.id.tvDS)
    public MediumBoldTextView tvDS;
    @BindView(R.id.tvML)
    public MediumBoldTextView tvML;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rg_unit)
    public RadioGroup rgUnit;
    @BindView(R.id.layoutChoseBottle)
    public LinearLayout layoutChoseBottle;
    @BindView(R.id.layoutChoseBox)
    public LinearLayout layoutChoseBox;
    @BindView(R.id.rg_cup)
    public RadioGroup rgCup;
    @BindView(R.id.rg_box)
    public RadioGroup rgBox;
    @BindView(R.id.rg_ft)
    public RadioGroup rgFt;
    @BindView(R.id.etWeight)
    public EditText etWeight;
    @BindView(R.id.rb_bottle)
    public RadioButton rbBottle;
    @BindView(R.id.rb_box)
    public RadioButton rbBox;
    @BindView(R.id.rb_cup_one)
    public RadioButton rbCupOne;
    @BindView(R.id.rb_cup_two)
    public RadioButton rbCupTwo;
    @BindView(R.id.rb_ft_bad)
    public RadioButton rbFtBad;
    @BindView(R.id.rb_ft_good)
    public RadioButton rbFtGood;


    @BindView(R.id.rb_box_bad)
    public RadioButton rbBoxBad;
    @BindView(R.id.rb_box_good)
    public RadioButton rbBoxGood;

    @BindView(R.id.tvBottomJD)
    public TextView tvBottomJD;
    @BindView(R.id.tvBottomGJ)
    public TextView tvBottomGJ;
    @BindView(R.id.tvTopTip)
    public MediumBoldTextView tvTopTip;
    @BindView(R.id.rb_cup_null)
    public RadioButton rbCupNull;
    @BindView(R.id.rb_box_null)
    public RadioButton rbBoxNull;
    @BindView(R.id.layoutTopXL)
    public LinearLayout layoutTopXL;
    @BindView(R.id.layoutTopOther)
    public LinearLayout layoutTopOther;
    @BindView(R.id.etName)
    public EditText etName;

    @BindView(R.id.rg_pd)
    public RadioGroup rg_pd;
    @BindView(R.id.rb_pd_bad2)
    public RadioButton rb_pd_bad2;
    @BindView(R.id.rb_pd_bad1)
    public RadioButton rb_pd_bad1;
    @BindView(R.id.rb_pd_good)
    public RadioButton rb_pd_good;
    @BindView(R.id.rb_pd_null)
    public RadioButton rb_pd_null;

    @BindView(R.id.rg_zmsb)
    public RadioGroup rg_zmsb;
    @BindView(R.id.rb_zmsb_bad2)
    public RadioButton rb_zmsb_bad2;
    @BindView(R.id.rb_zmsb_bad1)
    public RadioButton rb_zmsb_bad1;
    @BindView(R.id.rb_zmsb_good)
    public RadioButton rb_zmsb_good;
    @BindView(R.id.rb_zmsb_null)
    public RadioButton rb_zmsb_null;

    @BindView(R.id.rg_bmsb)
    public RadioGroup rg_bmsb;

    @BindView(R.id.rb_bmsb_bad2)
    public RadioButton rb_bmsb_bad2;
    @BindView(R.id.rb_bmsb_bad1)
    public RadioButton rb_bmsb_bad1;
    @BindView(R.id.rb_bmsb_good)
    public RadioButton rb_bmsb_good;
    @BindView(R.id.rb_bmsb_null)
    public RadioButton rb_bmsb_null;

    @BindView(R.id.rg_pkfm)
    public RadioGroup rg_pkfm;
    @BindView(R.id.rb_pkfm_bad2)
    public RadioButton rb_pkfm_bad2;
    @BindView(R.id.rb_pkfm_bad1)
    public RadioButton rb_pkfm_bad1;
    @BindView(R.id.rb_pkfm_good)
    public RadioButton rb_pkfm_good;
    @BindView(R.id.rb_pkfm_null)
    public RadioButton rb_pkfm_null;

    @BindView(R.id.rg_ps)
    public RadioGroup rg_ps;
    @BindView(R.id.rb_ps_bad3)
    public RadioButton rb_ps_bad3;
    @BindView(R.id.rb_ps_bad2)
    public RadioButton rb_ps_bad2;
    @BindView(R.id.rb_ps_bad1)
    public RadioButton rb_ps_bad1;
    @BindView(R.id.rb_ps_good)
    public RadioButton rb_ps_good;

    /**
     * Unit labels: one is stored in currentUnit, sent as "unit", and compared with it in
     * validateAndSubmit and submitEvaluation to choose the bottle or box branch.
     */
    public final String bottleUnit = "瓶";
    public final String boxUnit = "箱";

    /**
     * Text values sent as-is for the cup and outer box fields when the unit is bottle.
     */
    public final String oneCupText = "一个";
    public final String twoCupText = "两个";
    public final String fullStateText = "完整";
    public final String damagedStateText = "残缺";
    public final String noneText = "无";

    /**
     * Grade codes for the condition fields; the same digit values appear twice under different
     * names, and the listeners use both sets.
     */
    public final String oneValue = "1";
    public final String zeroValue = "0";
    public final String threeValue = "3";
    public final String twoValue = "2";
    public final String oneValueAlt = "1";
    public final String zeroValueAlt = "0";

    /**
     * Photo slots shown by picAdapter; the adapter gets this exact list, so the unit switch clears
     * and refills it in place rather than assigning a new list, which the adapter would not see.
     */
    public List<UpdataPic> uploadPics = EvaluateUtils.getBottlePics();
    public UpdatePicAdapter picAdapter;

    /**
     * Option lists for the four pickers, filled by loadChoseItems; an empty list is treated as not
     * yet loaded, and tapping its row then fetches it before opening the picker.
     */
    public List<ChoseItem> xlItems = new ArrayList<>();
    public List<ChoseItem> yearItems = new ArrayList<>();
    public List<ChoseItem> dsItems = new ArrayList<>();
    public List<ChoseItem> mlItems = new ArrayList<>();


    public int pubType;
    public String activityType;
    /**
     * Starts equal to activityType and is overwritten by the goods_type of the series picked in
     * the series popup; it is sent as "goods_type".
     */
    public String goodsType;

    public static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Index of the photo slot last tapped; it is stored before the permission request because the
     * picked image arrives later in onActivityResult, which writes into this slot.
     */
    public int selectedPosition;

    /**
     * Empty strings mean nothing chosen yet; validateAndSubmit and resetEmptyLabels both test for
     * emptiness.
     */
    public String seriesName = "";
    public String year = "";
    public String degrees = "";
    public String ml = "";
    public String weight = "";
    /**
     * Defaults used when the user never touches a radio group, since each listener only writes its
     * field on a change.
     */
    public String currentUnit = bottleUnit;
    public String cupState = twoCupText;
    public String boxState = fullStateText;

    /**
     * Condition grades: the listeners map good to "3", first bad option to "2", second bad option
     * to "1" and anything else to "0", while the seal flag is "1" for good and "0" otherwise.
     */
    public String ftState = oneValue;
    public String pdState = threeValue;
    public String zmsbState = threeValue;
    public String bmsbState = threeValue;
    public String pkfmState = threeValue;
    public String bottleBodyState = threeValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activityType = getIntent().getStringExtra("activity_type");
        goodsType = activityType;
        // Falls back to mode 1 (estimate) when the extra is absent.
        pubType = getIntent().getIntExtra("activity_int_type", 1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Turns off item animations for the photo grid.
        recyclerView.setItemAnimator(null);
        picAdapter = new UpdatePicAdapter(uploadPics);
        recyclerView.setAdapter(picAdapter);

        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                // Asks for camera and storage access each time a slot is tapped; the gallery opens
                // only from onGranted.
                XXPermissions.with(EvaluateActivity.this)
                        .permission("android.permission.CAMERA")
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only some permissions were granted; in that
                                // case nothing happens and the gallery stays closed.
                                if (all) {
                                    openGallery2();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never is true when a permission was permanently denied, so the
                                // user is sent to the settings page to grant it by hand.
                                if (never) {
                                    showToast("被永久拒绝授权，请手动授予权限");
                                    XXPermissions.startPermissionActivity(EvaluateActivity.this, permissions);
                                } else {
                                    showToast("获取权限失败");
                                }
                            }
                        });
            }
        });


        // Switching units replaces every photo slot with the other unit's set, so photos already
        // picked are discarded, and the bottle-only or box-only options are shown.
        rgUnit.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_box) {
                currentUnit = boxUnit;
                layoutChoseBox.setVisibility(View.VISIBLE);
                layoutChoseBottle.setVisibility(View.GONE);
                uploadPics.clear();
                uploadPics.addAll(EvaluateUtils.getBoxPics());
            } else {
                currentUnit = bottleUnit;
                layoutChoseBox.setVisibility(View.GONE);
                layoutChoseBottle.setVisibility(View.VISIBLE);
                uploadPics.clear();
                uploadPics.addAll(EvaluateUtils.getBottlePics());
            }
            picAdapter.notifyDataSetChanged();
        });

        rgCup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_cup_two) {
                cupState = twoCupText;
            } else if (checkedId == R.id.rb_cup_one) {
                cupState = oneCupText;
            } else {
                cupState = noneText;
            }
        });

        rgBox.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_box_good) {
                boxState = fullStateText;
            } else if (checkedId == R.id.rb_box_bad) {
                boxState = damagedStateText;
            } else {
                boxState = noneText;
            }
        });

        // Only the good button yields "1"; any other checked id yields "0".
        rgFt.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_ft_good) {
                ftState = oneValue;
            } else {
                ftState = zeroValue;
            }
        });

        // Example: checking rb_pd_bad1 sets pdState to "2", and rb_pd_bad2 sets it to "1".
        rg_pd.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_pd_good) {
                pdState = threeValue;
            } else if (checkedId == R.id.rb_pd_bad1) {
                pdState = twoValue;
            } else if (checkedId == R.id.rb_pd_bad2) {
                pdState = oneValueAlt;
            } else {
                pdState = zeroValueAlt;
            }
        });

        rg_zmsb.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_zmsb_good) {
                zmsbState = threeValue;
            } else if (checkedId == R.id.rb_zmsb_bad1) {
                zmsbState = twoValue;
            } else if (checkedId == R.id.rb_zmsb_bad2) {
                zmsbState = oneValueAlt;
            } else {
                zmsbState = zeroValueAlt;
            }
        });

        rg_bmsb.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_bmsb_good) {
                bmsbState = threeValue;
            } else if (checkedId == R.id.rb_bmsb_bad1) {
                bmsbState = twoValue;
            } else if (checkedId == R.id.rb_bmsb_bad2) {
                bmsbState = oneValueAlt;
            } else {
                bmsbState = zeroValueAlt;
            }
        });

        rg_pkfm.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_pkfm_good) {
                pkfmState = threeValue;
            } else if (checkedId == R.id.rb_pkfm_bad1) {
                pkfmState = twoValue;
            } else if (checkedId == R.id.rb_pkfm_bad2) {
                pkfmState = oneValueAlt;
            } else {
                pkfmState = zeroValueAlt;
            }
        });

        // rb_ps_bad3 has no branch of its own and falls into the else branch, giving "0".
        rg_ps.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_ps_good) {
                bottleBodyState = threeValue;
            } else if (checkedId == R.id.rb_ps_bad1) {
                bottleBodyState = twoValue;
            } else if (checkedId == R.id.rb_ps_bad2) {
                bottleBodyState = oneValueAlt;
            } else {
                bottleBodyState = zeroValueAlt;
            }
        });

        // These clicks are routed to handleClick, which dispatches on the view id.
        btnSubmit.setOnClickListener(this);
        layoutXL.setOnClickListener(this);
        layoutYear.setOnClickListener(this);
        layoutDS.setOnClickListener(this);
        layoutML.setOnClickListener(this);

        // Type "11" replaces the four pickers with a free-text name field; validateAndSubmit and
        // submitEvaluation branch on the same check.
        if ("11".equals(activityType)) {
            layoutTopOther.setVisibility(View.VISIBLE);
            layoutTopXL.setVisibility(View.GONE);
        } else {
            layoutTopOther.setVisibility(View.GONE);
            layoutTopXL.setVisibility(View.VISIBLE);
        }

        // Modes 1 and 2 also get a records link on the right, a top hint and a bottom note; modes
        // 3, 4 and 5 only change the title and button text, and any other value leaves the layout
        // defaults.
        if (pubType == 1) {
            setTitle("估价");
            setRightTextWithStyle("估价记录", 12.0F, ColorUtils.getColor(R.color.color_999));
            tvTopTip.setVisibility(View.VISIBLE);
            tvTopTip.setText("请填写以下信息，完成后点击“免费估价”");
            tvBottomGJ.setVisibility(View.VISIBLE);
            btnSubmit.setText("免费估价");
        } else if (pubType == 2) {
            setTitle("鉴定");
            setRightTextWithStyle("鉴定记录", 12.0F, ColorUtils.getColor(R.color.color_999));
            tvTopTip.setVisibility(View.VISIBLE);
            tvTopTip.setText("请填写以下信息，完成后点击“提交鉴定”");
            tvBottomJD.setVisibility(View.VISIBLE);
            btnSubmit.setText("提交鉴定");

            // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the
            // transparent highlight hides the press background on the linked text.
            tvBottomJD.setMovementMethod(LinkMovementMethod.getInstance());
            tvBottomJD.setHighlightColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            tvBottomJD.setText(new SpanUtils()
                    .append("提交即阅读并同意")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_999))
                    .append("《鉴定须知》")
                    .setForegroundColor(ColorUtils.getColor(R.color.app_theme_color))
                    .setClickSpan(new ClickableSpan() {
                        @Override public void onClick(@NonNull View v) {
                            new AppraisalNoticeDialog(mContext).display();
                        }
                        // Repaints the link in the theme color with no underline or shadow,
                        // replacing the default link style.
                        @Override public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ColorUtils.getColor(R.color.app_theme_color));
                            ds.setUnderlineText(false);
                            ds.clearShadowLayer();
                        }
                    })
                    .create());
        } else if (pubType == 3) {
            setTitle("寄卖藏品");
            btnSubmit.setText("藏品提交审核");
        } else if (pubType == 5) {
            setTitle("邮寄回收");
            btnSubmit.setText("藏品提交审核");
        } else if (pubType == 4) {
            setTitle("上门回收");
            btnSubmit.setText("藏品提交审核");
        }
    }

    /**
     * Opens the picture picker for one image, with camera capture, immediate return after a pick
     * and no compression; the result comes back through onActivityResult under CHOOSE_REQUEST.
     */
    private void openGallery2() {
        PictureSelector.create(EvaluateActivity.this)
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
    public void initData() {
        // Prefetches all four option lists with isDismiss false, so no popup opens when they
        // arrive.
        loadChoseItems(ApiUrls.GJ_TYPE, false);
        loadChoseItems(ApiUrls.GJ_YEAR, false);
        loadChoseItems(ApiUrls.GJ_DEGREES, false);
        loadChoseItems(ApiUrls.GJ_ML, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery2();
            } else if (grantResults.length > 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openGallery2();
            } else {
                showToast("你拒绝了必要权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts results from both the gallery and the camera request codes; an empty or missing
        // selection is ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) return;
            LocalMedia localMedia = selectList.get(0);
            String path;
            // Chooses the image file: the cropped path if cropped but not compressed, the
            // compressed path if compressed, and otherwise the real path, falling back to getPath
            // when the real path is empty.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                path = localMedia.getCompressPath();
            } else {
                if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                    path = localMedia.getRealPath();
                } else {
                    path = localMedia.getPath();
                }
            }

            Uri photoURI;
            if (path.startsWith("content://")) {
                photoURI = Uri.parse(path);
            } else {
                File file = new File(path);
                photoURI = Uri.fromFile(new File(path));
            }
            // A content URI is copied to a file, since the upload reads a file path.
            File picked = path.startsWith("content://") ? UriUtils.uri2File(photoURI) : new File(photoURI.getPath());
            // uri2File can return null when the copy fails; the slot then keeps its previous path.
            if (picked == null) return;
            // Stores the local file path in the slot tapped earlier and redraws the grid so it
            // shows the image.
            uploadPics.get(selectedPosition).setPath(picked.getPath());
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRightClickHandled(View view) {
        super.onRightClickHandled(view);
        // The right-hand text opens the records screen for the same mode.
        startActivity(EvaluateHistoryActivity.newIntent(mContext, pubType));
    }

    /**
     * Kept as a field so the retry dialog can call retryFailed on the same uploader that reported
     * the failure.
     */
    public PhotoBatchUploader uploadTask;
    /**
     * Created on the first failure and reused for later failures, so its listener always refers to
     * uploadTask.
     */
    public AppDialog retryDialog;

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                validateAndSubmit();
                break;
            case R.id.layoutDS:
                // Each picker row loads its list first when empty and passes isDismiss true, so
                // the popup opens once the data arrives; a failed load leaves the list empty and
                // the next tap tries again.
                if (dsItems.size() == 0) {
                    loadChoseItems(ApiUrls.GJ_DEGREES, true);
                } else {
                    showTypePicker(ApiUrls.GJ_DEGREES);
                }
                break;
            case R.id.layoutML:
                if (mlItems.size() == 0) {
                    loadChoseItems(ApiUrls.GJ_ML, true);
                } else {
                    showTypePicker(ApiUrls.GJ_ML);
                }
                break;
            case R.id.layoutXL:
                if (xlItems.size() == 0) {
                    loadChoseItems(ApiUrls.GJ_TYPE, true);
                } else {
                    showTypePicker(ApiUrls.GJ_TYPE);
                }
                break;
            case R.id.layoutYear:
                if (yearItems.size() == 0) {
                    loadChoseItems(ApiUrls.GJ_YEAR, true);
                } else {
                    showTypePicker(ApiUrls.GJ_YEAR);
                }
                break;
        }
    }


    /**
     * 校验输入并提交
     */
    private void validateAndSubmit() {
        // Checks run in order and stop at the first failure with a toast: the typed name for type
        // "11" or all four picker values otherwise, then weight for bottles only, then every photo
        // slot.
        if ("11".equals(activityType)){
            seriesName = etName.getText().toString().trim();
            if (TextUtils.isEmpty(seriesName)) {
                showToast("请输入酒品名称");
                return;
            }
        }else {
            if (TextUtils.isEmpty(seriesName)) {
                showToast("请选择系列");
                return;
            }
            if (TextUtils.isEmpty(year)) {
                showToast("请选择年份");
                return;
            }
            if (TextUtils.isEmpty(degrees)) {
                showToast("请选择度数");
                return;
            }
            if (TextUtils.isEmpty(ml)) {
                showToast("请选择毫升");
                return;
            }
        }

        // Weight is read and required only for the bottle unit; for boxes the weight field keeps
        // its previous value and is not sent.
        if (bottleUnit.equals(currentUnit)) {
            weight = etWeight.getText().toString().trim();
            if (TextUtils.isEmpty(weight)) {
                showToast("请输入重量");
                return;
            }
        }

        // Every slot must have a path; the toast names the first empty slot using its tip text.
        for (UpdataPic uploadPic : uploadPics) {
            if (TextUtils.isEmpty(uploadPic.getPath())) {
                showToast("请添加" + uploadPic.getTip() + "图片");
                return;
            }
        }
        // Upload starts only after all checks pass.
        uploadPictures();
    }

    private void showTypePicker(String type) {
        // Each branch marks its row selected, shows the popup anchored under it with the matching
        // list, writes the picked text into the field and its label, and on dismissal restores the
        // placeholders for any field still empty.
        if (ApiUrls.GJ_TYPE.equals(type)) {
            layoutXL.setSelected(true);
            new PublishTypeSelectPop(mContext)
                    .show(layoutXL, xlItems)
                    .setTypeSelectListener(new PublishTypeSelectPop.TypeSelectListener() {
                        @Override
                        public void onTypeSelected(String data) {
                            seriesName = data;
                            // Matches on display text; if several items share the text the last
                            // one wins, and if none matches goodsType keeps its previous value.
                            for (ChoseItem xlItem : xlItems) {
                                if (xlItem.getDisplay().equals(data)) {
                                    goodsType = xlItem.getGoods_type();
                                }
                            }
                            tvXL.setText(seriesName);
                        }

                        @Override public void onDismiss2() {
                            resetEmptyLabels();
                        }
                    });
        } else if (ApiUrls.GJ_YEAR.equals(type)) {
            layoutYear.setSelected(true);
            new PublishTypeSelectPop(mContext)
                    .show(layoutYear, yearItems)
                    .setTypeSelectListener(new PublishTypeSelectPop.TypeSelectListener() {
                        @Override
                        public void onTypeSelected(String data) {
                            year = data;
                            tvYear.setText(year);
                        }

                        @Override public void onDismiss2() {
                            resetEmptyLabels();
                        }
                    });
        } else if (ApiUrls.GJ_DEGREES.equals(type)) {
            layoutDS.setSelected(true);
            new PublishTypeSelectPop(mContext)
                    .show(layoutDS, dsItems)
                    .setTypeSelectListener(new PublishTypeSelectPop.TypeSelectListener() {
                        @Override
                        public void onTypeSelected(String data) {
                            degrees = data;
                            tvDS.setText(degrees);
                        }

                        @Override public void onDismiss2() {
                            resetEmptyLabels();
                        }
                    });
        } else if (ApiUrls.GJ_ML.equals(type)) {
            layoutML.setSelected(true);
            new PublishTypeSelectPop(mContext)
                    .show(layoutML, mlItems)
                    .setTypeSelectListener(new PublishTypeSelectPop.TypeSelectListener() {
                        @Override
                        public void onTypeSelected(String data) {
                            ml = data;
                            tvML.setText(ml);
                        }

                        @Override public void onDismiss2() {
                            resetEmptyLabels();
                        }
                    });
        }
    }

    /**
     * Resets all four rows, not just the one whose popup closed: any field still empty gets its
     * placeholder text back and loses the selected state, so a row left empty after a dismissed
     * popup looks untouched again.
     */
    private void resetEmptyLabels() {
        if (TextUtils.isEmpty(seriesName)) {
            tvXL.setText("系列");
            layoutXL.setSelected(false);
        }
        if (TextUtils.isEmpty(year)) {
            tvYear.setText("年份");
            layoutYear.setSelected(false);
        }
        if (TextUtils.isEmpty(degrees)) {
            tvDS.setText("度数");
            layoutDS.setSelected(false);
        }
        if (TextUtils.isEmpty(ml)) {
            tvML.setText("毫升");
            layoutML.setSelected(false);
        }
    }

    private void loadChoseItems(String type, boolean isDismiss) {
        // Fetches the options for one category, filtered by activityType. On a success status it
        // parses the "list" array into ChoseItem objects and replaces the contents of the matching
        // list in place.
        ApiRequests.getGoodsListByCategory(type, activityType, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.optInt("status");
                    // requestSucceed decides from the status code; on failure the lists are left
                    // as they were and no popup opens.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String msg = json.optString("list");
                        List<ChoseItem> list = GsonUtils.jsonToArrayList(msg, ChoseItem.class);
                        if (ApiUrls.GJ_TYPE.equals(type)) {
                            xlItems.clear();
                            xlItems.addAll(list);
                        } else if (ApiUrls.GJ_YEAR.equals(type)) {
                            yearItems.clear();
                            yearItems.addAll(list);
                        } else if (ApiUrls.GJ_DEGREES.equals(type)) {
                            dsItems.clear();
                            dsItems.addAll(list);
                        } else if (ApiUrls.GJ_ML.equals(type)) {
                            mlItems.clear();
                            mlItems.addAll(list);
                        }

                        // Only user-triggered loads open the picker; the prefetch in initData
                        // passes false.
                        if (isDismiss) {
                            showTypePicker(type);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Network errors are only logged, so the list stays empty and a later tap on the
                // row retries the load.
                e.printStackTrace();
            }
        });
    }

    private void uploadPictures() {
        // The loading dialog stays up through upload and submission; it is dismissed on partial
        // failure or when the submit request finishes.
        showLoadingDialog("提交中,请耐心等待...");
        uploadTask = new PhotoBatchUploader("gujia/", uploadPics,
                new PhotoBatchUploader.PhotoUploadListener() {
                    @Override
                    public void onAllUploaded(final List<UpdataPic> result) {
                        submitEvaluation(result);
                    }

                    @Override
                    public void onPartialFailure() {
                        // The loading dialog is dismissed first, then the retry dialog appears 10
                        // ms later from a runnable posted on the button.
                        dismissLoadingDialog();
                        btnSubmit.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (retryDialog == null) {
                                    retryDialog = new AppDialog(mContext, "重新上传",
                                            "上传失败,是否重试", new AppDialog.OnSureListener() {
                                        @Override
                                        public void onSuer() {
                                            // Confirming retries through the same uploader, which
                                            // keeps track of the failed photos.
                                            uploadTask.retryFailed();
                                        }
                                    });
                                }
                                retryDialog.showDoubleButtons();
                            }
                        }, 10L);
                    }
                });

        // Starts uploading every slot in uploadPics under the "gujia/" prefix.
        uploadTask.uploadAll();
    }

    private void submitEvaluation(List<UpdataPic> pics) {
        // Builds the form from the fields: mode 1 sends type "0", mode 2 sends type "1", mode 4
        // sends rec "1", and modes 3 and 5 add no mode key.
        Map<String, String> map = new HashMap<>();
        map.put("goods_type", goodsType);
        if (pubType == 1) {
            map.put("type", "0");
        } else if (pubType == 2) {
            map.put("type", "1");
        } else if (pubType == 3) {

        } else if (pubType == 5) {

        } else if (pubType == 4) {
            map.put("rec", "1");
        }
        map.put("unit", currentUnit);

        // Box submissions send only the seal flag; the bottle-only fields are sent only for
        // bottles, even though their defaults are set either way.
        if (boxUnit.equals(currentUnit)) {
            map.put("fengtiao", ftState);
        } else {
            map.put("jiubei", cupState);
            map.put("waibaozhuang", boxState);
            map.put("weight", weight);

            // 以下各项取值为 0~3
            map.put("piaodai", pdState);
            map.put("front_brand", zmsbState); // 正面商标
            map.put("back_brand", bmsbState); // 反面商标
            map.put("fengmo", pkfmState);
            map.put("bottle_body", bottleBodyState); // 瓶身
        }
        // For type "11" only the typed name is sent as the title; year, degrees and ml are sent
        // only for the picker form.
        if ("11".equals(activityType)){
            map.put("goods_title", seriesName);
        }else {
            map.put("goods_title", seriesName);
            map.put("goods_year", year);
            map.put("goods_degrees", degrees);
            map.put("goods_ml", ml);
        }



        // Adds one entry per photo, keyed by the slot's parameter name with its server path as the
        // value; a parameter equal to an earlier key replaces that value.
        for (UpdataPic pic : pics) {
            map.put(pic.getParameter(), pic.getServerPath());
        }
        ApiRequests.publishGoodsWithParams(pubType, map, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                // Any response reaching onSuccessful counts as success, because the body s is not
                // read. The chooser and this screen are closed; modes 1 and 2 show a toast, while
                // modes 3, 4 and 5 open the success screen.
                dismissLoadingDialog();
                com.blankj.utilcode.util.ActivityUtils.finishActivity(EvaluateChoseActivity.class);
                com.blankj.utilcode.util.ActivityUtils.finishActivity(EvaluateActivity.class);
                if (pubType == 1) {
                    showToast("估价提交成功");
                } else if (pubType == 2) {
                    showToast("鉴定提交成功");
                } else if (pubType == 3) {
                    startActivity(SellApplySuccessActivity.newIntent(mContext, pubType));
                } else if (pubType == 5) {
                    startActivity(SellApplySuccessActivity.newIntent(mContext, pubType));
                } else if (pubType == 4) {
                    startActivity(SellApplySuccessActivity.newIntent(mContext, pubType));
                }
            }

            @Override
            public void onError(ApiException e) {
                // The dialog is dismissed and the error message is shown; the form stays filled in
                // so the user can submit again, which uploads every photo again.
                dismissLoadingDialog();
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    /**
     * Reports entering the screen under a key derived from pubType; onPause reports leaving under
     * the same key, so each visit is bracketed by one pair.
     */
    @Override public void onResume() {
        super.onResume();
        UserActionUtils.actIn(UserActionUtils.getSellPubType(pubType));
    }

    @Override public void onPause() {
        super.onPause();
        UserActionUtils.actOut(UserActionUtils.getSellPubType(pubType));
    }
}
