/*
 * Fills a ListView with comment rows from a list of CommentItem objects. getView inflates or
 * recycles a row and binds a ViewHolder through its ViewBinding; it then loads the avatar and
 * photos, shows the rating, tags and icons, and attaches a praise toggle that calls the REST
 * client and redraws the list when the call succeeds. Clicks on the avatar and on the images
 * travel from the holder to the adapter's two public listeners, which read the data they need from
 * tags that getView stored on those views.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.braritor.activity.TrystAlbumGalleryActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.bean.CommentItem;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommentListAdapter extends BaseAdapter {
    /**
     * Backing list: setData appends to it, clearData empties it, and each row position indexes
     * straight into it.
     */
    private List<CommentItem> commentItems;
    private Context context;

    public RecommentListAdapter(Context context) {
        this.context = context;
        commentItems = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so two calls with 10 items each leave 20 rows; call clearData
     * first to start over.
     */
    public void setData(List<CommentItem> items) {
        commentItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clearData() {
        commentItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentItems.size();
    }

    @Override
    public CommentItem getItem(int position) {
        return commentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change whenever items are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and bound once, and its holder is stored as the row's tag so later
        // recycling can skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.commnet_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            // The album position tags depend only on the slot, so they are set once per row: grid
            // slot i gets i, and the single image always gets 0.
            for (int i = 0; i < holder.commentImage.length; i++) {
                holder.commentImage[i].setTag(R.id.album_position, i);
            }
            holder.comment_single_image.setTag(R.id.album_position, 0);
            convertView.setTag(holder);
        } else {
            // A recycled row still carries the previous item's content, so every part set below
            // must be reset on each call.
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentItem item = getItem(position);

        ImageLoader loader = ImageLoader.getInstance();

        // The star point sets both the bar here and the phrase chosen in the switch below.
        holder.ratingBar.setRating(item.getStarPoint());

        //头像
        loader.displayImage(AppConfig.getUserPhotoImageURL(item.getUserPhoto()), holder
                .userAvatar, ImageLoadManager.getHeadOptions());

        //点击空间的标签
        holder.userAvatar.setTag(item);
        //评论文字
        holder.content.setText(item.getCommentContext());
        holder.username.setText(item.getNickName());

        //购买图标
        holder.buyIcon.setVisibility(item.isBuy() ? View.VISIBLE : View.GONE);

        //精华图标
        holder.essenceIcon.setVisibility(item.getRedStarCount() > 200 ? View.VISIBLE : View.GONE);

        //图片链接
        int photoCount = item.getPhotoes().size();
        // The photo count selects a layout: 0 hides both image areas, 1 uses the single large
        // image, and 2 or more use the three-slot grid.
        if (photoCount == 0) {
            holder.commentImageLayout.setVisibility(View.GONE);
            holder.comment_single_image.setVisibility(View.GONE);
        } else if (photoCount == 1) {
            holder.comment_single_image.setVisibility(View.VISIBLE);
            holder.commentImageLayout.setVisibility(View.GONE);
            loader.displayImage(AppConfig.getUserPhotoImageURL(item.getPhotoes().get(0)),
                    holder.comment_single_image, ImageLoadManager.getSmallOptions());
            // The full photo list goes on the view so the gallery can open it, starting at index
            // 0.
            holder.comment_single_image.setTag(R.id.album_urls, item.getPhotoes());
        } else {
            holder.comment_single_image.setVisibility(View.GONE);
            holder.commentImageLayout.setVisibility(View.VISIBLE);
            // With 2 photos, slots 0 and 1 show them and slot 2 is hidden; with more than 3 only
            // the first three show here, but each slot's tag still holds the full list.
            for (int i = 0; i < 3; i++) {
                // Cancels any load still pending from this slot's previous row, so an older image
                // cannot land on top of the new one.
                loader.cancelDisplayTask(holder.commentImage[i]);
                if (i < photoCount) {
                    loader.displayImage(AppConfig.getUserPhotoImageURL(item.getPhotoes().get(i)),
                            holder.commentImage[i], ImageLoadManager.getSmallOptions());
                    holder.commentImage[i].setVisibility(View.VISIBLE);
                    // Paired with the fixed slot index tag, this lets a click open the whole list
                    // at the tapped photo.
                    holder.commentImage[i].setTag(R.id.album_urls, item.getPhotoes());
                } else {
                    holder.commentImage[i].setVisibility(View.GONE);
                }
            }
        }

        //标签，以空格分隔
        if (item.getTags() != null && item.getTags().size() > 0) {
            holder.tag.setVisibility(View.VISIBLE);
            // The text is cleared first because append adds to whatever a recycled row showed;
            // tags a and b end up as "a b ".
            holder.tag.setText("");
            for (String tag : item.getTags()) {
                holder.tag.append(tag + " ");
            }
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        // Star points 1 to 5 each map to a fixed phrase; 0 shows a prompt to rate, and any other
        // value leaves the text unchanged.
        switch (item.getStarPoint()) {
            case 1:
                holder.ratingText.setText("很差，不好玩！");
                break;
            case 2:
                holder.ratingText.setText("凑合，可以考虑！");
                break;
            case 3:
                holder.ratingText.setText("一般，值得考虑！");
                break;
            case 4:
                holder.ratingText.setText("推荐，强力推荐！");
                break;
            case 5:
                holder.ratingText.setText("必去，一定要去！");
                break;
            case 0:
                holder.ratingText.setText("请评价");
            default:
                break;
        }

        // The count is shown as text; the essence icon above appears only when it exceeds 200, so
        // 201 shows it and 200 does not.
        holder.praise.setText("" + item.getRedStarCount());
        holder.praise.setSelected(item.isClickRedStarStatus());
        // A fresh listener is attached on every bind so that it captures this position's item and
        // not the one from the row's earlier use.
        holder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestClient.getRestMethod().clickRedStar(item.getCommentId(), new
                        OnRestCompletedListener<RestResponse>() {
                            @Override
                            public void onCompleted(RestResponse response) {
                                // An error code above zero only shows the server message for 3000
                                // ms and leaves the item untouched.
                                if (response.getError() > 0) {
                                    ToastManager.getInstance().show(response.getMessage(), 3000L);
                                } else {
                                    // On success the praised state flips and the count is taken
                                    // from the response value, parsed as an integer, not computed
                                    // locally.
                                    item.setClickRedStarStatus(!item.isClickRedStarStatus());
                                    item.setRedStarCount(Integer.valueOf(response.getVal().toString
                                            ()));
                                    // Redrawing reruns getView, which refreshes the count text and
                                    // the selected state from the updated item.
                                    notifyDataSetChanged();
                                }
                            }
                        });
            }
        });

        return convertView;

    }

    /**
     * Reads the CommentItem that getView stored as the avatar's tag and opens that user's zone.
     */
    public View.OnClickListener zoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommentItem item = (CommentItem) v.getTag();
            TrystZoneActivity.startTrystZoneActivity(context, item.getAccId());
        }
    };
    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the slot tag set when the row was created, and the URLs from
            // the list stored at the last bind.
            int position = (Integer) v.getTag(R.id.album_position);
            ArrayList<String> urls = (ArrayList<String>) v.getTag(R.id.album_urls);
            TrystAlbumGalleryActivity.startTrystAlbumActivity(context, urls, position, (String) v
                    .getTag());
        }
    };

    /**
     * Holds one row's views; ButterKnife fills the fields, and the click methods forward to the
     * adapter's listeners.
     */
    class ViewHolder {
        @BindView(R.id.user_avatar)
        CircleImageView userAvatar;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.buy_icon)
        ImageView buyIcon;
        @BindView(R.id.comment_single_image)
        ImageView comment_single_image;
        @BindViews({R.id.comment_image_0, R.id.comment_image_1, R.id.comment_image_2})
        ImageView[] commentImage;
        @BindView(R.id.comment_image_layout)
        LinearLayout commentImageLayout;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.rating_text)
        TextView ratingText;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(com.netease.nim.uikit.R.id.content_layout)
        View content_layout;
        @BindView(R.id.praise)
        TextView praise;
        @BindView(R.id.essence_icon)
        View essenceIcon;

        ViewHolder(View view) {
            // Binding here runs the ViewBinding constructor, which looks up every field and wires
            // the click handlers.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_image_0, R.id.comment_image_1, R.id.comment_image_2, R.id
                .comment_single_image})
        public void onImageClick(View v) {
            // The four image views share this handler; which photo opens depends on the view's
            // album position tag.
            imageClickListener.onClick(v);
        }

        @OnClick(R.id.user_avatar)
        public void clickZone(View v) {
            zoneClickListener.onClick(v);
        }
    }
}
