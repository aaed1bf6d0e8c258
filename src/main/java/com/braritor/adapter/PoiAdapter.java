/*
 * Lists map search results, each as a city-and-name title with an optional address line. When
 * results exist and a current location is known, setData puts an entry built from that location
 * first, followed by the results. Each call rebuilds the whole list.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.braritor.data.LocationManager;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends BaseAdapter {
    private Context context;
    private List<PoiInfo> items;

    public PoiAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setData(List<PoiInfo> items) {
        this.items.clear();
        // Null or empty results give an empty list, without the current-location entry either.
        if (items != null && items.size() > 0) {
            BDLocation location = LocationManager.getInstance().getCurrentLocation();
            if (location != null) {
                // The entry uses the district as name, the address string as address and the
                // coordinates as location. E.g. 3 results plus a known location give 4 rows, with
                // the location at position 0.
                PoiInfo info = new PoiInfo();
                info.city = location.getCity();
                info.address = location.getAddrStr();
                info.name = location.getDistrict();
                info.location = new LatLng(location.getLatitude(), location.getLongitude());
                this.items.add(info);
            }
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_poi, parent, false);
            holder = new PoiViewHolder();
            holder.titleView = ((TextView) convertView.findViewById(R.id.poi_title));
            holder.snippetView = ((TextView) convertView.findViewById(R.id.poi_snippet));
            convertView.setTag(holder);
        }
        else {
            holder = (PoiViewHolder) convertView.getTag();
        }
        PoiInfo item = getItem(position);
        // The title fills the poi_address string resource with the city and the name.
        holder.titleView.setText(context.getString(R.string.poi_address, item.city, item.name));
        // The snippet row is hidden when the address is null or empty.
        if (TextUtils.isEmpty(item.address)) {
            holder.snippetView.setVisibility(View.GONE);
        }
        else {
            holder.snippetView.setVisibility(View.VISIBLE);
            holder.snippetView.setText(item.address);
        }
        return convertView;
    }

    class PoiViewHolder {
        TextView titleView;
        TextView snippetView;
    }
}
