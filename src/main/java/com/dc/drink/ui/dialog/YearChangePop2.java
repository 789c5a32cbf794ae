/*
 * Shows a drop-down pop with a single-column wheel picker of ChoseItem entries, mirrors the
 * current choice in tvYearStart and passes the whole chosen ChoseItem to a SelectListener.
 * showSelected sets the label for the preselected item, embeds the picker built by createPicker in
 * the bound FrameLayout, dims the activity window and shows the pop at the anchor. Dismissing only
 * restores full window brightness; no callback is made. The context must be a BaseActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Description: 年度选择窗口
 */
public class YearChangePop2 extends PopupWindow {
  @BindView(R.id.wheelview_single)
  public FrameLayout wheelviewSingle;
  @BindView(R.id.tvYearStart)
  public TextView tvYearStart;
  @BindView(R.id.timeStart)
  public RelativeLayout timeStart;

  public BaseActivity activity;
  public SelectListener selectListener;
  public View contentView;

  public YearChangePop2(Context context, int size) {
    super(context);
    activity = (BaseActivity) context;
    contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.pop_year_change2, null);
    ButterKnife.bind(this, contentView);
    this.setContentView(contentView);
    // size is taken as a width in pixels, unlike YearChangePop's fixed 55 dp.
    this.setWidth(size);
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    this.setOutsideTouchable(true);
    this.setFocusable(true);
    this.setBackgroundDrawable(new BitmapDrawable());
    this.setOnDismissListener(new OnDismissListener() {
      public void onDismiss() {
        setBackgroundAlpha(1f);
      }
    });
  }

  public YearChangePop2 showSelected(View anchor, final List<ChoseItem> typeChoses, String selectType) {
    // Only null is rejected; an empty list still builds a picker with position 0 and leaves
    // tvYearStart unchanged.
    if (typeChoses == null ) return null;
    int position = 0;
    // The loop keeps scanning after a match, so the last item whose type equals selectType sets
    // both position and the label; a null selectType throws once the list is non-empty.
    for (int i=0; i<typeChoses.size(); i++) {
      if (selectType.equals(typeChoses.get(i).getType())){
        position=i;
        tvYearStart.setText(typeChoses.get(i).getDisplay());
      }
    }
    wheelviewSingle.addView(createPicker(typeChoses, position));
    setBackgroundAlpha(0.65f);
    // A negative y offset moves the pop up from the anchor by SizeUtils.dp2px(42) pixels.
    showAsDropDown(anchor, 0, -SizeUtils.dp2px(42),Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
    return this;
  }

  public void setBackgroundAlpha(float bgAlpha) {
    android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = bgAlpha;
    activity.getWindow().setAttributes(lp);
  }

  public View createPicker(final List<ChoseItem> list, int position) {
    SinglePicker picker = new SinglePicker(activity, list);
    picker.l0(true);
    picker.o0(false);
    picker.m0(ContextCompat.getColor(activity, R.color.transparent));
    picker.setTextSize(12);
    //添加默认的选中项
    picker.setSelectedIndex(position);
    picker.r0(true);
    picker.s0(ContextCompat.getColor(activity, R.color.app_theme_color));
    picker.u0(ContextCompat.getColor(activity, R.color.color_666));
    //picker 的选中回调
    picker.setOnSingleWheelListener(new OnSingleWheelListener() {
      @Override
      public void onWheeled(int index, String item) {
        tvYearStart.setText(list.get(index).getDisplay());
        if (selectListener != null) {
          selectListener.onItemSelected(list.get(index));
        }
      }
    });
    //Picker的形式选中回调（data为数据源对象）
    picker.setOnItemPickListener(new cn.qqtheme.framework.listener.OnItemPickListener<ChoseItem>() {
      @Override
      public void onItemPicked(int index, ChoseItem data) {
        tvYearStart.setText(list.get(index).getDisplay());
        if (selectListener != null) {
          selectListener.onItemSelected(list.get(index));
        }
      }
    });

    return picker.getContentView();
  }

  /**
   * Returns void, unlike YearChangePop's setter, so it cannot be chained.
   */
  public void setSelectListener(SelectListener selectListener) {
    this.selectListener = selectListener;
  }

  public interface SelectListener {
    void onItemSelected(ChoseItem type);
  }
}
