/*
 * Connects a ScenicSpotsMapHead.ViewHolder to views found under a source view. It stores the
 * Gallery in the holder's scrollBarFrame field and attaches debounced click listeners to the menu,
 * back and scenic detail views, all of which forward to the holder's onClick. The three clickable
 * views are kept in fields so that unbind can detach their listeners later. unbind may run only
 * once per binding.
 */
package com.braritor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Gallery;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ScenicSpotsMapHead$ViewHolder_ViewBinding implements Unbinder {
  private ScenicSpotsMapHead.ViewHolder target;

  private View menuView;

  private View backView;

  private View scenicDetailView;

  @UiThread
  public ScenicSpotsMapHead$ViewHolder_ViewBinding(ScenicSpotsMapHead.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the holder member in the error the library reports when the
    // layout lacks this id.
    target.scrollBarFrame = Utils.findRequiredViewAsType(source, R.id.scrollBar_frame, "field 'scrollBarFrame'", Gallery.class);
    view = Utils.findRequiredView(source, R.id.menu, "method 'onClick'");
    menuView = view;
    // Every listener calls the same target.onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_detail, "method 'onClick'");
    scenicDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicSpotsMapHead.ViewHolder target = this.target;
    // Nulling target first makes a second call fail here, before it reaches the view fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollBarFrame = null;

    menuView.setOnClickListener(null);
    menuView = null;
    backView.setOnClickListener(null);
    backView = null;
    scenicDetailView.setOnClickListener(null);
    scenicDetailView = null;
  }
}
