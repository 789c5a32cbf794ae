/*
 * Connects MallUserActivity's fifteen view fields to the layout and adds click handling for the
 * seven ids named in its @OnClick method. For each clickable id it looks the view up once, casts
 * it into the activity field, keeps the untyped view here and sets a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind reverses both steps: it first nulls the activity fields
 * and then removes the seven listeners.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MallUserActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null here marks the binding as already
     * released.
     */
    public MallUserActivity target;

    /**
     * These hold the clickable views only so that unbind() can still reach them after the activity's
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
        // The window's decor view is used as the search root, so the activity's content layout
        // must be in place before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallUserActivity_ViewBinding(MallUserActivity target, View source) {
        this.target = target;

        // Reused for each clickable id. findRequiredView returns the untyped view so it can be
        // cast into the field and also given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // ButterKnife's debouncing listener filters out clicks that arrive in quick succession, so
        // rapid repeated taps reach doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Inside the listeners, target is the constructor parameter, not the field, so the
                // call does not depend on this.target still being set.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onViewClicked'");
        target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", TextView.class);
        btnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in one step and get no reference in
        // this class.
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
        target.ivHeard = Utils.findRequiredViewAsType(source, R.id.ivHeard, "field 'ivHeard'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", MediumBoldTextView.class);
        view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
        target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFollowNum, "field 'tvFollowNum' and method 'onViewClicked'");
        target.tvFollowNum = Utils.castView(view, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
        tvFollowNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFans, "field 'tvFans' and method 'onViewClicked'");
        target.tvFans = Utils.castView(view, R.id.tvFans, "field 'tvFans'", TextView.class);
        tvFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFansNum, "field 'tvFansNum' and method 'onViewClicked'");
        target.tvFansNum = Utils.castView(view, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
        tvFansNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.tvFavNum, "field 'tvFavNum'", TextView.class);
        target.tvSellIng = Utils.findRequiredViewAsType(source, R.id.tvSellIng, "field 'tvSellIng'", TextView.class);
        target.tvDealNum = Utils.findRequiredViewAsType(source, R.id.tvDealNum, "field 'tvDealNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallUserActivity target = this.target;
        // this.target is cleared before any field, so every repeat call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first, so from here on any access to these views
        // through the activity sees null.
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

        // Clearing each listener drops the anonymous DebouncingOnClickListener, and with it its
        // captured reference to the activity, before this class forgets the view.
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
