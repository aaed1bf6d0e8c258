/*
 * Looks up every view AborigineDetailsActivity needs inside a root view and writes each one into a
 * field of the activity. It also attaches debounced click listeners that call the activity's click
 * methods. The constructor must run on the UI thread after the layout has been set. unbind()
 * undoes all of this: it nulls the activity's fields, then removes each listener through the view
 * references this binding kept. A second unbind() throws IllegalStateException because target is
 * already null.
 */
package com.braritor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views of AborigineDetailsActivity and routes their clicks to its handler methods;
 * unbind() must be called once to release them.
 */
public class AborigineDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind() has run, which is how a repeated unbind is
   * detected.
   */
  private AborigineDetailsActivity target;

  /**
   * Views that carry click listeners are held here, apart from the activity's fields, so unbind()
   * can still remove their listeners after those fields are nulled.
   */
  private View viewAboHeadZoneBtn;

  private View viewAboNewnessPlayMore;

  private View viewAboPlaneMore;

  private View viewAboCarGuideMore;

  private View viewAboWalkGuideMore;

  private View viewAboDetailAttention;

  private View viewAboDetailConsult;

  /**
   * Uses the window's decor view as the search root. setContentView must already have run, or the
   * required views are missing and binding throws.
   */
  @UiThread
  public AborigineDetailsActivity_ViewBinding(AborigineDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AborigineDetailsActivity_ViewBinding(final AborigineDetailsActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup below.
    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.aboHeadBg = Utils.findRequiredViewAsType(source, R.id.abo_head_bg, "field 'aboHeadBg'", ImageView.class);
    // The cast fails unless the layout declares this view as a de.hdodenhof CircleImageView.
    target.aboHeadAvatar = Utils.findRequiredViewAsType(source, R.id.abo_head_avatar, "field 'aboHeadAvatar'", CircleImageView.class);
    target.aboHeadName = Utils.findRequiredViewAsType(source, R.id.abo_head_name, "field 'aboHeadName'", TextView.class);
    target.aboHeadWork = Utils.findRequiredViewAsType(source, R.id.abo_head_work, "field 'aboHeadWork'", TextView.class);
    target.aboHeadAge = Utils.findRequiredViewAsType(source, R.id.abo_head_age, "field 'aboHeadAge'", TextView.class);
    target.aboHeadHobbies = Utils.findRequiredViewAsType(source, R.id.abo_head_hobbies, "field 'aboHeadHobbies'", TextView.class);
    // A clickable view is found untyped first and then cast for the field, so the same view object
    // receives both the field and the listener.
    view = Utils.findRequiredView(source, R.id.abo_head_zone_btn, "field 'aboHeadZoneBtn' and method 'clickZone'");
    target.aboHeadZoneBtn = Utils.castView(view, R.id.abo_head_zone_btn, "field 'aboHeadZoneBtn'", TextView.class);
    viewAboHeadZoneBtn = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls clickZone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this listener keeps a reference to the
        // activity until unbind() clears the listener.
        target.clickZone(p0);
      }
    });
    target.aboIntroduce = Utils.findRequiredViewAsType(source, R.id.abo_introduce, "field 'aboIntroduce'", TextView.class);
    target.aboServices = Utils.findRequiredViewAsType(source, R.id.abo_services, "field 'aboServices'", LinearLayout.class);
    target.aboServiceHead = Utils.findRequiredViewAsType(source, R.id.abo_service_head, "field 'aboServiceHead'", LinearLayout.class);
    target.aboNewnessPlay = Utils.findRequiredViewAsType(source, R.id.abo_newness_play, "field 'aboNewnessPlay'", LinearLayout.class);
    // Each section's count, tag and other-text views get fields but no listeners.
    target.aboNewnessPlayCount = Utils.findRequiredViewAsType(source, R.id.abo_newness_play_count, "field 'aboNewnessPlayCount'", TextView.class);
    // The same find, cast, keep and listen steps repeat for each "more" row: new play, plane, car
    // guide and walk guide, each wired to its own click method.
    view = Utils.findRequiredView(source, R.id.abo_newness_play_more, "field 'aboNewnessPlayMore' and method 'clickNewnessPlayMore'");
    target.aboNewnessPlayMore = Utils.castView(view, R.id.abo_newness_play_more, "field 'aboNewnessPlayMore'", LinearLayout.class);
    viewAboNewnessPlayMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNewnessPlayMore(p0);
      }
    });
    target.aboNewnessPlayMoreTag = Utils.findRequiredViewAsType(source, R.id.abo_newness_play_more_tag, "field 'aboNewnessPlayMoreTag'", ImageView.class);
    target.aboNewnessPlayOther = Utils.findRequiredViewAsType(source, R.id.abo_newness_play_other, "field 'aboNewnessPlayOther'", TextView.class);
    target.aboPlane = Utils.findRequiredViewAsType(source, R.id.abo_plane, "field 'aboPlane'", LinearLayout.class);
    target.aboPlaneCount = Utils.findRequiredViewAsType(source, R.id.abo_plane_count, "field 'aboPlaneCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.abo_plane_more, "field 'aboPlaneMore' and method 'clickPlaneMore'");
    target.aboPlaneMore = Utils.castView(view, R.id.abo_plane_more, "field 'aboPlaneMore'", LinearLayout.class);
    viewAboPlaneMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlaneMore(p0);
      }
    });
    target.aboPlaneMoreTag = Utils.findRequiredViewAsType(source, R.id.abo_plane_more_tag, "field 'aboPlaneMoreTag'", ImageView.class);
    target.aboPlaneOther = Utils.findRequiredViewAsType(source, R.id.abo_plane_other, "field 'aboPlaneOther'", TextView.class);
    target.aboCarGuide = Utils.findRequiredViewAsType(source, R.id.abo_car_guide, "field 'aboCarGuide'", LinearLayout.class);
    target.aboCarGuideCount = Utils.findRequiredViewAsType(source, R.id.abo_car_guide_count, "field 'aboCarGuideCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.abo_car_guide_more, "field 'aboCarGuideMore' and method 'clickCarGuideMore'");
    target.aboCarGuideMore = Utils.castView(view, R.id.abo_car_guide_more, "field 'aboCarGuideMore'", LinearLayout.class);
    viewAboCarGuideMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCarGuideMore(p0);
      }
    });
    target.aboCarGuideMoreTag = Utils.findRequiredViewAsType(source, R.id.abo_car_guide_more_tag, "field 'aboCarGuideMoreTag'", ImageView.class);
    target.aboCarGuideOther = Utils.findRequiredViewAsType(source, R.id.abo_car_guide_other, "field 'aboCarGuideOther'", TextView.class);
    target.aboWalkGuide = Utils.findRequiredViewAsType(source, R.id.abo_walk_guide, "field 'aboWalkGuide'", LinearLayout.class);
    target.aboWalkGuideCount = Utils.findRequiredViewAsType(source, R.id.abo_walk_guide_count, "field 'aboWalkGuideCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.abo_walk_guide_more, "field 'aboWalkGuideMore' and method 'clickWalkGuideMore'");
    target.aboWalkGuideMore = Utils.castView(view, R.id.abo_walk_guide_more, "field 'aboWalkGuideMore'", LinearLayout.class);
    viewAboWalkGuideMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWalkGuideMore(p0);
      }
    });
    target.aboWalkGuideMoreTag = Utils.findRequiredViewAsType(source, R.id.abo_walk_guide_more_tag, "field 'aboWalkGuideMoreTag'", ImageView.class);
    target.aboWalkGuideOther = Utils.findRequiredViewAsType(source, R.id.abo_walk_guide_other, "field 'aboWalkGuideOther'", TextView.class);
    // The four GridLayout parents of the service sections are bound as plain fields with no
    // listener.
    target.aboCarGuideParent = Utils.findRequiredViewAsType(source, R.id.abo_car_guide_parent, "field 'aboCarGuideParent'", GridLayout.class);
    target.aboDetailAttentionText = Utils.findRequiredViewAsType(source, R.id.abo_detail_attention_text, "field 'aboDetailAttentionText'", TextView.class);
    // The attention FrameLayout and aboDetailAttentionText are two separate fields; only the
    // FrameLayout gets a listener.
    view = Utils.findRequiredView(source, R.id.abo_detail_attention, "field 'aboDetailAttention' and method 'clickAttention'");
    target.aboDetailAttention = Utils.castView(view, R.id.abo_detail_attention, "field 'aboDetailAttention'", FrameLayout.class);
    viewAboDetailAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttention(p0);
      }
    });
    target.aboWalkGuideParent = Utils.findRequiredViewAsType(source, R.id.abo_walk_guide_parent, "field 'aboWalkGuideParent'", GridLayout.class);
    target.aboNewnessPlayParent = Utils.findRequiredViewAsType(source, R.id.abo_newness_play_parent, "field 'aboNewnessPlayParent'", GridLayout.class);
    target.aboPlaneParent = Utils.findRequiredViewAsType(source, R.id.abo_plane_parent, "field 'aboPlaneParent'", GridLayout.class);
    // The id is taken from the altbeacon library's R class. The layout must contain a
    // NestedScrollView under that id, or findRequiredViewAsType throws.
    target.scrollView = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.aboAvaterProviderType = Utils.findRequiredViewAsType(source, R.id.abo_avater_provider_type, "field 'aboAvaterProviderType'", ImageView.class);
    // The consult view is bound only for its click. The activity has no field for it, so unbind()
    // only has its listener to remove.
    view = Utils.findRequiredView(source, R.id.abo_detail_consult, "method 'clickConsult'");
    viewAboDetailConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConsult(p0);
      }
    });
  }

  /**
   * Order matters. target is read and nulled first so a repeated call fails at once; then the
   * fields are cleared; then the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    AborigineDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.aboHeadBg = null;
    target.aboHeadAvatar = null;
    target.aboHeadName = null;
    target.aboHeadWork = null;
    target.aboHeadAge = null;
    target.aboHeadHobbies = null;
    target.aboHeadZoneBtn = null;
    target.aboIntroduce = null;
    target.aboServices = null;
    target.aboServiceHead = null;
    target.aboNewnessPlay = null;
    target.aboNewnessPlayCount = null;
    target.aboNewnessPlayMore = null;
    target.aboNewnessPlayMoreTag = null;
    target.aboNewnessPlayOther = null;
    target.aboPlane = null;
    target.aboPlaneCount = null;
    target.aboPlaneMore = null;
    target.aboPlaneMoreTag = null;
    target.aboPlaneOther = null;
    target.aboCarGuide = null;
    target.aboCarGuideCount = null;
    target.aboCarGuideMore = null;
    target.aboCarGuideMoreTag = null;
    target.aboCarGuideOther = null;
    target.aboWalkGuide = null;
    target.aboWalkGuideCount = null;
    target.aboWalkGuideMore = null;
    target.aboWalkGuideMoreTag = null;
    target.aboWalkGuideOther = null;
    target.aboCarGuideParent = null;
    target.aboDetailAttentionText = null;
    target.aboDetailAttention = null;
    target.aboWalkGuideParent = null;
    target.aboNewnessPlayParent = null;
    target.aboPlaneParent = null;
    target.scrollView = null;
    target.aboAvaterProviderType = null;

    // Removing each listener cuts the link from the view to its anonymous listener, which holds
    // target. Without this step the views would keep the activity reachable.
    viewAboHeadZoneBtn.setOnClickListener(null);
    viewAboHeadZoneBtn = null;
    viewAboNewnessPlayMore.setOnClickListener(null);
    viewAboNewnessPlayMore = null;
    viewAboPlaneMore.setOnClickListener(null);
    viewAboPlaneMore = null;
    viewAboCarGuideMore.setOnClickListener(null);
    viewAboCarGuideMore = null;
    viewAboWalkGuideMore.setOnClickListener(null);
    viewAboWalkGuideMore = null;
    viewAboDetailAttention.setOnClickListener(null);
    viewAboDetailAttention = null;
    viewAboDetailConsult.setOnClickListener(null);
    viewAboDetailConsult = null;
  }
}
