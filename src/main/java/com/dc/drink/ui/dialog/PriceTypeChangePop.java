/*
 * Narrow dropdown popup that lists ChoseItem entries in a RecyclerView and lets the user pick one.
 * Call setSelectedType and setListener before showPriceTypes. That method marks the entry whose
 * type equals selectedType, rebuilds the list, dims the activity window and drops the popup from
 * the anchor. Tapping an entry updates the selection flags, calls onTypeSelected and dismisses the
 * popup. The dismiss listener then restores alpha and calls onDismissed, so a pick always produces
 * onTypeSelected followed by onDismissed.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.adapter.ChoiceTypeAdapter;

import java.util.List;

public class PriceTypeChangePop extends PopupWindow {

    public BaseActivity activity;
    public View contentView;
    public PriceTypeChangeListener listener;
    public ChoiceTypeAdapter adapter;
    /**
     * Compared with ChoseItem.getType() using equals. While it is null, showPriceTypes leaves the
     * items' existing selected flags untouched.
     */
    public String selectedType;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * The context must be a BaseActivity or this cast fails.
     */
    public PriceTypeChangePop(Context context) {
        super(context);
        activity = (BaseActivity) context;
        LayoutInflater mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = mLayoutInflater.inflate(R.layout.pop_price_type, null);
        ButterKnife.bind(this, contentView);

        this.setContentView(contentView);
        // Width is fixed at 50dp in pixels. Height is set again per showing in setupList.
        this.setWidth(SizeUtils.dp2px(50));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                // Fires for every dismissal, including a tap outside, so callers can reset their
                // anchor state even when nothing was picked.
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    /**
     * Returns this so it can be chained before showPriceTypes.
     */
    public PriceTypeChangePop setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        return this;
    }

    public PriceTypeChangePop showPriceTypes(View anchorView, List<ChoseItem> types, int dataType, int type) {
        // Preselection needs both values. Items whose type matches become selected and every other
        // item is deselected.
        if (selectedType != null && types != null) {
            for (ChoseItem d : types) {
                d.setSelected(selectedType.equals(d.getType()));
            }
        }
        setupList(types, dataType, type);
        setBackgroundAlpha(0.65f);
        // Shifted 30 px left of the anchor and aligned by the given gravity.
        showAsDropDown(anchorView , -30 , 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        return this;
    }

    /**
     * Builds a fresh layout manager and adapter on each showing. dataType and type are not
     * inspected here: type goes to the adapter, and both are handed back unchanged to
     * onTypeSelected.
     */
    private void setupList(List<ChoseItem> data, int dataType, int type) {

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new ChoiceTypeAdapter(data, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapt, @NonNull View view, int position) {
                // Reads the tapped entry from the adapter, which holds the same list as data, so
                // updating data also updates what the adapter sees.
                ChoseItem item = (ChoseItem) adapt.getItem(position);
                // Selection is by type string. Every entry that shares the tapped entry's type
                // becomes selected.
                for (ChoseItem d : data) {
                    d.setSelected((item.getType()).equals(d.getType()));
                }

                if (listener != null) {
                    listener.onTypeSelected(dataType, type, item.getType());
                }
                // Dismissing here triggers the dismiss listener, so onDismissed follows right
                // after onTypeSelected.
                dismiss();
            }
        });

        // Cap the height when the list is long
        if (data.size() > 5) {
            // Six or more entries fix the height at 240dp. This runs before showAsDropDown, so the
            // height applies to the current showing.
            this.setHeight(SizeUtils.dp2px(240));
        } else {
            // Five or fewer go back to wrap content, so a short list shown after a long one is not
            // left at 240dp.
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Dims or restores the whole activity window: 0.65 while open and 1 after dismiss.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setListener(PriceTypeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onTypeSelected receives the dataType and type passed to showPriceTypes plus the picked
     * entry's type string. onDismissed fires on every close.
     */
    public interface PriceTypeChangeListener {
        void onTypeSelected(int dataType, int type, String s);
        void onDismissed();
    }
}
