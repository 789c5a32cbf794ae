/*
 * Shows a dropdown popup holding a single-column wheel over a list of ChoseItem values and dims
 * the hosting activity while it is open. The constructor inflates and binds the layout and sets
 * the window to the given width. showAt then builds the wheel, presets it to the item whose type
 * matches, and shows it under an anchor. Every wheel change is reported through
 * OnTypeSelectedListener, and dismissing restores full brightness. Because showAt adds a new wheel
 * view each time it is called, RemindTimeDialog creates a new instance for every tap.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import cn.qqtheme.framework.listener.OnItemPickListener;
import cn.qqtheme.framework.listener.OnSingleWheelListener;
import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class RemindTimePop extends PopupWindow {

    public BaseActivity activity;
    @BindView(R.id.wheelview_single)
    FrameLayout wheelviewSingle;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.layoutShow)
    RelativeLayout layoutShow;
    private OnTypeSelectedListener typeListener;
    private View contentView;

    public RemindTimePop(Context context, int width) {
        super(context);
        // The context must be a BaseActivity, because setBackgroundAlpha changes that activity's
        // window.
        this.activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_remind_time, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // Together with the outside-touchable and focusable flags, a non-null background lets
        // outside taps and back dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        // Dismissal by any route undoes the 0.65 dimming set in showAt.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


    }

    public RemindTimePop showAt(View anchor, List<ChoseItem> list, String selectType) {
        // A null list returns null without showing anything.
        if (list == null) return null;
        int selectIndex = 0;

        // An empty or null selectType keeps index 0. The loop does not break, so when types repeat
        // the last match sets both the index and tvText; with no match the index stays 0 and
        // tvText keeps its layout text.
        if (!TextUtils.isEmpty(selectType)) {
            for (int i = 0; i < list.size(); i++) {
                if (selectType.equals(list.get(i).getType())) {
                    tvText.setText(list.get(i).getDisplay());
                    selectIndex = i;
                }
            }
        }
        wheelviewSingle.addView(createWheelView(list, selectIndex));
        setBackgroundAlpha(0.65f);
        // Drops below the anchor and then moves up by 29 dp (87 px at density 3), so the popup
        // overlaps the anchor's row.
        showAsDropDown(anchor, 0, -SizeUtils.dp2px(29f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        return this;
    }

    /**
     * Sets the alpha of the activity's whole window, not the popup's: 0.65 while shown and 1 after
     * dismissal.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Builds the wheel from the same list, starting at selectIndex. The scroll callback and the
     * pick callback both take the item at index i from the captured list, update tvText and
     * forward it, so a listener can receive the same item twice.
     */
    public View createWheelView(List<ChoseItem> list, int selectIndex) {
        SinglePicker<ChoseItem> wheelPicker = new SinglePicker<>(activity, list);
        wheelPicker.l0(true);
        wheelPicker.m0(ContextCompat.getColor(activity, R.color.transparent));
        wheelPicker.o0(false);
        wheelPicker.setTextSize(12);
        wheelPicker.setSelectedIndex(selectIndex);
        wheelPicker.r0(true);
        wheelPicker.s0(ContextCompat.getColor(activity, R.color.app_theme_color));
        wheelPicker.u0(ContextCompat.getColor(activity, R.color.color_999));
        wheelPicker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int i, String s) {
                tvText.setText(list.get(i).getDisplay());
                if (typeListener != null) {
                    typeListener.onTypeSelected(list.get(i));
                }
            }
        });
        wheelPicker.setOnItemPickListener(new OnItemPickListener<ChoseItem>() {
            @Override
            public void onItemPicked(int i, ChoseItem choseItem) {
                tvText.setText(list.get(i).getDisplay());
                if (typeListener != null) {
                    typeListener.onTypeSelected(list.get(i));
                }
            }
        });
        return wheelPicker.getContentView();
    }

    public void setTypeSelectedListener(OnTypeSelectedListener typeListener) {
        this.typeListener = typeListener;
    }

    public interface OnTypeSelectedListener {
        public void onTypeSelected(ChoseItem type);
    }
}
