/*
 * Placeholder page that inflates fragment_empty and does nothing else: its visibility callbacks
 * and initView are empty, and newInstance only stores its argument under "activity_type", which
 * this class never reads.
 */
package app.home.pages;

import android.os.Bundle;
import android.view.View;

import com.dc.jiuchengjiu.R;

import ui.fragment.BaseFragment;

public class EmptyFragment extends BaseFragment {

    public static EmptyFragment newInstance(String param1) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", param1);
        EmptyFragment fragment = new EmptyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

}
