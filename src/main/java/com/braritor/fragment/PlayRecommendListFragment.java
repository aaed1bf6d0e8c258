/*
 * Shows recommended activities for one scenic spot in a grid and keeps the grid in step with bus
 * events. onActivityCreated reads the spot's name, id and coordinates from the host activity's
 * intent, sets the title, creates the adapter and fires the list request. The reply arrives as a
 * PlayRecommendEvent on the main thread and fills the adapter. Like and experience events update
 * single items, a RefreshPlayRecommendEvent requests the list again, and item clicks open either a
 * detail screen or the spot's play screen.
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
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.braritor.AppConfig;
import com.braritor.activity.PlayRecommendDetailActivity;
import com.braritor.activity.ScenicSpotsPlayActivity;
import com.braritor.adapter.PlayRecommendAdapter;
import com.braritor.event.RefreshPlayRecommendEvent;
import com.braritor.base.BaseEventFragment;
import com.braritor.bean.NewPlayRecommend;
import com.braritor.net.api.PlayRecommendApi;
import com.braritor.net.api.ExperienceApi;
import com.braritor.net.api.MustTravelLoveApi;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.braritor.util.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayRecommendListFragment extends BaseEventFragment{

    private String title;
    /**
     * scenicId, scenicLat and scenicLng come from the intent and are reused when a null item is
     * clicked.
     */
    private int scenicId;
    private double scenicLng ;
    private double scenicLat;
    @BindView(R.id.lvi_play_recommend)
    GridView lviPlayRecommend;
    @BindView(R.id.refreshbutton)
    ImageButton refreshbutton;

    /**
     * Stays null until the first successful reply; onEvent uses that null to decide whether to
     * show the refresh button.
     */
    private List<NewPlayRecommend> playRecommendList;
    private PlayRecommendAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playrecommded_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The name is joined with a fixed suffix, e.g. extra_name "A" gives "A必玩推荐"; a missing
        // extra gives "null必玩推荐" through string concatenation.
        title = getActivity().getIntent().getStringExtra("extra_name")+"必玩推荐";
        // A missing extra_id gives 0, and missing coordinates fall back to the AppConfig defaults.
        scenicId = getActivity().getIntent().getIntExtra("extra_id",0);
        scenicLat = getActivity().getIntent().getDoubleExtra("scenic_lat", AppConfig.DEFAULT_LATITUDE);
        scenicLng = getActivity().getIntent().getDoubleExtra("scenic_lng",AppConfig.DEFAULT_LONGITUDE);
        setTitle(title);
        setupListView();
    }

    private void setupListView() {
        adapter = new PlayRecommendAdapter(getActivity());
        // The request does not return the data; the list is filled later by
        // onEvent(PlayRecommendEvent) through setData on this adapter.
        requestPlayRecommendList();
        lviPlayRecommend.setAdapter(adapter);
        lviPlayRecommend.setOnItemClickListener(itemClickListener);
    }

    public void requestPlayRecommendList() {
        getRestMethod().getPRList(getActivity(), PlayRecommendApi.PlayRecommendEvent.class.getName(), scenicId);
    }


    AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MobclickAgent.onEvent(getActivity(), "SPT2");
            // A null item sends the user to the play screen instead; the id travels there as a
            // string, e.g. 12 becomes "12", together with the coordinates.
            if (parent.getAdapter().getItem(position)!=null) {
                NewPlayRecommend playRecommend= (NewPlayRecommend) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(),PlayRecommendDetailActivity.class);
                intent.putExtra("extra_id",playRecommend.Id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ScenicSpotsPlayActivity.class);
                intent.putExtra("extra_id", ""+scenicId);
                intent.putExtra("scenic_lat",scenicLat);
                intent.putExtra("scenic_lng",scenicLng);
                getActivity().startActivity(intent);
            }
        }
    };
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayRecommendApi.PlayRecommendEvent event) {
        // When error is above zero, the refresh button appears only if nothing has loaded yet and
        // the device is offline, e.g. a first load with no network; a failure after a successful
        // load only shows the 3000 ms toast.
        if (event.getError() > 0) {
            if (playRecommendList == null && !DeviceUtil.isNetConnected()) {
                refreshbutton.setVisibility(View.VISIBLE);
            }
            ToastManager.getInstance().show(event.getMessage(), 3000L);
        } else {
            refreshbutton.setVisibility(View.GONE);
            // Each success replaces the whole list and hides the refresh button.
            playRecommendList = JSON.parseArray(event.getVal(), NewPlayRecommend.class);
            adapter.setData(playRecommendList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MustTravelLoveApi event) {
        // Item state is taken from the request parameters and applied even when error is above
        // zero; Boolean.parseBoolean yields true only for "true" in any letter case, so null gives
        // false.
        String mtId = event.getParamByName("mtId");
        String isLove = event.getParamByName("isLove");
        boolean x = Boolean.parseBoolean(isLove);
        adapter.updateIsZan(mtId, x);
        if (event.getError() > 0) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExperienceApi.ClickPrEvent event) {
        // Same pattern as the like event: the prId item's experience flag is set from the
        // request's isClick value.
        String id = event.getParamByName("prId");
        String isClick = event.getParamByName("isClick");
        boolean x = Boolean.parseBoolean(isClick);
        adapter.updateIsExper(id, x);
        if (event.getError() > 0) {
        }
    }
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshPlayRecommendEvent refreshEvent) {
		// Re-fetches the whole list; the reply goes through the same success or error path as the
		// first load.
		requestPlayRecommendList();
	}

}
