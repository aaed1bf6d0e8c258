/*
 * Builds one page of a sliding list of walk-guide service offers. The SlidingBaseAdapter base
 * calls instantiateItem with the page position and the full data list. It inflates
 * item_abo_walk_guide and fills it from the AboServiceBean at that position. Images load through
 * ImageLoadManager, with the head-photo options for the avatar, and joinTags flattens the tag list
 * into one line.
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

public class AboWalkGuideAdapter extends
        SlidingBaseAdapter<AborigineHomePage.AboServiceBean> {

    public AboWalkGuideAdapter(Context context) {
        super(context);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, List<AborigineHomePage.AboServiceBean> datas) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_abo_walk_guide, container, false);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        ImageView ivType = (ImageView) view.findViewById(R.id.iv_type);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvWork = (TextView) view.findViewById(R.id.tv_work);
        TextView tvTags = (TextView) view.findViewById(R.id.tv_tags);
        TextView tvReallyPrice = (TextView) view.findViewById(R.id.tv_retailPrice);
        AborigineHomePage.AboServiceBean bean = datas.get(position);
        ImageLoadManager.displayImage(bean.getPhoto(), ivPic, ImageLoadManager.getOptions());
        tvPrice.setText(bean.getPrice());
        tvTitle.setText(bean.getTitle());
        ImageLoadManager.displayImage(bean.getHeadPhoto(), ivAvatar, ImageLoadManager.getHeadOptions());
        // Provider type 1 picks aborigine_avatar_geren; every other value, including 0, falls to
        // aborigine_avatar_qiye.
        ivType.setImageResource(bean.getProviderType() == 1 ?
                        R.drawable.aborigine_avatar_geren :
                        R.drawable.aborigine_avatar_qiye
        );
        tvName.setText(bean.getName());
        tvWork.setText(bean.getJob());
        tvTags.setText(joinTags(bean.getTags()));
        // Hidden when the tag list is null or empty, which are exactly the cases where joinTags
        // returns null.
        tvTags.setVisibility(bean.getTags() == null || bean.getTags().isEmpty() ? View.GONE : View.VISIBLE);
        tvReallyPrice.setText("\uffe5" + bean.getRetailPrice());//￥
        // The retail price sits beside the price with a strike-through and is hidden when empty or
        // null.
        tvReallyPrice.setVisibility(TextUtils.isEmpty(bean.getRetailPrice()) ? View.GONE : View.VISIBLE);
        tvReallyPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
        return view;
    }

    /**
     * Joins the tags with two spaces between them and skips null or empty entries, so ["a", "",
     * "b"] yields "a  b". The last index gets no separator. A null or empty list returns null
     * rather than an empty string.
     */
    private String joinTags(List<String> strings) {
        StringBuilder builder = null;
        if (strings != null && strings.size() != 0) {
            builder = new StringBuilder();
            for (int i = 0; i < strings.size(); i++) {
                if (TextUtils.isEmpty(strings.get(i))) {
                    continue;
                }
                if (i == strings.size() - 1){
                    builder.append(strings.get(i));
                } else {
                    builder.append(strings.get(i) + "  ");
                }
            }
        }
        return builder == null ? null : builder.toString();
    }
}
