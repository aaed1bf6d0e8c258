/*
 * Connects TrystZoneFragment to its layout. The constructor finds each view by id and stores it in
 * a fragment field. For clickable views, it also installs a debounced listener that calls the
 * matching fragment method. Nine views get listeners, and four of them (album, native, user tryst
 * and footprint) are bound only for their clicks and have no fragment field. unbind may run once;
 * after it, the fragment's fields are null and all nine listeners are detached.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.braritor.slidemenuframe.R;

public class TrystZoneFragment_ViewBinding implements Unbinder {
  private TrystZoneFragment target;

  /**
   * Each view that receives a click listener is kept in one of these fields so unbind can detach
   * it, including those with no field on the fragment.
   */
  private View avatarView;

  private View praiseView;

  private View attentionView;

  private View imView;

  private View voiceView;

  private View albumEnterView;

  private View nativeView;

  private View userTrystView;

  private View footprintView;

  @UiThread
  public TrystZoneFragment_ViewBinding(final TrystZoneFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.tryst_zone_info_background = Utils.findRequiredViewAsType(source, R.id.tryst_zone_info_background, "field 'tryst_zone_info_background'", ImageView.class);
    // The description names both the field and the click method, and it is used in the exception
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tryst_zone_avatar, "field 'tryst_zone_avatar' and method 'onAvatarClick'");
    // castView checks that the found view is an ImageView before the assignment.
    target.tryst_zone_avatar = Utils.castView(view, R.id.tryst_zone_avatar, "field 'tryst_zone_avatar'", ImageView.class);
    avatarView = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick(v);
      }
    });
    // Plain View fields need no cast, so findRequiredView alone is enough.
    target.tryst_zone_real_name_authentication = Utils.findRequiredView(source, R.id.tryst_zone_real_name_authentication, "field 'tryst_zone_real_name_authentication'");
    target.tryst_zone_real_name = Utils.findRequiredView(source, R.id.tryst_zone_real_name, "field 'tryst_zone_real_name'");
    view = Utils.findRequiredView(source, R.id.tryst_zone_praise, "field 'tryst_zone_praise' and method 'onPraiseClick'");
    target.tryst_zone_praise = Utils.castView(view, R.id.tryst_zone_praise, "field 'tryst_zone_praise'", TextView.class);
    praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPraiseClick(v);
      }
    });
    target.tryst_zone_user_name = Utils.findRequiredViewAsType(source, R.id.tryst_zone_user_name, "field 'tryst_zone_user_name'", TextView.class);
    target.tryst_zone_user_age = Utils.findRequiredViewAsType(source, R.id.tryst_zone_user_age, "field 'tryst_zone_user_age'", TextView.class);
    target.tryst_zone_user_address = Utils.findRequiredViewAsType(source, R.id.tryst_zone_user_address, "field 'tryst_zone_user_address'", TextView.class);
    target.tryst_zone_address = Utils.findRequiredViewAsType(source, R.id.tryst_zone_address, "field 'tryst_zone_address'", TextView.class);
    target.tryst_zone_horoscope = Utils.findRequiredViewAsType(source, R.id.tryst_zone_horoscope, "field 'tryst_zone_horoscope'", TextView.class);
    target.tryst_zone_age = Utils.findRequiredViewAsType(source, R.id.tryst_zone_age, "field 'tryst_zone_age'", TextView.class);
    target.tryst_zone_occupation = Utils.findRequiredViewAsType(source, R.id.tryst_zone_occupation, "field 'tryst_zone_occupation'", TextView.class);
    // The fragment's handler is named onAttectionClick, and the call here must match that name.
    view = Utils.findRequiredView(source, R.id.tryst_zone_attention, "field 'tryst_zone_attention' and method 'onAttectionClick'");
    target.tryst_zone_attention = Utils.castView(view, R.id.tryst_zone_attention, "field 'tryst_zone_attention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttectionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_zone_im, "field 'tryst_zone_im' and method 'onImClick'");
    // tryst_zone_im is typed as a plain View, so there is no cast step.
    target.tryst_zone_im = view;
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImClick(v);
      }
    });
    target.tryst_zone_authentication = Utils.findRequiredView(source, R.id.tryst_zone_authentication, "field 'tryst_zone_authentication'");
    target.tryst_zone_star = Utils.findRequiredView(source, R.id.tryst_zone_star, "field 'tryst_zone_star'");
    // tryst_panel and tryst_none are bound as plain views without listeners.
    target.tryst_panel = Utils.findRequiredView(source, R.id.tryst_panel, "field 'tryst_panel'");
    target.tryst_none = Utils.findRequiredView(source, R.id.tryst_none, "field 'tryst_none'");
    view = Utils.findRequiredView(source, R.id.tryst_zone_voice, "field 'tryst_zone_voice' and method 'onVoiceClick'");
    target.tryst_zone_voice = view;
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceClick(v);
      }
    });
    target.tryst_zone_voice_seconds = Utils.findRequiredViewAsType(source, R.id.tryst_zone_voice_seconds, "field 'tryst_zone_voice_seconds'", TextView.class);
    target.tryst_zone_voice_image = Utils.findRequiredViewAsType(source, R.id.tryst_zone_voice_image, "field 'tryst_zone_voice_image'", ImageView.class);
    target.tv_footprint_country_count = Utils.findRequiredViewAsType(source, R.id.tv_footprint_country_count, "field 'tv_footprint_country_count'", TextView.class);
    target.tv_footprint_city_count = Utils.findRequiredViewAsType(source, R.id.tv_footprint_city_count, "field 'tv_footprint_city_count'", TextView.class);
    // The map view is bound with its concrete TextureMapView type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.tryst_zone_mapview, "field 'mapView'", TextureMapView.class);
    // Bound only for its click: the description names just the method, and no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.tryst_zone_album_enter, "method 'onEnterAlbumClick'");
    albumEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterAlbumClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_zone_native, "method 'onNativeClick'");
    nativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNativeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tryst_zone_user_tryst, "method 'onUserTrystClick'");
    userTrystView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTrystClick(v);
      }
    });
    // Click-only view, found under the ll_other_zone_footsprint id.
    view = Utils.findRequiredView(source, R.id.ll_other_zone_footsprint, "method 'onFootprintClick'");
    footprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFootprintClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrystZoneFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment holds no views once its layout is
    // released.
    target.tryst_zone_info_background = null;
    target.tryst_zone_avatar = null;
    target.tryst_zone_real_name_authentication = null;
    target.tryst_zone_real_name = null;
    target.tryst_zone_praise = null;
    target.tryst_zone_user_name = null;
    target.tryst_zone_user_age = null;
    target.tryst_zone_user_address = null;
    target.tryst_zone_address = null;
    target.tryst_zone_horoscope = null;
    target.tryst_zone_age = null;
    target.tryst_zone_occupation = null;
    target.tryst_zone_attention = null;
    target.tryst_zone_im = null;
    target.tryst_zone_authentication = null;
    target.tryst_zone_star = null;
    target.tryst_panel = null;
    target.tryst_none = null;
    target.tryst_zone_voice = null;
    target.tryst_zone_voice_seconds = null;
    target.tryst_zone_voice_image = null;
    target.tv_footprint_country_count = null;
    target.tv_footprint_city_count = null;
    target.mapView = null;

    // The listeners capture target, so they are removed here, not just dropped. Each of these
    // views was set in the constructor, and the check above stops a second pass, so none is null
    // at this point.
    avatarView.setOnClickListener(null);
    avatarView = null;
    praiseView.setOnClickListener(null);
    praiseView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    imView.setOnClickListener(null);
    imView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    albumEnterView.setOnClickListener(null);
    albumEnterView = null;
    nativeView.setOnClickListener(null);
    nativeView = null;
    userTrystView.setOnClickListener(null);
    userTrystView = null;
    footprintView.setOnClickListener(null);
    footprintView = null;
  }
}
