/*
 * Builds a refund-request screen with a list of order items, a refund reason chosen from a dialog,
 * a typed description with a live length counter, and up to three photos picked from the gallery.
 * Submitting uploads the photos as a batch. picPaths holds the picked file paths plus a
 * placeholder entry "add" that stands for the add slot. initData, onResume, onActivityResult and
 * photo deletion each rebuild that list so the placeholder sits last, and only while fewer than
 * three photos exist. initView must run before initData, because initData notifies orderAdapter,
 * which initRecycler creates. A partial upload failure offers a retry through a dialog that reuses
 * the current uploader.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.DailogItem;
import com.dc.drink.model.OrderMall;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.ui.dialog.RefundItemDialog;
import com.dc.drink.utils.AppLog;
import com.dc.drink.utils.GlideEngine;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.FileBatchUploader;
import app.ui.adapter.OrderMallAdapter;
import app.ui.adapter.PhotoAddAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RefundApplyActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.mediumBoldTextView3)
    MediumBoldTextView mediumBoldTextView3;
    @BindView(R.id.tvCauseText)
    TextView tvCauseText;
    @BindView(R.id.tvRefundAmount)
    TextView tvRefundAmount;
    @BindView(R.id.tvCause)
    TextView tvCause;
    @BindView(R.id.etCause)
    EditText etCause;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.recyclerViewPic)
    RecyclerView recyclerViewPic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnSubmit)
    MediumBoldTextView btnSubmit;

    /**
     * Stores the order id under "activity_id"; initData reads it back into orderId.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, RefundApplyActivity.class);
        intent.putExtra("activity_id", orderId);
        return intent;
    }

    /**
     * Item list given to orderAdapter when initRecycler builds it.
     */
    private List<OrderMall> orders = new ArrayList<>();
    private OrderMallAdapter orderAdapter;
    private PhotoAddAdapter picAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefresh();
        initRecycler();
        btnSubmit.setOnClickListener(this);
        tvCauseText.setOnClickListener(this);
        etCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every change; for example, 12 typed characters shows
                // "12/200".
                tvNumber.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private String orderId;

    @Override
    public void initData() {
        applyBlackStyle();
        setTitle("申请退款");
        orderId = getIntent().getStringExtra("activity_id");
        // Starts the photo list with only the placeholder, which is the add slot and not a file.
        picPaths.clear();
        picPaths.add("add");
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        // Base handling runs first. Submit then starts the photo upload, and the reason label
        // opens the reason dialog.
        switch (view.getId()) {
            case R.id.btnSubmit:
                upload();
                break;
            case R.id.tvCauseText:
                // The dialog receives the current causeId through setChoseId; picking an item
                // updates both the shown title and causeId.
                new RefundItemDialog(mContext)
                        .setListener(new RefundItemDialog.ItemSelectListener() {
                            @Override
                            public void onItemChosen(DailogItem item) {
                                tvCause.setText(item.getTitle());
                                causeId = item.getId();
                            }
                        })
                        .setChoseId(causeId)
                        .show3();
                break;
        }
    }

    private void reloadData() {

    }


    /**
     * Pull-to-refresh calls reloadData, and load-more is switched off, so its listener is not
     * expected to fire.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        orderAdapter = new OrderMallAdapter(orders);
        recyclerView.setAdapter(orderAdapter);

        // The photo strip is horizontal and built on picPaths, placeholder included.
        recyclerViewPic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerViewPic.setItemAnimator(null);
        picAdapter = new PhotoAddAdapter(picPaths);
        recyclerViewPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Items with view type 999 open the gallery; any other item opens the preview.
                int viewType = adapter.getItemViewType(position);
                if (viewType == 999) {
                    // picPaths still holds the placeholder here, so the free slots equal 3 minus
                    // the photos: with one photo the list is [photo, add], size 2, and 3 - 2 + 1 =
                    // 2.
                    openPictureSelector(3 - picPaths.size() + 1);
                } else {
                    List<ImageView> imageViewList = new ArrayList<ImageView>();
                    // Gathers the picture views of real photos only, in adapter order, for the
                    // preview.
                    for (int i = 0; i < adapter.getItemCount(); i++) {//便利所有来源的图片
                        String entity = (String) adapter.getItem(i);
                        if (!"add".equals(entity)) {
                            imageViewList.add((ImageView) adapter.getViewByPosition(i, R.id.ivPicture));
                        }
                    }
                    // The preview gets a copy without the placeholder, so picPaths itself keeps
                    // it.
                    List<String> previewPaths = new ArrayList<>(picPaths);
                    previewPaths.remove("add");
                    AllUtils.startImagePage(mContext, previewPaths, imageViewList, position, true, 3);
                }
            }
        });

        picAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                String path = (String) adapter.getItem(position);
                // remove(int) removes by index, so the clicked position indexes picPaths directly;
                // onResume then puts the placeholder back at the end and refreshes the strip.
                if (view.getId() == R.id.ivDelete) {
                    picPaths.remove(position);
                    onResume();
                }
            }
        });
    }


    /**
     * Opens the image gallery in multi-select mode, capped at maxSize; the picks return to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPictureSelector(int maxSize) {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(2)
                .maxSelectNum(maxSize)// 最大图片选择数量
                .isOpenStyleCheckNumMode(false)
                .withAspectRatio(1, 1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Holds the most recent uploader, which is the one the retry dialog acts on; retryDialog is
     * built once and then reused.
     */
    private FileBatchUploader uploader;
    private AppDialog retryDialog;

    private void upload() {
        // Only real paths become files and the placeholder is skipped; an empty list still goes to
        // the uploader.
        List<File> photos = new ArrayList<>();
        if (picPaths != null && picPaths.size() != 0) {
            for (String p : picPaths) {
                if (!"add".equals(p)) {
                    photos.add(new File(p));
                }
            }
        }

        // The listener reports either one string covering all uploaded paths or a partial failure.
        uploader = new FileBatchUploader("gujia/", photos, new FileBatchUploader.FileUploadListener() {
            @Override
            public void onAllUploaded(String filePaths) {
                // Closes the loading dialog and only logs the returned path string.
                dismissLoadingDialog();
                AppLog.e("123", filePaths);
            }

            @Override
            public void onPartialFailure() {
                dismissLoadingDialog();
                // Shows the retry dialog 10 ms later through a post on a view. Confirming calls
                // retryFailed on whichever uploader the field holds at that moment.
                tvCause.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (retryDialog == null) {
                            retryDialog = new AppDialog(mContext, "重新上传", "上传失败,是否重试", new AppDialog.OnSureListener() {
                                @Override
                                public void onSuer() {
                                    uploader.retryFailed();
                                }
                            });
                        }
                        retryDialog.showDoubleButtons();
                    }
                }, 10);
            }
        });

        uploader.uploadAll();
    }

    private List<String> picPaths = new ArrayList<>();

    /**
     * Moves the placeholder to the end: it is removed, then added back only while fewer than three
     * photos exist, so with three photos the add slot is gone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (picPaths != null) {
            picPaths.remove("add");
            if (picPaths.size() < 3) {
                picPaths.add("add");
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null or empty selection leaves picPaths unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                // The placeholder comes out first, so new paths land after the existing photos.
                picPaths.remove("add");
                for (LocalMedia item : selectList) {
                    // Uses the real path when it is non-empty, otherwise getPath.
                    String picked = !TextUtils.isEmpty(item.getRealPath()) ? item.getRealPath() : item.getPath();
                    // The upload reads a file, so a content URI is copied to one first.
                    if (picked.startsWith("content://")) {
                        File copy = UriUtils.uri2File(Uri.parse(picked));
                        // A URI that cannot be copied to a file is skipped rather than added.
                        if (copy == null) continue;
                        picked = copy.getPath();
                    }
                    picPaths.add(picked);
                }


                // For example, two existing photos plus one picked makes three, so no placeholder
                // is added back.
                if (picPaths.size() < 3) {
                    picPaths.add("add");
                }
                picAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Set from the reason dialog; it stays 0 until a reason is chosen.
     */
    private int causeId;//退款原因ID
}
