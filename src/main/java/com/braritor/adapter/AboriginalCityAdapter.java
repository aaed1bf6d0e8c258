/*
 * Lists cities as rows of listitem_aboriginal_city through the BaseListAdapter framework.
 * getConvertViewId names the layout, getNewHolder supplies a ViewHolder whose @BindView fields are
 * bound to the row, and loadData fills that holder for each position. The screen width is read
 * once at construction and reused for every row's image size.
 */
package com.braritor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.AboriginalCity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

public class AboriginalCityAdapter extends BaseListAdapter<AboriginalCity>{


    int screenWidth;

    public AboriginalCityAdapter(Context context) {
        super(context);
        screenWidth = DeviceUtil.getScreenWidth(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_aboriginal_city;
    }

    @Override
    public BaseViewHolder<AboriginalCity> getNewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<AboriginalCity>{

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_locationName)
        TextView tvLocationName;
        @BindView(R.id.tv_aboriginal_num)
        TextView tvAboriginalNum;
        @Override
        public void loadData(AboriginalCity data, int position) {
            // The picture spans the full screen width at a 10:6 ratio, so a 1080-pixel-wide screen
            // gives a 1080 x 648 image. Integer division drops any fraction.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,screenWidth*6/10);
            ivPic.setLayoutParams(params);
            ImageLoadManager.displayImage(data.LocationCover, ivPic, ImageLoadManager.getOptions());
            tvLocationName.setText(data.LocationName);
            // The provider count is embedded in a fixed Chinese sentence rather than a formatted
            // string resource.
            tvAboriginalNum.setText("有" + data.ProviderCount + "名土著人");
        }
    }
}
