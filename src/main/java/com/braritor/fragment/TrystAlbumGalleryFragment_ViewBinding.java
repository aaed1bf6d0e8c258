/*
 * Binds the gallery pager and the page counter text onto a TrystAlbumGalleryFragment and clears
 * both in unbind. Each view is required, so a missing id or wrong view class throws when binding
 * happens, not when the fragment later touches the field.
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

public class TrystAlbumGalleryFragment_ViewBinding implements Unbinder {
  private TrystAlbumGalleryFragment target;

  @UiThread
  public TrystAlbumGalleryFragment_ViewBinding(TrystAlbumGalleryFragment target, View source) {
    this.target = target;

    target.album_gallery = Utils.findRequiredViewAsType(source, R.id.album_gallery, "field 'album_gallery'", TabViewPager.class);
    target.numCurrentitem = Utils.findRequiredViewAsType(source, R.id.num_currentitem, "field 'numCurrentitem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrystAlbumGalleryFragment target = this.target;
    // A second unbind throws because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_gallery = null;
    target.numCurrentitem = null;
  }
}
