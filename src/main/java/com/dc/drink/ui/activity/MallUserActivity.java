/*
 * Declares the views of a user's shop page and sends taps on its header to navigation. The back
 * icon closes the screen. The follow label and its count open UserFansListActivity in follow mode,
 * and the fans label and its count open it in fans mode.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MallUserActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.btnFollow)
    public TextView btnFollow;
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_user;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    /**
     * A tap has an effect only for an id listed here that also has a case below. Each label shares
     * a case with its count, so either one opens the same list.
     */
    @OnClick({R.id.ivBack, R.id.btnFollow, R.id.ivShare, R.id.tvFollow, R.id.tvFollowNum, R.id.tvFans, R.id.tvFansNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnFollow:
                break;
            case R.id.ivShare:
                break;
            case R.id.tvFollow:
            case R.id.tvFollowNum:
                // Both list screens are opened with the same arguments except the mode,
                // TYPE_FOLLOW here and TYPE_FANS below.
                startActivity(UserFansListActivity.newIntent(mContext, "", UserFansListActivity.TYPE_FOLLOW));
                break;
            case R.id.tvFans:
            case R.id.tvFansNum:
                startActivity(UserFansListActivity.newIntent(mContext, "", UserFansListActivity.TYPE_FANS));
                break;
        }
    }
}
