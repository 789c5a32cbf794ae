/*
 * Collects an auction sign-up from a bottom sheet: the user must tick the protocol line and pick
 * an address before submit reports back. The caller opens it with showWithAmount, which sets the
 * price label, pre-ticks the protocol and stores the submit callback. Address picking is handed to
 * addressListener, and the caller then feeds the result back through setAddress. onViewClick
 * checks the protocol tick and then the address, in that order, before calling submitListener and
 * closing. The tick state lives in tvProtocol's selected flag rather than in a field.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.dialog.BaseDialog;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ColorUtils;

/**
 * Description：拍卖报名弹窗
 */
public class AuctionApplyDialog extends BaseDialog {

    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.layoutAddress)
    public ConstraintLayout layoutAddress;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;
    @BindView(R.id.tvProtocol)
    public TextView tvProtocol;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;

    /**
     * A null addressListener makes the address row do nothing; a null submitListener still lets
     * submit pass its checks and close.
     */
    public OnAddressClickListener addressListener;
    public OnSubmitClickListener submitListener;
    /**
     * Set only by a non-null setAddress call; submit refuses to go on while it is null.
     */
    public AddressEntity selectedAddress;

    public interface OnAddressClickListener {
        void onAddressClick();
    }

    public interface OnSubmitClickListener {
        void onSubmitClick();
    }

    public AuctionApplyDialog setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.addressListener = onAddressClickListener;
        return this;
    }

    public AuctionApplyDialog setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
        this.submitListener = onSubmitClickListener;
        return this;
    }

    public AuctionApplyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auction_apply;
    }

    @Override
    public void initWindow() {
        // Anchors the sheet to the bottom at full screen width, with the bottom animation unless
        // getAnimStyle returns a non-zero style.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.bottom_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Only width is set, e.g. 1080 on a 1080-pixel-wide screen; height stays as the window
        // attributes had it.
        lp.width = d.widthPixels;
        dialogWindow.setAttributes(lp);
        // Back presses and outside taps cannot close it; ivClose or a successful submit do.
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        butterknife.ButterKnife.bind(this, view);
        ivClose.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        // LinkMovementMethod is needed for the clickable span to receive taps; the transparent
        // highlight hides the press background.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.transparent));
        tvProtocol.setText(new SpanUtils().append("同意")
                .setForegroundColor(ColorUtils.getColor(R.color.color_999))
                .append("《示例平台竞拍协议》")
                .setForegroundColor(Color.parseColor("#3B8BFF"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ActivityJumpUtils.toAuctionProtocol(context);
                        // Opening the protocol page also flips the tick state.
                        tvProtocol.setSelected(!tvProtocol.isSelected());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Keeps the link blue instead of the default link colour.
                        ds.setColor(Color.parseColor("#3B8BFF"));
                        ds.clearShadowLayer();
                    }
                }).create());
    }

    public AuctionApplyDialog showWithAmount(String infoId, String amount, OnSubmitClickListener onSubmitClickListener) {
        submitListener = onSubmitClickListener;
        // Prefixes the currency sign, e.g. amount "1200" shows ¥1200.
        tvAmount.setText("¥" + amount);
        // Each opening starts with the protocol already ticked.
        tvProtocol.setSelected(true);
        this.show();
        return this;
    }

    public void setAddress(AddressEntity entity) {
        if (entity != null) {
            selectedAddress = entity;
            tvAddress.setText(entity.getAddressStr());
        } else {
            // A null entity only resets the label; any earlier selectedAddress is kept.
            tvAddress.setText("请选择地址");
        }
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.layoutAddress:
                if (addressListener != null) {
                    addressListener.onAddressClick();
                }
                break;
            case R.id.btnSubmit:
                // The protocol check comes first, so with neither step done the user sees only the
                // protocol message.
                if (!tvProtocol.isSelected()) {
                    ToastUtils.showShort("请阅读并勾选《示例平台竞拍协议》");
                    return;
                }
                if (selectedAddress == null) {
                    ToastUtils.showShort("请选择地址");
                    return;
                }
                if (submitListener != null) {
                    submitListener.onSubmitClick();
                }
                // Closes after the callback, and only when both checks passed.
                dismiss();
                break;
            case R.id.tvProtocol:
                // Tapping the protocol text toggles the tick.
                tvProtocol.setSelected(!tvProtocol.isSelected());
                break;

        }
    }
}
