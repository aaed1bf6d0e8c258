/*
 * Builds each page of a sliding pager of selected items. Every call inflates a fresh page, loads
 * its cover image sized to the screen width, and sets the title and update time. The list and
 * position come from the SlidingBaseAdapter caller.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.SelectedRaiders;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.List;

public class SelectedRaidersPagerAdapter extends SlidingBaseAdapter<SelectedRaiders> {

    public SelectedRaidersPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<SelectedRaiders> list) {
        // The page is inflated with attachToRoot false, so it is returned unattached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_raiders, container, false);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        TextView updateTime = (TextView) view.findViewById(R.id.tv_update_time);
        //计算图片尺寸
        int width = DeviceUtil.getScreenWidth(context);
        // Height keeps a 690:388 width-to-height ratio using integer division; for example, width
        // 1080 gives 388*1080/690 = 607.
        int height = 388 * width / 690;
        SelectedRaiders raiders = list.get(position);
        ImageLoadManager.displayImage(ImageLoadManager.getImageServer(raiders.getCover(), width, height, 0), ivPic, ImageLoadManager.getOptions());
        title.setText(raiders.getTitle());
        updateTime.setText("更新于" + raiders.getUpdateTime());
        return view;
    }
}
