/*
 * Lists tour guides, each row showing a cover image, a head photo, name, sex and age, a star
 * image, a minimum price, a job title, speciality tags and a feature line. BaseListAdapter
 * supplies the listitem_tour_guide layout and a new ViewHolder per row, and loadData fills the row
 * from one TourGuide. The tag area is rebuilt on every bind, because a reused row would otherwise
 * keep its earlier guide's tags.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.TourGuide;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ViewStateHelper;
import com.braritor.views.FlowLayout;
import com.braritor.views.RoundedImageView;

/**
 * 导游列表适配
 */
public class TourGuideListAdapter extends BaseListAdapter<TourGuide> {
    public TourGuideListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_tour_guide;
    }

    @Override
    public BaseViewHolder<TourGuide> getNewHolder(int position) {
        return new ViewHolder();
    }

    /**
     * An inner class, so loadData can reach the adapter's mContext to inflate the tag views.
     */
    class ViewHolder extends BaseViewHolder<TourGuide> {

        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.iv_head)
        RoundedImageView ivHead;
        @BindView(R.id.tryst_sex)
        TextView trystSex;
        @BindView(R.id.rank)
        TextView rank;
        @BindView(R.id.fl_tag)
        FlowLayout flTag;
        @BindView(R.id.tv_feature)
        TextView tvFeature;
        @BindView(R.id.iv_start)
        ImageView ivStart;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_name)
        TextView tvName;

        @Override
        public void loadData(TourGuide guide, int position) {
            // Both images go through the shared image loader with the same display options, for
            // the cover and for the round head view.
            ImageLoadManager.displayImage(guide.getCover(), ivPic, ImageLoadManager.getOptions());
            ImageLoadManager.displayImage(guide.getHeadPhoto(), ivHead, ImageLoadManager.getOptions());
            tvName.setText(guide.getName());
            // Sex and age are rendered together into one text view by the helper.
            ViewStateHelper.setSex(trystSex, guide.getGender(), guide.getAge());
            // The star value is compared as a string; only "1", "2" and "3" pick a drawable.
            if (guide.getStar().equals("1")) {
                ivStart.setImageResource(R.drawable.icon_guide_star1);
            } else if (guide.getStar().equals("2")) {
                ivStart.setImageResource(R.drawable.icon_guide_star2);
            } else if (guide.getStar().equals("3")) {
                ivStart.setImageResource(R.drawable.icon_guide_star3);
            }
            tvPrice.setText(guide.getMinprice());
            // Clearing first is needed because holders are reused, and without it each bind would
            // add tags on top of those already shown.
            flTag.removeAllViews();
            if (guide.getSpeciality() != null) {
                for (int i = 0; i < guide.getSpeciality().size(); i++) {
                    // Each tag view is inflated with flTag as parent but not attached, so it gets
                    // the flow layout's params and is then added once by addView.
                    TextView tv_item = (TextView) LayoutInflater.from(TourGuideListAdapter.this.mContext).inflate(
                            R.layout.speciality_tv, flTag, false);
                    // The speciality entries are cast to CharSequence, so each must be a String or
                    // other text type or the cast throws.
                    tv_item.setText((CharSequence) guide.getSpeciality().get(i));
                    flTag.addView(tv_item);
                }
            }
            rank.setText(guide.getJob());
            // The label is built from the result of Html.fromHtml joined to the feature text with
            // string concatenation, so setText receives a plain String.
            tvFeature.setText(Html.fromHtml("<font color=#333333>导游特色: </font>") + guide.getTourGuideFeature());
        }
    }
}
