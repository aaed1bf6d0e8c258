/*
 * Lists MustPlay items as ranked rows, reporting one more row than the base adapter holds. A row
 * with an item shows its title, a rank badge for the first ten positions, the cover, the distance
 * from the current location and an experienced state. A holder given a null item shows only the
 * add frame.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.MustPlay;
import com.braritor.data.LocationManager;
import com.braritor.DistanceHelper;
import com.braritor.slidemenuframe.R;

public class MustPlayAdapter extends BaseListAdapter<MustPlay> {
    /**
     * Badges for ranks 1 to 10, indexed by position: position 0 shows top1 and position 9 shows
     * top10.
     */
    private int[] rankIcons = {R.drawable.top1, R.drawable.top2, R.drawable.top3, R.drawable.top4, R.drawable
            .top5, R.drawable
            .top6, R.drawable.top7, R.drawable.top8, R.drawable.top9, R.drawable.top10};

    Context context;

    public MustPlayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_mustplay;
    }

    @Override
    public BaseViewHolder<MustPlay> getNewHolder(int position) {
        return new ViewHolder();
    }

    @Override
    public int getCount() {
        // One more than the base count. With 3 items, 4 rows are reported.
        return super.getCount() + 1;
    }

    class ViewHolder extends BaseViewHolder<MustPlay> {


        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_isBeen)
        ImageView ivIsBeen;
        @BindView(R.id.lv_add_must)
        FrameLayout lvAddMust;
        @BindView(R.id.shadow)
        FrameLayout shadow;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        @Override
        public void loadData(MustPlay mustPlay, int position) {
            if (mustPlay != null) {
                tvTitle.setText(mustPlay.getTitle());
                // The icon is set only within the badge table, and the view is hidden from
                // position 10 on. For example, position 3 shows top4 and position 12 shows no
                // badge.
                if (position < rankIcons.length) {
                    ivIsBeen.setImageResource(rankIcons[position]);
                }
                ivIsBeen.setVisibility(position < rankIcons.length ? View.VISIBLE : View.GONE);
                String cover = mustPlay.getCover();
                // An empty cover leaves the image view unchanged, so a recycled row can still show
                // its previous cover.
                if (!TextUtils.isEmpty(cover)) {
                    String imgServer = ImageLoadManager.getImageServer(cover, 342, 195, 0);
                    ImageLoadManager.displayImage(imgServer, ivCover, ImageLoadManager
                            .getOptions());
                }
                // The distance is measured between the current location from LocationManager and
                // the item's point. With no point, the distance text is left as it was.
                if (mustPlay.getPoint() != null) {
                    double mylat = LocationManager.getInstance().getLat();// 当前定位纬度
                    double mylng = LocationManager.getInstance().getLng();

                    LatLng calculatePoint = new LatLng(mylat, mylng);
                    LatLng myLocation = new LatLng(mustPlay.getPoint().getLat(), mustPlay.getPoint().getLng()); // 目的地坐标
                    String distanceStr = DistanceHelper.getDistanceStr(DistanceHelper.getDistance(calculatePoint, myLocation));
                    tvDistance.setText(distanceStr);
                }
                // An experienced item shows the shadow and ic_played. Otherwise the shadow is
                // hidden and ic_play is shown.
                shadow.setVisibility(mustPlay.isIsExperience() ? View.VISIBLE : View.GONE);
                ivPic.setImageResource(mustPlay.isIsExperience() ? R.drawable.ic_played : R.drawable.ic_play);
                ivPic.setTag(mustPlay);
            }
            // The add frame is shown only for a null item and hidden on every row that has one.
            lvAddMust.setVisibility(mustPlay == null ? View.VISIBLE : View.GONE);

        }
    }


}
