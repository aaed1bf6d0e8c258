/*
 * A ListView that measures itself tall enough for all of its rows, so it can sit inside a
 * scrolling parent without scrolling on its own; setData fills it with prize winners through a new
 * WinnerPrizeAdapter.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.braritor.adapter.WinnerPrizeAdapter;
import com.braritor.bean.GetPrize;

import java.util.ArrayList;

public class WinnerChidListView extends ListView{
    public WinnerChidListView(Context context) {
        super(context);
    }

    public WinnerChidListView(Context context, AttributeSet attr) {
        super(context,attr);
    }

    public WinnerChidListView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height passed is the largest size a MeasureSpec can hold (its top two bits hold the
        // mode) with AT_MOST, so ListView sums all row heights.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST));
    }

    public void setData(ArrayList<GetPrize> winnerList){
        // Each setData call builds a fresh adapter from the given list and replaces the previous
        // one.
        WinnerPrizeAdapter adapter = new WinnerPrizeAdapter(getContext(),winnerList);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
}
