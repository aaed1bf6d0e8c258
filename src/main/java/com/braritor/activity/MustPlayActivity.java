/*
 * Loads two lists in sequence before showing anything. First come the must-play entries for the id
 * and the current month from DeviceUtil, sorted with MustPlayComparator; then the spots from
 * getNearbySportList around the given coordinates. Only when both calls have returned does it
 * place MustPlayListFragment (EXTRA_TYPE 1) or otherwise MustPlayMapFragment, passing both lists
 * and the request values to it.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.braritor.base.BaseActivity;
import com.braritor.bean.MustAttraction;
import com.braritor.bean.MustPlay;
import com.braritor.fragment.MustPlayListFragment;
import com.braritor.fragment.MustPlayMapFragment;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.MustPlayComparator;
import com.priralor.okrest.OnRestCompletedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 必玩、必吃、必买：extra_id 为城市（或景点）id，scenic_lat/scenic_lng 为它的坐标。
 * 先取本月的必玩列表和城市的景点，再打开地图页；EXTRA_TYPE 为 1 时先打开列表页。
 */
public class MustPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        setContentViewStyle(1);
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the fragment already placed, so neither
            // request is repeated.
            return;
        }
        final int extraId = getIntent().getIntExtra("extra_id", 0);
        final double latitude = getIntent().getDoubleExtra("scenic_lat", 0);
        final double longitude = getIntent().getDoubleExtra("scenic_lng", 0);
        final int type = getIntent().getIntExtra("EXTRA_TYPE", 0);
        final int month = DeviceUtil.getMonth();
        obtainRestMethodWithProgress().getMustPlayList(extraId, month, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Called in each callback before any check, so it runs whether or not the call
                // failed.
                requestDone();
                // Either callback may return after the user has left; a finishing activity gets no
                // toast and no fragment.
                if (isFinishing()) {
                    return;
                }
                if (response.getError() > 0) {
                    showToast(response.getMessage());
                    return;
                }
                List<MustPlay> list = JsonUtils.parseArray(response.getVal(), MustPlay.class);
                // A null parse becomes an empty list, so the fragments always receive a list.
                final ArrayList<MustPlay> mustPlays = list == null ? new ArrayList<MustPlay>() : new ArrayList<>(list);
                Collections.sort(mustPlays, new MustPlayComparator());
                // 再取城市的景点，地图页上标出，点开可听讲解
                obtainRestMethodWithProgress().getNearbySportList(50, 1, extraId, latitude, longitude, 0, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse result) {
                        requestDone();
                        if (isFinishing()) {
                            return;
                        }
                        // Unlike the first call, an error here does not stop the flow: the page
                        // still opens, with the spots that parsed or with none.
                        if (result.getError() > 0) {
                            showToast(result.getMessage());
                        }
                        List<MustAttraction> places = JsonUtils.parseArray(result.getVal(), MustAttraction.class);
                        ArrayList<MustAttraction> attractions = places == null ? new ArrayList<MustAttraction>() : new ArrayList<>(places);
                        Fragment fragment = type == 1
                                ? MustPlayListFragment.newInstance(attractions, mustPlays, extraId, month, latitude, longitude)
                                : MustPlayMapFragment.newInstance(attractions, mustPlays, extraId, month, latitude, longitude);
                        // A plain commit would throw if the response arrived after the activity
                        // saved its state, so commitAllowingStateLoss is used.
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
                    }
                });
            }
        });
    }
}
