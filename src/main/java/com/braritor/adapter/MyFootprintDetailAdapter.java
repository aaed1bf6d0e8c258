/*
 * Expandable list adapter for footprint details grouped under comma-separated titles. Each group
 * has at most one child row: a GridLayout holding an optional add cell plus one cell per
 * FootprintDetail. setData copies the map into the parallel groupTitles and childLists, and mode
 * decides whether the add cell appears and whether empty groups still get a child row. Every cell
 * click goes through one listener, which reads a numeric id from the view's tag and opens either
 * the add-city screen or the scenic spot screen.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.MyFootprintAddCityActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.bean.FootprintDetail;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MyFootprintDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Returned directly as the child count for empty groups, and compared with 1 to decide on the
     * add cell and the arrow.
     */
    private int mode;
    /**
     * groupTitles and childLists are parallel: index i of each comes from the same map entry.
     */
    private ArrayList<String> groupTitles;
    private ArrayList<List<FootprintDetail>> childLists;
    private LinkedHashMap<String, List<FootprintDetail>> dataMap;

    public MyFootprintDetailAdapter(Context context) {
        this.context = context;
    }
    // 条目点击事件
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Handles both tags set in getChildView: split[1] for the add cell and the location id
            // for a detail cell. Either one is turned into text and parsed, and parseInt throws if
            // that text is not an integer.
            int id = Integer.parseInt(String.valueOf(view.getTag()));
            // Only the add cell carries the "country" marker under this key. Detail cells have
            // none, so they open the scenic spot screen.
            String type = (String) view.getTag(R.id.tag_my_footprint_country_id);
            if ("country".equals(type)) {
                Intent intent = new Intent(context, MyFootprintAddCityActivity.class);
                intent.putExtra("extra_id", id);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ScenicSpotNewActivity.class);
                intent.putExtra("extra_id", id);
                context.startActivity(intent);
            }
        }
    };


    /**
     * Both lists are reused across calls and refilled in the map's key order. dataMap must not be
     * null.
     */
    public void setData(LinkedHashMap<String, List<FootprintDetail>> dataMap, int mode) {
        this.mode = mode;
        this.dataMap = dataMap;
        if (groupTitles == null) {
            groupTitles = new ArrayList<>();
        } else {
            groupTitles.clear();
        }
        if (childLists == null) {
            childLists = new ArrayList<>();
        } else {
            childLists.clear();
        }
        Set<String> keys = dataMap.keySet();
        for (String key : keys) {
            childLists.add(dataMap.get(key));
            groupTitles.add(key);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        if (groupTitles == null) {
            return 0;
        } else {
            return groupTitles.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 before setData. An empty group returns mode, so with mode 1 it still gets a
        // child row for the add cell. A non-empty group gets exactly one row, which holds its
        // whole list.
        if (childLists == null || groupTitles == null || childLists.size() == 0) {
            return 0;
        }
        List<FootprintDetail> details= childLists.get(groupPosition);
        if (details == null || details.size() == 0){
            return mode;
        }else {
            return 1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored, because the single child row stands for the group's whole
        // list.
        return childLists.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_footprint_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        String string = (String) getGroup(groupPosition);
        // Titles have the form "name,id". For "A,12", "A" is shown here, and "12" becomes the add
        // cell's id in getChildView.
        String[] split = string.split(",");
        holder.tvLocation.setText(split[0]);
        holder.tvCount.setText("(" + childLists.get(groupPosition).size() + ")");
        // The count is hidden for empty groups. The arrow shows for a group that has details, or
        // for any group in mode 1, where expanding reveals the add cell.
        holder.tvCount.setVisibility(childLists.get(groupPosition).size() == 0 ? View.GONE : View.VISIBLE);
        holder.ivArrows.setVisibility(mode==1||childLists.get(groupPosition).size()!=0?View.VISIBLE: View.GONE);
        // The selected state lets the arrow's drawable reflect whether the group is expanded.
        holder.ivArrows.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GridHolder holder;
        if (convertView == null) {
            holder = new GridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_footprint_detail_child, parent, false);
            holder.grid = (GridLayout) convertView.findViewById(R.id.global_grid);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        List<FootprintDetail> child = (List<FootprintDetail>) getChild(groupPosition, childPosition);
        int size = child.size();
        // The grid is rebuilt from nothing on every bind, so no cell from an earlier group carries
        // over.
        holder.grid.removeAllViews();
        // 是否添加添加按钮
        if (mode == 1) {
            View layoutItem = LayoutInflater.from(context).inflate(R.layout.item_footprint_child_add, holder.grid, false);
            String string = groupTitles.get(groupPosition);
            String[] split = string.split(",");
            // split[1] is the group's id. A title without a comma throws
            // ArrayIndexOutOfBoundsException here.
            layoutItem.setTag(split[1]);
            layoutItem.setTag(R.id.tag_my_footprint_country_id, "country");
            layoutItem.setOnClickListener(itemClickListener);
            holder.grid.addView(layoutItem);
        }

        for (int i = 0; i < size; i++) {
            View footprintView = addItemView(holder.grid);
            LocalItemViewHolder localItemViewHolder = (LocalItemViewHolder) footprintView.getTag();
            FootprintDetail footprintDetail = child.get(i);
            ImageLoadManager.displayImage(footprintDetail.getCover(), localItemViewHolder.iv_pic, ImageLoadManager.getOptions());
            localItemViewHolder.tv_location.setText(footprintDetail.getLocationName());
            localItemViewHolder.tv_content.setText(footprintDetail.getLastReview());
            // 存储id
            footprintView.setTag(footprintDetail.getLocationId());
            footprintView.setOnClickListener(itemClickListener);
        }
        // 不足两格时用不可见条目补齐
        int j = holder.grid.getChildCount();
        while (j < 2) {
            View localItem = addItemView(holder.grid);
            localItem.setVisibility(View.INVISIBLE);
            j++;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    class GridHolder {
        GridLayout grid;
    }

    class LocalItemViewHolder {
        @BindView(R.id.tv_location)
        TextView tv_location;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.iv_pic)
        ImageView iv_pic;

        LocalItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private View addItemView(ViewGroup parent) {
        // The cell is inflated without attaching it, added to the grid and tagged with its holder.
        // getChildView then reads the holder and overwrites the tag.
        View view = LayoutInflater.from(context).inflate(R.layout.item_footprint_child_grid, parent, false);
        parent.addView(view);
        view.setTag(new LocalItemViewHolder(view));
        return view;
    }

    /**
     * Static, unlike the other holders, because it uses no adapter state.
     */
    static class GroupViewHolder {
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.iv_arrows)
        ImageView ivArrows;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
