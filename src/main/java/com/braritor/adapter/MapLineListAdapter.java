/*
 * Shows PoiCategory rows through a BaseAdapter, with one row marked as selected. setData supplies
 * the list, optionally with an extra title-only entry in front. The other methods look up rows by
 * title or render them, reusing row views through a holder stored in each row's tag.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.data.map.PoiCategory;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class MapLineListAdapter extends BaseAdapter {
    private Context context;
    private List<PoiCategory> data;
    private int selectedPosition = 0;


    public MapLineListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PoiCategory> data, boolean showLine) {
        PoiCategory poiCategory = new PoiCategory();
        if (showLine) {
            poiCategory.setTitle("必玩清单");
            // Inserting at index 0 changes the caller's own list, so that list must allow adds,
            // and every later index shifts by one.
            data.add(0, poiCategory);
        }
        this.data = data;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getPositionForName(String name) {
        // Linear search by exact title, returning -1 when nothing matches. setData must have run
        // first, since data starts null.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getTitle().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public PoiCategory getItemByTitle(String title) {
        for (PoiCategory category : data) {
            if (category.getTitle().equals(title)) {
                return category;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        // Only this method tolerates data still being null before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public PoiCategory getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_map_must_play_line, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PoiCategory category = data.get(position);

        holder.tvTitle.setText(category.getTitle());
        holder.tvContent.setText(category.getSummary());

        // Set on every bind, true or false, so a recycled row never keeps another position's
        // selected state.
        holder.tvTitle.setSelected(position == selectedPosition);
        return convertView;
    }

    /**
     * Holds the two text views of a row; one is created per inflated row and stored as that row's
     * tag.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
