/*
 * Binds RecommendView's annotated fields and click methods by looking up each id in a source view,
 * casting it to the field's type and assigning it on the target. The write, write_comment, three
 * row images and single image each get a DebouncingOnClickListener that forwards to the matching
 * target method, and those views are kept in fields so unbind can detach the listeners. unbind
 * nulls every field the constructor bound and may run only once per binding.
 */
package com.braritor.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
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

public class RecommendView_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which makes it the marker that bindings were already cleared.
	 */
	private RecommendView target;

	/**
	 * These view references exist only so unbind can remove the click listeners set in the
	 * constructor.
	 */
	private View writeCommentView;
	private View singleImageView;
	private View writeView;
	private View image0View;
	private View image1View;
	private View image2View;

	@UiThread
	public RecommendView_ViewBinding(RecommendView target) {
		// Uses the target as its own source; this is the path taken when initView binds the view
		// itself.
		this(target, target);
	}

	@UiThread
	public RecommendView_ViewBinding(final RecommendView target, View source) {
		this.target = target;

		View view;
		// Required lookups throw, quoting the description string, when the id is absent from the
		// source or the view has another type.
		target.percentText = Utils.findRequiredViewAsType(source, R.id.percent_text, "field 'percentText'", TextView.class);
		target.percent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'percent'", TextView.class);
		// Fetched untyped and then cast because the same view needs both a field and a click
		// listener, which the description names together.
		view = Utils.findRequiredView(source, R.id.write_comment, "field 'writeComment' and method 'clickwrite'");
		target.writeComment = Utils.castView(view, R.id.write_comment, "field 'writeComment'", TextView.class);
		writeCommentView = view;
		// The debouncing listener drops rapid repeat clicks before calling clickwrite.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickwrite(v);
			}
		});
		target.tagGrid = Utils.findRequiredViewAsType(source, R.id.tag_grid, "field 'tagGrid'", GridLayout.class);
		target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
		target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
		target.buyIcon = Utils.findRequiredViewAsType(source, R.id.buy_icon, "field 'buyIcon'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.comment_single_image, "field 'comment_single_image' and method 'onImageClick'");
		target.comment_single_image = Utils.castView(view, R.id.comment_single_image, "field 'comment_single_image'", ImageView.class);
		singleImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImageClick(v);
			}
		});
		target.commentImageLayout = Utils.findRequiredViewAsType(source, R.id.comment_image_layout, "field 'commentImageLayout'", LinearLayout.class);
		target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
		target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
		target.ratingText = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'ratingText'", TextView.class);
		target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
		target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", LinearLayout.class);
		target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
		target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
		// Looked up with the id from the uikit library's R class, matching the field's annotation.
		target.content_layout = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.content_layout, "field 'content_layout'");
		target.praise = Utils.findRequiredViewAsType(source, R.id.praise, "field 'praise'", TextView.class);
		target.essenceIcon = Utils.findRequiredView(source, R.id.essence_icon, "field 'essenceIcon'");
		// This view has only a click method and no field, so it is not cast.
		view = Utils.findRequiredView(source, R.id.write, "method 'clickwriteText'");
		writeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickwriteText(v);
			}
		});
		// The row image ids are looked up twice: here for click listeners and again below for the
		// commentImage array.
		view = Utils.findRequiredView(source, R.id.comment_image_0, "method 'onImageClick'");
		image0View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImageClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.comment_image_1, "method 'onImageClick'");
		image1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImageClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.comment_image_2, "method 'onImageClick'");
		image2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImageClick(v);
			}
		});
		// Array order 0, 1, 2 matches the album_position tags set in initView.
		target.commentImage = Utils.arrayOf(
			Utils.findRequiredViewAsType(source, R.id.comment_image_0, "field 'commentImage'", ImageView.class),
			Utils.findRequiredViewAsType(source, R.id.comment_image_1, "field 'commentImage'", ImageView.class),
			Utils.findRequiredViewAsType(source, R.id.comment_image_2, "field 'commentImage'", ImageView.class));
	}

	@Override
	@CallSuper
	public void unbind() {
		RecommendView target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.percentText = null;
		target.percent = null;
		target.writeComment = null;
		target.tagGrid = null;
		target.userAvatar = null;
		target.username = null;
		target.buyIcon = null;
		target.comment_single_image = null;
		target.commentImageLayout = null;
		target.content = null;
		target.tag = null;
		target.ratingText = null;
		target.tvCommentNum = null;
		target.allComment = null;
		target.ratingBar = null;
		target.empty_view = null;
		target.content_layout = null;
		target.praise = null;
		target.essenceIcon = null;
		target.commentImage = null;

		// Removing listeners drops their references to the target so the bound view no longer
		// forwards clicks.
		writeCommentView.setOnClickListener(null);
		writeCommentView = null;
		singleImageView.setOnClickListener(null);
		singleImageView = null;
		writeView.setOnClickListener(null);
		writeView = null;
		image0View.setOnClickListener(null);
		image0View = null;
		image1View.setOnClickListener(null);
		image1View = null;
		image2View.setOnClickListener(null);
		image2View = null;
	}
}
