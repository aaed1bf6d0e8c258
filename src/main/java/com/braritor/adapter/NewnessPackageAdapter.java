/*
 * Drives a grid of selectable packages. setData loads the list, getView draws each name with its
 * selected state and greys the text when stock is zero or less, and clickItem toggles positions in
 * selectedPositions before redrawing. multiEnabled decides whether one or many positions may be
 * selected. setSelectedItem preselects by package id, and getResult joins the selection into one
 * comma-separated string. Because setData clears the selection, preselection has to run after the
 * data is loaded.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.NewnessPackage;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 套餐选择的gridview
 */
public class NewnessPackageAdapter extends BaseAdapter {

    private Context context;
    List<NewnessPackage.PackageList> packages = new ArrayList<NewnessPackage.PackageList>();
    /**
     * Holds positions into packages, not ids, so its entries only mean anything until the next
     * setData.
     */
    HashSet<Integer> selectedPositions = new HashSet<Integer>();
    /**
     * False by default, so a new adapter allows one selection at a time.
     */
    boolean multiEnabled;

    public NewnessPackageAdapter(Context context) {
        this.context = context;
    }

    /**
     * setData replaces the packages and clears selectedPositions, so no old position can point at
     * a different package or past the end.
     */
    public void setData(List<NewnessPackage.PackageList> pkgs) {
        packages.clear();
        packages.addAll(pkgs);
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void setMultiEnabled(boolean multiEnabled) {
        this.multiEnabled = multiEnabled;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public NewnessPackage.PackageList getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.newness_gird_item, parent,
                    false);
            holder = new GridViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.grid_text);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        holder.textView.setText(getItem(position).getPName());
        // Reset for every position, so a recycled cell never keeps an earlier cell's selected
        // look.
        holder.textView.setSelected(selectedPositions.contains(position));
        // Stock of zero or below uses the color_c2c2c2 resource, and anything above uses
        // edit_grid.
        holder.textView.setTextColor(getItem(position).getRepertory() <= 0 ?
                this.context.getResources().getColor(R.color.color_c2c2c2) :
                this.context.getResources().getColor(R.color.edit_grid));
        return convertView;
    }

    public void clickItem(int position) {
        // In single mode the set is emptied first, so tapping the selected item removes it and
        // then adds it back. With {2} selected, clicking 2 leaves {2}, and clicking 5 gives {5}.
        // In multi mode, clicking 2 on {2, 5} gives {5}.
        if (!multiEnabled) {
            selectedPositions.clear();
        }

        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.add(position);
        }

        notifyDataSetChanged();
    }

    public void setSelectedItem(String packageIds) {
        if (!TextUtils.isEmpty(packageIds)) {

            // Ids are compared exactly with getPID and are not trimmed, so "a, b" yields "a" and "
            // b". Matches are added to any positions already selected.
            String[] ids = packageIds.split(",");

            HashSet<String> sid = new HashSet<String>();
            for (String id : ids) {
                sid.add(id);
            }

            for (int i = 0; i < packages.size(); i++) {
                if (sid.contains(packages.get(i).getPID())) {
                    selectedPositions.add(i);
                }
            }

            sid.clear();
        }
    }

    public String getResult() {

        if (selectedPositions.size() <= 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        int size = selectedPositions.size();
        // Order follows the HashSet's iteration, not grid position. The countdown puts a comma
        // after every entry but the last, so three selections get commas after the first two. Each
        // entry is the package object's string form.
        for (int position : selectedPositions) {
            sb.append(packages.get(position));
            size--;
            if (size > 0)
                sb.append(",");
        }

        return sb.toString();
    }

    public class GridViewHolder {

        TextView textView;
    }
}
