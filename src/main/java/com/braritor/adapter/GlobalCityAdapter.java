/*
 * Feeds a sticky-header city picker in which each list row is a whole section drawn as a grid: row
 * 0 shows the located city, row 1 shows recent history cities when there are any, and every later
 * row shows one group from the map passed to setData. setData rebuilds the row keys, the header
 * titles and headerCount, which getItem, getItemViewType and getHeaderView use to tell the fixed
 * rows from the group rows. Grid rows reuse their GridLayout, growing or trimming its cells on
 * each bind, and every city cell carries its GlobalCity as a tag and forwards taps to the shared
 * click listener.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.ARoadTourismAppLike;
import com.braritor.data.GlobalCity;
import com.braritor.event.ClearHistoryCityEvent;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 *
 * 全球化城市选择适配器，国内国际通用
 */
public class GlobalCityAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    /**
     * Number of fixed rows before the city groups: 1 for the location row, 2 when the history row
     * is present; it is set by setData.
     */
    int headerCount;//标头个数

    private static final String CURRENT_LABEL = "当前";
    private static final String HISTORY_LABEL = "历史";
    private static final String HOT_LABEL = "热门";
    /* 数据源 */
    private LinkedHashMap<String, List<GlobalCity>> cityGroups;//按字母分组城市
    /**
     * One key per list row, in display order; getCount is its size and getHeaderId reads from it.
     */
    private List<String> sectionKeys;//标头字段
    private GlobalCity locationCity;//定位城市
    /**
     * Header and index titles, parallel to sectionKeys except that a first group keyed HOT is
     * shown with the hot label. With the two-argument constructor it stays null until setData
     * runs.
     */
    private String[] sectionTitles;//分割器
    List<GlobalCity> historyCities;//历史城市
    /**
     * Name to highlight in the grids; only the three-argument constructor sets it, and when it is
     * empty the default city from CityManager is highlighted instead.
     */
    private String selectedCity;
    /* 资源 */
    private Context context;
    /**
     * Receives taps on the location row and on every city cell; the tapped view's tag holds the
     * GlobalCity.
     */
    private View.OnClickListener clickListener;//点击效果
    // 0表示国内，1表示国外
    private int foreignMode = 0;

    public GlobalCityAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        sectionKeys = new ArrayList<>();
        this.clickListener = clickListener;
    }

    public GlobalCityAdapter(Context context, View.OnClickListener clickListener, String cityname) {
        this.context = context;
        sectionKeys = new ArrayList<>();
        sectionTitles=new String[0];
        this.clickListener = clickListener;
        selectedCity = cityname;
    }

    public void setLocationCity(GlobalCity locationCity) {
        this.locationCity = locationCity;
        notifyDataSetChanged();
    }

    /**
     * Switches group rows to the foreign grid view type, which also shows each city's country; no
     * call switches back.
     */
    public void setForeign(){ foreignMode = 1;}

    /**
     * Requires a non-null map, since its key set is read. The history list is fetched only here,
     * so the history row appears or disappears only on the next call. Example: two history cities
     * and keys [hot, A, B] give sectionKeys [当前, 历史, hot, A, B], headerCount 2 and sectionTitles
     * [当前, 历史, 热门, A, B].
     */
    public void setData(LinkedHashMap<String, List<GlobalCity>> cityGroups) {
        this.cityGroups = cityGroups;
        sectionKeys.clear();
        headerCount = 1;
        sectionKeys.add(CURRENT_LABEL);
        historyCities = CityManager.getInstance().getHistoryCityList();
        if (historyCities != null && historyCities.size() != 0) {
            sectionKeys.add(HISTORY_LABEL);
            headerCount++;
        }
        sectionKeys.addAll(cityGroups.keySet());
        sectionTitles = sectionKeys.toArray(new String[sectionKeys.size()]);
        // Only the first group after the fixed rows is checked, case-insensitively through
        // toUpperCase; sectionKeys keeps the original key so cityGroups lookups still match.
        if (sectionTitles.length > headerCount && sectionTitles[headerCount].toUpperCase().equals("HOT")) {
            sectionTitles[headerCount] = HOT_LABEL;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sectionKeys.size();
    }

    @Override
    public List<GlobalCity> getItem(int position) {
        // The fixed rows have no group list and return null, so callers must only ask for group
        // rows.
        if (position == 0 || (position == 1 && headerCount > 1)) return null;
        return cityGroups.get(sectionKeys.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Case 1 falls through to the default when there is no history, so position 1 is then an
        // ordinary group row. Group rows are type 2 in domestic mode and 3 in foreign mode, which
        // is why getViewTypeCount reports 4.
        switch (position) {
            case 0:
                return 0;
            case 1:
                if (headerCount > 1) return 1;
            default:
                return 2 + foreignMode;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convert;
        // Type 2 reaches the default branch and uses the domestic grid.
        switch (getItemViewType(position)) {
            case 0:
                convert = getLocationView(position, convertView, parent);
                break;
            case 1: //如果有历史城市
                convert = getLocalCityView(position, convertView, parent);
                break;
            case 3:
                convert = getGlobalGridView(position, convertView, parent);
                break;
            default:
                convert = getCityGridView(position, convertView, parent);
                break;
        }
        return convert;
    }

    /**
     * Inflates the grid container only when there is nothing to recycle; the callers size and fill
     * the GridLayout's cells themselves.
     */
    public View getGlobalCityView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            GridHolder holder = new GridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_global_city, parent, false);
            holder.grid = (GridLayout) convertView.findViewById(R.id.global_grid);
            convertView.setTag(holder);
        }
        return convertView;
    }

    private View getLocalCityView(int position, View convertView, ViewGroup parent) {
        View convert = getGlobalCityView(position, convertView, parent);
        GridHolder holder = (GridHolder) convert.getTag();
        List<GlobalCity> globalCities = historyCities;
        // The history row shows at most six cities. childAdd becomes current cells minus needed
        // cells: a negative value appends new cells, a positive one removes that many cells from
        // the front. Example: eight history cities and a recycled grid with three cells give 3 - 6
        // = -3, so three cells are added.
        int childCount = globalCities.size(), childAdd = holder.grid.getChildCount();
        if (childCount >= 6) childAdd -= 6;
        else {
            childAdd -= childCount;
        }
        if (childAdd < 0) {
            for (; childAdd < 0; ++childAdd)
                ((LocalItemViewHolder) createLocalItemView(holder.grid).getTag()).globalText.setEnabled(true);
        } else {
            holder.grid.removeViews(0, childAdd);
        }
        String selectCityName;
        // Falls back to the default city's name, or to the empty string when there is none, in
        // which case no cell matches.
        if (!TextUtils.isEmpty(selectedCity)) {
            selectCityName = selectedCity;
        } else {
            GlobalCity defaultCity = CityManager.getInstance().getDefaultCity();
            selectCityName = defaultCity == null ? "" : defaultCity.getCity();
        }
        // Walks the history list from its last entry backwards, so the last stored city fills the
        // first cell; with eight entries, indexes 7 down to 2 fill cells 0 to 5.
        for(int i = childCount-1, j=0;i>=0&&j<6;++j,--i){
            LocalItemViewHolder viewHolder = (LocalItemViewHolder) holder.grid.getChildAt(j).getTag();
            String cityStr=globalCities.get(i).getCity();
            viewHolder.globalText.setEnabled(true);
            viewHolder.globalText.setText(cityStr);
            viewHolder.globalText.setSelected(cityStr.equals(selectCityName));
            // The GlobalCity is attached to the text view that is tapped, so the click listener
            // can read which city was chosen.
            viewHolder.globalText.setTag(globalCities.get(i));
        }
        // 不足3个时补齐不可点击的占位格
        for (int i = childCount; i < 3; ++i)
            ((LocalItemViewHolder) createLocalItemView(holder.grid).getTag()).globalText.setEnabled(false);
        return convert;
    }

    private View getCityGridView(int position, View convertView, ViewGroup parent) {
        View convert = getGlobalCityView(position, convertView, parent);
        GridHolder holder = (GridHolder) convert.getTag();
        // getItem is non-null here because only group rows reach this view type.
        List<GlobalCity> globalCities = getItem(position);
        // Unlike the history row, every city of the group gets a cell, with no upper limit.
        int childSize = globalCities.size(), childAdd = holder.grid.getChildCount();
        childAdd -= childSize;
        if (childAdd < 0) {
            for (; childAdd < 0; ++childAdd)
                ((LocalItemViewHolder) createLocalItemView(holder.grid).getTag()).globalText.setEnabled(true);
        } else {
            holder.grid.removeViews(0, childAdd);
        }
        String selectCityName;
        if (!TextUtils.isEmpty(selectedCity)) {
            selectCityName = selectedCity;
        } else {
            GlobalCity defaultCity = CityManager.getInstance().getDefaultCity();
            selectCityName = defaultCity == null ? "" : defaultCity.getCity();
        }
        for (int i = 0; i < childSize; ++i) {
            LocalItemViewHolder viewHolder = (LocalItemViewHolder) holder.grid.getChildAt(i).getTag();
            String cityStr=globalCities.get(i).getCity();
            viewHolder.globalText.setEnabled(true);
            viewHolder.globalText.setText(cityStr);
            viewHolder.globalText.setSelected(cityStr.equals(selectCityName));
            viewHolder.globalText.setTag(globalCities.get(i));
        }
        // Groups with fewer than three cities are padded with disabled cells up to three; on the
        // next bind of this recycled grid those cells are counted and trimmed from the front.
        // Example: a one-city group ends with three cells, and rebinding a one-city group removes
        // two of them before filling the remaining one.
        for (int i = childSize; i < 3; ++i)
            ((LocalItemViewHolder) createLocalItemView(holder.grid).getTag()).globalText.setEnabled(false);
        return convert;
    }

    private View getGlobalGridView(int position, View convertView, ViewGroup parent) {
        View convert = getGlobalCityView(position, convertView, parent);
        GridHolder holder = (GridHolder) convert.getTag();
        List<GlobalCity> globalCities = getItem(position);
        int childSize = globalCities.size(), childAdd = holder.grid.getChildCount();
        childAdd -= childSize;
        if (childAdd < 0) {
            for (; childAdd < 0; ++childAdd)
                createGlobalItemView(holder.grid);
        } else {
            holder.grid.removeViews(0, childAdd);
        }
        String selectCityName;
        if (!TextUtils.isEmpty(selectedCity)) {
            selectCityName = selectedCity;
        } else {
            GlobalCity defaultCity = CityManager.getInstance().getDefaultCity();
            selectCityName = defaultCity == null ? "" : defaultCity.getCity();
        }
        for (int i = 0; i < childSize; ++i) {
            GlobalItemViewHolder viewHolder = (GlobalItemViewHolder) holder.grid.getChildAt(i).getTag();
            GlobalCity globalCity = globalCities.get(i);
            String cityStr=globalCity.getCity();
            // Enabled state, selected state and the tag are set on the whole item layout here,
            // since that layout is the view bound to onClick.
            viewHolder.globalItem.setEnabled(true);
            viewHolder.globalText.setText(cityStr);
            viewHolder.globalCountry.setText(globalCity.getCountry());
            viewHolder.globalItem.setSelected(cityStr.equals(selectCityName));
            viewHolder.globalItem.setTag(globalCities.get(i));
        }
        for (int i = childSize; i < 3; ++i)
            ((GlobalItemViewHolder) createGlobalItemView(holder.grid).getTag()).globalItem.setEnabled(false);
        return convert;
    }

    /**
     * Appends a new cell to the grid; constructing the holder binds its views and its click
     * handler.
     */
    private View createGlobalItemView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_global_grid, parent, false);
        parent.addView(view);
        view.setTag(new GlobalItemViewHolder(view));
        return view;
    }

    private View createLocalItemView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_grid, parent, false);
        parent.addView(view);
        view.setTag(new LocalItemViewHolder(view));
        return view;
    }

    /**
     * 创建位置为0 的当前城市的view
     */
    private View getLocationView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_city, parent, false);
        } else view = convertView;
        final TextView cityName = (TextView) view.findViewById(R.id.city_name);
        TextView cityNotCover = (TextView) view.findViewById(R.id.city_not_cover);
        View loadingView = view.findViewById(R.id.city_loading);
        // The notice text, listeners and tags are all reset on each bind, so nothing from a
        // previously bound location remains on a recycled row.
        cityNotCover.setText("");
        view.setOnClickListener(clickListener);
        // The row itself always carries the location city as its tag, while the name view's tag is
        // set separately below.
        view.setTag(locationCity);
        cityName.setSelected(true);
        // While a location fix is in progress the row shows only the loading state.
        if (ARoadTourismAppLike.getInstance().isMapping()) {
            cityName.setText(R.string.mapping_start);
            loadingView.setVisibility(View.VISIBLE);
            cityName.setSelected(false);
        } else {
            loadingView.setVisibility(View.GONE);
            if (locationCity != null && !TextUtils.isEmpty(locationCity.getCity())) {
                cityName.setText(locationCity.getCity());
                // An id of 0 marks a located city without coverage: the name is shown with a
                // notice, but the name view's tag is null, so the click listener gets no city from
                // it.
                if (locationCity.getId() == 0L) {
                    cityName.setTag(null);
                    cityNotCover.setText(R.string.city_not_cover);
                } else {
                    cityName.setTag(locationCity);
                }
                cityName.setOnClickListener(clickListener);
            } else {
                cityName.setText(R.string.mapping_failed);
                cityNotCover.setText(R.string.city_not_gps);
                // When no city name is available, tapping the name restarts locating and rebinds
                // the list so the loading state shows.
                cityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARoadTourismAppLike.getInstance().startLocation();
                        notifyDataSetChanged();
                    }
                });
            }
        }
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Uses the key's first character, so two keys that begin with the same character get the
        // same header id.
        return sectionKeys.get(position).charAt(0);//返回标头字段的首字符
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header_city, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        String cityStr = sectionTitles[position];
        holder.city_header.setText(cityStr);

        // The clear button is shown only on the history header.
        if (position == 1 && headerCount > 1)
            holder.city_history_clear.setVisibility(View.VISIBLE);
        else
            holder.city_history_clear.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Each row is its own section, so section and position indexes are identical.
     */
    @Override
    public int getPositionForSection(int section) {
        return section;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    @Override
    public String[] getSections() {
        return sectionTitles;
    }

    class HeaderViewHolder {
        @BindView(R.id.city_header)
        TextView city_header;
        @BindView(R.id.city_history_clear)
        TextView city_history_clear;


        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.city_history_clear)
        public void onClick(View view) {
            // Only the stored history is cleared and the event posted; this adapter's
            // historyCities and rows stay as they are until setData is called again.
            CityManager.getInstance().removeHistoryCityList();
            org.greenrobot.eventbus.EventBus.getDefault().post(new ClearHistoryCityEvent());
        }
    }

    class LocalItemViewHolder {
        @BindView(R.id.global_text)
        TextView globalText;

        LocalItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.global_text)
        public void onClick(View view) {
            // Forwards to the adapter's shared listener; the view passed in is the text view whose
            // tag is the GlobalCity.
            clickListener.onClick(view);
        }
    }

    class GlobalItemViewHolder {
        @BindView(R.id.global_text)
        TextView globalText;
        @BindView(R.id.global_country)
        TextView globalCountry;
        @BindView(R.id.global_item)
        LinearLayout globalItem;

        GlobalItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.global_item)
        public void onClick(View view) {
            clickListener.onClick(view);
        }
    }

    /**
     * Tag of each grid row, giving direct access to its GridLayout when the row is recycled.
     */
    class GridHolder {
        GridLayout grid;
    }
}
