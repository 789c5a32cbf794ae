/*
 * Lets the user compose a community topic with a title, a body, up to nine photos in a draggable
 * three-column grid and an optional place, then uploads the photos and publishes the post. The
 * photo grid is driven by photoList: it holds local file paths and, when there are fewer than nine
 * photos, the marker string "add" as the last entry, which the adapter shows as the add cell.
 * Picking, browsing, deleting and resuming all remove and re-append that marker so it stays last.
 * Dragging a photo onto the bottom bar deletes it; the drag callbacks share inDeleteZone,
 * photoChanged and dragPosition to carry that decision from drawing to drag end. Sending uploads
 * the files in a batch, then calls publishTopic with the comma-separated URLs, while the place
 * comes from a location permission request, a Baidu location fix, a map chooser activity and its
 * result.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.Poi;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.utils.AppLog;
import com.dc.drink.utils.GlideCacheEngine;
import com.dc.drink.utils.GlideEngine;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sunhapper.x.spedit.view.SpXEditText;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import app.api.BaseJsonCallback;
import app.api.FileBatchUploader;
import app.api.ApiException;
import app.api.ApiRequests;
import app.common.UserSession;
import app.ui.adapter.PhotoPublishAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布话题
 */
public class PublishTopicActivity extends BaseActivity {

    public static final String EXTRA_PHOTO_LIST = "photo_list";
    private static final String TAG = "PublishTopicActivity";

    /**
     * Builds the launch intent with the initial photo paths. The list is cast to ArrayList for
     * putStringArrayListExtra, so the caller must pass an ArrayList or a ClassCastException is
     * thrown.
     */
    public static Intent createIntent(Context context, List<String> photos) {
        Intent intent = new Intent(context, PublishTopicActivity.class);
        intent.putStringArrayListExtra(EXTRA_PHOTO_LIST, (ArrayList<String>) photos);
        return intent;
    }

    @BindView(R.id.recyclerPhoto)
    public RecyclerView recyclerPhoto;
    @BindView(R.id.tvMax)
    public TextView tvMax;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.tvSend)
    public TextView tvSend;

    @BindView(R.id.etTitle)
    public SpXEditText etTitle;
    @BindView(R.id.etInfo)
    public SpXEditText etInfo;

    @BindView(R.id.tvMaxTitle)
    public TextView tvMaxTitle;
    @BindView(R.id.tvCountTitle)
    public TextView tvCountTitle;

    @BindView(R.id.layoutTitle)
    public LinearLayout layoutTitle;

    @BindView(R.id.layoutEdit)
    public LinearLayout layoutEdit;

    @BindView(R.id.iv_left_img)
    public ImageView ivLeftImg;
    @BindView(R.id.rl_left1)
    public RelativeLayout rlLeft;
    @BindView(R.id.rl_right)
    public LinearLayout rlRight;

    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;

    @BindView(R.id.ly_delete)
    public RelativeLayout ly_delete;
    @BindView(R.id.tvDelete)
    public TextView tvDelete;

    public PhotoPublishAdapter photoAdapter;
    /**
     * Local image paths in grid order; when the list holds fewer than MAX_PHOTO_COUNT paths it
     * also holds "add" as its last entry, e.g. 8 photos give 9 entries and 9 photos give 9 with no
     * marker.
     */
    public List<String> photoList = new ArrayList<>();
    public TranslateAnimation showDeleteAnimation;
    public TranslateAnimation hideDeleteAnimation;
    /**
     * Set on every drag redraw while the dragged picture's bottom is past the delete line; turned
     * into photoChanged when the touch goes idle.
     */
    public boolean inDeleteZone;
    /**
     * Adapter position of the dragged item, updated on each move so the removal hits the slot the
     * item ended in, not the one it started from.
     */
    public int dragPosition;

    public static final int MAX_PHOTO_COUNT = 9;

    /**
     * Window y in pixels at which the delete bar begins, computed in initData as screen height
     * minus 60dp.
     */
    public int deleteZoneTop;
    public boolean photoChanged = false;

    /**
     * Height in pixels of one grid cell, used to find the bottom edge of the dragged picture.
     */
    public int itemSize;

    public FileBatchUploader uploader;//批量上传

    public AppDialog retryDialog;//再次尝试上传

    public static final int REQUEST_CODE_LOCATION = 111;

    public LocationClient locationClient = null;

    public Poi selectedPoi;

    public BDLocation lastLocation;

    public String locationName = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        // The status bar is translucent and the root ignores system insets, so the title row is
        // pushed down by the header height from ScreenBangUtil plus SizeUtils.dp2px(15).
        getRootView().setFitsSystemWindows(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTitle.getLayoutParams();
        // Pushes the title row below the header area, since translucentStatusBar and the
        // transparent status bar color let content draw under it.
        layoutParams.topMargin = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(15.0F);
        layoutTitle.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) recyclerPhoto.getLayoutParams();
        layoutParams1.leftMargin = SizeUtils.dp2px(21.0F);
        layoutParams1.rightMargin = SizeUtils.dp2px(21.0F);
        recyclerPhoto.setLayoutParams(layoutParams1);


        rlLeft.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvLocation.setOnClickListener(this);


        // Slides the delete bar from one full own height below its place up into place; the
        // listener makes it visible when the slide ends.
        showDeleteAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);

        showDeleteAnimation.setRepeatMode(Animation.REVERSE);
        showDeleteAnimation.setDuration(200);


        // Reverse slide that moves the delete bar down by its own height, after which the listener
        // sets it GONE.
        hideDeleteAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        // 动画时间
        hideDeleteAnimation.setDuration(200);

        showDeleteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ly_delete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideDeleteAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ly_delete.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Stops the scrolling parent from intercepting touches on the title box so the box itself
        // can scroll; returning false leaves normal editing intact.
        etTitle.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        etInfo.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        //content edit
        InputFilter[] filterContentArray = new InputFilter[1];
        // Caps the body at 1000 characters; the watcher below mirrors the current length into
        // tvCount, next to the limit shown in tvMax.
        filterContentArray[0] = new InputFilter.LengthFilter(1000);
        etInfo.setFilters(filterContentArray);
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

        //title
        InputFilter[] filterTitleArray = new InputFilter[1];
        // Caps the title at 30 characters, with the same live counter in tvCountTitle.
        filterTitleArray[0] = new InputFilter.LengthFilter(30);
        etTitle.setFilters(filterTitleArray);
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

        //recyclerview

        initRecyclerView();


    }

    /**
     * 九宫格
     */

    private void initRecyclerView() {
        // Three columns, matching the divide-by-three used for itemSize in initData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerPhoto.setLayoutManager(gridLayoutManager);
        ((ViewGroup) recyclerPhoto.getParent()).setClipChildren(false);
        photoAdapter = new PhotoPublishAdapter(photoList);
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                photoChanged = false;
                inDeleteZone = false;
                dragPosition = pos;
                if (viewHolder.getItemViewType() == PhotoPublishAdapter.TYPE_ADD)
                    return;
                int startColor = Color.rgb(245, 245, 245);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Grows the held cell from 1.0 to 1.1 over 200 ms as lift feedback.
                    ValueAnimator v = ValueAnimator.ofFloat(1.0f, 1.1f);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ImageView iv_img = holder.getView(R.id.ivPicture);
                            holder.itemView.setScaleX((Float) animation.getAnimatedValue());
                            holder.itemView.setScaleY((Float) animation.getAnimatedValue());

                        }
                    });
                    v.setDuration(200);
                    v.start();
                }
                ly_delete.startAnimation(showDeleteAnimation);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
                // Tracks the latest target so onItemDragEnd removes the item at its final position
                // after reordering.
                dragPosition = to;
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag end");
                // For the add cell nothing happens, so dropping it never deletes or shrinks
                // anything.
                final BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                if (viewHolder.getItemViewType() == PhotoPublishAdapter.TYPE_ADD)
                    return;

                // photoChanged is set only by onSelectedChanged when the touch state returns to
                // idle while inDeleteZone. After removeAt runs, the "add" marker is moved back to
                // the end if there is room.
                if (photoChanged) {
                    // Removes the dragged photo from the adapter's data, which is photoList
                    // itself; if the marker was missing because there were nine photos, the list
                    // now has eight and the marker is appended.
                    photoAdapter.removeAt(dragPosition);
                    if (photoList.size() < MAX_PHOTO_COUNT) {
                        photoList.remove("add");
                        photoList.add("add");
                    }
                    photoAdapter.notifyDataSetChanged();
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Shrinks the cell back from 1.1 to 1.0, whether it was deleted or only moved.
                    ValueAnimator v = ValueAnimator.ofFloat(1.1f, 1f);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ImageView iv_img = holder.getView(R.id.ivPicture);
                            holder.itemView.setScaleX((Float) animation.getAnimatedValue());
                            holder.itemView.setScaleY((Float) animation.getAnimatedValue());
                        }
                    });
                    v.setDuration(200);
                    v.start();
                }

                // Hides the delete bar at the end of every photo drag.
                ly_delete.startAnimation(hideDeleteAnimation);
            }
        };
        com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback itemDragCallback = new com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback(photoAdapter.getDraggableModule()) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
                return super.onMove(recyclerView, current, target);
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                Log.d("onChildDraw", "拖动 DX ==> " + dX + "  DY ==> " + dY + "  actionState ==> " + actionState + "  isCurrentlyActive ==>" + isCurrentlyActive);
            }

            @Override
            public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                Log.d("onChildDraw", "拖动 DX ==> " + dX + "  DY ==> " + dY + "  actionState ==> " + actionState + "  isCurrentlyActive ==>" + isCurrentlyActive);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                final ImageView view = holder.getView(R.id.ivPicture);
                // The picture's top-left corner in window coordinates; only the y value is used.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                Log.d("onChildDraw", location[0] + "  " + location[1]);
                int navigationBarSize = 0;
                if (BarUtils.isNavBarVisible(PublishTopicActivity.this))
                    navigationBarSize = BarUtils.getNavBarHeight();

                // The bottom of the picture is its top in window coordinates plus one cell height.
                // When BarUtils.isNavBarVisible(PublishTopicActivity.this) holds, the threshold
                // moves up by BarUtils.getNavBarHeight().
                int yBottom = location[1] + itemSize;
                // Worked example: a 2340 px high screen at 3x density gives deleteZoneTop 2340 −
                // 180 = 2160; with a 130 px nav bar the line is 2030, and a picture whose top is
                // 1800 with itemSize 300 has its bottom at 2100, which is past the line.
                int deleteLine = deleteZoneTop - navigationBarSize;
                // 图片底部进入删除区域
                if (deleteLine < yBottom) {
                    // The add cell can reach the bar but is never marked deletable, so the bar
                    // stays unchanged and inDeleteZone is false.
                    if (holder.getItemViewType() != PhotoPublishAdapter.TYPE_ADD) {
                        updateDeleteZone(true);
                        inDeleteZone = true;
                        // Once the finger is lifted over the bar the picture is hidden while the
                        // item settles, before onItemDragEnd removes it.
                        if (!isCurrentlyActive) {
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        inDeleteZone = false;
                    }
                } else {
                    updateDeleteZone(false);
                    inDeleteZone = false;
                }
            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    if (inDeleteZone) {
                        inDeleteZone = false;
                        photoChanged = true;
                    }
                } else {
                    Vibrator vibrator = (Vibrator) recyclerPhoto.getContext().getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }

            }

        };

        // The helper and callback are both handed to the draggable module so the library drives
        // drag gestures and routes them to onItemDragListener.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        //开启拖拽
        photoAdapter.getDraggableModule().setDragEnabled(true);
        photoAdapter.getDraggableModule().setItemTouchHelperCallback(itemDragCallback);
        photoAdapter.getDraggableModule().setItemTouchHelper(itemTouchHelper);
        photoAdapter.getDraggableModule().setOnItemDragListener(onItemDragListener);
        // Allows moves in all four directions, which a grid needs for moving items across columns
        // as well as rows.
        photoAdapter.getDraggableModule().getItemTouchHelperCallback().setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        recyclerPhoto.setAdapter(photoAdapter);
        recyclerPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the add cell opens the picker; tapping a photo opens the image browser.
                if (adapter.getItemViewType(position) == PhotoPublishAdapter.TYPE_ADD) {
                    //add
                    int num = MAX_PHOTO_COUNT - photoList.size() + 1;
                    requestPermissionThenPick(num);
                } else {
                    //图片浏览界面
                    List<ImageView> imageViewList = new ArrayList<>();
                    // Collects the on-screen image views of real photos only, skipping the marker,
                    // so they line up with photoList once the marker is removed.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        String path = (String) adapter.getItem(i);
                        if (!"add".equals(path))
                            imageViewList.add(((ImageView) adapter.getViewByPosition(i, R.id.ivPicture)));
                    }
                    // The browser receives only real paths; onResume or the browser's result puts
                    // the marker back.
                    photoList.remove("add");
                    AllUtils.startImagePage(mContext, photoList, imageViewList, position, true, 9);

                }
            }
        });

        if (recyclerPhoto.getItemAnimator() != null) {
            recyclerPhoto.getItemAnimator().setAddDuration(200L);
            recyclerPhoto.getItemAnimator().setRemoveDuration(200L);
        }
    }


    private void updateDeleteZone(boolean can) {
        // true shows the open trash icon, the let-go text and the open color; false shows the
        // closed state.
        if (can) {
            tvDelete.setText(getStr(R.string.text_delete_letgo));
            tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_trash_open, 0, 0);
            ly_delete.setBackgroundColor(ColorUtils.getColor(R.color.photo_delete_open));
            //是处于删除区域
        } else {
            tvDelete.setText(getStr(R.string.text_delete_where));
            tvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_trash_close, 0, 0);
            ly_delete.setBackgroundColor(ColorUtils.getColor(R.color.photo_delete_close));
        }
    }


    @Override
    public void initData() {
        // Derived sizes come first because the drag callbacks read deleteZoneTop and itemSize.
        deleteZoneTop = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(60.0F);
        int size = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(60.0F);
        // Example: a 1080 px wide app screen at 3x density gives (1080 − 180) / 3 = 300 px per
        // cell.
        itemSize = size / 3;

        // Loads the photos passed in by createIntent and adds the marker only when there is room;
        // photoAdapter is created in initView, so that must have run first.
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTO_LIST);
        if (photos != null)
            photoList.addAll(photos);
        if (photoList.size() < MAX_PHOTO_COUNT)
            photoList.add("add");
        photoAdapter.notifyDataSetChanged();


        // Also sets locationName to the no-location text, which startLocating passes to the
        // chooser.
        updateLocationText();//初始化地址
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        switch (v.getId()) {
            case R.id.rl_left1:
                finish();
                break;
            case R.id.tvSend:
                String title = etTitle.getText().toString();
                String info = etInfo.getText().toString();
                String addressName = "";
                String address = "";
                // A place whose name equals the no-location text counts as no place, so the post
                // is sent with an empty address name.
                if (selectedPoi != null && !getStr(R.string.text_no_location).equals(selectedPoi.getName())) {
                    addressName = selectedPoi.getName();
                }
                if (selectedPoi != null) {
                    if (selectedPoi.getLocation() != null) {
                        address = selectedPoi.getLocation().getLat() + "," + selectedPoi.getLocation().getLng();
                    } else if (selectedPoi.getPoint() != null) {
                        address = selectedPoi.getPoint().getX() + "," + selectedPoi.getPoint().getY();
                    }
                }

                final String finalAddressName = addressName;

                // Only real paths are uploaded; the "add" marker is skipped.
                List<File> fileList = new ArrayList<>();
                if (photoList != null && photoList.size() != 0) {
                    for (String p : photoList) {
                        if (!"add".equals(p))
                            fileList.add(new File(p));
                    }
                }
                // Validation happens before any upload, so an empty title or body leaves the
                // photos untouched.
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入标题");
                    return;
                } else if (TextUtils.isEmpty(info)) {
                    showToast("请输入内容");
                    return;
                }
                // The upload and publish run only when UserSession.ensureLoggedIn() returns true.
                if (UserSession.ensureLoggedIn()) {
                    // Uploads under the "community_img/" prefix; when every file succeeds the
                    // joined URLs are passed straight to publishTopic, which closes the loading
                    // dialog.
                    uploader = new FileBatchUploader("community_img/", fileList, new FileBatchUploader.FileUploadListener() {
                        @Override
                        public void onAllUploaded(String commaSeparatedUrl) {
                            publishTopic(title, info, commaSeparatedUrl, finalAddressName);
                            AppLog.e("123", commaSeparatedUrl);
                        }

                        @Override
                        public void onPartialFailure() {
                            // The loading dialog is dismissed here, so a retry from the dialog
                            // runs without it.
                            dismissLoadingDialog();
                            tvDelete.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The retry dialog is built once and reused; its confirm
                                    // action reads the uploader field, so it retries the upload
                                    // started by the latest send.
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
                    // Shown before uploadAll and closed by publishTopic's callbacks or by
                    // onPartialFailure.
                    showLoadingDialog("上传中,请勿操作", false);
                    uploader.uploadAll();
                }

                break;
            default:
                break;
            // The case is reached even though it follows default, since a switch matches on case
            // labels regardless of their order.
            case R.id.tvLocation:
                //获取定位参数
                requestLocationPermission();
                break;
        }
    }


    /**
     * 发布话题
     */
    public void publishTopic(String title, String info, String images, String address) {
        // Sends the title, body, joined image URLs and place name; on success the activity
        // finishes, on error the server message is shown and the user can edit and send again.
        ApiRequests.publishPost(title, info, images, address, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                dismissLoadingDialog();
                showToast("发布成功");
                finish();

            }

            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
                dismissLoadingDialog();
                showToast(exception.message);
            }
        });
    }

    /**
     * 检测权限
     */

    private void requestLocationPermission() {
        // Asks for both coarse and fine location; locating starts only when every requested
        // permission is granted.
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allPermissionsGranted) {
                        if (allPermissionsGranted) {
                            startLocating();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When a permission is denied for good, the app's permission settings page
                        // is opened so the user can grant it by hand.
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予定位权限");
                            XXPermissions.startPermissionActivity(PublishTopicActivity.this, permissions);
                        } else {
                            //点击了拒绝并没有勾选"不再提示"
                            showToast("获取权限失败");
                        }


                    }
                });

    }

    /**
     * 获得位置信息
     */
    private void startLocating() {
        // Once a fix exists, later taps skip locating and reuse it, passing the current place name
        // so the chooser can show it.
        if (lastLocation != null) {
            // 之前已成功定位过，直接跳转到地图选点页
            Intent intent = LocationChoseActivity.createIntent(mContext, lastLocation, locationName);
            startActivityForResult(intent, REQUEST_CODE_LOCATION);
            return;
        }
        // Stops any earlier client before replacing it, so only one client keeps delivering fixes.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Asks for nearby places, the bd09ll coordinate type and a street address with each fix,
        // all of which the chooser receives through the BDLocation.
        option.setIsNeedLocationPoiList(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onLocDiagnosticMessage(int type, int code, String msg) {
                super.onLocDiagnosticMessage(type, code, msg);
            }

            //接收位置信息回调
            @Override
            public void onReceiveLocation(BDLocation location) {
                AppLog.e("onReceiveLocation");
                // The client keeps delivering fixes after start, so only the first one is stored
                // and opens the chooser; later ones are ignored to avoid opening it again.
                if (lastLocation != null) {
                    return;
                }
                lastLocation = location;
                // 跳转至地图选点页
                Intent intent = LocationChoseActivity.createIntent(
                        mContext, lastLocation, locationName);
                startActivityForResult(intent, REQUEST_CODE_LOCATION);
            }
        });
        locationClient.start();
    }

    // 获相册权限
    private void requestPermissionThenPick(int num) {
        // Needs both camera and all-files storage access; the gallery opens only when every
        // requested permission is granted.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allPermissionsGranted) {
                        if (allPermissionsGranted) {
                            openGallery4(num);
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(PublishTopicActivity.this, permissions);
                        } else {
                            //点击了拒绝并没有勾选"不再提示"
                            showToast("获取权限失败");
                        }


                    }
                });



    }

    /**
     * 打开相册
     *
     * @param num 最多可选张数
     */
    private void openGallery4(int num) {
        // Opens an image-only multi-select gallery without a camera entry, capped at num items,
        // masking further items once the cap is reached, and returning uncompressed originals.
        PictureSelector.create(PublishTopicActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Topic_style)
                .isCamera(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(num)
                .isMaxSelectEnabledMask(true)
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
        //相册
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            // The camera request code (909) is handled the same as the picker's own code. A null or
            // empty selection leaves the list unchanged.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0)
                return;
            List<String> sList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                String imagePath;
                // Path choice per item: cropped only gives the crop path, any compressed result
                // gives the compressed path, otherwise the real path, falling back to getPath when
                // the real path is empty.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    imagePath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    imagePath = localMedia.getCompressPath();
                } else {
                    // 原图
                    imagePath = !TextUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getRealPath() : localMedia.getPath();
                }

                Uri photoURI;
                // A plain file path becomes a file URI, so getPath below turns it back into the
                // same path.
                if (imagePath.startsWith("content://")) {
                    photoURI = Uri.parse(imagePath);
                } else {
                    File file = new File(imagePath);
                    photoURI = Uri.fromFile(file);
                }

                String result = photoURI.getPath();
                if (imagePath.startsWith("content://")) {
                    // The upload reads a file, so a content URI is copied to one first.
                    File picked = UriUtils.uri2File(photoURI);
                    // Items whose content URI cannot be turned into a file are skipped, so fewer
                    // paths than picks may be added.
                    if (picked == null) continue;
                    result = picked.getPath();
                }
                sList.add(result);
            }
            // New picks go after existing photos and the marker is re-appended only if the list is
            // still below nine.
            photoList.remove("add");
            photoList.addAll(sList);
            if (photoList.size() < MAX_PHOTO_COUNT)
                photoList.add("add");
            photoAdapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // The chooser returns a serialized Poi under "poi"; a cancel or a missing extra keeps
            // the previous place.
            if (resultCode == RESULT_OK && data != null) {
                // 从地图选点页带回了指定的地点
                Poi poi = (Poi) data.getSerializableExtra("poi");
                if (poi != null) {
                    selectedPoi = poi;
                    updateLocationText();
                }
            }
        } else if (requestCode == 9) {
            // 图片浏览页返回
            if (data != null) {
                // The browser returns the remaining paths under "image_urls", which replace
                // photoList entirely, for example after photos were deleted there.
                List<String> urls = data.getStringArrayListExtra("image_urls");
                if (urls != null) {
                    photoList.clear();
                    photoList.addAll(urls);
                }
                // If no list came back, photoList still lacks the marker it lost before browsing,
                // so it is re-added here when there is room.
                if (photoList.size() < MAX_PHOTO_COUNT)
                    photoList.add("add");
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 界面的按钮名称
     */
    private void updateLocationText() {
        // No place, or a place whose name equals the no-location text, resets the button to its
        // unselected label.
        if (selectedPoi == null || getStr(R.string.text_no_location).equals(selectedPoi.getName())) {
            tvLocation.setText("所选位置");
            tvLocation.setSelected(false);
            locationName = getStr(R.string.text_no_location);
        } else {
            tvLocation.setText(selectedPoi.getName());
            tvLocation.setSelected(true);
            locationName = selectedPoi.getName();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing then appending keeps a single marker at the end after any screen that changed
        // the list, for example the browser, which got the list without it.
        if (photoList != null) {
            photoList.remove("add");
            if (photoList.size() < MAX_PHOTO_COUNT)
                photoList.add("add");
            photoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        // Stops location updates so the client does not call back into a destroyed activity.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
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
