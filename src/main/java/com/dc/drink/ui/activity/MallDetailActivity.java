/*
 * Shows the detail screen for one shop item. The item id arrives in an intent extra written by
 * newIntent. initView sizes the picture pager and wires four lists, then initData calls
 * loadMallDetail, which parses the response into mall and hands it to bindMallDetail.
 * bindMallDetail fills the pager, prices, seller block, specs and detail pictures, and sets
 * isOnSale. It then starts loadRelatedMalls and loadLikeList, which refill list fields shared with
 * their adapters. mall, buyNum and isOnSale are shared with the click handlers, so the buy,
 * favourite and seller handlers return early while mall is null. An event-bus message with code 36
 * moves the pager to a page picked in the image browser.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.Mall;
import com.dc.drink.model.MallDetail;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.MallCartUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.drink.view.TitleLeftTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.MallListAdapter;
import app.ui.adapter.AuctionDetailAdapter;
import app.ui.adapter.MallGridAdapter;
import app.ui.adapter.SoldOutMallAdapter;
import app.ui.adapter.PicPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品
 */
public class MallDetailActivity extends BaseTitleActivity {
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.layoutPic)
    public ConstraintLayout layoutPic;

    @BindView(R.id.tvPrice)
    public MediumBoldTextView tvPrice;
    @BindView(R.id.tvOldPrice)
    public TextView tvOldPrice;
    @BindView(R.id.layoutPriceOld)
    public RelativeLayout layoutPriceOld;
    @BindView(R.id.layoutPriceDs)
    public LinearLayout layoutPriceDs;
    @BindView(R.id.tvDsName)
    public TextView tvDsName;
    @BindView(R.id.tvPriceDs)
    public TextView tvPriceDs;
    @BindView(R.id.tvTitlePx)
    public TextView tvTitlePx;
    @BindView(R.id.tvTitleFav)
    public TextView tvTitleFav;
    @BindView(R.id.tvTitleJg)
    public TextView tvTitleJg;
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.tvPicNum)
    public TextView tvPicNum;
    @BindView(R.id.layoutMallAdd)
    public LinearLayout layoutMallAdd;

    @BindView(R.id.ivHeard)
    public ImageView ivHeard;
    @BindView(R.id.tvUserInfo)
    public TextView tvUserInfo;
    @BindView(R.id.tvUserName)
    public MediumBoldTextView tvUserName;
    @BindView(R.id.tvFavNum)
    public TextView tvFavNum;
    @BindView(R.id.tvSellIng)
    public TextView tvSellIng;
    @BindView(R.id.tvDealNum)
    public TextView tvDealNum;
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
    @BindView(R.id.layoutBottom)
    public RelativeLayout layoutBottom;

    @BindView(R.id.ivTejia)
    public ImageView ivTejia;
    @BindView(R.id.btnCart)
    public TextView btnCart;
    @BindView(R.id.btnAddCart)
    public MediumBoldTextView btnAddCart;
    @BindView(R.id.btnBuy)
    public TextView btnBuy;

    @BindView(R.id.btnFav)
    public TextView btnFav;
    @BindView(R.id.btnSoldOut)
    public MediumBoldTextView btnSoldOut;

    @BindView(R.id.layoutSoldOut)
    public LinearLayout layoutSoldOut;

    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.layoutAddCart)
    public FrameLayout layoutAddCart;
    @BindView(R.id.layout2Cart)
    public LinearLayout layout2Cart;
    @BindView(R.id.viewPlayer)
    public View viewPlayer;

    @BindView(R.id.layoutUser)
    public RelativeLayout layoutUser;
    @BindView(R.id.layoutLCE)
    public LinearLayout layoutLCE;
    @BindView(R.id.ivLCE)
    public ImageView ivLCE;

    @BindView(R.id.tvBM)
    public TextView tvBM;
    @BindView(R.id.tvPJ)
    public TextView tvPJ;
    @BindView(R.id.tvBZ)
    public TextView tvBZ;
    @BindView(R.id.layoutWYTY)
    public RelativeLayout layoutWYTY;//网友图样标题框
    @BindView(R.id.ivCSS)
    public ImageView ivCSS;
    @BindView(R.id.tvWYTY)
    public TitleLeftTextView tvWYTY;

    /**
     * Created in initPicPager over picList, so later changes to picList only need a
     * notifyDataSetChanged to show.
     */
    public PicPagerAdapter picAdapter;

    /**
     * Backing list for likeAdapter. It is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the same list object.
     */
    public List<Mall> likeList = new ArrayList<>();
    public MallListAdapter likeAdapter;//猜你喜欢

    /**
     * Backing list for detailAdapter, replaced in place on every bind with the item's
     * getPic_list() entries.
     */
    public List<MallDetail> detailList = new ArrayList<>();
    public AuctionDetailAdapter detailAdapter;

    /**
     * Filled by loadRelatedMalls only when the item is on sale; otherwise the same response goes
     * to soldList.
     */
    public List<Mall> recommendList = new ArrayList<>();
    public MallGridAdapter recommendAdapter;//相似商品

    public List<Mall> soldList = new ArrayList<>();
    public SoldOutMallAdapter soldAdapter;//已售罄

    /**
     * Read from the intent in initData. It is the key for the detail request, cart, orders and
     * favourite calls, and for matching code-36 events.
     */
    public String newsId;
    /**
     * Null until the first successful detail response. Each later successful load, including one
     * after a retry, replaces it and rebinds the screen.
     */
    public Mall mall;

    /**
     * Set in bindMallDetail before loadRelatedMalls runs. That method reads it both to pick the
     * page size and to pick which list receives the results.
     */
    public boolean isOnSale = false;//是否在售

    /**
     * Filled only while empty, so rebinding after a retry does not add the same pictures a second
     * time.
     */
    public List<String> picList = new ArrayList<>();//商品图片列表

    /**
     * Starts at 1. The quantity control's listener updates it, special items reset it to 1, and
     * addToCart and the buy button pass it on.
     */
    public int buyNum = 1;
    @BindView(R.id.recyclerViewDetail)
    public RecyclerView recyclerViewDetail;//列表图
    @BindView(R.id.recyclerViewRecommend)
    public RecyclerView recyclerViewRecommend;//相似推荐
    @BindView(R.id.recyclerViewLike)
    public RecyclerView recyclerViewLike;//猜你喜欢
    @BindView(R.id.recyclerViewSold)
    public RecyclerView recyclerViewSold;//已售罄

    /**
     * The extra key here must match the one read back in initData, or newsId ends up null.
     */
    public static Intent newIntent(Context context, String newsId) {
        Intent intent = new Intent(context, MallDetailActivity.class);
        intent.putExtra("act_key_newsid", newsId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The pager starts as a ScreenUtils.getScreenWidth() square; loadBannerImage may lower its
        // height once the first picture arrives.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getScreenWidth();

        viewPager.setLayoutParams(lp);
        initPicPager();
        initRecyclerViews();
    }

    @Override
    public void initData() {
        // Uses the same extra key that newIntent writes.
        newsId = getIntent().getStringExtra("act_key_newsid");
        setTitle("商品详情");

        loadMallDetail();
    }

    /**
     * Reloads the item after an error. picList keeps whatever was already added, so the pager is
     * not filled twice.
     */
    @Override
    public void onRetryCallback() {
        super.onRetryCallback();
        loadMallDetail();
    }

    /**
     * Attaches picAdapter to the pager and keeps the "n/total" counter in step with swipes. A tap
     * on a picture opens the full-screen browser at that picture.
     */
    private void initPicPager() {
        picAdapter = new PicPagerAdapter(picList);
        viewPager.setAdapter(picAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Shows a 1-based counter. For example, position 2 with five pictures reads "3/5".
                updatePicNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        //点击效果
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Builds one entry per adapter item, in adapter order, so each index lines up with
                // the same index in picList and with the tapped position.
                List<ImageView> imageViewList = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ImageView itemImageView = (ImageView) adapter.getViewByPosition(i, R.id.ivPic);
                    imageViewList.add(itemImageView);
                }
                // newsId is passed as the identifier. receiveEvent compares the activity_viewid of
                // code-36 events against this same newsId before moving the pager.
                AllUtils.startImagePage(mContext, newsId, picList, imageViewList, position, false, 101);
            }
        });
        // Keeps up to nine pages on each side of the current one attached. This lets the tap
        // handler's getViewByPosition reach more item views than just the visible page.
        viewPager.setOffscreenPageLimit(9);
    }

    /**
     * Derives the counter from picList's current size, so it must run after picList has been
     * filled.
     */
    private void updatePicNum(int position) {
        tvPicNum.setText((position + 1) + "/" + picList.size());
    }

    /**
     * Sets up the four lists. Detail pictures scroll vertically, similar items form a three-column
     * grid, liked items form a two-column grid, and sold items form a horizontal strip. In each of
     * the last three, tapping an item opens that item's detail screen.
     */
    private void initRecyclerViews() {
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // With no item animator, each notifyDataSetChanged refill appears at once without change
        // animations. The same applies to the other three lists.
        recyclerViewDetail.setItemAnimator(null);
        detailAdapter = new AuctionDetailAdapter(detailList);
        recyclerViewDetail.setAdapter(detailAdapter);
        GridLayoutManager recommendManager = new GridLayoutManager(mContext, 3);
        recommendManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewRecommend.setLayoutManager(recommendManager);
        RecycleGridDivider recommendDivider = new RecycleGridDivider(SizeUtils.dp2px(10.0F));

        // Adds the 10dp grid divider only when the list has none, so running this setup again on
        // the same view does not stack spacing.
        if (recyclerViewRecommend.getItemDecorationCount() == 0) {
            recyclerViewRecommend.addItemDecoration(recommendDivider);
        }
        recyclerViewRecommend.setItemAnimator(null);
        recommendAdapter = new MallGridAdapter(recommendList);
        recyclerViewRecommend.setAdapter(recommendAdapter);
        //监听
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, mall);
            }
        });
        // Adds 10dp of horizontal padding around the two-column grid.
        recyclerViewLike.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
        GridLayoutManager likeMallManager = new GridLayoutManager(mContext, 2);
        likeMallManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewLike.setLayoutManager(likeMallManager);
        recyclerViewLike.setItemAnimator(null);

        likeAdapter = new MallListAdapter(likeList);
        recyclerViewLike.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, mall);
            }
        });
        //Продал
        recyclerViewSold.setPadding(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(5.0F), 0);
        recyclerViewSold.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewSold.setItemAnimator(null);
        soldAdapter = new SoldOutMallAdapter(soldList);
        recyclerViewSold.setAdapter(soldAdapter);
        soldAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, mall);
            }
        });
    }

    /**
     * Fetches the item by newsId. Only a successful status with a parsable bean is stored and
     * bound. A network failure shows the error state, which leads to onRetryCallback.
     */
    private void loadMallDetail() {
        ApiRequests.getGoodsSpec(newsId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // Content is shown before parsing. A response with a failing status or unreadable
                // JSON therefore leaves the content view showing without binding anything new.
                showContent();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    // AppUtils.requestSucceed decides from the numeric status whether data is
                    // used. A failing status skips binding entirely.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String data = object.optString("data");
                        Mall mall = GsonUtils.jsonToBean(data, Mall.class);
                        // If parsing yields null, the previous mall and the views it filled stay
                        // as they were.
                        if (mall != null) {
                            MallDetailActivity.this.mall = mall;
                            bindMallDetail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showError();
            }
        });
    }


    /**
     * Pushes every field of mall into the views. The final step starts the two follow-up list
     * requests, so those always run after isOnSale has been decided.
     */
    private void bindMallDetail() {
        if (mall != null) {
            // Pictures are taken only on the first bind. getPics() is read directly here, so the
            // parsed item is expected to carry a non-null pics list.
            if (picList.size() == 0) {
                if (mall.getPics().size() != 0) {
                    // The first gallery picture is the one that decides the pager height in
                    // loadBannerImage.
                    loadBannerImage(mall.getPics().get(0));
                    picList.addAll(mall.getPics());
                    picAdapter.notifyDataSetChanged();
                    tvPicNum.setVisibility(View.VISIBLE);
                    updatePicNum(0);
                } else {
                    // With no gallery, the single cover picture fills the pager, and the counter
                    // is hidden because only one page exists.
                    loadBannerImage(mall.getPic());

                    picList.add(mall.getPic());
                    picAdapter.notifyDataSetChanged();
                    tvPicNum.setVisibility(View.GONE);
                }
            }
            //цена
            tvPrice.setText(mall.getPrice());
            //рыночная цена
            if (!TextUtils.isEmpty(mall.getOld_price()) && !"0".equals(mall.getOld_price())) {
                layoutPriceOld.setVisibility(View.VISIBLE);
                tvOldPrice.setText(mall.getOld_price());
            } else {
                layoutPriceOld.setVisibility(View.GONE);
            }
            // A missing other_price object hides its row. When present, its display label gets a
            // trailing colon and PriceUtils formats its price.
            if (mall.getOther_price() == null) {
                layoutPriceDs.setVisibility(View.GONE);
            } else {
                layoutPriceDs.setVisibility(View.VISIBLE);
                tvDsName.setText(mall.getOther_price().getDisplay() + ":");
                PriceUtils.showPriceDs(tvPriceDs, mall.getOther_price().getPrice());
            }

            tvName.setText(mall.getTitle());

            tvTitlePx.setText("品相：" + mall.getPinxiang());
            tvTitleFav.setText("已有" + mall.getShoucang() + "人收藏");
            tvTitleJg.setText(new SpanUtils()
                    .append("已有")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_999))
                    .append(mall.getJiagou())
                    .setForegroundColor(ColorUtils.getColor(R.color.home_tab_red))
                    .append("人加购")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_999))
                    .create()
            );

            // Only the old-price text is hidden when PriceUtils.isDiscount says there is no
            // discount. layoutPriceOld keeps the visibility chosen above.
            if (!PriceUtils.isDiscount(mall.getPrice(), mall.getOld_price())) {
                tvOldPrice.setVisibility(View.GONE);
            }

            // The current buyNum is copied into mall before the quantity control is attached, so a
            // rebind keeps the chosen amount. The listener writes every change back into buyNum.
            mall.setBuy_num(buyNum);
            MallCartUtils.setDetailAddListener(mContext, mall, layoutMallAdd, (position, num) -> buyNum = num);

            // Only the exact string "1" counts as favourited. Any other value, including null,
            // shows the unselected "收藏" state.
            if ("1".equals(mall.getIs_sc())) {
                btnFav.setSelected(true);
                btnFav.setText("已收藏");
            } else {
                btnFav.setSelected(false);
                btnFav.setText("收藏");
            }
            GlideUtils.loadCircleCrop(mall.getUser_pic(), ivHeard, R.mipmap.default_avatar);
            tvUserName.setText(mall.getNickname());
            tvUserInfo.setText(mall.getUser_des());

            tvFavNum.setText(String.valueOf(mall.getShoucangliang()));
            tvSellIng.setText(String.valueOf(mall.getShoumaizhong()));
            tvDealNum.setText(String.valueOf(mall.getJiaoyiliang()));

            tvPM.setText(mall.getPinming());
            tvXL.setText(mall.getType_name());
            // String concatenation adds a unit suffix to each spec. A null field shows up as the
            // text "null" before the suffix.
            tvNF.setText(mall.getYear() + "年");
            tvDS.setText(mall.getDegrees() + "度");
            tvRL.setText(mall.getMl() + "ml");
            tvXX.setText(mall.getXiangxing());
            tvXC.setText(mall.getXiaci());
            tvPX.setText(mall.getPinxiang());
            tvPJ.setText(mall.getPeijian());
            tvBM.setText(mall.getGoods_code());
            tvBZ.setText(mall.getComments());
            // The report image and its layout appear only when getBaogao() returns a non-empty
            // URL.
            if (TextUtils.isEmpty(mall.getBaogao())) {
                layoutLCE.setVisibility(View.GONE);
                ivLCE.setVisibility(View.GONE);
            } else {
                layoutLCE.setVisibility(View.VISIBLE);
                ivLCE.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams ivLce = (LinearLayout.LayoutParams) ivLCE.getLayoutParams();
                // The report image keeps a fixed 345:474 ratio at ScreenUtils.getScreenWidth() -
                // SizeUtils.dp2px(32) wide. For example, a width of 1000 gives 1000 * 474 / 345 =
                // 1373.
                ivLce.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
                ivLce.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 474 / 345;
                ivLCE.setLayoutParams(ivLce);

                GlideUtils.loadImageView(mall.getBaogao(), ivLCE, R.drawable.shape_gray_bg_4dp);
            }
            // The block is hidden when getPic_url() is empty. Otherwise the picture is first
            // fetched to learn its size, then drawn into ivCSS.
            if (TextUtils.isEmpty(mall.getPic_url())) {
                tvWYTY.setVisibility(View.GONE);
                layoutWYTY.setVisibility(View.GONE);
            } else {
                tvWYTY.setVisibility(View.VISIBLE);
                layoutWYTY.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(mall.getPic_url())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // Scales the picture to the content width and keeps its aspect
                                // ratio. For example, an 800x600 picture with w = 1000 gives h =
                                // 600 * 1000 / 800 = 750.
                                int picW = resource.getIntrinsicWidth();
                                int picH = resource.getIntrinsicHeight();
                                int w = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
                                int h = picH * w / picW;
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivCSS.getLayoutParams();
                                lp.height = h;
                                lp.width = w;
                                ivCSS.setLayoutParams(lp);
                                // Sizing comes first; then the same URL is loaded again straight
                                // into ivCSS with a grey placeholder.
                                GlideUtils.loadImageView(mall.getPic_url(), ivCSS, R.drawable.shape_gray_bg_4dp);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                //убираем отступы если загрузка не удалось
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivCSS.getLayoutParams();
                                lp.height = 0;
                                lp.width = 0;
                                ivCSS.setLayoutParams(lp);
                            }
                        });
            }

            // The list is replaced on each bind. getPic_list() is added directly, so the parsed
            // item is expected to carry a non-null list.
            detailList.clear();
            detailList.addAll(mall.getPic_list());
            detailAdapter.notifyDataSetChanged();
            //tejia
            if (mall.getSpecial() == 1) {
                btnAddCart.setVisibility(View.GONE);
                ivTejia.setVisibility(View.VISIBLE);

                layoutMallAdd.setVisibility(View.GONE);
                buyNum = 1;
            }
            // Only status 1 counts as on sale. Any other status marks the item sold out and shows
            // the sold-out panel and button.
            if (mall.getStatus() != 1) {
                isOnSale = false;
                layoutSoldOut.setVisibility(View.VISIBLE);
                btnSoldOut.setVisibility(View.VISIBLE);
            } else {
                isOnSale = true;
                layoutSoldOut.setVisibility(View.GONE);
                btnSoldOut.setVisibility(View.GONE);
            }
            loadRelatedMalls();
            loadLikeList();
        }
    }

    /**
     * Requests page 1 of related items for mall's id. The request asks for 6 when the item is on
     * sale and 10 otherwise, matching the grid and strip sizes.
     */
    private void loadRelatedMalls() {
        ApiRequests.getGoodsComments(mall.getId(), 1,
                isOnSale ? 6 : 10,
                new BaseJsonCallback() {
                    @Override
                    public void onSuccessful(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.optInt("status");
                            if (AppUtils.requestSucceed(mContext, status)) {
                                String data = object.optString("data");
                                List<Mall> list = GsonUtils.jsonToArrayList(data, Mall.class);
                                // isOnSale is read when the response arrives. The results go to
                                // the similar-items grid for items on sale and to the sold strip
                                // otherwise.
                                if (isOnSale) {
                                    recommendList.clear();
                                    recommendList.addAll(list);
                                    recommendAdapter.notifyDataSetChanged();
                                } else {
                                    soldList.clear();
                                    soldList.addAll(list);
                                    soldAdapter.notifyDataSetChanged();
                                }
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

    /**
     * Requests page 1 with 10 items for mall's id. A successful status replaces the liked list.
     * Failures are only logged, so the list keeps its previous contents.
     */
    private void loadLikeList() {
        //猜你喜欢
        ApiRequests.getGoodsQuestions(mall.getId(), 1, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String data = object.optString("data");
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

    /**
     * Routes every bound click. Cart, buy, favourite, video and seller actions act on the loaded
     * item. The sold-out and added-to-cart overlays are shown or dismissed by their own buttons
     * and layouts.
     */
    @OnClick({R.id.btnCart, R.id.btnAddCart, R.id.btnBuy, R.id.btnFav, R.id.btnSoldOut, R.id.layoutAddCart, R.id.layout2Cart, R.id.layoutSoldOut, R.id.layoutUser, R.id.viewPlayer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCart:
            case R.id.layout2Cart:
                Intent cartIntent = new Intent(mContext, CartActivity.class);
                startActivity(cartIntent);
                break;
            case R.id.btnAddCart:
                addToCart();
                break;
            case R.id.btnBuy:
                // Buying needs the loaded item to tell special items from quantity-based ones.
                if (mall == null) break;
                if (mall.getSpecial() == 1) {
                    // Special items open the order screen with the special flag and no quantity.
                    // All others pass the current buyNum.
                    startActivity(CreateOrderActivity.newIntentWithSpecial(mContext, newsId, true));
                } else {
                    startActivity(CreateOrderActivity.newIntentWithNum(mContext, newsId, buyNum));
                }
                break;
            case R.id.viewPlayer:
                // The MIME type is guessed from the URL's file extension. When the extension is
                // unknown, the type is null and the intent carries only the URI.
                if (mall != null && !TextUtils.isEmpty(mall.getVideo_url())) {
                    String url = mall.getVideo_url();
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), mime);
                    startActivity(intent);
                }
                break;
            case R.id.btnFav:
                toggleFavorite();
                break;
            case R.id.btnSoldOut:
                // Tapping the sold-out button shows the overlay, and tapping the overlay itself
                // hides it again.
                layoutSoldOut.setVisibility(View.VISIBLE);
                break;
            case R.id.layoutAddCart:
                // This overlay becomes visible after a successful addToCart, and a tap on it
                // dismisses it.
                layoutAddCart.setVisibility(View.GONE);
                break;
            case R.id.layoutSoldOut:
                layoutSoldOut.setVisibility(View.GONE);
                break;
            case R.id.layoutUser:
                if (mall == null) break;
                startActivity(UserInfoActivity.newIntent(mContext, mall.getSellerid()));
                break;
        }
    }

    /**
     * Sends the current is_sc value with newsId. On success it flips the button and mall's is_sc
     * locally without reading the response body.
     */
    private void toggleFavorite() {
        if (mall == null) return;
        ApiRequests.getGoodsForSale(newsId, mall.getIs_sc(), false, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // mall is read when the response arrives, so the toggle is based on the state at
                // that moment.
                if ("1".equals(mall.getIs_sc())) {
                    btnFav.setSelected(false);
                    btnFav.setText("收藏");
                    mall.setIs_sc("0");
                } else {
                    btnFav.setSelected(true);
                    btnFav.setText("已收藏");
                    mall.setIs_sc("1");
                }
            }
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }


    /**
     * Sends newsId and the current buyNum. On success it shows the added-to-cart overlay; on
     * failure it shows the error message as a toast.
     */
    private void addToCart() {
        ApiRequests.addToCart(newsId, buyNum, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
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
     * Fetches the first picture only to learn its shape, then resizes the pager for it.
     */
    private void loadBannerImage(String url) {
        Glide.with(mContext)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int picW = resource.getIntrinsicWidth();
                        int picH = resource.getIntrinsicHeight();
                        // The pager stays square at ScreenUtils.getScreenWidth() for portrait or
                        // square pictures; landscape pictures get 6/9 of that height. For example,
                        // ScreenUtils.getScreenWidth() = 1080 gives 6 * 1080 / 9 = 720. The
                        // multiplication comes first so integer division does not lose precision.
                        int h = ScreenUtils.getScreenWidth();
                        // landscape pictures get a 9:6 pager
                        if (picW > picH) {
                            h = 6 * ScreenUtils.getScreenWidth() / 9;
                        }
                        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                        lp.height = h;
                        lp.width = ScreenUtils.getScreenWidth();
                        viewPager.setLayoutParams(lp);
                        // Refreshing the adapter makes the pages lay out again at the new pager
                        // height.
                        picAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public boolean isRegisterEventBus() {
        // Registering for the event bus is what lets receiveEvent get the image browser's page
        // messages.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        if (event != null) {
            int code = event.getCode();
            Object data = event.getData();
            // sync the pager with the page chosen in the image browser
            if (code == 36) {
                if (data != null) {
                    // The data of a code-36 event is cast to a Bundle that carries the page index
                    // and the viewer id.
                    Bundle bundle = (Bundle) data;
                    int position = bundle.getInt("activity_position");
                    String viewId = bundle.getString("activity_viewid");
                    // A missing activity_viewid throws inside the try and is swallowed. Only an id
                    // equal to newsId moves the pager.
                    try {
                        if (viewId.equals(newsId)) {
                            viewPager.setCurrentItem(position);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    }
}
