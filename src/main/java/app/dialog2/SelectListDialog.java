/*
 * Shows a bottom-anchored list of DailogItem titles, each colored by its color resource, with a
 * cancel row. It builds its own Dialog instead of extending BaseDialog. The constructor builds the
 * dialog, the list and the adapter at once. updateItems swaps in a new list and adapter,
 * setShowFourItems caps or restores the list height, and show attaches the handler that reports
 * the tapped item's id to OnItemSelectListener. The list is capped at 190dp only when it has more
 * than eight items.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.drink.model.DailogItem;
import com.dc.jiuchengjiu.R;

import app.adapter.CommonAdapter;
import app.adapter.ViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

/**
 * 自定义样式的dialog
 */
public class SelectListDialog {

    /**
     * Receives DailogItem.getId() of the tapped row, not its position in the list.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int id);
    }

    public Context context;
    public Dialog dialog;
    public ListView listView;
    public CommonAdapter<DailogItem> adapter;
    public OnItemSelectListener listener;

    /**
     * Must be non-null: initView and setShowFourItems call items.size().
     */
    public List<DailogItem> items;

    /**
     * 是否显示子item为4个
     */
    public boolean isShowFourItems = true;

    /**
     * The height from the dialog_listview layout, read in initView before any capping, so
     * setShowFourItems(false) can restore it.
     */
    private int defaultListHeight;

    public SelectListDialog(Context context, List<DailogItem> items) {
        this.context = context;
        this.items = items;
        // initView reads context and items, so both are assigned before it runs.
        initView();
    }

    /**
     * Builds a fresh adapter rather than changing the old one. The height cap is not recomputed
     * here, so call setShowFourItems afterwards to re-apply it to the new count.
     */
    public void updateItems(List<DailogItem> items) {
        this.items = items;
        adapter = new CommonAdapter<DailogItem>(context, items,
                R.layout.item_select_dailog) {

            @Override
            public void convert(ViewHolder holder, DailogItem item) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setTextColor(R.id.tv_name, context.getResources().getColor(item.getColor()));
            }
        };
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * For example, with 10 items and true the height becomes 190dp. With 5 items, or with false,
     * it goes back to defaultListHeight.
     */
    public void setShowFourItems(boolean isShowFour) {
        this.isShowFourItems = isShowFour;
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = (isShowFour && items.size() > 8) ? SizeUtils.dp2px(190.0F) : defaultListHeight;
        listView.setLayoutParams(layoutParams);
    }

    public SelectListDialog setListener(OnItemSelectListener listener) {
        this.listener = listener;
        return this;
    }

    private void initView() {
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_listview, null);

        dialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();

        //设置动画
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_anim);
            WindowManager.LayoutParams wl = window.getAttributes();
            // A dimAmount of 0.25 darkens the content behind the sheet lightly.
            wl.dimAmount = 0.25f;
            wl.x = 0;
            wl.y = ScreenUtils.getScreenHeight();
            //设置窗口宽度为充满全屏
            wl.width = ScreenUtils.getScreenWidth();
            //设置窗口高度为包裹内容
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
            //设置点击外围解散
            dialog.setCanceledOnTouchOutside(true);
        }

        listView = view.findViewById(R.id.listView);
        // Read before the capping block below can change the height.
        defaultListHeight = listView.getLayoutParams().height;

        TextView mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, not dismiss, so any cancel listener on the Dialog also runs.
                dialog.cancel();
            }
        });

        adapter = new CommonAdapter<DailogItem>(context, items,
                R.layout.item_select_dailog) {

            @Override
            public void convert(ViewHolder holder, DailogItem item) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setTextColor(R.id.tv_name, context.getResources().getColor(item.getColor()));
            }
        };
        listView.setAdapter(adapter);

        // Always true at this point: the field initializer runs before the constructor calls
        // initView, and no setter can run earlier.
        if (isShowFourItems) {
            //显示4个item
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();//取控件listView当前的布局参数
            // The list height is fixed at SizeUtils.dp2px(190.0F) only when there are more than 8
            // items. Shorter lists keep the layout's own height.
            if (items.size() > 8) {
                layoutParams.height = SizeUtils.dp2px(190.0F);// 当控件的高强制设成x象素
            }

            listView.setLayoutParams(layoutParams);//使设置好的布局参数应用到控件listView
        }
    }

    /**
     * Calling again does not re-show a visible dialog, but it does replace the item-click handler.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listener is read at tap time, so a setListener call after show still takes
                // effect.
                if (listener != null) {
                    // Reads through parent.getAdapter() so it sees the adapter installed by
                    // updateItems.
                    DailogItem data = (DailogItem) parent.getAdapter().getItem(position);
                    listener.onItemSelected(data.getId());
                }
            }
        });
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Unlike dismiss, Android's Dialog.cancel also calls any registered cancel listener.
     */
    public void cancel() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

}
