/*
 * Hosts the companion-finding tabs: three child fragments in a pager, a tab strip, the current
 * city label and a button to post a new tryst. onActivityCreated builds the title and fragment
 * lists through addTab, hands them to the pager adapter and links the tab strip to the pager.
 * EventBus events keep the city label current and report failed deletions. Click handlers log
 * analytics events before opening the city picker or the new tryst screen.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.CityActivity;
import com.braritor.activity.SupplementActivity;
import com.braritor.adapter.CustomFragmentPagerAdapter;
import com.braritor.event.AvatarHolder;
import com.braritor.event.CityHolder;
import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.GlobalCity;
import com.braritor.net.request.event.DatingDeleteEvent;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.widget.TabViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 约伴中心fragment
 */
public class TrystCenterFragment extends BaseEventFragment {

    @BindView(R.id.tryst_center_indicator)
    TabLayout tryst_center_indicator;
    @BindView(R.id.tryst_center_pager)
    TabViewPager tryst_center_pager;

    @BindView(R.id.tv_play_location)
    TextView tv_play_location; // 城市

    @BindView(R.id.tryst_top)
    LinearLayout tryst_top;//间距布局

    @BindView(R.id.tryst_app_bar)
    AppBarLayout tryst_app_bar;//appbar

    /**
     * Titles and fragments are filled in step by addTab; the two lists stay the same length and
     * share index order.
     */
    private List<String> titles;
    List<Fragment> fragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tryst_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view; addTab builds new lists if the tabs are added again.
        titles = null;
        fragments = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the child fragment manager, so the three tab fragments live inside this fragment.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());

        // Order here fixes tab positions 0, 1 and 2, which the reselect switch below relies on.
        addTab("热门", TrystRecommendFragment.newInstance(this));
        addTab("来客", TrystVisitorFragment.newInstance(this));
        addTab("同城", TrystNearbyFragment.newInstance(this));
        // fragments is non-null here only because addTab created it in the calls above.
        adapter.setData(fragments);

        adapter.setTitle(titles);
        tryst_center_pager.setAdapter(adapter);
        tryst_center_indicator.setupWithViewPager(tryst_center_pager);

        // The label starts from the city manager's default city; later changes arrive through
        // CityHolder events.
        GlobalCity defCity = CityManager.getInstance().getDefaultCity();
        String city = defCity.getCity();
        tv_play_location.setText(city);
        // Posts an AvatarHolder with a null payload on the default bus as soon as the tabs are
        // built.
        EventBus.getDefault().post(new AvatarHolder(null));

        tryst_center_indicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Only a tap on the tab that is already selected logs an analytics event, one id per
            // tab position.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        MobclickAgent.onEvent(getActivity(), "DH3");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getActivity(), "DH4");
                        break;
                    case 2:
                        MobclickAgent.onEvent(getActivity(), "DH5");
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_new_tryst)
    public void onNewTrystClick(View view) {
        MobclickAgent.onEvent(getActivity(), "DH2");
        // A fast repeat tap still logs the analytics event above but opens nothing.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // 判断是否登陆
        if (!UserSession.isLogin(getActivity())) {
            return;
        }
        Intent intent = new Intent(getActivity(), SupplementActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Forwards only when oldy has the sign matching top: top > 0 needs oldy > 0, and top <= 0
     * needs oldy < 0. For example top 10 with oldy -3 returns at once, while top 10 with oldy 4
     * forwards 4.
     */
    public void scrollTitleMargin(int oldy, int top) {
        if (top > 0) {
            if (oldy <= 0) {
                return;
            }
            scrollTitleMargin(oldy);
        } else {
            if (oldy >= 0) {
                return;
            }
            scrollTitleMargin(oldy);
        }
    }

    public void scrollTitleMargin(int oldy) {
    }

    @OnClick(R.id.tv_play_location)
    public void clickLocation(View view) {
        MobclickAgent.onEvent(getActivity(), "DH1");
        startActivity(new Intent(getActivity(), CityActivity.class));
    }

    /**
     * Runs on the main thread because it writes to the city TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder cityHolder) {
        GlobalCity city = cityHolder.getCity();
        tv_play_location.setText(city.getCity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DatingDeleteEvent datingDeleteEvent) {
        // A positive error code means the delete failed; success shows nothing here.
        if (datingDeleteEvent.getError() > 0) {
            Toast.makeText(getActivity(), datingDeleteEvent.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both lists are created together on the first call, or when either is null after
     * onDestroyView.
     */
    private void addTab(String title, Fragment fragment) {
        if (titles == null || fragments == null) {
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
        }
        titles.add(title);
        fragments.add(fragment);
    }

}
