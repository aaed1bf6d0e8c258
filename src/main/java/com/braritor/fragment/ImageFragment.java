/*
 * Shows one image, loaded from a URL, in an ImageView that fills its parent and is center-cropped,
 * with an optional click listener. destroyItem releases the view's bitmap and requests a garbage
 * collection.
 */
package com.braritor.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.util.BitmapUtils;

@SuppressLint("ValidFragment")
public class ImageFragment extends XFragment {
    private String imageUrl;
    private ImageView.OnClickListener clickListener;
    ImageView imageView;

    public ImageFragment() {
    }

    /**
     * The URL and listener are kept only in fields, not in the argument bundle. The no-argument
     * constructor leaves both null.
     */
    @SuppressLint("ValidFragment")
    public ImageFragment(String imageUrl, ImageView.OnClickListener clickListener) {
        this.imageUrl = imageUrl;
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView = new ImageView(getActivity());
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (clickListener != null)
            imageView.setOnClickListener(clickListener);
        ImageLoadManager.displayImage(imageUrl, imageView, ImageLoadManager.getOptions());
        return imageView;
    }

    public void destroyItem() {
        // The null check covers a call made before onCreateView has built the view.
        if (imageView != null)
            BitmapUtils.releaseImageView(imageView);
        System.gc();
    }
}
