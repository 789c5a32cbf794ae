/*
 * Shows a bottom sheet that lists BuyTime entries, two text columns per row, with a single button
 * that closes it. Each call to setTimes attaches a vertical LinearLayoutManager and a fresh
 * BuyTimeAdapter over the given list, then shows the dialog. setTimes relies on initView having
 * already bound timeList.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.BuyTime;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.dialog.BaseDialog;

import java.util.List;

public class BuyTimeDialog extends BaseDialog {

    public BuyTimeDialog(@NonNull Context context) {
        super(context);
    }

    public RecyclerView timeList;
    public MediumBoldTextView confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_time;
    }

    @Override
    public void initWindow() {
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        attr.width = d.widthPixels;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        setCancelable(true);
    }

    @Override
    public int getAnimStyle() {
        return R.style.bottom_anim;
    }

    @Override
    public void initView(View view) {
        timeList = view.findViewById(R.id.recyclerView);
        confirmButton = view.findViewById(R.id.btn);

        // The button has its own lambda rather than this dialog as its listener, which is why
        // onViewClick below has nothing to handle.
        confirmButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onViewClick(View view) {

    }

    public BuyTimeDialog setTimes(List<BuyTime> list) {
        timeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With no item animator, rows are not animated when the adapter updates them.
        timeList.setItemAnimator(null);
        BuyTimeAdapter mAdapter = new BuyTimeAdapter(list);
        timeList.setAdapter(mAdapter);
        show();
        return this;
    }


    /**
     * BaseQuickAdapter inflates item_dialog_buy_time for each row and calls convert to bind one
     * BuyTime to it.
     */
    public class BuyTimeAdapter extends BaseQuickAdapter<BuyTime, BaseViewHolder> {

        public BuyTimeAdapter(@Nullable List<BuyTime> data) {
            super(R.layout.item_dialog_buy_time, data);
        }


        @Override
        public void convert(@NonNull BaseViewHolder helper, BuyTime item) {
            TextView timeOneText = helper.getView(R.id.tvTime1);
            TextView timeTwoText = helper.getView(R.id.tvTime2);

            // getBook_time fills tvTime1 and getTime fills tvTime2.
            timeOneText.setText(item.getBook_time());
            timeTwoText.setText(item.getTime());
        }
    }
}
