/*
 * A search-results page hosted by a SearchActivity. newInstance packs the search type and string
 * into the arguments, initView reads them back and shows the loading state, and setSearchString
 * lets the host replace the string later.
 */
package app.home.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dc.drink.ui.activity.SearchActivity;
import com.dc.jiuchengjiu.R;

import ui.fragment.BaseFragment;

public class SearchUserFragment extends BaseFragment {

    public static final String ARG_SEARCH_STRING = "search_string";
    public static final String ARG_SEARCH_TYPE = "search_type";



    public static SearchUserFragment newInstance(int searchType, String searchStr) {
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_STRING, searchStr);
        args.putInt(ARG_SEARCH_TYPE, searchType);
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public SearchActivity activity;

    public int searchType;

    public String searchString;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any host other than a SearchActivity throws ClassCastException.
        activity = (SearchActivity) context;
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
        return R.layout.fragment_search_user;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // getArguments() is set only when the fragment is built through newInstance or
        // setArguments. A missing type falls back to 0.
        this.searchType = getArguments().getInt(ARG_SEARCH_TYPE, 0);
        this.searchString = getArguments().getString(ARG_SEARCH_STRING);

        this.showLoading();

    }

    public void setSearchString(String mSearchStr) {
        this.searchString = mSearchStr;
    }

}
