/*
 * Bottom-sheet dialog that lists DailogItem choices fetched from ApiRequests.getRegionList and
 * reports the one tapped. Call setListener and setChoseId before show3, because show3 reads
 * choseId when it builds the adapter. show3 attaches the adapter to the shared, initially empty
 * items list, starts the request and shows the dialog at once. Rows appear once a successful
 * response refills the list.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.model.DailogItem;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.BaseDialog;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.RefundCaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundItemDialog extends BaseDialog {

    @BindView(R.id.btnClose)
    public MediumBoldTextView btnClose;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * The adapter is built on this same list instance, so clear, addAll and notifyDataSetChanged
     * in loadItems update the visible rows.
     */
    public List<DailogItem> items = new ArrayList<>();
    public RefundCaseAdapter adapter;
    public ItemSelectListener listener;
    /**
     * Stays −1 unless setChoseId is called, and is passed to the adapter as the selected id.
     */
    public int choseId = -1;

    public RefundItemDialog(@NonNull Context context) {
        super(context);
    }

    public RefundItemDialog setListener(ItemSelectListener listener) {
        this.listener = listener;
        return this;
    }


    public RefundItemDialog setChoseId(int id) {
        choseId = id;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_refund_item;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高
        lp.width = d.widthPixels; // 宽度设置为屏幕
        // The height is fixed at 400 dp whatever the item count, e.g. 1200 px at density 3.
        lp.height = SizeUtils.dp2px(400.0F);
        dialogWindow.setAttributes(lp);

        // With cancelling off, btnClose or picking an item are the ways the dialog is closed here.
        setCancelable(false);
    }

    @Override
    public int getAnimStyle() {
        return R.style.bottom_anim;
    }

    @Override
    public void initView(View currentView) {
        ButterKnife.bind(this, currentView);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Closing from btnClose does not call the listener.
            case R.id.btnClose:
                dismiss();
                break;
        }
    }

    public RefundItemDialog show3() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);

        adapter = new RefundCaseAdapter(items);
        // The selected id is set before any data arrives, so the adapter can mark the matching row
        // once items load.
        adapter.setSelectedId(choseId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DailogItem item = (DailogItem) adapter.getItem(position);
                if (listener != null) {
                    // The listener gets the tapped item before the dialog dismisses.
                    listener.onItemChosen(item);
                }
                dismiss();
            }
        });

        // Loading is asynchronous, and show runs straight after, so the list is empty until the
        // response arrives.
        loadItems();
        show();
        return this;
    }

    private void loadItems() {
        ApiRequests.getRegionList(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject resultObject = new JSONObject(result);
                    int status = resultObject.optInt("status");
                    // The list is replaced only when AppUtils.requestSucceed accepts the status. A
                    // JSON parse error is printed and the current items are kept.
                    if (AppUtils.requestSucceed(context, status)) {
                        List<DailogItem> list = GsonUtils.jsonToArrayList(resultObject.optString("list"), DailogItem.class);
                        // Clearing before adding stops repeated loads from duplicating rows.
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // A failed request shows its message as a short toast and leaves the list
                // unchanged.
                ToastUtils.showShort(e.message);
            }
        });
    }

    public interface ItemSelectListener {
        void onItemChosen(DailogItem item);
    }

}
