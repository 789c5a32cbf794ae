/*
 * Shows a selectable list of Feedback entries and a free-text box, then posts the chosen entry's
 * id with the trimmed text. initView wires the character counter, builds the RecyclerView over the
 * shared feedbackList and starts the list request. That request's success callback refills the
 * same list and refreshes the adapter. Tapping a row leaves exactly one entry selected; the submit
 * click reads that selection back from feedbackList, checks both inputs and calls submitFeedback,
 * which closes the screen on success.
 */
package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.Feedback;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.FeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvMax)
    public TextView tvMax;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(R.id.etContent)
    public EditText etContent;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;

    /**
     * The adapter is given this list by reference, so it is cleared and refilled in place rather
     * than replaced; a new list object would not reach the adapter.
     */
    public List<Feedback> feedbackList = new ArrayList<>();
    public FeedbackAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw length including spaces, so "ab " displays 3 even though submit
                // trims it to 2 characters.
                tvCount.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setupRecyclerView();
        requestFeedbackTypes();
    }

    @Override
    public void initData() {
        setTitle("用户反馈");
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // With no item animator, the full notifyDataSetChanged refresh after each tap redraws rows
        // without change animations.
        recyclerView.setItemAnimator(null);
        adapter = new FeedbackAdapter(feedbackList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Feedback item = (Feedback) adapter.getItem(position);
                for (Feedback feedback : feedbackList) {
                    // Single choice: every entry is compared with the tapped one via equals, so
                    // only it ends up selected, and tapping the selected row again keeps it
                    // selected.
                    feedback.setSelected(item.equals(feedback));
                }
                FeedbackActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    private void requestFeedbackTypes() {
        ApiRequests.getWalletInfo(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // Called before parsing, so the content view is shown even when the status check
                // fails or the JSON cannot be read.
                showContent();
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.optInt("status");
                    // The list is replaced only on an accepted status; otherwise, and on any parse
                    // exception or request error, feedbackList keeps its earlier entries (empty on
                    // first load).
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<Feedback> newsList = GsonUtils.jsonToArrayList(object.optString("data"), Feedback.class);
                        feedbackList.clear();
                        feedbackList.addAll(newsList);
                        adapter.notifyDataSetChanged();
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

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        String type = "";
        // Takes the id of the last selected entry; with the single-choice tap handling there is at
        // most one.
        for (Feedback feedback : feedbackList) {
            if (feedback.isSelected()) {
                type = feedback.getId();
            }
        }
        if (TextUtils.isEmpty(type)) {
            showToast("请选择类型");
            return;
        }

        // Trimmed, so text made only of whitespace counts as empty and is rejected.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入问题描述");
            return;
        }

        submitFeedback(type, content);
    }

    private void submitFeedback(String type, String content) {
        ApiRequests.reportError(type, content, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast("提交成功");
                // On success the activity finishes; on error it stays open with the typed text so
                // the user can submit again.
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }
}
