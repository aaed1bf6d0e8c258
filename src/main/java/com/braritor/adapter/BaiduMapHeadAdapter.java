/*
 * Keeps two parallel lists of the same length. items holds the fixed category names, and shown
 * holds the text each cell currently displays, which starts as a copy and can be overwritten per
 * position. Rows are built from shown while count and getItem use items, and selected marks the
 * highlighted cell.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.ScenicSpotsHeadInfo;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区地图头部的滑动条：每项是一个分类名（必玩清单、游玩点、各条路线、厕所、设施、消费...），
 * 选中项高亮，选中项上可以显示它里面被选中的子项名称。
 */
public class BaiduMapHeadAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private int selected = 0;

    public BaiduMapHeadAdapter(Context context) {
        this.context = context;
    }

    public void setScrollBarData(ScenicSpotsHeadInfo headInfo) {
        items.clear();
        shown.clear();
        // the same names as the map's head modes: the must-play list first when there is one
        if (headInfo != null && headInfo.getPlayRecommend() > 0) {
            items.add("必玩清单");
        }
        if (headInfo != null && headInfo.getMapLineStr() != null) {
            items.addAll(headInfo.getMapLineStr());
        }
        shown.addAll(items);
        // Reloading always resets every display text and moves the highlight back to the first
        // cell.
        selected = 0;
        notifyDataSetChanged();
    }

    public void select(int position) {
        // The position is not range-checked; one outside the list simply highlights no cell.
        selected = position;
        notifyDataSetChanged();
    }

    /** 选中项上显示的文字 */
    public void updateSelectedStr(String text) {
        updateItemStrByPosition(selected, text);
    }

    public void updateItemStrByPosition(int position, String text) {
        // Out-of-range positions, such as 0 when the list is empty, are ignored without a refresh.
        if (position >= 0 && position < shown.size()) {
            shown.set(position, text);
            notifyDataSetChanged();
        }
    }

    /** 分类名或它当前显示的文字为name的位置，没有时为-1 */
    public int getPositionForName(String name) {
        // Category names win over display text: if cell 0 shows a name that is also cell 2's
        // category, the result is 2.
        int index = items.indexOf(name);
        return index >= 0 ? index : shown.indexOf(name);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_baidu_map_head, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.head_item_name);
        text.setText(shown.get(position));
        // setSelected sets the row's selected state, which the layout can use to highlight it.
        text.setSelected(position == selected);
        return convertView;
    }
}
