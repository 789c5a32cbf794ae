/*
 * Shows a screen for choosing a collection series, whose title, prompt and tip list depend on an
 * integer type carried in the launching intent. Tapping one of four category views opens
 * EvaluateActivity with a fixed category string and the same type. initView reads the type, sets
 * up both recycler views, then branches on the type. Types 3, 4 and 5 each fill tipList with three
 * tips, reveal extra views and start an asynchronous price request whose result fills priceList.
 * Both lists are created once and shared with their adapters, so they are changed in place and the
 * adapter is notified. onResume and onPause report entry and exit for the same type.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.EvaluateTip;
import com.dc.drink.model.FTprice;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.EvaluateTipAdapter;
import app.ui.adapter.FtPriceAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EvaluateChoseActivity extends BaseTitleActivity {
    @BindView(R.id.tvText)
    public TextView tvText;
    @BindView(R.id.tvText2)
    public TextView tvText2;
    @BindView(R.id.recyclerViewCenter)
    public RecyclerView recyclerViewCenter;
    @BindView(R.id.layoutPrice)
    public RelativeLayout layoutPrice;
    @BindView(R.id.recyclerViewMarket)
    public RecyclerView recyclerViewMarket;
    @BindView(R.id.tvText3)
    public TextView tvText3;
    @BindView(R.id.tvRed)
    public TextView tvRed;
    @BindView(R.id.tvCN)
    public MediumBoldTextView tvCN;
    @BindView(R.id.tvSX)
    public MediumBoldTextView tvSX;
    @BindView(R.id.tvPM)
    public MediumBoldTextView tvPM;
    @BindView(R.id.tvOther)
    public MediumBoldTextView tvOther;

    /**
     * Read from the "activity_type" extra and defaulting to 1. Only 1 to 5 are handled, and any
     * other value leaves the layout's own title and prompt.
     */
    public int activityType;

    /**
     * The adapter holds this exact list instance. Reassigning the field instead of clearing and
     * refilling it would leave the adapter showing the old list.
     */
    public List<EvaluateTip> tipList;
    public EvaluateTipAdapter tipAdapter;

    public List<FTprice> priceList;
    public FtPriceAdapter priceAdapter;

    public EvaluateChoseActivity() {
        tipList = new ArrayList<>();
        priceList = new ArrayList<>();
    }

    /**
     * The extra key here must match the one read in initView, or the screen silently falls back to
     * type 1.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, EvaluateChoseActivity.class);
        intent.putExtra("activity_type", type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_chose;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activityType = getIntent().getIntExtra("activity_type", 1);

        // Must run before the branches below, because they call tipAdapter.notifyDataSetChanged
        // and the adapter is created here.
        initRecyclerViews();

        // For example, type 1 only sets the title and prompt. Type 3 also adds three tips and
        // calls showEvaluateViews, which starts the price request.
        if (activityType == 1) {
            setTitle("估价");
            tvText.setText("请选择您要估价的藏品系列");
        } else if (activityType == 2) {
            setTitle("鉴定");
            tvText.setText("请选择您要鉴定的藏品系列");
        } else if (activityType == 3) {
            setTitle("寄卖");
            tvText.setText("请选择您要寄卖的藏品系列");
            tvText2.setText("平台寄卖有保障");
            // Clearing before adding keeps exactly three tips even if this branch runs again.
            tipList.clear();
            tipList.add(new EvaluateTip(R.mipmap.ic_ptjm_1, "实时估价", "平台根据大数据给出每日最新参考价"));
            tipList.add(new EvaluateTip(R.mipmap.ic_ptjm_2, "全国包邮", "签收入库全程监控交易安全有保障"));
            tipList.add(new EvaluateTip(R.mipmap.ic_ptjm_3, "平台帮卖", "利用平台优势曝光，好酒更好卖"));
            tipAdapter.notifyDataSetChanged();
            showEvaluateViews();
        } else if (activityType == 5) {
            setTitle("邮寄回收");
            tvText.setText("请选择您要回收的藏品系列");
            tvText2.setText("邮寄回收有保障");
            tipList.clear();
            tipList.add(new EvaluateTip(R.mipmap.ic_pths_1, "专业客服", "专属客服团队快速解决交易问题"));
            tipList.add(new EvaluateTip(R.mipmap.ic_pths_2, "全国包邮", "签收入库全程监控交易安全有保障"));
            tipList.add(new EvaluateTip(R.mipmap.ic_pths_3, "快速打款", "鉴定通过立即结算当天打款可提现"));
            tipAdapter.notifyDataSetChanged();
            showEvaluateViews();
        } else if (activityType == 4) {
            setTitle("上门回收");
            tvText.setText("请选择您要回收的藏品系列");
            tvText2.setText("上门回收有保障");
            tipList.clear();
            tipList.add(new EvaluateTip(R.mipmap.ic_smhs_1, "交易省心", "在线预约上门服务，足不出户即可完成交易"));
            tipList.add(new EvaluateTip(R.mipmap.ic_smhs_2, "金牌服务", "超百位行业资深鉴定师上门回收，快速准确"));
            tipList.add(new EvaluateTip(R.mipmap.ic_smhs_3, "当面打款", "现场确认交易，钱款一秒入账"));
            tipAdapter.notifyDataSetChanged();
            showEvaluateViews();
        }
    }

    private void initRecyclerViews() {
        // Three columns, so each of the three tips added per type sits in a single row.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewCenter.setLayoutManager(manager1);
        // Removing the item animator means notifyDataSetChanged redraws items without change
        // animations.
        recyclerViewCenter.setItemAnimator(null);
        tipAdapter = new EvaluateTipAdapter(tipList);
        recyclerViewCenter.setAdapter(tipAdapter);

        //行情数据
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerViewMarket.setLayoutManager(manager2);
        recyclerViewMarket.setItemAnimator(null);
        priceAdapter = new FtPriceAdapter(priceList);
        recyclerViewMarket.setAdapter(priceAdapter);
    }

    /**
     * Only the type 3, 4 and 5 branches call this, so only those types show these views and make
     * the price request.
     */
    private void showEvaluateViews() {
        tvText2.setVisibility(View.VISIBLE);
        recyclerViewCenter.setVisibility(View.VISIBLE);
        tvText3.setVisibility(View.VISIBLE);
        tvRed.setVisibility(View.VISIBLE);
        layoutPrice.setVisibility(View.VISIBLE);

        loadPriceList();
    }

    /**
     * Left empty because all setup, including the network load, starts from initView.
     */
    @Override
    public void initData() {

    }

    /**
     * The request is asynchronous. The callback parses the response's "status" and "data" fields
     * and replaces priceList only when AppUtils.requestSucceed accepts the status.
     */
    private void loadPriceList() {
        ApiRequests.getCircleCategories(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String o) {
                try {
                    JSONObject jsonObject = new JSONObject(o);
                    int code = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, code)) {
                        // The "data" string is parsed as a JSON array of FTprice objects. A parse
                        // failure jumps to the catch block before the list is touched.
                        List<FTprice> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), FTprice.class);

                        // The old contents are replaced rather than appended to, so a repeated
                        // load does not duplicate rows.
                        priceList.clear();
                        priceList.addAll(newsList);
                        priceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Bad JSON is only printed, and the list keeps whatever it held before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Request failures are only printed, so the price list keeps its previous
                // contents, which are empty on a first load.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with actOut in onPause, so each visible period of the screen is reported for the
        // current type.
        UserActionUtils.actIn(UserActionUtils.getSellType(activityType));
    }

    @Override
    public void onPause() {
        super.onPause();
        UserActionUtils.actOut(UserActionUtils.getSellType(activityType));
    }

    @OnClick({R.id.tvCN, R.id.tvSX, R.id.tvPM, R.id.tvOther})
    public void onViewClicked(View view) {
        // Each case passes a fixed category string plus activityType, so EvaluateActivity receives
        // both the chosen series and the service type chosen earlier.
        switch (view.getId()) {
            case R.id.tvCN: {
                startActivity(EvaluateActivity.createIntent(mContext, "10", activityType));
                break;
            }
            case R.id.tvSX: {
                startActivity(EvaluateActivity.createIntent(mContext, "9", activityType));
                break;
            }
            case R.id.tvPM: {
                startActivity(EvaluateActivity.createIntent(mContext, "5", activityType));
                break;
            }
            case R.id.tvOther: {
                startActivity(EvaluateActivity.createIntent(mContext, "11", activityType));
                break;
            }
        }
    }
}
