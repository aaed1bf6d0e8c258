/*
 * Loads the country list from the countries.json asset, shows it in a sticky-header list with a
 * side index bar, and returns the tapped country. The whole file is read into one string, parsed
 * into Country objects and given to CountryAdapter. A tap posts a CountryRef on the default
 * EventBus and finishes the host activity. All of this happens in onActivityCreated on the main
 * thread.
 */
package com.braritor.fragment;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.adapter.CountryAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Country;
import com.braritor.event.CountryRef;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TicketCountryFragment extends BaseEventFragment{

    @BindView(R.id.city_sidebar)
    SideBar sideBar;

    @BindView(R.id.city_list)
    StickyListHeadersListView listViewCountry;

    @BindView(R.id.city_section_dialog)
    TextView sectionDialog;

    List<Country> countries;
    CountryAdapter countryAdapter;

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
        setTitle(R.string.country_title);

        // Starts as an empty list so the field is not null if the asset cannot be opened; on an
        // IOException the trace is printed and no adapter is set, leaving the list blank.
        countries = new ArrayList<>();
        AssetManager am = getActivity().getAssets();
        try {
            InputStream is = am.open("countries.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            StringBuffer sb = null;
            sb = new StringBuffer();
            String line = null;
            // Lines are joined without newlines, which the JSON parse does not need.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            if (sb != null) {
                countries = JsonUtils.parseArray(sb.toString(), Country.class);
                countryAdapter = new CountryAdapter(getSupportActivity());
                countryAdapter.setData(countries);
                listViewCountry.setAdapter(countryAdapter);
                listViewCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions are looked up in countryAdapter; a null item is ignored and
                        // the screen stays open.
                        Country item = countryAdapter.getItem(position);
                        if (item != null) {
                            EventBus.getDefault().post(new CountryRef(item));
                            getSupportActivity().finish();

                        }
                    }
                });
                // The side bar is wired to the same list and adapter, so it works on the parsed
                // countries.
                sideBar.setListView(listViewCountry, countryAdapter);
                sideBar.setTextView(sectionDialog);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
