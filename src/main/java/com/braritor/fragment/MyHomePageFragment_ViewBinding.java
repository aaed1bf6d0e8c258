/*
 * Connects a MyHomePageFragment to the views of its inflated layout and to its click handlers,
 * then undoes that link when asked. The constructor looks up each view by id in the source view
 * and stores most of them in the fragment's fields. It gives 24 views a listener that forwards
 * clicks to a matching fragment method. Those 24 views are also kept in this object's own fields,
 * because unbind must reach them to detach their listeners even when the fragment has no field for
 * them. The constructor is marked to run on the UI thread, and only the first call to unbind
 * succeeds.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.braritor.slidemenuframe.R;

public class MyHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It stays non-null from the constructor until unbind, which uses null as
   * the sign that the bindings were already cleared.
   */
  private MyHomePageFragment target;

  /**
   * Each view that has a listener is held here from the constructor until unbind, which removes
   * its listener and then drops the reference. For click-only views such as the coin or setting
   * rows, this is the only reference the binding keeps.
   */
  private View praiseView;

  private View avatarView;

  private View noUserView;

  private View userView;

  private View trystNoneView;

  private View voiceView;

  private View incomeView;

  private View albumEnterView;

  private View addFriendView;

  private View coinView;

  private View dynamicView;

  private View orderView;

  private View historyView;

  private View messageView;

  private View keyView;

  private View couponView;

  private View gameView;

  private View nativeView;

  private View collectionView;

  private View commentView;

  private View userTrystView;

  private View settingView;

  private View masterRingView;

  private View footprintView;

  @UiThread
  public MyHomePageFragment_ViewBinding(final MyHomePageFragment target, View source) {
    this.target = target;

    // One temporary is reused for every view that needs a listener, so each such view is looked up
    // only once.
    View view;
    target.my_homepage_info_background = Utils.findRequiredViewAsType(source, R.id.my_homepage_info_background, "field 'my_homepage_info_background'", ImageView.class);
    // The untyped lookup comes first so the same view can be cast for the fragment field below and
    // still be kept as a plain View for the listener. A cast to the wrong class also throws here.
    view = Utils.findRequiredView(source, R.id.my_homepage_praise, "field 'my_homepage_praise' and method 'onPraiseClick'");
    target.my_homepage_praise = Utils.castView(view, R.id.my_homepage_praise, "field 'my_homepage_praise'", TextView.class);
    praiseView = view;
    // DebouncingOnClickListener calls doClick only while its gate is open, and it closes that gate
    // until the main thread runs the re-enable task it posts. The gate is shared by all such
    // listeners, so two quick taps on different rows before that task runs reach only the first
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the handler receives the same view that
        // the fragment field holds.
        target.onPraiseClick(p0);
      }
    });
    target.my_homepage_integration = Utils.findRequiredViewAsType(source, R.id.my_homepage_integration, "field 'my_homepage_integration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_homepage_avatar, "field 'my_homepage_avatar' and method 'onAvatarClick'");
    target.my_homepage_avatar = Utils.castView(view, R.id.my_homepage_avatar, "field 'my_homepage_avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    // The untyped lookup needs no cast, so any view class at this id is accepted.
    target.my_homepage_real_name = Utils.findRequiredView(source, R.id.my_homepage_real_name, "field 'my_homepage_real_name'");
    target.my_homepage_user_name = Utils.findRequiredViewAsType(source, R.id.my_homepage_user_name, "field 'my_homepage_user_name'", TextView.class);
    target.my_homepage_user_age = Utils.findRequiredViewAsType(source, R.id.my_homepage_user_age, "field 'my_homepage_user_age'", TextView.class);
    target.my_homepage_user_address = Utils.findRequiredViewAsType(source, R.id.my_homepage_user_address, "field 'my_homepage_user_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_homepage_no_user, "field 'my_homepage_no_user' and method 'onLoginClick'");
    // For this row, the fragment field and the listener field hold the same View object.
    target.my_homepage_no_user = view;
    noUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_user, "field 'my_homepage_user' and method 'onEditUserClick'");
    target.my_homepage_user = view;
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditUserClick(p0);
      }
    });
    // The panel is found but gets no listener, so clicks on the panel itself are not forwarded.
    // The tryst_none view below is the one wired to a handler.
    target.my_homepage_tryst_panel = Utils.findRequiredView(source, R.id.my_homepage_tryst_panel, "field 'my_homepage_tryst_panel'");
    view = Utils.findRequiredView(source, R.id.my_homepage_tryst_none, "field 'my_homepage_tryst_none' and method 'onTrystNoneClick'");
    target.my_homepage_tryst_none = view;
    trystNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrystNoneClick(p0);
      }
    });
    target.my_homepage_authentication = Utils.findRequiredView(source, R.id.my_homepage_authentication, "field 'my_homepage_authentication'");
    target.my_homepage_star = Utils.findRequiredView(source, R.id.my_homepage_star, "field 'my_homepage_star'");
    view = Utils.findRequiredView(source, R.id.my_homepage_voice, "field 'my_homepage_voice' and method 'onVoiceClick'");
    target.my_homepage_voice = view;
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick(p0);
      }
    });
    target.my_homepage_voice_seconds = Utils.findRequiredViewAsType(source, R.id.my_homepage_voice_seconds, "field 'my_homepage_voice_seconds'", TextView.class);
    target.my_homepage_voice_image = Utils.findRequiredViewAsType(source, R.id.my_homepage_voice_image, "field 'my_homepage_voice_image'", ImageView.class);
    target.my_homepage_dynamic_unread = Utils.findRequiredView(source, R.id.my_homepage_dynamic_unread, "field 'my_homepage_dynamic_unread'");
    target.my_homepage_history_unread = Utils.findRequiredView(source, R.id.my_homepage_history_unread, "field 'my_homepage_history_unread'");
    view = Utils.findRequiredView(source, R.id.my_homepage_income, "field 'my_homepage_income' and method 'onIncomeClick'");
    target.my_homepage_income = Utils.castView(view, R.id.my_homepage_income, "field 'my_homepage_income'", TextView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncomeClick(p0);
      }
    });
    target.tv_footprint_country_count = Utils.findRequiredViewAsType(source, R.id.tv_footprint_country_count, "field 'tv_footprint_country_count'", TextView.class);
    target.tv_footprint_city_count = Utils.findRequiredViewAsType(source, R.id.tv_footprint_city_count, "field 'tv_footprint_city_count'", TextView.class);
    // The error text names the fragment field mScoll rather than the id sv_my_homepage, because
    // these messages name fields and methods, not ids.
    target.mScoll = Utils.findRequiredViewAsType(source, R.id.sv_my_homepage, "field 'mScoll'", NestedScrollView.class);
    target.mapViewContain = Utils.findRequiredViewAsType(source, R.id.fl_footprint_mapview_contain, "field 'mapViewContain'", FrameLayout.class);
    target.my_homepage_message_count = Utils.findRequiredViewAsType(source, R.id.my_homepage_message_count, "field 'my_homepage_message_count'", ImageView.class);
    // TextureMapView is the Baidu map widget. This binding only stores it and makes no map calls.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.my_homepage_mapview, "field 'mapView'", TextureMapView.class);
    target.my_homepage_real_name_authentication = Utils.findRequiredViewAsType(source, R.id.my_homepage_real_name_authentication, "field 'my_homepage_real_name_authentication'", ImageView.class);
    target.my_homepage_wait_payment = Utils.findRequiredViewAsType(source, R.id.my_homepage_wait_payment, "field 'my_homepage_wait_payment'", TextView.class);
    target.my_homepage_wait_travel = Utils.findRequiredViewAsType(source, R.id.my_homepage_wait_travel, "field 'my_homepage_wait_travel'", TextView.class);
    target.my_homepage_apply_refund = Utils.findRequiredViewAsType(source, R.id.my_homepage_apply_refund, "field 'my_homepage_apply_refund'", TextView.class);
    // From here on, views are bound for clicks only. There is no fragment field for them, so
    // addFriendView and the fields after it are the only references, and the error text names just
    // the method.
    view = Utils.findRequiredView(source, R.id.my_homepage_add_friend, "method 'onAddFriendClick'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFriendClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_coin, "method 'onCoinClick'");
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_dynamic, "method 'onDynamicClick'");
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDynamicClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_order, "method 'onOrderClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_history, "method 'onHistoryClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_message, "method 'onMessageClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_key, "method 'onKeyClick'");
    keyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_coupon, "method 'onCouponClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_game, "method 'onGameClick'");
    gameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_native, "method 'onNativeClick'");
    nativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNativeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_collection, "method 'onCollectionClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_comment, "method 'onCommentClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_user_tryst, "method 'onUserTrystClick'");
    userTrystView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserTrystClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_setting, "method 'onSettingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_homepage_album_enter, "method 'onEnterAlbumClick'");
    albumEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterAlbumClick(p0);
      }
    });
    // This id and the footprint id below lack the my_homepage_ prefix, but they must still exist
    // in the same source layout or the lookup throws.
    view = Utils.findRequiredView(source, R.id.my_master_ring, "method 'onMasterRingClick'");
    masterRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMasterRingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_homepage_footprint, "method 'footprintClick'");
    footprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.footprintClick(p0);
      }
    });
  }

  /**
   * Copies target to a local and clears the field before anything else, so a second call throws
   * IllegalStateException instead of touching the views again. CallSuper requires any override to
   * call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is reset to null, including fields that share a
    // view with a listener, so the fragment stops holding references to these views.
    target.my_homepage_info_background = null;
    target.my_homepage_praise = null;
    target.my_homepage_integration = null;
    target.my_homepage_avatar = null;
    target.my_homepage_real_name = null;
    target.my_homepage_user_name = null;
    target.my_homepage_user_age = null;
    target.my_homepage_user_address = null;
    target.my_homepage_no_user = null;
    target.my_homepage_user = null;
    target.my_homepage_tryst_panel = null;
    target.my_homepage_tryst_none = null;
    target.my_homepage_authentication = null;
    target.my_homepage_star = null;
    target.my_homepage_voice = null;
    target.my_homepage_voice_seconds = null;
    target.my_homepage_voice_image = null;
    target.my_homepage_dynamic_unread = null;
    target.my_homepage_history_unread = null;
    target.my_homepage_income = null;
    target.tv_footprint_country_count = null;
    target.tv_footprint_city_count = null;
    target.mScoll = null;
    target.mapViewContain = null;
    target.my_homepage_message_count = null;
    target.mapView = null;
    target.my_homepage_real_name_authentication = null;
    target.my_homepage_wait_payment = null;
    target.my_homepage_wait_travel = null;
    target.my_homepage_apply_refund = null;

    // Each listener is removed before its reference is dropped, because a view that outlives the
    // binding would otherwise keep calling into the fragment. The pairs follow the order in which
    // the constructor attached the listeners.
    praiseView.setOnClickListener(null);
    praiseView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    noUserView.setOnClickListener(null);
    noUserView = null;
    userView.setOnClickListener(null);
    userView = null;
    trystNoneView.setOnClickListener(null);
    trystNoneView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    keyView.setOnClickListener(null);
    keyView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    gameView.setOnClickListener(null);
    gameView = null;
    nativeView.setOnClickListener(null);
    nativeView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    userTrystView.setOnClickListener(null);
    userTrystView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    albumEnterView.setOnClickListener(null);
    albumEnterView = null;
    masterRingView.setOnClickListener(null);
    masterRingView = null;
    // This is the last listener view. Adding another clickable view means adding a field above, a
    // lookup block in the constructor and a pair of lines here.
    footprintView.setOnClickListener(null);
    footprintView = null;
  }
}
