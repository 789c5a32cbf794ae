/*
 * Switches a page between content, loading, empty, error and network-error views stacked in one
 * FrameLayout that the caller places through getRootLayout. Each state view is inflated from its
 * Builder layout id the first time it is needed, added GONE to the root and cached, with its retry
 * button wired at that moment. Showing a state makes its view visible and every other inflated
 * view GONE, calling the show/hide listener only for views whose visibility changed. The manager
 * keeps the Builder and reads its ids and listeners lazily.
 */
package com.dc.drink.view.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one of a page's states in one frame: its content, or a loading, empty, error or
 * network-error view. The state views are inflated when first shown.
 */
public class StatusLayoutManager {
    private final Builder builder;
    private final FrameLayout rootLayout;
    /**
     * Indexed by the state constants below; the order of layout ids in view() must match them.
     */
    private final View[] views = new View[5];
    private static final int CONTENT = 0, LOADING = 1, EMPTY = 2, ERROR = 3, NETWORK_ERROR = 4;

    private StatusLayoutManager(Builder builder) {
        this.builder = builder;
        rootLayout = new FrameLayout(builder.context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates the empty view if needed, so a caller can adjust it before it is shown.
     */
    public View getEmptyView() {
        return view(EMPTY);
    }

    public void showContent() {
        show(CONTENT);
    }

    public void showLoading() {
        show(LOADING);
    }

    public void showEmptyData() {
        show(EMPTY);
    }

    /** An icon of 0 or an empty tip keeps the layout's own. */
    public void showEmptyData(int iconImage, String textTip) {
        // The changes go into the cached view, so an icon or tip set here stays for later
        // showEmptyData() calls without arguments.
        fill(view(EMPTY), builder.emptyDataIconImageId, iconImage, builder.emptyDataTextTipId, textTip);
        show(EMPTY);
    }

    public void showError() {
        show(ERROR);
    }

    public void showError(int iconImage, String textTip) {
        fill(view(ERROR), builder.errorIconImageId, iconImage, builder.errorTextTipId, textTip);
        show(ERROR);
    }

    public void showNetWorkError() {
        show(NETWORK_ERROR);
    }

    private void fill(View view, int iconViewId, int icon, int tipViewId, String tip) {
        // A null view means no layout was given for that state.
        if (view == null) {
            return;
        }
        // instanceof is also false when the id is not found, so a missing or mismatched child is
        // skipped.
        if (icon != 0 && view.findViewById(iconViewId) instanceof ImageView) {
            ((ImageView) view.findViewById(iconViewId)).setImageResource(icon);
        }
        if (tip != null && !tip.isEmpty() && view.findViewById(tipViewId) instanceof TextView) {
            ((TextView) view.findViewById(tipViewId)).setText(tip);
        }
    }

    private View view(int state) {
        if (views[state] == null) {
            int layout = new int[]{builder.contentLayoutId, builder.loadingLayoutId, builder.emptyDataLayoutId,
                    builder.errorLayoutId, builder.netWorkErrorLayoutId}[state];
            // A state whose layout id is 0 is never inflated; showing it hides every inflated view
            // and shows nothing.
            if (layout == 0) {
                return null;
            }
            View view = LayoutInflater.from(builder.context).inflate(layout, rootLayout, false);
            // Empty and error views share retryViewId and the retry listener; the network-error
            // view has its own button id and listener.
            if (state == EMPTY || state == ERROR) {
                listen(view, builder.retryViewId, true);
            } else if (state == NETWORK_ERROR) {
                listen(view, builder.netWorkErrorRetryViewId, false);
            }
            // Added hidden so that show() sets its visibility and fires the show callback for it.
            view.setVisibility(View.GONE);
            rootLayout.addView(view);
            views[state] = view;
        }
        return views[state];
    }

    private void listen(View view, int id, final boolean retry) {
        View button = id == 0 ? null : view.findViewById(id);
        if (button != null) {
            button.setOnClickListener(v -> {
                // Listeners are read on each click, so ones set on the Builder after build() still
                // apply.
                if (retry && builder.onRetryListener != null) {
                    builder.onRetryListener.onRetry();
                } else if (!retry && builder.onSetNetworkListener != null) {
                    builder.onSetNetworkListener.oNSetNetwork();
                }
            });
        }
    }

    private void show(int state) {
        // Views never inflated are skipped, and the id given to the listener is the state index,
        // not a resource id.
        View shown = view(state);
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (view == null) {
                continue;
            }
            boolean visible = view == shown;
            // After showLoading, showContent inflates the content view, shows it and calls
            // onShowView(content, 0), then hides the loading view and calls onHideView(loading,
            // 1); calling showContent again changes nothing and fires nothing.
            if (visible != (view.getVisibility() == View.VISIBLE)) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
                if (builder.onShowHideViewListener != null) {
                    if (visible) {
                        builder.onShowHideViewListener.onShowView(view, i);
                    } else {
                        builder.onShowHideViewListener.onHideView(view, i);
                    }
                }
            }
        }
    }

    /**
     * Each setter stores one id or listener and returns the builder for chaining; ids left unset
     * stay 0, which turns off that layout, button or fill.
     */
    public static class Builder {
        private final Context context;
        private int contentLayoutId, loadingLayoutId, emptyDataLayoutId, errorLayoutId, netWorkErrorLayoutId;
        private int retryViewId, netWorkErrorRetryViewId, emptyDataIconImageId, emptyDataTextTipId;
        private int errorIconImageId, errorTextTipId;
        private OnShowHideViewListener onShowHideViewListener;
        private OnRetryListener onRetryListener;
        private OnSetNetworkListener onSetNetworkListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutResId) {
            contentLayoutId = layoutResId;
            return this;
        }

        public Builder loadingView(int layoutResId) {
            loadingLayoutId = layoutResId;
            return this;
        }

        public Builder emptyDataView(int layoutResId) {
            emptyDataLayoutId = layoutResId;
            return this;
        }

        public Builder errorView(int layoutResId) {
            errorLayoutId = layoutResId;
            return this;
        }

        public Builder netWorkErrorView(int layoutResId) {
            netWorkErrorLayoutId = layoutResId;
            return this;
        }

        public Builder retryViewId(int id) {
            retryViewId = id;
            return this;
        }

        public Builder netWorkErrorRetryViewId(int id) {
            netWorkErrorRetryViewId = id;
            return this;
        }

        public Builder emptyDataIconImageId(int id) {
            emptyDataIconImageId = id;
            return this;
        }

        public Builder emptyDataTextTipId(int id) {
            emptyDataTextTipId = id;
            return this;
        }

        public Builder errorIconImageId(int id) {
            errorIconImageId = id;
            return this;
        }

        public Builder errorTextTipId(int id) {
            errorTextTipId = id;
            return this;
        }

        public Builder onShowHideViewListener(OnShowHideViewListener listener) {
            onShowHideViewListener = listener;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public Builder setNetworkListener(OnSetNetworkListener listener) {
            onSetNetworkListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
