package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import e.c.c_2;
import e.c.g_2;

public class MallUserActivity_ViewBinding implements Unbinder {
    public MallUserActivity target;

    /**
     * These hold the clickable views only so that a() can still reach them after the activity's
     * fields are nulled.
     */
    public View ivBackView;
    public View btnFollowView;
    public View ivShareView;
    public View tvFollowView;
    public View tvFollowNumView;
    public View tvFansView;
    public View tvFansNumView;

    @UiThread
    public MallUserActivity_ViewBinding(MallUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallUserActivity_ViewBinding(MallUserActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable id is looked up once. The same view is cast into the activity field and
        // given the listener, so the field and the clicked view are one object.
        view = g_2.e(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = g_2.c(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                // The clicked view is passed through unchanged, so onViewClicked can tell the
                // sources apart by id.
                target.onViewClicked(v);
            }
        });
        view = g_2.e(source, R.id.btnFollow, "field 'btnFollow' and method 'onViewClicked'");
        target.btnFollow = g_2.c(view, R.id.btnFollow, "field 'btnFollow'", TextView.class);
        btnFollowView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = g_2.e(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = g_2.c(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are only looked up and cast.
        target.layoutTop = g_2.f(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.ivHeard = g_2.f(source, R.id.ivHeard, "field 'ivHeard'", ImageView.class);
        target.tvNickname = g_2.f(source, R.id.tvNickname, "field 'tvNickname'", MediumBoldTextView.class);
        view = g_2.e(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
        target.tvFollow = g_2.c(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = g_2.e(source, R.id.tvFollowNum, "field 'tvFollowNum' and method 'onViewClicked'");
        target.tvFollowNum = g_2.c(view, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
        tvFollowNumView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = g_2.e(source, R.id.tvFans, "field 'tvFans' and method 'onViewClicked'");
        target.tvFans = g_2.c(view, R.id.tvFans, "field 'tvFans'", TextView.class);
        tvFansView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = g_2.e(source, R.id.tvFansNum, "field 'tvFansNum' and method 'onViewClicked'");
        target.tvFansNum = g_2.c(view, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
        tvFansNumView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFavNum = g_2.f(source, R.id.tvFavNum, "field 'tvFavNum'", TextView.class);
        target.tvSellIng = g_2.f(source, R.id.tvSellIng, "field 'tvSellIng'", TextView.class);
        target.tvDealNum = g_2.f(source, R.id.tvDealNum, "field 'tvDealNum'", TextView.class);
        target.recyclerView = g_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = g_2.f(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Nulls the activity's view fields, then removes and drops each stored listener. Those
     * listeners capture target, so removing them means the views no longer refer to the activity.
     */
    @Override
    @CallSuper
    public void a() {
        MallUserActivity target = this.target;
        // target is nulled on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.btnFollow = null;
        target.ivShare = null;
        target.layoutTop = null;
        target.ivHeard = null;
        target.tvNickname = null;
        target.tvFollow = null;
        target.tvFollowNum = null;
        target.tvFans = null;
        target.tvFansNum = null;
        target.tvFavNum = null;
        target.tvSellIng = null;
        target.tvDealNum = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Listeners are removed through the stored views because the matching activity fields were
        // already set to null above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvFollowNumView.setOnClickListener(null);
        tvFollowNumView = null;
        tvFansView.setOnClickListener(null);
        tvFansView = null;
        tvFansNumView.setOnClickListener(null);
        tvFansNumView = null;
    }
}
