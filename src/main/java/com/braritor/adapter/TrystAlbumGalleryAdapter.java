/*
 * Pages through a list of photo names, turns each name into a user photo URL and loads it into an
 * inflated page view. The constructor picks the page layout and image view: a zoom layout when
 * showZoom is set and a plain image layout otherwise, unless explicit ids are passed.
 * instantiateItem loads the image and sends taps to the ItemClickListener. destroyItem cancels the
 * pending load and releases the image view when a page leaves.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.widget.ItemClickListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TrystAlbumGalleryAdapter extends SlidingBaseAdapter<String> {

    private DisplayImageOptions displayOptions;
    private int itemLayoutId;
    private int itemViewId;
    private ItemClickListener itemClickListener;

    private static final int imageLayoutId = R.layout.item_image_view;
    private static final int zoomLayoutId = R.layout.item_zoom_image_view;
    private static final int cropImageId = R.id.crop_image;
    private static final int zoomImageId = R.id.zoom_image;

    public TrystAlbumGalleryAdapter(Context context, boolean showZoom, List<String> photoList,
            ItemClickListener itemClickListener) {
        // Passing null for the layout, view and options ids selects the defaults that follow from
        // showZoom.
        this(context, showZoom, photoList, null, null, null, itemClickListener);
    }

    /**
     * @param context           上下文
     * @param layoutId          item布局文件id
     * @param imageViewId       展示大图的imageview
     * @param itemClickListener item的点击事件监听器
     */
    public TrystAlbumGalleryAdapter(Context context, boolean showZoom, List<String> photoList, Integer layoutId,
            Integer imageViewId, Integer displayOptionsId, ItemClickListener itemClickListener) {
        super(context);

        // Explicit ids take precedence over showZoom. For example, showZoom true with null ids
        // gives item_zoom_image_view and zoom_image, while a given layoutId is used whatever
        // showZoom says.
        this.itemLayoutId = layoutId == null ? (showZoom ? zoomLayoutId : imageLayoutId) : layoutId;
        this.itemViewId = imageViewId == null ? (showZoom ? zoomImageId : cropImageId) : imageViewId;
        this.displayOptions =
                displayOptionsId == null ? ImageLoadManager.getOptions() : ImageLoadManager.getDisplayOptions(displayOptionsId);
        this.itemClickListener = itemClickListener;

        this.setData(photoList);
    }

    public String getItem(int position) {
        // Returns null for a null or empty list or for a position at or past the end, instead of
        // throwing.
        if (data == null || data.size() == 0 || position >= data.size()) {
            return null;
        }
        // The resolved URL is returned, not the stored name, so instantiateItem can pass it
        // straight to the loader.
        return AppConfig.getUserPhotoImageURL(data.get(position));
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position, List<String> data) {
        View view = LayoutInflater.from(context).inflate(itemLayoutId, container, false);
        ImageView imageView = (ImageView) view.findViewById(itemViewId);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Any display task the loader still holds for this view is cancelled before the new load
        // starts.
        imageLoader.cancelDisplayTask(imageView);

        ImageLoadManager.displayImage(getItem(position), imageView, displayOptions);

        if (itemClickListener != null) {
            // Only the zoom_image id is treated as a PhotoView. Any other imageViewId gets a plain
            // click listener on the whole page, even if that view is a PhotoView.
            if (itemViewId == zoomImageId) {
                PhotoView photoView = (PhotoView) imageView;
                // PhotoView handles its own touch events, so taps arrive through its photo and
                // view tap listeners. Both report the page position to onScrollItemClick.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v2) {
                        itemClickListener.onScrollItemClick(position);
                    }

                    public void onOutsidePhotoTap() {
                        itemClickListener.onOutsideClick();
                    }
                });

                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float v, float v2) {
                        itemClickListener.onScrollItemClick(position);
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onScrollItemClick(position);
                    }
                });
            }
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view that instantiateItem returned, so the image view is found again
        // by the same itemViewId.
        ImageView imageView = (ImageView) ((View) object).findViewById(itemViewId);
        if (imageView != null) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.cancelDisplayTask(imageView);
            // The pending load is cancelled first, so it does not write into the view after its
            // image has been released.
            BitmapUtils.releaseImageView(imageView);
        }
        super.destroyItem(container, position, object);
        System.gc();
    }

}
