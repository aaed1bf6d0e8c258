/*
 * Custom FrameLayout that inflates a comment-summary layout into itself, binds its child views
 * through RecommendView_ViewBinding, and fills them from one TopComment in loadData. initView must
 * run first, because loadData and the click handlers use the bound fields and the position tags it
 * sets. Each loadData call replaces the listeners for all-comments, praise and avatar, so they act
 * on the most recently loaded comment and extras. Image clicks open a gallery from the URL list
 * and position stored as view tags, and write clicks go to the WriteCommentListener the caller
 * supplies.
 */
package com.braritor.views;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.AppConfig;
import com.braritor.activity.RecommentListActivity;
import com.braritor.activity.TrystAlbumGalleryActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.UserSession;
import com.braritor.bean.TopComment;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 评论推荐view.
 */
public class RecommendView extends FrameLayout {
	/**
	 * 用户评分的文本
	 */
	@BindView(R.id.percent_text)
	TextView percentText;
	/**
	 * 好评率的百分比
	 */
	@BindView(R.id.percent)
	TextView percent;
	/**
	 * 加精推荐的标志view
	 */
	@BindView(R.id.essence_icon)
	View essenceIcon;
	/**
	 * 点击跳到写评论的button.
	 */
	@BindView(R.id.write_comment)
	TextView writeComment;
	/**
	 * 标签的GridLayout，最多显示6个标签.
	 */
	@BindView(R.id.tag_grid)
	GridLayout tagGrid;
	/**
	 * 用户图像.
	 */
	@BindView(R.id.user_avatar)
	CircleImageView userAvatar;
	/**
	 * 用户名.
	 */
	@BindView(R.id.username)
	TextView username;
	/**
	 * 点赞数.
	 */
	@BindView(R.id.praise)
	TextView praise;
	/**
	 * 是否购买过商品的标志.
	 */
	@BindView(R.id.buy_icon)
	ImageView buyIcon;
	/**
	 * 这里有两种布局，这里是一行3张图.
	 */
	@BindView(R.id.comment_image_layout)
	LinearLayout commentImageLayout;
	/**
	 * 这里有两种布局，这里是一张图.
	 */
	@BindView(R.id.comment_single_image)
	ImageView comment_single_image;
	/**
	 * 评论的内容.
	 */
	@BindView(R.id.content)
	TextView content;
	/**
	 * 评论的标签.
	 */
	@BindView(R.id.tag)
	TextView tag;
	/**
	 * 用于显示五星的评分
	 */
	@BindView(R.id.ratingBar)
	RatingBar ratingBar;
	/**
	 * Shows a phrase chosen in loadData from the star points; values outside 0 to 5 match no case
	 * and leave the previous text.
	 */
	@BindView(R.id.rating_text)
	TextView ratingText;

	/**
	 *  查看全部评论的入口
	 */
	@BindView(R.id.all_comment)
	LinearLayout allComment;

	/**
	 * 查看全部评论的评论数.
	 */
	@BindView(R.id.tv_comment_num)
	TextView tvCommentNum;

	/**
	 * Shown in place of content_layout when the loaded comment has no content text.
	 */
	@BindView(R.id.empty_view)
	View empty_view;
	@BindView(com.netease.nim.uikit.R.id.content_layout)
	View content_layout;
	/**
	 * 一行3张布局的评论，具体的三张图片view.
	 */
	@BindViews({R.id.comment_image_0, R.id.comment_image_1, R.id.comment_image_2})
	ImageView[] commentImage;

	/**
	 * Used to inflate layouts, read strings and start activities; each constructor sets it before
	 * initView because initView inflates with it.
	 */
	Context context;
	private View rootView;


	public RecommendView(Context context) {
		super(context);
		this.context = context;
		initView();
	}


	public RecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public RecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	public RecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		initView();
	}


	/**
	 * 写评论的点击监听.
	 */
	WriteCommentListener writeCommentListener;

	/**
	 * 点击去写评论.
	 */
	public void setOnClickWriteComment(WriteCommentListener writeCommentListener) {
		// Both the write and write_comment click handlers forward to this listener.
		this.writeCommentListener = writeCommentListener;
	}

	/**
	 * 初始化方法.
	 */
	private void initView() {

		// With attachToRoot true the layout's children are added to this FrameLayout and inflate
		// returns this view, so rootView is the RecommendView itself.
		rootView = LayoutInflater.from(context).inflate(R.layout.recommend_view, this, true);
		// Binding the view as both target and source runs RecommendView_ViewBinding, which fills
		// the @BindView fields; the loop below reads commentImage, so it must come after this
		// call.
		ButterKnife.bind(rootView);
		// Each row image gets its index 0, 1 or 2 as the gallery start position; the single image
		// always starts at 0.
		for (int i = 0; i < commentImage.length; i++) {
			commentImage[i].setTag(R.id.album_position, i);
		}
		comment_single_image.setTag(R.id.album_position, 0);
	}


	/**
	 * 外部调用的方法
	 * @param comment 需要显示的评论item
	 * @param extraId 传给评论列表的id
	 * @param title 传给评论列表的标题
	 * @param extraData 传给评论列表的类型
	 */
	public void loadData(final TopComment comment, final String extraId, final String title, final int extraData) {
		//没有评论内容时显示空提示
		if (comment.getCommentContext() != null) {
			content_layout.setVisibility(View.VISIBLE);
			empty_view.setVisibility(View.GONE);

			// The percent formatter multiplies by 100 and appends the percent sign, so 0.95
			// becomes "95%" in a typical locale.
			NumberFormat nf = NumberFormat.getPercentInstance();
			percent.setText(nf.format(comment.getGoodCommentPoint()));

			username.setText(comment.getUserName());
			ImageLoader loader = ImageLoader.getInstance();
			loader.displayImage(AppConfig.getUserPhotoImageURL(comment.getUserHeadPhoto()), userAvatar, ImageLoadManager.getHeadOptions());
			buyIcon.setVisibility(comment.isBuy() ? VISIBLE : GONE);

			ratingBar.setRating(comment.getStarPoint());
			switch (comment.getStarPoint()) {
				case 0:
					ratingText.setText("请评价");
					break;
				case 1:
					ratingText.setText("很差，不好玩！");
					break;
				case 2:
					ratingText.setText("凑合，可以考虑！");
					break;
				case 3:
					ratingText.setText("一般，值得考虑！");
					break;
				case 4:
					ratingText.setText("推荐，强力推荐！");
					break;
				case 5:
					ratingText.setText("必去，一定要去！");
					break;
			}

			content.setText(comment.getCommentContext());
			// Tags are joined with a trailing space each, so ["a", "b"] displays as "a b ".
			if (comment.getCommentTag() != null && comment.getCommentTag().size() > 0) {
				tag.setText("");
				for (String t : comment.getCommentTag()) {
					tag.append(t + " ");
				}

			} else {
				tag.setVisibility(GONE);
			}

			if (comment.getAllTags() != null && comment.getAllTags().size() > 0) {
				int count = comment.getAllTags().size();
				// At most 6 tags are added, so 9 tags show the first 6; a page loading its top
				// comment again (a comment written) shows them once.
				tagGrid.removeAllViews();
				int show = comment.getAllTags().size() > 6 ? 6 : count;
				for (int i = 0; i < show; i++) {
					addTagView(comment.getAllTags().get(i), tagGrid);
				}

			}


			//点击进入更多评论
			allComment.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							// The list screen reads the id, title and type from these extra keys.
							Intent intent = new Intent(context, RecommentListActivity.class);
							intent.putExtra("extra_id", extraId);
							intent.putExtra("title", title);
							intent.putExtra("extra_data", extraData);
							context.startActivity(intent);
						}
					});

			// Zero photos hides both layouts, one uses the single large view, two or more use the
			// three-slot row; with 5 photos only the first 3 are shown.
			int size = comment.getPhotos().size();
			if (size == 0) {
				commentImageLayout.setVisibility(View.GONE);
				comment_single_image.setVisibility(View.GONE);
			} else if (size == 1) {
				comment_single_image.setVisibility(View.VISIBLE);
				commentImageLayout.setVisibility(View.GONE);
				loader.displayImage(AppConfig.getUserPhotoImageURL((comment
						.getPhotos().get(0))), comment_single_image, ImageLoadManager.getSmallOptions());
				// The whole URL list is stored, not just one photo, so the gallery can page
				// through all of them.
				comment_single_image.setTag(R.id.album_urls, comment.getPhotos());
			} else {
				comment_single_image.setVisibility(View.GONE);
				commentImageLayout.setVisibility(View.VISIBLE);
				for (int j = 0; j < 3; j++) {
					// Cancelling first stops a load still pending for this view from landing after
					// the new image.
					loader.cancelDisplayTask(commentImage[j]);
					if (j < size) {
						loader.displayImage(AppConfig.getUserPhotoImageURL((comment
								.getPhotos().get(j))), commentImage[j], ImageLoadManager.getSmallOptions());
						commentImage[j].setVisibility(View.VISIBLE);
						commentImage[j].setTag(R.id.album_urls, comment.getPhotos());
					} else {
						// With 2 photos, slot j = 2 fails j < size and is hidden.
						commentImage[j].setVisibility(View.GONE);
					}

				}
			}

		} else {
			// Only visibility changes here; the bound views keep whatever an earlier load put in
			// them.
			content_layout.setVisibility(GONE);
			empty_view.setVisibility(VISIBLE);
		}
		// Praise count and essence icon are set whether or not the comment has content; the icon
		// needs more than 200, so 201 shows it and 200 hides it.
		praise.setText(comment.getRedStarCount() + "");
		essenceIcon.setVisibility(comment.getRedStarCount() > 200 ? VISIBLE : GONE);

		// Selection follows the comment's praise status on every load.
		praise.setSelected(comment.isClickRedStarStatus());
		//点赞
		praise.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				//未登录时不处理
				if (UserSession.isLogin(context)) {

				} else {
					// Without a login the click returns before any request is sent.
					return;
				}

				RestClient.getRestMethod().
						clickRedStar(comment.getCommentId(), new OnRestCompletedListener<RestResponse>() {
							@Override
							public void onCompleted(RestResponse response) {
								// A positive error code shows the server message; otherwise the
								// selected state is flipped and the count is replaced by the value
								// the server returns.
								if (response.getError() > 0) {
									ToastManager.getInstance().show(response.getMessage(), 3 * 1000);
								} else {
									if (praise.isSelected()) {
										praise.setSelected(false);
									} else {
										praise.setSelected(true);
									}

									praise.setText(response.getVal().toString());
								}
							}
						});
			}
		});


		userAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				TrystZoneActivity.startTrystZoneActivity(context, comment.getAccId());
			}
		});
	}

	/**
	 * Inflated with attachToRoot false so it can be added here explicitly; a count above 99, such
	 * as 150, picks the pre_comment_tag_plus string, otherwise pre_comment_tag, both given the tag
	 * text and count.
	 */
	private View addTagView(TopComment.AllTag tag, GridLayout parent) {
		View tagView = LayoutInflater.from(context).inflate(R.layout.comment_view_tag, parent, false);

		parent.addView(tagView);
		((TextView) tagView.findViewById(R.id.tag_text)).setText(tag.getCount() > 99 ? context.getString(R.string.pre_comment_tag_plus, tag.getTag(), tag.getCount()) : context.getString(R.string.pre_comment_tag, tag.getTag(), tag.getCount()));
		return tagView;
	}

	/**
	 * 点击图片打开相册浏览
	 */
	public View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {

			// Reads the position set in initView and the URL list set in loadData, and passes the
			// view's plain tag as the last argument.
			int position = (int) view.getTag(R.id.album_position);
			ArrayList<String> albums = (ArrayList<String>) view.getTag(R.id.album_urls);
			TrystAlbumGalleryActivity.startTrystAlbumActivity(context, albums, position, (String) view.getTag());
		}
	};

	@OnClick(R.id.write)
	public void clickwriteText(View view) {
		writeCommentListener.click(view);
	}

	@OnClick(R.id.write_comment)
	public void clickwrite(View view) {
		writeCommentListener.click(view);
	}

	/**
	 * All four image views route through imageClickListener, so the gallery launch lives in one
	 * place.
	 */
	@OnClick({R.id.comment_image_0, R.id.comment_image_1, R.id.comment_image_2, R.id.comment_single_image})
	public void onImageClick(View view) {
		imageClickListener.onClick(view);
	}

	/**
	 * 接口模式，写评论的时候跳转使用.
	 */
	public interface WriteCommentListener {
		void click(View view);
	}
}
