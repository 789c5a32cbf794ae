/*
 * Shows one seller's profile page. The id from the launching intent goes to
 * ApiRequests.getSellerInfo, and the JSON "data" object becomes sellerInfo. renderSellerInfo then
 * copies sellerInfo into the header views, the follow button and the two-column goods grid.
 * initData uses UserSession to decide whether the profile is the logged-in user's own, which picks
 * the edit or follow button and lets login-status events reload the page. Pull-to-refresh and a
 * successful follow toggle both reuse loadSellerInfo, so every result passes through the same
 * render step and through stopRefresh.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.SellerInfo;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.MallBlackListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户个人详情
 */

public class UserInfoActivity extends BaseActivity {

    /**
     * The id is stored under the "activity_id" extra, the same key initView reads back, so both
     * must change together.
     */
    public static Intent newIntent(Context mContext, String activityId) {
        Intent intent = new Intent(mContext, UserInfoActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.ivShare)
    public ImageView ivShare;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.ivHeard)
    public ImageView ivHeard;
    @BindView(R.id.tvNickname)
    public MediumBoldTextView tvNickname;
    @BindView(R.id.tvFollow)
    public TextView tvFollow;
    @BindView(R.id.tvFollowNum)
    public TextView tvFollowNum;
    @BindView(R.id.tvFans)
    public TextView tvFans;
    @BindView(R.id.tvFansNum)
    public TextView tvFansNum;
    @BindView(R.id.btnFollow)
    public MediumBoldTextView btnFollow;
    @BindView(R.id.btnEdit)
    public MediumBoldTextView btnEdit;
    @BindView(R.id.tvFavNum)
    public TextView tvFavNum;
    @BindView(R.id.tvSellIng)
    public TextView tvSellIng;
    @BindView(R.id.tvDealNum)
    public TextView tvDealNum;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvJoinTime)
    public TextView tvJoinTime;
    @BindView(R.id.tvListTitle)
    public TextView tvListTitle;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;

    /**
     * Created in initRecyclerView from goodsList; renderSellerInfo clears and refills goodsList in
     * place and then notifies this adapter, so the list field must not be reassigned.
     */
    public MallBlackListAdapter goodsAdapter;
    public List<Mall> goodsList = new ArrayList<>();

    /**
     * Null until the first successful getSellerInfo response; renderSellerInfo and toggleFollow
     * check it, and toggleFollow flips its follow status locally.
     */
    public SellerInfo sellerInfo;
    public String activityId;
    public int page = 1;

    /**
     * Set in initData and read by receiveEvent, so only the user's own profile reloads on a
     * login-status change.
     */
    public boolean isSelf;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent; initData then treats the page as
        // someone else's, and loadSellerInfo sends that null id.
        activityId = getIntent().getStringExtra("activity_id");
        // The root view stops fitting system windows so the header can draw under the translucent
        // status bar. The top bar then grows by the status bar height (header height plus
        // SizeUtils.dp2px(50.0F)) and is padded down by the same amount, which keeps its icons
        // below the status bar.
        setStatusBarTextColor(STATUS_TEXT_DARK);
        getRootView().setFitsSystemWindows(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutTop.getLayoutParams();
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        layoutTop.setLayoutParams(layoutParams);
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);

        initRefreshLayout();
        initRecyclerView();

        ivShare.setVisibility(View.GONE);

    }

    @Override
    public void initData() {
        UserEntity userInfo = UserSession.getCurrentUser();
        // With no logged-in user, or a null intent id (equals(null) is false), the page shows the
        // follow button instead of the edit button.
        if (userInfo != null && userInfo.getUserId().equals(activityId)) {
            isSelf = true;
            btnEdit.setVisibility(View.VISIBLE);
            btnFollow.setVisibility(View.GONE);
            tvListTitle.setText("我卖的商品");
        } else {
            isSelf = false;
            btnEdit.setVisibility(View.GONE);
            btnFollow.setVisibility(View.VISIBLE);
            tvListTitle.setText("TA卖的商品");
        }
        // The first load follows the visibility choice above, so updateFollowButton sets text on a
        // button whose visibility is already settled.
        loadSellerInfo();
    }


    private void loadSellerInfo() {
        // Both callbacks call stopRefresh, so a pull-to-refresh gesture ends whether or not the
        // request succeeds.
        ApiRequests.getSellerInfo(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(final String response) {
                stopRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // When requestSucceed rejects the status, nothing is rendered and the previous
                    // profile stays on screen; a parse or render exception is only printed, with
                    // the same result.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        sellerInfo = GsonUtils.jsonToBean(jsonObject.optString("data"), SellerInfo.class);
                        renderSellerInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                stopRefresh();
                // Only the toast changes; the views keep what they showed before.
                showToast(e.message);
            }

        });
    }

    private void renderSellerInfo() {
        if (sellerInfo != null) {

            GlideUtils.loadCircleCrop(sellerInfo.getPic(), ivHeard, R.mipmap.default_avatar);
            tvNickname.setText(sellerInfo.getNickname());

            tvJoinTime.setText(sellerInfo.getDes());

            // String.valueOf matters: an int passed to setText would be read as a string resource
            // id, not shown as a number.
            tvFollowNum.setText(String.valueOf(sellerInfo.getGz()));
            tvFansNum.setText(String.valueOf(sellerInfo.getFs()));
            tvFavNum.setText(String.valueOf(sellerInfo.getSc()));
            tvSellIng.setText(String.valueOf(sellerInfo.getSm()));
            tvDealNum.setText(String.valueOf(sellerInfo.getJyl()));

            // An empty sign or the literal text "null" is skipped, so tvInfo keeps its current
            // text rather than displaying "null".
            if (!TextUtils.isEmpty(sellerInfo.getSign()) && !"null".equals(sellerInfo.getSign())) {
                tvInfo.setText(sellerInfo.getSign());
            }

            // 关注
            updateFollowButton();
            // 卖家商品
            goodsList.clear();
            // The goods come from goods_list inside the seller response; the clear above makes a
            // refresh replace the list rather than append duplicates.
            goodsList.addAll(sellerInfo.getGoods_list());
            goodsAdapter.notifyDataSetChanged();

        }
    }

    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return date.split(" ")[0];
    }

    /**
     * Status 1 gives "+关注" and an unselected button; any other value, such as 2, gives "已关注" and a
     * selected button.
     */
    private void updateFollowButton() {
        if (sellerInfo.getGz_status() == 1) {
            btnFollow.setText("+关注");
            btnFollow.setSelected(false);
        } else {
            btnFollow.setText("已关注");
            btnFollow.setSelected(true);
        }
    }

    @Override
    public boolean translucentStatusBar() {
        // Works with setFitsSystemWindows(false) and the padding set in initView so the top bar
        // can sit under a transparent status bar.
        return true;
    }

    // 适用于沉浸式状态栏，提供此接口，自定义状态栏的颜色，最好和顶部背景色一样
    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @OnClick({R.id.ivBack, R.id.ivShare, R.id.btnFollow, R.id.tvFollowNum, R.id.tvFollow, R.id.tvFansNum, R.id.tvFans, R.id.layoutFav, R.id.layoutSelling, R.id.layoutJiaoYi, R.id.btnEdit})
    public void onViewClicked(View view) {
        // The follow label and its number open the same list, as do the fans label and number,
        // each for the id from the intent.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnFollow:
                // When ensureLoggedIn returns false, no follow request is sent.
                if (UserSession.ensureLoggedIn()) {
                    toggleFollow();
                }
                break;
            case R.id.tvFollow:
            case R.id.tvFollowNum:
                startActivity(UserFansListActivity.newIntent(mContext, activityId, UserFansListActivity.TYPE_FOLLOW));
                break;
            case R.id.tvFans:
            case R.id.tvFansNum:
                startActivity(UserFansListActivity.newIntent(mContext, activityId, UserFansListActivity.TYPE_FANS));
                break;
            case R.id.layoutFav:
                break;
            case R.id.layoutSelling:
                break;
            case R.id.layoutJiaoYi:
                break;
            case R.id.btnEdit:
                // Reachable only on the user's own profile, because initData hides btnEdit
                // otherwise.
                startActivity(new Intent(mContext, AboutMeActivity.class));
                break;
        }
    }

    private void toggleFollow() {
        // Sends the current status, so the server acts on the state the button shows. Does
        // nothing until sellerInfo is loaded.
        if (sellerInfo == null) {
            return;
        }
        ApiRequests.getSellerDetail(sellerInfo.getGz_status(), activityId, new BaseJsonCallback(mContext) {
            @Override
            public void onSuccessful(String result) {
                // Example: status 1 shows "+关注"; on success it becomes 2 and the button reads
                // "已关注" at once, and then loadSellerInfo replaces sellerInfo with the server's
                // copy, fan count included.
                if (sellerInfo.getGz_status() == 1) {
                    sellerInfo.setGz_status(2);
                } else {
                    sellerInfo.setGz_status(1);
                }
                updateFollowButton();
                loadSellerInfo();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // The local status and the button are left unchanged on failure.
                showToast(e.message);
            }
        });
    }


    /**
     * Requests pages of 10. Page 1 clears the list first. page advances only after a non-empty
     * page. An empty page on a non-empty list calls refreshLayout.finishLoadMoreWithNoMoreData()
     * and leaves page unchanged.
     */
    private void loadGoods() {
        ApiRequests.getGoodsListPaged("", page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(final String response) {
                stopRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Mall> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), Mall.class);
                        if (page == 1) {
                            goodsList.clear();
                        }
                        goodsList.addAll(newsList);
                        if (goodsAdapter != null) {
                            goodsAdapter.notifyDataSetChanged();
                        }
                        if (goodsList.size() == 0) {
                            return;
                        }
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        page++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                stopRefresh();
            }

        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more is off, so only pull-to-refresh drives this layout; the goods arrive inside
        // the seller response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh re-requests the whole profile, which re-renders the header and
                // replaces the goods list.
                loadSellerInfo();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadSellerInfo();
            }
        });


    }

    private void initRecyclerView() {
        // 15dp padding on the left, right and bottom and none on top.
        recyclerView.setPadding(SizeUtils.dp2px(15.0F), 0, SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F));
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.setItemAnimator(null);
        RecycleGridDivider itemDecoration = new RecycleGridDivider(SizeUtils.dp2px(10.0F));
        // The divider is added only when none is attached, so calling this method again would not
        // stack 10dp gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        goodsAdapter = new MallBlackListAdapter(goodsList);
        // BaseQuickAdapter shows this empty view while goodsList has no items, for example before
        // the first response.
        goodsAdapter.setEmptyView(getEmptyViewTop(recyclerView));
        recyclerView.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position is resolved through the adapter, and the whole Mall object
                // goes to ActivityJumpUtils.toMallDetail.
                Mall goodsInfo = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, goodsInfo);
            }
        });
    }

    private void stopRefresh() {
        // 刷新取消
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg eventMsg) {
        super.receiveEvent(eventMsg);
        if (eventMsg == null) {
            return;
        }
        // Only the login-status code is handled, and only on the user's own profile.
        if (eventMsg.getCode() == EventMsg.CODE_REFRESH_LOGIN_STATUS) {
            if (isSelf) {
                loadSellerInfo();
            }
        }
    }

}
