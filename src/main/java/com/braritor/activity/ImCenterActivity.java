/*
 * Builds the message center as three swipeable tabs, 好友, 群组 and 会话, each backed by a fragment.
 * addTab fills two parallel lists, which the pager adapter takes as its pages and titles. The tab
 * indicator is linked to the pager last.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.fragment.FriendListFragment;
import com.braritor.fragment.ImConversationFragment;
import com.braritor.fragment.ImGroupListFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 中心：好友、群组和会话（系统消息）
 */
public class ImCenterActivity extends BaseActivity {
    /**
     * Kept index-aligned with fragments, so entry i is the title of page i.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        setTitle("消息");
        addTab("好友", FriendListFragment.newInstance());
        addTab("群组", new ImGroupListFragment());
        addTab("会话", new ImConversationFragment());
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        adapter.setTitle(titles);
        TabViewPager pager = (TabViewPager) findViewById(R.id.tab_pager);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_indicator)).setupWithViewPager(pager);
    }

    /**
     * Adds to both lists together, which keeps them the same length. The call order in onCreate is
     * the tab order.
     */
    private void addTab(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }
}
