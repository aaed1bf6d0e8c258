/*
 * Binds the clip screen's two views: iv_scale into siImage as a ScaleImageView, and cv_clip into
 * clipView as a ClipView. Binding fails if either view is missing or has the wrong type. unbind
 * nulls both fields.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.ClipView;
import com.braritor.views.ScaleImageView;

public class ImageClipFragment_ViewBinding implements Unbinder {
    private ImageClipFragment target;

    @UiThread
    public ImageClipFragment_ViewBinding(ImageClipFragment target, View source) {
        this.target = target;

        target.siImage = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'siImage'", ScaleImageView.class);
        target.clipView = Utils.findRequiredViewAsType(source, R.id.cv_clip, "field 'clipView'", ClipView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageClipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call throw.
        this.target = null;

        target.siImage = null;
        target.clipView = null;
    }
}
