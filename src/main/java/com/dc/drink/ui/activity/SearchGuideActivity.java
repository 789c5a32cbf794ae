/*
 * Search entry screen with a search box above two tag clouds, one of past words and one of
 * suggested words, each filled by a server request. initData attaches the two TagAdapters and
 * starts both requests, and each callback replaces its list and calls notifyDataChanged.
 * Submitting a word, typed or tapped, goes through doSearch, which opens SearchActivity with it.
 * Each later resume refetches the history, and the delete icon sends a request and empties the
 * history cloud on success.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.SearchBean;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.flowlayout.FlowLayout;
import com.dc.drink.view.flowlayout.TagAdapter;
import com.dc.drink.view.flowlayout.TagFlowLayout;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchGuideActivity extends BaseActivity {
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.layoutSerch)
    public LinearLayout layoutSerch;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.ivClear)
    public ImageView ivClear;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    /**
     * Field initializers run in textual order, so this list has to be declared above
     * historyAdapter, which is built over it.
     */
    public List<SearchBean> historyList = new ArrayList<>();
    public List<SearchBean> recommendList = new ArrayList<>();
    @BindView(R.id.flowlayout)
    public TagFlowLayout flowlayout;
    @BindView(R.id.ivDelete2)
    public ImageView ivDelete2;
    @BindView(R.id.llHistory)
    public LinearLayout llHistory;
    @BindView(R.id.flowlayout2)
    public TagFlowLayout flowlayout2;
    @BindView(R.id.llTuijian)
    public LinearLayout llTuijian;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_guid;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getRootView().setFitsSystemWindows(false);
        setStatusBarTextColor(STATUS_TEXT_DARK);
        ivBack.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        // Same header sizing as SearchActivity: the status-bar height plus 50 dp, with that height
        // reused as top padding.
        params.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        layoutTop.setLayoutParams(params);
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String value = etSearch.getText().toString().trim();
                    // Unlike SearchActivity, the keyboard is not hidden here.
                    doSearch(value);
                }
                // Returning false lets the TextView continue with its default handling of the
                // action.
                return false;
            }
        });

    }

    @Override
    public void initData() {
        // The adapters are attached before the requests start, so each callback only has to
        // notify.
        setupFlowLayouts();
        requestHistory();
        requestRecommend();
    }

    private void setupFlowLayouts() {
        // History tags are capped at three lines, while the recommendation cloud has no limit set.
        flowlayout.setMaxLine(3);
        flowlayout.setAdapter(historyAdapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // doSearch clears the box again for any non-empty word before starting
                // SearchActivity. Returning true marks the tap as handled.
                etSearch.setText(historyList.get(position).getWord());
                doSearch(historyList.get(position).getWord());
                return true;
            }
        });
        flowlayout2.setAdapter(recommendAdapter);
        flowlayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                etSearch.setText(recommendList.get(position).getWord());
                doSearch(recommendList.get(position).getWord());
                return true;
            }
        });
    }


    private void requestHistory() {
        ApiRequests.getFeaturedList(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    // A failed status returns here and keeps the old history.
                    if (!AppUtils.requestSucceed(mContext, status)) return;
                    // The words are read from the list field of the response.
                    List<SearchBean> list = GsonUtils.jsonToArrayList(object.optString("list"), SearchBean.class);
                    // An empty list hides the section but leaves historyList as it was; only a
                    // non-empty list replaces its contents.
                    if (list.size() == 0) {
                        llHistory.setVisibility(View.GONE);
                    } else {
                        llHistory.setVisibility(View.VISIBLE);
                        historyList.clear();
                        historyList.addAll(list);
                    }
                    // The notify runs in both branches, so the cloud redraws from whatever
                    // historyList now holds.
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataChanged();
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

    private void requestRecommend() {
        // Follows the same parsing and show-or-hide rules as the history, with llTuijian as the
        // section; 1 and 20 are passed through as given.
        ApiRequests.getSpecialList(1, 20, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (!AppUtils.requestSucceed(mContext, status)) return;
                    List<SearchBean> list = GsonUtils.jsonToArrayList(object.optString("list"), SearchBean.class);
                    if (list.size() == 0) {
                        llTuijian.setVisibility(View.GONE);
                    } else {
                        llTuijian.setVisibility(View.VISIBLE);
                        recommendList.clear();
                        recommendList.addAll(list);
                    }

                    if (recommendAdapter != null) {
                        recommendAdapter.notifyDataChanged();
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
     * A null or empty keyword only shows a toast. Otherwise the box is cleared first, and then
     * SearchActivity is started with the word.
     */
    private void doSearch(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            etSearch.setText("");
            startActivity(SearchActivity.newIntent(mContext, keywords));
        } else {
            showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
        }
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.tvCancel:
                // finishActivity closes every open SearchGuideActivity, this one included, and
                // finish() then ends this instance directly.
                ActivityUtils.finishActivity(SearchGuideActivity.class);
                finish();
                break;
            case R.id.ivClear:
                etSearch.setText("");
                break;
            case R.id.ivDelete:
                clearHistory();
                break;

        }
    }

    private void clearHistory() {
        // Success alone clears the local history: the response body is not read, and llHistory
        // stays visible with an empty cloud.
        ApiRequests.getHotSearchWords(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                historyList.clear();
                historyAdapter.notifyDataChanged();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * This adapter is built during field initialization, before initData, so it exists when
     * setupFlowLayouts attaches it. mContext is read only when getView runs.
     */
    public TagAdapter historyAdapter = new TagAdapter<SearchBean>(historyList) {
        @Override
        public View getView(FlowLayout parent, int position, SearchBean searchEntity) {
            TextView firstView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_history, flowlayout, false);
            firstView.setText(searchEntity.getWord());
            return firstView;
        }

    };

    public TagAdapter recommendAdapter = new TagAdapter<SearchBean>(recommendList) {
        @Override
        public View getView(FlowLayout parent, int position, SearchBean searchEntity) {
            // Inflated with attachToRoot false, so the view comes back unattached for the flow
            // layout to place. Only this cloud swaps in the selector background.
            TextView firstView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_history, flowlayout, false);
            firstView.setBackgroundResource(R.drawable.selector_serach_hot);
            firstView.setText(searchEntity.getWord());
            return firstView;
        }
    };

    /**
     * The first onResume is skipped, which leaves the initial load to initData. Each later resume,
     * such as coming back from SearchActivity, refetches the history.
     */
    public boolean firstResume = true;


    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            return;
        }
        requestHistory();
    }

}
