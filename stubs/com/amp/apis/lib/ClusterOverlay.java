// Stand-in for the com.amp.apis.lib cluster helper for AMap (not served). It does not gather nearby
// points: each item added gets its own cluster and marker (drawn by the renderer), and the renderer
// is told the clusters on the map after each addition.
package com.amp.apis.lib;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClusterOverlay {
    private final AMap map;
    private final List<Cluster> clusters = new ArrayList<>();
    private ClusterRender renderer;
    private ClusterClickListener clickListener;

    private boolean showText;

    public ClusterOverlay(AMap map, int clusterSize, Context context, float maxZoom, boolean showText) {
        this.map = map;
        this.showText = showText;
    }

    public void setIsShowText(boolean showText) {
        this.showText = showText;
    }

    /** draws every cluster's marker again with the renderer */
    public void assignClusters() {
        for (Cluster cluster : clusters) {
            if (cluster.getMarker() != null) {
                cluster.getMarker().remove();
            }
            MarkerOptions options = new MarkerOptions().position(cluster.getClusterItems().get(0).getPosition());
            if (renderer != null) {
                options.icon(renderer.getDrawAble(cluster.getClusterItems().size(), cluster.getClusterItems()));
            }
            cluster.setMarker(map.addMarker(options));
        }
        if (renderer != null) {
            renderer.getAllmClusterItems(new ArrayList<>(clusters));
        }
    }

    public void setClusterRenderer(ClusterRender renderer) {
        this.renderer = renderer;
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        clickListener = listener;
    }

    public ClusterClickListener getOnClusterClickListener() {
        return clickListener;
    }

    public void addClusterItem(ClusterItem item) {
        Cluster cluster = new Cluster();
        cluster.getClusterItems().add(item);
        MarkerOptions options = new MarkerOptions().position(item.getPosition());
        if (renderer != null) {
            options.icon(renderer.getDrawAble(1, Collections.singletonList(item)));
        }
        cluster.setMarker(map.addMarker(options));
        clusters.add(cluster);
        if (renderer != null) {
            renderer.getAllmClusterItems(new ArrayList<>(clusters));
        }
    }
}
