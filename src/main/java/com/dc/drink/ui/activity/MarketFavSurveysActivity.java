/*
 * Builds the survey form at run time from the question list passed in the intent, and posts the
 * answers. initView adds a title and one checkbox per option for each question to layoutQuestions,
 * and records the boxes in answers by question id. submit reads them back in question order,
 * builds one parameter per question and sends them all in one request. The screen closes only when
 * the server reports success.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.MarketQuestion;
import com.dc.drink.utils.AppUtils;
import com.dc.jiuchengjiu.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

/**
 * The market-interest survey the start offers a signed-in user: each question with its answers to
 * tick; submitting posts the ticked answers of each question (answer_&lt;question id&gt;, comma
 * separated) and closes the survey.
 */
public class MarketFavSurveysActivity extends BaseActivity {
    public LinearLayout layoutQuestions;
    public Button btnSubmit;
    public List<MarketQuestion> questions = new ArrayList<>();
    /**
     * The boxes of each question, keyed by its id; filled in initView and read in submit. Question
     * ids must be distinct for each question to keep its own boxes.
     */
    public Map<String, List<CheckBox>> answers = new HashMap<>();

    public static Intent newIntent(Context context, List<MarketQuestion> questions) {
        Intent intent = new Intent(context, MarketFavSurveysActivity.class);
        // The list is copied into an ArrayList, which is Serializable, so it can travel as an
        // extra.
        intent.putExtra("questions", new ArrayList<>(questions));
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_fav_surveys;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        setTitle("行情偏好调查");
        layoutQuestions = findViewById(R.id.layoutQuestions);
        btnSubmit = findViewById(R.id.btnSubmit);
        // With no extra the form is empty: only the submit button shows, and submitting posts no
        // answers.
        List<MarketQuestion> given = (List<MarketQuestion>) getIntent().getSerializableExtra("questions");
        if (given != null) {
            questions.addAll(given);
        }
        for (MarketQuestion question : questions) {
            TextView title = new TextView(mContext);
            title.setText(question.title);
            title.setTextColor(getResources().getColor(R.color.color_333));
            // Padding is in pixels: 24 above and 8 below each title.
            title.setPadding(0, 24, 0, 8);
            layoutQuestions.addView(title);
            List<CheckBox> boxes = new ArrayList<>();
            // A question with no options gets an empty box list, so submit can never pass it.
            if (question.options != null) {
                for (String option : question.options) {
                    CheckBox box = new CheckBox(mContext);
                    box.setText(option);
                    layoutQuestions.addView(box);
                    boxes.add(box);
                }
            }
            answers.put(question.id, boxes);
        }
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            submit();
        }
    }

    private void submit() {
        Map<String, String> params = new HashMap<>();
        for (MarketQuestion question : questions) {
            List<String> ticked = new ArrayList<>();
            // initView put every question id into answers, so this lookup finds a list.
            for (CheckBox box : answers.get(question.id)) {
                if (box.isChecked()) {
                    ticked.add(box.getText().toString());
                }
            }
            // The first question with nothing ticked stops the whole submit with a prompt, and no
            // request is sent.
            if (ticked.isEmpty()) {
                showToast("请回答：" + question.title);
                return;
            }
            // Ticked option texts are joined in screen order: ticking "A" and "C" of question 7
            // gives answer_7=A,C.
            params.put("answer_" + question.id, TextUtils.join(",", ticked));
        }
        ApiRequests.submitFormData(params, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (AppUtils.requestSucceed(mContext, object.optInt("status"))) {
                        showToast("提交成功");
                        finish();
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                showToast(e.message);
            }
        });
    }
}
