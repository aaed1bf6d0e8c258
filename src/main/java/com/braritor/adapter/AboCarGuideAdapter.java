/*
 * Builds one page per car-guide service item for a SlidingBaseAdapter. Each call inflates a fresh
 * view for the given position and fills in the photo, avatar, provider badge, prices, names and a
 * joined tag line; nothing is recycled.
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

public class AboCarGuideAdapter extends SlidingBaseAdapter<AborigineHomePage.AboServiceBean> {

    public AboCarGuideAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<AborigineHomePage.AboServiceBean> alternationList) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_abo_car_guide, container, false);

        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        ImageView iv_type = (ImageView) view.findViewById(R.id.iv_type);

        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_car_name = (TextView) view.findViewById(R.id.tv_car_name);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_work = (TextView) view.findViewById(R.id.tv_work);
        TextView tv_tags = (TextView) view.findViewById(R.id.tv_tags);
        TextView retailPriceTextView = (TextView) view.findViewById(R.id.tv_retailPrice);

        AborigineHomePage.AboServiceBean bean = alternationList.get(position);
        ImageLoadManager.displayImage(bean.getPhoto(), iv_pic, ImageLoadManager.getOptions());
        tv_price.setText(bean.getPrice());
        tv_title.setText(bean.getTitle());
        ImageLoadManager.displayImage(bean.getHeadPhoto(), iv_avatar, ImageLoadManager.getHeadOptions());

        // Provider type 1 selects the geren badge; any other value, including 0, selects the qiye
        // badge.
        iv_type.setImageResource(bean.getProviderType() == 1 ? R.drawable.aborigine_avatar_geren : R.drawable.aborigine_avatar_qiye);
        tv_car_name.setText(bean.getCarName());
        tv_name.setText(bean.getName());
        tv_work.setText(bean.getJob());

        // joinTags returns null for a null or empty list, and the next line hides the view in
        // exactly those cases.
        tv_tags.setText(joinTags(bean.getTags()));
        tv_tags.setVisibility(bean.getTags() != null && !bean.getTags().isEmpty() ? View.VISIBLE : View.GONE);
        retailPriceTextView.setText("￥" + bean.getRetailPrice());
        // The text always gets the ￥ prefix, but the view is hidden when the retail price is
        // empty; the paint flag draws it struck through.
        retailPriceTextView.setVisibility(TextUtils.isEmpty(bean.getRetailPrice()) ? View.GONE : View.VISIBLE);
        retailPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return view;
    }

    /**
     * Joins the non-empty tags with two spaces and adds no separator after the last index; for
     * example, ["A", "", "C"] gives "A  C", because the empty entry is skipped and C is last.
     * Returns null, not an empty string, for a null or empty list.
     */
    private String joinTags(List<String> tags) {
        String temp = null;
        if (tags != null && tags.size() != 0) {

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                if (TextUtils.isEmpty(tags.get(i))) {
                    continue;
                }
                if (i == tags.size() - 1) {
                    sb.append(tags.get(i));
                } else {
                    sb.append(tags.get(i) + "  ");
                }
            }
            temp = sb.toString();
        }
        return temp;
    }

}
