/*
 * Wires the views of an inflated layout into the fields of a ScenicSpotAirMgr.ViewHolder and
 * routes clicks on eight of them to that holder's onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. For clickable views it also installs a
 * debouncing listener and keeps the view in a private field. unbind reverses this in one pass: it
 * clears the holder's fields, then detaches every stored listener. It can run only once per
 * instance.
 */
package com.braritor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ScenicSpotAirMgr$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ScenicSpotAirMgr.ViewHolder target;

  /**
   * Clickable views are kept apart from the holder's fields so that unbind can still reach them to
   * remove their listeners after the fields are cleared.
   */
  private View viewAirComment;

  private View viewAirVr;

  private View viewAirDetail;

  private View viewAirIntroduce;

  private View viewAirLoc;

  private View viewAirOffline;

  private View viewAirActive;

  /**
   * The air_time view has a click binding but no matching holder field, so this is the only
   * reference to it.
   */
  private View viewAirTime;

  @UiThread
  public ScenicSpotAirMgr$ViewHolder_ViewBinding(final ScenicSpotAirMgr.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested type. The quoted text names the field in that error message.
    target.airPic = Utils.findRequiredViewAsType(source, R.id.air_pic, "field 'airPic'", ImageView.class);
    target.airTitle = Utils.findRequiredViewAsType(source, R.id.air_title, "field 'airTitle'", TextView.class);
    target.airContent = Utils.findRequiredViewAsType(source, R.id.air_content, "field 'airContent'", TextView.class);
    // For views that are both fields and click targets, the lookup and the cast are split. This
    // lets the same View be cast into the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.air_comment, "field 'airComment' and method 'onViewClicked'");
    target.airComment = Utils.castView(view, R.id.air_comment, "field 'airComment'", TextView.class);
    viewAirComment = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables itself on a later main-thread post, so a fast double tap reaches onViewClicked
    // once. Every listener forwards the clicked view, and onViewClicked tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_vr, "field 'airVr' and method 'onViewClicked'");
    target.airVr = Utils.castView(view, R.id.air_vr, "field 'airVr'", TextView.class);
    viewAirVr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.airTimeTv = Utils.findRequiredViewAsType(source, R.id.air_time_tv, "field 'airTimeTv'", TextView.class);
    target.airLocTv = Utils.findRequiredViewAsType(source, R.id.air_loc_tv, "field 'airLocTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.air_detail, "field 'airDetail' and method 'onViewClicked'");
    target.airDetail = Utils.castView(view, R.id.air_detail, "field 'airDetail'", ImageView.class);
    viewAirDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_introduce, "field 'airIntroduce' and method 'onViewClicked'");
    target.airIntroduce = Utils.castView(view, R.id.air_introduce, "field 'airIntroduce'", RelativeLayout.class);
    viewAirIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_loc, "field 'airLoc' and method 'onViewClicked'");
    target.airLoc = Utils.castView(view, R.id.air_loc, "field 'airLoc'", RelativeLayout.class);
    viewAirLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_offline, "field 'airOffline' and method 'onViewClicked'");
    target.airOffline = Utils.castView(view, R.id.air_offline, "field 'airOffline'", TextView.class);
    viewAirOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_active, "field 'airActive' and method 'onViewClicked'");
    target.airActive = Utils.castView(view, R.id.air_active, "field 'airActive'", RelativeLayout.class);
    viewAirActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.airActiveTv = Utils.findRequiredViewAsType(source, R.id.air_active_tv, "field 'airActiveTv'", TextView.class);
    // Only the click handler is bound to air_time, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.air_time, "method 'onViewClicked'");
    viewAirTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws IllegalStateException. It relies on every
   * view stored by the constructor still being non-null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScenicSpotAirMgr.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.airPic = null;
    target.airTitle = null;
    target.airContent = null;
    target.airComment = null;
    target.airVr = null;
    target.airTimeTv = null;
    target.airLocTv = null;
    target.airDetail = null;
    target.airIntroduce = null;
    target.airLoc = null;
    target.airOffline = null;
    target.airActive = null;
    target.airActiveTv = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // holder, and stops later clicks from reaching onViewClicked.
    viewAirComment.setOnClickListener(null);
    viewAirComment = null;
    viewAirVr.setOnClickListener(null);
    viewAirVr = null;
    viewAirDetail.setOnClickListener(null);
    viewAirDetail = null;
    viewAirIntroduce.setOnClickListener(null);
    viewAirIntroduce = null;
    viewAirLoc.setOnClickListener(null);
    viewAirLoc = null;
    viewAirOffline.setOnClickListener(null);
    viewAirOffline = null;
    viewAirActive.setOnClickListener(null);
    viewAirActive = null;
    viewAirTime.setOnClickListener(null);
    viewAirTime = null;
  }
}
