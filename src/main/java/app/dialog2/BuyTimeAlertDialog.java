/*
 * Lets the user pick one of three hour options (10, 5 or 3), or none, from a bottom sheet and
 * reports the choice on confirm. Each option row is a clickable layout holding a text and an icon;
 * updateSelection keeps their selected states in step and also writes selectedHours. onViewClick
 * reads the selected state of a row's text to decide whether a tap selects that row or clears all
 * rows. setSelectedTime sets the starting row from an hour value and shows the dialog; the sure
 * button passes selectedHours to TimeSelectListener before dismissing, while cancel only
 * dismisses.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import app.dialog.BaseDialog;

public class BuyTimeAlertDialog extends BaseDialog {

    public MediumBoldTextView timeOneText;
    public ImageView timeOneIcon;
    public TextView defaultText;
    public MediumBoldTextView timeTwoText;

    public ImageView timeTwoIcon;
    public MediumBoldTextView timeThreeText;

    public ImageView timeThreeIcon;
    public MediumBoldTextView cancelButton;
    public MediumBoldTextView sureButton;

    public TimeSelectListener listener;

    public ConstraintLayout timeOneLayout;
    public ConstraintLayout timeTwoLayout;
    public ConstraintLayout timeThreeLayout;


    /**
     * Starts at 10 to match the first option, but no row is drawn as selected until
     * setSelectedTime or a tap calls updateSelection.
     */
    public int selectedHours = 10;

    public BuyTimeAlertDialog setListener(TimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public BuyTimeAlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_time_alert;
    }

    @Override
    public void initWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // getAnimStyle is overridden below to return the bottom animation style, so the
        // promptdialog_anim fallback is used only if it returns 0.
        window.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        attr.width = d.widthPixels;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        // Cancelling never reaches the listener, which is only called from the sure button.
        setCancelable(true);
    }

    @Override
    public int getAnimStyle() {
        return R.style.bottom_anim;
    }

    @Override
    public void initView(View view) {
        timeOneLayout = view.findViewById(R.id.layoutTime1);
        timeOneText = view.findViewById(R.id.tvTime1);
        timeOneIcon = view.findViewById(R.id.ivTime1);
        defaultText = view.findViewById(R.id.tvDefault);
        timeTwoLayout = view.findViewById(R.id.layoutTime2);
        timeTwoText = view.findViewById(R.id.tvTime2);
        timeTwoIcon = view.findViewById(R.id.ivTime2);
        timeThreeLayout = view.findViewById(R.id.layoutTime3);
        timeThreeText = view.findViewById(R.id.tvTime3);
        timeThreeIcon = view.findViewById(R.id.ivTime3);
        cancelButton = view.findViewById(R.id.btnCancel);
        sureButton = view.findViewById(R.id.btnSure);

        timeOneLayout.setOnClickListener(this);
        timeTwoLayout.setOnClickListener(this);
        timeThreeLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layoutTime1:
                // Tapping the row that is already selected clears all three rows and sets
                // selectedHours to 0, so confirming then reports 0.
                if (timeOneText.isSelected()) {
                    updateSelection(0);
                } else {
                    updateSelection(1);
                }
                break;
            case R.id.layoutTime2:
                if (timeTwoText.isSelected()) {
                    updateSelection(0);
                } else {
                    updateSelection(2);
                }
                break;
            case R.id.layoutTime3:
                if (timeThreeText.isSelected()) {
                    updateSelection(0);
                } else {
                    updateSelection(3);
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                if (listener != null) {
                    listener.onTimeSelected(selectedHours);
                }
                dismiss();
                break;
        }
    }

    /**
     * Type 0 clears every row; types 1, 2 and 3 select exactly that row, clear the other two and
     * map to 10, 5 and 3 hours. Any other type changes nothing.
     */
    private void updateSelection(int type) {
        switch (type) {
            case 0:
                timeOneText.setSelected(false);
                timeOneIcon.setSelected(false);
                timeTwoText.setSelected(false);
                timeTwoIcon.setSelected(false);
                timeThreeText.setSelected(false);
                timeThreeIcon.setSelected(false);
                selectedHours = 0;
                break;
            case 1:
                timeOneText.setSelected(true);
                timeOneIcon.setSelected(true);
                timeTwoText.setSelected(false);
                timeTwoIcon.setSelected(false);
                timeThreeText.setSelected(false);
                timeThreeIcon.setSelected(false);
                selectedHours = 10;
                break;
            case 2:
                timeOneText.setSelected(false);
                timeOneIcon.setSelected(false);
                timeTwoText.setSelected(true);
                timeTwoIcon.setSelected(true);
                timeThreeText.setSelected(false);
                timeThreeIcon.setSelected(false);
                selectedHours = 5;
                break;
            case 3:
                timeOneText.setSelected(false);
                timeOneIcon.setSelected(false);
                timeTwoText.setSelected(false);
                timeTwoIcon.setSelected(false);
                timeThreeText.setSelected(true);
                timeThreeIcon.setSelected(true);
                selectedHours = 3;
                break;
        }
    }

    /**
     * Maps an hour value back to a row: 10, 5 and 3 pick their own rows, 0 picks the 10-hour row,
     * and any other value such as 7 clears all rows. For example, setSelectedTime(0) leaves
     * selectedHours at 10, so confirming without a tap reports 10, not 0.
     */
    public BuyTimeAlertDialog setSelectedTime(int hours) {
        switch (hours) {
            case 10:
                updateSelection(1);
                break;
            case 5:
                updateSelection(2);
                break;
            case 3:
                updateSelection(3);
                break;
            case 0:
                updateSelection(1);
                break;
            default:
                updateSelection(0);
                break;
        }
        // Showing happens here, so setListener belongs before this call in a chain.
        show();
        return this;
    }

    public interface TimeSelectListener {
        /**
         * Receives selectedHours, which updateSelection only ever sets to 0, 3, 5 or 10.
         */
        void onTimeSelected(int selected);
    }
}
