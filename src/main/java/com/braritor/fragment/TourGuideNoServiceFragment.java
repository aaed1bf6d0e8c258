/*
 * Shows a screen built from a JSON string passed through newInstance. The screen has a location
 * label, a button whose text, background and action depend on getIsLocalAboriginalMan, and a list
 * of other services and plays that each open a details screen. Data flows only one way: from the
 * argument parsed in onActivityCreated into the views and the adapter.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.AborigineCenterActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.WebActivity;
import com.braritor.adapter.OtherServiceAdapter;
import com.braritor.base.BaseFragment;
import com.braritor.bean.OtherServiceAndPlayBean;
import com.braritor.bean.TourGuideNoService;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.views.ItemListView;

public class TourGuideNoServiceFragment extends BaseFragment {


    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.liv_new_play)
    ItemListView livNewPlay;
    private OtherServiceAdapter adapter;

    public static TourGuideNoServiceFragment newInstance(String s) {
        TourGuideNoServiceFragment fragment = new TourGuideNoServiceFragment();
        Bundle args = new Bundle();
        args.putString("extra_data", s);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Branches on the button text that onActivityCreated set. The first literal opens
     * AborigineCenterActivity, and any other text opens WebActivity with the URL stored in the
     * button's tag.
     */
    @OnClick(R.id.tv_btn)
    public void clickTvTn(View view){
        if (tvBtn.getText().equals("新建导游服务")){
            startActivity(new Intent(getActivity(),AborigineCenterActivity.class));
        }else {
            // The tag is set to the join URL in onActivityCreated, so this branch depends on that
            // method having run.
            String url= (String) tvBtn.getTag();
            startActivity(new Intent(getActivity(),WebActivity.class).putExtra("extra_url",url));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_guide_noservice, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTransparentActionBar();
        setContentViewStyle(1);
        // Parsed only once, here. The extra_data argument must have been set through newInstance.
        TourGuideNoService tour=JsonUtils.parseObject(getArguments().getString("extra_data"), TourGuideNoService.class);
        tvLocation.setText(tour.getLocation());
        tvBtn.setText(tour.getIsLocalAboriginalMan()?"新建导游服务":"了解土著");
        tvBtn.setBackgroundResource(tour.getIsLocalAboriginalMan()? R.drawable.abo_set_up_btn: R.drawable.abo_know_btn);
        // The URL is stored in the button's tag so the click handler can read it without keeping
        // the parsed object.
        tvBtn.setTag(tour.getJoinAboriginalUrl());
        adapter=new OtherServiceAdapter(getActivity());
        adapter.setData(tour.getOtherServiceAndPlay());
        livNewPlay.setAdapter(adapter);
        livNewPlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read back from the adapter by position, and its line id is passed to
                // the details screen as extra_id.
                OtherServiceAndPlayBean onc= (OtherServiceAndPlayBean) parent.getAdapter().getItem(position);
                Intent intent=new Intent(getActivity(),NewnessPlayDetailsActivity.class);
                intent.putExtra("extra_id",onc.getLineId());
                startActivity(intent);
            }
        });
    }

}
