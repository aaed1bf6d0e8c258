/*
 * Shows attraction photos as square grid cells, each half the screen width, and opens an album at
 * the tapped photo. Each holder loads a size-matched image and stores its position as a string
 * tag, which the click handler parses back to index the full photo list.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.AlbumActivity;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.AttractionPhoto;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;

public class ScenicSpotAlbumGridAdapter extends BaseListAdapter<AttractionPhoto> {

    int imageSize;

    public ScenicSpotAlbumGridAdapter(Context context) {
        super(context);
        // Computed once per adapter: on a screen 1080 px wide each cell is 540 by 540.
        imageSize = DeviceUtil.getScreenWidth(context) / 2;

    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.griditem_scenic_spot;
    }

    @Override
    public BaseViewHolder<AttractionPhoto> getNewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<AttractionPhoto> {

        @BindView(R.id.iv_pic)
        ImageView ivPic;

        @OnClick(R.id.iv_pic)
        public void clickIvPic(View view) {
            if (view.getTag() != null) {
                // The tag is the string that loadData wrote, so "3" gives position 3.
                int position = Integer.parseInt((String) view.getTag());
                ArrayList<String> list = new ArrayList<String>();
                ArrayList<String> listIds = new ArrayList<String>();
                // Builds parallel path and provider lists over all of the adapter's data, so index
                // i in both lists is photo i, and the position matches the tapped cell.
                for (AttractionPhoto photo : ScenicSpotAlbumGridAdapter.this.data) {
                    list.add(photo.getNewPath());
                    listIds.add(photo.getProvider());
                }
                AlbumActivity.startAlbumActivity(ScenicSpotAlbumGridAdapter.this.context, list,listIds, position);
            }
        }


        @Override
        public void loadData(AttractionPhoto data, int position) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize, imageSize);
            ivPic.setLayoutParams(params);
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(data.getNewPath(),
                    imageSize, imageSize, 1), ivPic, ImageLoadManager.getOptions());
            // Stored as a string because clickIvPic parses it as one; a cell with no tag ignores
            // clicks.
            ivPic.setTag(position + "");
        }
    }
}
