/*
 * Builds a city home screen of paged sections from an AborigineHomePage: a banner of up to five
 * ads, then aboriginal, novel-play, Jiesongji, car guide, walk guide and tour guide carousels.
 * newInstance packs the city, the page and a home-page flag into the arguments as JSON.
 * onActivityCreated runs after onCreateView has bound the views; it unpacks the arguments, stores
 * the city in a field and passes the page to bindPage. Each section binder hides its section when
 * its list is null or empty. Otherwise it fills an adapter, sends item taps to a detail screen and
 * sends a swipe to the last page to a full list screen. The stored city supplies the id and name
 * for the list screens opened from those swipes and from the headers and titles handled in
 * onClick.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.AboServiceDetailActivity;
import com.braritor.activity.AboServiceListActivity;
import com.braritor.activity.AborigineDetailsActivity;
import com.braritor.activity.AborigineListActivity;
import com.braritor.activity.AttractionGuideListActivity;
import com.braritor.activity.NewnessPlayActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.TourGuideListActivity;
import com.braritor.adapter.AboCarGuideAdapter;
import com.braritor.adapter.AboNewnessRecommendAdapter;
import com.braritor.adapter.AboReceiverPlaneAdapter;
import com.braritor.adapter.AboTourGuideAdapter;
import com.braritor.adapter.AboWalkGuideAdapter;
import com.braritor.adapter.AboriginePagerAdapter;
import com.braritor.adapter.ImageAndTextAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.AborigineHomePage;
import com.braritor.data.GlobalCity;
import com.braritor.im.model.AboriginePageTransformer;
import com.braritor.listener.SlidingPageChangeListener;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.UrlRouter;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AboriginesHasServiceFragment extends BaseFragment {
    /**
     * Parsed from the arguments in onActivityCreated. The swipe runnables and onClick read it
     * later, so it must be set before any of them can run.
     */
    GlobalCity city;

    /**
     * Adapters live in fields so a later bind can refresh the data in place. Each service adapter
     * is rebuilt when its pager has no adapter. The aboriginal adapter is created only while the
     * field is null, but it is set on its pager on every bind.
     */
    private AboriginePagerAdapter aboriginePagerAdapter;
    private AboNewnessRecommendAdapter newnessRecommendAdapter;
    private AboReceiverPlaneAdapter receiverPlaneAdapter;
    private AboCarGuideAdapter carGuideAdapter;
    private AboWalkGuideAdapter walkGuideAdapter;
    private AboTourGuideAdapter tourGuideAdapter;


    /**
     * Each section pairs a container, shown or hidden as a whole, with the pager inside it. All of
     * these are filled by ButterKnife from fragment_has_aborigines.
     */
    @BindView(R.id.has_abo_head_adv)
    RelativeLayout hasAboHeadAdv;
    @BindView(R.id.has_abo_head_viewpager)
    CustomViewPager hasAboHeadViewpager;
    @BindView(R.id.has_abo_head_indicator)
    CirclePageIndicator hasAboHeadIndicator;
    @BindView(R.id.has_abo_aborigine)
    LinearLayout hasAboAborigine;
    @BindView(R.id.has_abo_aborigine_pager)
    CustomViewPager hasAboAboriginePager;
    @BindView(R.id.has_abo_newness_recommend_view)
    LinearLayout hasAboNewnessRecommendView;
    @BindView(R.id.has_abo_newness_recommend_pager)
    CustomViewPager hasAboNewnessRecommendPager;
    @BindView(R.id.has_abo_jiesongji_view)
    LinearLayout hasAboJiesongjiView;
    @BindView(R.id.has_abo_jiesongji_pager)
    CustomViewPager hasAboJiesongjiPager;
    @BindView(R.id.has_abo_car_guide_view)
    LinearLayout hasAboCarGuideView;
    @BindView(R.id.has_abo_car_guide_pager)
    CustomViewPager hasAboCarGuidePager;
    @BindView(R.id.has_abo_walk_guide_view)
    LinearLayout hasAboWalkGuideView;
    @BindView(R.id.has_abo_walk_guide_pager)
    CustomViewPager hasAboWalkGuidePager;
    @BindView(R.id.has_abo_tour_guide_view)
    LinearLayout hasAboTourGuideView;
    @BindView(R.id.has_abo_tour_guide_pager)
    CustomViewPager hasAboTourGuidePager;
    /**
     * Shows the stored city's name unless the fragment was created with isHomePage true.
     */
    @BindView(R.id.tv_locationName)
    TextView tvLocationName;

    /**
     * @param isHomePage 为true时隐藏城市名称
     */
    public static AboriginesHasServiceFragment newInstance(boolean isHomePage, GlobalCity gcity, AborigineHomePage page) {
        // City and page are stored as JSON strings next to a boolean. onActivityCreated must read
        // them back under the same three keys, "city", "isHomePage" and "extra_data".
        AboriginesHasServiceFragment fragment = new AboriginesHasServiceFragment();
        Bundle args = new Bundle();
        args.putString("city", JsonUtils.toJSONString(gcity));
        args.putBoolean("isHomePage", isHomePage);
        args.putString("extra_data", JsonUtils.toJSONString(page));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_has_aborigines, container, false);
        // Binding here fills every @BindView field. onActivityCreated and all binders rely on this
        // having run, which holds because onCreateView comes before onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page only passes through to bindPage. The city is kept in a field because listeners
        // created during the bind read it long after this method returns.
        AborigineHomePage page = JsonUtils.parseObject(getArguments().getString("extra_data"), AborigineHomePage.class);
        city = JsonUtils.parseObject(getArguments().getString("city"), GlobalCity.class);
        boolean b = getArguments().getBoolean("isHomePage");
        tvLocationName.setText("" + city.getCity());
        // True (home page) hides the name with GONE so it takes no space; false shows it.
        tvLocationName.setVisibility(b ? View.GONE : View.VISIBLE);
        bindPage(page);
    }

    private void bindPage(AborigineHomePage page) {
        // The banner and the sections are independent: each reads only its own part of the page.
        bindAdvs(page);
        bindSections(page);
    }

    private void bindAdvs(final AborigineHomePage page) {
        // The banner area stays visible only when there is at least one ad; a null or empty list
        // hides it.
        if (page.getAdvs() != null && page.getAdvs().size() > 0) {
            hasAboHeadAdv.setVisibility(View.VISIBLE);
            List<String> urls = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Caps the banner at five pages: with 8 ads length is 5, with 3 ads it is 3.
            int length = 5 > page.getAdvs().size() ? page.getAdvs().size() : 5;
            int width = DeviceUtil.getScreenWidth(this.getActivity());
            // Image height keeps a 422:750 ratio to the screen width, using integer division. For
            // example, width 1080 gives 1080*422/750 = 607.
            int height = width * 422 / 750;
            for (int i = 0; i < length; i++) {
                // Photo URLs are requested at the computed size. Titles are collected in the same
                // loop, so page i shows ad i's photo and title.
                urls.add(ImageLoadManager.getImageServer(page.getAdvs().get(i).getPhoto(), width, height, 1));
                titles.add(page.getAdvs().get(i).getTitle());
            }
            ImageAndTextAdapter adapter = new ImageAndTextAdapter(getContext(), urls, titles);
            hasAboHeadViewpager.setAdapter(adapter);
            // The indicator is attached after the adapter is set so it can read the page count
            // from the pager.
            hasAboHeadIndicator.setViewPager(hasAboHeadViewpager);
            hasAboHeadViewpager.setCurrentItem(0);
            hasAboHeadViewpager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {
                @Override
                public void onClick(int item) {
                    MobclickAgent.onEvent(AboriginesHasServiceFragment.this.getActivity(),"AH1");
                    //按广告的url跳转
                    AborigineHomePage.AdvsBean advsBean = page.getAdvs().get(item);
                    UrlRouter.urlController(AboriginesHasServiceFragment.this.getActivity(), advsBean.getURL(), advsBean.getId());
                }
            });

        } else {
            hasAboHeadAdv.setVisibility(View.GONE);
        }
    }

    private void bindSections(AborigineHomePage page) {
        // Without an aboriginals block none of the six binders run, so every section keeps the
        // visibility it has in the layout.
        AborigineHomePage.AboriginalsBean data = page.getAboriginals();
        if (data != null) {
            bindAboriginal(data.getAboriginal());
            bindNewnessRecommend(data.getNovelPlay());
            bindReceiverPlane(data.getPickup());
            bindCarGuide(data.getCarTravel());
            bindWalkGuide(data.getFootTravel());
            bindTourGuide(data.getTourGuide());
        }
    }

    private void bindAboriginal(final List<AborigineHomePage.AboriginalBean> list) {
        // Visibility is set before the early return, so a null or empty list still hides the
        // section.
        hasAboAborigine.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
        if (list == null || list.isEmpty()) {
            return;
        }
        if (aboriginePagerAdapter == null) {
            aboriginePagerAdapter = new AboriginePagerAdapter(getActivity());
        }
        // Both hint strings and a hint icon margin of 120 are set on the adapter before any data
        // is given to it.
        aboriginePagerAdapter.setHintText("\u7ee7\u7eed\u67e5\u770b\u5168\u90e8", "\u91ca\u653e\u67e5\u770b\u5168\u90e8");
        aboriginePagerAdapter.setHintIvMarginLeft(120);
        hasAboAboriginePager.setPageMargin(10);
        hasAboAboriginePager.setOffscreenPageLimit(3);
        // Pages are 10 apart, up to three on each side are kept alive, and the
        // AboriginePageTransformer is applied to every page.
        hasAboAboriginePager.setPageTransformer(true, new AboriginePageTransformer());
        hasAboAboriginePager.setAdapter(aboriginePagerAdapter);
        hasAboAboriginePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {

            @Override
            public void onClick(int item) {
                // The click listener is replaced on each bind, so list is always the latest list
                // passed in. The provider type goes out as a String here, while the service
                // sections pass it unchanged.
                AborigineHomePage.AboriginalBean aboriginalBean = list.get(item);
                Intent intent = new Intent(getActivity(), AborigineDetailsActivity.class);
                intent.putExtra("extra_id", aboriginalBean.getId());
                intent.putExtra("provider_type", aboriginalBean.getProviderType() + "");
                startActivity(intent);
            }
        });

        // setData must come before the listener is built. The last index handed to
        // SlidingPageChangeListener is read from getCount() at this moment, so building the
        // listener first would use the old count.
        aboriginePagerAdapter.setData(list);
        SlidingPageChangeListener slidingPageChangeListener = new SlidingPageChangeListener(aboriginePagerAdapter, this.aboriginePagerAdapter.getCount() - 1,
                new Runnable() {     //滑到最后一条时打开全部列表
                    @Override
                    public void run() {
                        // Moves the pager one page back from the trigger index before opening the
                        // list. With a count of 6, the trigger is index 5 and the pager returns to
                        // 4.
                        hasAboAboriginePager.setCurrentItem(aboriginePagerAdapter.getCount() - 2);
                        Intent intent = new Intent(getActivity(), AborigineListActivity.class);
                        // Sends the stored city's id and name, the same extras onClick sends from
                        // the aboriginal title.
                        intent.putExtra("extra_id", city.getId());
                        intent.putExtra("extra_data", city.getCity());
                        startActivity(intent);
                    }
                });
        hasAboAboriginePager.setOnPageChangeListener(slidingPageChangeListener);

    }

    private void bindReceiverPlane(final List<AborigineHomePage.AboServiceBean> list) {
        hasAboJiesongjiView.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
        if (list == null || list.isEmpty()) {
            return;
        }
        // The adapter, hint texts, margin and click listener are set up only on the first bind
        // into the current view. Later binds only refresh the data and the sliding listener.
        if (receiverPlaneAdapter == null || hasAboJiesongjiPager.getAdapter() == null) {
            receiverPlaneAdapter = new AboReceiverPlaneAdapter(getActivity());
            receiverPlaneAdapter.setHintText("\u7ee7\u7eed\u67e5\u770b\u5168\u90e8", "\u91ca\u653e\u67e5\u770b\u5168\u90e8");
            hasAboJiesongjiPager.setAdapter(receiverPlaneAdapter);
            hasAboJiesongjiPager.setPageMargin(20);
            hasAboJiesongjiPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {

                @Override
                public void onClick(int item) {
                    // Reads the item from the adapter currently on the pager, not from a captured
                    // list. The listener installed on the first bind therefore still sees the data
                    // set by later binds.
                    AborigineHomePage.AboServiceBean aboServiceBean = ((AboReceiverPlaneAdapter) hasAboJiesongjiPager.getAdapter()).data.get(item);
                    Intent aboServiceIntent = new Intent(getActivity(), AboServiceDetailActivity.class);
                    // type 0 identifies this section to the detail screen. The car and walk
                    // sections send 1 and 2, the same codes each passes to
                    // startAboServiceListActivity.
                    aboServiceIntent.putExtra("Mode", 0);
                    aboServiceIntent.putExtra("accid", aboServiceBean.getAccId());
                    aboServiceIntent.putExtra("type", 0);
                    aboServiceIntent.putExtra("provider_type", aboServiceBean.getProviderType());
                    aboServiceIntent.putExtra("line_Id", aboServiceBean.getId());
                    startActivity(aboServiceIntent);
                }
            });
        }

        // Returns to the first page before the new data is set, so the pager does not stay on a
        // position left from an earlier, possibly longer list.
        hasAboJiesongjiPager.setCurrentItem(0);
        receiverPlaneAdapter.setData(list);
        // A fresh listener is built on each bind so its trigger index follows the count of the
        // list just set.
        SlidingPageChangeListener slidingPageChangeListener = new SlidingPageChangeListener(receiverPlaneAdapter, this.receiverPlaneAdapter.getCount() - 1,
                new Runnable() { //滑到最后一条时打开全部列表
                    @Override
                    public void run() {
                        hasAboJiesongjiPager.setCurrentItem(receiverPlaneAdapter.getCount() - 2);
                        // Service code 0 opens the same list as the Jiesongji header and title in
                        // onClick.
                        AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 0);
                    }
                });
        hasAboJiesongjiPager.setOnPageChangeListener(slidingPageChangeListener);

    }

    private void bindNewnessRecommend(final List<AborigineHomePage.AboServiceBean> list) {
        hasAboNewnessRecommendView.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Same first-bind setup as the Jiesongji section, except that a tap opens the novel-play
        // detail screen by id instead of the shared service detail screen.
        if (newnessRecommendAdapter == null || hasAboNewnessRecommendPager.getAdapter() == null) {
            newnessRecommendAdapter = new AboNewnessRecommendAdapter(getActivity());
            newnessRecommendAdapter.setHintText("\u7ee7\u7eed\u67e5\u770b\u5168\u90e8", "\u91ca\u653e\u67e5\u770b\u5168\u90e8");
            hasAboNewnessRecommendPager.setPageMargin(20);
            hasAboNewnessRecommendPager.setAdapter(newnessRecommendAdapter);
            hasAboNewnessRecommendPager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {

                @Override
                public void onClick(int item) {
                    // The adapter's current data is read at tap time, as in the other service
                    // sections.
                    AborigineHomePage.AboServiceBean aboServiceBean = ((AboNewnessRecommendAdapter) hasAboNewnessRecommendPager.getAdapter()).data.get(item);
                    aboServiceBean.getTitle();
                    Intent aboServiceIntent = new Intent(getActivity(), NewnessPlayDetailsActivity.class);
                    aboServiceIntent.putExtra("extra_id", aboServiceBean.getId());
                    startActivity(aboServiceIntent);
                }
            });
        }

        hasAboNewnessRecommendPager.setCurrentItem(0);
        newnessRecommendAdapter.setData(list);
        SlidingPageChangeListener slidingPageChangeListener = new SlidingPageChangeListener(newnessRecommendAdapter, this.newnessRecommendAdapter.getCount() - 1,
                new Runnable() { //滑到最后一条时打开全部列表
                    @Override
                    public void run() {
                        hasAboNewnessRecommendPager.setCurrentItem(newnessRecommendAdapter.getCount() - 2);
                        // Opens the novel-play list for the stored city, the same screen the
                        // novel-play header and title open.
                        startActivity(new Intent(getActivity(), NewnessPlayActivity.class).putExtra("extra_id",
                                AboriginesHasServiceFragment.this.city.getId()));
                    }
                });
        hasAboNewnessRecommendPager.setOnPageChangeListener(slidingPageChangeListener);

    }

    private void bindCarGuide(final List<AborigineHomePage.AboServiceBean> list) {
        hasAboCarGuideView.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Same first-bind test and setup. This section's taps and swipe both use service code 1.
        if (carGuideAdapter == null || hasAboCarGuidePager.getAdapter() == null) {
            carGuideAdapter = new AboCarGuideAdapter(getActivity());
            carGuideAdapter.setHintText("\u7ee7\u7eed\u67e5\u770b\u5168\u90e8", "\u91ca\u653e\u67e5\u770b\u5168\u90e8");
            hasAboCarGuidePager.setPageMargin(20);
            hasAboCarGuidePager.setAdapter(carGuideAdapter);
            hasAboCarGuidePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {

                @Override
                public void onClick(int item) {
                    AborigineHomePage.AboServiceBean aboServiceBean = ((AboCarGuideAdapter) hasAboCarGuidePager.getAdapter()).data.get(item);
                    Intent aboServiceIntent = new Intent(getActivity(), AboServiceDetailActivity.class);
                    aboServiceIntent.putExtra("Mode", 0);
                    aboServiceIntent.putExtra("accid", aboServiceBean.getAccId());
                    // Code 1 marks the car guide section for the detail screen.
                    aboServiceIntent.putExtra("type", 1);
                    aboServiceIntent.putExtra("provider_type", aboServiceBean.getProviderType());
                    aboServiceIntent.putExtra("line_Id", aboServiceBean.getId());
                    startActivity(aboServiceIntent);
                }
            });
        }

        hasAboCarGuidePager.setCurrentItem(0);
        carGuideAdapter.setData(list);
        SlidingPageChangeListener slidingPageChangeListener = new SlidingPageChangeListener(carGuideAdapter, this.carGuideAdapter.getCount() - 1,
                new Runnable() { //滑到最后一条时打开全部列表
                    @Override
                    public void run() {
                        hasAboCarGuidePager.setCurrentItem(carGuideAdapter.getCount() - 2);
                        // Opens the service list with code 1, matching the car guide header and
                        // title.
                        AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 1);
                    }
                });
        hasAboCarGuidePager.setOnPageChangeListener(slidingPageChangeListener);

    }

    private void bindWalkGuide(final List<AborigineHomePage.AboServiceBean> list) {
        hasAboWalkGuideView.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Same first-bind test and setup. This section's taps and swipe both use service code 2.
        if (walkGuideAdapter == null || hasAboWalkGuidePager.getAdapter() == null) {
            walkGuideAdapter = new AboWalkGuideAdapter(getActivity());
            walkGuideAdapter.setHintText("\u7ee7\u7eed\u67e5\u770b\u5168\u90e8", "\u91ca\u653e\u67e5\u770b\u5168\u90e8");
            hasAboWalkGuidePager.setPageMargin(20);
            hasAboWalkGuidePager.setAdapter(walkGuideAdapter);
            hasAboWalkGuidePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {

                @Override
                public void onClick(int item) {
                    AborigineHomePage.AboServiceBean aboServiceBean = ((AboWalkGuideAdapter) hasAboWalkGuidePager.getAdapter()).data.get(item);
                    Intent aboServiceIntent = new Intent(getActivity(), AboServiceDetailActivity.class);
                    aboServiceIntent.putExtra("Mode", 0);
                    aboServiceIntent.putExtra("accid", aboServiceBean.getAccId());
                    // Code 2 marks the walk guide section for the detail screen.
                    aboServiceIntent.putExtra("type", 2);
                    aboServiceIntent.putExtra("provider_type", aboServiceBean.getProviderType());
                    aboServiceIntent.putExtra("line_Id", aboServiceBean.getId());
                    startActivity(aboServiceIntent);
                }
            });
        }

        hasAboWalkGuidePager.setCurrentItem(0);
        walkGuideAdapter.setData(list);
        SlidingPageChangeListener slidingPageChangeListener = new SlidingPageChangeListener(walkGuideAdapter, this.walkGuideAdapter.getCount() - 1,
                new Runnable() { //滑到最后一条时打开全部列表

                    @Override
                    public void run() {
                        hasAboWalkGuidePager.setCurrentItem(walkGuideAdapter.getCount() - 2);
                        // Opens the service list with code 2, matching the walk guide header and
                        // title.
                        AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 2);

                    }
                });
        hasAboWalkGuidePager.setOnPageChangeListener(slidingPageChangeListener);

    }

    private void bindTourGuide(final List<AborigineHomePage.AboServiceBean> list) {
        hasAboTourGuideView.setVisibility((list != null && !list.isEmpty()) ? View.VISIBLE : View.GONE);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Built like the other service sections, but taps go to TourGuideListActivity instead of a
        // detail screen.
        if (tourGuideAdapter == null || hasAboTourGuidePager.getAdapter() == null) {
            tourGuideAdapter = new AboTourGuideAdapter(getActivity());
            tourGuideAdapter.setHintText("\u7ee7\u7eed\u67e5\u770b\u5168\u90e8", "\u91ca\u653e\u67e5\u770b\u5168\u90e8");
            hasAboTourGuidePager.setPageMargin(20);
            hasAboTourGuidePager.setAdapter(tourGuideAdapter);
            hasAboTourGuidePager.setOnItemClickListener(new CustomViewPager.OnItemClickListener() {

                @Override
                public void onClick(int item) {
                    // Position 0 opens the tour guide list with no extras. Any other position n
                    // reads data element n-1 and opens the same list screen with that element's id
                    // and name.
                    if (item == 0) {
                        Intent intentallList = new Intent(getActivity(), TourGuideListActivity.class);
                        startActivity(intentallList);
                    } else {
                        AborigineHomePage.AboServiceBean aboServiceBean = ((AboTourGuideAdapter) hasAboTourGuidePager.getAdapter()).data.get(item - 1);
                        Intent intent = new Intent(getActivity(), TourGuideListActivity.class);
                        intent.putExtra("extra_id", aboServiceBean.getId());
                        // Logs the name before it is sent as extra_data.
                        LogUtil.i("name: " + aboServiceBean.getName());
                        intent.putExtra("extra_data", aboServiceBean.getName());
                        startActivity(intent);
                    }
                }
            });
        }
        hasAboTourGuidePager.setCurrentItem(0);
        tourGuideAdapter.setData(list);
        // Unlike the other sections, all old page listeners are removed here and the new one is
        // added. Repeated binds therefore leave exactly one sliding listener on this pager.
        hasAboTourGuidePager.clearOnPageChangeListeners();
        SlidingPageChangeListener slidingPageChangeListener = new SlidingPageChangeListener(tourGuideAdapter, this.tourGuideAdapter.getCount() - 1,
                new Runnable() { //滑到最后一条时打开全部列表
                    @Override
                    public void run() {
                        hasAboTourGuidePager.setCurrentItem(tourGuideAdapter.getCount() - 2);
                        // The swipe opens AttractionGuideListActivity, not the
                        // TourGuideListActivity that taps and onClick open.
                        Intent intent = new Intent(getActivity(), AttractionGuideListActivity.class);
                        startActivity(intent);
                    }
                });
        hasAboTourGuidePager.addOnPageChangeListener(slidingPageChangeListener);

    }

    /**
     * Each header view and title view opens its section's full list for the stored city. The
     * novel-play, Jiesongji, car and walk headers log an analytics event first; the titles do not.
     * The tour guide header and title share one branch with no event.
     */
    @OnClick({R.id.has_abo_aborigine_title, R.id.has_abo_newness_play, R.id.has_abo_jiesongji, R.id.has_abo_car_guide, R.id.has_abo_walk_guide,
            R.id.has_abo_tour_guide, R.id.has_abo_tour_guide_title, R.id.has_abo_newness_recommend_title, R.id.has_abo_jiesongji_title,
            R.id.has_abo_car_guide_title, R.id.has_abo_walk_guide_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.has_abo_aborigine_title:
                Intent intent = new Intent(getActivity(), AborigineListActivity.class);
                intent.putExtra("extra_id", city.getId());
                intent.putExtra("extra_data", city.getCity());
                startActivity(intent);
                break;
            case R.id.has_abo_newness_play:
                MobclickAgent.onEvent(getActivity(),"AH2");
                startActivity(new Intent(getActivity(), NewnessPlayActivity.class).putExtra("extra_id", city.getId()));
                break;
            case R.id.has_abo_newness_recommend_title:
                startActivity(new Intent(getActivity(), NewnessPlayActivity.class).putExtra("extra_id", city.getId()));
                break;
            case R.id.has_abo_jiesongji:
                MobclickAgent.onEvent(getActivity(),"AH3");
                // Service codes 0, 1 and 2 here match those used by the section swipes and by the
                // type extras in the detail intents.
                AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 0);
                break;
            case R.id.has_abo_jiesongji_title:
                AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 0);
                break;
            case R.id.has_abo_car_guide:
                MobclickAgent.onEvent(getActivity(),"AH4");
                AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 1);
                break;
            case R.id.has_abo_car_guide_title:
                AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 1);
                break;
            case R.id.has_abo_walk_guide:
                MobclickAgent.onEvent(getActivity(),"AH8");
                AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 2);
                break;
            case R.id.has_abo_walk_guide_title:
                AboServiceListActivity.startAboServiceListActivity(getActivity(), city.getId(), 2);
                break;
            case R.id.has_abo_tour_guide_title:
            case R.id.has_abo_tour_guide:
                startActivity(new Intent(getActivity(), TourGuideListActivity.class));
                break;
        }
    }
}
