/*
 * Pager adapter that builds one page per MustPlay item. Each page shows the item's title, a cover
 * image sized to the screen, the distance from the current location and a love toggle. updateIsZan
 * lets outside code set an item's love flag by id and redraw. The page's own click handler plays
 * an animated drawable, sends the toggled state through RestClient and then flips the flag on the
 * item stored as the view's tag.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.DistanceHelper;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.MustPlay;
import com.braritor.data.LocationManager;
import com.braritor.net.RestClient;
import com.braritor.net.api.MustTravelLoveApi;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.List;

public class MustPlayPagerAdapter extends SlidingBaseAdapter<MustPlay> {
    public MustPlayPagerAdapter(Context context) {
        super(context);
    }

    /**
     * 更新点赞的状态
     */
    public void updateIsZan(String sId, boolean isLove) {
        // Only the first item whose id matches is changed. notifyDataSetChanged still runs when
        // nothing matches. sId must not be null, because equals is called on it.
        for (MustPlay mustPlay : data) {
            if (sId.equals(mustPlay.getId())) {
                mustPlay.setIsLove(isLove);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<MustPlay> data) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_must_play, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        ImageView ivIsZan = (ImageView) view.findViewById(R.id.iv_isZan);
        MustPlay item = data.get(position);
        tvTitle.setText(item.getTitle());
        int screenWidth = DeviceUtil.getScreenWidth(context);
        // The image is 69/75 of the screen width with a 690:388 aspect ratio. On a 1080-pixel
        // screen, width = 993 and height = 558, and these are passed to getImageServer.
        int width = screenWidth * 69 / 75;
        int height = width * 388 / 690;

        if (!TextUtils.isEmpty(item.getCover())) {

            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(item.getCover(), width, height, 0), ivPic, ImageLoadManager.getOptions());
        }
        // The distance is only set when the item has a point. Otherwise tvDistance keeps whatever
        // text the layout gives it.
        if (item.getPoint() != null) {
            double lat = LocationManager.getInstance().getLat();
            double lng = LocationManager.getInstance().getLng();
            tvDistance.setText(DistanceHelper.getDistanceStr(DistanceHelper.getDistance(new LatLng(lat, lng), new LatLng(item.getPoint().getLat(), item.getPoint().getLng()))));
        }
        ivIsZan.setImageResource(item.isIsLove() ? R.drawable.ic_love : R.drawable.ic_nlove);
        // The item is stored on the view's tag so the click handler reads and updates the same
        // object this page was built from.
        ivIsZan.setTag(item);
        ivIsZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    MustPlay tag = (MustPlay) v.getTag();
                    ((ImageView) v).setImageResource(tag.isIsLove() ? R.drawable.big_love_close : R.drawable.big_love);
                    AnimationDrawable drawable = (AnimationDrawable) ((ImageView) v).getDrawable();
                    drawable.start();
                    // The request sends the toggled value, computed before the next line flips the
                    // local flag, so the server and the item end up with the same new state.
                    RestClient.getRestMethod().MustTravelIsLove(context, MustTravelLoveApi.class.getName(), tag.getId(), !tag.isIsLove(), null);
                    tag.setIsLove(tag.isIsLove() ? false : true);
                }
            }
        });
        return view;
    }
}
