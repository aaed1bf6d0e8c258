/*
 * Connects a `VoiceNewRecordingFragment` to its inflated layout: the constructor looks up each
 * required view by id, casts it into the fragment's fields, and attaches click listeners for
 * delete, play and submit that call the matching fragment methods. The three clickable views are
 * kept so `unbind` can remove their listeners later. `unbind` clears every bound field and
 * listener and can run only once per binding.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class VoiceNewRecordingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by `unbind`; a null value marks the binding as already cleared.
   */
  private VoiceNewRecordingFragment target;

  private View playView;

  private View deleteView;

  private View submitView;

  @UiThread
  public VoiceNewRecordingFragment_ViewBinding(final VoiceNewRecordingFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up before being cast so the same reference
    // can carry its listener.
    View view;
    target.voiceTime = Utils.findRequiredViewAsType(source, R.id.voice_time, "field 'voiceTime'", TextView.class);
    target.voiceDescription = Utils.findRequiredViewAsType(source, R.id.voice_description, "field 'voiceDescription'", LinearLayout.class);
    target.voiceRecord = Utils.findRequiredViewAsType(source, R.id.voice_record, "field 'voiceRecord'", ImageView.class);
    target.voiceRecordGuide = Utils.findRequiredViewAsType(source, R.id.voice_record_guide, "field 'voiceRecordGuide'", TextView.class);
    target.voiceRecordLayout = Utils.findRequiredViewAsType(source, R.id.voice_record_layout, "field 'voiceRecordLayout'", RelativeLayout.class);
    // Required lookups fail with the given field description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.voice_delete, "field 'voiceDelete' and method 'onDeleteClick'");
    target.voiceDelete = Utils.castView(view, R.id.voice_delete, "field 'voiceDelete'", ImageView.class);
    deleteView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_play, "field 'voicePlay' and method 'onPlayClick'");
    target.voicePlay = Utils.castView(view, R.id.voice_play, "field 'voicePlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_submit, "field 'voiceSubmit' and method 'onVoiceSubmit'");
    target.voiceSubmit = Utils.castView(view, R.id.voice_submit, "field 'voiceSubmit'", ImageView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVoiceSubmit(clicked);
      }
    });
    target.voicePlayLayout = Utils.findRequiredViewAsType(source, R.id.voice_play_layout, "field 'voicePlayLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceNewRecordingFragment target = this.target;
    // A second `unbind` call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceTime = null;
    target.voiceDescription = null;
    target.voiceRecord = null;
    target.voiceRecordGuide = null;
    target.voiceRecordLayout = null;
    target.voiceDelete = null;
    target.voicePlay = null;
    target.voiceSubmit = null;
    target.voicePlayLayout = null;

    // Removing the listeners drops their references to the fragment held by the views.
    deleteView.setOnClickListener(null);
    deleteView = null;
    playView.setOnClickListener(null);
    playView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
