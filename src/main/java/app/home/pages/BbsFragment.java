/*
 * Builds the forum home page: a two-page ViewPager of recommended and followed feeds switched by
 * two header buttons, two lists of forum sections filled from one network request, and a publish
 * button that leads to asking a question, posting images or posting a video. initView binds the
 * views and creates the recycler adapters first, then builds the pager, then starts the request,
 * so the adapters already exist when the callback refills the shared topics and types lists.
 * Posting media goes through a permission request, then a PictureSelector gallery, and comes back
 * in onActivityResult, which turns each picked item into a file path and starts the matching
 * publish screen.
 */
package app.home.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.TopTag;
import com.dc.drink.model.Topic;
import com.dc.drink.ui.activity.BBSZoneActivity;
import com.dc.drink.ui.activity.PublishAskActivity;
import com.dc.drink.ui.activity.PublishTopicActivity;
import com.dc.drink.ui.activity.PublishVideoActivity;
import com.dc.drink.ui.fragment.ExchangeFavFragment;
import com.dc.drink.ui.fragment.ExchangeRecommendFragment;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideCacheEngine;
import com.dc.drink.utils.GlideEngine;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.dialog2.PublishChoiceDialog;
import app.ui.adapter.HomeTabPagerAdapter4;
import app.ui.adapter.TopicTypeAdapter;
import app.ui.adapter.TopicWineAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BbsFragment extends BaseFragment {

    /**
     * Request codes handed to PictureSelector.forResult and matched in onActivityResult to tell an
     * image pick from a video pick.
     */
    public static final int REQUEST_IMAGE = 888;
    public static final int REQUEST_VIDEO = 999;

    public LinearLayout topLayout;
    public RelativeLayout onlineLayout;
    public MediumBoldTextView onlineText;
    public RelativeLayout offlineLayout;
    public MediumBoldTextView offlineText;
    public ImageView publishImage;
    public ViewPager viewPager;

    public RecyclerView topicRecycler;
    public RecyclerView typeRecycler;
    /**
     * tabs and fragments are kept in step by index: entry 0 is the recommended page and entry 1
     * the followed page, and the header buttons and updateTabState rely on this 0/1 order.
     */
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public TopicTypeAdapter topicAdapter;
    public TopicWineAdapter typeAdapter;
    public HomeTabPagerAdapter4 pagerAdapter;

    /**
     * The adapters are built on these same list objects, so the request callback refills them in
     * place with clear and addAll and then notifies; assigning new lists to these fields would
     * leave the adapters showing the old ones.
     */
    public List<Topic> topics = new ArrayList<>();
    public List<Topic> types = new ArrayList<>();

    /**
     * Stores param1 in the arguments under "activity_type"; nothing in this class reads it back.
     */
    public static BbsFragment newInstance(String param1) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", param1);
        BbsFragment fragment = new BbsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bbs;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Order matters: bindViews must run first because setupTabs needs viewPager and the
        // request callback started by loadTopTags notifies the adapters that setupRecyclers
        // creates.
        bindViews(view);
        setupTabs();
        loadTopTags();
    }

    private void bindViews(View view) {
        topLayout = view.findViewById(R.id.layoutTop);
        onlineLayout = view.findViewById(R.id.rl_online);
        onlineText = view.findViewById(R.id.tv_online);
        offlineLayout = view.findViewById(R.id.rl_offline);
        offlineText = view.findViewById(R.id.tv_offline);
        viewPager = view.findViewById(R.id.vp_viewPager);
        topicRecycler = view.findViewById(R.id.recyclerViewTopic);
        typeRecycler = view.findViewById(R.id.recyclerViewType);
        publishImage = view.findViewById(R.id.ivPublish);

        setupRecyclers();

        // The first tab starts selected to match the pager's initial page 0.
        onlineText.setSelected(true);
        // Taps on these three views are handled in onViewClick, which switches on the view id.
        onlineLayout.setOnClickListener(this);
        offlineLayout.setOnClickListener(this);
        publishImage.setOnClickListener(this);

        // Keeps the header buttons in step when the user swipes between pages; button taps also
        // call updateTabState directly.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupRecyclers() {
        // Top-level sections scroll horizontally; tapping one opens BBSZoneActivity with a fixed
        // title and the tapped item's id.
        topicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topicAdapter = new TopicTypeAdapter(topics);
        topicRecycler.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Topic item = (Topic) adapter.getItem(position);
                startActivity(BBSZoneActivity.newIntent(context, "论坛专区", item.getId()));
            }
        });

        // Sub-sections are laid out five per row in a vertical staggered grid; with no item
        // animator, the full notifyDataSetChanged after loading redraws without change animations.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL);
        typeRecycler.setLayoutManager(layoutManager);
        typeRecycler.setItemAnimator(null);
        typeAdapter = new TopicWineAdapter(types);
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Topic item = (Topic) adapter.getItem(position);
                // Unlike the top list, the zone screen opened here is titled with the tapped
                // item's own title.
                startActivity(BBSZoneActivity.newIntent(context, item.getTitle(), item.getId()));
            }
        });
    }

    /**
     * Clears both lists before adding, so a repeated call does not duplicate pages; the offscreen
     * limit equals the tab count (2), so both pages stay alive while switching.
     */
    public void setupTabs() {
        tabs.clear();
        tabs.add(new HomeTabEntity("推荐"));
        tabs.add(new HomeTabEntity("关注"));

        fragments.clear();
        fragments.add(ExchangeRecommendFragment.newInstance(""));
        fragments.add(ExchangeFavFragment.newInstance("关注"));

        pagerAdapter = new HomeTabPagerAdapter4(getChildFragmentManager(), tabs, fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabs.size());
    }

    /**
     * Fills the two section lists from one response: p_data goes to the horizontal topic list and
     * c_data to the grid. Each list is replaced only when its part is non-empty, so an empty part
     * leaves whatever was shown before.
     */
    private void loadTopTags() {
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                // Any exception while parsing the JSON or mapping TopTag, including a null p_data
                // or c_data list, is caught and printed, and the lists keep their previous
                // contents.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.optInt("status");
                    // AppUtils.requestSucceed decides from the status field whether the data is
                    // used; for any other status nothing changes.
                    if (AppUtils.requestSucceed(context, status)) {
                        TopTag topTag = GsonUtils.fromJson(jsonObject.optString("data"), TopTag.class);
                        if (topTag != null && topTag.getP_data().size() > 0) {
                            topics.clear();
                            topics.addAll(topTag.getP_data());
                            topicAdapter.notifyDataSetChanged();
                        }
                        if (topTag != null && topTag.getC_data().size() > 0) {
                            types.clear();
                            types.addAll(topTag.getC_data());
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException exception) {
                // Network or API failures are only printed; both lists stay as they were.
                exception.printStackTrace();
            }
        };

        ApiRequests.getCheckInConfig(callback);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.ivPublish:
                // The dialog reports a choice code: 2 opens the question screen directly, 1
                // requests permissions and then opens the image picker with a limit of 9, 3
                // requests permissions and then opens the single-video picker; any other code does
                // nothing.
                new PublishChoiceDialog(context).setOnPublishSelectedListener(new PublishChoiceDialog.OnPublishSelectedListener() {
                    @Override
                    public void onSelected(int v) {
                        switch (v) {
                            case 2:
                                startActivity(new Intent(context, PublishAskActivity.class));
                                break;
                            case 1:
                                requestImagePermission();
                                break;
                            case 3:
                                requestVideoPermission();
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.rl_offline:
                // With no adapter or no pages there is nothing to switch to, so the tap is
                // ignored. Otherwise the page moves to 1 and the header is updated at once;
                // onPageSelected may call updateTabState again, which sets the same state.
                if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
                    return;
                }
                viewPager.setCurrentItem(1);
                updateTabState(1);
                break;
            case R.id.rl_online:
                // Same guard as the offline button, then moves to page 0 and updates the header.
                if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
                    return;
                }
                viewPager.setCurrentItem(0);
                updateTabState(0);
                break;
        }
    }

    /**
     * Opens the image picker only when every requested permission is granted. A permanent denial
     * shows a message and passes the denied list to XXPermissions.startPermissionActivity.
     */
    private void requestImagePermission() {
        XXPermissions.with(getContext())
                .permission("android.permission.CAMERA")
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissionsList, boolean isAllGranted) {
                        if (isAllGranted) {
                            openImagePicker(9);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsList, boolean isNeverAskAgain) {
                        if (isNeverAskAgain) {
                            showToast2("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(getContext(), permissionsList);
                        } else {
                            // A denial that can still be asked again only shows a toast; the user
                            // has to tap publish again to retry.
                            showToast2("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Opens the gallery for images only, in multiple-selection mode with at most maxSelectNum
     * items, no in-picker camera and no compression; the result returns to this fragment's
     * onActivityResult under REQUEST_IMAGE.
     */
    private void openImagePicker(int maxSelectNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_Topic_style)
                .isCamera(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum)
                .isMaxSelectEnabledMask(true)
                .isCompress(false)
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isPreviewImage(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_IMAGE);
    }

    /**
     * Same permission flow as requestImagePermission, but a full grant opens the video picker
     * instead.
     */
    private void requestVideoPermission() {
        XXPermissions.with(getContext())
                .permission("android.permission.CAMERA")
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissionsList, boolean isAllGranted) {
                        if (isAllGranted) {
                            openVideoPicker();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsList, boolean isNeverAskAgain) {
                        if (isNeverAskAgain) {
                            showToast2("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(getContext(), permissionsList);
                        } else {
                            showToast2("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Gallery restricted to videos in single-selection mode with no compression; the one pick
     * returns through onActivityResult under REQUEST_VIDEO.
     */
    private void openVideoPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_Topic_style)
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .isMaxSelectEnabledMask(true)
                .isCompress(false)
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isPreviewImage(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_VIDEO);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked; the early returns on a null or empty selection are what keep
        // a publish screen from opening with nothing picked.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() ==0){
                return;
            }
            List<String> imgPathList = new ArrayList<>();
            for (LocalMedia media : selectList) {
                String path;
                // Path choice for each item: a cropped but uncompressed item uses the crop path,
                // any compressed item uses the compress path, and otherwise the real path is used
                // when non-empty, falling back to getPath.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    if (!TextUtils.isEmpty(media.getRealPath())) {
                        path = media.getRealPath();
                    } else {
                        path = media.getPath();
                    }
                }
                Uri uri;
                if (path.startsWith("content://")) {
                    uri = Uri.parse(path);
                } else {
                    File file = new File(path);
                    uri = Uri.fromFile(file);
                }
                String result = uri.getPath();
                if (path.startsWith("content://")) {
                    // The upload reads a file, so a content URI is copied to one first.
                    File picked = UriUtils.uri2File(uri);
                    // An item that cannot be turned into a file is skipped, so the path list can
                    // be shorter than the selection, or even empty, and the publish screen still
                    // opens.
                    if (picked == null) continue;
                    result = picked.getPath();
                }
                imgPathList.add(result);
            }
            // Every remaining image path, in selection order, is handed to PublishTopicActivity.
            startActivity(PublishTopicActivity.createIntent(context, imgPathList));
        } else if (requestCode == REQUEST_VIDEO) {
            // Only the first item is used, matching the single-selection video picker.
            List<LocalMedia> selectVideoList = PictureSelector.obtainMultipleResult(data);
            if (selectVideoList == null || selectVideoList.size() ==0){
                return;
            }
            List<String> imgPathList = new ArrayList<>();
            String mVideo;
            if (selectVideoList != null && selectVideoList.size() > 0) {
                LocalMedia media = selectVideoList.get(0);
                String path;
                // Same path choice as the image branch: crop path, then compress path, then real
                // path, then getPath.
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    path = media.getCompressPath();
                } else {
                    if (!TextUtils.isEmpty(media.getRealPath())) {
                        path = media.getRealPath();
                    } else {
                        path = media.getPath();
                    }
                }
                Uri uri;
                if (path.startsWith("content://")) {
                    uri = Uri.parse(path);
                } else {
                    File file = new File(path);
                    uri = Uri.fromFile(file);
                }
                mVideo = uri.getPath();
                if (path.startsWith("content://")) {
                    // The upload reads a file, so a content URI is copied to one first.
                    File picked = UriUtils.uri2File(uri);
                    // Unlike the image branch, a failed copy here stops without opening the
                    // publish screen.
                    if (picked == null) return;
                    mVideo = picked.getPath();
                }
                imgPathList.add(mVideo);
                // The one video path is passed to PublishVideoActivity.
                startActivity(PublishVideoActivity.newIntent(context, mVideo));
            }
        }
    }

    /**
     * Marks the text of tab 0 or tab 1 as selected and gives the active tab the highlighted
     * background; any position other than 0 highlights the second tab.
     */
    private void updateTabState(int position) {
        onlineText.setSelected(position == 0);
        offlineText.setSelected(1 == position);
        if (position == 0) {
            onlineLayout.setBackgroundResource(R.drawable.shape_nodata_btn);
            offlineLayout.setBackgroundResource(R.color.transparent);
        } else {
            offlineLayout.setBackgroundResource(R.drawable.shape_nodata_btn);
            onlineLayout.setBackgroundResource(R.color.transparent);
        }
    }

}
