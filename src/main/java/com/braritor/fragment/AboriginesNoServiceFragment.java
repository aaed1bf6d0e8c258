/*
 * Shown for a city with no aboriginal service. It reads the city and an optional NoAboriginalsBean
 * from JSON arguments and fills a header text and two paged sections: hot destinations and hot
 * plays. Each section is hidden when its list is null or empty. Tapping an item opens its detail
 * screen. Each pager also has a SlidingPageChangeListener whose runnable steps back one page from
 * the end and opens the full list. onClick handles the register button and the two "more" links.
 * The register button's target URL travels as the view's tag.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.AboriginalCityActivity;
import com.braritor.activity.AborigineActivity;
import com.braritor.activity.AloneNewnessActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.WebActivity;
import com.braritor.adapter.AboNewPlayPagerAdapter;
import com.braritor.adapter.AboPlayPagerAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.AboriginalCity;
import com.braritor.bean.AborigineHomePage;
import com.braritor.data.GlobalCity;
import com.braritor.listener.SlidingPageChangeListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AboriginesNoServiceFragment extends BaseFragment{
    @BindView(R.id.reg_abo_btn)
    TextView regabo;
    @BindView(R.id.no_abo_head_tv)
    TextView noAboHeadTv;
    @BindView(R.id.no_abo_hot_destination)
    LinearLayout noAboHotDestination;
    @BindView(R.id.no_abo_hot_destination_parent)
    CustomViewPager noAboHotDestinationParent;
    @BindView(R.id.no_abo_hot_play)
    LinearLayout noAboHotPlay;
    @BindView(R.id.no_abo_hot_play_parent)
    CustomViewPager noAboHotPlayParent;

    /**
     * Both adapters are created on first use and reused afterwards, so their item-click listeners
     * are attached only once.
     */
    AboPlayPagerAdapter destinationAdapter;
    AboNewPlayPagerAdapter newPlayAdapter;

    GlobalCity city;

    /**
     * The city is stored under "city" and the bean under "extra_data". onActivityCreated reads
     * arguments without a null check, so the fragment must be created here.
     */
    public static AboriginesNoServiceFragment newInstance(GlobalCity city,AborigineHomePage.NoAboriginalsBean bean) {
        AboriginesNoServiceFragment fragment = new AboriginesNoServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", JsonUtils.toJSONString(city));
        bundle.putString("extra_data", JsonUtils.toJSONString(bean));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        city = JsonUtils.parseObject(getArguments().getString("city"), GlobalCity.class);
        AborigineHomePage.NoAboriginalsBean bean = JsonUtils.parseObject(getArguments().getString("extra_data"), AborigineHomePage.NoAboriginalsBean.class);
        // The header is the city name, then a line break, then fixed text.
        noAboHeadTv.setText(city.getCity() + "\n目前还没有土著人");
        // With no bean the tag is null, and the register button does nothing when tapped.
        regabo.setTag(bean != null ? bean.getJoinAboriginalUrl() : null);
        // With a null bean neither section method runs, so both sections keep the visibility set
        // in the layout.
        bindBean(bean);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_aborigines, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void bindBean(AborigineHomePage.NoAboriginalsBean noAboriginalsBean) {
        if (noAboriginalsBean != null) {
            bindDestinations(noAboriginalsBean.getAHCityList());
            bindHotPlays(noAboriginalsBean.getProvinceCommend());
        }
    }

    private void bindDestinations(List<AboriginalCity> destinations) {
        // Visibility is set before the null check, so an empty list also hides a section that was
        // shown earlier.
        noAboHotDestination.setVisibility(destinations == null || destinations.isEmpty() ? View.GONE : View.VISIBLE);
        if (destinations != null && !destinations.isEmpty()) {
            if (destinationAdapter == null) {
                destinationAdapter = new AboPlayPagerAdapter(getActivity());
                noAboHotDestinationParent.setPageMargin(10);
                noAboHotDestinationParent.setAdapter(destinationAdapter);
                noAboHotDestinationParent.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The adapter is read back from the pager. The position indexes its data
                        // list directly.
                        AboPlayPagerAdapter adapter = (AboPlayPagerAdapter) noAboHotDestinationParent.getAdapter();
                        AboriginalCity city = adapter.data.get(position);
                        // Integer.parseInt throws NumberFormatException if the city Id is not a
                        // decimal integer.
                        startActivity(new Intent(getActivity(), AborigineActivity.class).putExtra("extra_id", Integer.parseInt(city.Id)).putExtra("extra_data", city.LocationName));
                    }
                });
            }

            // The pager returns to the first page before its data changes.
            noAboHotDestinationParent.setCurrentItem(0);
            destinationAdapter.setData(destinations);
            // The listener is rebuilt on every bind so it sees the current count. With 5 items it
            // gets index 4, and its runnable moves the pager to item 3 before opening
            // AboriginalCityActivity.
            noAboHotDestinationParent.setOnPageChangeListener(new SlidingPageChangeListener(destinationAdapter, destinationAdapter.getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    noAboHotDestinationParent.setCurrentItem(destinationAdapter.getCount() - 2);

                    startActivity(new Intent(getActivity(), AboriginalCityActivity.class));
                }
            }));
        }
    }

    private void bindHotPlays(List<AborigineHomePage.AboServiceBean> hotPlays) {
        // Mirrors bindDestinations for hot plays, which use their own adapter and detail screen.
        noAboHotPlay.setVisibility(hotPlays == null || hotPlays.isEmpty() ? View.GONE : View.VISIBLE);
        if (hotPlays != null && !hotPlays.isEmpty()) {
            if (newPlayAdapter == null) {
                newPlayAdapter = new AboNewPlayPagerAdapter(getActivity());
                noAboHotPlayParent.setPageMargin(10);
                noAboHotPlayParent.setAdapter(newPlayAdapter);
                noAboHotPlayParent.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        AboNewPlayPagerAdapter adapter = (AboNewPlayPagerAdapter) noAboHotPlayParent.getAdapter();
                        AborigineHomePage.AboServiceBean bean = adapter.data.get(position);
                        startActivity(new Intent(getActivity(), NewnessPlayDetailsActivity.class).putExtra("extra_id", bean.getId()));
                    }
                });
            }

            noAboHotPlayParent.setCurrentItem(0);
            newPlayAdapter.setData(hotPlays);
            // With 3 items it gets index 2, and the runnable moves back to item 1 before opening
            // AloneNewnessActivity for this city.
            noAboHotPlayParent.setOnPageChangeListener(new SlidingPageChangeListener(newPlayAdapter, newPlayAdapter.getCount() - 1, new Runnable() {
                @Override
                public void run() {
                    noAboHotPlayParent.setCurrentItem(newPlayAdapter.getCount() - 2);

                    Intent intent = new Intent(getActivity(), AloneNewnessActivity.class);
                    // The current city's id is passed as the parent id, as the "more" link in
                    // onClick also does.
                    intent.putExtra("extra_parentid", city.getId());
                    startActivity(intent);
                }
            }));
        }
    }

    /**
     * One handler serves the register button and the two "more" links. It branches on the tapped
     * view's id.
     */
    @OnClick({R.id.reg_abo_btn, R.id.lv_no_abo_hot_destination_more, R.id.lv_no_abo_hot_play})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.reg_abo_btn:
                // The analytics event is sent and the page opened only when a join URL was stored
                // in the tag.
                if (view.getTag() != null) {
                    MobclickAgent.onEvent(getActivity(), "AHS3");
                    String url = (String) view.getTag();
                    intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("extra_url", url);
                    startActivity(intent);
                }
                break;
            // Opens the same list as the hot-plays runnable, for the same city.
            case R.id.lv_no_abo_hot_play:
                intent = new Intent(getActivity(), AloneNewnessActivity.class);
                intent.putExtra("extra_parentid",city.getId());
                startActivity(intent);
                break;

            case R.id.lv_no_abo_hot_destination_more:
                startActivity(new Intent(getActivity(), AboriginalCityActivity.class));
                break;

        }
    }
}
