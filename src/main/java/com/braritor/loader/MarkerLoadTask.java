/*
 * Builds Baidu map markers for a list of MustPlay spots and adds them to a BaiduMap. The task is
 * run with one list, which doInBackground turns into MarkerOptions, each carrying a numbered icon
 * rendered from an inflated layout. onPostExecute then adds every marker and animates the map to
 * the first spot at zoom 12. Earlier entries get a higher zIndex, so they draw on top.
 */
package com.braritor.loader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.braritor.bean.MustPlay;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class MarkerLoadTask extends AsyncTask<List<MustPlay>, Object, Object> {
    Context context;
    BaiduMap map;

    @Override
    protected Object doInBackground(List<MustPlay>... params) {
        // Only the first list passed to execute is used, and any further lists are ignored.
        return buildMarkers(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast holds because buildMarkers returns an ArrayList of OverlayOptions.
        showMarkers((ArrayList<OverlayOptions>) o);
    }

    public MarkerLoadTask(Context c, BaiduMap map) {
        this.context = c;
        this.map = map;

    }

    protected ArrayList<OverlayOptions> buildMarkers(List<MustPlay>... lists) {
        ArrayList<OverlayOptions> overlays = new ArrayList<>();

        // An empty list yields an empty result, and showMarkers then adds nothing and leaves the
        // camera where it is.
        for (int i = 0; i < lists[0].size(); i++) {
            MustPlay mustPlay = lists[0].get(i);
            MarkerOptions options = new MarkerOptions();
            // With three spots, i=0 gets zIndex 3 and label 1, while i=2 gets zIndex 1 and label
            // 3. The anchor (0.5, 1) pins the bottom centre of the icon to the coordinate.
            options.position(new LatLng(mustPlay.getPoint().getLat(), mustPlay.getPoint().getLng()))
                    .perspective(true).anchor(0.5f, 1f).zIndex(lists[0].size() - i)
                    .icon(createMarkerIcon(mustPlay, i + 1));
            overlays.add(options);

        }

        return overlays;
    }


    protected void showMarkers(ArrayList<OverlayOptions> overlays) {
        // The default AsyncTask.onPostExecute does nothing, so the super call has no visible
        // effect here.
        super.onPostExecute(overlays);
        if (overlays != null && overlays.size() > 0) {
            map.addOverlays(overlays);
            // Center on the first marker
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(
                    ((MarkerOptions) overlays.get(0)).getPosition(), 12f);
            map.animateMapStatus(msu);

        }

    }

    private BitmapDescriptor createMarkerIcon(MustPlay mustPlay, int index) {
        // The layout is inflated with a null parent, so its root layout params are not applied,
        // and fromView later renders this view into the icon bitmap.
        View layout = LayoutInflater.from(context).inflate(
                R.layout.marker_infowindow_must_play, null);
        TextView indexTextView = (TextView) layout
                .findViewById(R.id.must_play_index);
        TextView titleTextView = (TextView) layout
                .findViewById(R.id.must_play_title);
        ImageView experiencedImageView = (ImageView) layout
                .findViewById(R.id.must_played);
        indexTextView.setText(String.valueOf(index));
        titleTextView.setText(mustPlay.getTitle());
        // An experienced spot shows its badge and marks both texts as selected, so selector-based
        // styles can change their look; otherwise the badge is removed from the layout with GONE.
        experiencedImageView.setVisibility(mustPlay.isIsExperience() ? View.VISIBLE
                : View.GONE);
        titleTextView.setSelected(mustPlay.isIsExperience());
        indexTextView.setSelected(mustPlay.isIsExperience());
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(layout);
        return icon;
    }
}
