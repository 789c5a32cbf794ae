/*
 * Builds the account tab screen. On view creation it sizes the header and account blocks around
 * the status-bar header height, sends every clickable view to one click handler, fades the top bar
 * as the page scrolls, sets up a two-column grid of liked goods, and then fills in the user's
 * data. refreshUserInfo reads the cached session user and either shows logged-out placeholders or
 * starts network requests whose callbacks write into the same views and into mallList, the list
 * mallAdapter shows. selectedTab is shared by updateTabStyle and the click handler and decides
 * which button row is shown and where the all-orders link leads. Event-bus messages and later
 * visibility hints run the user refresh again.
 */
package com.dc.drink.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.Wallet;
import com.dc.drink.ui.activity.EvaluateChoseActivity;
import com.dc.drink.ui.activity.EvaluateHistoryActivity;
import com.dc.drink.ui.activity.HelpActivity;
import com.dc.drink.ui.activity.MerchantCreateActivity;
import com.dc.drink.ui.activity.MyAuctionActivity;
import com.dc.drink.ui.activity.MyCouponActivity;
import com.dc.drink.ui.activity.MyDepositActivity;
import com.dc.drink.ui.activity.MyFavActivity;
import com.dc.drink.ui.activity.MyFollowsActivity;
import com.dc.drink.ui.activity.MyOrderActivity;
import com.dc.drink.ui.activity.MySellOrderActivity;
import com.dc.drink.ui.activity.OnlineReviewsActivity;
import com.dc.drink.ui.activity.SettingActivity;
import com.dc.drink.ui.activity.UserInfoActivity;
import com.dc.drink.ui.activity.UserInfoTopicActivity;
import com.dc.drink.ui.activity.VaultActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.common.UserSession;
import ui.fragment.BaseFragment;
import app.api.ApiRequests;
import app.api.ApiUrls;
import app.api.ApiException;
import app.api.BaseJsonCallback;
import app.ui.adapter.MallBlackListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeMineFragment extends BaseFragment {

    /**
     * Copied from the session user in refreshUserInfo and passed to the profile, follows and topic
     * screens. It stays null until a logged-in user with a non-empty id is found.
     */
    public String userId;

    /**
     * A value of 1 shows the buyer row. Any other value shows the seller row. The click handler
     * only ever switches it between 1 and 2.
     */
    public int selectedTab = 1;

    @BindView(R.id.layoutTop)     public RelativeLayout layoutTop;

    @BindView(R.id.ivHeard)       public ImageView ivHeard;
    @BindView(R.id.ivSettingTop)  public ImageView ivSettingTop;
    @BindView(R.id.ivMessage)     public ImageView ivMessage;

    @BindView(R.id.ivMsgDot)     public ImageView ivMsgDot;

    @BindView(R.id.tvNickname)    public TextView tvNickname;
    @BindView(R.id.tvMyKf)        public TextView tvMyKf;

    @BindView(R.id.tvMyFollow)     public TextView tvMyFollow;
    @BindView(R.id.tvMyFav)        public TextView tvMyFav;

    @BindView(R.id.layoutTopAccount)   public LinearLayout layoutTopAccount;
    @BindView(R.id.ivHeard1)       public ImageView ivHeard1;
    @BindView(R.id.tvVip)        public TextView tvVip;
    @BindView(R.id.tvNickname1)    public TextView tvNickname1;
    @BindView(R.id.tvSeeUser)    public TextView tvSeeUser;

    @BindView(R.id.layoutAccount)        public RelativeLayout layoutAccount;
    @BindView(R.id.ivMerchantBanner)     public ImageView ivMerchantBanner;
    @BindView(R.id.layoutTopic)          public LinearLayout layoutTopic;
    @BindView(R.id.tvTopicNum)        public TextView tvTopicNum;
    @BindView(R.id.layoutPriceIn)        public LinearLayout layoutPriceIn;
    @BindView(R.id.tvPriceIn)             public TextView tvPriceIn;
    @BindView(R.id.tvBalance)             public TextView tvBalance;
    @BindView(R.id.layoutPoints)         public LinearLayout layoutPoints;
    @BindView(R.id.layoutCoupon)         public LinearLayout layoutCoupon;
    @BindView(R.id.tvLooks)              public TextView tvLooks;
    @BindView(R.id.tvCoupon)              public TextView tvCoupon;

    @BindView(R.id.layoutMall)      public RelativeLayout layoutMall;
    @BindView(R.id.tvMallType1)      public TextView tvMallType1;
    @BindView(R.id.viewLine)     public View viewLine;
    @BindView(R.id.tvMallType2)      public TextView tvMallType2;
    @BindView(R.id.viewLine2)     public View viewLine2;
    @BindView(R.id.tvMallAll)       public TextView tvMallAll;

    @BindView(R.id.layoutBtnBuyer)       public LinearLayout layoutBtnBuyer;
    @BindView(R.id.btnDZF)               public TextView btnDZF;
    @BindView(R.id.btnYZF)               public TextView btnYZF;
    @BindView(R.id.btnDFH)               public TextView btnDFH;
    @BindView(R.id.btnDQS)               public TextView btnDQS;
    @BindView(R.id.btnSHSS)               public TextView btnSHSS;
    @BindView(R.id.btnXSSH)               public TextView btnXSSH;

    @BindView(R.id.layoutBtnSeller)       public LinearLayout layoutBtnSeller;
    @BindView(R.id.btnDSJ)               public TextView btnDSJ;
    @BindView(R.id.btnZSZ)               public TextView btnZSZ;
    @BindView(R.id.btnYCS)               public TextView btnYCS;
    @BindView(R.id.btnXJTH)               public TextView btnXJTH;

    @BindView(R.id.btnJD)               public RelativeLayout btnJD;
    @BindView(R.id.btnGJ)               public RelativeLayout btnGJ;
    @BindView(R.id.btnJK)               public LinearLayout btnJK;
    @BindView(R.id.btnPm)               public RelativeLayout btnPm;
    @BindView(R.id.btnBzj)              public RelativeLayout btnBzj;

    @BindView(R.id.tvYjfk)             public TextView tvYjfk;
    @BindView(R.id.tvYjzm)             public TextView tvYjzm;

    @BindView(R.id.scrollView)                 public NestedScrollView scrollView;
    @BindView(R.id.recyclerLike)     public RecyclerView recyclerViewLike;


    /**
     * The list that mallAdapter shows. loadLikeList empties and refills it in place rather than
     * assigning a new list, so the adapter keeps pointing at the same object.
     */
    public List<Mall> mallList = new ArrayList<>();
    public MallBlackListAdapter mallAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * initLayout must run first because refreshData writes into views that initLayout sizes and
     * configures.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initLayout();
        refreshData();
    }

    /**
     * 初始化各个控件
     */
    private void initLayout() {

        // The cast needs layoutTop's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) layoutTop.getLayoutParams();
        // The context must be an Activity or this cast throws. The bar is the header height plus
        // the value of SizeUtils.dp2px(50.0F).
        laParams.height = ScreenBangUtil.getPhoneHeaderHeight((Activity)context) + SizeUtils.dp2px(50.0F);
        layoutTop.setLayoutParams(laParams);
        // Top padding equal to the header height keeps the bar's icons below the header area while
        // its background still fills behind it.
        layoutTop.setPadding(0,  ScreenBangUtil.getPhoneHeaderHeight((Activity)context), 0,0);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutAccount.getLayoutParams();
        // Must run after laParams.height is final: the account block extends below the top bar by
        // the value of SizeUtils.dp2px(180.0F).
        layoutParams.height = laParams.height + SizeUtils.dp2px(180.0F);
        layoutAccount.setLayoutParams(layoutParams);
        // Top padding equal to the full top-bar height starts the account content below the bar
        // that overlays it.
        layoutAccount.setPadding(0,  laParams.height, 0,0);

        // The same variable is reused, so the banner's parent must be a LinearLayout or the cast
        // throws.
        layoutParams = (LinearLayout.LayoutParams) ivMerchantBanner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
        // Width minus the value of SizeUtils.dp2px(32.0F), scaled by 235/710 to keep that aspect
        // ratio. Multiplying before dividing keeps the integer result close: if
        // ScreenUtils.getScreenWidth() gives 1080 and SizeUtils.dp2px(32.0F) gives 96, the height
        // is 984 * 235 / 710 = 325.
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 235 / 710;
        ivMerchantBanner.setLayoutParams(layoutParams);

        // Every view below registers the fragment itself as its click listener. A view missing
        // from this list never reaches its case in onViewClick, even when that case exists.
        ivHeard.setOnClickListener(this);
        ivHeard1.setOnClickListener(this);
        ivSettingTop.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tvNickname.setOnClickListener(this);
        tvNickname1.setOnClickListener(this);
        tvVip.setOnClickListener(this);
        tvMallType1.setOnClickListener(this);
        tvMallType2.setOnClickListener(this);
        tvMallAll.setOnClickListener(this);

        btnDZF.setOnClickListener(this);
        btnYZF.setOnClickListener(this);
        btnDFH.setOnClickListener(this);
        btnDQS.setOnClickListener(this);
        btnSHSS.setOnClickListener(this);
        btnXSSH.setOnClickListener(this);
        btnDSJ.setOnClickListener(this);
        btnZSZ.setOnClickListener(this);
        btnYCS.setOnClickListener(this);
        btnXJTH.setOnClickListener(this);
        btnJD.setOnClickListener(this);
        btnGJ.setOnClickListener(this);
        btnJK.setOnClickListener(this);
        btnPm.setOnClickListener(this);
        btnBzj.setOnClickListener(this);
        tvMyFollow.setOnClickListener(this);
        tvMyFav.setOnClickListener(this);
        tvMyKf.setOnClickListener(this);
        tvYjfk.setOnClickListener(this);
        tvYjzm.setOnClickListener(this);

        tvSeeUser.setOnClickListener(this);
        ivMerchantBanner.setOnClickListener(this);
        layoutTopic.setOnClickListener(this);
        tvLooks.setOnClickListener(this);
        layoutCoupon.setOnClickListener(this);

        // initScrollListener needs layoutTop's background, and updateTabStyle sets the starting
        // tab look before any data arrives.
        initScrollListener();
        initRecycler();
        updateTabStyle();
    }

    /**
     * Ties the top bar's opacity to the scroll offset in three bands. Up to 30 px it is fully
     * transparent. Up to scrollHeight it fades in proportionally. Beyond that it is opaque and the
     * compact account row appears. For example, if dp2px(60) gives 180 and scrollY is 90, the
     * alpha is 90 / 180 * 255 = 127.
     */
    private void initScrollListener(){
        double scrollHeight = SizeUtils.dp2px(60.0F);

        // mutate() gives this view its own drawable state, so changing the alpha does not spread
        // to other views that share the same background resource. The bar starts transparent to
        // match the unscrolled position.
        layoutTop.getBackground().mutate().setAlpha(0);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            if(scrollY <= 30){
                layoutTopAccount.setVisibility(View.GONE);
                layoutTop.getBackground().mutate().setAlpha(0);
            }else if(scrollY <= scrollHeight){
                layoutTopAccount.setVisibility(View.GONE);

                // scrollHeight is a double, so the division is fractional. With two ints it would
                // truncate to 0 for every scrollY below scrollHeight.
                int changeValue = (int) ((scrollY / scrollHeight) * 255);
                layoutTop.getBackground().mutate().setAlpha(changeValue);

            }else{
                // This check applies the change only on the first scroll event past the threshold,
                // not on every one that follows.
                if(layoutTopAccount.getVisibility() != View.VISIBLE){
                    layoutTopAccount.setVisibility(View.VISIBLE);

                    layoutTop.getBackground().mutate().setAlpha(255);
                }
            }
        });
    }

    /**
     * Sets up the liked-goods grid: 15dp padding on all sides, two vertical columns, no item
     * animator, and 10dp spacing from RecycleGridDivider.
     */
    private void initRecycler(){
        recyclerViewLike.setPadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewLike.setLayoutManager(gridLayoutManager);
        recyclerViewLike.setItemAnimator(null);

        RecycleGridDivider divider = new RecycleGridDivider(SizeUtils.dp2px(10.0F));
        // The divider is added only when no decoration is present, so running this again on the
        // same RecyclerView does not stack up the spacing.
        if(recyclerViewLike.getItemDecorationCount() == 0){
            recyclerViewLike.addItemDecoration(divider);
        }

        // The adapter wraps the mallList field itself, which is why loadLikeList changes that
        // list's contents instead of replacing it.
        mallAdapter = new MallBlackListAdapter(mallList);
        recyclerViewLike.setAdapter(mallAdapter);

        mallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is cast to Mall and handed with the context to
                // ActivityJumpUtils.toMallDetail.
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(context, item);
            }
        });

    }

    // 加载喜欢列表的商品数据
    private void loadLikeList(){
        // Asks GOODS_LIKE_LIST for page 1 with 10 items. When AppUtils.requestSucceed accepts the
        // status, the "list" array is parsed into Mall objects, the shown list's contents are
        // replaced, and the adapter is told to redraw. On a parse exception or an ApiException the
        // trace is printed and the grid keeps its old items.
        ApiRequests.getRankingByType(ApiUrls.GOODS_LIKE_LIST, 1, 10, new BaseJsonCallback(){
            @Override
            public void onSuccessful(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if(AppUtils.requestSucceed(context, status)){
                        List<Mall> mallList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), Mall.class);
                        // Inside this callback the local variable mallList hides the field of the
                        // same name, so the static accessors are used to reach the fragment's own
                        // list and adapter.
                        getMallList(HomeMineFragment.this).clear();
                        getMallList(HomeMineFragment.this).addAll(mallList);
                        getMallAdapter(HomeMineFragment.this).notifyDataSetChanged();
                    }
                }catch (Exception e){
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
     * The single refresh entry point used by initView.
     */
    private void refreshData(){
        refreshUserInfo();
    }

    /**
     * Has three outcomes. With no session user it shows the logged-out avatar and prompts. With a
     * user whose id is empty it logs out and returns. Otherwise it starts loadUserInfo and
     * loadLikeList, then fills the name and avatar from the cached user right away. Those views
     * are rewritten when loadUserInfo's response arrives.
     */
    private void refreshUserInfo(){
        UserEntity userInfo = UserSession.getCurrentUser();
        if(userInfo != null){
            userId = userInfo.getUserId();
            if(TextUtils.isEmpty(userId)){
                // The early return skips the view updates and the closing updateTabStyle call in
                // this case.
                UserSession.logout();
                return;
            }
            loadUserInfo();
            loadLikeList();

            // If the nickname is empty, the mobile number is shown in both name views instead.
            if(TextUtils.isEmpty(userInfo.getNickname())){
                tvNickname.setText(userInfo.getMobile());
                tvNickname1.setText(userInfo.getMobile());
            }else{
                tvNickname.setText(userInfo.getNickname());
                tvNickname1.setText(userInfo.getNickname());
            }
            // Both avatar views get the same picture through GlideUtils.loadCircleCrop, with
            // default_avatar passed as the resource argument.
            GlideUtils.loadCircleCrop(userInfo.getPic(), ivHeard, R.mipmap.default_avatar);
            GlideUtils.loadCircleCrop(userInfo.getPic(), ivHeard1, R.mipmap.default_avatar);
        }else{
            ivHeard.setImageResource(R.mipmap.default_logout);
            ivHeard1.setImageResource(R.mipmap.default_logout);
            tvNickname.setText("点击登录,体验更多精彩");
            tvNickname1.setText("登录,体验更多精彩");
        }

        updateTabStyle();
    }

    private void loadWallet(){
        // Requests the wallet through ApiRequests.getCoupons and parses "data" into a Wallet. When
        // the result is non-null, its available and entry amounts go into the balance and price-in
        // views. A null wallet, a failed status or an exception leaves both texts as they were.
        ApiRequests.getCoupons(new BaseJsonCallback(){
            @Override
            public void onSuccessful(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if(AppUtils.requestSucceed(context, status)){
                        Wallet mWallet = GsonUtils.jsonToBean(jsonObject.optString("data"), Wallet.class);
                        if(mWallet != null){
                            tvBalance.setText(mWallet.getAvail_money());
                            tvPriceIn.setText(mWallet.getEntry_money());
                        }
                    }
                }catch (Exception e){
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
     * Switches the mall section between its two tabs. The chosen tab's label gets 18sp white text,
     * the other gets 12sp color_999 text, and the chosen tab's underline is shown. The matching
     * button row and the label of the all-orders link change with it.
     */
    private void updateTabStyle(){
        if(selectedTab == 1){
            tvMallType1.setTextSize(18);
            tvMallType1.setTextColor(ColorUtils.getColor(R.color.white));
            tvMallType2.setTextSize(12);
            tvMallType2.setTextColor(ColorUtils.getColor(R.color.color_999));

            viewLine.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.GONE);

            layoutBtnBuyer.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the hidden row's space in the layout.
            layoutBtnSeller.setVisibility(View.INVISIBLE);

            tvMallAll.setText("全部订单");
        }else{
            tvMallType1.setTextSize(12);
            tvMallType1.setTextColor(ColorUtils.getColor(R.color.color_999));
            tvMallType2.setTextSize(18);
            tvMallType2.setTextColor(ColorUtils.getColor(R.color.white));

            viewLine.setVisibility(View.GONE);
            viewLine2.setVisibility(View.VISIBLE);

            layoutBtnBuyer.setVisibility(View.INVISIBLE);
            layoutBtnSeller.setVisibility(View.VISIBLE);

            tvMallAll.setText("我的藏品");
        }
    }

    private void loadUserInfo(){
        // Fetches the current user's profile through ApiRequests.getAgreement and parses "data"
        // into a UserEntity. It hands that entity to UserSession.mergeUserInfo, then rewrites the
        // name, avatars, balance, entry money, topic count and coupon count. Any exception in
        // parsing or updating is printed. Errors reported to onError are ignored, and the views
        // keep what they showed.
        ApiRequests.getAgreement(new BaseJsonCallback(){
            @Override
            public void onSuccessful(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if(AppUtils.requestSucceed(context, status)){
                        UserEntity userEntity = GsonUtils.jsonToBean(jsonObject.optString("data"), UserEntity.class);
                        // This runs before the views are updated, so UserSession already has the
                        // server's data by the time the screen shows it.
                        UserSession.mergeUserInfo(userEntity);

                        if(TextUtils.isEmpty(userEntity.getNickname())){
                            tvNickname.setText(userEntity.getMobile());
                            tvNickname1.setText(userEntity.getMobile());
                        }else{
                            tvNickname.setText(userEntity.getNickname());
                            tvNickname1.setText(userEntity.getNickname());
                        }

                        GlideUtils.loadCircleCrop(userEntity.getPic(), ivHeard, R.mipmap.default_avatar);
                        GlideUtils.loadCircleCrop(userEntity.getPic(), ivHeard1, R.mipmap.default_avatar);

                        tvBalance.setText(userEntity.getAvail_money());
                        tvPriceIn.setText(userEntity.getEntry_money());
                        // String.valueOf is needed because TextView.setText(int) would treat the
                        // number as a string resource id and fail to find it.
                        tvTopicNum.setText(String.valueOf(userEntity.getT_num()));
                        tvCoupon.setText(String.valueOf(userEntity.getYhj()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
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

    /**
     * Starts true so that the first visible hint is skipped, since initView has already loaded the
     * data by then.
     */
    public boolean firstVisibility = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(firstVisibility){
                firstVisibility = false;
            }else{
                loadUserInfo();
            }
        }
    }


    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if(UserSession.ensureLoggedIn()){
            switch (v.getId()){
                // These five views all open the same user profile screen for userId.
                case R.id.ivHeard:
                case R.id.ivHeard1:
                case R.id.tvNickname:
                case R.id.tvNickname1:
                case R.id.tvSeeUser:{
                    startActivity(UserInfoActivity.newIntent(context, userId));
                    break;
                }
                case R.id.ivSettingTop:{
                    startActivity(new Intent(context, SettingActivity.class));
                    break;
                }
                case R.id.ivMessage:{
                    ActivityJumpUtils.toMessageActivity(context);
                    break;
                }

                // The banner does not open a screen directly. checkMerchantStatus picks the
                // outcome once the server responds.
                case R.id.ivMerchantBanner:{
                    // 查询用户认证信息再决定打开哪个页面
                    checkMerchantStatus();
                    break;
                }
                case R.id.tvMyKf:{
                    ActivityJumpUtils.toServiceActivity(context, "");
                    break;
                }
                case R.id.tvMyFollow:{
                    startActivity(MyFollowsActivity.createIntent(context, userId));
                    break;
                }
                case R.id.tvMyFav:{
                    // 我收藏的
                    startActivity(MyFavActivity.createIntent(context, MyFavActivity.TYPE_COLLECT));
                    break;
                }
                case R.id.tvLooks:{
                    // 我浏览的
                    startActivity(MyFavActivity.createIntent(context, MyFavActivity.TYPE_HISTORY));
                    break;
                }
                case R.id.layoutCoupon:{
                    // 我的优惠券
                    startActivity(MyCouponActivity.newIntent(context, 0));
                    break;
                }
                // Tapping either tab label flips the selection, so tapping the tab that is already
                // selected also switches. For example, with selectedTab at 1, a tap on tvMallType1
                // sets it to 2 and shows the seller row.
                case R.id.tvMallType1:
                case R.id.tvMallType2:{
                    selectedTab = selectedTab == 1? 2 : 1;
                    updateTabStyle();
                    break;
                }
                // Opens the buyer order list when selectedTab is 1, and the sell-order list
                // otherwise.
                case R.id.tvMallAll:{
                    if(selectedTab == 1) {
                        startActivity(new Intent(context, MyOrderActivity.class));
                    }else{
                        startActivity(new Intent(context, MySellOrderActivity.class));
                    }
                    break;
                }
                // Each buyer button opens MyOrderActivity with the index given here.
                case R.id.btnDZF:{
                    startActivity(MyOrderActivity.createIntent(context, 1));
                    break;
                }
                case R.id.btnYZF:{
                    startActivity(MyOrderActivity.createIntent(context, 2));
                    break;
                }
                case R.id.btnDFH:{
                    startActivity(MyOrderActivity.createIntent(context, 2));
                    break;
                }
                case R.id.btnDQS:{
                    startActivity(MyOrderActivity.createIntent(context, 3));
                    break;
                }
                // All four seller buttons open the same sell-order screen at index 0.
                case R.id.btnDSJ:
                case R.id.btnZSZ:
                case R.id.btnYCS:
                case R.id.btnXJTH:{
                    // 跳转我的卖出订单
                    startActivity(MySellOrderActivity.startIntent(context, 0));
                    break;
                }

                case R.id.btnSHSS:{
                    startActivity(MyOrderActivity.createIntent(context, 4));
                    break;
                }
                case R.id.btnXSSH:{
                    startActivity(OnlineReviewsActivity.createIntent(context, 0));
                    break;
                }

                // btnJD and btnGJ open EvaluateHistoryActivity with 2 and 1 respectively.
                case R.id.btnJD:{
                    startActivity(EvaluateHistoryActivity.newIntent(context, 2));
                    break;
                }
                case R.id.btnGJ:{
                    startActivity(EvaluateHistoryActivity.newIntent(context, 1));
                    break;
                }
                case R.id.btnBzj:{
                    // 保证金
                    startActivity(new Intent(context, MyDepositActivity.class));
                    break;
                }
                case R.id.btnJK:{
                    startActivity(new Intent(context, VaultActivity.class));
                    break;
                }
                case R.id.btnPm:{
                    // 我的拍卖
                    startActivity(new Intent(context, MyAuctionActivity.class));
                    break;
                }
                case R.id.tvYjfk:{
                    // 意见反馈
                    startActivity(new Intent(context, HelpActivity.class));
                    break;
                }
                case R.id.tvYjzm:{
                    startActivity(EvaluateChoseActivity.createIntent(context, 3));
                    break;
                }
                case R.id.layoutTopic:{
                    startActivity(UserInfoTopicActivity.createIntent(context, userId));
                    break;
                }
            }
        }else{
            showToast2(getResString(R.string.text_no_login));
        }
    }

    /**
     * Fetches the user through ApiRequests.getAgreement and branches on recover_status. A status
     * of 2 shows the approved toast, 1 shows the under-review dialog, and any other value opens
     * MerchantCreateActivity. An ApiException also opens that creation screen. A parse exception
     * is only printed, and nothing opens.
     */
    private void checkMerchantStatus(){
        ApiRequests.getAgreement(new BaseJsonCallback(){
            @Override
            public void onSuccessful(String response) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if(AppUtils.requestSucceed(context, status)){
                        UserEntity userEntity = GsonUtils.jsonToBean(jsonObject.optString("data"), UserEntity.class);
                        if(userEntity.getRecover_status() == 2){
                            showToast2("店铺审核已通过");
                        }else if(userEntity.getRecover_status() == 1){
                            AppDialog appDialog1 = new AppDialog(context,"店铺申请审核中...");
                            appDialog1.showSingleButton();
                        }else{
                            startActivity(new Intent(context, MerchantCreateActivity.class));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                startActivity(new Intent(context, MerchantCreateActivity.class));
            }
        });
    }

    /**
     * Returns true, opting this fragment in to the events delivered to handleEvent.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg event) {
        super.handleEvent(event);
        if(event == null || !isAdded()){
            return;
        }

        int eventCode = event.getCode();

        switch (eventCode){
            case 18:{
                refreshUserInfo();
                break;
            }
            case 72:{
                // The event data is cast and unboxed to an int, so it must be a non-null Integer
                // or this line throws.
                int ct = (int) event.getData();
                // A positive count shows the dot version of the message icon. Zero or a negative
                // count shows the plain icon.
                if(ct > 0){
                    ivMsgDot.setVisibility(View.GONE);
                    ivMessage.setImageResource(R.mipmap.ic_mine_message_white_dot);
                }else{
                    ivMsgDot.setVisibility(View.GONE);
                    ivMessage.setImageResource(R.mipmap.ic_mine_message_white);
                }
                break;
            }
        }
    }

    /**
     * Gives the anonymous network callbacks access to fields that a local variable of the same
     * name hides there.
     */
    public static MallBlackListAdapter getMallAdapter(HomeMineFragment mineFragment){
        return mineFragment.mallAdapter;
    }

    /**
     * Returns the fragment's own list object, the one mallAdapter shows, so changes made through
     * it reach the grid.
     */
    public static List<Mall> getMallList(HomeMineFragment homeMineFragment) {
        return homeMineFragment.mallList;
    }

}
