/*
 * Backs a ListView that mixes play rows with at most one row of recommended destinations. Plays
 * come in through addData and destinations through setDestinationData; both refresh the list. When
 * destinations is non-empty, getCount adds one extra row, getItemViewType marks position
 * min(plays.size(), playLimit) as type 1, and getItem shifts later positions back by one, so
 * getView sends type 0 to getPlayView and type 1 to getRecommendView. Clicking a destination tile
 * opens a detail activity chosen by its ResultType.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.ScenicDetailsCountryActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.bean.Destination;
import com.braritor.bean.NewnessPlay;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;
import com.braritor.widget.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class DestinationAdapter extends BaseAdapter {

    private Context context;
    private List<Destination> destinations;
    private List<NewnessPlay> plays;
    /**
     * Measured once in the constructor and used to request play images sized to the full screen
     * width.
     */
    private int screenWidth;
    /**
     * Number of play rows shown before the destination row when enough plays exist.
     */
    private int playLimit = 3;

    public DestinationAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtil.getScreenWidth(context);
        // plays starts empty and is never reassigned, so getCount can call plays.size() before any
        // addData; destinations stays null until setDestinationData.
        plays = new ArrayList<>();
    }

    static class ViewHolder {
        @BindViews({R.id.iv_city1,R.id.iv_city2,R.id.iv_city3,R.id.iv_city4,R.id.iv_city5,R.id.iv_city6})
        ImageView[] ivCity;
        @BindViews({R.id.tv_city1,R.id.tv_city2,R.id.tv_city3,R.id.tv_city4,R.id.tv_city5,R.id.tv_city6})
        TextView[] tvCity;
        @BindViews({R.id.lv_city1,R.id.lv_city2,R.id.lv_city3,R.id.lv_city4,R.id.lv_city5,R.id.lv_city6})
        FrameLayout[] lvCity;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class PlayViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tv_retail_price)
        TextView tvRetailPrice;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.subtitle)
        TextView subtitle;

        PlayViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView hand getView only convertViews of the same type, so the tag casts
        // in getPlayView and getRecommendView each find their own holder class.
        return 2;
    }

    @Override
    public int getCount() {
        // Null and empty destinations both mean no recommend row; otherwise one row is added, e.g.
        // 5 plays give 6 rows.
        if (destinations == null || destinations.size() == 0) {
            return plays.size();
        } else {
            return plays.size() + 1;
        }
    }

    @Override
    public NewnessPlay getItem(int position) {
        if (destinations == null || destinations.size() == 0) {
            return plays.get(position);
        } else {
            int index = position;
            // Positions before playLimit map straight to plays; later ones skip the recommend row,
            // so with 5 plays position 4 returns plays.get(3). getView routes the recommend
            // position to getRecommendView, which does not call getItem.
            if (position < playLimit) {
                index = position;
            } else {
                index = position - 1;
            }
            return plays.get(index);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (getItemViewType(position) == 0) {
            return getPlayView(position, view, viewGroup);
        } else {
            return getRecommendView(position, view, viewGroup);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (destinations == null || destinations.size() == 0) {
            return 0;
        } else {
            int index;
            // The recommend row sits after the first playLimit plays, or after all plays when
            // there are fewer: 5 plays put it at position 3, 2 plays at position 2, the last row.
            if (this.plays.size() >= playLimit) {
                index = playLimit;
            } else {
                index = this.plays.size();
            }
            if (position == index) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public void addData(List<NewnessPlay> playList) {
        // Appends rather than replaces, so successive calls accumulate; call clear first to start
        // over.
        this.plays.addAll(playList);
        notifyDataSetChanged();
    }

    public void clear() {
        // Does not refresh the list itself; the change appears at the next addData or
        // setDestinationData, which call notifyDataSetChanged.
        plays.clear();
    }

    /** 主题分隔 **/
    public void setDestinationData(List<Destination> destinations) {
        // The list is kept by reference; getRecommendView reads it each time the row is drawn.
        this.destinations = destinations;
        notifyDataSetChanged();
    }


    public View getRecommendView(final int position, View view,
                                 ViewGroup viewGroup) {
        DestinationAdapter.ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_destinaion_recommend, viewGroup, false);
            viewHolder = new DestinationAdapter.ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (DestinationAdapter.ViewHolder) view.getTag();
        }
        // Fills up to six tiles from the first six destinations; unused tiles are set GONE, and
        // used ones set VISIBLE again because a recycled row may have hidden them earlier.
        for (int i = 0; i < 6; i++) {
            if (i < destinations.size()) {
                Destination destination = destinations.get(i);
                viewHolder.lvCity[i].setVisibility(View.VISIBLE);
                viewHolder.tvCity[i].setText(destination.Name);
                String url = destination.PicPath;
                ImageLoadManager.displayImage(url, viewHolder.ivCity[i],
                        ImageLoadManager.getOptions());


                // The destination travels on the tile's tag so one shared listener can serve every
                // tile.
                viewHolder.lvCity[i].setTag(destination);
                viewHolder.lvCity[i].setOnClickListener(itemClickListener);
            } else {
                viewHolder.lvCity[i].setVisibility(View.GONE);
            }
        }

        return view;
    }

    private View.OnClickListener  itemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getTag()!=null){
                Destination destination=(Destination) view.getTag();
                LogUtil.d("destination.ResultType: " + destination.ResultType);
                // ResultType 2 and 3 open spot detail screens, 4 to 6 open the country screen, and
                // any other value does nothing; each passes the destination Id as extra_id.
                switch (destination.ResultType){
                    case 2:
                        Intent scenicSpotIntent=new Intent(context, ScenicSpotsDetailsActivity.class);
                        scenicSpotIntent.putExtra("extra_id",destination.Id);
                        context.startActivity(scenicSpotIntent);
                        break;
                    case 3:
                        Intent scenicSpotNewIntent=new Intent(context, ScenicSpotNewActivity.class);
                        scenicSpotNewIntent.putExtra("extra_id",destination.Id);
                        context.startActivity(scenicSpotNewIntent);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        Intent countryIntent=new Intent(context, ScenicDetailsCountryActivity.class);
                        countryIntent.putExtra("extra_id",destination.Id);
                        context.startActivity(countryIntent);
                        break;
                }
            }
        }
    };



    public View getPlayView(int position, View view, ViewGroup viewGroup) {
        PlayViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.listitem_newness_play, viewGroup, false);
            viewHolder = new PlayViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PlayViewHolder) view.getTag();
        }
        NewnessPlay play = getItem(position);
        // Requests the image at screen width with a 10:6 aspect; on a 1080-pixel screen that is
        // 1080 by 648 after integer division.
        ImageLoadManager.displayImage(
                ImageLoadManager.getImageServer(play.getPhoto(), screenWidth,
                        screenWidth * 6 / 10, 1), viewHolder.ivPic,
                ImageLoadManager.getOptions());
        // Concatenating with an empty string turns the value into text before setText.
        viewHolder.name.setText(play.getTitle() + "");
        // Subtitle is emptied first because tags are added with append, and a recycled row would
        // otherwise keep the previous item's tags.
        viewHolder.subtitle.setText("");
        viewHolder.price.setText(play.getPrice() + "");
        // Retail price is shown struck through only when present, and hidden otherwise so a
        // recycled row does not show a stale value.
        if (!TextUtils.isEmpty(play.getRetailPrice())) {
            viewHolder.tvRetailPrice.setVisibility(View.VISIBLE);
            viewHolder.tvRetailPrice.setText("￥" + play.getRetailPrice());
            viewHolder.tvRetailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.tvRetailPrice.setVisibility(View.GONE);
        }
        viewHolder.tvDistance.setText(play.getDistanceNew());
        if (play.getTags()!=null) {
            int tagCount = play.getTags().size();
            if (tagCount != 0) {
                // At most three tags are shown; each becomes a TagSpan covering its whole text,
                // followed by a space.
                if (tagCount > 3) {
                    tagCount = 3;
                }

                for (int i = 0; i < tagCount; i++) {
                    SpannableString span1 = new SpannableString(play.getTags().get(i));
                    int length = span1.length();
                    String tag = play.getTags().get(i);
                    span1.setSpan(new TagSpan(context, tag), 0,
                            length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.subtitle.append(span1);
                    viewHolder.subtitle.append(" ");
                }
            }
        }

        return view;
    }
}
