/*
 * Lets the user pick a place of residence in two steps within one list. The list starts with
 * provinces parsed from a JSON string resource. Tapping a province records its name and replaces
 * the list's data with that province's cities. Tapping a city sends a user-info update with the
 * province and city, then goes back.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.adapter.ResidenceAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.data.CityItem;
import com.braritor.data.ProvinceItem;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.List;

/**
 * 居住地
 */
public class ResidenceFragment extends BaseFragment {
    @BindView(R.id.list_residence)
    ListView list_residence;
    /**
     * One adapter shows both levels, swapping its data between provinces and cities.
     */
    private ResidenceAdapter cityAdapter;
    /**
     * The last province tapped, read when a city is chosen to fill the province argument.
     */
    private String provinceName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_residence, container, false);
        ButterKnife.bind(this,v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("居住地");
        // The province list is parsed again each time the activity is created.
        List<ProvinceItem> items = JsonUtils.parseArray(getString(R.string.city_json), ProvinceItem.class);
        cityAdapter = new ResidenceAdapter(getActivity());
        list_residence.setAdapter(cityAdapter);
        cityAdapter.setData(items);
        list_residence.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's type, not its position, decides which step runs, because the same
                // list holds provinces first and cities after.
                Object o = parent.getAdapter().getItem(position);
                if (o instanceof ProvinceItem) {
                    ProvinceItem provinceItem = (ProvinceItem) o;
                    provinceName = provinceItem.getName();
                    cityAdapter.setData(provinceItem.getCity());
                }
                if (o instanceof CityItem) {
                    CityItem cityItem = (CityItem) o;
                    // Only the province and city arguments are filled; every other field passed to
                    // the update is null.
                    getRestMethod(false).updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, null, provinceName, cityItem.getName(), null, null, null, null, null, null, null);
                    // Goes back right after sending, without waiting for the update's result.
                    onHomeAsUpClick();
                }
            }
        });
    }
}
