package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.activity.MustPlayDetailActivity;
import com.braritor.activity.ScenicPlayActivity;
import com.braritor.adapter.MustPlayAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.MustPlay;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * One tab page of the list screen. MustPlayListFragment creates one instance each for the play,
 * eat and buy tabs, and later pushes new lists into them through notifyDataSetChange.
 */
public class MustPlayFragment extends BaseFragment {

    private MustPlayAdapter adapter;
    View rootView;
    @BindView(R.id.lvi_experience)
    GridView lviExperience;
    List<MustPlay> mustPlays;
    double latitude;
    double longitude;

    /**
     * The list goes into the arguments as a JSON string, with the coordinates, so a fragment the
     * system recreates from saved state gets them back in onActivityCreated.
     */
    public static MustPlayFragment newInstance(List<MustPlay> mustPlays, double latitude, double longitude) {
        MustPlayFragment fragment = new MustPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("list", JsonUtils.toJSONString(mustPlays));
        bundle.putDouble("lat", latitude);
        bundle.putDouble("lng", longitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mustplay, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mustPlays = JsonUtils.parseArray(getArguments().getString("list"), MustPlay.class);
        latitude = getArguments().getDouble("lat");
        longitude = getArguments().getDouble("lng");

        // The adapter is built here, not in onCreateView. notifyDataSetChange dereferences it, so
        // it must not be called before this method has run.
        adapter = new MustPlayAdapter(getActivity());
        lviExperience.setAdapter(adapter);
        lviExperience.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // a null item opens the page for adding places to play
                if (parent.getAdapter().getItem(position) != null) {
                    // Analytics event recorded when an existing entry is opened.
                    MobclickAgent.onEvent(getActivity(), "CPT3");
                    MustPlay item = (MustPlay) parent.getAdapter().getItem(position);
                    Intent mustPlayIntent = new Intent(getActivity(), MustPlayDetailActivity.class);
                    mustPlayIntent.putExtra("extra_id", item.getId());
                    // The detail page receives a 1-based position. For example, the third grid
                    // cell sends 3.
                    mustPlayIntent.putExtra("EXTRA_CURRENT", position + 1);
                    getActivity().startActivity(mustPlayIntent);
                } else {
                    // Analytics event recorded when the add-place entry is opened.
                    MobclickAgent.onEvent(getActivity(), "SPT3");
                    Intent comeIntoIntent = new Intent(getActivity(), ScenicPlayActivity.class);
                    // The add page gets the coordinates passed to newInstance, not the location of
                    // the tapped item.
                    comeIntoIntent.putExtra("scenic_lat", latitude);
                    comeIntoIntent.putExtra("scenic_lng", longitude);
                    startActivity(comeIntoIntent);
                }
            }
        });
        // The data is set only after the click listener is attached.
        adapter.setData(mustPlays);
    }

    /**
     * A null list is ignored, and the current data is kept. The list is usually the parent's
     * reused ArrayList, so this.mustPlays and the parent's list are the same object. The arguments
     * take the new list too, so a view built again, or a recreated fragment, shows it.
     */
    public void notifyDataSetChange(List<MustPlay> mustPlays) {
        if (mustPlays != null) {
            this.mustPlays = mustPlays;
            getArguments().putString("list", JsonUtils.toJSONString(mustPlays));
            // The old data is removed first so that setData does not add to what is already shown.
            adapter.removeAllData();
            adapter.setData(this.mustPlays);
        }
    }

}
