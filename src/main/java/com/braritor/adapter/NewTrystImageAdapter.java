/*
 * Backs a grid of upload image slots, each a DownloadTask holding a local path, an optional server
 * URL and a progress value. Callers pass added and deleted local paths through setData, then
 * report upload progress, success or failure by local path; each call changes the first matching
 * item and refreshes the view. getView shows each item's local file and hides the delete and cover
 * badges while progress is above zero. While fewer than nine items exist it adds one trailing
 * empty slot. The image and delete views carry the DownloadTask as their tag, so the shared click
 * listeners receive the tapped item's view.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.braritor.AppConfig;
import com.braritor.data.model.DownloadTask;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * @key 结伴图片适配器
 */
public class NewTrystImageAdapter extends BaseAdapter {
    private Context context;
    private List<DownloadTask> items;
    private View.OnClickListener imageClickListener, deleteClickListener;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener;
    /**
     * One options object is shared by all rows: images are scaled exactly to the view, rotated per
     * EXIF, and cached both in memory and on disk.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY)
            .considerExifParams(true)
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();
    /**
     * When true, the row at position 0 shows the cover badge, but only while its progress is not
     * above zero.
     */
    private boolean hasCover = false;
    /**
     * 默认上传背景
     */
    private boolean defaultUploadBg = false;

    public NewTrystImageAdapter(Context context, View.OnClickListener imageClickListener,
                                View.OnClickListener deleteClickListener,
                                com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener) {
        this.context = context;
        this.items = new ArrayList<DownloadTask>();
        this.imageClickListener = imageClickListener;
        this.deleteClickListener = deleteClickListener;
        this.loadingListener = loadingListener;
    }

    /**
     * Removes items whose local path is in mDelete, then appends one item per path in mAdd. A path
     * with a non-null entry in finalUrl gets that server URL and progress 0. Repeated paths in
     * mAdd produce repeated items.
     */
    public void setData(List<String> mAdd, HashSet<String> mDelete, HashMap<String, String> finalUrl) {
        // With nothing to add or delete, it returns without refreshing the view.
        if (mAdd.size() == 0 && mDelete.size() == 0) {
            return;
        }
        if (mDelete != null) {
            // Walking backwards keeps the unvisited indices valid while removing. For example,
            // with items [a, b, c] and mDelete {b}, index 1 is removed and index 0 is checked
            // next, unshifted.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (mDelete.contains(items.get(i).getLocal())) {
                    items.remove(i);
                }
            }
        }
        for (String local : mAdd) {
            DownloadTask item = new DownloadTask();
            item.setLocal(local);
            if (finalUrl.containsKey(local) && finalUrl.get(local) != null) {
                item.setServer(finalUrl.get(local));
                item.setProgress(0);
            }
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Progress is stored as the remaining percentage, so finishedPrecent 30 stores 70 and 100
     * stores 0; getView treats any value above zero as uploading. Only the first item with that
     * local path changes, and the view refreshes even when none matches.
     */
    public void updateProgress(String local, int finishedPrecent) {
        for (DownloadTask item : items) {
            if (item.getLocal().equals(local)) {
                item.setProgress(100 - finishedPrecent);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Records the uploaded URL and clears progress, so the row shows its delete badge again, not
     * selected.
     */
    public void updateSuccess(String localUri, String url) {
        for (DownloadTask item : items) {
            if (item.getLocal().equals(localUri)) {
                item.setServer(url);
                item.setProgress(0);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The argument is compared with the local path. Resetting progress to 0 ends the uploading
     * look but leaves the server URL unset, so the delete badge is drawn selected.
     */
    public void updateError(String url) {
        for (DownloadTask item : items) {
            if (item.getLocal().equals(url)) {
                item.setProgress(0);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true, removing nothing, when the first matching item has no server URL. Otherwise it
     * removes that item, refreshes and returns false; it also returns false when nothing matches.
     */
    public boolean removeItem(String url) {
        for (DownloadTask item : items) {
            if (item.getLocal().equals(url)) {
                if (TextUtils.isEmpty(item.getServer())) {
                    return true;
                }
                // The break right after this removal keeps the for-each iterator from being
                // advanced past the changed list.
                items.remove(item);
                break;
            }
        }
        notifyDataSetChanged();
        return false;
    }

    public void isHaveCover(boolean hasCover) {
        this.hasCover = hasCover;
    }

    /**
     * 重置默认上传相册背景
     */
    public void isDefaultUpLoadBg(boolean defaultUploadBg) {
        // Takes effect only for rows inflated after this call, since the background is set when a
        // new row view is created.
        this.defaultUploadBg = defaultUploadBg;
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

    @Override
    public int getCount() {
        // Adds one empty slot after the items until nine exist, then caps the count at nine. For
        // example, 3 items give 4 rows, 8 give 9, and 9 or more give 9.
        return items.size() < 9 ? items.size() + 1 : 9;
    }

    @Override
    public DownloadTask getItem(int position) {
        // The trailing slot maps to null, which getView draws as the empty slot.
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // Listeners and the background are attached only when a row is inflated; recycled rows
        // keep the ones they already have.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_tryst_image, parent, false);
            holder = new ViewHolder(convertView);
            holder.trystImageDelete.setOnClickListener(deleteClickListener);
            holder.trystImage.setOnClickListener(imageClickListener);
            holder.trystImage.setBackgroundResource(defaultUploadBg ? R.drawable.ic_upload_real_name : R.drawable.bg_tryst_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DownloadTask item = getItem(position);
        // Empty slot: every item-specific state is reset here, because a recycled row may have
        // shown an item before.
        if (item == null) {
            holder.trystImage.setTag(null);
            ImageLoadManager.displayImage(null, holder.trystImage, imageOptions);
            holder.trystProgress.setProgress(0);
            holder.trystImageDelete.setVisibility(View.GONE);
            holder.trystImageCover.setVisibility(View.GONE);
        } else {
            holder.trystImage.setTag(item);
            holder.trystProgress.setProgress(item.getProgress());
            // Progress above zero means an upload is running, so the delete and cover badges are
            // hidden.
            if (item.getProgress() > 0) {
                holder.trystImageDelete.setVisibility(View.GONE);
                holder.trystImageCover.setVisibility(View.GONE);
            } else {
                holder.trystImageCover.setVisibility((hasCover && position == 0) ? View.VISIBLE : View.GONE);
                holder.trystImageDelete.setVisibility(View.VISIBLE);
                // The selected state marks items with no server URL yet, such as local-only or
                // failed uploads.
                holder.trystImageDelete.setSelected(TextUtils.isEmpty(item.getServer()));
                holder.trystImageDelete.setTag(item);
            }
            // Loads the local file through the file URL prefix, even after the server URL is
            // known.
            ImageLoadManager.displayImage(AppConfig.FILE_URL_PREFIX + item.getLocal(), holder.trystImage, imageOptions, loadingListener);
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list, so callers' changes to it affect the rows without a refresh.
     */
    public List<DownloadTask> getData() {
        return items;
    }

    /**
     * 默认本地资源,不需要判断数据状态
     */
    public void setData(List<String> image) {
        // Appends plain local items with no server URL or progress; unlike the other setData, this
        // one never removes anything.
        for (String path : image) {
            DownloadTask task = new DownloadTask();
            task.setLocal(path);
            items.add(task);
        }
        notifyDataSetChanged();
    }
}
