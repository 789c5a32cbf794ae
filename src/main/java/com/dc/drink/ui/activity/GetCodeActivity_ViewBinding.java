/*
 * Fills GetCodeActivity's five view fields from the given root, by default the window decor view,
 * and clears them in unbind. No click listeners are set here; the activity registers tvBtn and
 * tvTime itself in initView.
 */
package com.dc.drink.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.PhoneCodeView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class GetCodeActivity_ViewBinding implements Unbinder {
    public GetCodeActivity target;

    @UiThread
    public GetCodeActivity_ViewBinding(GetCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCodeActivity_ViewBinding(GetCodeActivity target, View source) {
        this.target = target;

        // Every lookup is required, so the layout must contain each of these ids or binding fails
        // immediately.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", MediumBoldTextView.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phoneCode, "field 'phoneCode'", PhoneCodeView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GetCodeActivity target = this.target;
        if (target == null) {
            // Guards against a double unbind; target is cleared before the fields, so a second
            // call is caught here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPhone = null;
        target.tvTime = null;
        target.tvBtn = null;
        target.phoneCode = null;
        target.tvProtocol = null;
    }
}
