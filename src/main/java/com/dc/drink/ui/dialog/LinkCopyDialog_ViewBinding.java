/*
 * Binds the title, body and button of LinkCopyDialog from a layout and nulls them on unbind. The
 * button is looked up by the id btn_single_sure but stored in btnSingleSure. A missing or
 * differently typed view throws IllegalStateException, and so does a second unbind.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class LinkCopyDialog_ViewBinding implements Unbinder {
    public LinkCopyDialog target;

    @UiThread
    public LinkCopyDialog_ViewBinding(LinkCopyDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.btnSingleSure = Utils.findRequiredViewAsType(source, R.id.btn_single_sure, "field 'btnSingleSure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkCopyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.btnSingleSure = null;
    }
}
