/*
 * Shows one blind-box offer: it requests the offer by the id passed in through newIntent, parses
 * the JSON reply into a BlindBox, and binds the price, the title, an image gallery and a buy
 * button whose label and action depend on bind_status. The gallery is a ViewPager2 backed by the
 * shared pics list. Page changes update a counter, taps open a full-screen viewer, and a
 * CODE_PIC_POSITION event carrying this screen's id moves the pager to the given page. A
 * collapsible rules section is filled once with fixed text when the views are set up.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.BlindBox;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.PicPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 盲盒信息页面
 */

public class BlindBoxActivity extends BaseTitleActivity {

    @BindView(R.id.layoutPic)
    public ConstraintLayout layoutPic;
    @BindView(R.id.btnBuy)
    public TextView btnBuy;
    @BindView(R.id.btnCart)
    public TextView btnCart;
    @BindView(R.id.tvPrice)
    public MediumBoldTextView tvPrice;
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.ivHeard)
    public ImageView ivHeard;
    @BindView(R.id.tvUserName)
    public MediumBoldTextView tvUserName;
    @BindView(R.id.tvUserInfo)
    public TextView tvUserInfo;
    @BindView(R.id.layoutUser)
    public RelativeLayout layoutUser;
    @BindView(R.id.tvFavNum)
    public TextView tvFavNum;
    @BindView(R.id.tvSellIng)
    public TextView tvSellIng;
    @BindView(R.id.tvDealNum)
    public TextView tvDealNum;
    @BindView(R.id.layoutBottom)
    public RelativeLayout layoutBottom;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.tvPicNum)
    public TextView tvPicNum;
    @BindView(R.id.tvActivityInfo)
    public TextView tvActivityInfo;
    @BindView(R.id.tvWanfa)
    public TextView tvWanfa;
    @BindView(R.id.tvActivityGaiLv)
    public TextView tvActivityGaiLv;
    @BindView(R.id.layoutGuiZe)
    public LinearLayout layoutGuiZe;
    @BindView(R.id.tvGuiZe)
    public TextView tvGuiZe;
    @BindView(R.id.ivStatus)
    public ImageView ivStatus;

    /**
     * The id stored under act_key_newsid is read back in initData. It is then used as the request
     * key in loadDetail and as the id that receiveEvent matches against.
     */
    public static Intent newIntent(Context context,String newsId) {
        Intent mIntent = new Intent(context, BlindBoxActivity.class);
        mIntent.putExtra("act_key_newsid", newsId);
        return mIntent;
    }

    public String newsId;
    public PicPagerAdapter pagerAdapter;
    /**
     * pics is the one list handed to PicPagerAdapter, so adding to it and then calling
     * notifyDataSetChanged is how images reach the pager; bindBlindBoxData fills it once.
     */
    public List<String> pics = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_blind_box;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The pager starts as a square of ScreenUtils.getScreenWidth() on each side; loadCoverImage
        // resizes it once the first image's proportions are known.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = ScreenUtils.getScreenWidth();
        viewPager.setLayoutParams(layoutParams);
        ivStatus.setOnClickListener(this);
        initPager();
        initRuleSection();
    }

    /**
     * The rules start collapsed. The width of a lone ① is measured with UNSPECIFIED specs, meaning
     * unconstrained, and is used as the leading margin for every line after the first, so wrapped
     * lines of each numbered item line up after its marker.
     */
    private void initRuleSection(){
        tvGuiZe.setSelected(false);
        layoutGuiZe.setVisibility(View.GONE);
        tvGuiZe.setText("查看规则");
        tvGuiZe.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_see_more_red_down,0);

        tvActivityInfo.setText("①");
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvActivityInfo.measure(w, h);
        int width = tvActivityInfo.getMeasuredWidth();
        tvWanfa.setText(new SpanUtils().appendLine("①每月1~5号，支付定金199元。").setLeadingMargin(0,width).appendLine()
        .appendLine("②每月6号24时之前，支付尾款2700元。").setLeadingMargin(0,width).appendLine()
        .appendLine("③签收后在1499社区凭订单截图和酒品实物图参与打卡，打卡成功获得50元优惠券。").setLeadingMargin(0,width).create());


        // tvActivityInfo held the lone marker only so it could be measured; here it is overwritten
        // with its real text.
        tvActivityInfo.setText(new SpanUtils().appendLine("①定金不退，消费者支付定金后定金不退，同时在每月6号24时之前未支付尾款也不能参与活动，定金同样不退。").setLeadingMargin(0,width).appendLine()
                .appendLine("②活动一月一期，每期100瓶，每人限购1瓶，售完即止。").setLeadingMargin(0,width).appendLine()
                .appendLine("③由于盲盒商品的属性，非质量问题不退不换。").setLeadingMargin(0,width).create());
        tvActivityGaiLv.setText(new SpanUtils().appendLine("①2020~2022年飞天茅台概率为85%。\n2016~2019年飞天茅台概率为15%").setLeadingMargin(0,width).appendLine()
                .appendLine("②盲盒商品包含2016年~2022年53°，500ml飞天茅台。").setLeadingMargin(0,width).create());

        // The selected state of tvGuiZe is the open/closed flag. Each tap flips it and sets
        // visibility, label and arrow together, and the closed branch matches the state set at the
        // top of this method.
        tvGuiZe.setOnClickListener(v ->{
            if(tvGuiZe.isSelected()){
                tvGuiZe.setSelected(false);
                layoutGuiZe.setVisibility(View.GONE);
                tvGuiZe.setText("查看规则");
                tvGuiZe.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_see_more_red_down,0);
            }else{
                tvGuiZe.setSelected(true);
                layoutGuiZe.setVisibility(View.VISIBLE);
                tvGuiZe.setText("收起规则");
                tvGuiZe.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_see_more_red_top,0);
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra yields null, which is passed on to the request unchanged.
        newsId = getIntent().getStringExtra("act_key_newsid");
        setTitle("商品详情");
        loadDetail();
    }

    @Override
    public void onRetryCallback() {
        // A retry requests the detail again; the gallery is not refilled if pics already holds
        // images.
        super.onRetryCallback();
        loadDetail();
    }

    /**
     * Holds the last successfully parsed offer and stays null until the first good reply. While it
     * is null, a parse failure shows the error state and btnBuy clicks do nothing.
     */
    public BlindBox blindBox;

    private void initPager() {
        pagerAdapter = new PicPagerAdapter(pics);
        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected does any work; it keeps the counter in step with swipes and with
        // setCurrentItem calls from receiveEvent.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                showPicNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        pagerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The ImageView of each page is collected by position and handed to the viewer
                // together with the tapped position.
                List<ImageView> imageViewList = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ImageView imageView = (ImageView) adapter.getViewByPosition(i, R.id.ivPic);
                    imageViewList.add(imageView);
                }
                // newsId is the id that receiveEvent later compares against activity_viewid before
                // it moves the pager.
                AllUtils.startImagePage(mContext, newsId,pics, imageViewList, position, false, 101);
            }
        });
        // Keeps pages within nine of the current one laid out, so the tap handler can find views
        // for more than the visible page.
        viewPager.setOffscreenPageLimit(9);
    }

    public int currentPage = 1;

    private void showPicNum(int pos) {
        // pos is zero-based, so page 0 of 3 reads 1/3. The total comes from pics, so this must run
        // only after pics is filled.
        tvPicNum.setText((pos + 1) + "/" + pics.size());
    }

    /**
     * Called from initData, onResume and retry. Each call issues a new request, replies are
     * applied in the order they arrive, and every successful parse overwrites blindBox.
     */
    private void loadDetail() {
        ApiRequests.getBlindBoxInfo(newsId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                // showContent runs before parsing, so the error state is cleared even when status
                // fails; then the last bound data stays on screen. If the JSON cannot be read before
                // anything was bound, the error state is shown again.
                showContent();
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt gives 0 when status is absent; AppUtils.requestSucceed decides which
                    // codes count as success.
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        String data = object.optString("data");
                        BlindBox bean = GsonUtils.jsonToBean(data, BlindBox.class);
                        // A null bean leaves the previous blindBox and the screen as they were.
                        if (bean != null) {
                            blindBox = bean;
                            bindBlindBoxData();
                        }
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                    if (blindBox == null) {
                        showError();
                    }
                }
            }

            @Override
            public void onError(ApiException exp) {
                exp.printStackTrace();
                // Unlike a parse failure, a network error shows the error state even when earlier
                // data is already on screen.
                showError();
            }

        });
    }

    private void bindBlindBoxData() {
        if (blindBox != null) {
            // The gallery is filled only while pics is empty, so reloads from onResume or retry
            // refresh price, name and button without appending duplicate images. When getPics is
            // missing or empty, the single pic is shown and the counter is hidden since there is
            // nothing to page.
            if(pics.size() == 0){
                if(blindBox.getPics() != null && blindBox.getPics().size() != 0){
                    loadCoverImage(blindBox.getPics().get(0));
                    pics.addAll(blindBox.getPics());
                    pagerAdapter.notifyDataSetChanged();
                    tvPicNum.setVisibility(View.VISIBLE);
                    showPicNum(0);
                }else{
                    loadCoverImage(blindBox.getPic());
                    pics.add(blindBox.getPic());
                    pagerAdapter.notifyDataSetChanged();
                    tvPicNum.setVisibility(View.GONE);
                }
            }

            // Price, title and button are refreshed on every successful load, unlike the gallery.
            tvPrice.setText(blindBox.getPrice());
            tvName.setText(blindBox.getGoods_title());
            updateBuyButton();
        }
    }

    /**
     * Requires a non-null blindBox. ivStatus is hidden first, so only status 4, status 5 and
     * unknown values show the stamp image. Statuses 0 and 2 use shape_nodata_btn and every other
     * value uses shape_btn_dc_5dp.
     */
    private void updateBuyButton(){
        ivStatus.setVisibility(View.GONE);
        // bind_status 1支付定金 2去支付尾款 3已支付尾款 4已售空 5活动已结束
        if(blindBox.getBind_status() == 0){
            btnBuy.setText("立即购买");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            btnBuy.setBackgroundResource(R.drawable.shape_nodata_btn);
        }else if(blindBox.getBind_status() == 1){
            btnBuy.setText("已付定金");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
        }else if(blindBox.getBind_status() == 2){
            btnBuy.setText("去付尾款");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            btnBuy.setBackgroundResource(R.drawable.shape_nodata_btn);
        }else if(blindBox.getBind_status() == 3){
            btnBuy.setText("已付尾款");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
        }else if(blindBox.getBind_status() == 4){
            btnBuy.setText("已售空");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.ic_blind_box_empty);
        }else if(blindBox.getBind_status() == 5){
            btnBuy.setText("动已结束");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.ic_blind_box_end);
        }else{
            btnBuy.setText("盲盒活动");
            btnBuy.setTextColor(ColorUtils.getColor(R.color.color_333));
            btnBuy.setBackgroundResource(R.drawable.shape_btn_dc_5dp);
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.ic_blind_box_empty);
        }
    }

    /**
     * btnCart always opens the cart. btnBuy acts only after data has loaded, and only status 0
     * (create an order for newsId, passing 2) and status 2 (pay the order from getOrder_id) start
     * another screen.
     */
    @OnClick({R.id.btnBuy, R.id.btnCart, R.id.layoutUser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCart:
                startActivity(new Intent(mContext, CartActivity.class));
                break;
            case R.id.btnBuy:
                if (blindBox == null) {
                    break;
                }
                // bind_status 1支付定金 2去支付尾款 3已支付尾款 4已售空 5活动已结束
                if(blindBox.getBind_status() == 0){
                    startActivity(CreateActOrderActivity.createIntent(mContext,newsId,2));
                }else if(blindBox.getBind_status() == 1){

                }else if(blindBox.getBind_status() == 2){
                    startActivity(PayActOrderActivity.orderIntent(mContext,blindBox.getOrder_id()));
                }else if(blindBox.getBind_status() == 3){

                }else if(blindBox.getBind_status() == 4){

                }else if(blindBox.getBind_status() == 5){

                }else {

                }
                break;
        }
    }
    /**
     * The first image is loaded only to read its intrinsic size and resize the pager; the drawable
     * itself is not displayed here. notifyDataSetChanged then rebinds the pages at the new size.
     */
    private void loadCoverImage(String url) {
        com.bumptech.glide.Glide.with(mContext).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                // If ScreenUtils.getScreenWidth() is 1080, a landscape cover gives a 1080 x 720
                // pager (6/9 of the width), while square and portrait covers keep 1080 x 1080.
                // Integer division truncates, so 1000 gives 666.
                int widthPixels = resource.getIntrinsicWidth();
                int heightPixels = resource.getIntrinsicHeight();
                int mWidth = ScreenUtils.getScreenWidth();
                int mHeight = mWidth;
                if (widthPixels > heightPixels) {
                    mHeight = mWidth * 6 / 9;
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = mHeight;
                layoutParams.width = mWidth;
                viewPager.setLayoutParams(layoutParams);
                pagerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        // Returning true opts this screen into the base class's event delivery, which is how
        // receiveEvent gets the viewer's position events.
        return true;
    }

    @Override
    public void receiveEvent(EventMsg msg) {
        super.receiveEvent(msg);
        if (msg == null)
            return;
        if (msg.getCode() == EventMsg.CODE_PIC_POSITION) {
            Bundle data = (Bundle) msg.getData();
            if (data == null)
                return;
            // getInt gives 0 when the key is absent, which selects the first page.
            int current_index = data.getInt("activity_position");
            String viewId = data.getString("activity_viewid");
            // 切换到事件中指定的图片位置
            try {
                // If activity_viewid is missing, viewId is null and equals throws. The catch turns
                // that into a no-op, so only events whose id equals newsId move the pager.
                if (viewId.equals(newsId)) {
                    viewPager.setCurrentItem(current_index);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the button reflects the latest bind_status
        // after coming back from the order or payment screens.
        loadDetail();
    }
}
