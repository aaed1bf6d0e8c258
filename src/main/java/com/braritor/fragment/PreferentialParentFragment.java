/*
 * Hosts a pager of five tabbed child fragments, which all receive the same city id under
 * "extra_parentid". With arguments, the fragment takes the city id and starting tab from them,
 * hides the location label and shows a back button. Without arguments, it uses CityManager's
 * default city and shows that city's name. setupTabs builds the children, collects titles and
 * fragments through addFragment and binds them to the pager and TabLayout. A CityHolder event
 * updates the label and the children's city id, and selecting or reselecting a tab sends an
 * analytics event keyed by its position.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.CityActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.event.CityHolder;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.GlobalCity;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferentialParentFragment extends BaseEventFragment {

    /**
     * Argument key for the tab the pager opens on.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_currentitem";

    @BindView(R.id.preferential_indicator)
    TabLayout preferentialIndicator;
    @BindView(R.id.mPager)
    TabViewPager tabViewPager;
    @BindView(R.id.tv_play_location)
    TextView tvLocation;
    @BindView(R.id.btn_back)
    ImageView btnBack;


    @BindView(R.id.rl_play_title)
    RelativeLayout rlPlayTitle;

    /**
     * Used by setupTabs, so with no argument the pager opens on the first tab.
     */
    private int currentItem = 0;
    //绘制tabLayout的标题
    private List<String> titles;
    /**
     * Parallel to titles: titles entry i labels fragments entry i, and both are rebuilt by
     * setupTabs.
     */
    private ArrayList<Fragment> fragments;


    /**
     * The city id handed to every tab.
     */
    private int parentId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preferentail_parent, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // If the key is missing, the city id falls back to 0.
            parentId = getArguments().getInt("extra_parentid", 0);
            currentItem = getArguments().getInt(EXTRA_CURRENT_ITEM, 0);
            tvLocation.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            // The default city is read twice here, once for its id and once for the name shown in
            // the label.
            parentId = CityManager.getInstance().getDefaultCity().getId();
            String cityLocation = CityManager.getInstance().getDefaultCity().getCity();
            tvLocation.setText(cityLocation);
        }
        setupTabs(parentId);
    }


    @OnClick(R.id.btn_back)
    public void clickBtnBace(View v) {
        // Back closes the hosting activity, not just this fragment.
        getActivity().finish();
    }


    /**
     * 打开城市列表
     */
    @OnClick(R.id.tv_play_location)
    public void clickLocation(View v) {
        MobclickAgent.onEvent(getActivity(), "TH8");
        startActivity(new Intent(getActivity(), CityActivity.class));
    }

    /**
     * 打开搜索
     */
    @OnClick(R.id.btn_search)
    public void clickSearch(View v) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }


    /**
     * Delivered on the main thread because the handler changes tvLocation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder cityHolder) {
        // An event without a city changes nothing.
        GlobalCity city = cityHolder.getCity();
        if (city != null) {
            parentId = city.getId();
            tvLocation.setText(city.getCity());
            // a tab first made after the change reads the city from its arguments
            for (Fragment fragment : fragments) {
                fragment.getArguments().putInt("extra_parentid", parentId);
            }
        }
    }


    private void setupTabs(int parentId) {
        // Nulling both lists makes addFragment start fresh ones, so calling setupTabs again does
        // not append a second set of tabs.
        titles = null;
        fragments = null;
        // All five children get this one Bundle instance, so a change to one child's arguments is
        // seen by all of them.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_parentid", parentId);

        NewnessPlayFragment newness = new NewnessPlayFragment();
        newness.setArguments(bundle);
        MainLineFragment line = new MainLineFragment();
        line.setArguments(bundle);

        MainTicketFragment ticket = new MainTicketFragment();
        ticket.setArguments(bundle);
        MainFoodFragment food = new MainFoodFragment();
        food.setArguments(bundle);
        MainLiveFragment live = new MainLiveFragment();
        live.setArguments(bundle);

        // The order of these calls sets the tab order and so the positions trackTabEvent sees: 0
        // newness, 1 ticket, 2 line, 3 food, 4 live. Line is created before ticket but added after
        // it.
        addFragment(R.string.newnessplay, newness);
        addFragment(R.string.preferenticket, ticket);
        addFragment(R.string.preferentialline, line);
        addFragment(R.string.preferentialfood, food);
        addFragment(R.string.preferentiallive, live);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        CustomFragmentPagerAdapter mAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        mAdapter.setData(fragments);
        mAdapter.setTitle(titles);
        tabViewPager.setAdapter(mAdapter);
        preferentialIndicator.setupWithViewPager(tabViewPager);
        // The starting tab is set before the page listener is added, so this first selection sends
        // no analytics event.
        tabViewPager.setCurrentItem(currentItem);
        tabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                trackTabEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected fires only when the page changes, so tapping the tab that is already
        // selected is tracked here instead.
        preferentialIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                trackTabEvent(tab.getPosition());
            }
        });
    }


    /**
     * Inflates custom_tab into tabLayout without attaching it, sets its text from the string
     * resource relId, then adds it and returns the new view.
     */
    public View addTab(LinearLayout tabLayout, int relId) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, tabLayout, false);
        TextView itemName = (TextView) view.findViewById(R.id.tab_item);
        itemName.setText(relId);
        tabLayout.addView(view);
        return view;
    }


    /**
     * 添加tabLayout的标题和ViewPager对应的Fragment
     */
    private void addFragment(int title, Fragment fragment) {
        // Both lists are created together if either is missing, which keeps them the same length.
        if (titles == null || fragments == null) {
            titles = new ArrayList<String>();
            fragments = new ArrayList<Fragment>();
        }
        titles.add(getString(title));
        fragments.add(fragment);
    }

    /**
     * 埋点
     */
    private void trackTabEvent(int position) {
        // Positions with no case send no event.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(getActivity(), "IH1");
                break;
            case 1:
                MobclickAgent.onEvent(getActivity(), "IH2");
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(), "IH3");
                break;
            case 3:
                MobclickAgent.onEvent(getActivity(), "IH4");
                break;
            case 4:
                MobclickAgent.onEvent(getActivity(), "IH5");
                break;
            case 5:
                MobclickAgent.onEvent(getActivity(), "IH6");
                break;
        }
    }
}
