/*
 * Shows a narrow drop-down pop holding a single-column wheel picker of ChoseItem entries and
 * reports the chosen item's type to a YearChangeListener. showSelected finds the preselected
 * index, builds the picker with createPicker, places its content view in the bound FrameLayout,
 * dims the activity window and shows the pop below the anchor. Dismissing restores full brightness
 * and calls onDismiss3. The context must be a BaseActivity because the pop changes that activity's
 * window alpha.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import cn.qqtheme.framework.listener.OnSingleWheelListener;
import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * Description: 选择年度窗口
 */
public class YearChangePop extends PopupWindow {
  @BindView(R.id.wheelview_single)
  public FrameLayout wheelviewSingle;

  public BaseActivity activity;
  public YearChangeListener dismissListener;
  public View contentView;

  public YearChangePop(Context context) {
    super(context);
    // The cast throws ClassCastException for any context that is not a BaseActivity.
    activity = (BaseActivity) context;
    contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.pop_year_change, null);
    ButterKnife.bind(this, contentView);
    this.setContentView(contentView);
    this.setWidth(SizeUtils.dp2px(55));
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setOutsideTouchable(true);
    this.setFocusable(true);
    // The background drawable, together with outside touchable and focusable, lets a touch outside
    // the pop dismiss it, which runs the dismiss listener below.
    this.setBackgroundDrawable(new BitmapDrawable());
    this.setOnDismissListener(new OnDismissListener() {
      public void onDismiss() {
        setBackgroundAlpha(1f);
        if (dismissListener != null) {
          dismissListener.onDismiss3();
        }
      }
    });
  }

  /**
   * @param anchor     渲染布局的基本控件
   * @param typeChoses 数据源
   * @param selectType 默认选择项type值
   */
  public YearChangePop showSelected(View anchor, final List<ChoseItem> typeChoses, String selectType) {
    // Returns null without showing anything for a null or empty list, so a call chained on the
    // result needs a null check.
    if (typeChoses == null || typeChoses.size() == 0) return null;
    int position = 0;
    // The loop does not stop at a match, so the last item whose type equals selectType wins; with
    // no match position stays 0. For types 2022, 2023, 2023 and selectType 2023, position is 2. A
    // null selectType throws on the first item.
    for (int i=0; i<typeChoses.size(); i++) {
      if (selectType.equals(typeChoses.get(i).getType())){
        position=i;
      }
    }
    wheelviewSingle.addView(createPicker(typeChoses, position));
    setBackgroundAlpha(0.65f);
    // The x offset of -30 is in pixels, not dp, so the shift differs with screen density.
    showAsDropDown(anchor, -30, 0,Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
    return this;
  }

  public void setBackgroundAlpha(float bgAlpha) {
    android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = bgAlpha;
    activity.getWindow().setAttributes(lp);
  }

  public View createPicker(final List<ChoseItem> list, int position) {
    SinglePicker picker = new SinglePicker(activity, list);
    picker.l0(false);
    picker.o0(false);
    picker.m0(ContextCompat.getColor(activity, R.color.transparent));
    picker.setTextSize(12);
    //添加默认的选中项
    picker.setSelectedIndex(position);
    picker.r0(true);
    picker.s0(ContextCompat.getColor(activity, R.color.color_333));
    picker.u0(ContextCompat.getColor(activity, R.color.color_999));
    //picker 的选中回调
    picker.setOnSingleWheelListener(new OnSingleWheelListener() {
      @Override
      public void onWheeled(int index, String item) {
        if (dismissListener != null) {
          dismissListener.onTypeSelected(list.get(index).getType());
        }
      }
    });
    //Picker的形式选中回调（data为数据源对象）
    picker.setOnItemPickListener(new cn.qqtheme.framework.listener.OnItemPickListener<ChoseItem>() {
      @Override
      public void onItemPicked(int index, ChoseItem data) {
        if (dismissListener != null) {
          dismissListener.onTypeSelected(list.get(index).getType());
        }
      }
    });

    // The picker's content view is returned for embedding in wheelviewSingle.
    return picker.getContentView();
  }

  public YearChangePop setDismissListener(YearChangeListener dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  public interface YearChangeListener {

    void onDismiss3();

    void onTypeSelected(String type);
  }
}
