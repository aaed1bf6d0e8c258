/*
 * Shows album photos in a grid of square cells and handles taps in one of two modes. getView binds
 * each cell and tags its image view with the cell's position under R.id.album_position. The shared
 * itemClickListener reads that tag back when the image is tapped. In delete mode a tap toggles the
 * position in selectedIds and redraws, so the checkboxes follow that set. Otherwise the tap opens
 * AlbumActivity with every photo's url and title and the tapped index. Callers switch modes with
 * deleteMode, read the chosen positions with getRemoveId and empty them with clearSelected.
 */
package com.braritor.adapter;

import android.content.Context;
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
import com.braritor.bean.Album;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {
    Context context;


    /**
     * When true, getView shows each cell's checkbox and the click listener toggles selection
     * instead of opening the viewer.
     */
    boolean deleteMode;
    /**记录被选中要删除的图片位置*/
    private HashSet<Integer> selectedIds;

    /**
     * Grid order equals this list's order, and positions in selectedIds and in the viewer launch
     * index into it.
     */
    List<Album> albums;

    private String key;



    /**
     * This constructor starts with an empty photo list and no key.
     */
    public AlbumGridAdapter(Context context) {
        this.context = context;
        albums = new ArrayList<>();
        selectedIds = new HashSet<>();
    }

    public AlbumGridAdapter(Context context,String key) {
        this.key=key;
        this.context = context;
        albums = new ArrayList<>();
        selectedIds = new HashSet<>();
    }

    /**
     * Appends to the photos already held rather than replacing them; e.g. two calls with 10 photos
     * each give a grid of 20 cells.
     */
    public void setData(List<Album> data) {
        albums.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Album getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_album_grid, parent, false);
            holder = new ViewHolder();
            holder.imageView = ((ImageView) convertView.findViewById(R.id.album_grid_image));
            holder.checkBox = ((CheckBox) convertView.findViewById(R.id.album_grid_select));
            holder.container = ((FrameLayout) convertView.findViewById(R.id.item_album_grid));
            holder.nameView = ((TextView) convertView.findViewById(R.id.pic_name));
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setOnClickListener(itemClickListener);
        AbsListView.LayoutParams layoutParams =
                new AbsListView.LayoutParams(DeviceUtil.getScreenWidth(context) / 2, DeviceUtil.getScreenWidth(context)/2);
        holder.container.setLayoutParams(layoutParams);
        holder.container.setPadding(4,4,4,4);

        // Stops a pending image load still bound to this recycled view, so a slow load for an
        // earlier position cannot land in this cell.
        ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
        // One listener serves every cell, so it relies on this tag to know which photo was tapped.
        holder.imageView.setTag(R.id.album_position, position);

        holder.checkBox.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        Album item = getItem(position);
        // Checked state comes from selectedIds on every bind, so a recycled checkbox does not keep
        // another cell's tick.
        holder.checkBox.setChecked(selectedIds.contains(position));
        holder.nameView.setText(item.getTitle());
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(item.getUrl()), holder.imageView, ImageLoadManager.getSmallOptions());
        return convertView;
    }

    /**
     * 进入或退出删除模式
     * @param isDelete true删除模式，false浏览模式
     */
    public void deleteMode(boolean isDelete) {
        // Leaving delete mode keeps the current selections; clearSelected drops them.
        this.deleteMode = isDelete;
        notifyDataSetChanged();
    }

    /**获取被选中要删除的图片位置*/
    public HashSet<Integer> getRemoveId() {
        // Returns the adapter's own set, so later taps in delete mode change what the caller
        // holds.
        return selectedIds;
    }

    /**清空选定待删除的图片*/
    public void clearSelected(){
        selectedIds.clear();
    }

    class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
        FrameLayout container;
        TextView nameView;
    }

    /**照片点击事件*/
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in getView as an Integer and is unboxed here.
            int position = (int) v.getTag(R.id.album_position);
            if (deleteMode) {

                if (selectedIds.contains(position)) {
                    // The int is autoboxed, so this removes the matching Integer from the set
                    // instead of indexing.
                    selectedIds.remove(position);
                } else {
                    selectedIds.add(position);
                }
                // Redraw so the tapped cell's checkbox reflects the updated set.
                notifyDataSetChanged();
            }
            else {
                // The viewer gets every photo's url and title in grid order, so the position
                // indexes into both lists.
                ArrayList<String> urls = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                for (Album album : albums) {
                    urls.add(album.getUrl());
                    names.add(album.getTitle());
                }
                AlbumActivity.startAlbumActivity(context, urls, names, position);
            }
        }
    };

}
