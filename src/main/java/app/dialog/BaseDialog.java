package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dc.drink.utils.NoDoubleClickUitl;
import com.dc.jiuchengjiu.R;

/**
 * Base of the app's dialogs: it builds the dialog from getLayoutId at construction, so initView
 * has bound the views before the caller styles and shows it; initWindow then sizes the window.
 * Clicks on views that use this listener reach onViewClick.
 */
public abstract class BaseDialog implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public View rootView;
    /** Where a subclass puts its window: 304 at the bottom, otherwise its own gravity. */
    public int location;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.BaseDialogStyle);
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        dialog.setContentView(rootView);
        initView(rootView);
        initWindow();
    }

    public abstract int getLayoutId();

    public abstract void initView(View viewRoot);

    /** Centres the window at the content's size; subclasses set their own size and animation. */
    public void initWindow() {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /** 0 means the subclass's default window animation. */
    public int getAnimStyle() {
        return 0;
    }

    public void onViewClick(View v) {
    }

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUitl.isFastDoubleClick(v.getId(), 500L)) {
            onViewClick(v);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }
}
