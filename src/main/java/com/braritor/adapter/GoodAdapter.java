/*
 * Lists commodities: the base list adapter takes the row layout from getConvertViewId and a fresh
 * holder from getNewHolder, then calls the holder's loadData to fill each row. loadData sizes the
 * picture to the full screen width and six tenths of that in height, requests the image at that
 * size, and shows the name and price as text.
 */
package com.braritor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.Commodity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

public class GoodAdapter extends BaseListAdapter<Commodity> {

    /**
     * Read once when the adapter is built and used for every row's image size.
     */
    int screenWidth;

    public GoodAdapter(Context context) {
        super(context);
        screenWidth = DeviceUtil.getScreenWidth(context);

    }

    @Override
    public int getConvertViewId(int postion) {
        return R.layout.listitem_good;
    }

    @Override
    public com.braritor.base.BaseViewHolder getNewHolder(int postion) {
        // Returns the inner holder class, whose simple name matches the base holder type; the
        // fully qualified return type keeps the two apart.
        return new BaseViewHolder();
    }

    class BaseViewHolder extends com.braritor.base.BaseViewHolder<Commodity> {

        @BindView(R.id.iv_good_pic)
        ImageView ivGoodPic;
        @BindView(R.id.tv_good_name)
        TextView tvGoodName;
        @BindView(R.id.tv_good_price)
        TextView tvGoodPrice;

        @Override
        public void loadData(Commodity data, int position) {
            // Height uses integer arithmetic on the screen width: 1080 * 6 / 10 gives 648. The
            // same size goes into the image URL request and into the layout params, so the loaded
            // image matches the view.
            String url = ImageLoadManager.getImageServer(data.getPhoto(), screenWidth, screenWidth * 6 / 10, 1);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 6 / 10);
            ivGoodPic.setLayoutParams(lp);
            ImageLoadManager.displayImage(url, ivGoodPic, ImageLoadManager.getOptions());
            // Concatenating with an empty string turns the values into text, and a null value
            // shows as the word null.
            tvGoodName.setText("" + data.getName());
            tvGoodPrice.setText("" + data.getPrice());
        }
    }
}
