/*
 * Builds one page per play-service item for a SlidingBaseAdapter, inflating a fresh view per call.
 * It sizes the photo to the screen width and fills in the title, prices, distance and up to three
 * styled tags.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.AborigineHomePage;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.widget.TagSpan;

import java.util.List;

/**
 * 服务类型适配器
 */

public class AboNewPlayPagerAdapter extends SlidingBaseAdapter<AborigineHomePage.AboServiceBean> {

    public AboNewPlayPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<AborigineHomePage.AboServiceBean> alternationList) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_play, container, false);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView retailPriceTextView = (TextView) view.findViewById(R.id.tv_retailPrice);
        TextView tv_distance = (TextView) view.findViewById(R.id.tv_distance);

        TextView tv_tags = (TextView) view.findViewById(R.id.tv_tags);

        AborigineHomePage.AboServiceBean bean = alternationList.get(position);

        tv_title.setText(bean.getTitle());

        int vw = DeviceUtil.getScreenWidth(context);
        // Multiplying before dividing means integer division loses only the fraction; for example,
        // a 1080-pixel screen gives 419040 / 690 = 607.
        int vh = vw * 388/690;
        iv_pic.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, vh));
        // 图片按屏幕宽度和 690:388 的比例请求
        String url = ImageLoadManager.getImageServer(bean.getPhoto(), vw, vh, 0);
        ImageLoadManager.displayImage(url, iv_pic, ImageLoadManager.getOptions());
        tv_price.setText(bean.getPrice());
        // With no retail price this view keeps its layout text and default paint, since nothing is
        // set on it here.
        if (!TextUtils.isEmpty(bean.getRetailPrice())) {
            retailPriceTextView.setText("￥" + bean.getRetailPrice());
            retailPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        tv_distance.setText(bean.getDistance());
        // Tags start from empty and only the first three are shown; each becomes its own TagSpan
        // over the whole tag text, followed by a plain space, so five tags yield three spans.
        tv_tags.setText("");
        if (bean.getTags() != null) {
            int size = bean.getTags().size();
            size = size > 3 ? 3 : size;

            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SpannableString ss = new SpannableString(bean.getTags().get(i));
                    int length = ss.length();
                    TagSpan span = new TagSpan(context, bean.getTags().get(i));
                    ss.setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_tags.append(ss);
                    tv_tags.append(" ");
                }
            }
        }
        return view;
    }

}
