/*
 * Shows a list of travel strategy sections, each with an icon, a heading and a subtitle, and opens
 * StrategyDetailActivity when a row header is tapped. BaseListAdapter supplies the row layout id
 * and a new holder per row, and each holder's loadData fills that row. The adapter's own fields
 * feed both paths: showBottom controls the last row's background view, and scenicId, lat and lng
 * are copied into the detail Intent. Call setId and setLatLng before the user can tap a row, or
 * the Intent carries null and 0.0.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.activity.StrategyDetailActivity;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.Strategy;
import com.braritor.slidemenuframe.R;

public class StrategyAdapter extends BaseListAdapter<Strategy>{
    /**
     * Id set by setId and sent as "extra_id" on every tap; it is shared by all rows, not taken
     * from the tapped item.
     */
    String scenicId;
    Context context;
    /**
     * Starts true and only bottomGone changes it, to false; nothing here sets it back.
     */
    boolean showBottom = true;
    /**
     * Zero until setLatLng is called; both coordinates go unchanged into the detail Intent as
     * "scenic_lat" and "scenic_lng".
     */
    private double lat;
    private double lng;

    public StrategyAdapter(Context context) {
        super(context);
        this.context=context;
    }

    public void setLatLng(double latitude, double longitude) {
        this.lat = latitude;
        this.lng = longitude;
    }
    @Override
    public int getConvertViewId(int i) {
        return R.layout.listitem_strategy;
    }

    @Override
    public com.braritor.base.BaseViewHolder<Strategy> getNewHolder(int i) {
        return new BaseViewHolder();
    }

    public void setId(String id) {
         this.scenicId = id;
    }
    public void bottomGone(){
        showBottom=false;
    }

    /**
     * A non-static inner class, so each holder reads the adapter's current context, scenicId, lat,
     * lng and showBottom at the moment it runs.
     */
    class BaseViewHolder extends com.braritor.base.BaseViewHolder<Strategy> {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.view_bg)
        View viewbg;
        @BindView(R.id.lv_head)
        RelativeLayout lvHead;




        @OnClick(R.id.lv_head)
        public void clickLvHead(View view){
            // The tapped item comes from the header's tag, which loadData sets on every bind, so
            // this always opens the strategy currently shown in that row.
            final Strategy strategy= (Strategy) view.getTag();
            Intent intent = new Intent(context, StrategyDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("extra_id", scenicId);
            bundle.putString("extra_name", strategy.Title);
            bundle.putDouble("scenic_lat", lat);
            bundle.putDouble("scenic_lng", lng);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        @Override
        public void loadData(Strategy data, int position) {
            // Only the final row, position equal to the count minus one, shows the background
            // view, and only while showBottom is true; for example, with 5 items, position 4 shows
            // it and positions 0 to 3 hide it.
            if (position==getCount()-1 && showBottom) {
                viewbg.setVisibility(View.VISIBLE);
            }else {
                viewbg.setVisibility(View.GONE);

            }
            // Each known title picks its own icon; the first case also shows a different heading
            // from the title, while the others show the title as it is.
            if (data.Title.equals("简介")){
                ivPic.setImageResource(R.drawable.icon_indigene);
                tvName.setText("概况");
            }else if (data.Title.equals("行程推荐")){
                ivPic.setImageResource(R.drawable.icon_journey);
                tvName.setText(data.Title);
            }else if (data.Title.equals("主要交通")){
                ivPic.setImageResource(R.drawable.icon_traffic);
                tvName.setText(data.Title);
            }else if (data.Title.equals("娱乐活动")){
                ivPic.setImageResource(R.drawable.icon_recreation);
                tvName.setText(data.Title);
            }else if (data.Title.equals("购物休闲")){
                ivPic.setImageResource(R.drawable.icon_shop);
                tvName.setText(data.Title);
            }else if (data.Title.equals("酒店住宿")){
                ivPic.setImageResource(R.drawable.icon_tavern);
                tvName.setText(data.Title);
            }else if (data.Title.equals("美食特产")){
                ivPic.setImageResource(R.drawable.icon_food);
                tvName.setText(data.Title);
            }else if (data.Title.equals("注意事项")){
                ivPic.setImageResource(R.drawable.icon_notice);
                tvName.setText(data.Title);
            }
            tvDesc.setText(data.ChildTitle);
            // Storing the item on the header is what lets clickLvHead know which strategy was
            // tapped.
            lvHead.setTag(data);
        }
    }
}
