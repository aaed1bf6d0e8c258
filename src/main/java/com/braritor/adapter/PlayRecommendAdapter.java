/*
 * Backs a list of recommended places whose rows show a title, cover, like icon and visited mark,
 * and a distance when the item has coordinates. Clicking the like icon plays an animation and
 * sends the opposite like state to the server. updateIsZan and updateIsExper change a stored item
 * found by Id and refresh the list, so the rows redraw from the data.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.DistanceHelper;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.NewPlayRecommend;
import com.braritor.data.LocationManager;
import com.braritor.net.RestClient;
import com.braritor.net.api.MustTravelLoveApi;
import com.braritor.slidemenuframe.R;

public class PlayRecommendAdapter extends BaseListAdapter<NewPlayRecommend> {


    public PlayRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_experience;
    }

    /**
     * The count is one more than the data, so 5 items give 6 rows; loadData shows lvAddMust when
     * it gets a null item.
     */
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    public com.braritor.base.BaseViewHolder<NewPlayRecommend> getNewHolder(int position) {
        return new BaseViewHolder();
    }

    /**
     * Changes only the first item whose Id matches. A null Id throws, and the list refreshes even
     * if nothing matched.
     */
    public void updateIsZan(String Id,boolean isLove) {
        for (NewPlayRecommend data : getData()){
            if (Id.equals(data.Id)){
                data.setIsLove(isLove);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void updateIsExper(String Id,boolean isExper) {
        for (NewPlayRecommend data : getData()){
            if (Id.equals(data.Id)){
                data.IsExper=isExper;
                break;
            }
        }
        notifyDataSetChanged();
    }


    class BaseViewHolder extends com.braritor.base.BaseViewHolder<NewPlayRecommend> {
        @BindView(R.id.iv_cover)
        ImageView ivCover;

        @BindView(R.id.shadow)
        ImageView shadow;

        /**
         * Reads the item from the tag set in loadData and plays the closing or opening animation
         * that matches its current state. It then requests the opposite state, so a liked item
         * sends false. The item's own flag is left as is here.
         */
        @OnClick(R.id.iv_isZan)
        public void clickIvZan(View view){
            if(view.getTag() != null){
                NewPlayRecommend recommend = (NewPlayRecommend) view.getTag();
                boolean loved = recommend.getIsLove();
                ((ImageView)view).setImageResource(loved ? R.drawable.small_love_close : R.drawable.small_love);
                // The cast needs the drawable just set to be an animation, and getDrawable returns
                // that instance so it can be started.
                AnimationDrawable animation = (AnimationDrawable) ((ImageView)view).getDrawable();
                animation.start();
                RestClient.getRestMethod().MustTravelIsLove(PlayRecommendAdapter.this.context, MustTravelLoveApi.class.getName(),
                        recommend.Id, !loved, 1);
            }
        }
        @BindView(R.id.iv_isZan)
        ImageView ivIsZan;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_isBeen)
        ImageView ivIsBeen;
        @BindView(R.id.lv_add_must)
        FrameLayout lvAddMust;

        @Override
        public void loadData(NewPlayRecommend item, int position) {
            if (item != null) {
                tvTitle.setText(item.Title);
                boolean isLove = item.getIsLove();
                // Visited items get the 404040 colour and no shadow; others get the ababab colour
                // and a visible shadow.
                tvTitle.setTextColor(item.IsExper?PlayRecommendAdapter.this.context.getResources().getColor(R.color.color_404040):PlayRecommendAdapter.this.context.getResources().getColor(R.color.color_ababab));
                ivIsZan.setImageResource(isLove ? R.drawable.ic_small_love : R.drawable.ic_small_nlove);
                // The tag is set on every bind because rows are reused, so a click acts on the
                // item now shown.
                ivIsZan.setTag(item);
                ivIsBeen.setVisibility(item.IsExper ? View.VISIBLE : View.GONE);
                String cover = item.Cover;
                if (!TextUtils.isEmpty(cover)){
                    // The cover is requested at 342 by 195; with no cover, nothing is loaded.
                    ImageLoadManager.displayImage(ImageLoadManager.getImageServer(cover, 342, 195,0), ivCover, ImageLoadManager.getOptions());
                }
                // Distance is set only when both coordinates are present, and a non-numeric
                // coordinate makes parseDouble throw.
                if((null != item.Point) && (!TextUtils.isEmpty(item.Point.getLat()))&&(!TextUtils.isEmpty(item.Point.getLng()))){
                    double lat = LocationManager.getInstance().getLat();
                    double lng = LocationManager.getInstance().getLng();
                    LatLng mLatLng1 = new LatLng(lat, lng);
                    LatLng mLatLng2 = new LatLng(Double.parseDouble(item.Point.getLat()), Double.parseDouble(item.Point.getLng()));
                    double mDistance = DistanceHelper.getDistance(mLatLng1, mLatLng2);
                    tvDistance.setText(DistanceHelper.getDistanceStr(mDistance));
                }
                shadow.setVisibility(item.IsExper?View.GONE:View.VISIBLE);
            }
            // With a null item the other views are left untouched and lvAddMust is shown; real
            // items hide it.
            lvAddMust.setVisibility(item == null ? View.VISIBLE : View.GONE);
        }
    }
}
