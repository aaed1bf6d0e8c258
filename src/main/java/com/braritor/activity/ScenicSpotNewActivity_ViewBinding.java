/*
 * Binds the views of the activity's layout to its fields and routes clicks on seventeen views to
 * the activity's single onClick(View) method. The constructor looks up each required view by
 * resource id under the source view and casts it to the field's declared type. It then stores the
 * view on the target activity. Views that get a click handler are also kept in this class's own
 * view fields, so that unbind() can detach their listeners later. unbind() may run only once: it
 * drops the target, nulls every bound field on the activity and removes every listener.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.braritor.views.CustomViewPager;
import com.braritor.views.ItemListView;
import com.braritor.widget.InterceptTouchFrameLayout;
import com.braritor.widget.PullToRefreshScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the activity as target from construction until unbind(), and keeps one reference per
 * clickable view so its listener can be removed.
 */
public class ScenicSpotNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null value is how unbind() recognises a second
   * call.
   */
  private ScenicSpotNewActivity target;

  /**
   * Each view field from here on holds a view that was given a click listener. unbind() can then
   * call setOnClickListener(null) on it even after the activity's own field has been nulled. Views
   * that have a listener but no activity field are referenced only here.
   */
  private View viewIvPic;

  private View viewTvMonth;

  private View viewLvMustPlay;

  private View viewTvSelectedRaiders;

  private View viewTvBeautyAbout;

  private View viewTryst;

  private View viewLvNewnessPlay;

  private View viewLvPreferential;

  private View viewLvLine;

  private View viewLvHotel;

  private View viewLvFood;

  private View viewLvMasterContent;

  private View viewTvUnderstandingLocal;

  private View viewHasAboAborigineTitle;

  private View viewTvRecommendPlay;

  private View viewTvComment;

  private View viewImgBtnSofa;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity window.
   * The content view must already be set when this runs, or the required lookups throw.
   */
  @UiThread
  public ScenicSpotNewActivity_ViewBinding(ScenicSpotNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each lookup throws if its id is missing under source or if the
   * view is not of the expected class. So a layout change that drops or retypes one of these ids
   * fails here at binding time rather than later with a null field. The string passed with each
   * lookup only names the field or method in that error message.
   */
  @UiThread
  public ScenicSpotNewActivity_ViewBinding(final ScenicSpotNewActivity target, View source) {
    this.target = target;

    // This local is reused for every view that also gets a listener. The view is found once, cast
    // into the activity field, saved in the matching view field and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    // DebouncingOnClickListener calls doClick only while debounced clicks are enabled. It disables
    // them until a posted task on the main thread turns them back on, so a fast double tap does
    // not run target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seventeen listeners call this same method, so the activity can tell the clicked view
        // apart only through the passed view, for example by its id.
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this class,
    // so unbind() only has to null them on the activity.
    target.tvSpotName = Utils.findRequiredViewAsType(source, R.id.tv_spot_name, "field 'tvSpotName'", TextView.class);
    target.tvSpotDesc = Utils.findRequiredViewAsType(source, R.id.tv_spot_desc, "field 'tvSpotDesc'", TextView.class);
    target.lvSpot = Utils.findRequiredViewAsType(source, R.id.lv_spot, "field 'lvSpot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myHomepageMapview = Utils.findRequiredViewAsType(source, R.id.my_homepage_mapview, "field 'myHomepageMapview'", TextureMapView.class);
    target.tvMustPlay = Utils.findRequiredViewAsType(source, R.id.tv_must_play, "field 'tvMustPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_must_play, "field 'lvMustPlay' and method 'onClick'");
    target.lvMustPlay = Utils.castView(view, R.id.lv_must_play, "field 'lvMustPlay'", FrameLayout.class);
    viewLvMustPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pagers are declared as the project's CustomViewPager, so the layout must use that class
    // for these ids or the type check throws.
    target.recommendPlayPager = Utils.findRequiredViewAsType(source, R.id.recommend_play_pager, "field 'recommendPlayPager'", CustomViewPager.class);
    target.lvRecommendPlay = Utils.findRequiredViewAsType(source, R.id.lv_recommend_play, "field 'lvRecommendPlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_selected_raiders, "field 'tvSelectedRaiders' and method 'onClick'");
    target.tvSelectedRaiders = Utils.castView(view, R.id.tv_selected_raiders, "field 'tvSelectedRaiders'", TextView.class);
    viewTvSelectedRaiders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectedRaidersPager = Utils.findRequiredViewAsType(source, R.id.selected_raiders_pager, "field 'selectedRaidersPager'", CustomViewPager.class);
    target.lvSelectedRaiders = Utils.findRequiredViewAsType(source, R.id.lv_selected_raiders, "field 'lvSelectedRaiders'", LinearLayout.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_locationName, "field 'tvLocationName'", TextView.class);
    target.hasAboAboriginePager = Utils.findRequiredViewAsType(source, R.id.has_abo_aborigine_pager, "field 'hasAboAboriginePager'", CustomViewPager.class);
    target.hasAboAborigine = Utils.findRequiredViewAsType(source, R.id.has_abo_aborigine, "field 'hasAboAborigine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_beauty_about, "field 'tvBeautyAbout' and method 'onClick'");
    target.tvBeautyAbout = Utils.castView(view, R.id.tv_beauty_about, "field 'tvBeautyAbout'", TextView.class);
    viewTvBeautyAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tryst_ ids are plain fields with no listeners; only the view with id tryst gets a click
    // handler, further down.
    target.trystUserName = Utils.findRequiredViewAsType(source, R.id.tryst_user_name, "field 'trystUserName'", TextView.class);
    target.trystSendTime = Utils.findRequiredViewAsType(source, R.id.tryst_send_time, "field 'trystSendTime'", TextView.class);
    target.trystSex = Utils.findRequiredViewAsType(source, R.id.tryst_sex, "field 'trystSex'", TextView.class);
    target.trystAuthentication = Utils.findRequiredViewAsType(source, R.id.tryst_authentication, "field 'trystAuthentication'", ImageView.class);
    target.trystStar = Utils.findRequiredViewAsType(source, R.id.tryst_star, "field 'trystStar'", ImageView.class);
    target.trystNearby = Utils.findRequiredViewAsType(source, R.id.tryst_nearby, "field 'trystNearby'", TextView.class);
    target.trystDelete = Utils.findRequiredViewAsType(source, R.id.tryst_delete, "field 'trystDelete'", TextView.class);
    target.trystContent = Utils.findRequiredViewAsType(source, R.id.tryst_content, "field 'trystContent'", TextView.class);
    target.trystImageCount = Utils.findRequiredViewAsType(source, R.id.tryst_image_count, "field 'trystImageCount'", TextView.class);
    target.trystSeveralImage = Utils.findRequiredViewAsType(source, R.id.tryst_several_image, "field 'trystSeveralImage'", LinearLayout.class);
    target.trystSingleImage = Utils.findRequiredViewAsType(source, R.id.tryst_single_image, "field 'trystSingleImage'", ImageView.class);
    target.trystAddress = Utils.findRequiredViewAsType(source, R.id.tryst_address, "field 'trystAddress'", TextView.class);
    target.trystBrowseAndComment = Utils.findRequiredViewAsType(source, R.id.tryst_browse_and_comment, "field 'trystBrowseAndComment'", TextView.class);
    target.trystExpired = Utils.findRequiredViewAsType(source, R.id.tryst_expired, "field 'trystExpired'", ImageView.class);
    target.trystAvatar = Utils.findRequiredViewAsType(source, R.id.tryst_avatar, "field 'trystAvatar'", CircleImageView.class);
    target.trystRealName = Utils.findRequiredViewAsType(source, R.id.tryst_real_name, "field 'trystRealName'", ImageView.class);
    target.trystMaster = Utils.findRequiredViewAsType(source, R.id.tryst_master, "field 'trystMaster'", ImageView.class);
    target.lvBeautyAbout = Utils.findRequiredViewAsType(source, R.id.lv_beauty_about, "field 'lvBeautyAbout'", LinearLayout.class);
    // The layout must declare this id as the project's InterceptTouchFrameLayout and the comment
    // list as ItemListView, or the cast check throws here.
    target.flMaster = Utils.findRequiredViewAsType(source, R.id.fl_master, "field 'flMaster'", InterceptTouchFrameLayout.class);
    target.lvMaster = Utils.findRequiredViewAsType(source, R.id.lv_master, "field 'lvMaster'", LinearLayout.class);
    target.lvNoComment = Utils.findRequiredViewAsType(source, R.id.lv_no_comment, "field 'lvNoComment'", LinearLayout.class);
    target.livComment = Utils.findRequiredViewAsType(source, R.id.liv_comment, "field 'livComment'", ItemListView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", LinearLayout.class);
    target.flPullCommentAlert = Utils.findRequiredViewAsType(source, R.id.fl_pull_comment_alert, "field 'flPullCommentAlert'", FrameLayout.class);
    target.lvOther = Utils.findRequiredViewAsType(source, R.id.lv_other, "field 'lvOther'", LinearLayout.class);
    target.topScrollView = Utils.findRequiredViewAsType(source, R.id.topScrollView, "field 'topScrollView'", PullToRefreshScrollView.class);
    target.lvMasterShow = Utils.findRequiredViewAsType(source, R.id.lv_master_show, "field 'lvMasterShow'", LinearLayout.class);
    target.ivMasterStatus = Utils.findRequiredViewAsType(source, R.id.iv_master_status, "field 'ivMasterStatus'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvNewnessPlayNumber = Utils.findRequiredViewAsType(source, R.id.tv_newnessPlay_number, "field 'tvNewnessPlayNumber'", TextView.class);
    target.tvPreferentialNumber = Utils.findRequiredViewAsType(source, R.id.tv_preferential_number, "field 'tvPreferentialNumber'", TextView.class);
    target.tvLineNumber = Utils.findRequiredViewAsType(source, R.id.tv_line_number, "field 'tvLineNumber'", TextView.class);
    target.tvHotelNumber = Utils.findRequiredViewAsType(source, R.id.tv_hotel_number, "field 'tvHotelNumber'", TextView.class);
    target.tvFoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_food_number, "field 'tvFoodNumber'", TextView.class);
    // tryst is stored as a plain View, so no cast is made and a view of any class with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.tryst, "field 'tryst' and method 'onClick'");
    target.tryst = view;
    viewTryst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_newnessPlay, "field 'lvNewnessPlay' and method 'onClick'");
    target.lvNewnessPlay = Utils.castView(view, R.id.lv_newnessPlay, "field 'lvNewnessPlay'", LinearLayout.class);
    viewLvNewnessPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_preferential, "field 'lvPreferential' and method 'onClick'");
    target.lvPreferential = Utils.castView(view, R.id.lv_preferential, "field 'lvPreferential'", LinearLayout.class);
    viewLvPreferential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_line, "field 'lvLine' and method 'onClick'");
    target.lvLine = Utils.castView(view, R.id.lv_line, "field 'lvLine'", LinearLayout.class);
    viewLvLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_hotel, "field 'lvHotel' and method 'onClick'");
    target.lvHotel = Utils.castView(view, R.id.lv_hotel, "field 'lvHotel'", LinearLayout.class);
    viewLvHotel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_food, "field 'lvFood' and method 'onClick'");
    target.lvFood = Utils.castView(view, R.id.lv_food, "field 'lvFood'", LinearLayout.class);
    viewLvFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_master_content, "field 'lvMasterContent' and method 'onClick'");
    target.lvMasterContent = Utils.castView(view, R.id.lv_master_content, "field 'lvMasterContent'", RelativeLayout.class);
    viewLvMasterContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views have a click handler but no activity field. Their lookup message names only
    // the method, and the view reference lives only in this class until unbind().
    view = Utils.findRequiredView(source, R.id.tv_understanding_local, "method 'onClick'");
    viewTvUnderstandingLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_abo_aborigine_title, "method 'onClick'");
    viewHasAboAborigineTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_play, "method 'onClick'");
    viewTvRecommendPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtn_sofa, "method 'onClick'");
    viewImgBtnSofa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Utils.arrayOf packs the three numbered image views into one array in id order 0, 1, 2, so
    // tryst_image[1] is the view with id tryst_image_1. Each of the three is required, and they
    // share one message naming the array field.
    target.tryst_image = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tryst_image_0, "field 'tryst_image'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tryst_image_1, "field 'tryst_image'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.tryst_image_2, "field 'tryst_image'", ImageView.class));
  }

  /**
   * Must run on the UI thread and only once; a second call throws IllegalStateException because
   * target is already null. An override must call through to this method, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScenicSpotNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding no longer holds the
    // activity, and any repeated unbind() fails the check above.
    this.target = null;

    // Nulls every activity field the constructor set, including the image array, so the activity
    // no longer refers to the old view tree.
    target.ivPic = null;
    target.tvSpotName = null;
    target.tvSpotDesc = null;
    target.lvSpot = null;
    target.tvMonth = null;
    target.myHomepageMapview = null;
    target.tvMustPlay = null;
    target.lvMustPlay = null;
    target.recommendPlayPager = null;
    target.lvRecommendPlay = null;
    target.tvSelectedRaiders = null;
    target.selectedRaidersPager = null;
    target.lvSelectedRaiders = null;
    target.tvLocationName = null;
    target.hasAboAboriginePager = null;
    target.hasAboAborigine = null;
    target.tvBeautyAbout = null;
    target.trystUserName = null;
    target.trystSendTime = null;
    target.trystSex = null;
    target.trystAuthentication = null;
    target.trystStar = null;
    target.trystNearby = null;
    target.trystDelete = null;
    target.trystContent = null;
    target.trystImageCount = null;
    target.trystSeveralImage = null;
    target.trystSingleImage = null;
    target.trystAddress = null;
    target.trystBrowseAndComment = null;
    target.trystExpired = null;
    target.trystAvatar = null;
    target.trystRealName = null;
    target.trystMaster = null;
    target.lvBeautyAbout = null;
    target.flMaster = null;
    target.lvMaster = null;
    target.lvNoComment = null;
    target.livComment = null;
    target.lvComment = null;
    target.flPullCommentAlert = null;
    target.lvOther = null;
    target.topScrollView = null;
    target.lvMasterShow = null;
    target.ivMasterStatus = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.tvNewnessPlayNumber = null;
    target.tvPreferentialNumber = null;
    target.tvLineNumber = null;
    target.tvHotelNumber = null;
    target.tvFoodNumber = null;
    target.tryst = null;
    target.lvNewnessPlay = null;
    target.lvPreferential = null;
    target.lvLine = null;
    target.lvHotel = null;
    target.lvFood = null;
    target.lvMasterContent = null;
    target.tryst_image = null;

    // Listeners are removed through this class's own references, because five of these views never
    // had an activity field and the rest were just nulled on the activity. Each anonymous listener
    // captures the activity. Leaving one attached would keep the activity reachable from its view.
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewLvMustPlay.setOnClickListener(null);
    viewLvMustPlay = null;
    viewTvSelectedRaiders.setOnClickListener(null);
    viewTvSelectedRaiders = null;
    viewTvBeautyAbout.setOnClickListener(null);
    viewTvBeautyAbout = null;
    viewTryst.setOnClickListener(null);
    viewTryst = null;
    viewLvNewnessPlay.setOnClickListener(null);
    viewLvNewnessPlay = null;
    viewLvPreferential.setOnClickListener(null);
    viewLvPreferential = null;
    viewLvLine.setOnClickListener(null);
    viewLvLine = null;
    viewLvHotel.setOnClickListener(null);
    viewLvHotel = null;
    viewLvFood.setOnClickListener(null);
    viewLvFood = null;
    viewLvMasterContent.setOnClickListener(null);
    viewLvMasterContent = null;
    viewTvUnderstandingLocal.setOnClickListener(null);
    viewTvUnderstandingLocal = null;
    viewHasAboAborigineTitle.setOnClickListener(null);
    viewHasAboAborigineTitle = null;
    viewTvRecommendPlay.setOnClickListener(null);
    viewTvRecommendPlay = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewImgBtnSofa.setOnClickListener(null);
    viewImgBtnSofa = null;
  }
}
