/*
 * Hosts the indoor guide fragment for one attraction and works out which nearby spots should play
 * next. newInstance packs the scenic-area JSON, ids and online flag into extras. onCreate parses
 * that JSON into spotInfo and hands the same extras to a new fragment, or takes the restored
 * fragment after recreation. getNeedPlayData joins three sources: the current location from
 * LocationManager, the floors and played ids of the fragment's current sub-map, and the
 * grandchildren of spotInfo.
 */
package com.braritor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.braritor.base.BaseActivity;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.data.LocationManager;
import com.braritor.data.map.MapDataItem;
import com.braritor.fragment.BaiduAttractionDetailFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区里一个景点的室内导览（BaiduAttractionDetailFragment）：景区数据从地图页带来。
 */
public class BaiduAttractionDetailActivity extends BaseActivity {

    /** 所在景区（地图页的景区json） */
    public BaiduFeatureSpot spotInfo;
    /**
     * Set in onCreate, either newly created or found in the fragment manager; getNeedPlayData
     * returns null while it is null.
     */
    private BaiduAttractionDetailFragment fragment;

    public static void newInstance(Activity activity, String spotJson, int childId, String grandsonId, boolean online) {
        Intent intent = new Intent(activity, BaiduAttractionDetailActivity.class);
        intent.putExtra("extra_data", spotJson);
        intent.putExtra("child_id", childId);
        intent.putExtra("grandson_id", grandsonId);
        intent.putExtra("is_online", online);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        spotInfo = JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), BaiduFeatureSpot.class);
        // Only a fresh start adds the fragment; after recreation the manager has already restored
        // it, and adding again would stack a second copy in R.id.content.
        if (savedInstanceState == null) {
            fragment = BaiduAttractionDetailFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        } else {
            fragment = (BaiduAttractionDetailFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    /**
     * 当前位置的收听范围内、还没听过的景点（本层的景点）；没有定位或没有时为null。
     */
    public BaiduFeatureSpot[] getNeedPlayData() {
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        if (location == null || fragment == null || fragment.getCurrentSubMaps() == null || spotInfo == null
                || spotInfo.getChilds() == null) {
            return null;
        }
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        List<String> floorIds = new ArrayList<>();
        if (fragment.getCurrentSubMaps().getChilds() != null) {
            // A spot can qualify only if its spot id equals the smapId of a child node of the
            // current sub-map, so spot ids are matched against map ids here.
            for (MapDataItem node : fragment.getCurrentSubMaps().getChilds()) floorIds.add(node.getSmapId());
        }
        List<String> played = fragment.playedSpotIds;
        List<BaiduFeatureSpot> list = new ArrayList<>();
        for (BaiduFeatureSpot child : spotInfo.getChilds()) {
            if (child.getChilds() == null) continue;
            for (BaiduFeatureSpot spot : child.getChilds()) {
                // Spots off the current floor, or already in the fragment's played list, are
                // skipped before any distance check.
                if (!floorIds.contains(spot.getSpotId()) || (played != null && played.contains(spot.getSpotId()))) continue;
                // A scope of 0 falls back to a radius of 15. For example, scope 0 with a spot at
                // distance 12 is added, but scope 10 at distance 12 is not.
                int r = spot.getScope() == 0 ? 15 : spot.getScope();
                if (DistanceUtil.getDistance(here, spot.getPosition()) <= r) list.add(spot);
            }
        }
        // An empty result becomes null, so callers only have to test for null.
        return list.isEmpty() ? null : list.toArray(new BaiduFeatureSpot[list.size()]);
    }
}
