/*
 * Shows a paged list of tour guides for one city, with a radio group of service types and a sift
 * dialog for narrowing it. One TourGuideSearchRequest, tourGuideQuery, is the shared state. The
 * radio buttons, the dialog's submit, pull-to-refresh, city-change events and the load-more
 * adapter all edit its filters and pageIndex, then call loadTourGuideList, which serializes the
 * query and sends it. searchId tags each new search so replies to older ones are dropped. The
 * initialLoad flag stops the radio listener from starting a load while the code itself is changing
 * the selection. onCreateView binds the views before onActivityCreated uses them.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.CityActivity;
import com.braritor.activity.TourGuideDetailActivity;
import com.braritor.adapter.TourGuideListAdapter;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.SearchTag;
import com.braritor.bean.TourGuide;
import com.braritor.bean.TourGuideSearchTag;
import com.braritor.data.GlobalCity;
import com.braritor.dialog.TourGuideSiftDialog;
import com.braritor.model.TourGuideSearchRequest;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.CitySelectedEvent;
import com.braritor.net.RestClient;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.widget.VerticalListView;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Event registration and the requestDone/showToast helpers come from BaseEventFragment.
 */
public class TourGuideListFragment extends BaseEventFragment {
    
    @BindView(R.id.tv_play_location)
    TextView tvPlayLocation;
    @BindView(R.id.raBtn_all_guide)
    RadioButton raBtnAllGuide;
    @BindView(R.id.data_list)
    VerticalListView dataList;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.pull_to_refresh)
    VerticalRefreshLayout pullToRefresh;
    
    
    /**
     * Receives its choices from loadSearchData. Its submit callback replaces the query's filters.
     */
    TourGuideSiftDialog siftDialog;
    
    private final int firstPage = 0;
    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private final int pageSize = 20;
    
    /**
     * The next page to ask for. It is mirrored into tourGuideQuery.pageIndex, which is the value
     * loadTourGuideList actually reads.
     */
    private int pageIndex = 0;
    /**
     * Incremented whenever page 0 is requested. A reply is used only if it still carries the
     * current value.
     */
    private int searchId = 0;
    
    /**
     * Wraps listAdapter and calls endlessListener when more rows are wanted.
     */
    LoadMoreAdapter endlessAdapter;
    TourGuideListAdapter listAdapter;
    
    TourGuideSearchRequest tourGuideQuery;
    
    /**
     * These three preset filters each have Type "1" and a single tag with RPH "1", "2" or "3".
     * They are swapped into the query by the radio buttons.
     */
    TourGuideSearchTag singleGuideTag;
    TourGuideSearchTag multiGuideTag;
    TourGuideSearchTag dayCarTag;
    /**
     * Type "6". Its Tags are filled only from the fragment arguments.
     */
    TourGuideSearchTag extraTag;
    
    /**
     * True while the selection is being set by code. It becomes false when any list reply arrives.
     */
    boolean initialLoad = true;
    
    /**
     * Both values are stored under keys that onActivityCreated reads back. A fragment made here
     * always has arguments, even when id is null.
     */
    public static TourGuideListFragment newInstance(String id,String other) {
        
        TourGuideListFragment fragment= new TourGuideListFragment();
        Bundle args = new Bundle();
        args.putString("extra_id", id);
        args.putString("extra_data",other);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        hideActionBar();
        setContentViewStyle(1);
        
        // The preset tags are built before the listeners that use them are registered.
        singleGuideTag = new TourGuideSearchTag();
        singleGuideTag.Type = "1";
        singleGuideTag.Tags = new ArrayList();
        SearchTag singleGuide = new SearchTag();
        singleGuide.RPH = "1";
        singleGuide.Text = "单景区讲解";
        singleGuideTag.Tags.add(singleGuide);
        
        multiGuideTag = new TourGuideSearchTag();
        multiGuideTag.Type = "1";
        multiGuideTag.Tags = new ArrayList();
        SearchTag multiGuide = new SearchTag();
        multiGuide.RPH = "2";
        multiGuide.Text = "多景区包天";
        multiGuideTag.Tags.add(multiGuide);
        
        dayCarTag = new TourGuideSearchTag();
        dayCarTag.Type = "1";
        dayCarTag.Tags = new ArrayList();
        SearchTag dayCar = new SearchTag();
        dayCar.RPH = "3";
        dayCar.Text = "包天带车";
        dayCarTag.Tags.add(dayCar);
        
        extraTag = new TourGuideSearchTag();
        extraTag.Type = "6";
        
        
        
        siftDialog = new TourGuideSiftDialog(getActivity());
        // Swaps in the dialog's filter list and restarts at page 0. initialLoad is set first so
        // that group.check does not start a second load. The button is chosen from the first tag
        // of the first filter: RPH "1" selects one guide, "2" selects more guides, and anything
        // else selects day car. The list passed in is therefore expected to hold at least one
        // filter with one tag.
        siftDialog.setListener(new TourGuideSiftDialog.OnSiftSubmitListener() {
            @Override
            public void submit(List<TourGuideSearchTag> siftTags) {
                siftDialog.dismiss();

                tourGuideQuery.filters = siftTags;

                pageIndex = 0;
                tourGuideQuery.pageIndex = pageIndex;
                tourGuideQuery.pageSize = pageSize;
                
                initialLoad = true;

                String tagRPH = tourGuideQuery.filters.get(0).Tags.get(0).RPH;
                if (tagRPH.equals("1")){
                    group.check(R.id.raBtn_one_guide);
                }else if (tagRPH.equals("2")){
                    group.check(R.id.raBtn_more_guide);
                }else{
                    group.check(R.id.raBtn_day_car);
                }
                // The load is always started here, whether or not group.check changed the
                // selection.
                loadTourGuideList();
            }
        });
        
        
        listAdapter = new TourGuideListAdapter(getActivity());
        // The adapter is created before tourGuideQuery. This is harmless because nothing calls the
        // listener until the list is attached and shown.
        endlessAdapter = new LoadMoreAdapter(getActivity(), listAdapter, endlessListener, R.layout.empty_data, false);
        
        dataList.setAdapter(endlessAdapter);
        
        
        tvPlayLocation.setText(CityManager.getInstance().getDefaultCityName());
        
        // The query starts at page 0 for the default city with an empty filter list. Every
        // callback registered above and below dereferences this object.
        tourGuideQuery = new TourGuideSearchRequest();
        tourGuideQuery.pageIndex = pageIndex;
        tourGuideQuery.pageSize = pageSize;
        tourGuideQuery.cityId = CityManager.getInstance().getDefaultCityId();
        tourGuideQuery.filters = new ArrayList<TourGuideSearchTag>();
        
        
        // A refresh keeps the current filters and only resets the page. Because the page is 0,
        // searchId is bumped, and any load-more reply still pending is ignored.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                tourGuideQuery.pageIndex = pageIndex;
                loadTourGuideList();
            }
        });
        
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is fetched through the list's own adapter, the load-more wrapper, and
                // cast to TourGuide.
                TourGuide tourGuide = (TourGuide) (parent.getAdapter()).getItem(position);
                Intent intent = new Intent(getActivity(),TourGuideDetailActivity.class);
                intent.putExtra("extra_id",tourGuide.getAccId());
                startActivity(intent);
            }
        });
        
        // When not suppressed by initialLoad, each case sets the filters for that button, resets
        // to page 0 and reloads. "All" assigns a fresh empty list, while the others clear the
        // current list and add their one preset tag.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                
                switch (checkedId) {
                    case R.id.raBtn_all_guide:
                        LogUtil.i("raBtn_all_guide") ;
                        if (!initialLoad){
                            tourGuideQuery.filters = new ArrayList<TourGuideSearchTag>();
                            pageIndex = 0;
                            tourGuideQuery.pageIndex = pageIndex;
                            tourGuideQuery.pageSize = pageSize;
                            loadTourGuideList();
                        }
                         
                        break;
                    case R.id.raBtn_one_guide:
                        
                        if (!initialLoad){
                            tourGuideQuery.filters.clear();
                            tourGuideQuery.filters.add(singleGuideTag);
                            pageIndex = 0;
                            tourGuideQuery.pageIndex = pageIndex;
                            tourGuideQuery.pageSize = pageSize;
                            loadTourGuideList();
                            LogUtil.i("raBtn_one_guide") ;
                        }
                       
                        break;
                    case R.id.raBtn_more_guide:
    
                        if (!initialLoad){
                            tourGuideQuery.filters.clear();
                            tourGuideQuery.filters.add(multiGuideTag);
                            pageIndex = 0;
                            tourGuideQuery.pageIndex = pageIndex;
                            tourGuideQuery.pageSize = pageSize;
                            loadTourGuideList();
                            LogUtil.i("raBtn_more_guide") ;
                        }
                         
                        break;
                    case R.id.raBtn_day_car:
                        
                        if (!initialLoad){
                            tourGuideQuery.filters.clear();
                            tourGuideQuery.filters.add(dayCarTag);
                            pageIndex = 0;
                            tourGuideQuery.pageIndex = pageIndex;
                            tourGuideQuery.pageSize = pageSize;
                            loadTourGuideList();
                            LogUtil.i("raBtn_day_car") ;
                        }
                        
                        break;
                    default:
        
                }
    
    
            }
        });
    
        //景区跳转设置
        if (getArguments() != null){
            // Opening from a scenic spot adds the single-guide filter plus extraTag, built from
            // the two arguments. Checking the button here runs while initialLoad is still true, so
            // the listener loads nothing and requestServer below performs the first load.
            tourGuideQuery.filters.add(singleGuideTag);
            extraTag.Tags = new ArrayList();
            SearchTag extraTagObj = new SearchTag();
            extraTagObj.RPH = getArguments().getString("extra_id") ;
            extraTagObj.Text = getArguments().getString("extra_data") ;
            extraTag.Tags.add(extraTagObj);
            tourGuideQuery.filters.add(extraTag);
            group.check(R.id.raBtn_one_guide);
            
        }
    
        // The first list load and the sift options request both start here.
        requestServer();
        
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tour_guide_list, container, false);
        // Binding here fills the @BindView fields before onActivityCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }
    
    /**
     * Sends two independent requests. Either reply can call requestDone and stop the refresh
     * spinner.
     */
    @Override
    public void requestServer() {
        loadTourGuideList();
        loadSearchData();
    }
    
    
    private void loadSearchData() {
        RestClient.getRestMethod().tourGuideSearch(tourGuideQuery.cityId,
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse restResponse) {
                        requestDone();
                        pullToRefresh.setRefreshing(false);
                        
                        // An error value above 0 means failure. The dialog keeps whatever options
                        // it had before.
                        if (restResponse.getError() > 0) {
                            showToast(restResponse.getMessage());
                        } else {
                            List<TourGuideSearchTag> attributes = JsonUtils.parseArray(restResponse.getVal(),TourGuideSearchTag.class);
                            siftDialog.setData(attributes);
                        }
                        
                    }
                });
        
    }
    
    
    private void loadTourGuideList() {
        // The page and search id are captured when the request is sent, because both fields may
        // change before the reply arrives. Example: load-more asks for page 3 while searchId is 1,
        // then a refresh bumps searchId to 2. The page-3 reply carries 1 and is dropped.
        final int requestPage = tourGuideQuery.pageIndex;
        if (requestPage == 0) {
            searchId++;
        }
        final int requestSearch = searchId;
        getRestMethod().tourGuideList(JsonUtils.toJSONString(tourGuideQuery),
                new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse restResponse) {
                        // Cleared before the stale check, so even a discarded reply re-enables
                        // radio-triggered loads.
                        initialLoad = false;
                        requestDone();
                        if (requestSearch != searchId) {
                            return;
                        }
                        pullToRefresh.setRefreshing(false);
                        if (restResponse.getError() > 0) {
                            // On error the adapter gets false, as for a full page, rather than the
                            // true sent when no rows come back.
                            endlessAdapter.complete(false);
                        } else {

                            // Old rows are removed only when a page-0 request succeeds, so a
                            // failed refresh leaves the current list on screen.
                            if (requestPage == 0){
                                listAdapter.removeAllData();
                            }
                            List<TourGuide> tourGuideList = JsonUtils.parseArray(restResponse.getVal(),
                                    TourGuide.class);
                            LogUtil.i("data: " + tourGuideList);
                            LogUtil.i("json: " +JsonUtils.toJSONString(tourGuideList));
                            if (tourGuideList != null && tourGuideList.size() != 0){
                                listAdapter.addData(tourGuideList);

                                // The index advances from the page this request asked for. Example:
                                // a reply for page 2 with 20 items sets the next request to page 3
                                // and leaves loading open. A reply with 7 items marks the list
                                // complete.
                                pageIndex = requestPage + 1;
                                tourGuideQuery.pageIndex = pageIndex;
                                endlessAdapter.complete(tourGuideList.size() < pageSize);
                            }else{
                                // A null or empty reply ends paging and leaves pageIndex where it
                                // was.
                                endlessAdapter.complete(true);
                            }

                        }
                        
                        
                    }
                });
    }
    
    
    private void changeCity(GlobalCity city) {
        // A null city is ignored and changes nothing.
        if (city != null) {
            tvPlayLocation.setText(city.getCity());
    
            tourGuideQuery.cityId = city.getId();
            // The filters are reset along with the city, because the preset and sift tags are
            // chosen for the previous city's search.
            tourGuideQuery.filters = new ArrayList<>();
            pageIndex = 0;
            tourGuideQuery.pageIndex = pageIndex;
            tourGuideQuery.pageSize = pageSize;
            // initialLoad is set first, so this check starts no load of its own.
            // requestServer below does the load.
            initialLoad = true;
            raBtnAllGuide.setChecked(true);
           
            requestServer();
            
        }
        
    }
    
    
    /**
     * Created with the fragment, before onActivityCreated passes it to the adapter. It requests
     * whatever page tourGuideQuery.pageIndex currently holds.
     */
    private EndlessBeginListener endlessListener = new EndlessBeginListener() {
        @Override
        public void onEndlessBegin() {
            loadTourGuideList();
        }
    };
    
    /**
     * Handles the three ids that ButterKnife binds to this method.
     */
    @OnClick({R.id.tv_play_location, R.id.btn_back, R.id.lv_sift})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_play_location:
                Intent iCity =
                        new Intent(getActivity(), CityActivity.class);
                // The current city name is passed along under "default_city_request". A city
                // change is handled in onEvent when a CitySelectedEvent is posted.
                iCity.putExtra("default_city_request",
                        tvPlayLocation.getText().toString());
                startActivity(iCity);
                break;
            case R.id.btn_back:
                onHomeAsUpClick();
                break;
            case R.id.lv_sift:
                
                // The dialog is preset with the active filters before it is shown, so it opens on
                // the current selection.
                if (tourGuideQuery.filters != null){
                    siftDialog.initChoose(tourGuideQuery.filters);
                }
                
                
                siftDialog.show();
                break;
        }
    }
    
    /**
     * Delivered on the main thread, so changeCity can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectedEvent cse) {
        changeCity(cse.getCity());
    }
    
}
