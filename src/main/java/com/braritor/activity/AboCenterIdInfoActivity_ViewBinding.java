/*
 * Binds AboCenterIdInfoActivity to its layout. The constructor looks up each required view by id,
 * stores it in a field of the activity, and attaches debounced click listeners that call the
 * activity's handler methods. The eight click views are also kept in this object so that unbind
 * can detach their listeners. unbind must run once, after binding: it nulls every field it set on
 * the activity and removes the listeners. A second call throws.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braritor.AppConfig;
import com.braritor.UserSession;
import com.braritor.adapter.AboImageAdapter;
import com.braritor.adapter.SelectGridAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.AboriginApplyInfo;
import com.braritor.bean.AboriginalBean;
import com.braritor.bean.Specialties;
import com.braritor.bean.UserBean;
import com.braritor.data.model.DownloadTask;
import com.braritor.data.UserProfile;
import com.braritor.event.AboriginalInfoUpdatedEvent;
import com.braritor.event.AboriginalRegisterEvent;
import com.braritor.event.ImageRequest;
import com.braritor.net.OssUploader;
import com.braritor.net.event.CitySelectedEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.event.UploadErrorEvent;
import com.braritor.net.event.UploadProgressEvent;
import com.braritor.net.event.UploadSuccessEvent;
import com.braritor.net.event.response.ResultEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.PreferenceUtils;
import com.braritor.widget.LinearGridView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds AboCenterIdInfoActivity's views and click handlers to its layout (written by hand in the form ButterKnife
 * generates).
 */
public class AboCenterIdInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means unbind has already run.
   */
  private AboCenterIdInfoActivity target;

  /**
   * The eight views that have click listeners, kept so unbind can remove the listeners. Some of
   * them are also activity fields (rl_aborigin_place, tv_option_service, tv_option_features,
   * occupation_confirm, specialty_confirm, btn_next_step); occupation_cancel and specialty_cancel
   * are kept only here.
   */
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;

  /**
   * Must run on the UI thread after the layout containing every listed id has been inflated into
   * source.
   */
  @UiThread
  public AboCenterIdInfoActivity_ViewBinding(final AboCenterIdInfoActivity target, View source) {
    this.target = target;

    // One temporary variable is reused for each click view before it is stored in its own view
    // field.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has the wrong type, so a layout change fails here instead of leaving a
    // null field.
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    target.etPersonalProfile = Utils.findRequiredViewAsType(source, R.id.et_personal_profile, "field 'etPersonalProfile'", EditText.class);
    target.tvOptionJob = Utils.findRequiredViewAsType(source, R.id.tv_option_job, "field 'tvOptionJob'", TextView.class);
    target.tvOptionFeatures = Utils.findRequiredViewAsType(source, R.id.tv_option_features, "field 'tvOptionFeatures'", TextView.class);
    target.tvOptionService = Utils.findRequiredViewAsType(source, R.id.tv_option_service, "field 'tvOptionService'", TextView.class);
    // The two grids are separate pickers, one for specialties and one for occupations, each with
    // its own panel and confirm/cancel views below.
    target.editSpecialtyGrid = Utils.findRequiredViewAsType(source, R.id.edit_specialty_grid, "field 'editSpecialtyGrid'", GridView.class);
    target.editOccupationGrid = Utils.findRequiredViewAsType(source, R.id.edit_occupation_grid, "field 'editOccupationGrid'", GridView.class);
    target.occupationConfirmPanel = Utils.findRequiredViewAsType(source, R.id.occupation_confirm_panel, "field 'occupationConfirmPanel'", FrameLayout.class);
    target.occupationConfirm = Utils.findRequiredViewAsType(source, R.id.occupation_confirm, "field 'occupationConfirm'", TextView.class);
    target.specialtyPanel = Utils.findRequiredViewAsType(source, R.id.specialty_panel, "field 'specialtyPanel'", FrameLayout.class);
    target.specialtyConfirmPanel = Utils.findRequiredViewAsType(source, R.id.specialty_confirm_panel, "field 'specialtyConfirmPanel'", FrameLayout.class);
    target.specialtyConfirm = Utils.findRequiredViewAsType(source, R.id.specialty_confirm, "field 'specialtyConfirm'", TextView.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    target.realNameName = Utils.findRequiredViewAsType(source, R.id.real_name_name, "field 'realNameName'", EditText.class);
    target.realNameNumber = Utils.findRequiredViewAsType(source, R.id.real_name_number, "field 'realNameNumber'", EditText.class);
    // Typed as the project's LinearGridView, so the view at image_grid must be that class or a
    // subclass of it.
    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'imageGrid'", LinearGridView.class);
    target.tvPlaceContent = Utils.findRequiredViewAsType(source, R.id.tv_place_content, "field 'tvPlaceContent'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvJobContent = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'tvJobContent'", TextView.class);
    // Cast to TextView, so the layout may hold any TextView subclass here, for example an
    // EditText.
    target.etAboriginFeatures = Utils.findRequiredViewAsType(source, R.id.et_aborigin_features, "field 'etAboriginFeatures'", TextView.class);
    target.llAboriginApplyOuter = Utils.findRequiredViewAsType(source, R.id.ll_aborigin_apply_outer, "field 'llAboriginApplyOuter'", LinearLayout.class);
    target.rlAboriginPlace = Utils.findRequiredViewAsType(source, R.id.rl_aborigin_place, "field 'rlAboriginPlace'", RelativeLayout.class);
    target.rlAboriginJob = Utils.findRequiredViewAsType(source, R.id.rl_aborigin_job, "field 'rlAboriginJob'", RelativeLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.rlIdType = Utils.findRequiredViewAsType(source, R.id.rl_id_type, "field 'rlIdType'", RelativeLayout.class);
    target.rlOptionFeatures = Utils.findRequiredViewAsType(source, R.id.rl_option_features, "field 'rlOptionFeatures'", RelativeLayout.class);
    target.occupationPanel = Utils.findRequiredViewAsType(source, R.id.occupation_panel, "field 'occupationPanel'", FrameLayout.class);
    // CircleImageView comes from the hdodenhof library; the avatar view must be of that type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvIdContent = Utils.findRequiredViewAsType(source, R.id.tv_id_content, "field 'tvIdContent'", TextView.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    // The place row is looked up a second time for its click handler; this returns the same view
    // object as rlAboriginPlace.
    view = Utils.findRequiredView(source, R.id.rl_aborigin_place, "method 'placenClick'");
    view1 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's posted re-enable has run, and this applies across all such listeners, so a quick
    // double tap calls a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placenClick(p0);
      }
    });
    // A tap on the service option row opens the occupation picker via onChangeOccupationClick.
    view = Utils.findRequiredView(source, R.id.tv_option_service, "method 'onChangeOccupationClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeOccupationClick(p0);
      }
    });
    // A tap on the features option row opens the specialty picker via onChangeSpecialtyClick.
    view = Utils.findRequiredView(source, R.id.tv_option_features, "method 'onChangeSpecialtyClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSpecialtyClick(p0);
      }
    });
    // The cancel views are bound only for clicks and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.occupation_cancel, "method 'onOccupationCancelClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccupationCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.specialty_cancel, "method 'onSpecialtyCancelClick'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecialtyCancelClick(p0);
      }
    });
    // occupation_confirm has two roles: it is the activity field occupationConfirm and it is the
    // click target that calls onOccupationConfirmClick.
    view = Utils.findRequiredView(source, R.id.occupation_confirm, "method 'onOccupationConfirmClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccupationConfirmClick(p0);
      }
    });
    // specialty_confirm is likewise both a field and the click target for onSpecialtyConfirmClick.
    view = Utils.findRequiredView(source, R.id.specialty_confirm, "method 'onSpecialtyConfirmClick'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecialtyConfirmClick(p0);
      }
    });
    // The next-step button is bound last; nextStep receives the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboCenterIdInfoActivity target = this.target;
    // Guards against a second call: the first call sets target to null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a handler that calls unbind again during this method
    // also throws.
    this.target = null;

    // Setting every bound field to null lets the views be collected along with the old layout
    // while the activity object lives on.
    target.btnNextStep = null;
    target.etPersonalProfile = null;
    target.tvOptionJob = null;
    target.tvOptionFeatures = null;
    target.tvOptionService = null;
    target.editSpecialtyGrid = null;
    target.editOccupationGrid = null;
    target.occupationConfirmPanel = null;
    target.occupationConfirm = null;
    target.specialtyPanel = null;
    target.specialtyConfirmPanel = null;
    target.specialtyConfirm = null;
    target.flParent = null;
    target.realNameName = null;
    target.realNameNumber = null;
    target.imageGrid = null;
    target.tvPlaceContent = null;
    target.tvPrompt = null;
    target.tvJobContent = null;
    target.etAboriginFeatures = null;
    target.llAboriginApplyOuter = null;
    target.rlAboriginPlace = null;
    target.rlAboriginJob = null;
    target.rlAvatar = null;
    target.rlIdType = null;
    target.rlOptionFeatures = null;
    target.occupationPanel = null;
    target.ivAvatar = null;
    target.tvIdContent = null;
    target.tvIdType = null;

    // Removing the listeners breaks the link from each view back to the activity through its
    // handler.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    // After this, the object holds no views and no target and cannot be bound again.
    view8.setOnClickListener(null);
    view8 = null;
  }
}
