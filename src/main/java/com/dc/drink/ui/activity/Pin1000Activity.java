/*
 * Shows the detail screen of one group-buy activity, identified by the newsId passed in through
 * createIntent. loadDetail fetches the activity, stores it in appActivity, and then calls
 * fillDetail. fillDetail fills the image pager, the captain and joined-member avatars, the
 * countdown, the buy buttons, the seller block, the product attributes, and the optional report
 * and extra images. It then requests two related goods lists. fillDetail writes into adapters and
 * lists that initPager and initRecyclerViews create, so those must run before any load finishes.
 * appActivity, picUrls and newsId are shared by the click handlers, the image browser and the
 * event-bus handler, which moves the pager back to the position chosen in the browser.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AppActivity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.MallDetail;
import com.dc.drink.model.UserInfo;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.drink.view.TitleLeftTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.AuctionDetailAdapter;
import app.ui.adapter.MallGridAdapter;
import app.ui.adapter.MallListAdapter;
import app.ui.adapter.PicPagerAdapter;
import app.ui.adapter.UserListAdapter;
import app.dialog2.FailSuccessDialog;
import app.dialog2.PinSuccessDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity page for a single group buy. Every bound view is declared public so that ButterKnife
 * can inject it, and the layout set by getLayoutId must contain each of these ids.
 */
public class Pin1000Activity extends BaseTitleActivity {
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.viewPlayer)
    public View viewPlayer;
    @BindView(R.id.tvBZ)
    public TextView tvBZ;
    @BindView(R.id.tvBM)
    public TextView tvBM;
    @BindView(R.id.btnBuy)
    public TextView btnBuy;
    @BindView(R.id.tvGuiZe)
    public TextView tvGuiZe;
    @BindView(R.id.tvActivityInfo)
    public TextView tvActivityInfo;
    @BindView(R.id.recyclerViewRecommend)
    public RecyclerView recyclerViewRecommend;
    @BindView(R.id.recyclerViewLike)
    public RecyclerView recyclerViewLike;

    @BindView(R.id.tvPrice)
    public MediumBoldTextView tvPrice;
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.recyclerViewDetail)
    public RecyclerView recyclerViewDetail;
    @BindView(R.id.btnCart)
    public TextView btnCart;
    @BindView(R.id.tvBtnStatus)
    public TextView tvBtnStatus;
    @BindView(R.id.btnFav)
    public TextView btnFav;
    @BindView(R.id.btnAddCart)
    public MediumBoldTextView btnAddCart;
    @BindView(R.id.layoutBottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.layoutPic)
    public ConstraintLayout layoutPic;
    @BindView(R.id.layout2Cart)
    public LinearLayout layout2Cart;
    @BindView(R.id.layoutAddCart)
    public FrameLayout layoutAddCart;
    @BindView(R.id.tvPicNum)
    public TextView tvPicNum;
    @BindView(R.id.tvPM)
    public TextView tvPM;
    @BindView(R.id.tvXL)
    public TextView tvXL;
    @BindView(R.id.tvNF)
    public TextView tvNF;
    @BindView(R.id.tvDS)
    public TextView tvDS;
    @BindView(R.id.tvRL)
    public TextView tvRL;
    @BindView(R.id.tvXX)
    public TextView tvXX;
    @BindView(R.id.tvXC)
    public TextView tvXC;
    @BindView(R.id.tvPX)
    public TextView tvPX;
    @BindView(R.id.tvPJ)
    public TextView tvPJ;
    @BindView(R.id.ivHeard)
    public ImageView ivHeard;
    @BindView(R.id.tvUserName)
    public MediumBoldTextView tvUserName;
    @BindView(R.id.tvUserInfo)
    public TextView tvUserInfo;
    @BindView(R.id.tvFavNum)
    public TextView tvFavNum;
    @BindView(R.id.tvSellIng)
    public TextView tvSellIng;
    @BindView(R.id.tvDealNum)
    public TextView tvDealNum;
    @BindView(R.id.layoutGuiZe)
    public LinearLayout layoutGuiZe;
    @BindView(R.id.layoutUser)
    public RelativeLayout layoutUser;
    @BindView(R.id.tvTitleFav)
    public TextView tvTitleFav;
    @BindView(R.id.tvTitlePx)
    public TextView tvTitlePx;
    @BindView(R.id.tvTitleJg)
    public TextView tvTitleJg;
    @BindView(R.id.ivAvatarCaptain)
    public ImageView ivAvatarCaptain;
    @BindView(R.id.tvNameCaptain)
    public TextView tvNameCaptain;
    @BindView(R.id.tvJoinNum)
    public TextView tvJoinNum;
    @BindView(R.id.recyclerViewUser)
    public RecyclerView recyclerViewUser;
    @BindView(R.id.tvDay)
    public TextView tvDay;
    @BindView(R.id.tvHour)
    public TextView tvHour;
    @BindView(R.id.tvMinute)
    public TextView tvMinute;
    @BindView(R.id.tvSecond)
    public TextView tvSecond;
    @BindView(R.id.tvColon0)
    public TextView tvColon0;
    @BindView(R.id.ivLCE)
    public ImageView ivLCE;
    @BindView(R.id.layoutLCE)
    public LinearLayout layoutLCE;
    @BindView(R.id.tvWYTY)
    public TitleLeftTextView tvWYTY;
    @BindView(R.id.layoutWYTY)
    public RelativeLayout layoutWYTY;
    @BindView(R.id.ivCSS)
    public ImageView ivCSS;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.layoutMallAdd)
    public LinearLayout layoutMallAdd;

    /**
     * Backs the top image pager and shares the picUrls list, so a change to picUrls only shows
     * once notifyDataSetChanged is called.
     */
    public PicPagerAdapter pagerAdapter;
    /**
     * Two-column grid for the list that loadRecommendList fills.
     */
    public MallListAdapter likeAdapter;
    public List<Mall> likeList = new ArrayList<>();
    /**
     * One row for each entry that fillDetail copies from getPic_list().
     */
    public AuctionDetailAdapter detailAdapter;
    public List<MallDetail> detailList = new ArrayList<>();
    /**
     * Three-column grid for the list that loadLikeList fills.
     */
    public MallGridAdapter recommendAdapter;
    public List<Mall> recommendList = new ArrayList<>();

    /**
     * Picks the page size loadLikeList asks for: 6 when true, 10 when false.
     */
    public boolean compactList = false;
    /**
     * Filled once by fillDetail and then kept, so reloads do not duplicate pages. Also handed to
     * the image browser as its photo list.
     */
    public List<String> picUrls = new ArrayList<>();
    /**
     * Activity id read from the launch intent. Used for the detail request, the cart and order
     * calls, and as the id that receiveEvent compares against.
     */
    public String newsId;
    /**
     * Quantity that addToCart sends. Nothing in this class changes it from 1.
     */
    public int quantity = 1;
    public UserListAdapter userAdapter;
    /**
     * Avatars shown in the joined-member row. It is cleared and refilled on each fillDetail, and
     * its size also decides which avatar is last for the overlap decoration.
     */
    public List<UserInfo> joinUsers = new ArrayList<>();
    /**
     * Latest detail returned by the server. It stays null until the first successful parse, which
     * is why the click handlers check it.
     */
    public AppActivity appActivity;
    /**
     * Only one countdown runs at a time: startCountdown cancels the old timer before it makes a
     * new one, and onDestroy cancels the current one.
     */
    public CountDownTimer countDownTimer;
    public int pageIndex = 1;

    /**
     * Builds the launch intent. The extra key must match the one initData reads, or newsId will be
     * null.
     */
    public static Intent createIntent(Context context, String newsId) {
        Intent intent = new Intent(context, Pin1000Activity.class);
        intent.putExtra("act_key_newsid", newsId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_1000;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Until the first image arrives, the pager is sized ScreenUtils.getScreenWidth() by
        // ScreenUtils.getScreenWidth(). adjustPagerSize replaces this once an image loads.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        // With a screen width of 1080 px the pager starts at 1080 by 1080, so the page does not
        // jump from zero height while the first image loads.
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenWidth();
        viewPager.setLayoutParams(lp);
        // The adapters must exist before initData's request returns, because fillDetail writes
        // into them without null checks.
        initPager();
        initRecyclerViews();
        initRuleView();
    }

    /**
     * 活动规则
     */
    private void initRuleView() {
        // Starts collapsed. The selected flag on tvGuiZe is the only record of whether the rules
        // are expanded, and the click listener reads it.
        tvGuiZe.setSelected(false);
        layoutGuiZe.setVisibility(View.GONE);
        tvGuiZe.setText("查看规则");
        tvGuiZe.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_see_more_red_down, 0);

        //测量序号宽度
        tvActivityInfo.setText("①");
        // An UNSPECIFIED spec with size 0 lets the view measure its natural width, so
        // measuredWidth is the width of the circled digit alone.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvActivityInfo.measure(spec, spec);
        int measuredWidth = tvActivityInfo.getMeasuredWidth();
        // setLeadingMargin(0, measuredWidth) leaves each rule's first line flush and indents its
        // wrapped lines by the digit's width, so the text lines up after the number. The empty
        // appendLine calls put a blank line between rules.
        tvActivityInfo.setText(new SpanUtils()
                .appendLine("①每期活动为7天，前6天用户皆可报名，报名满1000人即可成团，成团后第7天中午12点公布中奖结果。")
                .setLeadingMargin(0, measuredWidth).appendLine()
                .appendLine("②活动参与人数不满800人的，金额将自动原路退回用户账户。")
                .setLeadingMargin(0, measuredWidth).appendLine()
                .appendLine("③本期活动中奖者，自中奖之日起30天内不会再次中奖，请勿重复参与。")
                .setLeadingMargin(0, measuredWidth).create());

        // Toggles between expanded and collapsed. Each branch sets the selection, visibility,
        // label and arrow icon together, so the four always agree.
        tvGuiZe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvGuiZe.isSelected()) {
                    tvGuiZe.setSelected(false);
                    layoutGuiZe.setVisibility(View.GONE);
                    tvGuiZe.setText("查看规则");
                    tvGuiZe.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_see_more_red_down, 0);
                } else {
                    tvGuiZe.setSelected(true);
                    layoutGuiZe.setVisibility(View.VISIBLE);
                    tvGuiZe.setText("收起规则");
                    tvGuiZe.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_see_more_red_top, 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Read here rather than in initView; loadDetail is called right after and needs the value.
        newsId = getIntent().getStringExtra("act_key_newsid");
        setTitleText("商品详情");
        loadDetail();
    }

    @Override
    public void onRetryCallback() {
        super.onRetryCallback();
        // Runs the same request again after the base class reports a retry. fillDetail's empty
        // check on picUrls keeps the images from being added twice.
        loadDetail();
    }


    private void initPager() {
        pagerAdapter = new PicPagerAdapter(picUrls);
        viewPager.setAdapter(pagerAdapter);

        // Only onPageSelected does work: it keeps the "n/total" counter in step with the visible
        // page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setPicCounter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        pagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Collects the ImageView of every position so the browser can animate from the
                // tapped picture. A position whose view is not currently attached yields whatever
                // getViewByPosition returns for it.
                List<ImageView> viewList = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ImageView imageView = (ImageView) adapter.getViewByPosition(i, R.id.ivPic);
                    viewList.add(imageView);
                }

                //查看图片
                AllUtils.startImagePage(mContext, newsId, picUrls, viewList, position, false, 101);
            }
        });
        // Keeps up to 9 pages on each side of the current one alive, so getViewByPosition above
        // can find their ImageViews.
        viewPager.setOffscreenPageLimit(9);

    }

    private void setPicCounter(int position) {
        // One-based counter. For example, position 0 with 5 URLs shows "1/5".
        tvPicNum.setText((position + 1) + "/" + picUrls.size());
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        // Detail rows: vertical list with no item animations, so a full refresh does not flicker.
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerViewDetail.setItemAnimator(null);

        detailAdapter = new AuctionDetailAdapter(detailList);
        recyclerViewDetail.setAdapter(detailAdapter);

        GridLayoutManager gridManager = new GridLayoutManager(mContext, 3);
        gridManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewRecommend.setLayoutManager(gridManager);
        RecycleGridDivider divider = new RecycleGridDivider(SizeUtils.dp2px(10.0F));
        // Adds the 10 dp divider only when none is present, so running this setup again does not
        // stack spacing.
        if (recyclerViewRecommend.getItemDecorationCount() == 0) {
            recyclerViewRecommend.addItemDecoration(divider);
        }
        recyclerViewRecommend.setItemAnimator(null);
        recommendAdapter = new MallGridAdapter(recommendList);
        recyclerViewRecommend.setAdapter(recommendAdapter);
        // Grid taps open the tapped goods item. The item is cast to Mall, so the adapter must only
        // hold Mall entries.
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, item);
            }
        });

        //猜你喜欢
        recyclerViewLike.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
        GridLayoutManager gridManager2 = new GridLayoutManager(mContext, 2);
        gridManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerViewLike.setLayoutManager(gridManager2);
        recyclerViewLike.setItemAnimator(null);

        likeAdapter = new MallListAdapter(likeList);
        recyclerViewLike.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, item);
            }
        });

        //参与拼团的会员
        recyclerViewUser.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerViewUser.setItemAnimator(null);
        recyclerViewUser.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each avatar except the last gets a negative right offset of
                // SizeUtils.dp2px(3.0F), which pulls the next avatar over it so the row overlaps.
                // The last item keeps a zero offset so the row's end is not pulled in.
                int position = parent.getChildPosition(view);
                // The last index is compared against joinUsers, so the list must not change size
                // without the adapter being notified as well.
                if (position != joinUsers.size() - 1) {
                    outRect.right = -SizeUtils.dp2px(3.0F);
                }
            }
        });

        userAdapter = new UserListAdapter(joinUsers);
        recyclerViewUser.setAdapter(userAdapter);
        // Avatar taps are accepted but do nothing.
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

    }

    /**
     * 获取详情
     */
    private void loadDetail() {
        // A response is applied only when the status check passes and Gson gives a non-null bean.
        // Otherwise the previous appActivity and screen stay as they are.
        ApiRequests.getGroupDetail(newsId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonText) {
                try {
                    JSONObject root = new JSONObject(jsonText);
                    int status = root.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String data = root.optString("data");
                        AppActivity temp = GsonUtils.jsonToBean(data, AppActivity.class);
                        if (temp != null) {
                            appActivity = temp;
                            fillDetail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // Network or API failures reach the user only as a toast with the error message.
                showToast(e.message);
            }
        });
    }

    /**
     * Runs after each successful load. The order matters: the button state and countdown come
     * first, images are set up only while picUrls is empty, and the two list requests go last
     * because they need appActivity.getId().
     */
    private void fillDetail() {
        if (appActivity != null) {
            tvPrice.setText(appActivity.getPrice());
            tvName.setText(appActivity.getGoods_title());
            if (appActivity.getGroup_head() != null) {
                GlideUtils.loadCircleCrop(appActivity.getGroup_head().getPic(), ivAvatarCaptain, R.mipmap.ic_mine_head_man);
                tvNameCaptain.setText(appActivity.getGroup_head().getNickname());
            }
            // The leading space separates the count from the label before it in the layout.
            tvJoinNum.setText(" " + appActivity.getJoin_user_num());
            joinUsers.clear();
            // Calls addAll on getJoin_user_pic() directly, so a null list from the server throws,
            // and the catch in loadDetail stops the rest of the screen from filling.
            joinUsers.addAll(appActivity.getJoin_user_pic());
            userAdapter.notifyDataSetChanged();

            updateButtonStatus();

            //倒计时
            startCountdown(appActivity.getCountdown());

            // Only the first load fills the pager. After that, refreshes leave the images and the
            // browser's list alone.
            if (picUrls.size() == 0) {
                if (appActivity.getPics().size() != 0) {
                    // The pager is sized from the first picture only, and every later page shares
                    // that size.
                    adjustPagerSize(appActivity.getPics().get(0));
                    picUrls.addAll(appActivity.getPics());
                    pagerAdapter.notifyDataSetChanged();
                    tvPicNum.setVisibility(View.VISIBLE);
                    setPicCounter(0);
                } else {
                    // Without a gallery the single cover picture is used, and the counter is
                    // hidden because "1/1" adds nothing.
                    adjustPagerSize(appActivity.getPic());
                    picUrls.add(appActivity.getPic());
                    pagerAdapter.notifyDataSetChanged();
                    tvPicNum.setVisibility(View.GONE);
                }
            }

            //发布人信息
            GlideUtils.loadCircleCrop(appActivity.getUser_pic(), ivHeard, R.mipmap.default_avatar);
            tvUserName.setText(appActivity.getNickname());
            tvUserInfo.setText(appActivity.getUser_des());
            tvFavNum.setText(String.valueOf(appActivity.getShoucangliang()));
            tvSellIng.setText(String.valueOf(appActivity.getShoumaizhong()));
            tvDealNum.setText(String.valueOf(appActivity.getJiaoyiliang()));

            //信息
            tvPM.setText(appActivity.getPinming());
            tvXL.setText(appActivity.getType_name());
            // The units (year, degrees, ml) are added here, so the server sends bare values.
            tvNF.setText(appActivity.getYear() + "年");
            tvDS.setText(appActivity.getDegrees() + "度");
            tvRL.setText(appActivity.getMl() + "ml");
            tvXX.setText(appActivity.getXiangxing());
            tvXC.setText(appActivity.getXiaci());
            tvPX.setText(appActivity.getPinxiang());
            tvPJ.setText(appActivity.getPeijian());
            tvBM.setText(appActivity.getGoods_code());
            tvBZ.setText(appActivity.getComments());

            // The report block shows only when a report URL exists. Its height keeps a 345:474
            // ratio to the width, for example a width of 690 px gives 690 * 474 / 345 = 948 px.
            if (TextUtils.isEmpty(appActivity.getBaogao())) {
                layoutLCE.setVisibility(View.GONE);
                ivLCE.setVisibility(View.GONE);
            } else {
                layoutLCE.setVisibility(View.VISIBLE);
                ivLCE.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivLCE.getLayoutParams();
                lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
                lp.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 474 / 345;
                ivLCE.setLayoutParams(lp);
                GlideUtils.loadImageView(appActivity.getBaogao(), ivLCE, R.drawable.shape_gray_bg_4dp);
            }

            if (TextUtils.isEmpty(appActivity.getPic_url())) {
                tvWYTY.setVisibility(View.GONE);
                layoutWYTY.setVisibility(View.GONE);
            } else {
                tvWYTY.setVisibility(View.VISIBLE);
                layoutWYTY.setVisibility(View.VISIBLE);
                // The drawable is loaded first only to read its size. ivCSS is then sized to the
                // screen width minus 32 dp at the image's aspect ratio, and the same URL is loaded
                // into it.
                Glide.with(mContext).load(appActivity.getPic_url()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int imgWidth = resource.getIntrinsicWidth();
                        int imgHeight = resource.getIntrinsicHeight();
                        int realWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
                        // Multiplying before dividing keeps integer precision. For example, a 750
                        // x 1500 image with realWidth 690 gives 1500 * 690 / 750 = 1380.
                        int realHeight = imgHeight * realWidth / imgWidth;
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivCSS.getLayoutParams();
                        lp.height = realHeight;
                        lp.width = realWidth;
                        ivCSS.setLayoutParams(lp);
                        GlideUtils.loadImageView(Pin1000Activity.this.appActivity.getPic_url(), ivCSS, R.drawable.shape_gray_bg_4dp);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // When the image cannot load, ivCSS is collapsed to 0 by 0 so no empty box
                        // stays on screen.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivCSS.getLayoutParams();
                        lp.height = 0;
                        lp.width = 0;
                        ivCSS.setLayoutParams(lp);
                    }
                });
            }

            //商品详情
            detailList.clear();
            detailList.addAll(appActivity.getPic_list());
            detailAdapter.notifyDataSetChanged();

            // Each request writes a different list. loadLikeList fills the three-column grid and
            // loadRecommendList fills the two-column grid.
            loadLikeList();
            loadRecommendList();
        }
    }

    /**
     * totalSecond is in seconds and becomes milliseconds for CountDownTimer, ticking once a
     * second. A zero value shows all zeros and returns without making a timer.
     */
    private void startCountdown(long totalSecond) {
        if (totalSecond == 0) {
            tvDay.setText("00");
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
            return;
        }
        // Cancelling before replacing stops an older timer from writing into the same four fields
        // after a reload.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining seconds are split into days, hours, minutes and seconds by
                // subtracting the larger units. For example, 90061 seconds gives d = 1, h = 25 -
                // 24 = 1, m = 1501 - 1440 - 60 = 1, s = 1.
                long interval = millisUntilFinished / 1000;
                long d = interval / (24 * 60 * 60);
                long h = interval / (60 * 60) - d * 24;
                long m = interval / 60 - d * 24 * 60 - h * 60;
                long s = interval - d * 24 * 60 * 60 - h * 60 * 60 - m * 60;
                // When less than a day is left, the day field and its colon are hidden, so the
                // display becomes hh:mm:ss.
                if (d <= 0) {
                    tvColon0.setVisibility(View.GONE);
                    tvDay.setVisibility(View.GONE);
                } else {
                    tvColon0.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.VISIBLE);

                }
                tvDay.setText(AppUtils.numberFormat00(d));
                tvHour.setText(AppUtils.numberFormat00(h));
                tvMinute.setText(AppUtils.numberFormat00(m));
                tvSecond.setText(AppUtils.numberFormat00(s));
            }

            @Override
            public void onFinish() {
                tvDay.setText("00");
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
            }
        };
        countDownTimer.start();
    }

    private void updateButtonStatus() {
        // Sets both buy controls, btnBuy and tvBtnStatus, to the same label, text colour and
        // background for the current status. Status 1 is the only one whose look depends on
        // whether the user has joined, and other values leave the buttons unchanged.
        int status = appActivity.getStatus();
        switch (status) {
            case 0://未开始
            btnBuy.setText("未开始");
            tvBtnStatus.setText("未开始");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            tvBtnStatus.setTextColor(ColorUtils.getColor(R.color.color_333));

            btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
            tvBtnStatus.setBackgroundResource(R.drawable.shape_dc_btn);
            break;
            case 1://拼团中
            // Within status 1 (group forming), a user who has already joined sees the neutral
            // success style. Everyone else gets the highlighted style, which is also the only
            // state onViewClicked lets open an order.
            if (appActivity.getIs_join() == 1) {
                btnBuy.setText("拼团成功");
                tvBtnStatus.setText("拼团成功");
                btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
                tvBtnStatus.setTextColor(ColorUtils.getColor(R.color.color_333));

                btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
                tvBtnStatus.setBackgroundResource(R.drawable.shape_dc_btn);
            } else {
                btnBuy.setText("正在拼团");
                tvBtnStatus.setText("正在拼团");
                btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
                tvBtnStatus.setTextColor(ColorUtils.getColor(R.color.color_333));

                btnBuy.setBackgroundResource(R.drawable.shape_nodata_btn);
                tvBtnStatus.setBackgroundResource(R.drawable.shape_theme_btn);
            }
            break;
            case 2://等待开奖
            btnBuy.setText("等待开奖");
            tvBtnStatus.setText("等待开奖");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.white));
            tvBtnStatus.setTextColor(ColorUtils.getColor(R.color.white));

            btnBuy.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
            tvBtnStatus.setBackgroundResource(R.drawable.shape_btn_home_red);
            break;
            case 3://拼团结束
            btnBuy.setText("拼团结束");
            tvBtnStatus.setText("拼团结束");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            tvBtnStatus.setTextColor(ColorUtils.getColor(R.color.color_333));

            btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
            tvBtnStatus.setBackgroundResource(R.drawable.shape_dc_btn);

            // Once the group has ended, a user who joined is shown the result: a prize dialog when
            // getLuck() is 1, otherwise a fail dialog. This runs on every fillDetail with status
            // 3, including retries.
            if (appActivity.getIs_join() == 1) {
                if (appActivity.getLuck() == 1) {
                    new PinSuccessDialog(mContext).setPrize(appActivity.getPic(), appActivity.getGoods_title());
                } else {
                    new FailSuccessDialog(mContext).show(1);
                }
            }

            break;
            case 4://拼团失败
            btnBuy.setText("拼团失败");
            tvBtnStatus.setText("拼团失败");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            tvBtnStatus.setTextColor(ColorUtils.getColor(R.color.color_333));

            btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
            tvBtnStatus.setBackgroundResource(R.drawable.shape_dc_btn);
            break;
            default:
            break;
        }
    }

    private void loadLikeList() {
        // Requests page 1 with 6 or 10 items, depending on compactList, using the activity's id
        // from appActivity. The result replaces the three-column grid's contents.
        ApiRequests.getGoodsComments(appActivity.getId(), 1, compactList ? 6 : 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonText) {
                try {
                    JSONObject root = new JSONObject(jsonText);
                    int status = root.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String data = root.optString("data");
                        // The list is replaced only when the status check passes, and a parse
                        // error leaves the old contents in place.
                        List<Mall> list = GsonUtils.jsonToArrayList(data, Mall.class);
                        recommendList.clear();
                        recommendList.addAll(list);
                        recommendAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    private void loadRecommendList() {
        // Requests page 1 with 10 items, using the activity's id. The result replaces the
        // two-column grid's contents.
        ApiRequests.getGoodsQuestions(appActivity.getId(), 1, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonText) {
                try {
                    JSONObject root = new JSONObject(jsonText);
                    int status = root.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String data = root.optString("data");
                        List<Mall> list = GsonUtils.jsonToArrayList(data, Mall.class);
                        likeList.clear();
                        likeList.addAll(list);
                        likeAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    @OnClick({2131361943, 2131361950, 2131361936, 2131361962, 2131362404, 2131362409, 2131363116, 2131363583,
            2131362543})
    public void onViewClicked(View view) {
        // The case labels must match the ids listed in the annotation above, or the taps will not
        // reach this switch.
        switch (view.getId()) {
            case R.id.btnAddCart:
            addToCart();
            break;
            case R.id.btnBuy:
            case R.id.tvBtnStatus:
            // Opens the order screen only while the group is forming (status 1) and the user has
            // not joined. Taps in any other state, or before the detail has loaded, do nothing.
            if (appActivity != null && appActivity.getStatus() == 1 && appActivity.getIs_join() != 1) {
                startActivity(CreateActOrderActivity.createIntent(mContext, newsId, 1));
            }
            break;
            case R.id.btnCart:
            case R.id.layout2Cart:
            startActivity(new Intent(mContext, CartActivity.class));
            break;
            case R.id.layoutAddCart:
            // Tapping the add-to-cart notice hides it again. addToCart is what shows it.
            layoutAddCart.setVisibility(View.GONE);
            break;
            case R.id.viewPlayer:
            // The MIME type comes from the URL's file extension, so the system can pick a matching
            // player app for the ACTION_VIEW intent.
            if (appActivity != null && !TextUtils.isEmpty(appActivity.getVideo_url())) {

                String mp4path = appActivity.getVideo_url();
                String mineType;
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(mp4path);
                mineType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
                mediaIntent.setDataAndType(Uri.parse(mp4path), mineType);
                startActivity(mediaIntent);

            }
            break;
            default:
            break;
        }
    }

    /**
     * 添加进购物车
     */
    private void addToCart() {
        // Any successful callback shows the added-to-cart notice. The response body is not checked
        // here.
        ApiRequests.addToCart(newsId, quantity, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonText) {
                layoutAddCart.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    /**
     * Sizes the pager from one image's intrinsic size: full screen width, with height equal to the
     * width for portrait or square images and two thirds of it for wide ones. For example, a width
     * of 1080 px gives 720 px for a landscape image and 1080 px otherwise.
     */
    private void adjustPagerSize(String url) {
        Glide.with(mContext).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                int realWidth = ScreenUtils.getScreenWidth();
                int realHeight;
                if (width > height) {
                    //长图高度短一些
                    realHeight = realWidth * 6 / 9;
                } else {
                    realHeight = realWidth;
                }
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                lp.height = realHeight;
                lp.width = realWidth;
                viewPager.setLayoutParams(lp);
                // The refresh makes the already-bound pages lay out again at the new pager size.
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down, so no tick writes into views
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Registers with the event bus so that receiveEvent gets the position reported by the
        // image browser.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        if (event == null) {
            return;
        }
        // Only picture-position events are handled. The pager jumps to the browser's last position
        // only when the event's id matches this page's newsId.
        if (event.getCode() == EventMsg.CODE_PIC_POSITION) {
            Bundle bundle = (Bundle) event.getData();
            if (bundle != null) {
                int position = bundle.getInt("activity_position");
                String viewid = bundle.getString("activity_viewid");
                // A missing viewid throws inside this try, and the event is ignored with no effect
                // on the page.
                try {
                    if (viewid.equals(newsId)) {
                        viewPager.setCurrentItem(position);
                    }
                } catch (Exception e) {
                }
            }
        }

    }

}
