/*
 * Binds a ListenTopView.TopViewHolder to the views in a listen header layout. The constructor
 * assigns twelve view fields by id, checking each view's type. Two of those views, the play icon
 * and the card layout, also get debounced click listeners that call the holder's clickIvListenPlay
 * and clickLvTopListen. unbind nulls every field and detaches both listeners, and it may run only
 * once.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ListenTopView$TopViewHolder_ViewBinding implements Unbinder {
  private ListenTopView.TopViewHolder target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View ivListenPlayView;

  /**
   * Same role as ivListenPlayView, for the card layout.
   */
  private View lvTopListenView;

  @UiThread
  public ListenTopView$TopViewHolder_ViewBinding(final ListenTopView.TopViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivListenCover = Utils.findRequiredViewAsType(source, R.id.iv_toplisten_cover, "field 'ivListenCover'", ImageView.class);
    target.tvListenTitle = Utils.findRequiredViewAsType(source, R.id.tv_toplisten_title, "field 'tvListenTitle'", TextView.class);
    target.tvListenContent = Utils.findRequiredViewAsType(source, R.id.tv_toplisten_content, "field 'tvListenContent'", TextView.class);
    // The same view backs both a field and a click method, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_toplisten_play, "field 'ivListenPlay' and method 'clickIvListenPlay'");
    // castView checks that the found view is an ImageView and fails with the given field
    // description if it is not.
    target.ivListenPlay = Utils.castView(view, R.id.iv_toplisten_play, "field 'ivListenPlay'", ImageView.class);
    ivListenPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvListenPlay(p0);
      }
    });
    target.ivListenEditor = Utils.findRequiredViewAsType(source, R.id.iv_editor, "field 'ivListenEditor'", ImageView.class);
    target.tvListenEditorName = Utils.findRequiredViewAsType(source, R.id.tv_editorName, "field 'tvListenEditorName'", TextView.class);
    target.lvPro = Utils.findRequiredViewAsType(source, R.id.lv_pro, "field 'lvPro'", RelativeLayout.class);
    target.proBarLoading = Utils.findRequiredViewAsType(source, R.id.proBar_loading, "field 'proBarLoading'", ProgressBar.class);
    target.ivListenBackground = Utils.findRequiredViewAsType(source, R.id.iv_toplisten_background, "field 'ivListenBackground'", ImageView.class);
    target.ivListenShadow = Utils.findRequiredViewAsType(source, R.id.iv_toplisten_shadow, "field 'ivListenShadow'", ImageView.class);
    // The card layout is also field plus method, and is handled like the play icon above.
    view = Utils.findRequiredView(source, R.id.lv_toplisten, "field 'lvToplisten' and method 'clickLvTopListen'");
    target.lvToplisten = Utils.castView(view, R.id.lv_toplisten, "field 'lvToplisten'", RelativeLayout.class);
    lvTopListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvTopListen(p0);
      }
    });
    target.tv_listen_editor_time = Utils.findRequiredViewAsType(source, R.id.tv_editor_time, "field 'tv_listen_editor_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenTopView.TopViewHolder target = this.target;
    // target is cleared right after, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivListenCover = null;
    target.tvListenTitle = null;
    target.tvListenContent = null;
    target.ivListenPlay = null;
    target.ivListenEditor = null;
    target.tvListenEditorName = null;
    target.lvPro = null;
    target.proBarLoading = null;
    target.ivListenBackground = null;
    target.ivListenShadow = null;
    target.lvToplisten = null;
    target.tv_listen_editor_time = null;

    // Listeners are detached after the holder fields are cleared; the saved views stay usable
    // because they are separate fields here.
    ivListenPlayView.setOnClickListener(null);
    ivListenPlayView = null;
    lvTopListenView.setOnClickListener(null);
    lvTopListenView = null;
  }
}
