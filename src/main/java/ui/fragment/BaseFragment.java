/*
 * Base fragment that wraps each subclass layout in a status layout (content, loading, empty,
 * error, network error) and drives a lazy-load protocol. lazyLoad runs from both onActivityCreated
 * and setUserVisibleHint: once the view exists and the fragment is user-visible it calls
 * onFirstVisible a single time, then onVisible or onInvisible on later visibility changes. onPause
 * and onResume map to onInvisible and onVisible through the needsRefresh flag. Subclasses supply
 * the layout id and the three visibility callbacks, and can opt into EventBus, receive clicks
 * after a repeat-click filter, and navigate through the hosting BaseActivity.
 */
package ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.NoDoubleClickUitl;
import com.dc.drink.view.statuslayout.OnRetryListener;
import com.dc.drink.view.statuslayout.OnSetNetworkListener;
import com.dc.drink.view.statuslayout.OnShowHideViewListener;
import com.dc.drink.view.statuslayout.StatusLayoutManager;
import com.dc.jiuchengjiu.R;

import androidx.annotation.Nullable;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * 根视图
     */
    public View rootView;
    public Context context;
    public String tag;
    /**
     * isViewCreated gates loading until views exist; isDataLoaded marks that onFirstVisible ran;
     * wasVisible holds the previous visibility hint; needsRefresh marks a pause that hid a visible
     * fragment.
     */
    public boolean isViewCreated = false;
    public boolean isDataLoaded = false;
    public boolean wasVisible = false;
    public boolean needsRefresh = false;
    public StatusLayoutManager statusLayoutManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Context context1 = getContext();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Off unless a subclass overrides isEventBusEnabled to return true; unregistering in
        // onDestroy checks the same method.
        if (isEventBusEnabled()) {
            EventBusUtil.register(this);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView and onViewCreated, so views are bound before
        // lazyLoad can call onFirstVisible.
        isViewCreated = true;
        lazyLoad();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The soft input mode is set on the whole hosting window, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = getActivity();
        tag = this.getClass().getSimpleName();

        //使用状态模式 (如果你不需要使用,可以在子类中覆写此方法)
        if (getLayoutId() != 0) {
            rootView = createStatusLayout(getLayoutId());
            return rootView;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding targets the status root, whose content view contains the subclass layout, so ids
        // from that layout resolve.
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
    }


    /**
     * 初始化View
     */
    public abstract void initView(View rootView, Bundle savedInstanceState);


    @Override
    public void onResume() {
        super.onResume();
        // Example: a visible fragment is covered by another screen, so onPause calls onInvisible
        // and sets needsRefresh; on return, onResume calls onVisible and clears the flag. Resumes
        // without such a pause do nothing here.
        if (isDataLoaded && isViewCreated && needsRefresh) {
            onVisible();
            needsRefresh = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (isDataLoaded && wasVisible) {
            onInvisible();
            needsRefresh = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBusUtil.unregister(this);
        }
        // Resetting every flag makes a reused instance start the lazy-load protocol again from
        // onFirstVisible.
        rootView = null;
        isViewCreated = false;
        isDataLoaded = false;
        wasVisible = false;
        needsRefresh = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists; lazyLoad then does nothing until
        // onActivityCreated calls it again.
        lazyLoad();
    }

    /**
     * 懒加载
     * getUserVisibleHint代表用户对此Fragment是否可见
     */
    public void lazyLoad() {
        // Example: the first visible call with a view runs onFirstVisible and sets isDataLoaded; a
        // later hidden call sees wasVisible and runs onInvisible; visible again runs onVisible.
        // wasVisible is updated last so each call compares against the previous hint.
        if (getUserVisibleHint() && isViewCreated) {
            if (isDataLoaded) {
                onVisible();
            } else {
                onFirstVisible();
                isDataLoaded = true;
            }
        } else if (isDataLoaded && wasVisible) {
            onInvisible();
        }
        wasVisible = getUserVisibleHint();
    }

    /**
     * 第一次对用户可见
     */
    public abstract void onFirstVisible();

    /**
     * 每次显示调用
     */
    public abstract void onVisible();

    /**
     * 每次隐藏调用
     */
    public abstract void onInvisible();

    /**
     * 返回0代表不使用状态模式
     *
     * @return 布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化Fragment 状态模式
     */
    private View createStatusLayout(int resId) {
        // Retry in the error view and the set-network action in the network error view both route
        // to retryLoad.
        statusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .contentView(resId)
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

                .onShowHideViewListener(new OnShowHideViewListener() {
                    @Override
                    public void onShowView(View view, int id) {
                    }

                    @Override
                    public void onHideView(View view, int id) {

                    }
                })
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        retryLoad();
                    }
                })
                .setNetworkListener(new OnSetNetworkListener() {
                    @Override
                    public void oNSetNetwork() {
                        retryLoad();
                    }
                })
                .build();

        // The fragment starts in the content state.
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
        return statusLayoutManager.getRootLayout();
    }

    //点击了错误界面上的重试
    public void retryLoad() {
        //有需要的界面重写此方法
    }

    public void showLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
    }

    public void showContent() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    public void showEmpty() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    public void showError() {
        if (statusLayoutManager != null) {
            // The network error view appears only when NetworkUtils.isConnected() returns false.
            // Otherwise the generic error view is used.
            if (!NetworkUtils.isConnected()) {
                statusLayoutManager.showNetWorkError();
            } else {
                statusLayoutManager.showError();
            }
        }
    }

    public void showNetworkError() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showNetWorkError();
        }
    }

    /**
     * 包含重试的empty
     *
     * @param textTip
     */
    public void showEmptyWithRetry(String textTip) {
        // Unlike showEmpty, these need statusLayoutManager to exist, that is getLayoutId returned
        // non-zero; an icon of 0 is passed here and the retry button in the empty view is made
        // visible.
        statusLayoutManager.showEmptyData(0, textTip);
        statusLayoutManager.getEmptyView().findViewById(R.id.bt_status_retry).setVisibility(View.VISIBLE);
    }

    public void showEmptyWithIcon(int iconImage, String textTip) {
        statusLayoutManager.showEmptyData(iconImage, textTip);
    }

    public void showErrorWithIcon(int iconImage, String textTip) {
        statusLayoutManager.showError(iconImage, textTip);
    }



    //是否开启了事件监听
    public boolean isEventBusEnabled() {
        // Defaults to false; subclasses return true to have onCreate register them.
        return false;
    }

    /**
     * Both subscribers take EventMsg on the main thread; the sticky one also receives the latest
     * sticky EventMsg when the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMsg message) {
        if (null != message) {
            handleEvent(message);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventMsg message) {
        if (null != message) {
            handleStickyEvent(message);
        }
    }

    public void handleEvent(EventMsg message) {

    }

    public void handleStickyEvent(EventMsg message) {

    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void initListeners() {

    }

    public void onReady() {

    }


    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Clicks that NoDoubleClickUitl reports as a fast repeat for the same view id within 1500
        // ms are dropped; others reach onViewClick.
        if (!NoDoubleClickUitl.isFastDoubleClick(v.getId(), 1500L)) {
            onViewClick(v);
        }
    }

    public void onViewClick(View view) {

    }

    /**
     * 打开新Activity
     * @param intent
     */
    public void openActivity(Intent intent) {
        openActivityMaybeFinish(intent, false);
    }
    /**
     * 打开新Activity
     *
     * @param intent
     * @param isCloseCurrentActivity 是否关闭当前页面
     */
    public void openActivityMaybeFinish(Intent intent, boolean isCloseCurrentActivity) {
        startActivity(intent);
        if (isCloseCurrentActivity) {
            // finish runs after startActivity, so the new screen is already launched when this one
            // closes.
            getActivity().finish();
        }
    }

    public void gotoActivity2(Class<?> clz) {
        gotoActivityWithBundle(clz, false, null);
    }


    public void gotoActivityMaybeClose(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivityWithBundle(clz, isCloseCurrentActivity, null);
    }

    /**
     * Requires the host activity to be a BaseActivity, since getActivity is cast without a check.
     */
    public void gotoActivityWithBundle(Class<?> clz, boolean isCloseCurrentActivity, Bundle bundle) {
        ((BaseActivity) getActivity()).gotoActivity(clz, isCloseCurrentActivity, bundle);
    }

    /**
     * Throws NullPointerException if the fragment is not attached to an activity.
     */
    public void showToast2(CharSequence msg) {
        ((BaseActivity) Objects.requireNonNull(getActivity())).showToast(msg);
    }

    /**
     * 初始化数据
     */
    public void initData() {

    }

    public String getResString(int res) {
        // context is set in onAttach and again in onCreateView, so this needs an attached
        // fragment.
        return context.getResources().getString(res);
    }

    public void setDinTypeface(TextView textView) {
        // A new Typeface is loaded from assets on each call.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        textView.setTypeface(typeFace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isDataLoaded is kept, so when the view is recreated onActivityCreated leads to onVisible
        // rather than onFirstVisible again.
        isViewCreated = false;
        rootView = null;
    }

    //列表的空视图
    public View createEmptyView(RecyclerView recyclerView){
        // The recycler's parent supplies layout params without attaching, so the caller decides
        // where to add the view.
        return LayoutInflater.from(context).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);
    }

    //列表的空视图 内容可设置
    public View createEmptyViewWithText(RecyclerView recyclerView, String s){
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);
        // Null or empty text keeps the layout's default message.
        if (!TextUtils.isEmpty(s)) {
            TextView tv = emptyView.findViewById(R.id.tv_status_empty_content);
            tv.setText(s);
        }
        return emptyView;
    }

    //列表的空视图 内容图片可设置
    public View createEmptyViewWithIcon(RecyclerView recyclerView, String tip, int iconID){
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_status_empty, (ViewGroup) recyclerView.getParent(), false);
        if (!TextUtils.isEmpty(tip)) {
            TextView tv = emptyView.findViewById(R.id.tv_status_empty_content);
            tv.setText(tip);
        }
        // An icon id of 0 keeps the layout's default image.
        if (iconID != 0) {
            ImageView iv_status_empty_img = emptyView.findViewById(R.id.iv_status_empty_img);
            iv_status_empty_img.setImageResource(iconID);
        }
        return emptyView;
    }


}
