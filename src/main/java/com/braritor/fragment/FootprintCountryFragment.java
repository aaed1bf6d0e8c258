/*
 * Shows a grid of countries for one parentId. After the activity is created, it restores parentId
 * from the arguments, sets up the adapter and requests the list, and completedListener fills the
 * adapter when the reply arrives. A RefreshFootprintEvent on the main thread repeats the request
 * with the latest parentId. Tapping a cell opens ScenicDetailsCountryActivity with that country's
 * location id.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.adapter.FootprintCountryAdapter;
import com.braritor.event.RefreshFootprintEvent;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.FootprintAddCountryInfo;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootprintCountryFragment extends BaseEventFragment {
  @BindView(R.id.gridview)
  GridView gridview;
  private FootprintCountryAdapter adapter;
  /**
   * The id the request is made for. getInstance sets it, onActivityCreated re-reads it from the
   * arguments, and each successful reply replaces it with the parentId the reply echoes.
   */
  private int parentId;
  /**
   * requestDone runs in both branches. An error code above zero shows the message for 3000 ms and
   * leaves the grid unchanged. Otherwise, the echoed parentId and the parsed list go to
   * notifyDataSetChange.
   */
  private OnRestCompletedListener completedListener = new OnRestCompletedListener<RestResponse>() {
    @Override
    public void onCompleted(RestResponse restResponse) {
      requestDone();
      if (restResponse.getError() > 0) {
        ToastManager.getInstance().show(restResponse.getMessage(), 3000L);
      } else {
        int parentId = Integer.parseInt(restResponse.getParamByName("parentId"));
        List<FootprintAddCountryInfo> dataList =
            JsonUtils.parseArray(restResponse.getVal(), FootprintAddCountryInfo.class);
        notifyDataSetChange(dataList, parentId);
      }
    }
  };

  /**
   * parentId is also kept in the arguments, so it is restored if the system recreates the fragment.
   */
  public static FootprintCountryFragment getInstance(int parentId) {
    FootprintCountryFragment footprintCountryFragment = new FootprintCountryFragment();
    footprintCountryFragment.parentId = parentId;
    Bundle args = new Bundle();
    args.putInt("parentId", parentId);
    footprintCountryFragment.setArguments(args);
    return footprintCountryFragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_footprint_country, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The adapter must exist before loadData, because the reply is written into it through
    // notifyDataSetChange.
    adapter = new FootprintCountryAdapter(getActivity());
    gridview.setAdapter(adapter);
    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        FootprintAddCountryInfo footprintAddCountry =
            (FootprintAddCountryInfo) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(getActivity(), ScenicDetailsCountryActivity.class);
        intent.putExtra("extra_id", footprintAddCountry.getLocationId());
        startActivity(intent);
      }
    });
    // The arguments take priority over the field, so a fragment the system recreates without
    // getInstance still gets its parentId. Without the key, the field keeps its value (0 for a
    // fresh instance).
    if (getArguments() != null && getArguments().containsKey("parentId")) {
      parentId = getArguments().getInt("parentId");
    }
    loadData(parentId);
  }

  /**
   * A null list leaves the grid as it is, but parentId is still updated.
   */
  public void notifyDataSetChange(List<FootprintAddCountryInfo> dataList, int parentId) {
    this.parentId = parentId;
    if (dataList != null) {
      adapter.setData(dataList);
      }
    }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshFootprintEvent event) {

    loadData(parentId);

  }

  /**
   * The request is asynchronous: the result arrives later through completedListener, not as a
   * return value.
   */
  private void loadData(int parentId) {

    getRestMethod().getUserFootMapAddCountry(parentId, completedListener);

  }

}
