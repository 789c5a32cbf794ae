/*
 * Shows a bottom-anchored price entry dialog that previews the seller's net amount as the user
 * types and reports the confirmed price, brokerage and net amount to a PriceSettingListener. The
 * constructor builds the views and window, so setPriceListener and setPriceInfo can be chained
 * right after it. setPriceInfo sets the suggested-price cap and the rate, and both the live
 * preview and confirmPrice use them. A text watcher limits input to two decimals and recomputes
 * the net amount, and the editor action confirms. The dialog closes on back, on confirm, or when a
 * layout change shows the soft keyboard going from open to closed, which is tracked in
 * keyboardHeight.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.math.BigDecimal;

import com.dc.drink.utils.NumberUtils;
import com.dc.jiuchengjiu.R;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.ToastUtils;

public class SetPriceDialog extends AppCompatDialog {
    public Context context;
    public InputMethodManager inputMethod;
    public EditText priceInput;
    public TextView getPriceView;
    public TextView brokerageView;
    public TextView brokerageDesView;
    public TextView retailPriceView;
    public LinearLayout inputLayout;
    public LinearLayout outsideView;
    /**
     * Last keyboard height in pixels measured by the layout listener. A positive value followed by
     * a zero or negative one is read as the keyboard closing. dismiss resets it to 0.
     */
    public int keyboardHeight = 0;
    /**
     * Upper bound checked by confirmPrice. With this default of "0", every positive price is
     * rejected until setPriceInfo supplies a value, while an empty string skips the check.
     */
    public String suggestedPrice = "0";
    /**
     * Commission fraction used both for the live preview and on confirm; setPriceInfo replaces it.
     */
    public String rate = "0.05";
    public PriceSettingListener priceListener;

    public SetPriceDialog setPriceListener(SetPriceDialog.PriceSettingListener onPriceSettingListener) {
        this.priceListener = onPriceSettingListener;
        return this;
    }

    /**
     * An input price goes into the field only when it parses above zero, and setting it fires the
     * text watcher, so the net amount preview updates. For rate "0.05", 0.05 times 100 is 5.00,
     * stripped to "5", giving a 5% description. A zero or negative rate shows the no-commission
     * text, and a non-numeric one clears the description.
     */
    public SetPriceDialog setPriceInfo(String sugPrice, String price, String priceIn, String priceComm, String rate) {
        this.suggestedPrice = sugPrice;
        this.rate = rate;
        if (!TextUtils.isEmpty(sugPrice)) {
            retailPriceView.setText("建议售价：¥" + sugPrice);
        }
        if (!TextUtils.isEmpty(price) && Double.parseDouble(price) > 0) {
            priceInput.setText(price);
        }
        if (NumberUtils.isNumber(rate)) {
            if (Double.parseDouble(rate) * 100 > 0) {
                brokerageDesView.setText("佣金为售出价格的" + BigDecimal.valueOf(Double.parseDouble(rate))
                        .multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString() + "%");
            } else {
                brokerageDesView.setText("当前不收取任何佣金");
            }
        } else {
            brokerageDesView.setText("");
        }
        return this;
    }

    public SetPriceDialog(Context context) {
        super(context, R.style.centerDialog_style);
        this.context = context;
        getWindow().setWindowAnimations(R.style.showPopupAnimation);
        initViews();
        setupWindow();
    }

    private void initViews() {
        setContentView(R.layout.dialog_set_price);
        inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputLayout = findViewById(R.id.layoutInput);
        outsideView = findViewById(R.id.rl_outside_view);
        getPriceView = findViewById(R.id.tvGetPrice);
        brokerageView = findViewById(R.id.tvBrokerage);
        retailPriceView = findViewById(R.id.tvRetailPrice);
        brokerageDesView = findViewById(R.id.tvBrokerageDes);
        priceInput = findViewById(R.id.etPrice);
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." becomes "0." with the cursor at the end (position 2), and s is
                // replaced so the decimal check below sees the new text.
                if (s.length() == 1) {
                    if (s.toString().equals(".")) {
                        priceInput.setText("0.");
                        priceInput.setSelection(s.length() + 1);
                        s = "0.";
                    }
                }
                if (s.toString().contains(".")) {
                    // 计算小数点后面的位数是否大于2位
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        // Keeps two digits after the point. For "12.345" the point is at 2 and 6 -
                        // 1 - 2 = 3 exceeds 2, so the text is cut before index 5, giving "12.34".
                        // Setting the text fires this watcher again, and that pass finds only two
                        // decimals, so it stops.
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        priceInput.setText(s);
                        priceInput.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, so it sees any text rewritten in onTextChanged.
                // An empty field previews the net amount for 0.
                String priceStr = priceInput.getText().toString().trim();
                if (TextUtils.isEmpty(priceStr)) {
                    showGetPrice(0);
                } else {
                    double price = Double.parseDouble(priceStr);
                    showGetPrice(price);
                }
            }
        });
        priceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The enter code and the done action both confirm when the field has text and
                // otherwise toast a prompt. Returning true consumes the event.
                switch (i) {
                    case KeyEvent.KEYCODE_ENTER:
                        if (priceInput.getText().length() > 0) {
                            confirmPrice();
                        } else {
                            ToastUtils.showShort("请输入价格");
                        }
                        return true;
                    case EditorInfo.IME_ACTION_DONE:
                        if (priceInput.getText().length() > 0) {
                            confirmPrice();
                        } else {
                            ToastUtils.showShort("请输入价格");
                        }
                        return true;
                    // The send action closes without confirming and falls through to return false.
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        break;
                }
                return false;
            }
        });
        priceInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        inputLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final Rect r = new Rect();
                //获取当前窗口实际的可见区域
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取当前窗口可视区域的大小
                int h = getWindow().getDecorView().getRootView().getHeight();
                //软键盘由弹出变为收起时，关闭对话框
                int vh = h - r.bottom;
                // vh is the screen height hidden below the visible frame. Only a change from a
                // positive keyboardHeight to a zero or negative vh closes the dialog, so a layout
                // pass before the keyboard first opens does not dismiss it.
                if (vh <= 0 && keyboardHeight > 0) {
                    inputMethod.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
                    dismiss();
                }
                keyboardHeight = vh;
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // A repeat count of 0 reacts only to the first back press. Returning false leaves
                // the default back handling in place as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    inputMethod.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
                    dismiss();
                }
                return false;
            }
        });
    }

    private void confirmPrice() {
        String inputStr = priceInput.getText().toString();
        // Rejects a zero or negative price and, when a suggested price is set, any price above it.
        // It toasts a message and leaves the dialog open.
        if (Double.parseDouble(inputStr) <= 0) {
            ToastUtils.showShort("请输入正确的价格");
            return;
        }
        if (!TextUtils.isEmpty(suggestedPrice) && Double.parseDouble(inputStr) > Double.parseDouble(suggestedPrice)) {
            ToastUtils.showShort("不能大于建议价格");
            return;
        }
        // The net amount is the input less its brokerage at rate, floored at "0.00", computed the
        // same way as the preview in showGetPrice.
        String brokerage = NumberUtils.mul(String.valueOf(inputStr), rate);
        String getPrice = NumberUtils.sub(String.valueOf(inputStr), brokerage);
        if (Double.parseDouble(getPrice) < 0) {
            getPrice = "0.00";
        }
        // The listener is optional. The keyboard is hidden and the dialog dismissed whether or not
        // one is set.
        if (priceListener != null) {
            priceListener.onPriceConfirmed(inputStr, brokerage, getPrice);
        }
        inputMethod.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
        dismiss();
    }

    /**
     * Shows the net amount that confirmPrice would report for this price, floored at "0.00".
     */
    private void showGetPrice(double price) {
        String brokerage = NumberUtils.mul(String.valueOf(price), rate);
        String getPrice = NumberUtils.sub(String.valueOf(price), brokerage);
        if (Double.parseDouble(getPrice) < 0) {
            getPrice = "0.00";
        }
        getPriceView.setText(getPrice);
    }

    /**
     * Stretches the window to full width at the bottom with content height, and asks for the soft
     * keyboard to be visible when the window gets focus.
     */
    private void setupWindow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        this.setCancelable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void show() {
        // Focusing the input before showing lets the visible soft-input mode open the keyboard on
        // it.
        priceInput.setFocusable(true);
        priceInput.requestFocus();
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing keyboardHeight makes the next show start as if the keyboard had never been
        // open, so its first layout pass cannot dismiss it at once.
        keyboardHeight = 0;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only the first touch of a gesture is checked. Points outside outsideView's size, widened
        // by 10 px on the left, top and right and by 20 px at the bottom, hide the keyboard. The
        // layout listener may then see the keyboard close and dismiss the dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击输入区域以外时收起软键盘
            if (!(event.getX() >= -10f && event.getY() >= -10f &&
                    event.getX() < outsideView.getWidth() + 10 && event.getY() < outsideView.getHeight() + 20)) {
                inputMethod.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Receives the entered price, the brokerage and the net amount as strings, after confirmPrice
     * has validated them.
     */
    public interface PriceSettingListener {
        void onPriceConfirmed(String price, String brokerage, String getPrice);
    }
}
