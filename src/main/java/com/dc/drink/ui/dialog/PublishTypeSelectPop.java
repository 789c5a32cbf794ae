/*
 * Drop-down popup that lists ChoseItem options in a vertical RecyclerView and reports the tapped
 * one through TypeSelectListener. The constructor inflates and binds the layout and makes the
 * popup focusable and dismissable by an outside touch. Calling setType before show marks the
 * matching item as selected; show then resizes the popup, builds the adapter, scrolls to the
 * selection and anchors below a view. Every dismissal resets the host window's alpha to 1 and
 * calls onDismiss2.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.adapter.PublishTypeAdapter;

import java.util.List;

//  发布对话框类型选择
public class PublishTypeSelectPop extends PopupWindow {
    public View popView;
    public BaseActivity activity;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public TypeSelectListener listener;

    public String type;
    public PublishTypeAdapter adapter;

    public PublishTypeSelectPop(Context activity) {
        super(activity);
        // The context must be a BaseActivity, because the cast throws ClassCastException for any
        // other Context.
        this.activity = (BaseActivity) activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.pop_public_type, null);
        ButterKnife.bind(this, popView);
        setContentView(popView);
        // This 50 dp width is only a placeholder, because show replaces it before display.
        setWidth(SizeUtils.dp2px(50.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background drawable lets outside touches dismiss the popup on older Android
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        //添加pop窗口关闭事件
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissing always puts the host window's alpha back to fully opaque, whether or
                // not an item was picked.
                setBackgroundAlpha(1f);
                if (listener!=null){
                    listener.onDismiss2();
                }
            }
        });
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // This changes the whole activity window's alpha, not the popup's own.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public PublishTypeSelectPop setType(String type) {
        this.type = type;

        return this;
    }

    public PublishTypeSelectPop show(View parent, List<ChoseItem> data) {

        // The width is a quarter of the screen less 64 dp, plus 6 dp. For example, 1080 px at
        // density 3 gives (1080 − 192) / 4 + 18 = 240 px.
        setWidth((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(64.0F)) / 4 + SizeUtils.dp2px(6.0F));
        // If type is empty, the selected flags stay as the caller set them. Otherwise exactly the
        // items whose type equals it are marked.
        if (!TextUtils.isEmpty(type) && data!=null) {
            for (ChoseItem datum : data) {
                if(type.equals(datum.getType())){
                    datum.setSelected(true);
                }else{
                    datum.setSelected(false);
                }
            }
        }
       initRecycler(data);
        setBackgroundAlpha(1f);
        // The popup is shifted 3 dp to the left of the anchor view.
        showAsDropDown(parent, -SizeUtils.dp2px(3.0F), 0, Gravity.CENTER | Gravity.BOTTOM);
        return this;
    }

    private void initRecycler(List<ChoseItem> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new PublishTypeAdapter(data);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The tapped item's type sets the flags on the shared data list, so reopening with
                // the same list shows it selected.
                ChoseItem item = (ChoseItem) adapter.getItem(position);
                for (ChoseItem datum : data) {
                    if (item.getType().equals(datum.getType())) {
                        datum.setSelected(true);
                    } else {
                        datum.setSelected(false);
                    }
                }
                if (listener != null) {
                    // An item with a non-empty goods_type reports its display text; any other item
                    // reports its type.
                    if (!TextUtils.isEmpty(item.getGoods_type())) {
                        listener.onTypeSelected(item.getDisplay());
                    } else {
                        listener.onTypeSelected(item.getType());
                    }
                }
                dismiss();
            }
        });

        // With six or more items the height is capped at 240 dp and the list scrolls. Otherwise it
        // keeps the wrap-content height set in the constructor.
        if (data.size() > 5) {
            setHeight(SizeUtils.dp2px(240.0F));
        }
        // The list scrolls to the first selected item, or to position 0 if none is selected.
        int scrollPos = 0;
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).isSelected()){
                scrollPos = i;
                break;
            }
        }
        recyclerView.scrollToPosition(scrollPos);
    }

    public void setTypeSelectListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onTypeSelected receives either a display text or a type string, as chosen in the click
     * handler. onDismiss2 fires on every dismissal, including the one right after a selection.
     */
    public interface TypeSelectListener {
        void onTypeSelected(String type);

        void onDismiss2();
    }

}
