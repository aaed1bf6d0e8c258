/*
 * Backs a list of SelectedRaiders entries, shown as rows with a cover image, a title and an update
 * time. Items are appended through setData, which refreshes the list, and removed through clear.
 * getView reuses a row's ViewHolder from its tag when there is one; otherwise it inflates
 * listen_item and binds a new holder to it.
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

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.SelectedRaiders;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class ListenNativeAdapter extends BaseAdapter {

    private Context context;

    List<SelectedRaiders> items;

    public ListenNativeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Appends to the current items instead of replacing them, so repeated calls add up. Passing a
     * null list throws from addAll.
     */
    public void setData(List<SelectedRaiders> items){
        this.items.addAll(items);
       this.notifyDataSetChanged();
    }

    public void clear(){
        items.clear();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SelectedRaiders getItem(int position) {
        // An empty list returns null instead of letting get throw. A position out of range on a
        // non-empty list still throws.
        if (items == null || items.size() == 0)
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused view that carries no holder tag is handled like a missing view and is inflated
        // again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listen_item,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SelectedRaiders raiders = getItem(position);
        if (raiders == null){
            convertView = null;
        } else{
            ImageLoadManager.displayImage(raiders.getCover()
                    , holder.ivPic, ImageLoadManager.getOptions());
            holder.name.setText(raiders.getTitle());
            // Puts a fixed label meaning "updated on" in front of the update time.
            holder.subtitle.setText("更新于"+raiders.getUpdateTime());
        }
        return convertView;
    }


    class ViewHolder {
        ViewHolder(View view) {
            // Fills the @BindView fields below from the given row view.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.subtitle)
        TextView subtitle;
    }
}
