/*
 * Shows a numbered list of BaiduFeatureSpot names with at most one selected row. setData and
 * setSelectPosition each store their value and redraw. getView highlights the row at
 * selectPosition and, for that row alone, shows a location icon when the spot's tour scale id is
 * 1. Icon taps go to the constructor's listener, which can find the row's spot in the icon's tag.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 航空二级页面景点列表适配器
 */
public class AirChildSpotListAdapter extends BaseAdapter {
    /**
     * Holds the caller's own list, not a copy; it stays null until setData, and getCount treats
     * null as empty.
     */
    private List<BaiduFeatureSpot> spots;
    private View.OnClickListener locClickListener;
    private Context context;
    /**
     * -1 means no row is selected; setData does not reset it.
     */
    private int selectPosition = -1;

    public AirChildSpotListAdapter(Context context, View.OnClickListener locClickListener) {
        this.context = context;
        this.locClickListener = locClickListener;
    }

    /**
     * 设置数据
     *
     * @param spots 景点列表
     */
    public void setData(List<BaiduFeatureSpot> spots) {
        this.spots = spots;
        notifyDataSetChanged();
    }

    /**
     * 设置被点选的item
     *
     * @param selectPosition
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public BaiduFeatureSpot getSelectedItem() {
        // Any non-negative index must lie inside the current list, since getItem reads it
        // directly.
        if (selectPosition < 0) return null;
        return getItem(selectPosition);
    }

    @Override
    public int getCount() {
        return (spots == null) ? 0 : spots.size();
    }

    @Override
    public BaiduFeatureSpot getItem(int position) {
        return spots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_air_child_spot_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // Set only when the row is inflated, because recycled rows keep their listener; the
            // icon's tag below is refreshed on every bind instead.
            holder.ivLoc.setOnClickListener(locClickListener);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaiduFeatureSpot spot = spots.get(position);
        // Row numbers are 1-based, so position 0 shows "1".
        holder.tvNum.setText(String.valueOf(position + 1));
        holder.tvName.setText(spot.getName());
        holder.tvName.setSelected(position == selectPosition);
        holder.tvNum.setSelected(position == selectPosition);

        // Example: with selectPosition 2, row 2 shows the icon only if its spot has tour scale id
        // 1; every other row hides it.
        holder.ivLoc.setVisibility((position != selectPosition || spot.getTourScaleId() != 1) ? View.GONE : View.VISIBLE);
        holder.ivLoc.setTag(spot);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_loc)
        ImageView ivLoc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
