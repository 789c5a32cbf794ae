package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import d.b.a1;
import d.b.i_2;

import e.c.g_2;

/**
 * Assigns the six view fields of AuctionApplyDialog and clears them again in a().
 */
public class AuctionApplyDialog_ViewBinding implements Unbinder {
    public AuctionApplyDialog target;

    @a1
    public AuctionApplyDialog_ViewBinding(AuctionApplyDialog target, View source) {
        this.target = target;

        target.ivClose = g_2.f(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.tvAddress = g_2.f(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.layoutAddress = g_2.f(source, R.id.layoutAddress, "field 'layoutAddress'", ConstraintLayout.class);
        target.btnSubmit = g_2.f(source, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
        target.tvProtocol = g_2.f(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
        target.tvAmount = g_2.f(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @i_2
    public void a() {
        AuctionApplyDialog target = this.target;
        // Calling a() twice throws, since target is set to null first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the dialog keeps no views
        // after unbinding.
        target.ivClose = null;
        target.tvAddress = null;
        target.layoutAddress = null;
        target.btnSubmit = null;
        target.tvProtocol = null;
        target.tvAmount = null;
    }
}
