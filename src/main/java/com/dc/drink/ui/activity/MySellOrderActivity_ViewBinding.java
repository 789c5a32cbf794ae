package com.dc.drink.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MySellOrderActivity_ViewBinding implements Unbinder {
  public MySellOrderActivity target;

  @a1
  public MySellOrderActivity_ViewBinding(MySellOrderActivity target) {
    // This binds against the window's decor view, so the content layout must already be set when
    // it is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @a1
  public MySellOrderActivity_ViewBinding(MySellOrderActivity target, View source) {
    this.target = target;

    target.magicIndicator = g_2.f(source, R.id.tlTab, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = g_2.f(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @i_2
  public void a() {
    MySellOrderActivity target = this.target;
    // The bindings can be cleared only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
