package com.braritor.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row's views, found once and kept in the row's tag. The row itself is view (the adapters
 * name it also convertView and itemView).
 */
public class CommonViewHolder {
    public final View view;
    public final View convertView;
    public final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    private CommonViewHolder(View view) {
        this.view = view;
        this.convertView = view;
        this.itemView = view;
        view.setTag(this);
    }

    /** The holder of convertView, or of a new row inflated from layoutId when there is none. */
    public static CommonViewHolder getCommonViewHolder(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public <T extends View> T getView(int id, Class<T> type) {
        View found = views.get(id);
        if (found == null) {
            found = view.findViewById(id);
            views.put(id, found);
        }
        return type.cast(found);
    }
}
