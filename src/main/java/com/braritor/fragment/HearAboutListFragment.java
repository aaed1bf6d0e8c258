/*
 * Builds a two-tab pager for one city. newInstance stores the city id, onCreateView inflates the
 * layout, and onActivityCreated builds two pages: a local page for that city and one that takes no
 * city. Both pages go to a pager adapter with their tab titles, and the tab bar is then linked to
 * the pager. Both pages receive this fragment as their first argument.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 听说：本地的语音攻略（当前城市）和旅行精选（全部城市）两页
 */
public class HearAboutListFragment extends BaseFragment {

    private int cityId;

    public static HearAboutListFragment newInstance(int cityId) {
        HearAboutListFragment fragment = new HearAboutListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_id", cityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hear_about_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("听说");
        cityId = getArguments().getInt("extra_id");
        // Page order must match the title list below: index 0 is 本地 and index 1 is 旅行精选.
        List<Fragment> pages = new ArrayList<>();
        pages.add(NativeTourismFragment.newInstance(this, cityId));
        pages.add(TourismChoiceFragment.newInstance(this));
        // The child fragment manager is used because the pages live inside this fragment, so their
        // lifecycle follows this fragment's.
        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.setData(pages);
        pagerAdapter.setTitle(Arrays.asList("本地", "旅行精选"));
        ViewPager pager = (ViewPager) getView().findViewById(R.id.hear_about_pager);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) getView().findViewById(R.id.hear_about_tabs)).setupWithViewPager(pager);
    }
}
