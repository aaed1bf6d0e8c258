/*
 * Shows one attraction's detail text on the detail tab of an attraction page.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritor.bean.AttractionPtd;
import com.braritor.slidemenuframe.R;
import com.capricorn.ArcMenu;

/**
 * 景点详情页的“详情”页：景点的介绍文字.
 */
public class ChildDetailFragment extends Fragment {
    private AttractionPtd ptd;
    private String from;
    private ArcMenu arcMenu;

    /** 须在加入 pager 前调用 */
    public void setData(AttractionPtd ptd, String from, ArcMenu arcMenu) {
        this.ptd = ptd;
        this.from = from;
        this.arcMenu = arcMenu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_detail, container, false);
        // Data comes only from setData. If setData has not been called before the view is created,
        // the text is never set and is not refreshed later.
        if (ptd != null) {
            ((TextView) view.findViewById(R.id.child_detail_text)).setText(ptd.Detail);
        }
        return view;
    }
}
