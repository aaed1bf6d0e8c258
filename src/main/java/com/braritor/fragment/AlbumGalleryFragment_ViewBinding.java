/*
 * Binds AlbumGalleryFragment's pager, counter, caption and extra label by id from the inflated
 * root, and each lookup fails if its view is missing or of another type. unbind nulls all four
 * fields; it may run once, and a second call throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.TabViewPager;

public class AlbumGalleryFragment_ViewBinding implements Unbinder {
  private AlbumGalleryFragment target;

  @UiThread
  public AlbumGalleryFragment_ViewBinding(AlbumGalleryFragment target, View source) {
    this.target = target;

    target.album_gallery = Utils.findRequiredViewAsType(source, R.id.album_gallery, "field 'album_gallery'", TabViewPager.class);
    target.numCurrentitem = Utils.findRequiredViewAsType(source, R.id.num_currentitem, "field 'numCurrentitem'", TextView.class);
    target.pic_name = Utils.findRequiredViewAsType(source, R.id.pic_name, "field 'pic_name'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumGalleryFragment target = this.target;
    // Clearing target before the fields is what makes a second call detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_gallery = null;
    target.numCurrentitem = null;
    target.pic_name = null;
    target.tv = null;
  }
}
