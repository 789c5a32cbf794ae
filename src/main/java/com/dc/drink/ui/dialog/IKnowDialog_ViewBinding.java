/*
 * Binds the title, body and button views of an IKnowDialog from a layout and clears them on
 * unbind. unbind may run once; a second call throws IllegalStateException.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class IKnowDialog_ViewBinding implements Unbinder {
    public IKnowDialog target;

    @UiThread
    public IKnowDialog_ViewBinding(IKnowDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.btnIKnow = Utils.findRequiredViewAsType(source, R.id.btnIKnow, "field 'btnIKnow'", MediumBoldTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IKnowDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.btnIKnow = null;
    }
}
