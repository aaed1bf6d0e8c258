/*
 * Sets up a screen of two swipeable tabs. Titles and fragments are collected in parallel lists,
 * the first tab from PraiseGivenFragment.newInstance(1) and the second from newInstance(2). The
 * lists are then handed to the pager adapter, and the tab indicator is attached last.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.PraiseGivenFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class PraiseGivenActivity extends BaseActivity {

    @BindView(R.id.praise_given_tab)
    TabPageIndicator praiseGivenTab;
    @BindView(R.id.praise_given_pager)
    TabViewPager     praiseGivenPager;

    private List<String> titles;
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_given);
        ButterKnife.bind(this);
        setTitle("我的人气");
        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // Call order fixes tab order. Both lists must exist before setData and setTitle run, since
        // addTab3 is what creates them.
        addTab3(R.string.praise_got, PraiseGivenFragment.newInstance(1));
        addTab3(R.string.praise_given, PraiseGivenFragment.newInstance(2));
        pagerAdapter.setData(fragments);
        pagerAdapter.setTitle(titles);
        praiseGivenPager.setAdapter(pagerAdapter);
        praiseGivenTab.setRelativeSize(1.16f);
        // Attached after the adapter is set so the indicator can build its tabs from the adapter's
        // titles.
        praiseGivenTab.setViewPager(praiseGivenPager);
    }

    private void addTab3(int titleId, Fragment fragment) {
        // Both lists are created together on the first call and each call adds one entry to each,
        // so index i of titles always labels index i of fragments.
        if (null == titles || null == fragments) {
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
        }
        titles.add(getString(titleId));
        fragments.add(fragment);
    }

}
