/*
 * Binds a comment row's view holder to its layout: the constructor looks up each view by id,
 * assigns it to the holder's fields, and routes clicks on the avatar and the four image views to
 * the holder's methods. It keeps its own reference to every view that received a listener so that
 * unbind can detach those listeners later. Construction must come before unbind, and unbind may
 * run only once.
 */
package com.braritor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecommentListAdapter.ViewHolder target;
    /**
     * Only views that got a click listener are kept here; views stored just on the holder need no
     * extra field, because unbind clears them through the holder.
     */
    private View userAvatarView;
    private View singleImageView;
    private View image0View;
    private View image1View;
    private View image2View;

    @UiThread
    public RecommentListAdapter$ViewHolder_ViewBinding(RecommentListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source, and the string names the field
        // and method for that error; the same view serves as both the field and the click target.
        view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'clickZone'");
        // castView checks that the view found is a CircleImageView before it is stored on the
        // holder.
        target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
        userAvatarView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before its debounce resets,
        // then forwards the click to the holder's clickZone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickZone(p0);
            }
        });
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.buyIcon = Utils.findRequiredViewAsType(source, R.id.buy_icon, "field 'buyIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.comment_single_image, "field 'comment_single_image' and method 'onImageClick'");
        target.comment_single_image = Utils.castView(view, R.id.comment_single_image, "field 'comment_single_image'", ImageView.class);
        singleImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick(p0);
            }
        });
        target.commentImageLayout = Utils.findRequiredViewAsType(source, R.id.comment_image_layout, "field 'commentImageLayout'", LinearLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.ratingText = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'ratingText'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        // This id comes from the library's R class rather than the app's, so the layout must
        // contain a view with that library id.
        target.content_layout = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.content_layout, "field 'content_layout'");
        target.praise = Utils.findRequiredViewAsType(source, R.id.praise, "field 'praise'", TextView.class);
        target.essenceIcon = Utils.findRequiredView(source, R.id.essence_icon, "field 'essenceIcon'");
        // The three grid slots are bound here only for their click handler; their field binding
        // happens in the array lookup below.
        view = Utils.findRequiredView(source, R.id.comment_image_0, "method 'onImageClick'");
        image0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_image_1, "method 'onImageClick'");
        image1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_image_2, "method 'onImageClick'");
        image2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageClick(p0);
            }
        });
        // The same three ids are looked up again to build the array, and the order 0, 1, 2 fixes
        // each slot's index, which the adapter reuses as the album position.
        target.commentImage = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.comment_image_0, "field 'commentImage'", ImageView.class), 
            Utils.findRequiredViewAsType(source, R.id.comment_image_1, "field 'commentImage'", ImageView.class), 
            Utils.findRequiredViewAsType(source, R.id.comment_image_2, "field 'commentImage'", ImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommentListAdapter.ViewHolder target = this.target;
        // Clearing target before anything else makes a second unbind call fail here instead of
        // touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields stops the holder from keeping the row's views alive after
        // unbinding.
        target.userAvatar = null;
        target.username = null;
        target.buyIcon = null;
        target.comment_single_image = null;
        target.commentImageLayout = null;
        target.content = null;
        target.tag = null;
        target.ratingText = null;
        target.ratingBar = null;
        target.content_layout = null;
        target.praise = null;
        target.essenceIcon = null;
        target.commentImage = null;

        // Each listener is removed before its view reference is dropped, because the listener
        // still points at the holder.
        userAvatarView.setOnClickListener(null);
        userAvatarView = null;
        singleImageView.setOnClickListener(null);
        singleImageView = null;
        image0View.setOnClickListener(null);
        image0View = null;
        image1View.setOnClickListener(null);
        image1View = null;
        image2View.setOnClickListener(null);
        image2View = null;
    }
}
