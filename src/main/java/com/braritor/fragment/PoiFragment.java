/*
 * Lets the user pick a nearby place. It searches around the current location with the Baidu POI
 * search and shows the results in a list. When a row is tapped, it posts the chosen city and name
 * as a PoiHolder on the default EventBus and closes the host activity. Results arrive through the
 * listener callbacks this class implements, and onDestroy releases the search object if one was
 * created.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.braritor.adapter.PoiAdapter;
import com.braritor.event.PoiHolder;
import com.braritor.base.BaseFragment;
import com.braritor.data.LocationManager;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;

public class PoiFragment extends BaseFragment implements OnGetPoiSearchResultListener {

    @BindView(R.id.poi_list)
    ListView poi_list;
	/**
	 * Stays null when no current location was known, which is why onDestroy checks it.
	 */
	private PoiSearch poiSearch;
	private PoiAdapter poiAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_poi, container, false);
        ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("选择地点");
		poiAdapter = new PoiAdapter(getActivity());
		poi_list.setAdapter(poiAdapter);
		poi_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiHolder holder = new PoiHolder();
				PoiInfo info = poiAdapter.getItem(position);
				// The city and name are formatted through the poi_address string resource, so the
				// text's shape is defined there.
				holder.setPoi(getActivity().getString(R.string.poi_address, info.city, info.name));
				EventBus.getDefault().post(holder);
				// The activity closes right after posting, so the choice reaches the caller only
				// through the event.
				getActivity().finish();
			}
		});
		searchNearbyPoi();
	}

	protected void searchNearbyPoi() {
		// With no known location no search starts, and the list stays empty without any toast.
		BDLocation currentLocation = LocationManager.getInstance().getCurrentLocation();
		if (currentLocation != null) {
			poiSearch = PoiSearch.newInstance();
			poiSearch.setOnGetPoiSearchResultListener(this);
			// Nearest places come first, within 100 m, first page, at most 20 entries, and the
			// district name is used as the keyword.
			PoiNearbySearchOption option = new PoiNearbySearchOption().sortType(PoiSortType.distance_from_near_to_far).location(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).radius(100).pageNum(0).pageCapacity(20).keyword(currentLocation.getDistrict());
			poiSearch.searchNearby(option);
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result or RESULT_NOT_FOUND shows a toast; any other error code is ignored and
		// leaves the list as it was.
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(getActivity(), R.string.no_result, Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			poiAdapter.setData(result.getAllPoi());
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (poiSearch != null) {
			// The search object is released only if searchNearbyPoi created it.
			poiSearch.destroy();
		}

	}
}
