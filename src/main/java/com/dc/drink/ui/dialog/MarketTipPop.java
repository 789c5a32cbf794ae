/*
 * Small popup that shows a text tip below an anchor view and dims the host activity's window while
 * it is open. It inflates its own layout and binds tvContent in the constructor. show() sets the
 * text, dims the window to 0.65 and drops the popup down from the anchor. Dismissing it, including
 * by a touch outside, restores full alpha through the dismiss listener.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;

public class MarketTipPop extends PopupWindow {

    @BindView(R.id.tvContent)
    public TextView tvContent;

    public BaseActivity activity;
    public View contentView;

    public MarketTipPop(Context context) {
        super(context);
        // The context must be a BaseActivity; any other Context fails this cast at construction.
        activity = (BaseActivity) context;
        LayoutInflater mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = mLayoutInflater.inflate(R.layout.pop_market_tip, null);
        // Binding has to happen before show(), because show() writes to tvContent.
        ButterKnife.bind(this, contentView);

        this.setContentView(contentView);
        // Size is fixed at 240dp by 70dp, converted to pixels, so longer tip text is clipped by
        // the layout rather than growing the popup.
        this.setWidth(SizeUtils.dp2px(240));
        this.setHeight(SizeUtils.dp2px(70));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the dimming from show(), whatever way the popup was closed.
                setBackgroundAlpha(1f);
            }
        });
    }

    public MarketTipPop show(View anchorView, String content) {
        tvContent.setText(content);
        setBackgroundAlpha(0.65f);
        showAsDropDown(anchorView , 0 ,0);
        return this;
    }



    /**
     * Changes the alpha of the whole activity window, not just the popup: 1 is fully opaque and
     * 0.65 is dimmed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
