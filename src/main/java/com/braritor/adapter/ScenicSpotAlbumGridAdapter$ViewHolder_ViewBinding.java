/*
 * Binds the grid cell holder's single image view and routes its clicks to clickIvPic, and unbind
 * detaches that listener and clears the field exactly once.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ScenicSpotAlbumGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ScenicSpotAlbumGridAdapter.ViewHolder target;
    private View ivPicView;

    @UiThread
    public ScenicSpotAlbumGridAdapter$ViewHolder_ViewBinding(ScenicSpotAlbumGridAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The lookup fails if iv_pic is missing from source; after it, clicks pass through a
        // debouncing listener to the holder.
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'clickIvPic'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIvPic(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScenicSpotAlbumGridAdapter.ViewHolder target = this.target;
        // A second unbind call fails here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;

        ivPicView.setOnClickListener(null);
        ivPicView = null;
    }
}
