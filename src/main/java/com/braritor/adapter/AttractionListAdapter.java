/*
 * Supplies rows for a list of Attractions through BaseListAdapter, which takes the row layout from
 * getConvertViewId and a holder from getNewHolder. BaseViewHolder.loadData fills one row: name and
 * foreword, three badge icons toggled by the item's flags, and the distance from the coordinates
 * held by LocationManager. It also sets the picture and a banner for an activity that is currently
 * running.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.DistanceHelper;
import com.braritor.base.BaseHolder;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.Attractions;
import com.braritor.data.LocationManager;
import com.braritor.slidemenuframe.R;

public class AttractionListAdapter extends BaseListAdapter<Attractions> {
    Context context;

    public AttractionListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getConvertViewId(int positon) {
        // Every position uses the same row layout.
        return R.layout.attraction_list_item;
    }

    @Override
    public BaseHolder<Attractions> getNewHolder(int positon) {

        return new BaseViewHolder();
    }

    class BaseViewHolder extends BaseHolder<Attractions> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_simpleRemark)
        TextView tvSimpleRemark;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_tj)
        ImageView ivTj;
        @BindView(R.id.iv_dy)
        ImageView ivDy;
        @BindView(R.id.iv_qj)
        ImageView ivQj;
        @BindView(R.id.tv_juli)
        TextView tvJuli;
        @BindView(R.id.tv_activities_content)
        TextView tvActivitiesContent;

        @Override
        public void loadData(Attractions item, int position) {
            tvName.setText(item.getName() + "");
            tvSimpleRemark.setText(item.getForeword() + "");
            // Each badge is set to visible or gone on every call, so nothing is left over from an
            // earlier loadData on the same holder.
            if (!item.isIsRecommend()) {
                ivTj.setVisibility(View.GONE);
            } else {
                ivTj.setVisibility(View.VISIBLE);
            }

            if (!item.isIsExitesExperience()) {
                ivQj.setVisibility(View.GONE);
            } else {
                ivQj.setVisibility(View.VISIBLE);
            }

            if (!item.isIsMapZip()) {
                ivDy.setVisibility(View.GONE);
            } else {
                ivDy.setVisibility(View.VISIBLE);
            }

            // Distance runs from LocationManager's stored coordinates to the attraction's, and
            // DistanceHelper turns it into the label text.
            double lat = LocationManager.getInstance().getLat();
            double lng = LocationManager.getInstance().getLng();
            LatLng source = new LatLng(lat, lng);
            LatLng target = new LatLng(item.getLat(), item.getLng());
            double distance = DistanceHelper.getDistance(source, target);
            tvJuli.setText(DistanceHelper.getDistanceStr(distance));
            String s = item.getNewPic();
            // With an empty picture URL no load is started and the row's image is cleared.
            if (!TextUtils.isEmpty(s)) {
                ImageLoadManager.displayImage(s, ivPic, ImageLoadManager.getOptions());
            } else {
                ivPic.setImageDrawable(null);
            }
            Attractions.ActivityInfoBean activityInfo = item.getActivityInfo();
            if (activityInfo == null) {
                tvActivitiesContent.setVisibility(View.GONE);
            } else {
                // The banner shows only while the current time lies strictly between start and
                // stop, both parsed as epoch milliseconds. For example, start 1000 and stop 2000
                // show it at 1500 but not at exactly 1000 or 2000. A start or stop string that is
                // not a whole number makes Long.valueOf throw NumberFormatException.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis > Long.valueOf(activityInfo.getStartTime()) && currentTimeMillis < Long.valueOf(activityInfo.getStopTime())) {
                    tvActivitiesContent.setVisibility(View.VISIBLE);
                    tvActivitiesContent.setText(activityInfo.getTitle() + "正在进行");
                } else {
                    tvActivitiesContent.setVisibility(View.GONE);
                }
            }
        }
    }
}
