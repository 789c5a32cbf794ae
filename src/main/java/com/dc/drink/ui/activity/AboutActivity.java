/*
 * Shows the about screen: a version line, a list of links loaded from the server, and entries that
 * open fixed web pages or run an update check. initView styles the screen and builds the list
 * adapter before it starts the request, so the response callback finds an adapter to refresh. Each
 * list row, and the agreement and privacy entries, open WebViewActivity with a link. The check
 * button builds one UpdateChecker on its first tap and reuses it afterwards.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.UrlBean;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.SettingAdapter;
import app.update.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 关于我们
 *
 */
public class AboutActivity extends BaseTitleActivity {

    @BindView(R.id.tvVision)
    public TextView tvVision;
    @BindView(R.id.btnCheck)
    public TextView btnCheck;
    @BindView(R.id.tvCompany)
    public TextView tvCompany;
    @BindView(R.id.tvYHXY)
    public TextView tvYHXY;
    @BindView(R.id.tvYSZC)
    public TextView tvYSZC;
    @BindView(R.id.tvMZSM)
    public TextView tvMZSM;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    /**
     * Backing list for the link rows; each successful response clears it and refills it in place
     * rather than replacing it.
     */
    public List<UrlBean> urlList = new ArrayList<>();
    public SettingAdapter settingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();

        // Must run before requestAboutPage, because the success callback calls
        // notifyDataSetChanged on settingAdapter.
        initRecyclerView();

        requestAboutPage();
    }

    @Override
    public void initData() {
        setTitle("关于示例商城");
        // The app version name gets a V prefix before it is put into the text_now_version format,
        // so a version name of 2.1.0 appears as V2.1.0 inside that string.
        tvVision.setText(String.format(getStr(R.string.text_now_version), "V" + com.dc.drink.utils.AppUtils.getAppVersionName()));
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        settingAdapter = new SettingAdapter(urlList);
        recyclerView.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row's bean supplies the link that the web screen loads.
                UrlBean item = (UrlBean) adapter.getItem(position);
                startActivity(WebViewActivity.createIntent(mContext, item.getLink()));
            }
        });
    }

    /**
     * 获取关于我们页列表数据
     */
    private void requestAboutPage() {
        ApiRequests.getWithdrawRecords(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                // The content view is shown on any successful response, even when status later
                // reports failure or parsing throws.
                showContent();
                try {
                    JSONObject json = new JSONObject(result);
                    int status = json.optInt("status");
                    // Only a status that requestSucceed accepts replaces the rows; otherwise the
                    // earlier list stays as it is.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<UrlBean> list = GsonUtils.jsonToArrayList(json.optString("data"), UrlBean.class);
                        urlList.clear();
                        urlList.addAll(list);
                        settingAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors are only logged, so the list stays empty or keeps the rows it already
                // had.
                e.printStackTrace();
            }
        });
    }


    /**
     * 版本更新检测器
     */
    public UpdateChecker updateChecker;

    @OnClick({R.id.btnCheck, R.id.tvCompany, R.id.tvYHXY, R.id.tvYSZC, R.id.tvMZSM})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCheck:
                // Created on the first tap and kept in updateChecker, so later taps run
                // checkVersion again on the same instance.
                if (updateChecker == null) {
                    updateChecker = new UpdateChecker(mContext, true, getStr(R.string.text_please_updata_version));
                }
                updateChecker.checkVersion();
                break;
            case R.id.tvYHXY:
                startActivity(WebViewActivity.createIntent(mContext, ActivityJumpUtils.PROTOCOL_URL));

                break;
            case R.id.tvYSZC:
                startActivity(WebViewActivity.createIntent(mContext, ActivityJumpUtils.PRIVACY_URL));

                break;
            // tvCompany and tvMZSM are bound to this handler, but their clicks reach this branch
            // and do nothing.
            default:
                break;
        }
    }
}
