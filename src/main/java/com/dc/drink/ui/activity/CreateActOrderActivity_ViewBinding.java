/*
 * Connects CreateActOrderActivity's view fields to the views in its layout and later clears them.
 * The one-argument constructor passes the activity's window decor view as the lookup root to the
 * two-argument constructor. That constructor looks up each id with Utils.findRequiredViewAsType
 * and assigns the view to the matching public field. unbind nulls the same fields, so the activity
 * must not use them afterwards.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CreateActOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound; set to null by unbind.
     */
    public CreateActOrderActivity target;

    @UiThread
    public CreateActOrderActivity_ViewBinding(CreateActOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateActOrderActivity_ViewBinding(CreateActOrderActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description that appears in the error raised when the id is
        // missing or the view has another type.
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tvPersonName, "field 'tvPersonName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", RelativeLayout.class);
        target.layoutAddressDetail = Utils.findRequiredViewAsType(source, R.id.layoutAddressDetail, "field 'layoutAddressDetail'", LinearLayout.class);
        target.tvAddressDef = Utils.findRequiredViewAsType(source, R.id.tvAddressDef, "field 'tvAddressDef'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tvPriceTotal, "field 'tvPriceTotal'", TextView.class);
        target.tvPriceReal = Utils.findRequiredViewAsType(source, R.id.tvPriceReal, "field 'tvPriceReal'", MediumBoldTextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", MediumBoldTextView.class);
        target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btnCancelOrder, "field 'btnCancelOrder'", MediumBoldTextView.class);
        target.btn2Pay = Utils.findRequiredViewAsType(source, R.id.btn2Pay, "field 'btn2Pay'", MediumBoldTextView.class);
        target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layoutPay, "field 'layoutPay'", LinearLayout.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateActOrderActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first frees the activity from this binder before its fields are
        // nulled.
        this.target = null;

        target.tvPersonName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.layoutAddress = null;
        target.layoutAddressDetail = null;
        target.tvAddressDef = null;
        target.tvAddressDetail = null;
        target.tvWallet = null;
        target.tvPriceTotal = null;
        target.tvPriceReal = null;
        target.btnSubmit = null;
        target.btnCancelOrder = null;
        target.btn2Pay = null;
        target.layoutPay = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvPrice = null;
    }
}
