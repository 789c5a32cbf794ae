package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import e.c.g_2;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.refreshLayout =
        g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivPic = g_2.f(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivMsgNum = g_2.f(source, R.id.ivMsgNum, "field 'ivMsgNum'", TextView.class);
    target.tvMsg = g_2.f(source, R.id.tvMsg, "field 'tvMsg'", MediumBoldTextView.class);
    target.tvTime = g_2.f(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.layoutMsg = g_2.f(source, R.id.layoutMsg, "field 'layoutMsg'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivPic = null;
    target.ivMsgNum = null;
    target.tvMsg = null;
    target.tvTime = null;
    target.layoutMsg = null;
  }
}
