/*
 * Shows a pager of comment-list fragments with a tab indicator. setupTabs builds parallel lists of
 * titles and fragments through addPage, gives them to a CustomFragmentPagerAdapter on the child
 * fragment manager, and links the indicator to the pager. The lists are built in onActivityCreated
 * and set to null in onDestroyView. This means a recreated view builds fresh lists instead of
 * adding to the old ones.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFrament extends BaseEventFragment {
    @BindView(R.id.preferential_indicator)
    TabPageIndicator preferentialIndicator;
    @BindView(R.id.mPager)
    TabViewPager tabViewPager;


    /**
     * Never changed here, so the pager always opens on the first tab.
     */
    private int currentTab=0;

    private List<String> titles;
    private ArrayList<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.activity_my_comment,container,false);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的评论");
        setupTabs();
    }


    private void setupTabs() {
        // The order of these calls sets the tab order. Each title index matches its fragment
        // index.
        addPage(R.string.all, new AllCommentFragment());
        addPage(R.string.md,new MDCommentFragment());
        addPage(R.string.bw,new TYCommentFragment());
        addPage(R.string.listen,new ListenCommentFragment());
        addPage(R.string.tryst,new TrystCommentFragment());

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.setData(fragments);
        pagerAdapter.setTitle(titles);
        tabViewPager.setAdapter(pagerAdapter);
        preferentialIndicator.setRelativeSize(1.16f);
        preferentialIndicator.setViewPager(tabViewPager);
        tabViewPager.setCurrentItem(currentTab);
        tabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {

            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        preferentialIndicator.setOnTabReselectedListener(new TabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Inflates custom_tab into vp without attaching it, sets its tab_item text from the string
     * resource, appends it to vp and returns it.
     */
    public View addTab(LinearLayout vp,int strID) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab,vp,false);
        TextView tv = (TextView)view.findViewById(R.id.tab_item);
        tv.setText(strID);
        vp.addView(view);
        return view;
    }


    private void addPage(int title, Fragment fragment) {
        // Creates both lists together, so they always grow in step and keep the same length.
        if (titles==null||fragments==null){
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
        }
        titles.add(getString(title));
        fragments.add(fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next setupTabs call starts from empty lists. Otherwise a recreated view
        // would get every tab twice.
        titles = null;
        fragments = null;
    }

}
