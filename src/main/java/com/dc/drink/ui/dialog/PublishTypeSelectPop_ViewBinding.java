package com.dc.drink.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

public class PublishTypeSelectPop_ViewBinding implements Unbinder {
  public PublishTypeSelectPop target;

  @a1
  public PublishTypeSelectPop_ViewBinding(PublishTypeSelectPop target, View source) {
    this.target = target;

    target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @i_2
  public void unbind() {
    PublishTypeSelectPop target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
