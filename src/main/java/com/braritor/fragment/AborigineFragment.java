/*
 * Displays a city's local-guide home page and routes taps to detail and list screens.
 * onActivityCreated resolves cityId and cityName from the arguments or the default city.
 * requestServer then sends them with the stored latitude and longitude, and completedListener
 * parses the reply into homePage and shows one of two layouts depending on whether the city has
 * guides. Each section helper hides its section on empty data, lazily creates its pager adapter,
 * loads the list and attaches a sliding page listener whose runnable opens the matching full list.
 * Pull-to-refresh and city-change events repeat the request, and the scroll offset sets the header
 * bar tint.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.AboServiceDetailActivity;
import com.braritor.activity.AboServiceListActivity;
import com.braritor.activity.AboriginalCityActivity;
import com.braritor.activity.AborigineActivity;
import com.braritor.activity.AborigineDetailsActivity;
import com.braritor.activity.AborigineExplainActivity;
import com.braritor.activity.AborigineListActivity;
import com.braritor.activity.AloneNewnessActivity;
import com.braritor.activity.AttractionGuideListActivity;
import com.braritor.activity.CityActivity;
import com.braritor.activity.NewnessPlayActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.TourGuideListActivity;
import com.braritor.adapter.AboCarGuideAdapter;
import com.braritor.adapter.AboNewPlayPagerAdapter;
import com.braritor.adapter.AboNewnessRecommendAdapter;
import com.braritor.adapter.AboPlayPagerAdapter;
import com.braritor.adapter.AboReceiverPlaneAdapter;
import com.braritor.adapter.AboTourGuideAdapter;
import com.braritor.adapter.AboWalkGuideAdapter;
import com.braritor.adapter.AboriginePagerAdapter;
import com.braritor.adapter.ImageAndTextAdapter;
import com.braritor.event.CityHolder;
import com.braritor.base.BaseActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.AboriginalCity;
import com.braritor.bean.AborigineHomePage;
import com.braritor.data.GlobalCity;
import com.braritor.data.LocationManager;
import com.braritor.manager.CityManager;
import com.braritor.net.response.RestResponse;
import com.braritor.im.model.AboriginePageTransformer;
import com.braritor.listener.SlidingPageChangeListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.UrlRouter;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.CustomViewPager;
import com.braritor.widget.VerticalRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class AborigineFragment extends BaseEventFragment {

    /**
     * Views bound by ButterKnife in onCreateView. The has_abo views make up the layout shown when
     * the response reports local guides, and the no_abo views make up the alternative layout;
     * completedListener toggles the two groups against each other.
     */
    @BindView(R.id.has_abo_head_adv)
    RelativeLayout hasAboHeadAdv;

    @BindView(R.id.fl_status)
    FrameLayout flStatus;

    @BindView(R.id.no_abo_layout)
    LinearLayout noAboLayout;

    @BindView(R.id.no_abo_head_pic)
    FrameLayout noAboHeadPic;

    @BindView(R.id.no_abo_head_tv)
    TextView noAboHeadTv;

    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout pullToRefresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.head_bar)
    LinearLayout headBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.no_abo_hot_destination_parent)
    CustomViewPager noAboHotDestinationParent;
    @BindView(R.id.no_abo_hot_play)
    LinearLayout noAboHotPlay;
    @BindView(R.id.no_abo_hot_play_parent)
    CustomViewPager noAboHotPlayParent;
    @BindView(R.id.no_abo_hot_destination)
    LinearLayout noAboHotDestination;
    @BindView(R.id.has_abo_head_indicator)
    CirclePageIndicator hasAboHeadIndicator;
    @BindView(R.id.has_abo_head_viewpager)
    CustomViewPager hasAboHeadViewpager;
    @BindView(R.id.has_abo_head)
    FrameLayout hasAboHead;
    @BindView(R.id.has_abo_aborigine_pager)
    CustomViewPager hasAboAboriginePager;
    @BindView(R.id.has_abo_aborigine)
    LinearLayout hasAboAborigine;
    @BindView(R.id.has_abo_jiesongji_pager)
    CustomViewPager hasAboJiesongjiPager;
    @BindView(R.id.has_abo_car_guide_pager)
    CustomViewPager hasAboCarGuidePager;
    @BindView(R.id.has_abo_layout)
    LinearLayout hasAboLayout;
    @BindView(R.id.has_abo_jiesongji_view)
    LinearLayout hasAboJiesongjiView;
    @BindView(R.id.has_abo_car_guide_view)
    LinearLayout hasAboCarGuideView;
    @BindView(R.id.has_abo_walk_guide_view)
    LinearLayout hasAboWalkGuideView;
    @BindView(R.id.has_abo_walk_guide_pager)
    CustomViewPager hasAboWalkGuidePager;
    @BindView(R.id.has_abo_newness_recommend_pager)
    CustomViewPager hasAboNewnessRecommendPager;
    @BindView(R.id.has_abo_newness_recommend_view)
    LinearLayout hasAboNewnessRecommendView;
    @BindView(R.id.has_abo_tour_guide_pager)
    CustomViewPager hasAboTourGuidePager;
    @BindView(R.id.has_abo_tour_guide_view)
    LinearLayout hasAboTourGuideView;
    /**
     * The completion listener hides this on every response, so later reloads show only the
     * pull-to-refresh spinner.
     */
    @BindView(R.id.loading)
    FrameLayout loading;

    /**
     * Pager adapters are created the first time their section receives a non-empty list and are
     * then reused, so later refreshes only swap in new data. A null adapter means that section has
     * not been shown yet.
     */
    AboPlayPagerAdapter destinationAdapter;
    AboNewPlayPagerAdapter newPlayAdapter;
    @BindView(R.id.abo_location)
    TextView aboLocation;
    /**
     * Most recent parsed response. The header click listener and the analytics choices in
     * clickLocation and clickRegBtn read it at click time, so they follow the latest successful
     * load.
     */
    private AborigineHomePage homePage;
    private AboriginePagerAdapter aboriginePagerAdapter;
    private AboTourGuideAdapter tourGuideAdapter;
    private AboNewnessRecommendAdapter newnessRecommendAdapter;
    private AboReceiverPlaneAdapter receiverPlaneAdapter;
    private AboCarGuideAdapter carGuideAdapter;

    private AboWalkGuideAdapter walkGuideAdapter;
    /**
     * City used for requests and list screens. It is set in onActivityCreated and replaced by
     * onEvent when the city changes; cityName travels with it to the aborigine list screen.
     */
    private int cityId;
    private String cityName;

    /**
     * Packs the city into arguments under the keys onActivityCreated reads. Passing -1 as the id
     * makes the fragment fall back to the default city's id while still keeping the given name.
     */
    public static AborigineFragment newInstance(int id, String name) {
        AborigineFragment aborigineFragment = new AborigineFragment();
        Bundle args = new Bundle();
        args.putInt("extra_id", id);
        args.putString("extra_data", name);
        aborigineFragment.setArguments(args);
        return aborigineFragment;
    }

    /**
     * Single response handler shared by the first load, pull-to-refresh and city changes.
     */
    private OnRestCompletedListener completedListener =
            new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse restResponse) {
                    // The loading overlay, request bookkeeping and refresh spinner are cleared
                    // before the error check, so they stop on both success and error.
                    loading.setVisibility(View.GONE);
                    requestDone();
                    pullToRefresh.setRefreshing(false);
                    // A positive error code only shows the server message and leaves the previous
                    // content and homePage untouched.
                    if (restResponse.getError() > 0) {
                        showToast(restResponse.getMessage());
                    } else {
                        // If the value fails to parse into a page, the null check below leaves
                        // both layouts as they were.
                        homePage = JsonUtils.parseObject(restResponse.getVal(),
                                AborigineHomePage.class);
                        if (homePage != null) {
                            // The flag picks one of two layouts. The first branch shows
                            // hasAboLayout with the header pager, and the other shows the
                            // no-guides layout with its static header picture. Each branch hides
                            // the other's views, so switching to a city of the other kind flips
                            // cleanly.
                            if (homePage.isHasAboriginals()) {
                                hasAboLayout.setVisibility(View.VISIBLE);
                                noAboLayout.setVisibility(View.GONE);
                                noAboHeadPic.setVisibility(View.GONE);
                                hasAboHead.setVisibility(View.VISIBLE);
                                showHeadAdvs();

                                showHasAboriginalSection();
                            } else {
                                hasAboLayout.setVisibility(View.GONE);
                                noAboLayout.setVisibility(View.VISIBLE);
                                noAboHeadPic.setVisibility(View.VISIBLE);
                                hasAboHead.setVisibility(View.GONE);

                                showNoAboriginalSection();
                            }
                            // Returns to the top after new content is bound. When this changes the
                            // scroll position, the scroll listener re-tints the header for offset
                            // 0.
                            scrollView.fullScroll(View.FOCUS_UP);
                        }
                    }
                }
            };

    /**
     * Feeds the two sections of the no-guides layout. A missing sub-object leaves those sections'
     * previous visibility unchanged.
     */
    private void showNoAboriginalSection() {
        AborigineHomePage.NoAboriginalsBean noAboriginalsBean = homePage.getNoAboriginals();
        if (noAboriginalsBean != null) {
            showHotDestinations(noAboriginalsBean.getAHCityList());
            showHotPlays(noAboriginalsBean.getProvinceCommend());
        }
    }

    /**
     * Fans the has-guides payload out to its six pager sections. Each section hides itself when
     * its own list is null or empty.
     */
    private void showHasAboriginalSection() {
        AborigineHomePage.AboriginalsBean aboriginalsBean = homePage.getAboriginals();
        if (aboriginalsBean != null) {
            showAboriginals(aboriginalsBean.getAboriginal());
            showNewnessRecommends(aboriginalsBean.getNovelPlay());
            showReceiverPlanes(aboriginalsBean.getPickup());
            showCarGuides(aboriginalsBean.getCarTravel());
            showWalkGuides(aboriginalsBean.getFootTravel());
            showTourGuides(aboriginalsBean.getTourGuide());
        }
    }

    /**
     * Visibility is set before the early return, so an empty list hides a section that showed data
     * on an earlier load.
     */
    private void showHotDestinations(List<AboriginalCity> hotDestinations) {

        noAboHotDestination.setVisibility(hotDestinations != null && !hotDestinations.isEmpty() ?
                View.VISIBLE : View.GONE);
        if (hotDestinations == null || hotDestinations.isEmpty()) {
            return;
        }
        // The adapter and click listener are wired only once. The listener fetches the adapter
        // from the pager at click time, so it indexes the data from the latest setData.
        if (destinationAdapter == null) {
            destinationAdapter = new AboPlayPagerAdapter(getActivity());
            noAboHotDestinationParent.setPageMargin(10);
            noAboHotDestinationParent.setAdapter(destinationAdapter);
            noAboHotDestinationParent.setOnItemClickListener(
                    new CustomViewPager.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            AboPlayPagerAdapter adapter =
                                    (AboPlayPagerAdapter) noAboHotDestinationParent.getAdapter();
                            AboriginalCity city = adapter.data.get(position);

                            Intent i = new Intent(getActivity(), AborigineActivity.class);
                            // The city id arrives as a string and is parsed here; a non-numeric Id
                            // throws NumberFormatException.
                            i.putExtra("extra_id", Integer.parseInt(city.Id));
                            i.putExtra("extra_data", city.LocationName);
                            startActivity(i);
                        }
                    });
        }
        // Resetting to page 0 before new data means a refresh or city change starts this pager at
        // its first card.
        noAboHotDestinationParent.setCurrentItem(0);
        destinationAdapter.setData(hotDestinations);
        // Built after setData, so getCount reflects the new list. The listener receives the last
        // page index, count - 1, plus a runnable that moves the pager back to count - 2 before
        // opening the city list, so on return the pager rests one page short of the end. Example:
        // a count of 6 passes index 5, and the runnable steps back to page 4.
        noAboHotDestinationParent.setOnPageChangeListener(new SlidingPageChangeListener(
                destinationAdapter, destinationAdapter.getCount() - 1, new Runnable() {
            @Override
            public void run() {
                noAboHotDestinationParent.setCurrentItem(destinationAdapter.getCount() - 2);
                startActivity(new Intent(getActivity(), AboriginalCityActivity.class));
            }
        }));
    }

    /**
     * Same flow as showHotDestinations, applied to the province recommendations: hide on empty,
     * wire the adapter once, reset to page 0, load, then rebind the end-of-pager runnable.
     */
    private void showHotPlays(List<AborigineHomePage.AboServiceBean> hotPlays) {/*首先判断是否有*/
        noAboHotPlay.setVisibility(hotPlays != null && !hotPlays.isEmpty() ?
                View.VISIBLE : View.GONE);
        if (hotPlays == null || hotPlays.isEmpty()) {
            return;
        }

        if (newPlayAdapter == null) {
            newPlayAdapter = new AboNewPlayPagerAdapter(getActivity());
            noAboHotPlayParent.setPageMargin(10);
            noAboHotPlayParent.setAdapter(newPlayAdapter);
            noAboHotPlayParent.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    AboNewPlayPagerAdapter adapter =
                            (AboNewPlayPagerAdapter) noAboHotPlayParent.getAdapter();
                    // The item's id is passed to the detail screen under extra_id.
                    AborigineHomePage.AboServiceBean actId = adapter.data.get(position);

                    startActivity(new Intent(getActivity(), NewnessPlayDetailsActivity.class)
                            .putExtra("extra_id", actId.getId()));
                }
            });
        }
        noAboHotPlayParent.setCurrentItem(0);
        newPlayAdapter.setData(hotPlays);
        noAboHotPlayParent.setOnPageChangeListener(new SlidingPageChangeListener(
                newPlayAdapter, newPlayAdapter.getCount() - 1, new Runnable() {
            @Override
            public void run() {
                // Steps back from the end, then opens the same list for this city that
                // clickHotPlayMore opens.
                noAboHotPlayParent.setCurrentItem(newPlayAdapter.getCount() - 2);
                Intent aloneNew = new Intent(getActivity(), AloneNewnessActivity.class);
                aloneNew.putExtra("extra_parentid", cityId);
                startActivity(aloneNew);
            }
        }));
    }

    /**
     * Tour-guide section. Unlike the other service sections, it offsets clicks by one and clears
     * earlier page listeners before adding a new one.
     */
    private void showTourGuides(List<AborigineHomePage.AboServiceBean> tourGuides) {
        hasAboTourGuideView.setVisibility(tourGuides != null && !tourGuides.isEmpty() ?
                View.VISIBLE : View.GONE);
        if (tourGuides == null || tourGuides.isEmpty()) {
            return;
        }
        if (tourGuideAdapter == null) {
            tourGuideAdapter = new AboTourGuideAdapter(getActivity());
            // Hint texts are given to the adapter once, at creation. The other service sections
            // use the same pair.
            tourGuideAdapter.setHintText("继续查看全部", "释放查看全部");
            hasAboTourGuidePager.setPageMargin(20);
            hasAboTourGuidePager.setAdapter(tourGuideAdapter);
            hasAboTourGuidePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Position 0 opens the guide list without extras. Other positions are offset
                    // by one into adapter.data: for example, position 3 reads item 2 and passes
                    // its id and name as extra_id and extra_data.
                    if (position == 0) {
                        startActivity(new Intent(getActivity(), TourGuideListActivity.class));
                        return;
                    }
                    AboTourGuideAdapter adapter =
                            (AboTourGuideAdapter) hasAboTourGuidePager.
                                    getAdapter();
                    AborigineHomePage.AboServiceBean aboService = adapter.data.get(position - 1);

                    Intent intent = new Intent(getActivity(), TourGuideListActivity.class);
                    intent.putExtra("extra_id", aboService.getId());
                    LogUtil.i("name: " + aboService.getName());
                    intent.putExtra("extra_data", aboService.getName());
                    startActivity(intent);
                }
            });
        }
        hasAboTourGuidePager.setCurrentItem(0);

        tourGuideAdapter.setData(tourGuides);
        // Clearing first keeps a single page listener on this pager. Because
        // addOnPageChangeListener accumulates, skipping the clear would add one more runnable per
        // refresh.
        hasAboTourGuidePager.clearOnPageChangeListeners();
        SlidingPageChangeListener pageChangeListener = new SlidingPageChangeListener(
                tourGuideAdapter, tourGuideAdapter.getCount() - 1, new Runnable() {
            @Override
            public void run() {
                hasAboTourGuidePager.setCurrentItem(tourGuideAdapter.getCount() - 2);
                Intent i = new Intent(getActivity(), AttractionGuideListActivity.class);
                startActivity(i);
            }
        });
        hasAboTourGuidePager.addOnPageChangeListener(pageChangeListener);

    }

    /**
     * Walk-guide section: hides on empty, wires its adapter and detail click once, then loads data
     * and rebinds the end-of-pager runnable that opens the service list with type 2.
     */
    private void showWalkGuides(List<AborigineHomePage.AboServiceBean> walkGuides) {
        hasAboWalkGuideView.setVisibility(walkGuides != null && !walkGuides.isEmpty() ?
                View.VISIBLE : View.GONE);
        if (walkGuides == null || walkGuides.isEmpty()) {
            return;
        }
        if (walkGuideAdapter == null) {
            walkGuideAdapter = new AboWalkGuideAdapter(getActivity());
            walkGuideAdapter.setHintText("继续查看全部", "释放查看全部");
            hasAboWalkGuidePager.setPageMargin(20);
            hasAboWalkGuidePager.setAdapter(walkGuideAdapter);
            hasAboWalkGuidePager.setOnItemClickListener(
                    new CustomViewPager.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            AboWalkGuideAdapter adapter =
                                    (AboWalkGuideAdapter) hasAboWalkGuidePager
                                            .getAdapter();
                            AborigineHomePage.AboServiceBean aboService =
                                    adapter.data
                                            .get(position);

                            Intent intent = new Intent(getActivity(),
                                    AboServiceDetailActivity.class);
                            // Detail screen extras are Mode 0, the provider's accid, type 2,
                            // provider_type and the line id. Type 2 is the same code that the
                            // walk-guide title and runnable pass to the service list.
                            intent.putExtra("Mode", 0);
                            intent.putExtra("accid", aboService.getAccId());
                            intent.putExtra("type",
                                    2);
                            intent.putExtra("provider_type",
                                    aboService.getProviderType());
                            intent.putExtra("line_Id",
                                    aboService.getId());
                            startActivity(intent);

                        }
                    });
        }
        hasAboWalkGuidePager.setCurrentItem(0);
        walkGuideAdapter.setData(walkGuides);
        SlidingPageChangeListener pageChangeListener = new SlidingPageChangeListener(
                walkGuideAdapter, walkGuideAdapter.getCount() - 1, new Runnable() {
            @Override
            public void run() {
                hasAboWalkGuidePager.setCurrentItem(walkGuideAdapter.getCount() - 2);
                AboServiceListActivity.startAboServiceListActivity(getActivity(),
                        cityId, 2);
            }
        });
        // With ViewPager's single-listener setter, this replaces the previous listener, so
        // refreshes do not stack runnables here.
        hasAboWalkGuidePager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Car-guide counterpart of showWalkGuides. It differs in using type code 1, both in the detail
     * extras and in the service list call.
     */
    private void showCarGuides(List<AborigineHomePage.AboServiceBean> carGuides) {
        hasAboCarGuideView.setVisibility(carGuides != null && !carGuides.isEmpty() ? View
                .VISIBLE : View.GONE);
        if (carGuides == null || carGuides.isEmpty()) {
            return;
        }
        if (carGuideAdapter == null) {
            carGuideAdapter = new AboCarGuideAdapter(getActivity());
            carGuideAdapter.setHintText("继续查看全部", "释放查看全部");
            hasAboCarGuidePager.setPageMargin(20);
            hasAboCarGuidePager.setAdapter(carGuideAdapter);
            hasAboCarGuidePager.setOnItemClickListener(
                    new CustomViewPager.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            AboCarGuideAdapter adapter =
                                    (AboCarGuideAdapter) hasAboCarGuidePager
                                            .getAdapter();
                            AborigineHomePage.AboServiceBean aboService =
                                    adapter.data.get(position);

                            Intent intent = new Intent(getActivity(),
                                    AboServiceDetailActivity.class);
                            intent.putExtra("Mode", 0);
                            intent.putExtra("accid", aboService.getAccId());
                            intent.putExtra("type",
                                    1);
                            intent.putExtra("provider_type",
                                    aboService.getProviderType());
                            intent.putExtra("line_Id",
                                    aboService.getId());
                            startActivity(intent);
                        }
                    });
        }
        hasAboCarGuidePager.setCurrentItem(0);
        carGuideAdapter.setData(carGuides);
        SlidingPageChangeListener pageChangeListener = new SlidingPageChangeListener(
                carGuideAdapter, carGuideAdapter.getCount() - 1, new Runnable() {
            @Override
            public void run() {
                hasAboCarGuidePager.setCurrentItem(carGuideAdapter.getCount() - 2);
                AboServiceListActivity.startAboServiceListActivity(getActivity(),
                        cityId, 1);
            }
        });
        hasAboCarGuidePager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * jiesongji counterpart of showWalkGuides. It uses type code 0 for the detail extras and the
     * service list, matching clickJiesongji and the title handler.
     */
    private void showReceiverPlanes(List<AborigineHomePage.AboServiceBean> receiverPlanes) {
        hasAboJiesongjiView.setVisibility(receiverPlanes != null && !receiverPlanes.isEmpty()
                ? View.VISIBLE : View.GONE);
        if (receiverPlanes == null || receiverPlanes.isEmpty()) {
            return;
        }
        if (receiverPlaneAdapter == null) {
            receiverPlaneAdapter = new AboReceiverPlaneAdapter(getActivity());
            receiverPlaneAdapter.setHintText("继续查看全部", "释放查看全部");
            hasAboJiesongjiPager.setAdapter(receiverPlaneAdapter);
            hasAboJiesongjiPager.setPageMargin(20);
            hasAboJiesongjiPager.setOnItemClickListener(
                    new CustomViewPager.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            AboReceiverPlaneAdapter adapter = (AboReceiverPlaneAdapter)
                                    hasAboJiesongjiPager.getAdapter();
                            AborigineHomePage.AboServiceBean aboService = adapter.data.get(position);

                            Intent intent = new Intent(getActivity(),
                                    AboServiceDetailActivity.class);
                            intent.putExtra("Mode", 0);
                            intent.putExtra("accid", aboService.getAccId());
                            intent.putExtra("type",
                                    0);
                            intent.putExtra("provider_type",
                                    aboService.getProviderType());
                            intent.putExtra("line_Id",
                                    aboService.getId());
                            startActivity(intent);

                        }
                    });
        }
        hasAboJiesongjiPager.setCurrentItem(0);
        receiverPlaneAdapter.setData(receiverPlanes);
        SlidingPageChangeListener pageChangeListener = new SlidingPageChangeListener(
                receiverPlaneAdapter, receiverPlaneAdapter.getCount() - 1, new Runnable() {
            @Override
            public void run() {
                hasAboJiesongjiPager.setCurrentItem(receiverPlaneAdapter.getCount() - 2);
                AboServiceListActivity.startAboServiceListActivity(getActivity(), cityId,
                        0);
            }
        });
        hasAboJiesongjiPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Recommendation section. Taps open the play detail screen by id, and swiping past the end
     * opens the play list for cityId, the same target as clickNewnessPlay.
     */
    private void showNewnessRecommends(List<AborigineHomePage.AboServiceBean> recommends) {
        hasAboNewnessRecommendView.setVisibility(recommends != null && !recommends.isEmpty()
                ? View.VISIBLE : View.GONE);
        if (recommends == null || recommends.isEmpty()) {
            return;
        }
        if (newnessRecommendAdapter == null) {
            newnessRecommendAdapter = new AboNewnessRecommendAdapter(getActivity());
            newnessRecommendAdapter.setHintText("继续查看全部", "释放查看全部");
            hasAboNewnessRecommendPager.setPageMargin(20);
            hasAboNewnessRecommendPager.setAdapter(newnessRecommendAdapter);
            hasAboNewnessRecommendPager.setOnItemClickListener(
                    new CustomViewPager.OnItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            AboNewnessRecommendAdapter adapter = (AboNewnessRecommendAdapter)
                                    hasAboNewnessRecommendPager.getAdapter();
                            AborigineHomePage.AboServiceBean aboService = adapter.data.get(position);
                            String serviceName = aboService.getTitle();

                            startActivity(new Intent(getActivity(), NewnessPlayDetailsActivity.class)
                                    .putExtra("extra_id", aboService.getId()));
                        }
                    });
        }
        hasAboNewnessRecommendPager.setCurrentItem(0);
        newnessRecommendAdapter.setData(recommends);
        SlidingPageChangeListener pageChangeListener = new SlidingPageChangeListener(
                newnessRecommendAdapter, newnessRecommendAdapter.getCount() - 1, new Runnable() {
            @Override
            public void run() {
                hasAboNewnessRecommendPager.setCurrentItem(newnessRecommendAdapter.getCount() - 2);
                startActivity(new Intent(getActivity(), NewnessPlayActivity.class)
                        .putExtra("extra_id", cityId));
            }
        });
        hasAboNewnessRecommendPager.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Unlike the other sections, this pager is fully reconfigured on every call: margin, offscreen
     * limit, page transformer, adapter and click listener. The click listener captures the list
     * passed in rather than reading the adapter, so re-setting it each call keeps clicks pointing
     * at the latest list.
     */
    private void showAboriginals(final List<AborigineHomePage.AboriginalBean> aboriginalBeens) {
        hasAboAborigine.setVisibility(aboriginalBeens != null && !aboriginalBeens.isEmpty() ?
                View.VISIBLE : View.GONE);
        if (aboriginalBeens == null || aboriginalBeens.isEmpty()) {
            return;
        }
        if (aboriginePagerAdapter == null) {
            aboriginePagerAdapter = new AboriginePagerAdapter(getActivity());
        }
        // Hint text and hint icon margin are reapplied on each call, not only when the adapter is
        // first created.
        aboriginePagerAdapter.setHintText("继续查看全部", "释放查看全部");
        aboriginePagerAdapter.setHintIvMarginLeft(120);
        hasAboAboriginePager.setPageMargin(10);
        // Retains three pages on each side of the current one, instead of ViewPager's default of
        // one.
        hasAboAboriginePager.setOffscreenPageLimit(3);
        hasAboAboriginePager.setPageTransformer(true, new AboriginePageTransformer());
        hasAboAboriginePager.setAdapter(aboriginePagerAdapter);
        hasAboAboriginePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                AborigineHomePage.AboriginalBean aboriginalBean =
                        aboriginalBeens.get(position);
                Intent intent = new Intent(getActivity(), AborigineDetailsActivity.class);
                intent.putExtra("extra_id", aboriginalBean.getId());
                // provider_type is converted to a String by concatenation before being put in the
                // intent.
                intent.putExtra("provider_type", "" + aboriginalBean.getProviderType());
                startActivity(intent);
            }
        });
        aboriginePagerAdapter.setData(aboriginalBeens);
        SlidingPageChangeListener pageChangeListener = new SlidingPageChangeListener(
                aboriginePagerAdapter, aboriginePagerAdapter.getCount() - 1,
                new Runnable() {
                    @Override
                    public void run() {
                        // Steps back from the end and opens the aborigine list with the city id
                        // and name, the same target as tapping the section title.
                        hasAboAboriginePager.setCurrentItem(aboriginePagerAdapter.getCount() - 2);
                        Intent i = new Intent(getActivity(), AborigineListActivity.class);
                        i.putExtra("extra_id", cityId);
                        i.putExtra("extra_data", cityName);
                        startActivity(i);
                    }
                });
        hasAboAboriginePager.setOnPageChangeListener(pageChangeListener);
    }


    /**
     * Builds the header carousel from at most five ads. Image URLs are requested at screen width
     * with a 750:422 ratio; on a 1080-pixel-wide screen the height is 1080 * 422 / 750 = 607 after
     * integer division. Titles are collected in the same loop, so page i pairs with ad i.
     */
    private void showHeadAdvs() {
        if (homePage.getAdvs() != null && homePage.getAdvs().size() > 0) {
            hasAboHeadAdv.setVisibility(View.VISIBLE);
            List<String> pictures = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // The size is min(5, ad count): 7 ads give 5 pages, and 3 ads give 3.
            int size = 5 > homePage.getAdvs().size() ? homePage.getAdvs().size() : 5;
            int screenWidth = DeviceUtil.getScreenWidth(getActivity());
            int height = screenWidth * 422 / 750;
            for (int i = 0; i < size; i++) {
                String url = ImageLoadManager.getImageServer(
                        homePage.getAdvs().get(i).getPhoto(), screenWidth, height,
                        1);

                pictures.add(url);
                titles.add(homePage.getAdvs().get(i).getTitle());
            }
            ImageAndTextAdapter imageAndTextAdapter = new ImageAndTextAdapter(getContext(), pictures, titles);
            hasAboHeadViewpager.setAdapter(imageAndTextAdapter);
            // The indicator is bound after the adapter is set, so it sees the new page count.
            hasAboHeadIndicator.setViewPager(hasAboHeadViewpager);
            hasAboHeadViewpager.setCurrentItem(0);
            hasAboHeadViewpager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    MobclickAgent.onEvent(getActivity(), "AH1");
                    // Ads are read from homePage at click time. Because the pages are the first
                    // ads in order, the page position indexes the same ad.
                    AborigineHomePage.AdvsBean advsBean = homePage.getAdvs().get(position);
                    UrlRouter.urlController(getActivity(), advsBean.getURL(), advsBean.getId());
                }
            });
        } else {
            hasAboHeadAdv.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates the layout and binds the annotated views and click methods. The views are first
     * used in onActivityCreated, which depends on this having run.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aborigine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Resolves the city, wires the scroll and refresh listeners, and starts the first request.
     * Without arguments, the default city is used and the location label is shown. With arguments,
     * an id of -1 falls back to the default city's id while cityName keeps the argument, and the
     * label is hidden.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            cityId = CityManager.getInstance().getDefaultCity().getId();
            cityName = CityManager.getInstance().getDefaultCity().getCity();
            aboLocation.setVisibility(View.VISIBLE);
        } else {
            int id = arguments.getInt("extra_id");
            cityName = arguments.getString("extra_data");
            cityId = id == -1 ? CityManager.getInstance().getDefaultCity().getId()
                    : id;
            aboLocation.setVisibility(View.GONE);
        }
        // Both header texts are filled from the default city's name here. onEvent later replaces
        // them with the selected city.
        String city = CityManager.getInstance().getDefaultCity().getCity();
        noAboHeadTv.setText(city + "\n目前还没有土著人");
        aboLocation.setText(city);

        // Each scroll change recomputes the header tint from the current offset.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver
                .OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollByListView(scrollView);
            }
        });
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestServer();
            }
        });
        headBar.setVisibility(View.VISIBLE);
        // First load. Later loads come from pull-to-refresh and onEvent.
        requestServer();
    }

    @Override
    public void requestServer() {
        // Coordinates are read fresh on each call and sent with cityId. The reply goes to
        // completedListener, which also ends the refresh spinner.
        final double latitude = LocationManager.getInstance().getLat();
        final double longitude = LocationManager.getInstance().getLng();
        getRestMethod().aboriginalHelpHomePage(
                cityId, latitude, longitude, completedListener);
    }

    /**
     * scroll中调用，通过scrollview的滚动特征，设置alpha值；
     */
    public void scrollByListView(NestedScrollView scrollView) {
        // The scroll offset is clamped to 0..255 and used directly as alpha: 400 becomes 255
        // (fully tinted) and -10 becomes 0 (transparent).
        int scrollY = scrollView.getScrollY();
        int threshold = 255;
        if (scrollY > threshold) scrollY = threshold;
        if (scrollY < 0) scrollY = 0;
        setActionBarAlpha(scrollY);
    }

    /**
     * 传入alpha来设置ActionBar的变化
     *
     * @param alpha
     */
    @Override
    public void setActionBarAlpha(int alpha) {
        // At alpha 0, the label uses white text and the homepage title arrow, and both status
        // views are transparent. Any non-zero alpha switches to the other arrow and
        // R.color.color_28adfc, and fills both views with BaseActivity's color for that alpha.
        DeviceUtil.setCompoundDrawables(aboLocation, alpha == 0 ? R.drawable
                        .ic_homepage_title_arrow_donw
                : R.drawable.ic_arrow_down_blue, 5);
        aboLocation.setTextColor(getResources().getColor(alpha == 0 ? R.color.white :
                R.color.color_28adfc));
        int color = BaseActivity.getActionBarColor(alpha);
        statusBar.setBackgroundColor(alpha == 0 ? Color.TRANSPARENT : color);
        flStatus.setBackgroundColor(alpha != 0 ? color : Color.TRANSPARENT);
        flStatus.requestLayout();
    }

    /**
     * Section title taps open the same destinations as swiping past each pager's end. They pass
     * the same city id and type codes: 2 for walk, 1 for car and 0 for jiesongji, matching the
     * detail extras.
     */
    @OnClick({R.id.has_abo_walk_guide_title,
            R.id.has_abo_car_guide_title, R.id.has_abo_jiesongji_title, R.id.has_abo_newness_recommend_title,
            R.id.has_abo_aborigine_title, R.id.has_abo_tour_guide_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.has_abo_aborigine_title:
                Intent intent = new Intent(getActivity(), AborigineListActivity.class);
                intent.putExtra("extra_id", cityId);
                intent.putExtra("extra_data", cityName);
                startActivity(intent);
                break;
            case R.id.has_abo_walk_guide_title:
                AboServiceListActivity.startAboServiceListActivity(getActivity(),
                        cityId, 2);
                break;
            case R.id.has_abo_car_guide_title:
                AboServiceListActivity.startAboServiceListActivity(getActivity(),
                        cityId, 1);
                break;
            case R.id.has_abo_jiesongji_title:
                AboServiceListActivity.startAboServiceListActivity(getActivity(),
                        cityId, 0);
                break;
            case R.id.has_abo_newness_recommend_title:
                startActivity(new Intent(getActivity(), NewnessPlayActivity.class)
                        .putExtra("extra_id", cityId));
                break;
            case R.id.has_abo_tour_guide_title:
                startActivity(new Intent(getActivity(), TourGuideListActivity.class));
                break;
        }
    }

    /**
     * Logs an analytics event, then opens the same city list as the hot-destination runnable.
     */
    @OnClick(R.id.no_abo_hot_destination_more)
    public void clickHotDestinationMore(View view) {
        MobclickAgent.onEvent(getActivity(), "AHS2");
        startActivity(new Intent(getActivity(), AboriginalCityActivity.class));
    }

    /**
     * Bound by numeric resource id. It logs an analytics event and opens the service list with
     * type 2, as the walk-guide title does.
     */
    @OnClick(2131690536)
    public void clickWalkGuide(View view) {
        //步行指南点击数
        MobclickAgent.onEvent(getActivity(), "AH8");
        AboServiceListActivity.startAboServiceListActivity(getActivity(),
                cityId, 2);
    }

    /**
     * Logs an analytics event and opens the service list with type 1, matching the car-guide title
     * and runnable.
     */
    @OnClick(2131690535)
    public void clickCarGuide(View view) {
        //车导游点击数
        MobclickAgent.onEvent(getActivity(), "AH4");
        AboServiceListActivity.startAboServiceListActivity(getActivity(),
                cityId, 1);
    }

    /**
     * Logs an analytics event and opens the service list with type 0, matching the jiesongji title
     * and runnable.
     */
    @OnClick(2131690534)
    public void clickJiesongji(View view) {
        //接送机点击数
        MobclickAgent.onEvent(getActivity(), "AH3");
        AboServiceListActivity.startAboServiceListActivity(getActivity(),
                cityId, 0);
    }

    /**
     * Logs an analytics event and opens the play list for cityId, as the recommendation title
     * does.
     */
    @OnClick(2131690533)
    public void clickNewnessPlay(View view) {
        //独秀推荐
        MobclickAgent.onEvent(getActivity(), "AH2");
        startActivity(new Intent(getActivity(), NewnessPlayActivity.class)
                .putExtra("extra_id", cityId));
    }

    /**
     * Opens the guide list without extras, the same target as the tour-guide title and position 0
     * of its pager.
     */
    @OnClick(2131690537)
    public void clickTourGuide(View view){
        startActivity(new Intent(getActivity(), TourGuideListActivity.class));

    }

    /**
     * The analytics key depends on which layout the last response chose. Before any response
     * arrives, the event is skipped but the city picker still opens.
     */
    @OnClick(R.id.abo_location)
    public void clickLocation(View v) {
        if (homePage != null) {
            MobclickAgent.onEvent(getActivity(),
                    homePage.isHasAboriginals() ? "AH18" :
                            "AHS5");
        }
        startActivity(new Intent(getActivity(), CityActivity.class));
    }

    /**
     * Runs on the main thread because it writes views. A null city is ignored; otherwise the id
     * and name are replaced before requestServer, so the new request uses the selected city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolder cityHolder) {
        GlobalCity selCity = cityHolder.getCity();

        if (selCity != null) {
            cityId = selCity.getId();
            cityName = selCity.getCity();
            aboLocation.setText(selCity.getCity());
            requestServer();
            noAboHeadTv.setText(selCity.getCity() + "目前还没有土著人");
        }
    }

    /**
     * The analytics event depends on the loaded layout and is skipped while homePage is null; the
     * explanation screen opens either way.
     */
    @OnClick(R.id.has_abo_reg)
    public void clickRegBtn(View view) {
        if (homePage != null)
            MobclickAgent.onEvent(getActivity(), homePage.isHasAboriginals()
                    ? "AH20" : "AHS3");
        startActivity(new Intent(getActivity(), AborigineExplainActivity.class));
    }

    /**
     * Opens the same city-scoped list as the hot-play pager's end-of-list runnable.
     */
    @OnClick(R.id.no_abo_hot_play_more)
    public void clickHotPlayMore(View view) {
        Intent aloneNew = new Intent(getActivity(), AloneNewnessActivity.class);
        aloneNew.putExtra("extra_parentid", cityId);
        startActivity(aloneNew);
    }
}
