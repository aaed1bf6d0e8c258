/*
 * Builds one page per Attractions item for a sliding pager. Each call inflates
 * item_recommend_play, fills the title and foreword text, toggles three feature icons and an
 * activity badge, loads a cover image sized to the screen, and shows the distance from the current
 * location. Nothing is recycled here, so every call creates and returns a new page view.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.DistanceHelper;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.Attractions;
import com.braritor.data.LocationData;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DisplayUtil;

import java.util.List;

/**
 * 类：推荐玩法适配器
 *
 * 功能描述：控制获取的数据在滑动分页上的效果展现
 *
 */

public class RecommendPlayPagerAdapter extends SlidingBaseAdapter<Attractions> {

    public RecommendPlayPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<Attractions> attractionses) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_play, container,false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvDetails = (TextView) view.findViewById(R.id.tv_desc);
        ImageView isHaveAc = (ImageView) view.findViewById(R.id.iv_isHaveAc);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        ImageView ivTj = (ImageView) view.findViewById(R.id.iv_tj);
        ImageView ivDy = (ImageView) view.findViewById(R.id.iv_dy);
        ImageView ivQj = (ImageView) view.findViewById(R.id.iv_qj);
        Attractions attractions = attractionses.get(position);
        tvTitle.setText(attractions.getName());
        tvDetails.setText(attractions.getForeword());
        // Each of these icons is shown only when its flag on the attraction is true.
        ivTj.setVisibility(attractions.isIsRecommend() ? View.VISIBLE : View.GONE);
        ivDy.setVisibility(attractions.isIsMapZip() ? View.VISIBLE : View.GONE);
        ivQj.setVisibility(attractions.isIsExitesExperience() ? View.VISIBLE : View.GONE);
        int width = DisplayUtil.getScreenWidth(context);
        // The cover keeps a 690:388 ratio at full screen width, and integer division truncates.
        // For example, a width of 1080 gives 1080*388/690 = 607.
        int height = width * 388 / 690;
        String urlString = ImageLoadManager.getImageServer(attractions.getNewPic(),width,height,0);
        ImageLoadManager.displayImage(urlString,ivBack, ImageLoadManager.getOptions());
        // The activity badge depends only on whether activityInfo is present, not on its contents.
        isHaveAc.setVisibility(attractions.getActivityInfo()==null?View.GONE:View.VISIBLE);
        // Distance is measured from the position LocationData holds when the page is built, and
        // this method does not refresh it later.
        double lat = LocationData.getInstance().getLat();
        double lng = LocationData.getInstance().getLng();
        tvDistance.setText(DistanceHelper.getDistanceStr(DistanceHelper.getDistance(new LatLng(lat, lng), new LatLng(attractions.getLat(), attractions.getLng()))));
        return view;
    }
}
