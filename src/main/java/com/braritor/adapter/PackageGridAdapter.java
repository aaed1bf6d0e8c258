/*
 * Shows packages as selectable text cells and records the chosen ones by their positions in items.
 * Callers pass taps to clickItem. In single-select mode clickItem empties the set before marking
 * the tapped position, which leaves at most one chosen. In multi-select mode it toggles the
 * position, and the two-argument form can cap the count. setSelectedItem marks packages from an
 * earlier choice by matching Id. getResult maps the chosen positions back to beans. setData
 * replaces the list and drops every selection, since old positions would point at other packages.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.AboServiceDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 套餐列表适配器
 */
public class PackageGridAdapter extends BaseAdapter {
    /**
     * Every index held in selectedPositions refers to this list.
     */
    List<AboServiceDetail.PackagesBean> items = new ArrayList<>();
    /**选中项的位置*/
    HashSet<Integer> selectedPositions = new HashSet<>();
    private Context context;
    /**
     * False by default, meaning single-select; both clickItem overloads read it.
     */
    boolean multiEnabled;

    public PackageGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据
     * @param data 套餐列表
     */
    public void setData(List<AboServiceDetail.PackagesBean> data) {
        this.items.clear();
        // Positions index the old list, so they are cleared together with it.
        this.selectedPositions.clear();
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
    public AboServiceDetail.PackagesBean getItem(int position) {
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
                    .inflate(R.layout.newness_gird_item, parent, false);
            holder = new ViewHolder();
            holder.textView = ((TextView) convertView.findViewById(R.id.grid_text));
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(getItem(position).Title);
        // Selection is shown through the view's selected state and is reset on every bind, so
        // recycled cells match the set.
        holder.textView.setSelected(selectedPositions.contains(position));
        holder.textView.setBackgroundResource(R.drawable.bg_edit_grid2);
        // Sold-out packages are drawn in grey text, and all others use the normal grid colour.
        holder.textView.setTextColor(getItem(position).IsSoldOut?context.getResources().getColor(R.color.color_c2c2c2):context.getResources().getColor(R.color.edit_grid));
        return convertView;
    }

    /**
     * 更改点击套餐后的选中状态
     * @param position 点击的套餐索引
     */
    public void clickItem(int position) {
        if (!multiEnabled) {
            // Because the set is emptied first, tapping the already chosen package re-adds it
            // instead of deselecting it.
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
     * 更改点击套餐后的选中状态,并验证选中数量
     * @param position 点击的套餐索引
     * @param maxCount 可选中的最大套餐数量
     */
    public void clickItem(int position, int maxCount) {
        if (!multiEnabled) {
            selectedPositions.clear();
        }
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position);
        }
        else {
            // The cap only blocks adding, and a chosen package can still be deselected. E.g. with
            // maxCount 3 and 3 chosen, a fourth tap returns without a redraw.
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
     * 设置选中的套餐
     * @param params 选中的套餐
     */
    public void setSelectedItem(List<AboServiceDetail.PackagesBean> params){
        LogUtil.d("data: " + JsonUtils.toJSONString(items));
        boolean isNull = false;
        isNull |= params == null;
        // A null params short-circuits the size check, so null or empty input leaves the selection
        // and the view unchanged.
        isNull = isNull || params.size() == 0;
        if (!isNull) {
            for (AboServiceDetail.PackagesBean tag : params) {
                int i = indexOfBean(tag);
                LogUtil.d("i"+i);
                // Packages not found in the current list are skipped, and existing selections are
                // kept, so this adds to them.
                if (i != -1)
                    selectedPositions.add(i);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取选中项在套餐列表中的索引
     * @param bean 选中的套餐
     * @return 索引
     */
    private int indexOfBean(AboServiceDetail.PackagesBean bean) {
        for (AboServiceDetail.PackagesBean t :
                items) {
            // Matching is by Id, so a bean from another source counts as the same package. The
            // argument's Id must be non-null here.
            if (bean.Id.equals(t.Id))
                return items.indexOf(t);
        }
        return -1;
    }

    /**
     * 获取选中的套餐
     * @return 选中的套餐列表
     */
    public List<AboServiceDetail.PackagesBean> getResult() {
        // Returns null rather than an empty list when nothing is chosen. The order follows HashSet
        // iteration, not grid order.
        List<AboServiceDetail.PackagesBean> result = null;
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
