/*
 * Lets the user pick a city from a sticky-header list with a side bar, then posts the choice on
 * the EventBus and closes the hosting activity. onActivityCreated starts loading through
 * CityHelper and RequestManager, shows progress and wires the adapter, list and side bar; the
 * cities arrive later as a CitiesLoadedEvent. That handler refills the shared cities list, which
 * findCity and filterCities read. The adapter's location city is set from each load result and
 * from the CityListUpdated and CitySelectionCleared events.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.braritor.adapter.CityAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.City;
import com.braritor.event.CityEvents;
import com.braritor.net.event.CitySelectedEvent;
import com.braritor.manager.CityHelper;
import com.braritor.manager.CityManager;
import com.braritor.request.RequestManager;
import com.braritor.request.event.CitiesLoadedEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.SideBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CityFragment extends BaseFragment
{

    @ViewInject(value = R.id.city_section_dialog)
    private TextView sectionDialog;

    @ViewInject(value = R.id.city_list)
    private StickyListHeadersListView listView;

    @ViewInject(value = R.id.city_sidebar)
    private SideBar sideBar;

    private CityAdapter adapter;

    private List<City> cities;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_city, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        setTitle("选择城市");

        // Starts empty and is refilled only by the CitiesLoadedEvent handler; until then findCity
        // falls back to its fixed name table.
        cities = new ArrayList<City>();

        CityHelper.getCitylist(getActivity());
        // The reply arrives asynchronously as a CitiesLoadedEvent, handled below, which is also
        // what hides the progress shown next.
        RequestManager.getInstance().request(getActivity(), CitiesLoadedEvent.class.getName(), 2);

        showProgress(true);

        adapter = new CityAdapter(getActivity());
        adapter.setCities(cities);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id)
            {
                City city = adapter.getCity(position);
                // The chosen name is looked up again in CityManager, so the event carries that
                // manager's City rather than the adapter's row. The activity finishes right after
                // posting, so any screen reacting to the choice must already be registered.
                CitySelectedEvent event = new CitySelectedEvent(CityManager.getInstance().getCity(city.getName()));
                EventBus.getDefault().post(event);

                getActivity().finish();
            }
        });

        // The side bar is bound to the adapter's current contents, so it is bound again each time
        // the adapter gets a new city list below.
        sideBar.setListView(listView, adapter);

        sideBar.setTextView(sectionDialog);
    }

    /**
     * Case-insensitive substring match over the full list: a filter of "AN" is lowered to "an" and
     * keeps every name containing "an". An empty filter keeps all cities, since every string
     * contains the empty string.
     */
    private void filterCities(String filter)
    {
        if (cities != null)
        {
            filter = filter.toLowerCase();
            List<City> filteredCities = new ArrayList<City>();

            for (City city : cities)
            {
                if (city.getName().toLowerCase().contains(filter))
                {
                    filteredCities.add(city);
                }
            }

            adapter.setCities(filteredCities);
            sideBar.setListView(listView, adapter);
        }
    }

    private void loadDefaultCity()
    {
        City city = new City();
        city.setName("桂林");
        city.setId("59");
        adapter.setLocationCity(city);
    }


    /**
     * A positive error code leaves the list untouched but still sets the location city, which
     * findCity resolves from the cities held, or from its fixed table when none are held.
     */
    public void onEvent(CitiesLoadedEvent event)
    {
        if (event.getErrorCode() > 0)
        {

            adapter.setLocationCity(findCity(CityManager.getInstance().getDefaultCityName()));

            showProgress(false);
        }
        else
        {
            cities.clear();
            // The shared list is refilled before findCity runs on the next line, so the location
            // city gets its ID from the fresh data.
            cities.addAll(event.getCities());
            adapter.setLocationCity(findCity(CityManager.getInstance().getDefaultCityName()));
            adapter.setCities(event.getCities());
            sideBar.setListView(listView, adapter);
            showProgress(false);
        }
    }

    public void onEvent(CityEvents.CityListReset event)
    {
    }

    public void onEvent(CityEvents.CityListUpdated event)
    {
        adapter.setLocationCity(findCity(event.getCityName()));
    }

    public void onEvent(CityEvents.CitySelectionCleared event)
    {
        adapter.setLocationCity(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Always returns a new City named cityName. With no cities loaded, only 桂林 and 武汉 get an ID,
     * 59 and 21, and any other name keeps none. With cities loaded, the loop does not stop at a
     * match, so among duplicate names the last one's ID wins, and an unknown name again gets no
     * ID.
     */
    private City findCity(String cityName)
    {
        City city = new City();
        city.setName(cityName);
        if (cities == null || cities.size() == 0)
        {
            if ("桂林".equals(cityName))
            {
                city.setId("59");
            }
            else if ("武汉".equals(cityName))
            {
                city.setId("21");
            }
        }
        else
        {
            for (City retCity : cities)
            {
                if (retCity.getName().equals(cityName))
                {
                    city.setId(retCity.getId());
                }
            }
        }
        return city;
    }
}
