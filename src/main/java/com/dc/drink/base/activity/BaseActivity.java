/*
 * onCreate builds every screen in a set order. It registers the screen in ActivityStack and styles
 * the status bar. It then wraps the subclass layout in a StatusLayoutManager placed inside
 * activity_base's content frame and sets that as the content view. After that it binds views and
 * fills the title bar, then registers for EventBus if asked, and only then calls initView and
 * initData. onDestroy undoes these steps in about the reverse order. The status helpers switch the
 * visible status view, and one lazily made ProgressDialog is shown and dismissed through
 * runOnUiThread.
 */
package com.dc.drink.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.stack.ActivityStack;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.NoDoubleClickUitl;
import com.dc.drink.view.statuslayout.StatusLayoutManager;
import com.dc.jiuchengjiu.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: it lays the screen's layout under a (hidden) title bar inside a status
 * layout (content, loading, empty, error), binds its views, then calls initTitleBar, initView and
 * initData. Clicks reach handleClick, events reach receiveEvent when isRegisterEventBus is true.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** setStatusBarTextColor: dark text on a light bar, light text on a dark bar. */
    public static final int STATUS_TEXT_DARK = 0x11;
    /**
     * setStatusBarTextColor checks only for STATUS_TEXT_DARK, so this or any other value clears
     * the light-status-bar flag.
     */
    public static final int STATUS_TEXT_LIGHT = 0x12;

    public Context mContext;
    public View rootView;
    /**
     * It stays null until onCreate builds it, so the show methods work only after onCreate.
     */
    public StatusLayoutManager statusLayoutManager;
    public Unbinder unbinder;
    /**
     * Created on first use by showLoadingDialog and reused after that. It is touched only inside
     * runOnUiThread blocks.
     */
    public ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Added before any setup so that the stack's top() already sees this screen while its
        // views are built.
        ActivityStack.getInstance().add(this);
        // Runs before any content is set; the subclass's translucentStatusBar and
        // setStatusBarColor overrides are read here, once.
        initStatusBar();
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        FrameLayout content = rootView.findViewById(R.id.fl_base_content);
        // The subclass layout becomes the content view of the status manager. The retry view in
        // the error layout and the network-settings view both lead to retryLoad.
        statusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(getLayoutId())
                .emptyDataView(R.layout.layout_status_empty)
                .errorView(R.layout.layout_status_error)
                .loadingView(R.layout.layout_status_loading)
                .netWorkErrorView(R.layout.layout_status_networkerror)
                .retryViewId(R.id.bt_status_retry)
                .netWorkErrorRetryViewId(R.id.tv_set_network)
                .emptyDataIconImageId(R.id.iv_status_empty_img)
                .emptyDataTextTipId(R.id.tv_status_empty_content)
                .errorIconImageId(R.id.iv_status_error_image)
                .errorTextTipId(R.id.tv_status_error_content)
                .onRetryListener(this::retryLoad)
                .setNetworkListener(this::retryLoad)
                .build();
        content.addView(statusLayoutManager.getRootLayout(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts on the content view, so a screen sees its own layout until it asks for loading,
        // empty or error.
        statusLayoutManager.showContent();
        setContentView(rootView);
        // Binding comes after setContentView because ButterKnife searches the window's views.
        // Earlier, the required lookups would find nothing.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        // Registering before initView and initData lets events posted during setup reach
        // receiveEvent. Sticky events are also delivered to receiveStickyEvent at the moment of
        // registration.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away. The dismissal is posted through
        // runOnUiThread when called off the UI thread.
        dismissLoadingDialog();
        // isRegisterEventBus must give the same answer here as in onCreate, or the unregister and
        // the register do not match.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // unbinder stays null if onCreate ended before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /** The title bar stays hidden here; BaseTitleActivity shows and fills it. */
    public void initTitleBar() {
    }

    public View getRootView() {
        return rootView;
    }

    /** The window's title (at first the app's label) shows in the title bar while the screen has set none. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The lookup can come back null when the title changes before the base layout is set,
        // hence the check.
        TextView centre = findViewById(R.id.tv_centre_text);
        // Fills only an empty title, so text already put there by setTitle or initTitleBar is not
        // overwritten.
        if (centre != null && centre.getText().length() == 0) {
            centre.setText(title);
        }
    }

    /** Titles set with setTitle show in the title bar. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView centre = findViewById(R.id.tv_centre_text);
        if (centre != null) {
            centre.setText(title);
        }
    }

    /**
     * Return true to lay content out beneath the status bar; the layout must then leave room for
     * the bar itself.
     */
    public boolean translucentStatusBar() {
        return false;
    }

    public int setStatusBarColor() {
        return getResources().getColor(R.color.colorPrimaryDark);
    }

    private void initStatusBar() {
        Window window = getWindow();
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores the colour set next.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(setStatusBarColor());
        if (translucentStatusBar()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /** STATUS_TEXT_DARK (17) or STATUS_TEXT_LIGHT (18). */
    public void setStatusBarTextColor(int mode) {
        View decor = getWindow().getDecorView();
        // Read, change, write keeps the other flags, such as the fullscreen layout flags from
        // initStatusBar. For example, DARK only ORs in the light-status-bar bit.
        int flags = decor.getSystemUiVisibility();
        if (mode == STATUS_TEXT_DARK) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    @Override
    public void onClick(View v) {
        // NoDoubleClickUitl decides from the view's id and a 500 ms window, and only clicks it
        // lets through reach handleClick.
        if (!NoDoubleClickUitl.isFastDoubleClick(v.getId(), 500L)) {
            handleClick(v);
        }
    }

    public void handleClick(View v) {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventMsg event) {
    }

    /**
     * With sticky set, registering also delivers the last sticky EventMsg that was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveStickyEvent(EventMsg event) {
    }

    /**
     * The one target for both retry listeners, passing on to onRetryCallback, which screens
     * override.
     */
    public void retryLoad() {
        onRetryCallback();
    }

    /** The retry of the status views: shows the loading view; screens override it to load again. */
    public void onRetryCallback() {
        showLoading();
    }

    public void showContent() {
        statusLayoutManager.showContent();
    }

    public void showLoading() {
        statusLayoutManager.showLoading();
    }

    public void showEmptyData() {
        statusLayoutManager.showEmptyData();
    }

    public void showError() {
        statusLayoutManager.showError();
    }

    public void showToast(CharSequence msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toastDataError() {
        showToast(getString(R.string.text_data_error));
    }

    public String getStr(int id) {
        return getString(id);
    }

    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.text_loading), true);
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, true);
    }

    /** Callers show and dismiss it from the upload threads too, so it runs on the UI thread. */
    public void showLoadingDialog(String msg, boolean cancelable) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
            }
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(cancelable);
            // While finishing, the dialog is not shown, but the kept dialog still takes the new
            // message and cancelable setting.
            if (!isFinishing()) {
                loadingDialog.show();
            }
        });
    }

    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    /** The empty view of a list, with its text (and icon, when not 0). */
    public View getEmptyView(RecyclerView recyclerView, String tip) {
        return getEmptyView(recyclerView, tip, 0);
    }

    public View getEmptyView(RecyclerView recyclerView, String tip, int iconId) {
        // Passing the list's parent with false gives the view layout params without attaching it;
        // the caller decides where it goes.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);
        // A null or empty tip leaves the layout's default text, and an icon id of 0 leaves the
        // default image.
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) emptyView.findViewById(R.id.tv_status_empty_content)).setText(tip);
        }
        if (iconId != 0) {
            ((ImageView) emptyView.findViewById(R.id.iv_status_empty_img)).setImageResource(iconId);
        }
        return emptyView;
    }

    /** The empty view of a list, kept at the top of the list. */
    public View getEmptyViewTop(RecyclerView recyclerView) {
        View emptyView = getEmptyView(recyclerView, null, 0);
        // The top gravity is applied only when the empty layout's root is a LinearLayout; any
        // other root comes back unchanged.
        if (emptyView instanceof LinearLayout) {
            ((LinearLayout) emptyView).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        return emptyView;
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish comes after startActivity, so the new screen opens before this one closes.
        if (isCloseCurrentActivity) {
            finish();
        }
    }
}
