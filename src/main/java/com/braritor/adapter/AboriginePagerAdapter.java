/*
 * Builds one page of a sliding list of aborigine profiles. instantiateItem inflates
 * item_aborigine_list, loads the profile photo and shows the joined tags. It then marks five
 * service-tag icons selected or not, depending on which numeric service codes the bean's service
 * list contains. joinTags behaves as in the walk-guide adapter.
 */
package com.braritor.adapter;

import android.content.Context;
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

public class AboriginePagerAdapter extends
        SlidingBaseAdapter<AborigineHomePage.AboriginalBean> {

    public AboriginePagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<AborigineHomePage.AboriginalBean> datas) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_aborigine_list, container, false);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        ImageView ivWalk = (ImageView) view.findViewById(R.id.tag_walk_guide);
        ImageView ivCar = (ImageView) view.findViewById(R.id.tag_car_guide);
        ImageView ivPlane = (ImageView) view.findViewById(R.id.tag_receiver_plane);
        ImageView ivPlay = (ImageView) view.findViewById(R.id.tag_newness_play);
        ImageView ivGuide = (ImageView) view.findViewById(R.id.tag_tour_guide);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        AborigineHomePage.AboriginalBean bean = datas.get(position);
        ImageLoadManager.displayImage(bean.getPhoto(), ivPic, ImageLoadManager.getOptions());
        String type = joinTags(bean.getTags());
        tvType.setText(type);
        // TextUtils.isEmpty covers both the null that joinTags returns when there are no tags and
        // an empty string.
        tvType.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
        // Code 2 drives tag_walk_guide, 1 tag_car_guide, 0 tag_receiver_plane, 3 tag_newness_play
        // and 4 tag_tour_guide. A service list of [0, 2] selects only the walk and plane icons.
        ivWalk.setSelected(bean.getServices().contains(2));
        ivCar.setSelected(bean.getServices().contains(1));
        ivPlane.setSelected(bean.getServices().contains(0));
        ivPlay.setSelected(bean.getServices().contains(3));
        ivGuide.setSelected(bean.getServices().contains(4));
        return view;
    }

    /**
     * Separates non-empty entries with two spaces and skips null or empty ones, so ["x", "y"]
     * becomes "x  y". A null or empty list gives null, which hides the type text.
     */
    private String joinTags(List<String> strings) {
        StringBuilder builder = null;
        if (strings != null && strings.size() != 0) {
            builder = new StringBuilder();
            for (int i = 0; i < strings.size(); i++) {
                if (TextUtils.isEmpty(strings.get(i))) {
                    continue;
                }
                if (i == strings.size() - 1) {
                    builder.append(strings.get(i));
                } else {
                    builder.append(strings.get(i) + "  ");
                }
            }
        }
        return builder == null ? null : builder.toString();
    }
}
