/*
 * Lists the user's receiving accounts in a paged, pull-to-refresh list and lets the user add, edit
 * or delete them. When the activity is opened with a nonzero activity_type extra, tapping an
 * account instead returns it to the caller. Every path that changes the list ends in
 * reloadFirstPage, which resets pageNum to 1 so that loadAccounts replaces the list instead of
 * appending to it. Adding and editing both open CreateAliAccountActivity under request code 111,
 * and onActivityResult reloads when that screen returns RESULT_OK.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.ReceiveAccount;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.ReceiveAccountAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReceiveAccountActivity extends BaseTitleActivity {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;
    /**
     * Created in initRecyclerView around the same accounts list, so the rows change only when
     * accounts is changed in place and a notify call follows.
     */
    public ReceiveAccountAdapter accountAdapter;
    /**
     * Read once in initView. A value of 0, which is also what a missing extra gives, makes item
     * clicks do nothing; any other value turns the list into a picker.
     */
    public int activityType;
    /**
     * Next page to request. A value of 1 means the next successful response replaces the list, and
     * each non-empty page advances it by one.
     */
    public int pageNum = 1;
    /**
     * Backing list shared with accountAdapter. It is cleared and filled in place and never
     * reassigned, so the adapter keeps seeing the current contents.
     */
    public List<ReceiveAccount> accounts = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_account;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        activityType = getIntent().getIntExtra("activity_type", 0);
        initRefreshLayout();
        initRecyclerView();
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {

        super.handleClick(v);
        switch (v.getId()) {

            case R.id.btnSubmit:
                // Passing null as the account opens the create screen empty. Request code 111 is
                // the one that onActivityResult checks before reloading.
                startActivityForResult(CreateAliAccountActivity.createIntent(mContext, null), 111);
                break;

        }
    }


    @Override
    public void initData() {
        setTitle("收款账户");
        reloadFirstPage();
    }

    /**
     * Shared entry point for the first load, pull-to-refresh, a successful delete and a return
     * from the create or edit screen. Resetting pageNum makes the next successful response clear
     * accounts before adding the new rows.
     */
    private void reloadFirstPage() {
        pageNum = 1;
        loadAccounts();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // With no item animator, notifyDataSetChanged after each page redraws the rows without
        // change animations.
        recyclerView.setItemAnimator(null);
        accountAdapter = new ReceiveAccountAdapter(accounts);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ReceiveAccount item = (ReceiveAccount) adapter.getItem(position);
                // Only return the chosen account when opened for selection
                if (activityType != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        accountAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ReceiveAccount item = (ReceiveAccount) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvDelete:
                        // The lambda runs only when the user confirms. It captures item, so the id
                        // sent is the one that was tapped.
                        AppDialog appDialog = new AppDialog(mContext, "", "确定删除该账户？", () -> requestDelete(item.getId()));
                        appDialog.applyDarkTheme();
                        appDialog.setCancelText("我再想想");
                        appDialog.setCancelTextColor(R.color.color_999);
                        appDialog.setSureText("删除");
                        appDialog.setSureTextColor(R.color.app_theme_color);
                        appDialog.showDoubleButtons();
                        break;

                    case R.id.tvEdit:
                        // Editing passes the tapped account and shares request code 111 with
                        // creation, so both end in the same reload.
                        startActivityForResult(CreateAliAccountActivity.createIntent(mContext, item), 111);
                        break;

                }
            }
        });
    }

    /**
     * On success the whole list is reloaded from page 1 rather than the row being removed locally.
     * On failure the server message is shown and the list is left as it was.
     */
    private void requestDelete(String id) {
        ApiRequests.deleteWithdrawAccount(id, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                reloadFirstPage();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, while load-more below requests the current pageNum,
                // which the previous non-empty page has already advanced.
                reloadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                loadAccounts();
            }
        });
    }

    private void loadAccounts() {
        // Requests pageNum with a page size of 10. Example: the first page returns 10 rows and
        // pageNum becomes 2; load-more returns 4, so accounts holds 14 and pageNum becomes 3; the
        // next load-more returns 0 and the footer shows that no more data is available.
        ApiRequests.getUserPoints(pageNum, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The indicators are stopped before parsing, so a body that fails to parse below
                // still ends the spinner.
                showContent();
                stopRefreshAndLoad();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // When this check fails, nothing below runs, so both the list and pageNum stay
                    // unchanged.
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<ReceiveAccount> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), ReceiveAccount.class);
                        // pageNum still holds the number of the page that was just returned,
                        // because it is advanced only further down.
                        if (pageNum == 1) {
                            accounts.clear();
                        }
                        accounts.addAll(newsList);
                        if (accountAdapter != null) {
                            accountAdapter.notifyDataSetChanged();
                        }
                        // With no accounts at all it returns here and pageNum stays 1. The empty
                        // view is passed to setEmptyView only while getEmptyLayout() returns null.
                        if (accounts.size() == 0) {
                            if (accountAdapter != null && accountAdapter.getEmptyLayout() == null) {
                                accountAdapter.setEmptyView(getEmptyView(recyclerView, "快去添加收款账户吧"));
                            }
                            return;
                        }

                        // An empty page calls finishLoadMoreWithNoMoreData() and leaves pageNum
                        // unchanged, so a repeated load-more asks for the same page again.
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            pageNum++;
                        }
                    }

                } catch (Exception e) {
                    // Failures from the JSON or the list conversion are only logged; the
                    // indicators were already stopped above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Request errors only log and stop the indicators. No message is shown and the
                // list keeps its old rows.
                e.printStackTrace();
                stopRefreshAndLoad();
            }
        });
    }

    /**
     * Finishes only the animation that is actually running, because refresh and load-more share
     * one callback. If the layout is in neither state, nothing is finished.
     */
    private void stopRefreshAndLoad() {
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the create or edit screen under code 111 triggers a reload;
        // cancelling that screen leaves the list untouched.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            reloadFirstPage();
        }
    }
}
