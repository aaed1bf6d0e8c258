/*
 * Presents a sectioned city list with a side index bar and finishes the host activity once a valid
 * city is tapped. The host pushes data in through setLocalData or setForeignData, and CityHolders
 * events update or clear the adapter's location entry. A tap either reports the city back with
 * CitySelectedEvent, when the launching intent carried a default_city_request extra, or makes it
 * the app's current city through CityManager and broadcasts a CityHolder.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.adapter.GlobalCityAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.GlobalCity;
import com.braritor.event.CityHolder;
import com.braritor.event.CityHolders;
import com.braritor.manager.CityManager;
import com.braritor.net.event.CitySelectedEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.SideBar;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GlobalCityFragment extends BaseEventFragment {
    /**
     * A non-empty value switches a tap from changing the app's city to only returning the choice;
     * it is null when the intent has no such extra.
     */
    String defaultCityRequest;
    @BindView(R.id.city_sidebar)
    SideBar sideBar;
    @BindView(R.id.city_list)
    StickyListHeadersListView listViewCity;
    @BindView(R.id.city_section_dialog)
    TextView sectionDialog;

    private GlobalCityAdapter cityAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_city, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("选择城市");
        defaultCityRequest = getActivity().getIntent().getStringExtra("default_city_request");
        // The adapter receives the click listener, so taps on its rows come back through
        // cityClickListener.
        cityAdapter = new GlobalCityAdapter(getSupportActivity(), cityClickListener, defaultCityRequest);
        listViewCity.setAdapter(cityAdapter);
        // sideBar.setListView is called again after each setData below, with the same list and
        // adapter.
        sideBar.setListView(listViewCity, cityAdapter);
        sideBar.setTextView(sectionDialog);
    }


    private void refreshSideBar(String alphabet) {
        sideBar.setListView(listViewCity, cityAdapter);
    }

    /**
     * Requires onActivityCreated to have run first, since cityAdapter is created there.
     */
    public void setLocalData(LinkedHashMap<String, List<GlobalCity>> allCities) {
        cityAdapter.setData(allCities);
        cityAdapter.setLocationCity(CityManager.getInstance().getLocationCity());
        sideBar.setListView(listViewCity, cityAdapter);
    }

    public void setForeignData(LinkedHashMap<String, List<GlobalCity>> allCities) {
        cityAdapter.setData(allCities);
        // setForeign, applied after setData and before the location city, is the only step that
        // differs from setLocalData.
        cityAdapter.setForeign();
        cityAdapter.setLocationCity(CityManager.getInstance().getLocationCity());
        sideBar.setListView(listViewCity, cityAdapter);
    }

    private View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views whose tag holds a GlobalCity react; untagged views and other tags are
            // ignored.
            if (v.getTag() != null && v.getTag() instanceof GlobalCity){
                GlobalCity city = (GlobalCity) v.getTag();
                // Cities with an id of zero or less are ignored and the screen stays open.
                if(city.getId() > 0){
                    if (!TextUtils.isEmpty(defaultCityRequest)) {
                        // Picker mode: CityManager is left unchanged and only CitySelectedEvent
                        // carries the choice.
                        EventBus.getDefault().post(new CitySelectedEvent(city));
                        getSupportActivity().finish();
                    } else {
                        // Tapping the city that is already the default only closes the screen,
                        // with no event posted.
                        if (CityManager.getInstance().getDefaultCity() != null
                                && city.getId() == CityManager.getInstance().getDefaultCity().getId()) {
                            getActivity().finish();
                        } else {
                            // The city is stored and its Baidu tag bound before CityHolder is
                            // posted, then the activity finishes.
                            CityManager.getInstance().setCity(city);
                            CityManager.getInstance().bindBaiduTag(city);
                            EventBus.getDefault().post(new CityHolder(city));
                            getActivity().finish();
                        }
                    }
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolders.CityRefreshHolder refreshHolder) {
        cityAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolders.CityLocationHolder locationHolder) {
        cityAdapter.setLocationCity(locationHolder.getCityLocation());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityHolders.LocationFailHolder failHolder) {
        // A failed location clears the adapter's location entry by passing null.
        cityAdapter.setLocationCity(null);
    }

    /**
     * 将定位城市设为北京
     */
    private void setBeijingLocation() {
        // Builds a city by hand with only its name and id set, then makes it the adapter's
        // location city.
        GlobalCity beijing = new GlobalCity();
        beijing.setCity("北京");
        beijing.setId(12);
        cityAdapter.setLocationCity(beijing);
    }
}
