/*
 * Shows a grid of Experience entries: cover, title, type icon, love toggle, a visited mark and the
 * distance from the device location. The count is one more than the data, and loadData treats a
 * null item as the trailing "add" entry, showing only lvAddMust. Tapping the love icon plays a
 * toggle animation and sends the new love state to the server through RestClient, naming
 * LoveChangedEvent as the event class.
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

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.braritor.ARoadTourismApp;
import com.braritor.base.BaseHolder;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.Experience;
import com.braritor.data.LocationManager;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.net.RestClient;
import com.braritor.net.event.LoveChangedEvent;

public class ExperienceAdapter extends BaseListAdapter<Experience> {
    Context context;

    public ExperienceAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // one extra item at the end for the "add" entry
    @Override
    public int getCount() {
        // With 3 experiences this returns 4, and the last position is the add entry.
        return super.getCount()+1;
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.listitem_experience;
    }

    @Override
    public BaseHolder<Experience> getNewHolder(int position) {
        return new BaseViewHolder();
    }

    class BaseViewHolder extends BaseHolder<Experience> {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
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

        @OnClick(R.id.iv_isZan)
        public void clickIvZan(View view) {
            // loadData stores the row's Experience as the icon's tag, so a null tag means the row
            // was never filled.
            if (view.getTag() != null) {
                Experience experience = (Experience) view.getTag();
                boolean isLove = experience.getIsLove();
                ((ImageView) view).setImageResource(isLove ? R.drawable.small_love_close : R.drawable.small_love);
                ((AnimationDrawable) ((ImageView) view).getDrawable()).start();
                // The request carries the experience Id and the negated flag. The Experience
                // object itself is not changed here.
                RestClient.getRestMethod().MustTravelIsLove(context, LoveChangedEvent.class.getName(), experience.Id, !isLove, null);
            }
        }

        /**
         * The type picks the icon: 10, 15, 1 and 5 each have one. isDone chooses the filled icon
         * with dark text or the hollow icon with light grey text. Other types leave the icon and
         * text colour as they were.
         */
        private void setTypeStyle(int type, boolean isDone) {
            switch (type) {
                case 10:
                    if (isDone) {
                        ivPic.setImageResource(R.drawable.ic_e_y_yule);
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    } else {
                        ivPic.setImageResource(R.drawable.ic_e_n_yule);
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
                    }
                    break;
                case 15:
                    if (isDone) {
                        ivPic.setImageResource(R.drawable.ic_e_y_shop);
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    } else {
                        ivPic.setImageResource(R.drawable.ic_e_n_shop);
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
                    }
                    break;
                case 1:
                    if (isDone) {
                        ivPic.setImageResource(R.drawable.ic_e_y_attr);
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    } else {
                        ivPic.setImageResource(R.drawable.ic_e_n_attr);
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
                    }
                    break;
                case 5:
                    if (isDone) {
                        ivPic.setImageResource(R.drawable.ic_e_y_canting);
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    } else {
                        ivPic.setImageResource(R.drawable.ic_e_n_canting);
                        tvTitle.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
                    }
                    break;
                default:
                    break;
            }
        }
        @Override
        public void loadData(Experience data, int position) {
            // A null item skips all row filling, and only the add-entry visibility below applies.
            if (data != null) {
                tvTitle.setText(data.Title);
                setTypeStyle(data.Type,data.IsExperience);
                boolean b = data.getIsLove();
                ivIsZan.setImageResource(b ? R.drawable.ic_small_love : R.drawable.ic_small_nlove);
                ivIsZan.setTag(data);
                ivIsBeen.setVisibility(data.IsExperience ? View.VISIBLE : View.GONE);
                String imgUrl = data.Cover;
                if (!TextUtils.isEmpty(imgUrl)) {
                    ARoadTourismApp app = ARoadTourismApp.getInstance();
                    // The cover is requested from the image server at 342 by 195. An empty cover
                    // leaves the image view unchanged.
                    imgUrl = app.getImageServer(imgUrl, 342,195, 0);
                    ImageLoader.displayImage(imgUrl, ivCover, ImageLoader.getOptions());
                }
                //计算距离：
                if (data.Point != null && !TextUtils.isEmpty(data.Point.getLat()) &&
                        !TextUtils.isEmpty(data.Point.getLng())) {
                    LatLng from;
                    LatLng to;
                    // The device's current latitude and longitude from LocationManager are the
                    // start point. The item's coordinates are parsed from strings.
                    double myLat = LocationManager.getInstance().getLat();
                    double myLng = LocationManager.getInstance().getLng();
                    from = new LatLng(myLat, myLng);
                    to = new LatLng(Double.parseDouble(data.Point.getLat()), Double.parseDouble(data
                            .Point.getLng()));
                    double dis = AMapUtils.calculateLineDistance(from, to);
                    // Under 1 km the metre value is cut at the decimal point, not rounded, so
                    // 734.8 shows "734m". From 1 km up to 500 km one decimal of kilometres is
                    // shown, so 12345.6 shows "12.3km". Anything beyond 500 km shows ">500km".
                    if (dis < 1000.0) {
                        String dise = String.valueOf(dis);
                        tvDistance.setText(dise.substring(0, dise.indexOf(".")) + "m");
                    } else if (dis > 500000) {
                        tvDistance.setText(">500km");
                    } else {
                        String format = "%.1f";
                        tvDistance.setText(String.format(format, dis / 1000.0) + "km");
                    }
                }
            }
            // The add overlay is visible only for the null item that fills the extra position.
            lvAddMust.setVisibility(data == null ? View.VISIBLE : View.GONE);
        }
    }
}
