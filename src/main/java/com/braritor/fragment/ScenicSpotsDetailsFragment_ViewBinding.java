/*
 * Finds the views of the scenic-spot detail layout, assigns them to the fragment's fields, and
 * routes clicks on seventeen of them to the single target.onClick, each through a
 * DebouncingOnClickListener. A view that is both a field and a click target is found once and then
 * cast, while five click targets are not stored on the fragment at all. The binding keeps its own
 * reference to every clickable view so that unbind can remove the listeners after nulling the
 * fragment's fields. Construction belongs on the UI thread, and unbind works only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braritor.slidemenuframe.R;
import com.braritor.views.CustomViewPager;
import com.braritor.widget.InterceptTouchFrameLayout;
import com.braritor.widget.PullRefreshRecyclerView;
import com.braritor.widget.PullToRefreshScrollView;

/**
 * Holds the fragment until unbind; a null target is how a repeated unbind is detected.
 */
public class ScenicSpotsDetailsFragment_ViewBinding implements Unbinder {
  private ScenicSpotsDetailsFragment target;

  /**
   * Each of these keeps one clickable view only so unbind can remove its listener; the fragment's
   * own fields are cleared separately.
   */
  private View viewIvPic;
  private View viewTvComment;
  private View viewImgBtnSofa;
  private View viewIvMapGuide;
  private View viewTvOpenTime;
  private View viewTvAddress;
  private View viewIvSuggestPlay;
  private View viewTvSuggestPlay;
  private View viewTvPreferenceTicket;
  private View viewTvOtherTicket;
  private View viewTvShowAll;
  private View viewLvCover;
  private View viewTvSurroundingFood;
  private View viewTvSurroundingHotel;
  private View viewTvPlayProject;
  private View viewLvMustPlay;
  private View viewLvMasterContent;

  @UiThread
  public ScenicSpotsDetailsFragment_ViewBinding(final ScenicSpotsDetailsFragment target, View source) {
    // The fragment is kept so unbind can reach and null its fields later.
    this.target = target;

    // The variable is reused for each click target: found by id, cast into a fragment field if it
    // has one, saved, then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout that drifts from these fields fails at bind time rather than on first use.
    target.flMaster = Utils.findRequiredViewAsType(source, R.id.fl_master, "field 'flMaster'", InterceptTouchFrameLayout.class);
    target.iv720vr = Utils.findRequiredViewAsType(source, R.id.iv_720vr, "field 'iv720vr'", ImageView.class);
    target.ivMasterStatus = Utils.findRequiredViewAsType(source, R.id.iv_master_status, "field 'ivMasterStatus'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    // The description names both the field and the handler because one lookup serves both, and it
    // appears in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.lv_master_content, "field 'lvMasterContent' and method 'onClick'");
    // castView checks the already found view against RelativeLayout and throws with the field name
    // if it is of another type.
    target.lvMasterContent = Utils.castView(view, R.id.lv_master_content, "field 'lvMasterContent'", RelativeLayout.class);
    // Saved before the listener is attached, so unbind can find it again.
    viewLvMasterContent = view;
    // The clicked view is passed on unchanged; since every click target here calls the same
    // onClick, that view is all the fragment has to tell the sources apart. For example, a tap on
    // tv_show_all reaches onClick with the tv_show_all view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvMasterShow = Utils.findRequiredViewAsType(source, R.id.lv_master_show, "field 'lvMasterShow'", LinearLayout.class);
    target.lvMaster = Utils.findRequiredViewAsType(source, R.id.lv_master, "field 'lvMaster'", LinearLayout.class);
    // activityViewpager, mustPlayPager and both surrounding pagers use CustomViewPager, so the
    // layout must declare that class at each of these ids.
    target.activityViewpager = Utils.findRequiredViewAsType(source, R.id.activity_viewpager, "field 'activityViewpager'", CustomViewPager.class);
    target.lvHead = Utils.findRequiredViewAsType(source, R.id.lv_head, "field 'lvHead'", RelativeLayout.class);
    // The field rvPlayProject is bound to the id play_project, which is distinct from
    // lv_play_project and tv_play_project bound further down.
    target.rvPlayProject = Utils.findRequiredViewAsType(source, R.id.play_project, "field 'rvPlayProject'", PullRefreshRecyclerView.class);
    // ItemListView is written with its package because it is not imported.
    target.livTicket = Utils.findRequiredViewAsType(source, R.id.liv_ticket, "field 'livTicket'", com.braritor.views.ItemListView.class);
    target.livComment = Utils.findRequiredViewAsType(source, R.id.liv_comment, "field 'livComment'", com.braritor.views.ItemListView.class);
    target.lvMenuList = Utils.findRequiredViewAsType(source, R.id.lv_menu_list, "field 'lvMenuList'", LinearLayout.class);
    target.lvTicket = Utils.findRequiredViewAsType(source, R.id.lv_ticket, "field 'lvTicket'", LinearLayout.class);
    target.pullRefreshScrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pullRefreshScrollview'", PullToRefreshScrollView.class);
    // refreshbutton is bound as a plain field with no click handler here.
    target.refreshbutton = Utils.findRequiredViewAsType(source, R.id.refreshbutton, "field 'refreshbutton'", ImageButton.class);
    // The ticket controls that follow are both fields and click targets, so each goes through the
    // same find, cast, save, listen order.
    view = Utils.findRequiredView(source, R.id.tv_show_all, "field 'tvShowAll' and method 'onClick'");
    target.tvShowAll = Utils.castView(view, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    viewTvShowAll = view;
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
    view = Utils.findRequiredView(source, R.id.tv_preference_ticket, "field 'tvPreferenceTicket' and method 'onClick'");
    target.tvPreferenceTicket = Utils.castView(view, R.id.tv_preference_ticket, "field 'tvPreferenceTicket'", TextView.class);
    viewTvPreferenceTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPullCommentAlert = Utils.findRequiredViewAsType(source, R.id.ll_pull_comment_alert, "field 'llPullCommentAlert'", LinearLayout.class);
    target.lvNoComment = Utils.findRequiredViewAsType(source, R.id.lv_no_comment, "field 'lvNoComment'", LinearLayout.class);
    target.mustPlayPager = Utils.findRequiredViewAsType(source, R.id.must_play_pager, "field 'mustPlayPager'", CustomViewPager.class);
    // The surrounding food and hotel labels are clickable, while the pager bound right after each
    // is a plain field.
    view = Utils.findRequiredView(source, R.id.tv_surrounding_food, "field 'tvSurroundingFood' and method 'onClick'");
    target.tvSurroundingFood = Utils.castView(view, R.id.tv_surrounding_food, "field 'tvSurroundingFood'", TextView.class);
    viewTvSurroundingFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.surroundingFoodPager = Utils.findRequiredViewAsType(source, R.id.surrounding_food_pager, "field 'surroundingFoodPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_surrounding_hotel, "field 'tvSurroundingHotel' and method 'onClick'");
    target.tvSurroundingHotel = Utils.castView(view, R.id.tv_surrounding_hotel, "field 'tvSurroundingHotel'", TextView.class);
    viewTvSurroundingHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.surroundingHotelPager = Utils.findRequiredViewAsType(source, R.id.surrounding_hotel_pager, "field 'surroundingHotelPager'", CustomViewPager.class);
    // The cover picture ivPic is also a click target.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The opening time and address labels are both displayed text and click targets.
    view = Utils.findRequiredView(source, R.id.tv_open_time, "field 'tvOpenTime' and method 'onClick'");
    target.tvOpenTime = Utils.castView(view, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    viewTvOpenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lvComment with id lv_comment is a LinearLayout, separate from the ItemListView livComment
    // bound earlier with id liv_comment.
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", LinearLayout.class);
    target.lvSurroundingFood = Utils.findRequiredViewAsType(source, R.id.lv_surrounding_food, "field 'lvSurroundingFood'", LinearLayout.class);
    target.lvSurroundingHotel = Utils.findRequiredViewAsType(source, R.id.lv_surrounding_hotel, "field 'lvSurroundingHotel'", LinearLayout.class);
    target.lvPlayProject = Utils.findRequiredViewAsType(source, R.id.lv_play_project, "field 'lvPlayProject'", LinearLayout.class);
    // lvMustPlay is a clickable container, while mustPlayPager above is bound without a listener.
    view = Utils.findRequiredView(source, R.id.lv_must_play, "field 'lvMustPlay' and method 'onClick'");
    target.lvMustPlay = Utils.castView(view, R.id.lv_must_play, "field 'lvMustPlay'", LinearLayout.class);
    viewLvMustPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_suggest_play, "field 'ivSuggestPlay' and method 'onClick'");
    target.ivSuggestPlay = Utils.castView(view, R.id.iv_suggest_play, "field 'ivSuggestPlay'", ImageView.class);
    viewIvSuggestPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivMapGuide is clickable; the guide text, photo and layout that follow are fields only.
    view = Utils.findRequiredView(source, R.id.iv_map_guide, "field 'ivMapGuide' and method 'onClick'");
    target.ivMapGuide = Utils.castView(view, R.id.iv_map_guide, "field 'ivMapGuide'", ImageView.class);
    viewIvMapGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuideDesc = Utils.findRequiredViewAsType(source, R.id.tv_guide_desc, "field 'tvGuideDesc'", TextView.class);
    target.ivGuidePhoto = Utils.findRequiredViewAsType(source, R.id.iv_guide_photo, "field 'ivGuidePhoto'", ImageView.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    // From here the click targets have no fragment field: only the binding's own reference keeps
    // them, and unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_sofa, "method 'onClick'");
    viewImgBtnSofa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_suggest_play shares onClick with iv_suggest_play, so both the label and the image reach
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_suggest_play, "method 'onClick'");
    viewTvSuggestPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_cover is clickable but is not given to the fragment as a field.
    view = Utils.findRequiredView(source, R.id.lv_cover, "method 'onClick'");
    viewLvCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_project, "method 'onClick'");
    viewTvPlayProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears in two passes: first every field the constructor set on the fragment, then every
   * listener and stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear the fragment's fields after the binding's own reference
    // has already been set to null.
    ScenicSpotsDetailsFragment target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view tree from the fragment; fragment code that reads these
    // fields afterwards gets null.
    target.flMaster = null;
    target.iv720vr = null;
    target.ivMasterStatus = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.lvMasterContent = null;
    target.lvMasterShow = null;
    target.lvMaster = null;
    target.activityViewpager = null;
    target.lvHead = null;
    target.rvPlayProject = null;
    target.livTicket = null;
    target.livComment = null;
    target.lvMenuList = null;
    target.lvTicket = null;
    target.pullRefreshScrollview = null;
    target.refreshbutton = null;
    target.tvShowAll = null;
    target.tvOtherTicket = null;
    target.tvPreferenceTicket = null;
    target.llPullCommentAlert = null;
    target.lvNoComment = null;
    target.mustPlayPager = null;
    target.tvSurroundingFood = null;
    target.surroundingFoodPager = null;
    target.tvSurroundingHotel = null;
    target.surroundingHotelPager = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvOpenTime = null;
    target.tvAddress = null;
    target.lvComment = null;
    target.lvSurroundingFood = null;
    target.lvSurroundingHotel = null;
    target.lvPlayProject = null;
    target.lvMustPlay = null;
    target.ivSuggestPlay = null;
    target.ivMapGuide = null;
    target.tvGuideDesc = null;
    target.ivGuidePhoto = null;
    target.llGuide = null;

    // The anonymous listeners capture the fragment through the constructor's final target
    // parameter, so each must be removed or the views would keep the fragment reachable even after
    // the fields are cleared.
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewImgBtnSofa.setOnClickListener(null);
    viewImgBtnSofa = null;
    viewIvMapGuide.setOnClickListener(null);
    viewIvMapGuide = null;
    viewTvOpenTime.setOnClickListener(null);
    viewTvOpenTime = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewIvSuggestPlay.setOnClickListener(null);
    viewIvSuggestPlay = null;
    viewTvSuggestPlay.setOnClickListener(null);
    viewTvSuggestPlay = null;
    viewTvPreferenceTicket.setOnClickListener(null);
    viewTvPreferenceTicket = null;
    viewTvOtherTicket.setOnClickListener(null);
    viewTvOtherTicket = null;
    viewTvShowAll.setOnClickListener(null);
    viewTvShowAll = null;
    viewLvCover.setOnClickListener(null);
    viewLvCover = null;
    viewTvSurroundingFood.setOnClickListener(null);
    viewTvSurroundingFood = null;
    viewTvSurroundingHotel.setOnClickListener(null);
    viewTvSurroundingHotel = null;
    viewTvPlayProject.setOnClickListener(null);
    viewTvPlayProject = null;
    viewLvMustPlay.setOnClickListener(null);
    viewLvMustPlay = null;
    // Listeners are removed in a different order from binding, but the same seventeen views are
    // covered.
    viewLvMasterContent.setOnClickListener(null);
    viewLvMasterContent = null;
  }
}
