package com.dc.drink.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

public class JLRankActivity_ViewBinding implements Unbinder {
  public JLRankActivity activity;

  @a1
  public JLRankActivity_ViewBinding(JLRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @a1
  public JLRankActivity_ViewBinding(JLRankActivity target, View source) {
    this.activity = target;

    target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    JLRankActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
