/*
 * Feeds a photo grid from a list of image URLs, with optional captions, and switches between
 * viewing photos and selecting them for removal. setData refills the lists in place. getView binds
 * each square cell and tags its image view with the shared lists and its row position.
 * itemClickListener reads those tags back when the image is tapped. In delete mode a tap toggles
 * that position in removeIds, which callers read through getRemoveId; otherwise the tap opens
 * AlbumActivity at that position.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.activity.AlbumActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class AlbumAdapter extends BaseAdapter {

    Context context;

    // 相册内容
    /** The names. */
    private ArrayList<String> names = null;
    /**
     * Image addresses, one per cell. When captions are shown, names must hold at least as many
     * entries, because getView reads names.get(position) for every row.
     */
    private ArrayList<String> urls = null;
    /**
     * Only the value "preferential" makes getView show a caption; null or any other value leaves
     * the caption view untouched.
     */
    private String listType = null;

    // 是否为删除模式
    boolean inDeleteMode;
    // 保存选中的图片，用于删除功能
    private HashSet<Integer> removeIds;

    public AlbumAdapter(Context context) {
        this.context = context;
        urls = new ArrayList<String>();
        names = new ArrayList<String>();
        removeIds = new HashSet<Integer>();
    }

    public AlbumAdapter(Context context, String listType) {
        super();
        this.listType = listType;
        this.context = context;
        urls = new ArrayList<String>();
        names = new ArrayList<String>();
        removeIds = new HashSet<Integer>();
    }

    /** 设置相册内容 */
    public void setData(ArrayList<String> newPhotos) {
        // The lists are cleared and refilled rather than replaced because every cell's image view
        // holds tags pointing at these same list objects, so the click handler always sees the
        // current data. This overload leaves the captions as they were.
        urls.clear();
        urls.addAll(newPhotos);
        notifyDataSetChanged();
    }
    /** 设置相册详情 */
    public void setData(ArrayList<String> newPhotos, ArrayList<String> names) {
        urls.clear();
        urls.addAll(newPhotos);
        this.names.clear();
        this.names.addAll(names);
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album_grid, parent, false);
            holder = new AlbumViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.album_grid_image);
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.album_grid_select);
            holder.itemLayout = (FrameLayout) convertView.findViewById(R.id.item_album_grid);
            holder.nameView = (TextView) convertView.findViewById(R.id.pic_name);
            // Each cell is a square half the screen width; for example, a 1080 px wide screen
            // gives 540 by 540 px.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(DeviceUtil.getScreenWidth(context) / 2, DeviceUtil
                .getScreenWidth(context) / 2);
            holder.itemLayout.setLayoutParams(params);
            holder.itemLayout.setPadding(4, 4, 4, 4);
            holder.photo.setOnClickListener(itemClickListener);
            // These tags are set only when the cell is inflated; that is enough because the lists
            // they point to are changed in place.
            holder.photo.setTag(R.id.album_urls, urls);

            holder.photo.setTag(R.id.album_names, names);

            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }

        // A recycled cell may still have a load pending for its former row; cancelling it stops
        // that image from arriving after the new one. The position tag is refreshed on every bind
        // because the click handler reads it.
        ImageLoader.getInstance().cancelDisplayTask(holder.photo);
        holder.photo.setTag(R.id.album_position, position);

        holder.selectBox.setVisibility(inDeleteMode ? View.VISIBLE : View.GONE);

        String url = getItem(position);
        // Selection is kept by row position, not by URL.
        holder.selectBox.setChecked(removeIds.contains(position));
        if(!TextUtils.isEmpty(listType)){
            if("preferential".equals(listType)){
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(names.get(position));
            }
        }


        // The stored string is turned into a full image address by AppConfig before loading.
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(url), holder.photo,
            ImageLoadManager.getSmallOptions());

        return convertView;
    }

    // 相册中图片的点击事件监听器，删除模式下显示选中状态，非删除模式下启动图片查看Activity
    public View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The position comes from the tag set in getView, so it always matches the row the
            // cell currently shows.
            int position = (Integer) v.getTag(R.id.album_position);
            if (inDeleteMode) {
                if (removeIds.contains(position)) {
                    removeIds.remove(position);
                } else {
                    removeIds.add(position);
                }
                // Redraw so the checkbox matches the toggled selection.
                notifyDataSetChanged();
            } else {
                ArrayList<String> urls = (ArrayList<String>) v.getTag(R.id.album_urls);
                ArrayList<String> nmaes = (ArrayList<String>) v.getTag(R.id.album_names);
                AlbumActivity.startAlbumActivity(context, urls, nmaes, position);
            }
        }
    };

    /**
     * 设置删除模式
     */
    public void deleteMode(boolean inDeleteMode) {
        this.inDeleteMode = inDeleteMode;
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, so later toggles and clearSelected show through to whoever holds it.
     */
    public HashSet<Integer> getRemoveId() {
        return removeIds;
    }

    /**
     * clear selected items.
     */
    public void clearSelected() {
        // This does not redraw, so checkboxes keep their old state until the next
        // notifyDataSetChanged, for instance from deleteMode.
        removeIds.clear();
    }

    class AlbumViewHolder {
        ImageView photo;
        CheckBox selectBox;
        FrameLayout itemLayout;
        TextView nameView;
    }

}
