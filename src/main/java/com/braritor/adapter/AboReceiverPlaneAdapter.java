/*
 * Builds the airport-pickup service cards for a SlidingBaseAdapter of AboServiceBean items. Each
 * call inflates a new card and fills it from the bean at the given position. It shows the service
 * photo, a struck-through retail price that is hidden when empty, the current price and the title.
 * It also shows the provider's avatar with a badge for the provider type, plus the car name,
 * provider name and job.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.AborigineHomePage;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 接机
 */

public class AboReceiverPlaneAdapter extends SlidingBaseAdapter<AborigineHomePage.AboServiceBean> {
    public AboReceiverPlaneAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup parent, int position, List<AborigineHomePage.AboServiceBean> data) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_abo_receiver_plane, parent, false);
        ImageView iv_pic = itemView.findViewById(R.id.iv_pic);
        ImageView iv_avatar = itemView.findViewById(R.id.iv_avatar);
        ImageView iv_type = itemView.findViewById(R.id.iv_type);
        TextView tv_retailPrice = itemView.findViewById(R.id.tv_retailPrice);
        TextView tv_price = itemView.findViewById(R.id.tv_price);
        TextView tv_car_name = itemView.findViewById(R.id.tv_car_name);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_name = itemView.findViewById(R.id.tv_name);
        TextView tv_work = itemView.findViewById(R.id.tv_work);

        AborigineHomePage.AboServiceBean bean  = data.get(position);

        ImageLoadManager.displayImage(bean.getPhoto(), iv_pic, ImageLoadManager.getOptions());

        // An empty or null retail price still sets text such as "￥null", but the next line hides
        // the view in that case.
        tv_retailPrice.setText("￥" + bean.getRetailPrice());
        tv_retailPrice.setVisibility(TextUtils.isEmpty(bean.getRetailPrice()) ? View.GONE : View.VISIBLE);
        tv_retailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tv_price.setText(bean.getPrice());

        tv_title.setText(bean.getTitle());

        ImageLoadManager.displayImage(bean.getHeadPhoto(), iv_avatar, ImageLoadManager.getOptions());
        // A provider type of 1 selects the first badge drawable; any other value falls back to the
        // second.
        iv_type.setImageResource(bean.getProviderType() == 1 ? R.drawable.aborigine_avatar_geren : R.drawable.aborigine_avatar_qiye);

        tv_car_name.setText(bean.getCarName());
        tv_name.setText(bean.getName());
        tv_work.setText(bean.getJob());

        return itemView;
    }
}
