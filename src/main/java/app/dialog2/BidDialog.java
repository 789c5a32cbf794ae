/*
 * Collects a bid amount in a centered, non-cancelable dialog and checks it against an optional
 * minimum before passing it on. A caller chains setListener and then setMinPrice, which fills the
 * price label and shows the dialog. On confirm, the typed text is either rejected with a toast
 * while the dialog stays open, or passed trimmed to BidListener before the dialog is dismissed.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.dialog.BaseDialog;

public class BidDialog extends BaseDialog {

    public ImageView closeView;
    public MediumBoldTextView confirmView;
    public MediumBoldTextView priceView;

    public EditText amountInput;

    public BidListener listener;
    public String minPrice;

    public BidDialog setListener(BidListener listener) {
        this.listener = listener;
        return this;
    }
    public BidDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bid;
    }

    @Override
    public void initWindow() {
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Leaves a 30dp margin on each side: on a 1080px-wide screen at density 3, 1080 - 180 =
        // 900px.
        attr.width = d.widthPixels - SizeUtils.dp2px(60.0F);
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        attr.windowAnimations = R.style.promptdialog_anim;
        window.setAttributes(attr);
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        closeView = view.findViewById(R.id.ivClose);
        confirmView = view.findViewById(R.id.tvBtn);
        priceView = view.findViewById(R.id.tvPrice);
        amountInput = view.findViewById(R.id.etAmount);


        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Relies on initView having bound priceView. An empty minPrice keeps the layout's own label
     * text and turns off the minimum check below.
     */
    public BidDialog setMinPrice(String minPrice) {
        this.minPrice = minPrice;
        if (!TextUtils.isEmpty(minPrice))
            priceView.setText(minPrice);
        show();
        return this;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvBtn:
                String amount = amountInput.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showShort("请输入出价");
                    return;
                }

                try {
                    // Both sides are compared as doubles: with minPrice "100", a bid of "99.5"
                    // shows the below-minimum toast and the dialog stays open, while "100" passes.
                    if (!TextUtils.isEmpty(minPrice) && Double.parseDouble(amount) < Double.parseDouble(minPrice)) {
                        ToastUtils.showShort("出价不得低于最低收购价");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("请输入出价");
                    return;
                }

                if (listener != null) {
                    // The listener gets the trimmed text as typed, not a parsed number.
                    listener.onBid(amount);
                }
                dismiss();
                break;
        }
    }

    public interface BidListener {
        void onBid(String price);
    }
}
