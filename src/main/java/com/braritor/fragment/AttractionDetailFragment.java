/*
 * Shows a scenic area's name, the selected child item's name and the area introduction in one
 * plain TextView built in code. newInstance packs the data as JSON strings into the arguments,
 * onCreate parses spot and child back, and show() renders them whenever the view exists.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.bean.AttractionInfo;
import com.braritor.util.JsonUtils;

/**
 * 子景区的内景: 景区名和简介,选中的商铺(子项)在后。
 */
public class AttractionDetailFragment extends Fragment {
    private AttractionInfo spot;
    private AttractionInfo child;
    private boolean online;
    private MapFragment mapFragment;
    private TextView textView;

    public static AttractionDetailFragment newInstance(String spotJson, String childJson, String attractionJson,
                                                       boolean online) {
        AttractionDetailFragment fragment = new AttractionDetailFragment();
        Bundle args = new Bundle();
        args.putString("spot", spotJson);
        args.putString("child", childJson);
        args.putString("attraction", attractionJson);
        args.putBoolean("online", online);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spot = JsonUtils.parseObject(getArguments().getString("spot"), AttractionInfo.class);
        child = JsonUtils.parseObject(getArguments().getString("child"), AttractionInfo.class);
        online = getArguments().getBoolean("online");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(getActivity());
        show();
        return textView;
    }

    public void setMapFragment(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    /** 同一景区时只换选中的子项,返回 true; 别的景区返回 false */
    public boolean showAttractionInTheSameWindow(AttractionInfo spot, AttractionInfo child) {
        // A null spot on either side, or a different id, means this window cannot be reused, and
        // nothing changes.
        if (this.spot == null || spot == null || this.spot.getId() != spot.getId()) {
            return false;
        }
        // The child is stored even before the view exists, and onCreateView shows it later.
        this.child = child;
        show();
        return true;
    }

    private void show() {
        // Guarded because it can run before onCreateView has built the TextView. Example: spot A
        // with child B and no introduction gives A, then B on a second line.
        if (textView != null && spot != null) {
            textView.setText(spot.getName() + (child != null ? "\n" + child.getName() : "")
                    + (spot.getIntroduction() != null ? "\n" + spot.getIntroduction() : ""));
        }
    }
}
