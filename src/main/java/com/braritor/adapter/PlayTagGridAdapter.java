/*
 * Shows tags as selectable text cells and records the chosen ones by their positions in items.
 * Callers pass taps to clickItem. In single-select mode clickItem empties the set before marking
 * the tapped position. In multi-select mode it toggles the position, and the two-argument form can
 * cap the count. setSelectedItem marks tags from an earlier choice by matching Id. getResult maps
 * the chosen positions back to tags.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braritor.bean.PlayTag;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 标签列表适配器
 */
public class PlayTagGridAdapter extends BaseAdapter {
    /**
     * Every index held in selectedPositions refers to this list.
     */
    List<PlayTag> items = new ArrayList<>();
    /**选中项的位置*/
    HashSet<Integer> selectedPositions = new HashSet<>();
    private Context context;
    /**
     * False by default, meaning single-select; both clickItem overloads read it.
     */
    boolean multiEnabled;

    public PlayTagGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据
     * @param data 标签列表
     */
    public void setData(List<PlayTag> data) {
        this.items.clear();
        // Only items is replaced here, and selectedPositions is left as it was. Stored positions
        // then apply by index to the new list.
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 是否多选
     * @param multiEnabled true多选，false单选
     */
    public void setMultiEnabled(boolean multiEnabled) {
        this.multiEnabled = multiEnabled;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PlayTag getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_edit_grid, parent, false);
            holder = new ViewHolder();
            holder.textView = ((TextView) convertView.findViewById(R.id.grid_text));
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(getItem(position).Name);
        // Selection is shown through the view's selected state and is reset on every bind, so
        // recycled cells match the set.
        holder.textView.setSelected(selectedPositions.contains(position));
        holder.textView.setBackgroundResource(R.drawable.bg_edit_grid2);
        // Wrap-content params make each cell's text view as wide as its tag name. FrameLayout
        // params are used for the view's parent.
        holder.textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return convertView;
    }

    /**
     * 更改点击标签后的选中状态
     * @param position 点击的标签索引
     */
    public void clickItem(int position) {
        if (!multiEnabled) {
            // Because the set is emptied first, tapping the already chosen tag re-adds it instead
            // of deselecting it.
            selectedPositions.clear();
        }
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        }
        else {
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * 点更改击标签后的选中状态,并验证选中数量
     * @param position 点击的标签索引
     * @param maxCount 可选中的最大标签数量
     */
    public void clickItem(int position, int maxCount) {
        if (!multiEnabled) {
            selectedPositions.clear();
        }
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        }
        else {
            // The cap only blocks adding, and a chosen tag can still be deselected. E.g. with
            // maxCount 2 and 2 chosen, a third tap returns without a redraw.
            if (selectedPositions.size() >= maxCount)
                return;
            selectedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除选中状态
     */
    public void chooseClear(){
        selectedPositions.clear();
    }

    /**
     * 设置选中的标签
     * @param params 选中的标签
     */
    public void setSelectedItem(List<PlayTag> params){
        LogUtil.d("data: " + JsonUtils.toJSONString(items));
        boolean isNull = false;
        isNull |= params == null;
        // A null params short-circuits the size check, so null or empty input leaves the selection
        // and the view unchanged.
        isNull = isNull || params.size() == 0;
        if (!isNull) {
            for (PlayTag tag : params) {
                int i = indexOfTag(tag);
                LogUtil.d("i"+i);
                // Tags not found in the current list are skipped, and existing selections are
                // kept, so this adds to them.
                if (i != -1)
                    selectedPositions.add(i);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取选中项在标签列表中的索引
     * @param tag 选中的标签
     * @return 索引
     */
    private int indexOfTag(PlayTag tag) {
        for (PlayTag t :
                items) {
            // Matching is by Id, so an equal-Id tag from another source counts as the same one.
            // The argument's Id must be non-null here.
            if (tag.Id.equals(t.Id))
                return items.indexOf(t);
        }
        return -1;
    }

    /**
     * 获取选中的标签
     * @return 选中的标签列表
     */
    public List<PlayTag> getResult() {
        // Returns null rather than an empty list when nothing is chosen. The order follows HashSet
        // iteration, not grid order.
        List<PlayTag> result = null;
        if (selectedPositions.size() > 0) {
            result = new ArrayList<>();
            for (int i : selectedPositions) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    public class ViewHolder {
        TextView textView;
    }
}
