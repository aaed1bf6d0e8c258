/*
 * Connects the views of a MusicStrateyListAdapter row holder to its fields by id. It also routes
 * clicks on the play button to the holder's clickIvListenPlay. The play view is kept so unbind can
 * detach its listener as well as clearing the fields.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MusicStrateyListAdapter$BaseViewHolder_ViewBinding implements Unbinder {
    private MusicStrateyListAdapter.BaseViewHolder target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View listenPlayView;

    @UiThread
    public MusicStrateyListAdapter$BaseViewHolder_ViewBinding(final MusicStrateyListAdapter.BaseViewHolder target,
            View source) {
        this.target = target;

        target.ivListenCover = Utils.findRequiredViewAsType(source, R.id.iv_listen_cover, "field 'ivListenCover'", ImageView.class);
        View view;
        // The play view is looked up once and used for both the field and the listener. The
        // description text covers both uses in the error message when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_listen_play, "field 'ivListenPlay' and method 'clickIvListenPlay'");
        target.ivListenPlay = Utils.castView(view, R.id.iv_listen_play, "field 'ivListenPlay'", ImageView.class);
        listenPlayView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap starts play only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickIvListenPlay(clicked);
            }
        });
        target.tvListenTitle = Utils.findRequiredViewAsType(source, R.id.tv_listen_title, "field 'tvListenTitle'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicStrateyListAdapter.BaseViewHolder target = this.target;
        // Calling unbind twice throws. The target is cleared before the fields, which marks the
        // binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivListenCover = null;
        target.ivListenPlay = null;
        target.tvListenTitle = null;
        target.tvMonth = null;

        // Removing the listener drops its reference to the holder along with the field references.
        listenPlayView.setOnClickListener(null);
        listenPlayView = null;
    }
}
