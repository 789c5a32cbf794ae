/*
 * Connects CommentDetailPop's view fields to the views of an inflated layout. The constructor
 * looks up each of the seven ids in source and assigns it to the target field; unbind nulls those
 * fields again. Each instance can be unbound only once.
 */
package com.dc.drink.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentDetailPop_ViewBinding implements Unbinder {
    public CommentDetailPop target;

    @UiThread
    public CommentDetailPop_ViewBinding(CommentDetailPop target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class. The quoted field name is used in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MediumBoldTextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", TextView.class);
        target.rlInputdlgView = Utils.findRequiredViewAsType(source, R.id.rl_inputdlg_view, "field 'rlInputdlgView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailPop target = this.target;
        // The target is nulled before the fields, so a second unbind call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivClose = null;
        target.layoutTop = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.etInputMessage = null;
        target.rlInputdlgView = null;
    }
}
