/*
 * Backs a grid of up to nine image cells, each a DownloadTask that pairs a local path with its
 * server URL and a progress value. The owner fills it through the constructor and setData, then
 * reports each upload with updateProgress, updateSuccess or updateError, all matched by local
 * path. Each of these calls notifyDataSetChanged so the grid redraws. getView shows a delete
 * button, selected while a task has no server URL, and adds an empty cell while fewer than nine
 * images exist.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.braritor.AppConfig;
import com.braritor.data.model.DownloadTask;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 约Item图片区域的适配器
 *
 */

public class AboImageAdapter extends BaseAdapter {

    private Context context;
    private List<DownloadTask> items;
    /**
     * Every cell shares these listeners; getView stores the DownloadTask as the view tag so a
     * handler can tell which item was tapped.
     */
    private OnClickListener itemClickListener, deleteClickListener;

    private ImageLoadingListener loadingListener;

    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();
    /**
     * Only getView reads this, so a change made through isHaveCover appears at the next redraw.
     */
    private boolean showCover = false;

    public AboImageAdapter(Context context, List<String> paths, OnClickListener itemClickListener,
                           OnClickListener deleteClickListener, ImageLoadingListener loadingListener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
        this.deleteClickListener = deleteClickListener;
        this.loadingListener = loadingListener;
        addInitialItems(paths);
    }

    /**
     * Paths given at construction count as already uploaded: server and local are the same path
     * and progress is 0.
     */
    private void addInitialItems(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        for (int j = 0; j < paths.size(); j++) {
            DownloadTask task = new DownloadTask();
            task.setServer(paths.get(j));
            task.setLocal(paths.get(j));
            task.setProgress(0);

            items.add(task);
        }
        notifyDataSetChanged();
    }

    public void setData(List<String> pathList, HashSet<String> errorSet, HashMap<String, String> dataMap) {
        if (pathList.size() == 0 && errorSet.size() == 0) {
            return;
        }
        if (errorSet != null) {
            // Walks backwards so that removing index i leaves the indices still to be visited
            // unchanged.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (errorSet.contains(items.get(i).getLocal())) {
                    items.remove(i);
                }
            }
        }
        for (String item : pathList) {
            DownloadTask task = new DownloadTask();
            task.setLocal(item);
            // A path with no entry in dataMap keeps a null server URL, which getView treats as not
            // yet uploaded.
            if (dataMap.containsKey(item) && dataMap.get(item) != null) {
                task.setServer(dataMap.get(item));
                task.setProgress(0);
            }
            items.add(task);
        }

        notifyDataSetChanged();
    }

    /**
     * 更新下载进度
     *
     * @param imagePath 图片名字
     * @param progress  进度
     */
    public void updateProgress(String imagePath, int progress) {
        for (DownloadTask task : items) {
            if (task.getLocal().equals(imagePath)) {
                // Stores the remaining share, not the done share: a report of 30 stores 70, and a
                // report of 100 stores 0, which brings the delete button back.
                task.setProgress(100 - progress);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新文件下载成功后的最新名字
     *
     * @param localImageName 原始名字
     * @param serverImageUrl 服务器名字
     */
    public void updateSuccess(String localImageName, String serverImageUrl) {
        for (DownloadTask task : items) {
            if (task.getLocal().equals(localImageName)) {
                task.setServer(serverImageUrl);
                task.setProgress(0);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新文件下载失败后的状态
     *
     * @param localName 文件名字
     */
    public void updateError(String localName) {
        for (DownloadTask task : items) {
            if (task.getLocal().equals(localName)) {
                // Progress 0 with no server URL makes the cell show a selected delete button.
                task.setProgress(0);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true and keeps the task when its server URL is empty; otherwise it removes the first
     * task with that path, if any, and returns false. Leaving the loop right after remove avoids
     * iterating over a modified list.
     */
    public boolean removeItem(String localPath) {
        for (DownloadTask task : items) {
            if (task.getLocal().equals(localPath)) {
                if (TextUtils.isEmpty(task.getServer())) {
                    return true;
                }
                items.remove(task);
                break;
            }
        }
        notifyDataSetChanged();
        return false;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void isHaveCover(boolean showCover) {
        this.showCover = showCover;
    }

    @Override
    public int getCount() {
        // Counts one extra cell for adding while there are fewer than nine items: 3 items give 4
        // cells, with getItem(3) returning null. With 9 or more items the count is exactly 9, so
        // items past the ninth are not shown.
        return items.size() < 9 ? items.size() + 1 : 9;
    }

    @Override
    public DownloadTask getItem(int position) {
        if (position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AboImageAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_tryst_image, parent, false);
            holder = new ViewHolder(convertView);
            // 点击删除按钮
            holder.trystImageDelete.setOnClickListener(deleteClickListener);
            // 点击条目
            holder.trystImage.setOnClickListener(itemClickListener);
            // Listeners and background are set only when a cell is inflated; recycled cells keep
            // them, and only their data is rebound below.
            holder.trystImage.setBackgroundResource(R.drawable.ic_upload_real_name);

            convertView.setTag(holder);
        } else {
            holder = (AboImageAdapter.ViewHolder) convertView.getTag();
        }
        final DownloadTask item = getItem(position);
        // The trailing empty cell resets everything a recycled cell may still show: tag, picture,
        // progress and both badges.
        if (item == null) {
            holder.trystImage.setTag(null);
            ImageLoadManager.displayImage(null, holder.trystImage, displayOptions);
            holder.trystProgress.setProgress(0);

            holder.trystImageDelete.setVisibility(View.GONE);
            holder.trystImageCover.setVisibility(View.GONE);
        } else {
            holder.trystImage.setTag(item);
            holder.trystProgress.setProgress(item.getProgress());
            if (item.getProgress() > 0) {
                holder.trystImageDelete.setVisibility(View.GONE);
                holder.trystImageCover.setVisibility(View.GONE);
            } else {
                // The cover badge appears only on position 0 when showCover is set and the task is
                // not in progress.
                holder.trystImageCover.setVisibility(showCover && position == 0 ? View.VISIBLE : View.GONE);
                // 显示删除按钮
                holder.trystImageDelete.setVisibility(View.VISIBLE);
                // 根据图片url是否为空判断选中状态
                holder.trystImageDelete.setSelected(TextUtils.isEmpty(item.getServer()));
                // 绑定数据
                holder.trystImageDelete.setTag(item);
            }
            // Remote URLs load as they are; other paths get AppConfig.FILE_URL_PREFIX and report
            // to loadingListener.
            if (item.getLocal().startsWith("http")) {
                ImageLoadManager.displayImage(item.getLocal(), holder.trystImage, displayOptions);
            } else {
                ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + item.getLocal(), holder.trystImage, displayOptions, loadingListener);
            }
        }
        return convertView;
    }

    public List<DownloadTask> getData() {
        return items;
    }

    /**
     * Appends tasks that have only a local path, so each counts as not yet uploaded; it removes
     * nothing and does not check for duplicates.
     */
    public void setData(List<String> paths){
        for (String item : paths) {
            DownloadTask task = new DownloadTask();
            task.setLocal(item);
            items.add(task);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tryst_image)
        ImageView trystImage;
        @BindView(R.id.tryst_progress)
        VerticalProgressBar trystProgress;
        @BindView(R.id.tryst_image_delete)
        ImageView trystImageDelete;
        @BindView(R.id.tryst_image_cover)
        ImageView trystImageCover;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
