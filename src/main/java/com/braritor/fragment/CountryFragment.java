/*
 * Lists countries from the bundled countries.json asset in a sticky-header list with a side index
 * bar, and returns the user's choice. The file is read line by line into one string, parsed into
 * Country objects, and set on a CountryAdapter that both the list and the side bar use. Tapping a
 * country saves it through UserSession, posts a CountryHolder on the default EventBus and finishes
 * the activity. An IOException is only printed, which leaves the list without an adapter.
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

import com.braritor.UserSession;
import com.braritor.adapter.CountryAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Country;
import com.braritor.event.CountryHolder;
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

public class CountryFragment extends BaseEventFragment {
    CountryAdapter countryAdapter;
    List<Country> countries;

    @BindView(R.id.city_sidebar)
    SideBar sideBar;

    @BindView(R.id.city_list)
    StickyListHeadersListView listViewCountry;

    @BindView(R.id.city_section_dialog)
    TextView sectionDialog;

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
        //title
        setTitle(R.string.country_title);
        countries = new ArrayList<>();
        AssetManager am = getActivity().getAssets();
        try {
            // Asset paths are relative to the app's assets folder.
            InputStream is = am.open("countries.json");
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                // readLine strips line endings, so the lines are joined with no separator before
                // parsing.
                sb.append(line);
            }
            bf.close();
            if (sb != null) {
                countries = JsonUtils.parseArray(sb.toString(), Country.class);
                countryAdapter = new CountryAdapter(getSupportActivity());
                countryAdapter.setData(countries);
                listViewCountry.setAdapter(countryAdapter);

                //点击事件
                listViewCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Country c = countryAdapter.getItem(position);
                        // The null check skips any position for which the adapter returns no
                        // country.
                        if (c != null) {//选择国家
                            UserSession.chooseCountry(getActivity(), c);
                            // The country is saved first, then posted, and then this screen
                            // closes.
                            EventBus.getDefault().post(new CountryHolder(c));
                            getSupportActivity().finish();
                        }
                    }
                });

                // The side bar gets the same list and adapter so its index works on the data just
                // loaded; sectionDialog is the text view it is given for display.
                sideBar.setListView(listViewCountry, countryAdapter);
                sideBar.setTextView(sectionDialog);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
