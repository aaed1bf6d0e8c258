/*
 * Builds the pages of a sliding pager of recommended places, inflating an item_must_play page for
 * each position. Each page gets a title, a cover sized to the screen, a distance from the device's
 * location and a like icon. Clicking the like icon animates, sends the opposite state to the
 * server and flips the item's flag. updateIsZan sets that flag by Id and refreshes.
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
import com.braritor.bean.NewPlayRecommend;
import com.braritor.data.LocationManager;
import com.braritor.net.RestClient;
import com.braritor.net.api.MustTravelLoveApi;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.List;

public class PlayRecommendPagerAdapter extends SlidingBaseAdapter<NewPlayRecommend> {
    public PlayRecommendPagerAdapter(Context context) {
        super(context);
    }

    /**
     * 刷新IsLove
     */
    public void updateIsZan(String Id , boolean isLove) {
        // Stops at the first item with a matching Id. A null Id throws, and the refresh runs even
        // when nothing matched.
        for (NewPlayRecommend data : this.data){
            if(Id.equals(data.Id)){
                data.setIsLove(isLove);
                break;
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public View instantiateItem(ViewGroup container, int position, List<NewPlayRecommend> datas) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_must_play,
                container, false);
        TextView tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        ImageView ivPic = ((ImageView) view.findViewById(R.id.iv_pic));
        TextView tvDistance = ((TextView) view.findViewById(R.id.tv_distance));
        ImageView ivIsZan = ((ImageView) view.findViewById(R.id.iv_isZan));

        NewPlayRecommend data = datas.get(position);
        tvTitle.setText(data.Title);

        // The cover is 69/75 of the screen width at a 690:388 ratio, using integer division: a
        // 1080 px screen gives 1080*69/75 = 993 wide and 993*388/690 = 558 high.
        int width = DeviceUtil.getScreenWidth(context)*69/75;
        int height = width*388/690;
        if(!TextUtils.isEmpty(data.Cover)){
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(data.Cover, width, height,0), ivPic, ImageLoadManager.getOptions());
        }

        // Distance text is set only when both coordinates are present; they are parsed as doubles,
        // so bad strings throw.
        if((null != data.Point) && (!TextUtils.isEmpty(data.Point.getLat()))&&(!TextUtils.isEmpty(data.Point.getLng()))){
            double lat = LocationManager.getInstance().getLat();
            double lng = LocationManager.getInstance().getLng();
            LatLng mLatLng1 = new LatLng(lat, lng);
            LatLng mLatLng2 = new LatLng(Double.parseDouble(data.Point.getLat()), Double.parseDouble(data.Point.getLng()));
            double mDistance = DistanceHelper.getDistance(mLatLng1, mLatLng2);
            tvDistance.setText(DistanceHelper.getDistanceStr(mDistance));
        }

        ivIsZan.setImageResource(data.getIsLove()?R.drawable.ic_love:R.drawable.ic_nlove);
        // The item is stored on the icon, so the listener reads it back from the view it receives.
        ivIsZan.setTag(data);
        ivIsZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag() != null){
                    NewPlayRecommend recommend = (NewPlayRecommend) v.getTag();
                    boolean loved = recommend.getIsLove();
                    ((ImageView)v).setImageResource(loved ? R.drawable.big_love_close : R.drawable.big_love);
                    AnimationDrawable animation = (AnimationDrawable) ((ImageView)v).getDrawable();
                    animation.start();
                    RestClient.getRestMethod().MustTravelIsLove(PlayRecommendPagerAdapter.this.context, MustTravelLoveApi.class.getName(),
                            recommend.Id, !loved, 1);
                    // Unlike the list adapter, this flips the local flag right after the request,
                    // so the next click sends the reverse again: false becomes true here.
                    recommend.setIsLove(!loved);
                }
            }
        });
        return view;
    }
}
