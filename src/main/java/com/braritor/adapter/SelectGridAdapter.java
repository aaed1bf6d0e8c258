/*
 * Backs a grid of string labels that can be selected in single or multi mode, with an optional cap
 * on the count. The selection is kept as item positions in selectedPositions. setData therefore
 * clears it, and the setSelectedItem methods, which match by string, must run after setData.
 * getView marks labels from that set. getResult and getListResult map positions back to strings in
 * the set's iteration order, not grid order.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SelectGridAdapter extends BaseAdapter {

    List<String> items = new ArrayList<>();
    boolean multiEnabled;
    /**
     * Indices into items; a HashSet keeps no order.
     */
    HashSet<Integer> selectedPositions = new HashSet<>();
    private Context context;
    /**
     * 0 means no custom background; getView then leaves the label's background and layout params
     * as they are.
     */
    int itemBackgroundRes = 0;

    public SelectGridAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces items and clears selectedPositions, since those positions referred to the old
     * items.
     */
    public void setData(List<String>  dataList){
        items.clear();
        selectedPositions.clear();
        items.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Does not trim an existing selection; the mode applies from the next clickItem.
     */
    public void setMultiEnabled(boolean multi){
        multiEnabled = multi;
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
        GridViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_edit_grid, parent, false);
            holder = new GridViewHolder();
            holder.labelView = (TextView)convertView.findViewById(R.id.grid_text);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder)convertView.getTag();
        }
        holder.labelView.setText(getItem(position));
        holder.labelView.setSelected(selectedPositions.contains(position));

        //设置了自定义背景时，文字按内容自适应大小
        if(itemBackgroundRes != 0){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.labelView.setBackgroundResource(itemBackgroundRes);
            holder.labelView.setLayoutParams(params);
        }

        return convertView;
    }

    /**
     * Single mode clears the set first, so tapping the selected item removes it and then adds it
     * back: single mode never deselects. remove is given an Integer object, so it removes by
     * value.
     */
    public void clickItem(int position){
        if(!multiEnabled){
            selectedPositions.clear();
        }

        if(selectedPositions.contains(position)){
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }

        notifyDataSetChanged();
    }

    /**
     * Example with maxCount 3 and {0, 2, 5} selected: clicking 2 removes it, while clicking 7
     * shows the toast and returns without refreshing. In single mode the set is empty at the
     * check, so any maxCount of 1 or more allows the pick, and 0 blocks every addition.
     */
    public void clickItem(int position, int maxCount){
        if(!multiEnabled){
            selectedPositions.clear();
        }

        if(selectedPositions.contains(position)){
            selectedPositions.remove(position);
        } else {
            if(selectedPositions.size() >= maxCount){
                Toast.makeText(context, "最多可以选择" + maxCount + "个，再次点击已选项，删除并重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedPositions.add(position);
        }

        notifyDataSetChanged();
    }

    public void setItemBackground(int backgroundRes){
        this.itemBackgroundRes = backgroundRes;
    }

    /**
     * Splits on commas with no trimming, so only exact matches select. It adds to the current
     * selection and does not refresh the view.
     */
    public void setSelectedItem(String selected){
        if(TextUtils.isEmpty(selected)) return;
        String[] selectedArr = selected.split(",");
        HashSet<String> selectedSet = new HashSet<>();
        for(String select: selectedArr){
            selectedSet.add(select);
        }

        for (int i = 0; i < items.size(); i++){
            if(selectedSet.contains(items.get(i))){
                selectedPositions.add(i);
            }
        }

        selectedSet.clear();
    }

    /**
     * Elements must not be null, since indexOfValue calls equals on them. Values not in items are
     * skipped, and a repeated item has only its first position selected.
     */
    public void setSelectedItem(List<String> selected){
        LogUtil.d("data: " +  JsonUtils.toJSONString(items));
        if(selected == null || selected.size() == 0) return;
        for(String single: selected){
            int i = indexOfValue(single);
            LogUtil.d("i" + i);
            if(i != -1) {
                selectedPositions.add(i);

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose item equals value, or -1.
     */
    private int indexOfValue(String value){
        for(String item: items){
            if(value.equals(item)){
                return items.indexOf(item);
            }
        }

        return -1;
    }

    public String getResult(){
        String result = "";
        if(selectedPositions.size() <= 0){
            return result;
        }
        StringBuilder builder = new StringBuilder();
        // Counts down so that a comma follows every item except the last: three selections give
        // "a,b,c".
        int lastIndex = selectedPositions.size();
        for(Integer selectedPosition: selectedPositions){
            builder.append(items.get(selectedPosition));
            lastIndex--;
            if(lastIndex > 0){
                builder.append(",");
            }
        }

        result = builder.toString();

        return result;
    }

    /**
     * Returns null, not an empty list, when nothing is selected, whereas getResult returns an
     * empty string.
     */
    public List<String> getListResult(){
        List<String> result = new ArrayList<>();
        if(selectedPositions.size() <= 0){
            return null;
        }

        for(Integer selectedPosition: selectedPositions){
            result.add(items.get(selectedPosition));
        }

        return result;
    }

    public class GridViewHolder {
        TextView labelView;
    }
}
