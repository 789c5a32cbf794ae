/*
 * Lets the user pick a quantity between 1 and maxNumber, which is 200 by default, through a text
 * field with minus and plus buttons, then reports it on confirm. The number field and the text are
 * kept in step. The text watcher parses each edit into number and rewrites the text when the value
 * falls out of range. The buttons change number and write it back, which runs the watcher again.
 * The confirm button parses and clamps once more before passing the value to the optional listener
 * and dismissing.
 */
package app.dialog2;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import app.dialog.BaseDialog;

public class MallAddDialog extends BaseDialog {

    public MallAddDialog(@NonNull Context context) {
        super(context);
    }

    public MallAddDialog setOnAddFinishListener(OnAddFinishListener onAddFinishListener) {
        this.onAddFinishListener = onAddFinishListener;
        return this;
    }

    /**
     * Current quantity. After each watcher pass it lies in 1 to maxNumber, though clearing the
     * field sets it to 1 while the text stays empty.
     */
    public int number = 1;
    /**
     * Upper bound used by the watcher and by every button; the lower bound is fixed at 1.
     */
    public int maxNumber = 200;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mall_add;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels - SizeUtils.dp2px(80.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.promptdialog_anim;
        dialogWindow.setAttributes(lp);
        setCancelable(false);
    }

    public ImageView minusButton;
    public EditText numberInput;
    public ImageView addButton;
    public MediumBoldTextView cancelButton;
    public MediumBoldTextView sureButton;

    @Override
    public void initView(View view) {
        minusButton = view.findViewById(R.id.ivMinus);
        numberInput = view.findViewById(R.id.etNum);
        addButton = view.findViewById(R.id.ivAdd);
        cancelButton = view.findViewById(R.id.btnCancel);
        sureButton = view.findViewById(R.id.btnSure);

        // All four views use this dialog as their click listener and are told apart by id in
        // onViewClick.
        addButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        numberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text maps to 1 without rewriting the field, so the user can clear it and
                // type a new number.
                if (TextUtils.isEmpty(s.toString())){
                    number = 1;
                } else {
                    try {
                        number = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // Text that does not parse, such as a value past the int range, becomes
                        // Integer.MAX_VALUE so the check below clamps it to the maximum.
                        number = Integer.MAX_VALUE;
                    }
                }
                // Out-of-range values are written back and the cursor moved to the end. The
                // rewrite runs this watcher again, but the new text is in range, so it stops
                // there. For example, typing 999 gives 200 and typing 0 gives 1.
                if (number > getMaxNumber()) {
                    number = getMaxNumber();
                    getNumberInput().setText(String.valueOf(number));
                    getNumberInput().setSelection((String.valueOf(number).length()));
                } else if (number <= 0) {
                    number = 1;
                    getNumberInput().setText(String.valueOf(number));
                    getNumberInput().setSelection((String.valueOf(number).length()));
                }
            }
        });
    }

    public OnAddFinishListener onAddFinishListener;

    public interface OnAddFinishListener {
        void onAddFinish(int number);
    }

    /**
     * Setting the text runs the watcher, which overwrites number with the parsed and clamped
     * value, so an initial 0 ends as 1; the dialog is then shown.
     */
    public MallAddDialog setInitialNumber(int number) {
        this.number = number;
        numberInput.setText(String.valueOf(number));
        show();
        return this;
    }

    private int getMaxNumber() {
        return this.maxNumber;
    }

    private EditText getNumberInput(){
        return this.numberInput;
    }

    @Override
    public void onViewClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                // The trimmed text is parsed again rather than trusting number, then clamped by
                // the same rules as the watcher, so an empty field confirms 1.
                String numberStr = numberInput.getText().toString().trim();
                if (TextUtils.isEmpty(numberStr)){
                    number = 1;
                } else {
                    number = Integer.parseInt(numberStr);
                }
                if (number > maxNumber) {
                    number = maxNumber;
                } else if (number <= 0) {
                    number = 1;
                }
                // The listener is optional; without one, confirm only dismisses.
                if (onAddFinishListener != null) {
                    onAddFinishListener.onAddFinish(number);
                }
                dismiss();
                break;
            case R.id.ivAdd:
                // Incrementing at 200 stays at 200 after the clamp, and writing the text back runs
                // the watcher, which parses the same value.
                number = ++number;
                if (number > maxNumber) {
                    number = maxNumber;
                } else if (number <= 0) {
                    number = 1;
                }
                numberInput.setText(String.valueOf(number));
                break;
            case R.id.ivMinus:
                // Decrementing from 1 gives 0, which the clamp turns back into 1.
                number = --number;
                if (number > maxNumber) {
                    number = maxNumber;
                } else if (number <= 0) {
                    number = 1;
                }
                numberInput.setText(String.valueOf(number));
                break;
            default:
        }
    }
}
