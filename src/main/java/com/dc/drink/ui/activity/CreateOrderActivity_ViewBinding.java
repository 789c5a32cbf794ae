/*
 * Connects CreateOrderActivity's view fields to the views in its layout, and disconnects them on
 * unbind. The constructor looks up nineteen ids in the source view and assigns each result, cast
 * to the field's declared class, to the matching activity field. unbind sets those same nineteen
 * fields to null and also drops the target reference. Binding has to happen after the activity's
 * content is inflated, because every lookup is required. unbind may run only once.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CreateOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. unbind sets it to null, and a second unbind
     * uses that null to detect repeated use.
     */
    public CreateOrderActivity target;

    @UiThread
    public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
        // The decor view is the root of the activity's window, so every view in the inflated
        // content can be found from it. If the content is not inflated yet, the required lookups
        // below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing from source or the view
        // is not the given class. The message includes the quoted field name. A layout that lacks
        // one of these ids therefore fails at bind time, not later with a NullPointerException.
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", RelativeLayout.class);
        target.layoutAddressDetail = Utils.findRequiredViewAsType(source, R.id.layoutAddressDetail, "field 'layoutAddressDetail'", LinearLayout.class);
        target.tvAddressDef = Utils.findRequiredViewAsType(source, R.id.tvAddressDef, "field 'tvAddressDef'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tvPriceTotal, "field 'tvPriceTotal'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
        target.tvPriceReal = Utils.findRequiredViewAsType(source, R.id.tvPriceReal, "field 'tvPriceReal'", MediumBoldTextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
        target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btnCancelOrder, "field 'btnCancelOrder'", MediumBoldTextView.class);
        target.btn2Pay = Utils.findRequiredViewAsType(source, R.id.btn2Pay, "field 'btn2Pay'", MediumBoldTextView.class);
        target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layoutPay, "field 'layoutPay'", LinearLayout.class);
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layoutCoupon, "field 'layoutCoupon'", RelativeLayout.class);
        target.tvHaveCoupon = Utils.findRequiredViewAsType(source, R.id.tvHaveCoupon, "field 'tvHaveCoupon'", TextView.class);
        target.tvCouponSelected = Utils.findRequiredViewAsType(source, R.id.tvCouponSelected, "field 'tvCouponSelected'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateOrderActivity target = this.target;
        // Binding is one-shot: once the target has been cleared, any further unbind call fails
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the fields, so the binding no longer holds
        // the activity.
        this.target = null;

        // After this point the activity's view fields are null, and code that still reads them
        // will throw.
        target.tvPersonName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.layoutAddress = null;
        target.layoutAddressDetail = null;
        target.tvAddressDef = null;
        target.tvAddressDetail = null;
        target.recyclerView = null;
        target.tvWallet = null;
        target.tvPriceTotal = null;
        target.tvFreight = null;
        target.tvPriceReal = null;
        target.btnSubmit = null;
        target.btnCancelOrder = null;
        target.btn2Pay = null;
        target.layoutPay = null;
        target.layoutCoupon = null;
        target.tvHaveCoupon = null;
        target.tvCouponSelected = null;
    }
}
