/*
 * Attaches a ScenicSpotHeadView's widget fields to the views found by resource id under a source
 * view, and sends clicks on fourteen of those widgets to the target's single onClick method. The
 * constructor fills every field in one pass and must run on the UI thread. Each lookup is
 * required, so a missing id or a view of the wrong class throws there and stops the binding. The
 * fourteen clickable views are also kept in private fields, which lets unbind detach their
 * listeners after it has cleared the target's fields. A second unbind call throws
 * IllegalStateException because the first one set target to null.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.braritor.slidemenuframe.R;

public class ScenicSpotHeadView_ViewBinding<T extends ScenicSpotHeadView> implements Unbinder {
  /**
   * The view being filled in; it stays non-null until unbind, and unbind uses a null here to tell
   * that bindings are already cleared.
   */
  protected T target;

  /**
   * This field and the thirteen below hold one entry per clickable view, so unbind can remove its
   * listener without going through the target's fields, which it has already cleared by then.
   */
  private View viewIvPic;

  private View viewTvFootprint;

  private View viewTvScenicPreferential;

  private View viewTvScenicAboriginal;

  private View viewTvMeiBrigade;

  private View viewTvComment;

  private View viewMyHomepageMapview;

  private View viewLvToMore;

  private View viewLvSpot1;

  private View viewLvSpot2;

  private View viewLvSpot3;

  private View viewLvSpot4;

  private View viewTvUnderstandCity;

  private View viewLvMustPlay;

  @UiThread
  public ScenicSpotHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message if R.id.iv_pic is absent, so it
    // names both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    // castView checks that the found view really is an ImageView and throws otherwise; the
    // listener is attached only after this check passes.
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    // A debounced listener drops a rapid repeat click; the clicked view v is passed on so the one
    // onClick handler receives whichever widget fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footprint, "field 'tvFootprint' and method 'onClick'");
    target.tvFootprint = Utils.castView(view, R.id.tv_footprint, "field 'tvFootprint'", TextView.class);
    viewTvFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Widgets without a click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one step; they need no private copy because no listener has to be removed later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvForeword = Utils.findRequiredViewAsType(source, R.id.tv_foreword, "field 'tvForeword'", TextView.class);
    target.lvTop = Utils.findRequiredViewAsType(source, R.id.lv_top, "field 'lvTop'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scenic_preferential, "field 'tvScenicPreferential' and method 'onClick'");
    target.tvScenicPreferential = Utils.castView(view, R.id.tv_scenic_preferential, "field 'tvScenicPreferential'", TextView.class);
    viewTvScenicPreferential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scenic_aboriginal, "field 'tvScenicAboriginal' and method 'onClick'");
    target.tvScenicAboriginal = Utils.castView(view, R.id.tv_scenic_aboriginal, "field 'tvScenicAboriginal'", TextView.class);
    viewTvScenicAboriginal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mei_brigade, "field 'tvMeiBrigade' and method 'onClick'");
    target.tvMeiBrigade = Utils.castView(view, R.id.tv_mei_brigade, "field 'tvMeiBrigade'", TextView.class);
    viewTvMeiBrigade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lvTabMenu = Utils.findRequiredViewAsType(source, R.id.lv_tabMenu, "field 'lvTabMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_homepage_mapview, "field 'myHomepageMapview' and method 'onClick'");
    // The AMap TextureMapView is bound like the other widgets and also gets the shared click
    // handler.
    target.myHomepageMapview = Utils.castView(view, R.id.my_homepage_mapview, "field 'myHomepageMapview'", TextureMapView.class);
    viewMyHomepageMapview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_to_more, "field 'lvToMore' and method 'onClick'");
    target.lvToMore = Utils.castView(view, R.id.lv_to_more, "field 'lvToMore'", RelativeLayout.class);
    viewLvToMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of the four spot slots binds an image, a label and a container; only the container,
    // lv_spot1 here, gets a click listener.
    target.ivSpot1 = Utils.findRequiredViewAsType(source, R.id.iv_spot1, "field 'ivSpot1'", ImageView.class);
    target.tvSpot1 = Utils.findRequiredViewAsType(source, R.id.tv_spot1, "field 'tvSpot1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_spot1, "field 'lvSpot1' and method 'onClick'");
    target.lvSpot1 = Utils.castView(view, R.id.lv_spot1, "field 'lvSpot1'", RelativeLayout.class);
    viewLvSpot1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSpot2 = Utils.findRequiredViewAsType(source, R.id.iv_spot2, "field 'ivSpot2'", ImageView.class);
    target.tvSpot2 = Utils.findRequiredViewAsType(source, R.id.tv_spot2, "field 'tvSpot2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_spot2, "field 'lvSpot2' and method 'onClick'");
    target.lvSpot2 = Utils.castView(view, R.id.lv_spot2, "field 'lvSpot2'", RelativeLayout.class);
    viewLvSpot2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSpot3 = Utils.findRequiredViewAsType(source, R.id.iv_spot3, "field 'ivSpot3'", ImageView.class);
    target.tvSpot3 = Utils.findRequiredViewAsType(source, R.id.tv_spot3, "field 'tvSpot3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_spot3, "field 'lvSpot3' and method 'onClick'");
    target.lvSpot3 = Utils.castView(view, R.id.lv_spot3, "field 'lvSpot3'", RelativeLayout.class);
    viewLvSpot3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSpot4 = Utils.findRequiredViewAsType(source, R.id.iv_spot4, "field 'ivSpot4'", ImageView.class);
    target.tvSpot4 = Utils.findRequiredViewAsType(source, R.id.tv_spot4, "field 'tvSpot4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_spot4, "field 'lvSpot4' and method 'onClick'");
    target.lvSpot4 = Utils.castView(view, R.id.lv_spot4, "field 'lvSpot4'", RelativeLayout.class);
    viewLvSpot4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_understand_city, "field 'tvUnderstandCity' and method 'onClick'");
    target.tvUnderstandCity = Utils.castView(view, R.id.tv_understand_city, "field 'tvUnderstandCity'", TextView.class);
    viewTvUnderstandCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_month is lookup-only and sits between two clickable views; order in this constructor does
    // not matter, since each lookup is independent.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_must_play, "field 'lvMustPlay' and method 'onClick'");
    target.lvMustPlay = Utils.castView(view, R.id.lv_must_play, "field 'lvMustPlay'", FrameLayout.class);
    viewLvMustPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on every view is lookup-only: the four distance labels, the four ivHasGame icons,
    // and the remaining text and layout containers, including the support GridLayout for
    // attractions.
    target.tvDistance1 = Utils.findRequiredViewAsType(source, R.id.tv_distance1, "field 'tvDistance1'", TextView.class);
    target.tvDistance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tvDistance2'", TextView.class);
    target.tvDistance3 = Utils.findRequiredViewAsType(source, R.id.tv_distance3, "field 'tvDistance3'", TextView.class);
    target.tvDistance4 = Utils.findRequiredViewAsType(source, R.id.tv_distance4, "field 'tvDistance4'", TextView.class);
    target.ivHasGame1 = Utils.findRequiredViewAsType(source, R.id.iv_has_game1, "field 'ivHasGame1'", ImageView.class);
    target.ivHasGame2 = Utils.findRequiredViewAsType(source, R.id.iv_has_game2, "field 'ivHasGame2'", ImageView.class);
    target.ivHasGame3 = Utils.findRequiredViewAsType(source, R.id.iv_has_game3, "field 'ivHasGame3'", ImageView.class);
    target.ivHasGame4 = Utils.findRequiredViewAsType(source, R.id.iv_has_game4, "field 'ivHasGame4'", ImageView.class);
    target.tvMustPlay = Utils.findRequiredViewAsType(source, R.id.tv_must_play, "field 'tvMustPlay'", TextView.class);
    target.lvAttractions = Utils.findRequiredViewAsType(source, R.id.lv_attractions, "field 'lvAttractions'", GridLayout.class);
    target.flMaster = Utils.findRequiredViewAsType(source, R.id.fl_master, "field 'flMaster'", FrameLayout.class);
    target.tvNewnessPlay = Utils.findRequiredViewAsType(source, R.id.tv_newnessPlay, "field 'tvNewnessPlay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The local copy is checked so that a repeated unbind fails fast instead of touching fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field, both clickable and lookup-only, drops the target's references to
    // the views it was given.
    target.ivPic = null;
    target.tvFootprint = null;
    target.tvName = null;
    target.tvForeword = null;
    target.lvTop = null;
    target.tvScenicPreferential = null;
    target.tvScenicAboriginal = null;
    target.tvMeiBrigade = null;
    target.tvComment = null;
    target.lvTabMenu = null;
    target.myHomepageMapview = null;
    target.lvToMore = null;
    target.ivSpot1 = null;
    target.tvSpot1 = null;
    target.lvSpot1 = null;
    target.ivSpot2 = null;
    target.tvSpot2 = null;
    target.lvSpot2 = null;
    target.ivSpot3 = null;
    target.tvSpot3 = null;
    target.lvSpot3 = null;
    target.ivSpot4 = null;
    target.tvSpot4 = null;
    target.lvSpot4 = null;
    target.tvUnderstandCity = null;
    target.tvMonth = null;
    target.lvMustPlay = null;
    target.tvDistance1 = null;
    target.tvDistance2 = null;
    target.tvDistance3 = null;
    target.tvDistance4 = null;
    target.ivHasGame1 = null;
    target.ivHasGame2 = null;
    target.ivHasGame3 = null;
    target.ivHasGame4 = null;
    target.tvMustPlay = null;
    target.lvAttractions = null;
    target.flMaster = null;
    target.tvNewnessPlay = null;

    // Listeners are removed through the private copies because the target fields were nulled just
    // above; each stored view is then released too.
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewTvFootprint.setOnClickListener(null);
    viewTvFootprint = null;
    viewTvScenicPreferential.setOnClickListener(null);
    viewTvScenicPreferential = null;
    viewTvScenicAboriginal.setOnClickListener(null);
    viewTvScenicAboriginal = null;
    viewTvMeiBrigade.setOnClickListener(null);
    viewTvMeiBrigade = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewMyHomepageMapview.setOnClickListener(null);
    viewMyHomepageMapview = null;
    viewLvToMore.setOnClickListener(null);
    viewLvToMore = null;
    viewLvSpot1.setOnClickListener(null);
    viewLvSpot1 = null;
    viewLvSpot2.setOnClickListener(null);
    viewLvSpot2 = null;
    viewLvSpot3.setOnClickListener(null);
    viewLvSpot3 = null;
    viewLvSpot4.setOnClickListener(null);
    viewLvSpot4 = null;
    viewTvUnderstandCity.setOnClickListener(null);
    viewTvUnderstandCity = null;
    viewLvMustPlay.setOnClickListener(null);
    viewLvMustPlay = null;

    // This final step marks the binding as cleared, which is what makes a later unbind call throw.
    this.target = null;
  }
}
