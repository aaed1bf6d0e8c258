/*
 * Fills P2PPersonalSettingActivity's view fields from a root view. Clicks on the follow button,
 * the remark row and the personal-info row all go to the activity's single onClick, which switches
 * on the view id. The personal-info row is bound only for its click, so no activity field is set
 * for it. unbind clears the fields and all three listeners, and throws if called a second time.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.braritor.slidemenuframe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class P2PPersonalSettingActivity_ViewBinding implements Unbinder {
  private P2PPersonalSettingActivity target;

    /**
     * These hold the three clickable views so unbind can detach their listeners; for the
     * personal-info row this is the only reference kept.
     */
    private  View  remarkView;
    private  View  personalInfoView;
    private  View  attentionButtonView;
  @UiThread
  public P2PPersonalSettingActivity_ViewBinding(P2PPersonalSettingActivity target) {
    // The decor view is the window's top view, so every id in the activity layout is reachable
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public P2PPersonalSettingActivity_ViewBinding(final P2PPersonalSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the
    // description string names the field in that error.
    target.imAvatar = Utils.findRequiredViewAsType(source, R.id.im_avatar, "field 'imAvatar'", CircleImageView.class);
    target.imRealName = Utils.findRequiredViewAsType(source, R.id.im_real_name, "field 'imRealName'", ImageView.class);
    target.imUserName = Utils.findRequiredViewAsType(source, R.id.im_user_name, "field 'imUserName'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'imSex'", TextView.class);
    target.imStar = Utils.findRequiredViewAsType(source, R.id.im_star, "field 'imStar'", ImageView.class);
    target.imAuthentication = Utils.findRequiredViewAsType(source, R.id.im_authentication, "field 'imAuthentication'", ImageView.class);
    target.imTownee = Utils.findRequiredViewAsType(source, R.id.im_townee, "field 'imTownee'", ImageView.class);
    target.imRemarkText = Utils.findRequiredViewAsType(source, R.id.im_remark_text, "field 'imRemarkText'", TextView.class);
    target.imNewNotify = Utils.findRequiredViewAsType(source, R.id.im_new_notify, "field 'imNewNotify'", SwitchButton.class);
      // One lookup serves both the field and the click handler, so the description names both
      // uses.
      View  view = Utils.findRequiredView(source, R.id.im_attention_btn, "field 'imAttentionBtn' and method 'onClick'");
    target.imAttentionBtn = Utils.castView(view, R.id.im_attention_btn, "field 'imAttentionBtn'", TextView.class);
      attentionButtonView = view;
      // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
      // double tap does not send two follow requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      // The local variable is reused for each clickable view; the matching field has already kept
      // the previous one.
      view = Utils.findRequiredView(source, R.id.im_remark, "field 'imRemark' and method 'onClick'");
    target.imRemark = Utils.castView(view, R.id.im_remark, "field 'imRemark'", RelativeLayout.class);
      remarkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });
      // This view has no field, so no castView is needed; it is found only to take the click
      // handler.
      view = Utils.findRequiredView(source, R.id.im_personal_info, "method 'onClick'");
      personalInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClick(clickedView);
          }
      });

  }

  @Override
  @CallSuper
  public void unbind() {
    P2PPersonalSettingActivity target = this.target;
    // target is nulled on the next line, so a second call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imAvatar = null;
    target.imRealName = null;
    target.imUserName = null;
    target.imSex = null;
    target.imStar = null;
    target.imAuthentication = null;
    target.imTownee = null;
    target.imRemarkText = null;
    target.imNewNotify = null;
    target.imAttentionBtn = null;
    target.imRemark = null;
      // Removing the listeners drops their captured references to the activity, and then the view
      // references are released.
      attentionButtonView.setOnClickListener(null);
      attentionButtonView  = null;
      remarkView.setOnClickListener(null);
      remarkView = null;
      personalInfoView.setOnClickListener(null);
      personalInfoView = null;
  }
}
