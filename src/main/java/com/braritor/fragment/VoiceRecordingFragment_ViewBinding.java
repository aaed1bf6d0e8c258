/*
 * Connects the fragment's annotated fields and click methods to the inflated layout, and undoes
 * that in unbind. The constructor looks up each required view by id, casting the play, time and
 * guide views to their types. It wires the play, delete and submit views to onPlayClick,
 * onDeleteClick and onSubmitClick through debouncing listeners. The clickable views are kept in
 * fields so unbind can remove their listeners; unbind nulls the target's fields and may be called
 * only once.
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

import com.braritor.slidemenuframe.R;

public class VoiceRecordingFragment_ViewBinding<T extends VoiceRecordingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on it.
   */
  private View playView;

  private View deleteView;

  private View submitView;

  @UiThread
  public VoiceRecordingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field in that failure message.
    target.voice_record_layout = Utils.findRequiredView(source, R.id.voice_record_layout, "field 'voice_record_layout'");
    target.voice_play_layout = Utils.findRequiredView(source, R.id.voice_play_layout, "field 'voice_play_layout'");
    target.voice_description = Utils.findRequiredView(source, R.id.voice_description, "field 'voice_description'");
    target.voice_record = Utils.findRequiredView(source, R.id.voice_record, "field 'voice_record'");
    target.voice_time = Utils.findRequiredViewAsType(source, R.id.voice_time, "field 'voice_time'", TextView.class);
    target.voice_record_guide = Utils.findRequiredViewAsType(source, R.id.voice_record_guide, "field 'voice_record_guide'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_play, "field 'voice_play' and method 'onPlayClick'");
    target.voice_play = Utils.castView(view, R.id.voice_play, "field 'voice_play'", ImageView.class);
    playView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_delete, "method 'onDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voice_record_layout = null;
    target.voice_play_layout = null;
    target.voice_description = null;
    target.voice_record = null;
    target.voice_time = null;
    target.voice_record_guide = null;
    target.voice_play = null;

    playView.setOnClickListener(null);
    playView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Cleared last, so that a repeated unbind is detected by the check above.
    this.target = null;
  }
}
