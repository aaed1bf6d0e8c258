/*
 * Shows a grid of experiences for a scenic spot, filled from a JSON string and a location in the
 * fragment arguments. Tapping an item opens its detail with its id and 1-based position, and
 * tapping a position whose item is null opens a scenic-play screen with the stored coordinates.
 * notifyDataSetChange replaces the list and also writes it back into the arguments, so a view
 * created later reads the newest data in onActivityCreated.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.PayUrls;
import com.braritor.activity.ExperienceDetailActivity;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.adapter.ExperienceAdapter;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.Experience;
import com.braritor.manager.StatisticsManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtil2;

import java.util.List;

/**
 * 景点体验Fragment
 */

public class ExperienceFragment extends BaseEventFragment {

    private ExperienceAdapter adapter;
    /**
     * Argument key for the experiences, stored as a JSON array string.
     */
    public static final  String EXTRA_DATA = "extra_data";

    View rootView;
    List<Experience> experiences;

    /**
     * Spot coordinates read from the arguments and passed on to the scenic-play screen.
     */
    private double scenicLng;
    private double scenicLat;
    @BindView(R.id.lvi_experience)
    GridView lviExperience;

    public ExperienceFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_experience, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new ExperienceAdapter(getActivity());
        lviExperience.setAdapter(adapter);
        lviExperience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-null item opens its detail, and position 0 is sent as number "1".
                if (parent.getAdapter().getItem(position) != null) {
                    StatisticsManager.umengSocialKeyEvent(getActivity(), "CPT3", null);
                    Experience ex = (Experience) parent.getAdapter().getItem(position);
                    Intent intent = new Intent(getActivity(), ExperienceDetailActivity.class);
                    intent.putExtra("extra_id", ex.Id);
                    intent.putExtra("extra_number", String.valueOf(position + 1));
                    getActivity().startActivity(intent);
                } else {
                    StatisticsManager.umengSocialKeyEvent(getActivity(), "SPT3", null);
                    Intent intent = new Intent(getActivity(), ScenicPlayActivity.class);
                    intent.putExtra("scenic_lat", scenicLat);
                    intent.putExtra("scenic_lng", scenicLng);
                    startActivity(intent);
                }
            }
        });
        Bundle args = getArguments();
        if (args != null) {
            // The defaults cover missing keys only; with no arguments at all both coordinates stay
            // 0.0.
            scenicLat = args.getDouble("scenic_lat", PayUrls.DEFAULT_LATITUDE);
            scenicLng = args.getDouble("scenic_lng", PayUrls.DEFAULT_LONGITUDE);
            String data = getArguments().getString(ExperienceFragment.EXTRA_DATA);
            // An empty or missing string leaves the adapter without data.
            if (!TextUtils.isEmpty(data)) {
                experiences = JsonUtil2.parseArray(data, Experience.class);
                adapter.setData(experiences);
            }

        }
    }

    /**
     * A null list is ignored. Before onActivityCreated the adapter is null, so only the field and
     * the arguments are updated, and the data is picked up when the view is set up.
     */
    public void notifyDataSetChange(List<Experience> experiences) {
        if (experiences != null) {
            this.experiences = experiences;
            // a tab whose view is made later (the pager makes the next ones only) reads its arguments
            if (getArguments() != null) {
                getArguments().putString(EXTRA_DATA, JsonUtil2.toJSONString(experiences));
            }
            if (adapter != null) {
                // Old rows are removed before the new list is set.
                adapter.removeAllData();
                adapter.setData(this.experiences);
            }
        }
    }
}
