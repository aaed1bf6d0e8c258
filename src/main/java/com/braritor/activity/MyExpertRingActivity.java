/*
 * Hosts a three-tab pager. onCreate binds the views and registers each tab's title and fragment
 * through addTab. It then hands both lists to one CustomFragmentPagerAdapter, sets that adapter on
 * the TabViewPager and ties the TabPageIndicator to the pager.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.AllCountryRankFragment;
import com.braritor.fragment.MyAchievementFragment;
import com.braritor.fragment.MyQuestionFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的达人擂台: the national ranking, the account's arena records and the questions it made.
 */
public class MyExpertRingActivity extends BaseActivity {

    @BindView(R.id.preferential_indicator)
    TabPageIndicator preferentialIndicator;
    @BindView(R.id.mPager)
    TabViewPager mPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_rank);
        ButterKnife.bind(this);
        setTitle(R.string.my_expert_ring);
        addTab(R.string.all_country_rank, new AllCountryRankFragment());
        addTab(R.string.my_achievement, new MyAchievementFragment());
        addTab(R.string.my_question, new MyQuestionFragment());
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitle(titles);
        mPager.setAdapter(adapter);
        // The limit equals the tab count (3), so every page stays alive off screen instead of
        // being rebuilt when it is swiped away.
        mPager.setOffscreenPageLimit(fragments.size());
        preferentialIndicator.setViewPager(mPager);
    }

    /**
     * Appends to both lists in one step, so titles and fragments stay aligned by index, and the
     * order of the calls sets the order of the tabs.
     */
    private void addTab(int resId, Fragment fragment) {
        titles.add(getString(resId));
        fragments.add(fragment);
    }
}
