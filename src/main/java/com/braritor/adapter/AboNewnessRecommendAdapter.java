/*
 * Builds the card views for the fresh-recommendation strip of local services, one per
 * AboServiceBean, for SlidingBaseAdapter to show. Each call inflates a new item layout and fills
 * it from the bean at the given position: photo, struck-through retail price, current price,
 * title, distance, and a row of tag chips drawn with TagSpan.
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
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.SlidingBaseAdapter;
import com.braritor.bean.AborigineHomePage;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TagSpan;

import java.util.List;

/**
 * 本地人首页新鲜推荐
 */

public class AboNewnessRecommendAdapter extends SlidingBaseAdapter<AborigineHomePage.AboServiceBean> {
    public AboNewnessRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup parent, int position, List<AborigineHomePage.AboServiceBean> data) {
        // Passing the parent with attachToRoot false lets the layout's own layout params apply
        // without adding the view to the parent here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_abo_newness_recommend, parent, false);
        ImageView iv_pic = itemView.findViewById(R.id.iv_pic);
        TextView tv_retailPrice = itemView.findViewById(R.id.tv_retailPrice);
        TextView tv_price = itemView.findViewById(R.id.tv_price);
        TextView tv_tags = itemView.findViewById(R.id.tv_tags);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_distance = itemView.findViewById(R.id.tv_distance);

        AborigineHomePage.AboServiceBean bean  = data.get(position);

        ImageLoadManager.displayImage(bean.getPhoto(), iv_pic, ImageLoadManager.getOptions());

        // When the retail price is null or empty the text becomes "￥null" or "￥", but the next
        // line hides the view, so neither is ever seen.
        tv_retailPrice.setText("￥" + bean.getRetailPrice());
        tv_retailPrice.setVisibility(TextUtils.isEmpty(bean.getRetailPrice()) ? View.GONE : View.VISIBLE);
        // Draws a line through the retail price so it reads as the old price next to the current
        // one.
        tv_retailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tv_price.setText(bean.getPrice());

        tv_title.setText(bean.getTitle());
        tv_distance.setText(bean.getDistance());

        if (bean.getTags() != null && bean.getTags().size() > 0) {
            tv_tags.setVisibility(View.VISIBLE);
            int tagNum = bean.getTags().size();
            // Each tag becomes one span covering its whole text, followed by a plain space; for
            // example, tags "A" and "BC" give "A BC " with spans over 0–1 and 2–4. Because the
            // view is freshly inflated, appending starts from the layout's own text.
            for (int i = 0; i < tagNum; i++) {
                SpannableString spanString = new SpannableString(bean.getTags().get(i));
                int span = spanString.length();
                spanString.setSpan(new TagSpan(context, bean.getTags().get(i)), 0, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_tags.append(spanString);
                tv_tags.append(" ");
            }
        } else
            tv_tags.setVisibility(View.GONE);

        return itemView;
    }
}
