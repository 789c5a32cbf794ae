/*
 * Shows a centered, non-cancelable dialog that lists OrderMall items in a vertical RecyclerView,
 * with one button that dismisses it and then notifies an optional ConfirmListener. setItems copies
 * the given list into the dialog's own items, builds a fresh UnderStockAdapter over that copy and
 * shows the dialog. It therefore ends a call chain and must follow initView, which sets up the
 * list.
 */
package app.dialog2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.model.OrderMall;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import app.dialog.BaseDialog;
import app.ui.adapter.UnderStockAdapter;
import app.ui.listener.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class UnderStockDialog extends BaseDialog {
    public RecyclerView recyclerView;
    public MediumBoldTextView confirmButton;
    public List<OrderMall> items = new ArrayList<>();
    public UnderStockAdapter adapter;

    public ConfirmListener listener;
    public UnderStockDialog setListener(ConfirmListener onDialogBtnClickListener) {
        this.listener = onDialogBtnClickListener;
        return this;
    }

    public UnderStockDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_under_stock;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        params.width = d.widthPixels - SizeUtils.dp2px(60);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = R.style.promptdialog_anim;
        dialogWindow.setAttributes(params);
        setCancelable(false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        confirmButton = view.findViewById(R.id.btn);
        confirmButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A null item animator turns off RecyclerView's default add, remove and change animations.
        recyclerView.setItemAnimator(null);
    }

    public UnderStockDialog setItems(List<OrderMall> outList) {
        // Three or more items fix the list height at SizeUtils.dp2px(105) so the list scrolls
        // instead of growing. Shorter lists keep the layout's own height.
        if (outList.size() >= 3) {
            // The fixed height is never restored, so a later call on the same dialog with fewer
            // than three items keeps the 105 dp height.
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(105);
            recyclerView.setLayoutParams(layoutParams);
        }
        // Copying into items means later additions to or removals from outList do not reach the
        // adapter. An empty outList shows an empty list.
        this.items.clear();
        this.items.addAll(outList);
        adapter = new UnderStockAdapter(this.items);
        recyclerView.setAdapter(adapter);
        show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn) {
            // Unlike TwoButtonDialog2, the dialog is dismissed before onConfirm runs.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
