/*
 * Hosts a tabbed pager for the screen titled 特惠. After the activity is created it builds child
 * page fragments, collects pages with addPage, and hands both lists to a
 * CustomFragmentPagerAdapter before linking the indicator to the pager. titles and fragments are
 * filled together and nulled in onDestroyView, so a recreated view builds its tabs from fresh
 * lists instead of appending to old ones.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.viewpagerindicator.TabPageIndicator;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 特惠页面的viewPager
 */
public class PreferentialFragment extends BaseFragment {

    @BindView(R.id.preferential_indicator)
    TabPageIndicator preferentialIndicator;

    @BindView(R.id.mPager)
    TabViewPager tabViewPager;

    private ArrayList<Fragment> fragments;

    private List<String> titles;//顶部页的标签栏的名称

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferential, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titles = null;
        fragments = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("特惠");
        setupTabs();
    }

    private void setupTabs() {
        // Each page gets the same arguments bundle this fragment received.
        MainLineFragment lineFragment = new MainLineFragment();
        lineFragment.setArguments(getArguments());

        TicketFragment ticketFragment = new TicketFragment();
        ticketFragment.setArguments(getArguments());

        GoodFragment goodFragment = new GoodFragment();
        goodFragment.setArguments(getArguments());

        // Page order follows call order: the ticket page is index 0 and the line page index 1,
        // each titled from its string resource.
        addPage(R.string.preferenticket, ticketFragment);
        addPage(R.string.preferentialline, lineFragment);
        // Uses the child fragment manager, so the pages are nested inside this fragment.
        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.setData(fragments);
        pagerAdapter.setTitle(titles);
        tabViewPager.setAdapter(pagerAdapter);

        preferentialIndicator.setRelativeSize(1.16f);
        preferentialIndicator.setViewPager(tabViewPager);

    }

    /**
     * Inflates custom_tab using the layout only for layout params, attaches it by hand, sets
     * tab_item's text from a string resource id, and returns the new tab.
     */
    public View addTab(LinearLayout linearLayout, int title) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, linearLayout, false);
        ((TextView) view.findViewById(R.id.tab_item)).setText(title);
        linearLayout.addView(view);
        return view;
    }


    private void addPage(int title, Fragment content) {
        // Both lists are created together when either is missing, which keeps titles and fragments
        // the same length and index-aligned.
        if (null == titles || null == fragments) {
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
        }
        titles.add(getString(title));
        fragments.add(content);
    }

}
