/*
 * Connects a TrystRankListAdapter.ViewHolder to its row. The constructor finds twelve child views
 * by id, casts each to the field's type and stores it in the holder. It also attaches click
 * listeners to four of those views, each forwarding to the holder's onClick. Those four views are
 * also kept in this object's fields so unbind can detach the listeners. unbind may run only once,
 * and after it the holder's view fields are all null.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class TrystRankListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null once unbind has run, which is how a second unbind is detected.
   */
  private TrystRankListAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rankStarVoiceView;

  private View rankPraiseView;

  private View rankMessageView;

  private View rankAttentionView;

  @UiThread
  public TrystRankListAdapter$ViewHolder_ViewBinding(final TrystRankListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing id or a wrong type makes Butter Knife throw, and the
    // quoted text names the field in the message.
    target.rankAvatar = Utils.findRequiredViewAsType(source, R.id.rank_avatar, "field 'rankAvatar'", ImageView.class);
    target.rankRealNameAuthentication = Utils.findRequiredViewAsType(source, R.id.rank_real_name_authentication, "field 'rankRealNameAuthentication'", ImageView.class);
    target.rankAuthentication = Utils.findRequiredViewAsType(source, R.id.rank_authentication, "field 'rankAuthentication'", ImageView.class);
    target.rankStar = Utils.findRequiredViewAsType(source, R.id.rank_star, "field 'rankStar'", ImageView.class);
    target.rankStarVoiceSeconds = Utils.findRequiredViewAsType(source, R.id.rank_star_voice_seconds, "field 'rankStarVoiceSeconds'", TextView.class);
    target.rankStarVoiceImage = Utils.findRequiredViewAsType(source, R.id.rank_star_voice_image, "field 'rankStarVoiceImage'", ImageView.class);
    // The clickable view is first found as a plain View and then cast. The same reference can then
    // get the listener and be remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rank_star_voice, "field 'rankStarVoice' and method 'onClick'");
    target.rankStarVoice = Utils.castView(view, R.id.rank_star_voice, "field 'rankStarVoice'", LinearLayout.class);
    rankStarVoiceView = view;
    // Butter Knife's debouncing listener drops a click that follows another too closely, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rankStarUserName = Utils.findRequiredViewAsType(source, R.id.rank_star_user_name, "field 'rankStarUserName'", TextView.class);
    target.rankStarUserAge = Utils.findRequiredViewAsType(source, R.id.rank_star_user_age, "field 'rankStarUserAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rank_praise, "field 'rankPraise' and method 'onClick'");
    target.rankPraise = Utils.castView(view, R.id.rank_praise, "field 'rankPraise'", TextView.class);
    rankPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_message, "field 'rankMessage' and method 'onClick'");
    target.rankMessage = Utils.castView(view, R.id.rank_message, "field 'rankMessage'", TextView.class);
    rankMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_attention, "field 'rankAttention' and method 'onClick'");
    target.rankAttention = Utils.castView(view, R.id.rank_attention, "field 'rankAttention'", TextView.class);
    rankAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrystRankListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankAvatar = null;
    target.rankRealNameAuthentication = null;
    target.rankAuthentication = null;
    target.rankStar = null;
    target.rankStarVoiceSeconds = null;
    target.rankStarVoiceImage = null;
    target.rankStarVoice = null;
    target.rankStarUserName = null;
    target.rankStarUserAge = null;
    target.rankPraise = null;
    target.rankMessage = null;
    target.rankAttention = null;

    // Listeners are removed through the kept references because the holder's fields were cleared
    // above. Without this, each view would keep a listener pointing at the holder.
    rankStarVoiceView.setOnClickListener(null);
    rankStarVoiceView = null;
    rankPraiseView.setOnClickListener(null);
    rankPraiseView = null;
    rankMessageView.setOnClickListener(null);
    rankMessageView = null;
    rankAttentionView.setOnClickListener(null);
    rankAttentionView = null;
  }
}
