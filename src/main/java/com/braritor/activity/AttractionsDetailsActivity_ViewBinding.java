/*
 * Binds the views of the attraction detail layout to fields of an AttractionsDetailsActivity and
 * routes clicks on fourteen of them to the activity's single onClick method. The constructor looks
 * up every view once; it stores plain fields directly and also keeps each clickable view in a
 * private field. unbind later nulls the activity's fields, removes the click listeners from those
 * kept views and clears target, and it may run only once.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.*;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.views.*;
import com.braritor.widget.PullToRefreshScrollView;
/**
 * Generic over T, so the same binding serves any subclass of AttractionsDetailsActivity by
 * assigning its inherited fields.
 */
public class AttractionsDetailsActivity_ViewBinding<T extends AttractionsDetailsActivity> implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, which uses null as the sign
   * that the bindings were already cleared.
   */
  protected T target;
  /**
   * Each clickable view is kept here as well as in the activity's field, because unbind nulls the
   * activity's fields first and still needs these views to remove the listeners.
   */
  private View viewTvIntroduce;
  private View viewIvPic;
  private View viewGoSpot;
  private View viewIvMapGuide;
  private View viewTvPreferenceTicket;
  private View viewTvOtherTicket;
  private View viewTvShowAll;
  private View viewTvComment;
  private View viewImgBtnSofa;
  private View viewBtnBack;
  private View viewLvMustPlay;
  private View viewLvSpeech;
  private View viewTvSurroundingHotel;
  private View viewTvSurroundingFood;

  /**
   * Must run on the main thread; source is the view tree searched for every id below.
   */
  @UiThread
  public AttractionsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity's field, remembered in
    // its own field, then given a listener.
    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, with the quoted text naming the field; fields assigned before a failing lookup stay
    // set.
    target.tvIntroduceHit = Utils.findRequiredViewAsType(source, R.id.tv_introduce_hit, "field 'tvIntroduceHit'", TextView.class);
    target.custom_title = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'custom_title'", TextView.class);
    // Two pull-to-refresh scroll views are bound, this one and scrRefreshScrollview, each from its
    // own id.
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    target.refreshbutton = Utils.findRequiredViewAsType(source, R.id.refreshbutton, "field 'refreshbutton'", ImageButton.class);
    // ItemListView and CustomViewPager come from the app's own view packages; the requested type
    // must match the layout's view, or the cast fails.
    target.livTicket = Utils.findRequiredViewAsType(source, R.id.liv_ticket, "field 'livTicket'", ItemListView.class);
    target.surroundingHotelPager = Utils.findRequiredViewAsType(source, R.id.surrounding_hotel_pager, "field 'surroundingHotelPager'", CustomViewPager.class);
    target.lvSurroundingHotel = Utils.findRequiredViewAsType(source, R.id.lv_surrounding_hotel, "field 'lvSurroundingHotel'", LinearLayout.class);
    target.livComment = Utils.findRequiredViewAsType(source, R.id.liv_comment, "field 'livComment'", ItemListView.class);
    target.lvTicket = Utils.findRequiredViewAsType(source, R.id.lv_ticket, "field 'lvTicket'", LinearLayout.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", LinearLayout.class);
    target.lvMenuList = Utils.findRequiredViewAsType(source, R.id.lv_menu_list, "field 'lvMenuList'", LinearLayout.class);
    target.lvNoComment = Utils.findRequiredViewAsType(source, R.id.lv_no_comment, "field 'lvNoComment'", LinearLayout.class);
    target.lviDetialComment = Utils.findRequiredViewAsType(source, R.id.lvi_detial_comment, "field 'lviDetialComment'", ItemListView.class);
    target.lvHead = Utils.findRequiredViewAsType(source, R.id.lv_head, "field 'lvHead'", RelativeLayout.class);
    target.lvBottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", RelativeLayout.class);
    // Bound as a plain View, so any view type under this id is accepted.
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'loadingview'", View.class);
    target.lvTitle = Utils.findRequiredViewAsType(source, R.id.lv_title, "field 'lvTitle'", FrameLayout.class);
    target.tvSpeech = Utils.findRequiredViewAsType(source, R.id.tv_speech, "field 'tvSpeech'", TextView.class);
    target.ivSpeech = Utils.findRequiredViewAsType(source, R.id.iv_speech, "field 'ivSpeech'", ImageView.class);
    target.ivPrompt = Utils.findRequiredViewAsType(source, R.id.iv_prompt, "field 'ivPrompt'", ImageView.class);
    target.menu_frame = Utils.findRequiredViewAsType(source, R.id.menu_frame, "field 'menu_frame'", FrameLayout.class);
    target.mustPlayPager = Utils.findRequiredViewAsType(source, R.id.must_play_pager, "field 'mustPlayPager'", CustomViewPager.class);
    target.lvSurroundingFood = Utils.findRequiredViewAsType(source, R.id.lv_surrounding_food, "field 'lvSurroundingFood'", LinearLayout.class);
    target.surroundingFoodPager = Utils.findRequiredViewAsType(source, R.id.surrounding_food_pager, "field 'surroundingFoodPager'", CustomViewPager.class);
    target.scrRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.scr_refresh_scrollview, "field 'scrRefreshScrollview'", PullToRefreshScrollView.class);
    target.activityViewpager = Utils.findRequiredViewAsType(source, R.id.activity_viewpager, "field 'activityViewpager'", CustomViewPager.class);
    target.iv720vr = Utils.findRequiredViewAsType(source, R.id.iv_720vr, "field 'iv720vr'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Found as a View first and cast afterwards, so the same lookup serves both the field and the
    // click listener; the description names both.
    view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce' and method 'onClick'");
    target.tvIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    viewTvIntroduce = view;
    // The debouncing listener drops any click, on this or another bound view, that arrives before
    // the previous click's reset has run on the main thread, so a double tap runs onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onClick must tell the fourteen views
        // apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A FrameLayout rather than a button becomes a click target here; setOnClickListener also
    // makes the view clickable.
    view = Utils.findRequiredView(source, R.id.go_spot, "field 'goSpot' and method 'onClick'");
    target.goSpot = Utils.castView(view, R.id.go_spot, "field 'goSpot'", FrameLayout.class);
    viewGoSpot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_guide, "field 'ivMapGuide' and method 'onClick'");
    target.ivMapGuide = Utils.castView(view, R.id.iv_map_guide, "field 'ivMapGuide'", ImageView.class);
    viewIvMapGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The preferential and other ticket entries each get their own listener, yet both reach the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.tv_preference_ticket, "field 'tvPreferenceTicket' and method 'onClick'");
    target.tvPreferenceTicket = Utils.castView(view, R.id.tv_preference_ticket, "field 'tvPreferenceTicket'", TextView.class);
    viewTvPreferenceTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_ticket, "field 'tvOtherTicket' and method 'onClick'");
    target.tvOtherTicket = Utils.castView(view, R.id.tv_other_ticket, "field 'tvOtherTicket'", TextView.class);
    viewTvOtherTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_all, "field 'tvShowAll' and method 'onClick'");
    target.tvShowAll = Utils.castView(view, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    viewTvShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource id is imgBtn_sofa while the field is imgBtnSofa; the description text uses the
    // field name.
    view = Utils.findRequiredView(source, R.id.imgBtn_sofa, "field 'imgBtnSofa' and method 'onClick'");
    target.imgBtnSofa = Utils.castView(view, R.id.imgBtn_sofa, "field 'imgBtnSofa'", ImageButton.class);
    viewImgBtnSofa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The binding does not handle back itself; its click reaches the same onClick as the rest.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Whole LinearLayout rows act as click targets, here and for lvSpeech below.
    view = Utils.findRequiredView(source, R.id.lv_must_play, "field 'lvMustPlay' and method 'onClick'");
    target.lvMustPlay = Utils.castView(view, R.id.lv_must_play, "field 'lvMustPlay'", LinearLayout.class);
    viewLvMustPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_speech, "field 'lvSpeech' and method 'onClick'");
    target.lvSpeech = Utils.castView(view, R.id.lv_speech, "field 'lvSpeech'", LinearLayout.class);
    viewLvSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_surrounding_hotel, "field 'tvSurroundingHotel' and method 'onClick'");
    target.tvSurroundingHotel = Utils.castView(view, R.id.tv_surrounding_hotel, "field 'tvSurroundingHotel'", TextView.class);
    viewTvSurroundingHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable binding; every click field bound above has a matching private view field,
    // fourteen in all.
    view = Utils.findRequiredView(source, R.id.tv_surrounding_food, "field 'tvSurroundingFood' and method 'onClick'");
    target.tvSurroundingFood = Utils.castView(view, R.id.tv_surrounding_food, "field 'tvSurroundingFood'", TextView.class);
    viewTvSurroundingFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the activity's fields can be cleared through it after the cleared-state
    // check.
    T target = this.target;
    // A second unbind fails here, because the first one ended by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all forty-three view fields lets the views be freed while the activity object lives
    // on.
    target.tvIntroduce = null;
    target.tvIntroduceHit = null;
    target.ivMapGuide = null;
    target.btnBack = null;
    target.custom_title = null;
    target.mPullRefreshScrollView = null;
    target.refreshbutton = null;
    target.tvPreferenceTicket = null;
    target.tvOtherTicket = null;
    target.tvShowAll = null;
    target.livTicket = null;
    target.surroundingHotelPager = null;
    target.lvSurroundingHotel = null;
    target.livComment = null;
    target.imgBtnSofa = null;
    target.lvTicket = null;
    target.lvComment = null;
    target.lvMenuList = null;
    target.lvNoComment = null;
    target.lviDetialComment = null;
    target.lvHead = null;
    target.lvBottom = null;
    target.loadingview = null;
    target.lvTitle = null;
    target.tvSpeech = null;
    target.tvSurroundingHotel = null;
    target.lvSpeech = null;
    target.ivSpeech = null;
    target.ivPrompt = null;
    target.menu_frame = null;
    target.lvMustPlay = null;
    target.mustPlayPager = null;
    target.lvSurroundingFood = null;
    target.surroundingFoodPager = null;
    target.scrRefreshScrollview = null;
    target.tvSurroundingFood = null;
    target.goSpot = null;
    target.activityViewpager = null;
    target.iv720vr = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvComment = null;

    // Removing the listeners matters because each one holds the constructor's target; left in
    // place, a kept view would still reach the activity after unbind.
    viewTvIntroduce.setOnClickListener(null);
    viewTvIntroduce = null;
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewGoSpot.setOnClickListener(null);
    viewGoSpot = null;
    viewIvMapGuide.setOnClickListener(null);
    viewIvMapGuide = null;
    viewTvPreferenceTicket.setOnClickListener(null);
    viewTvPreferenceTicket = null;
    viewTvOtherTicket.setOnClickListener(null);
    viewTvOtherTicket = null;
    viewTvShowAll.setOnClickListener(null);
    viewTvShowAll = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewImgBtnSofa.setOnClickListener(null);
    viewImgBtnSofa = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLvMustPlay.setOnClickListener(null);
    viewLvMustPlay = null;
    viewLvSpeech.setOnClickListener(null);
    viewLvSpeech = null;
    viewTvSurroundingHotel.setOnClickListener(null);
    viewTvSurroundingHotel = null;
    viewTvSurroundingFood.setOnClickListener(null);
    viewTvSurroundingFood = null;

    // Cleared last, after the listeners, so the state check above reports the bindings as cleared
    // only once every step has run.
    this.target = null;
  }
}

