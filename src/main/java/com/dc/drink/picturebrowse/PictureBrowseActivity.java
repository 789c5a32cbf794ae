/*
 * Shows a list of picture URLs or paths in a swiping pager, starting at a given page, and reports
 * every page change on the event bus together with the opener's viewId. newIntent packs the list,
 * the start position and the viewId into extras. initView reads them back, builds the pager and
 * its page callback, then jumps to the start page.
 */
package com.dc.drink.picturebrowse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.utils.EventBusUtil;
import com.dc.jiuchengjiu.R;

import java.util.ArrayList;

import app.ui.adapter.PicPagerAdapter;

/**
 * Pictures full screen, one a page, with "n/N". Each page turn is sent as event 36 (position and
 * the opener's viewId) so the page that opened it shows the same picture. A tap closes it.
 */
public class PictureBrowseActivity extends BaseActivity {
    /**
     * Extra keys shared by newIntent, initView and the event bundle. The bundle reuses the
     * position and viewId keys, so a receiver reads them under these same names.
     */
    public static final String EXTRA_VIEW_ID = "activity_viewid";
    public static final String EXTRA_POSITION = "activity_position";
    public static final String EXTRA_PICS = "activity_pics";

    public ViewPager2 viewPager;
    public TextView tvNum;
    public ArrayList<String> pics;
    public String viewId;

    public static Intent newIntent(Context context, String viewId, ArrayList<String> pics, int position) {
        Intent intent = new Intent(context, PictureBrowseActivity.class);
        intent.putExtra(EXTRA_VIEW_ID, viewId);
        intent.putStringArrayListExtra(EXTRA_PICS, pics);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_browse;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewPager);
        tvNum = findViewById(R.id.tvPicNum);
        viewId = getIntent().getStringExtra(EXTRA_VIEW_ID);
        pics = getIntent().getStringArrayListExtra(EXTRA_PICS);
        // A missing list becomes empty, so the adapter and the counter's pics.size() still have a
        // list to work on.
        if (pics == null) {
            pics = new ArrayList<>();
        }
        PicPagerAdapter adapter = new PicPagerAdapter(pics);
        // Any tap on a page closes the browser.
        adapter.setOnItemClickListener((a, view, position) -> finish());
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: position 2 of five pictures shows "3/5".
                tvNum.setText((position + 1) + "/" + pics.size());
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_POSITION, position);
                bundle.putString(EXTRA_VIEW_ID, viewId);
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_PIC_POSITION, bundle));
            }
        });
        // With smoothScroll false the pager jumps straight to the start page instead of animating
        // past the earlier ones. This runs after the callback is registered, so a jump away from
        // page 0 is counted and reported.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
    }
}
