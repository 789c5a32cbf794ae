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

import d.b.j0;
import d.b.k0;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.ReceiveAccountAdapter;

import g.i.a.d.a.b0.g_2;
import g.i.a.d.a.f_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the user's receive accounts in pages of 10. When opened with a nonzero "activity_type",
 * tapping a row returns that account to the caller instead of staying here.
 */
public class ReceiveAccountActivity extends BaseTitleActivity {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;
    public ReceiveAccountAdapter accountAdapter;
    /**
     * Read once from the intent in initView. A missing extra gives 0, so rows are not selectable.
     */
    public int activityType;
    /**
     * Next page to request, 1-based. It moves forward only after a non-empty page. A first page of
     * 10 rows sets it to 2, so the next load-more asks for page 2.
     */
    public int pageNum = 1;
    public List<ReceiveAccount> accounts = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_account;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        // Read before the RecyclerView listeners are attached, because the row click handler
        // checks it.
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
                // Passing null opens the create form. Editing uses the same request code 111, so
                // either result reloads the list.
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
     * Resetting pageNum to 1 makes the next response clear the list rather than append to it.
     */
    private void reloadFirstPage() {
        pageNum = 1;
        loadAccounts();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        accountAdapter = new ReceiveAccountAdapter(accounts);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.h(new g_2() {

            @Override
            public void m(@j0 f_2<?, ?> adapter, @j0 View view, int position) {
                ReceiveAccount item = (ReceiveAccount) adapter.j0(position);
                // Only return the chosen account when opened for selection
                if (activityType != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Child-view clicks inside a row handle delete and edit separately from the whole-row
        // selection click.
        accountAdapter.d(new g.i.a.d.a.b0.e_2() {
            @Override
            public void u(@j0 f_2 adapter, @j0 View view, int position) {
                ReceiveAccount item = (ReceiveAccount) adapter.j0(position);
                switch (view.getId()) {
                    case R.id.tvDelete:
                        // The delete request is sent only when the user confirms in the dialog.
                        // Cancelling leaves the list untouched.
                        AppDialog appDialog = new AppDialog(mContext, "", "确定删除该账户？", () -> requestDelete(item.getId()));
                        appDialog.applyDarkTheme();
                        appDialog.setCancelText("我再想想");
                        appDialog.setCancelTextColor(R.color.color_999);
                        appDialog.setSureText("删除");
                        appDialog.setSureTextColor(R.color.app_theme_color);
                        appDialog.showDoubleButtons();
                        break;

                    case R.id.tvEdit:
                        startActivityForResult(CreateAliAccountActivity.createIntent(mContext, item), 111);
                        break;

                }
            }
        });
    }

    private void requestDelete(String id) {
        ApiRequests.deleteWithdrawAccount(id, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // After a delete the list is fetched again from page 1 rather than removing the
                // row locally, so positions and paging stay consistent with the server.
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
        refreshLayout.a0(new ClassicsHeader(mContext));
        refreshLayout.r(new ClassicsFooter(mContext));
        refreshLayout.v0(false);
        refreshLayout.Z(new g.w.a.b.d.d.g_2() {
            @Override
            public void f(g.w.a.b.d.a.f_2 refreshlayout) {
                reloadFirstPage();
            }
        });
        refreshLayout.w0(new g.w.a.b.d.d.e_2() {
            @Override
            public void l(g.w.a.b.d.a.f_2 refreshlayout) {
                loadAccounts();
            }
        });
    }

    /**
     * Fetches page pageNum with a page size of 10. Replies whose status fails
     * AppUtils.requestSucceed change nothing.
     */
    private void loadAccounts() {
        ApiRequests.getUserPoints(pageNum, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showContent();
                // The refresh and load indicators are stopped before parsing, so they also stop
                // when the response can't be parsed.
                stopRefreshAndLoad();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<ReceiveAccount> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), ReceiveAccount.class);
                        // Page 1 replaces the list and later pages append. This is why every
                        // reload must go through reloadFirstPage.
                        if (pageNum == 1) {
                            accounts.clear();
                        }
                        accounts.addAll(newsList);
                        if (accountAdapter != null) {
                            accountAdapter.notifyDataSetChanged();
                        }
                        // With no accounts at all it returns here and pageNum stays 1. The empty
                        // view is passed to d1 only while X() returns null.
                        if (accounts.size() == 0) {
                            if (accountAdapter != null && accountAdapter.X() == null) {
                                accountAdapter.d1(getEmptyView(recyclerView, "快去添加收款账户吧"));
                            }
                            return;
                        }

                        // An empty page calls y() and leaves pageNum unchanged, so a repeated
                        // load-more asks for the same page again.
                        if (newsList.size() == 0) {
                            refreshLayout.y();
                        } else {
                            pageNum++;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                stopRefreshAndLoad();
            }
        });
    }

    /**
     * Only the indicator that is actually running is stopped. The same helper serves both
     * pull-to-refresh and load-more.
     */
    private void stopRefreshAndLoad() {
        if (refreshLayout.getState() == g.w.a.b.d.b.b.Refreshing) {
            refreshLayout.Q();
        }

        if (refreshLayout.getState() == g.w.a.b.d.b.b.Loading) {
            refreshLayout.g();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @k0 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 comes from both the create and edit screens. Only RESULT_OK triggers a
        // reload from page 1.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            reloadFirstPage();
        }
    }
}
