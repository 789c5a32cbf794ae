/*
 * Fills in, and later clears, the three view fields of AppraisalNoticeDialog, looking each one up
 * by id in the given root view. The constructor must run before the dialog's fields are used, and
 * unbind may run only once.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

public class AppraisalNoticeDialog_ViewBinding implements Unbinder {
    public AppraisalNoticeDialog target;

    @UiThread
    public AppraisalNoticeDialog_ViewBinding(AppraisalNoticeDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
        target.remindContent = Utils.findRequiredViewAsType(source, R.id.remind_content, "field 'remindContent'", TextView.class);
        target.btnSingleSure = Utils.findRequiredViewAsType(source, R.id.btn_single_sure, "field 'btnSingleSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppraisalNoticeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.remindContent = null;
        target.btnSingleSure = null;
    }
}
