/*
 * Sticky-header list adapter where each row is one keyed group of cities, laid out as a GridLayout
 * of cells. setData copies the map's keys into headers and sections, and every position-based
 * method indexes by that order, so a row, its header and its section share one index. getView
 * reuses the grid of a recycled row, grows or trims its cells to the group's size, rebinds each
 * cell and appends invisible cells to short groups. Each cell's text view is tagged with its
 * location id before it reaches the click listener given to the constructor.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.bean.FootprintAddCityInfo;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 我的足迹-添加地点
 */
public class MyFootprintAddCityAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    private Context context;
    /**
     * The key order of this map sets the row order. It stays null until setData, while getCount
     * returns 0 from the empty headers.
     */
    private LinkedHashMap<String, List<FootprintAddCityInfo>> groups;
    private List<String> headers;
    /**
     * Holds the same keys as headers, as an array, used for the section index and the header
     * labels.
     */
    private String[] sections;

    private View.OnClickListener clickListener;


    public MyFootprintAddCityAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        headers = new ArrayList<>();
        sections = new String[]{};
        this.clickListener = clickListener;
    }

    /**
     * groups must not be null. Its keys replace headers and sections together so the two stay
     * aligned.
     */
    public void setData(LinkedHashMap<String, List<FootprintAddCityInfo>> groups) {
        this.groups = groups;
        headers.clear();
        headers.addAll(groups.keySet());
        sections = headers.toArray(new String[headers.size()]);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return headers.size();
    }

    @Override
    public List<FootprintAddCityInfo> getItem(int position) {
        return groups.get(headers.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder gridHolder = null;
        if (convertView == null) {
            gridHolder = new GridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_footprint_city, parent, false);
            gridHolder.grid = (GridLayout) convertView.findViewById(R.id.global_grid);
            convertView.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) convertView.getTag();
        }
        List<FootprintAddCityInfo> child = getItem(position);
        int size = child.size();
        // remove is the number of cells present minus the number needed. A recycled grid with 5
        // cells for a 3-city group gives 2, and those two are removed from the front. A grid with
        // 1 cell for 3 cities gives -2, and two cells are inflated.
        int remove = gridHolder.grid.getChildCount() - size;
        if (remove < 0) {
            for ( int i=remove;i<0;i++) {
                addItemView(gridHolder.grid);
            }
        } else {
            gridHolder.grid.removeViews(0, remove);
        }

        for (int i = 0; i < size; i++) {
            View localItem = gridHolder.grid.getChildAt(i);
            // Cells are made visible again because a recycled grid may hold padding cells that
            // were hidden.
            localItem.setVisibility(View.VISIBLE);
            LocalItemViewHolder localItemViewHolder = (LocalItemViewHolder) localItem.getTag();
            FootprintAddCityInfo info = child.get(i);
            localItemViewHolder.globalText.setText(info.getLocationName());
            localItemViewHolder.globalExper.setVisibility(info.isIsBeen() ? View.VISIBLE : View.GONE);
            // The location id goes on the clicked view's tag, so the listener that receives
            // globalText can read which city was tapped.
            localItemViewHolder.globalText.setTag(info.getLocationId());
        }
        // For a 1-city group, j takes the values 1 and 2, which appends two invisible cells after
        // the visible one. Groups of three or more get none.
        int j = size;
        while (j < 3) {
            View localItem = addItemView(gridHolder.grid);
            localItem.setVisibility(View.INVISIBLE);
            j++;
        }
        return convertView;
    }

    class GridHolder {
        GridLayout grid;
    }


    class LocalItemViewHolder {
        @BindView(R.id.global_text)
        TextView globalText;
        @BindView(R.id.global_exper)
        ImageView globalExper;

        LocalItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Reached through the generated binding's debouncing listener. It forwards the tapped text
         * view to the adapter's clickListener.
         */
        @OnClick(R.id.global_text)
        public void onClick(View v) {
            clickListener.onClick(v);
        }

    }

    class HeaderViewHolder {
        @BindView(R.id.city_header)
        TextView city_header;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Keys that share a first character get the same id, so StickyListHeaders shows one header
        // over those rows. For example, keys "A1" and "A2" both give 65.
        return headers.get(position).charAt(0);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_footprint_city_head, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // sections mirrors headers, so the label is this row's key.
        String item = sections[position];
        holder.city_header.setText(item);
        return convertView;
    }

    @Override
    public int getPositionForSection(int section) {
        // Sections and positions map one to one, because each row is exactly one keyed group.
        return section;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    private View addItemView(ViewGroup parent) {
        // The cell is inflated without attaching it and then added to the grid explicitly. Its
        // LocalItemViewHolder is stored as the tag, which getView reads back when rebinding.
        View view = LayoutInflater.from(context).inflate(R.layout.item_footprint_city_grid, parent, false);
        parent.addView(view);
        view.setTag(new LocalItemViewHolder(view));
        return view;
    }

}
