/*
 * Turns a spot's consumption counts into a row of text tabs and highlights one selected tab.
 * setData builds the labels from the counts, setSelectedPosition moves the highlight and redraws,
 * and getPositionForItem maps a label back to its tab index.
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

public class ConsumptionAdapter extends BaseAdapter {


    /**
     * Starts on the first tab and is not reset when the data changes.
     */
    private int selectedPosition = 0;
    /**
     * Null until setData finds consumption data; getCount treats that as empty.
     */
    private ArrayList<Object> items;
    private Context context;

    public ConsumptionAdapter(Context context) {
        this.context = context;
    }

    /**
     * When the info has no consumption data, the previous tabs stay as they were.
     */
    public void setData(ScenicSpotsHeadInfo scenicSpotsHeadInfo) {
        ScenicSpotsHeadInfo.ConsumptionBean consumptionBean = scenicSpotsHeadInfo.getConsumption();
        if (consumptionBean != null) {
            buildItems(consumptionBean);
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A label is added for each category with a positive count, in this fixed order. A leading
     * overall label goes in front only when at least one category made it. For example, a
     * commodity count of 2 and a lodging count of 1 give three tabs: overall, commodity, lodging.
     */
    private void buildItems(ScenicSpotsHeadInfo.ConsumptionBean consumptionBean) {
        items = new ArrayList<>();
        if (consumptionBean.getCommodity() > 0) {
            items.add("门票");
        }
        if (consumptionBean.getDelicacy() > 0) {
            items.add("美食");
        }
        if (consumptionBean.getLodging() > 0) {
            items.add("住宿");
        }
        if (consumptionBean.getAboriginalHelpLine() > 0) {
            items.add("新奇");
        }
        if (consumptionBean.getOfficialGuide() > 0) {
            items.add("请导游");
        }

        if (items.size() > 0) {
            items.add(0, "消费");
        }
    }

    /**
     * Returns -1 for a label that is not present; this needs setData to have built the items.
     */
    public int getPositionForItem(String item) {
        return items.indexOf(item);
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return (String) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_consumption, parent, false);
        }
        String text = getItem(position);
        TextView textView = (TextView) convertView;
        textView.setText(text);
        // Opaque blue for the selected tab and grey for the rest, set on every bind so recycled
        // views lose a stale highlight.
        textView.setTextColor(position == selectedPosition ? 0xff00a8ff : 0xffb3b3b3);
        return convertView;
    }


}
