/*
 * Shows two ranking tabs for one item, under a title built from the name extra. Both fragments
 * receive the same Bundle with "extra_id". addTab fills the title and fragment lists side by side,
 * so title i always belongs to fragment i. The adapter takes both lists, the indicator is attached
 * to the pager, and the tab given by EXTRA_POS is selected.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.MasterListRankFragment;
import com.braritor.fragment.MasterSeeRankFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人排行活动
 */
public class MasterRankActivity extends BaseActivity {

    @BindView(R.id.preferential_indicator)
    TabPageIndicator preferentialIndicator;
    @BindView(R.id.mPager)
    TabViewPager mPager;

    private ArrayList<Fragment> fragments;
    private List<String> titles;

    public static final String EXTRA_POS = "extra_pos";
    public static final String EXTRA_NAME = "extra_name";

    public static final String EXTRA_ACTIVITY_ID = "extra_activityid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_rank);
        ButterKnife.bind(this);
        int id = getIntent().getIntExtra("extra_id", 0);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        setTitle(name + "达人擂台");
        MasterSeeRankFragment getRankFragment = new MasterSeeRankFragment();
        MasterListRankFragment rankListFragment = new MasterListRankFragment();

        // One Bundle is shared by both fragments, so both read the same "extra_id".
        Bundle bundle = new Bundle();
        int pos = getIntent().getIntExtra(EXTRA_POS, 0);
        bundle.putInt("extra_id", id);
        getRankFragment.setArguments(bundle);
        rankListFragment.setArguments(bundle);

        // Call order fixes tab order: the get-rank tab is index 0 and the list tab is index 1.
        addTab(R.string.get_rank, getRankFragment);
        addTab(R.string.rank_list, rankListFragment);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitle(titles);
        mPager.setAdapter(adapter);
        preferentialIndicator.setRelativeSize(1.16f);
        preferentialIndicator.setViewPager(mPager);
        // Must run after setViewPager, since the indicator selects pages through the attached
        // pager; EXTRA_POS defaults to 0.
        preferentialIndicator.setCurrentItem(pos);// 设置当前选择


    }

    /**
     * Creates both lists on first use, then appends the title and fragment together to keep their
     * indexes aligned.
     */
    private void addTab(int resId, Fragment fragment) {
        if (titles == null || fragments == null) {
            titles = new ArrayList<String>();
            fragments = new ArrayList<Fragment>();
        }
        titles.add(getString(resId));
        fragments.add(fragment);
    }
}
