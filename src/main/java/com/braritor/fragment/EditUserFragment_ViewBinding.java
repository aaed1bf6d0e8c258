/*
 * Connects an EditUserFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource id inside the given root and stores most of them in
 * the fragment's own fields. It also attaches click listeners that forward to the fragment's
 * handler methods. Views that have a handler but no fragment field are held only in this object's
 * private fields. unbind clears the fragment's fields and then detaches every stored listener, so
 * the fragment is no longer reachable from the view tree; it can succeed only once.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priralor.wheel.WheelView;
import com.braritor.slidemenuframe.R;

/**
 * Implements Butter Knife's Unbinder so whoever holds this object can release the bindings through
 * unbind.
 */
public class EditUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private EditUserFragment target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove that
   * listener; several of them have no matching fragment field.
   */
  private View wheelPanelView;
  private View sexPanelView;
  private View occupationPanelView;
  private View specialtyPanelView;
  private View userVoiceView;
  private View commentLayoutView;
  private View submitView;
  private View deleteEditView;
  private View changeAvatarView;
  private View changeNicknameView;
  private View changeSexView;
  private View changeAgeView;
  private View changeResidenceView;
  private View changeVoiceIntroductionView;
  private View changeRealNameView;
  private View dateConfirmView;
  private View occupationConfirmView;
  private View specialtyConfirmView;
  private View dateConfirmPanelView;
  private View changeAddressView;
  private View occupationConfirmPanelView;
  private View specialtyConfirmPanelView;
  private View sexCancelView;
  private View sexMaleView;
  private View sexFemaleView;
  private View changeOccupationView;
  private View changeSpecialtyView;
  private View changeContactInfoView;
  private View authenticationHeadView;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException, with the quoted
   * description in its message, when the id is absent from source or the view has the wrong type.
   * A layout missing any of these ids therefore fails here rather than at first use.
   */
  @UiThread
  public EditUserFragment_ViewBinding(final EditUserFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs a listener, whether or not it also fills a
    // fragment field.
    View view;
    // Field-only bindings: each view is found and cast to the declared type in one call, and no
    // listener is attached.
    target.edit_avatar = Utils.findRequiredViewAsType(source, R.id.edit_avatar, "field 'edit_avatar'", ImageView.class);
    target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", TextView.class);
    target.edit_sex = Utils.findRequiredViewAsType(source, R.id.edit_sex, "field 'edit_sex'", TextView.class);
    target.edit_age = Utils.findRequiredViewAsType(source, R.id.edit_age, "field 'edit_age'", TextView.class);
    target.edit_residence = Utils.findRequiredViewAsType(source, R.id.edit_residence, "field 'edit_residence'", TextView.class);
    target.edit_specialty = Utils.findRequiredViewAsType(source, R.id.edit_specialty, "field 'edit_specialty'", TextView.class);
    target.edit_occupation = Utils.findRequiredViewAsType(source, R.id.edit_occupation, "field 'edit_occupation'", TextView.class);
    // The three WheelView fields get no listener in this class.
    target.wheel_year = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheel_year'", WheelView.class);
    target.wheel_month = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheel_month'", WheelView.class);
    target.wheel_day = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheel_day'", WheelView.class);
    // wheel_panel is both a fragment field and a click source, so the same view is stored in the
    // fragment and in wheelPanelView for later listener removal.
    view = Utils.findRequiredView(source, R.id.wheel_panel, "field 'wheel_panel' and method 'onWheelPanelClick'");
    target.wheel_panel = view;
    wheelPanelView = view;
    // The anonymous listener captures the final target parameter, which keeps the fragment
    // reachable from this view until unbind replaces the listener with null.
    // DebouncingOnClickListener drops a click that arrives before debouncing is re-enabled on the
    // main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWheelPanelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_panel, "field 'sex_panel' and method 'onSexPanelClick'");
    target.sex_panel = view;
    sexPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexPanelClick(p0);
      }
    });
    // occupation_panel forwards its clicks to onOccupationCancelClick rather than to a panel-named
    // handler; specialty_panel below does the same with onSpecialtyCancelClick.
    view = Utils.findRequiredView(source, R.id.occupation_panel, "field 'occupation_panel' and method 'onOccupationCancelClick'");
    target.occupation_panel = view;
    occupationPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccupationCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.specialty_panel, "field 'specialty_panel' and method 'onSpecialtyCancelClick'");
    target.specialty_panel = view;
    specialtyPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecialtyCancelClick(p0);
      }
    });
    // The description names the Java field editAuthentication while the id is edit_authentication;
    // only the error message uses the field name.
    target.editAuthentication = Utils.findRequiredViewAsType(source, R.id.edit_authentication, "field 'editAuthentication'", TextView.class);
    target.edit_real_name = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'edit_real_name'", TextView.class);
    // Two GridView fields; no adapter or listener is set on them here.
    target.edit_occupation_grid = Utils.findRequiredViewAsType(source, R.id.edit_occupation_grid, "field 'edit_occupation_grid'", GridView.class);
    target.edit_specialty_grid = Utils.findRequiredViewAsType(source, R.id.edit_specialty_grid, "field 'edit_specialty_grid'", GridView.class);
    // The fragment types edit_user_voice as a plain View, so it is assigned without a cast, unlike
    // submit and deleteEdit below.
    view = Utils.findRequiredView(source, R.id.edit_user_voice, "field 'edit_user_voice' and method 'onVoiceClick'");
    target.edit_user_voice = view;
    userVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick(p0);
      }
    });
    target.edit_user_voice_seconds = Utils.findRequiredViewAsType(source, R.id.edit_user_voice_seconds, "field 'edit_user_voice_seconds'", TextView.class);
    target.edit_user_voice_empty = Utils.findRequiredViewAsType(source, R.id.edit_user_voice_empty, "field 'edit_user_voice_empty'", TextView.class);
    target.edit_user_voice_image = Utils.findRequiredViewAsType(source, R.id.edit_user_voice_image, "field 'edit_user_voice_image'", ImageView.class);
    // comment_layout is both kept as a fragment field and wired to clickCommentLayout.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'clickCommentLayout'");
    target.comment_layout = view;
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentLayout(p0);
      }
    });
    target.comment_edit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'comment_edit'", EditText.class);
    // This id constant comes from the org.altbeacon.beacon R class rather than the app's own R
    // used everywhere else in this constructor.
    target.text = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.text, "field 'text'", TextView.class);
    // The view is found once as a plain View for the listener. castView then checks that it is a
    // TextView for the field and throws IllegalStateException naming 'submit' if it is not.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clickSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit(p0);
      }
    });
    // Same two-step pattern as submit, but cast to ImageView. The description uses the field name
    // deleteEdit, while the id is delete_edit.
    view = Utils.findRequiredView(source, R.id.delete_edit, "field 'deleteEdit' and method 'deleteEditClick'");
    target.deleteEdit = Utils.castView(view, R.id.delete_edit, "field 'deleteEdit'", ImageView.class);
    deleteEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteEditClick(p0);
      }
    });
    // From here on each view is bound for its click handler only. The fragment has no field for
    // it, and the private field here is the sole reference unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.edit_change_avatar, "method 'onChangeAvatarClick'");
    changeAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAvatarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_nickname, "method 'onChangeNicknameClick'");
    changeNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeNicknameClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_sex, "method 'onChangeSexClick'");
    changeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSexClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_age, "method 'onChangeAgeClick'");
    changeAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAgeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_residence, "method 'onChangeResidenceClick'");
    changeResidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeResidenceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_voice_introduction, "method 'onChangeVoiceIntroductionClick'");
    changeVoiceIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeVoiceIntroductionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_real_name, "method 'onChangeRealNameClick'");
    changeRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeRealNameClick(p0);
      }
    });
    // date_confirm, occupation_confirm and specialty_confirm each call a separate confirm handler.
    // The date_confirm_panel, occupation_confirm_panel and specialty_confirm_panel views further
    // down call their own, distinct handlers.
    view = Utils.findRequiredView(source, R.id.date_confirm, "method 'onDateConfirmClick'");
    dateConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.occupation_confirm, "method 'onOccupationConfirmClick'");
    occupationConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccupationConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.specialty_confirm, "method 'onSpecialtyConfirmClick'");
    specialtyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecialtyConfirmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_confirm_panel, "method 'onDateConfirmPanelClick'");
    dateConfirmPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateConfirmPanelClick(p0);
      }
    });
    // The handler here is onEditChangeAddress, which does not follow the on…Click naming of its
    // neighbours.
    view = Utils.findRequiredView(source, R.id.edit_change_address, "method 'onEditChangeAddress'");
    changeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditChangeAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.occupation_confirm_panel, "method 'onOccupationConfirmPanelClick'");
    occupationConfirmPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOccupationConfirmPanelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.specialty_confirm_panel, "method 'onSpecialtyConfirmPanelClick'");
    specialtyConfirmPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpecialtyConfirmPanelClick(p0);
      }
    });
    // Sex selection has three separate click sources here: sex_cancel, sex_male and sex_female,
    // each with its own handler. These are in addition to sex_panel and edit_change_sex above.
    view = Utils.findRequiredView(source, R.id.sex_cancel, "method 'onSexCancelClick'");
    sexCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_male, "method 'onSexMaleClick'");
    sexMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexMaleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_female, "method 'onSexFemaleClick'");
    sexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexFemaleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_occupation, "method 'onChangeOccupationClick'");
    changeOccupationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeOccupationClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_specialty, "method 'onChangeSpecialtyClick'");
    changeSpecialtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeSpecialtyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_change_contact_info, "method 'onChangeContactInfoClick'");
    changeContactInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeContactInfoClick(p0);
      }
    });
    // Last binding. A new click binding needs a private View field, a block like this one and a
    // matching pair in unbind; without that pair its listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.lv_head_authentication, "method 'clickLvHeadAuthentication'");
    authenticationHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLvHeadAuthentication(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is nulled. Because it
    // is nulled first, the binding counts as cleared even if a later step throws.
    EditUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the 27 fragment fields the constructor assigned, so the fragment no longer
    // holds the views that were bound.
    target.edit_avatar = null;
    target.edit_nickname = null;
    target.edit_sex = null;
    target.edit_age = null;
    target.edit_residence = null;
    target.edit_specialty = null;
    target.edit_occupation = null;
    target.wheel_year = null;
    target.wheel_month = null;
    target.wheel_day = null;
    target.wheel_panel = null;
    target.sex_panel = null;
    target.occupation_panel = null;
    target.specialty_panel = null;
    target.editAuthentication = null;
    target.edit_real_name = null;
    target.edit_occupation_grid = null;
    target.edit_specialty_grid = null;
    target.edit_user_voice = null;
    target.edit_user_voice_seconds = null;
    target.edit_user_voice_empty = null;
    target.edit_user_voice_image = null;
    target.comment_layout = null;
    target.comment_edit = null;
    target.text = null;
    target.submit = null;
    target.deleteEdit = null;

    // Setting each listener to null drops the anonymous listener and its captured target before
    // the local reference is released. This is repeated for all 29 views that received a listener.
    wheelPanelView.setOnClickListener(null);
    wheelPanelView = null;
    sexPanelView.setOnClickListener(null);
    sexPanelView = null;
    occupationPanelView.setOnClickListener(null);
    occupationPanelView = null;
    specialtyPanelView.setOnClickListener(null);
    specialtyPanelView = null;
    userVoiceView.setOnClickListener(null);
    userVoiceView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    deleteEditView.setOnClickListener(null);
    deleteEditView = null;
    changeAvatarView.setOnClickListener(null);
    changeAvatarView = null;
    changeNicknameView.setOnClickListener(null);
    changeNicknameView = null;
    changeSexView.setOnClickListener(null);
    changeSexView = null;
    changeAgeView.setOnClickListener(null);
    changeAgeView = null;
    changeResidenceView.setOnClickListener(null);
    changeResidenceView = null;
    changeVoiceIntroductionView.setOnClickListener(null);
    changeVoiceIntroductionView = null;
    changeRealNameView.setOnClickListener(null);
    changeRealNameView = null;
    dateConfirmView.setOnClickListener(null);
    dateConfirmView = null;
    occupationConfirmView.setOnClickListener(null);
    occupationConfirmView = null;
    specialtyConfirmView.setOnClickListener(null);
    specialtyConfirmView = null;
    dateConfirmPanelView.setOnClickListener(null);
    dateConfirmPanelView = null;
    changeAddressView.setOnClickListener(null);
    changeAddressView = null;
    occupationConfirmPanelView.setOnClickListener(null);
    occupationConfirmPanelView = null;
    specialtyConfirmPanelView.setOnClickListener(null);
    specialtyConfirmPanelView = null;
    sexCancelView.setOnClickListener(null);
    sexCancelView = null;
    sexMaleView.setOnClickListener(null);
    sexMaleView = null;
    sexFemaleView.setOnClickListener(null);
    sexFemaleView = null;
    changeOccupationView.setOnClickListener(null);
    changeOccupationView = null;
    changeSpecialtyView.setOnClickListener(null);
    changeSpecialtyView = null;
    changeContactInfoView.setOnClickListener(null);
    changeContactInfoView = null;
    // After this pair the binding object holds no views and no fragment.
    authenticationHeadView.setOnClickListener(null);
    authenticationHeadView = null;
  }
}
