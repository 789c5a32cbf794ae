/*
 * Help page with three entries that each open another screen: the FAQ, the service screen and
 * FeedbackActivity. Clicks reach onViewClicked through the generated binding, which routes them by
 * view id.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.jiuchengjiu.R;

/**
 * 帮助与反馈页面
 */
public class HelpActivity extends BaseTitleActivity {

    @BindView(R.id.tvIssue)
    public TextView tvIssue;
    @BindView(R.id.tvServer)
    public TextView tvServer;
    @BindView(R.id.tvFeedback)
    public TextView tvFeedback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
    }

    @Override
    public void initData() {
        setTitle("帮助与反馈");
    }

    /**
     * All three ids share this handler; an id outside the switch is ignored.
     */
    @OnClick({R.id.tvIssue, R.id.tvServer, R.id.tvFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvIssue:
                ActivityJumpUtils.toFAQ(mContext);
                break;
            case R.id.tvServer:
                ActivityJumpUtils.toServiceActivity(mContext, "");
                break;
            case R.id.tvFeedback:
                // FeedbackActivity is started with a plain Intent, since it reads no extras.
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
        }
    }
}
