/*
 * Connects the header view's fields to the views with matching ids inside the source view, and
 * throws if a required view is missing or has another type. Taps on the "been" icon reach
 * clickIvBeen through a debouncing listener. unbind clears every bound field and that listener,
 * and may run only once.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class PlayRecommendDetailHeadView_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private PlayRecommendDetailHeadView target;

    /**
     * Holds only the clickable icon, so unbind can detach its listener.
     */
    private View source;

    @UiThread
    public PlayRecommendDetailHeadView_ViewBinding(PlayRecommendDetailHeadView target) {
        // The view is its own source, matching ButterKnife.bind on the view itself.
        this(target, target);
    }

    @UiThread
    public PlayRecommendDetailHeadView_ViewBinding(final PlayRecommendDetailHeadView target, View source) {
        this.target = target;

        View view;
        target.noCommentIcon = Utils.findRequiredViewAsType(source, R.id.no_comment_icon, "field 'noCommentIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webViContent = Utils.findRequiredViewAsType(source, R.id.webVi_content, "field 'webViContent'", WebView.class);
        // Looked up as a plain View first so the same object serves both the field and the click
        // wiring.
        view = Utils.findRequiredView(source, R.id.iv_been, "field 'ivBeen' and method 'clickIvBeen'");
        target.ivBeen = Utils.castView(view, R.id.iv_been, "field 'ivBeen'", ImageView.class);
        this.source = view;
        // Debouncing keeps rapid repeated taps from running clickIvBeen several times at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickIvBeen(v);
            }
        });
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.iv_author_photo, "field 'ivAuthorPhoto'", RoundedImageView.class);
        target.tvAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.tv_author_photo, "field 'tvAuthorPhoto'", TextView.class);
        target.tvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_time, "field 'tvEditTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayRecommendDetailHeadView target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noCommentIcon = null;
        target.tvTitle = null;
        target.webViContent = null;
        target.ivBeen = null;
        target.ivPic = null;
        target.ivAuthorPhoto = null;
        target.tvAuthorPhoto = null;
        target.tvEditTime = null;

        source.setOnClickListener(null);
        source = null;
    }
}
