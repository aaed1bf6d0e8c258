/*
 * Binds the views of ScenicDetailsCountryHeadView.ViewHolder and sends clicks to its handlers, and
 * is reached when ScenicDetailsCountryHeadView calls ButterKnife.bind with the holder and the
 * inflated header. The constructor looks up twelve views by id and stores each one in a holder
 * field. Seven of them also get a DebouncingOnClickListener that calls the matching holder method.
 * unbind reverses all of this once: it clears the holder fields, then detaches the seven listeners
 * through the views kept in this binding's own fields.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class ScenicDetailsCountryHeadView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is what makes a second unbind fail.
   */
  private ScenicDetailsCountryHeadView.ViewHolder target;

  /**
   * This field and the six like it keep the clickable views so that unbind can clear their
   * listeners after the holder fields are nulled.
   */
  private View ivPicView;

  private View tvFootprintView;

  private View tvTehuiView;

  private View tvAboriginView;

  private View tvTrystView;

  private View tvCommentView;

  private View tvLiaojieView;

  /**
   * Must run on the UI thread. Each lookup fails fast if the id is missing from source or the view
   * has the wrong class, and the quoted description names the field and method in that error.
   */
  @UiThread
  public ScenicDetailsCountryHeadView$ViewHolder_ViewBinding(ScenicDetailsCountryHeadView.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Clickable views use a two-step pattern: findRequiredView, then castView. The untyped view is
    // needed to store it and attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'clickIvPic'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches clickIvPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footprint, "field 'tvFootprint' and method 'clickIvFootPrint'");
    target.tvFootprint = Utils.castView(view, R.id.tv_footprint, "field 'tvFootprint'", TextView.class);
    tvFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIvFootPrint(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType in one step and are not kept here, so
    // unbind only nulls their holder fields. These are tvName, tvForeword, lvTop, lvTabMenu and
    // flMaster.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvForeword = Utils.findRequiredViewAsType(source, R.id.tv_foreword, "field 'tvForeword'", TextView.class);
    target.lvTop = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lvTop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tehui, "field 'tvTehui' and method 'clickTeHui'");
    target.tvTehui = Utils.castView(view, R.id.tv_tehui, "field 'tvTehui'", TextView.class);
    tvTehuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTeHui(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aborigin, "field 'tvAborigin' and method 'clickAborigin'");
    target.tvAborigin = Utils.castView(view, R.id.tv_aborigin, "field 'tvAborigin'", TextView.class);
    tvAboriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAborigin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tryst, "field 'tvTryst' and method 'clickLvTryst'");
    target.tvTryst = Utils.castView(view, R.id.tv_tryst, "field 'tvTryst'", TextView.class);
    tvTrystView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvTryst(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'clickPinLun'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPinLun(p0);
      }
    });
    target.lvTabMenu = Utils.findRequiredViewAsType(source, R.id.lv_tabMenu, "field 'lvTabMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_liaojie, "field 'tvLiaojie' and method 'clickGongLue'");
    target.tvLiaojie = Utils.castView(view, R.id.tv_liaojie, "field 'tvLiaojie'", TextView.class);
    tvLiaojieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGongLue(p0);
      }
    });
    target.flMaster = Utils.findRequiredViewAsType(source, R.id.fl_master, "field 'flMaster'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicDetailsCountryHeadView.ViewHolder target = this.target;
    // Reading target into a local and nulling the field first means a repeated call throws instead
    // of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Twelve holder fields are cleared, matching the twelve lookups in the constructor.
    target.ivPic = null;
    target.tvFootprint = null;
    target.tvName = null;
    target.tvForeword = null;
    target.lvTop = null;
    target.tvTehui = null;
    target.tvAborigin = null;
    target.tvTryst = null;
    target.tvComment = null;
    target.lvTabMenu = null;
    target.tvLiaojie = null;
    target.flMaster = null;

    // Removes each listener so the view no longer refers to an anonymous class that holds the
    // holder.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    tvFootprintView.setOnClickListener(null);
    tvFootprintView = null;
    tvTehuiView.setOnClickListener(null);
    tvTehuiView = null;
    tvAboriginView.setOnClickListener(null);
    tvAboriginView = null;
    tvTrystView.setOnClickListener(null);
    tvTrystView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvLiaojieView.setOnClickListener(null);
    tvLiaojieView = null;
  }
}
