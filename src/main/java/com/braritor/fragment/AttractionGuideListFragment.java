/*
 * Shows a paged list of guide locations for the default city, with pull-to-refresh and load-more.
 * pageNo is shared state: refresh resets it to 1, the load-more callback requests whatever page it
 * currently holds, and the single response listener clears the adapter on page 1, hands it the new
 * rows and advances the page. Tapping a row opens the guide list screen for that location's id and
 * name.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.TourGuideListActivity;
import com.braritor.adapter.LoadMoreAdapter;
import com.braritor.adapter.TourGuideAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.AttractionGuideList;
import com.braritor.net.response.RestResponse;
import com.braritor.listener.EndlessBeginListener;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;
import com.braritor.widget.VerticalRefreshLayout;

import java.util.List;

/**
 * 景区导游列表
 */
public class AttractionGuideListFragment extends BaseFragment {

  @BindView(R.id.pull_to_refresh)
  VerticalRefreshLayout mPtrFrame;
  @BindView(R.id.data_list)
  ListView data_list;

  int pageNo = 1;
  int pageSize = 10;

  int cityId;
  TourGuideAdapter adapter;
  /**
   * Wraps adapter for load-more. Its endless listener is the field below, which is already set
   * here because field initializers run during construction.
   */
  private LoadMoreAdapter pagingAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.attraction_guide_list, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setTitle("景区导游");

    cityId = CityManager.getInstance().getDefaultCityId();
    adapter = new TourGuideAdapter(getActivity());
    pagingAdapter = new LoadMoreAdapter(getActivity(), adapter, endlessListener, false);
    data_list.setAdapter(pagingAdapter);

    data_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AttractionGuideList item = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), TourGuideListActivity.class);
        intent.putExtra("extra_id", item.getId());
        intent.putExtra("extra_data", item.getLocationName());
        startActivity(intent);
      }
    });

    mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Going back to page 1 makes the response handler clear the old rows before adding fresh
        // ones.
        pageNo = 1;
        requestServer();
      }
    });

    requestServer();
  }

  private EndlessBeginListener endlessListener = new EndlessBeginListener() {
    @Override
    public void onEndlessBegin() {
      requestServer();
    }
  };


  OnRestCompletedListener requestListener = new OnRestCompletedListener<RestResponse>() {
    @Override
    public void onCompleted(RestResponse o) {
      // The refresh spinner is stopped on every response, success or failure.
      requestDone();
      mPtrFrame.setRefreshing(false);
      if (o.getError() > 0) {
        ToastManager.getInstance().show(o.getMessage(), 3000L);
        // On failure pageNo is not advanced, so the next request asks for the same page.
        pagingAdapter.complete(false);
      } else {
        List<AttractionGuideList> list = JsonUtils.parseArray(o.getVal(), AttractionGuideList.class);
        if (pageNo == 1) {
          adapter.clear();
        }
        if (list != null && list.size() != 0) {
          adapter.setData(list);
          pageNo++;
          // A short page passes true: with pageSize 10, 7 rows pass true and 10 rows pass false.
          // An empty result also passes true.
          pagingAdapter.complete(list.size() >= pageSize ? false : true);
        } else {
          pagingAdapter.complete(true);
        }
      }

    }
  };

  @Override public void requestServer() {
    getRestMethod().aboriginalHelpTourLocationList(cityId, pageNo, pageSize, requestListener);
  }


}
