/*
 * Shows a full-width, fixed-height bottom dialog for picking one time from a server-supplied list
 * of days, each day holding its own list of times. initViews sets up both lists, starts loading
 * the days and shows the dialog. When the data arrives, the first day is selected and its times
 * are shown. Tapping a day rebuilds the time list, and tapping a time makes it the only selected
 * time across all days. Finish passes that time's datetime string to OnTimeChoseListener, or shows
 * a toast when no time is selected.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.model.SFday;
import com.dc.drink.model.SFtime;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.dialog.BaseDialog;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.SfDayAdapter;
import app.ui.adapter.SfTimeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SFexpTimeDialog extends BaseDialog {

    @BindView(R.id.tvClose)
    MediumBoldTextView tvClose;
    @BindView(R.id.mediumBoldTextView5)
    MediumBoldTextView mediumBoldTextView5;
    @BindView(R.id.tvFinish)
    MediumBoldTextView tvFinish;
    @BindView(R.id.recyclerViewDay)
    RecyclerView recyclerViewDay;
    @BindView(R.id.recyclerViewTime)
    RecyclerView recyclerViewTime;
    /**
     * dayAdapter is built on this same list, and loadDays refills it in place with clear and
     * addAll, so the adapter sees new data after a notify without being replaced.
     */
    private List<SFday> days = new ArrayList<>();
    private SfDayAdapter dayAdapter;
    private SfTimeAdapter timeAdapter;

    private OnTimeChoseListener timeChoseListener;

    public SFexpTimeDialog(@NonNull Context context) {
        super(context);
    }

    public SFexpTimeDialog setOnTimeChoseListener(OnTimeChoseListener timeChoseListener) {
        this.timeChoseListener = timeChoseListener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exp_time;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle()); // 添加动画
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int width = m.widthPixels;
        lp.width = width; // 宽度
        // Fixed at 360 dp (1080 px at density 3) while the width spans the screen.
        lp.height = SizeUtils.dp2px(360f); // 高度
        dialogWindow.setAttributes(lp);
        // Back and outside taps do not close the dialog; only tvClose or a successful finish
        // dismisses it.
        setCancelable(false);
    }

    @Override
    public int getAnimStyle() {
        return R.style.bottom_anim;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        tvClose.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvClose:
                dismiss();
                break;

            case R.id.tvFinish:
                // Scans the days in order and takes the first selected time. The time click
                // handler keeps at most one selection across all days, so this is that one. If no
                // listener is set, the scan continues and ends at the toast.
                for (SFday sfDay : days) {
                    for (SFtime sfTime : sfDay.getList()) {
                        if (sfTime.isSelected()) {
                            if (timeChoseListener != null) {
                                timeChoseListener.onTimeChosen(sfTime.getDatetime());
                                dismiss();
                                return;
                            }
                        }
                    }
                }

                ToastUtils.showShort("请选择时间");
                break;
        }
    }

    /**
     * Touches the recycler views, so it must run after binding; it returns this for chaining.
     */
    public SFexpTimeDialog initViews() {
        recyclerViewDay.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerViewDay.setItemAnimator(null);
        dayAdapter = new SfDayAdapter(days);
        recyclerViewDay.setAdapter(dayAdapter);
        dayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selects only the tapped day, then rebuilds the time list for it; time selections
                // stored on other days are left as they are.
                for (int i = 0; i < days.size(); i++) {
                    days.get(i).setSelected(i == position);
                }
                dayAdapter.notifyDataSetChanged();
                showTimesForDay(position);
            }
        });

        recyclerViewTime.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerViewTime.setItemAnimator(null);

        loadDays();
        show();
        return this;

    }

    private void loadDays() {
        // The response's status is checked with AppUtils.requestSucceed, then "data" is parsed as
        // an SFday array. Any exception while handling the response is printed and swallowed.
        ApiRequests.getHelpList(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<SFday> list = GsonUtils.jsonToArrayList(jsonObject.optString("data"), SFday.class);
                        days.clear();
                        days.addAll(list);
                        // With an empty result nothing is selected and no time list is built.
                        if (days.size() != 0) {
                            showTimesForDay(0);
                            days.get(0).setSelected(true);
                        }
                        dayAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.showShort(e.message);
            }
        });
    }

    /**
     * Replaces the time adapter on each call and binds it to the chosen day's own list, so the
     * selection flags live on the SFtime objects; pos is captured by the click handler.
     */
    private void showTimesForDay(int pos) {
        timeAdapter = new SfTimeAdapter(days.get(pos).getList());
        recyclerViewTime.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // For example, on day 1 tapping position 2 selects only day 1's third time and
                // clears every time on every other day, so exactly one time stays selected
                // overall.
                for (int j = 0; j < days.size(); j++) {
                    SFday sfDay = days.get(j);
                    if (j == pos) {
                        for (int i = 0; i < sfDay.getList().size(); i++) {
                            SFtime sfTime = sfDay.getList().get(i);
                            sfTime.setSelected(i == position);
                        }
                    } else {
                        for (SFtime sfTime : sfDay.getList()) {
                            sfTime.setSelected(false);
                        }
                    }
                }
                // Only the visible day's adapter is refreshed; cleared flags on other days show
                // when their list is rebuilt.
                timeAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Receives the selected SFtime's datetime string.
     */
    public interface OnTimeChoseListener {
        void onTimeChosen(String time);
    }
}
