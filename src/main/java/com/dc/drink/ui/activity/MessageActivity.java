/*
 * Shows the message centre's summary entry, an unread badge and a time fetched from the server. It
 * is refreshed by pull-down, in initData and on each resume. A tap on the entry opens
 * MessageInfoActivity, and returning from it passes through onResume and so fetches a fresh count.
 * The view fields are injected by MessageActivity_ViewBinding.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.MsgList;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.MsgListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageActivity extends BaseTitleActivity {

    /**
     * The injected fields must be bound before initView runs, since it dereferences refreshLayout
     * and layoutMsg.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public List<MsgList> messages = new ArrayList<>();
    public MsgListAdapter messageAdapter;
    public int pageIndex = 1;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.ivMsgNum)
    public TextView ivMsgNum;
    @BindView(R.id.tvMsg)
    public MediumBoldTextView tvMsg;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.layoutMsg)
    public ConstraintLayout layoutMsg;
    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setupRefresh();
        layoutMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,MessageInfoActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        setTitle("消息");
        loadMessages();
    }

    private void setupRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Only pull-down refresh is active; the footer is installed but load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadMessages();
            }
        });
    }

    private void loadMessages() {
        // Requests the summary through ApiRequests.getWithdrawTypes with "1"; the refresh header
        // is finished on both success and error, so the spinner stops either way.
        ApiRequests.getWithdrawTypes("1", new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                refreshLayout.finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if(data!=null){
                            int count = data.optInt("count");
                            String time = data.optString("tm");
                            // A count above zero shows the badge with that number, e.g. 3 shows
                            // "3"; zero or a missing count hides it.
                            if(count>0){
                                ivMsgNum.setVisibility(View.VISIBLE);
                                ivMsgNum.setText(String.valueOf(count));
                            }else {
                                ivMsgNum.setVisibility(View.GONE);
                            }
                            // The time is written whatever the count is.
                            tvTime.setText(time);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed and leave the previous badge and time in place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads on each resume so the badge reflects messages read in MessageInfoActivity.
        super.onResume();
        loadMessages();
    }
}
