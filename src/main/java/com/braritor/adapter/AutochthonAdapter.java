/*
 * Shows one list row per Autochon record: avatar, name, an age tag coloured by sex, seat count,
 * services and a row of hobby tags. The base list adapter takes the row layout from
 * getConvertViewId and a holder from getNewHolder, then calls loadData with each item. Each field
 * in loadData either sets or hides its view, so a recycled row does not show stale values.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braritor.ARoadTourismApp;
import com.braritor.base.BaseHolder;
import com.braritor.base.BaseListAdapter;
import com.braritor.bean.Autochon;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;
import com.braritor.views.FlowLayout;

public class AutochthonAdapter extends BaseListAdapter<Autochon> {

    public AutochthonAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.listitem_autochon;
    }

    @Override
    public BaseHolder getNewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<Autochon> {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age_desc)
        TextView tvAgeDesc;
        @BindView(R.id.tv_seatNumber)
        TextView tvSeatNumber;
        @BindView(R.id.tv_services)
        TextView tvServices;
        @BindView(R.id.fl_tag_list)
        FlowLayout flTagList;

        @Override
        public void loadData(Autochon data, int position) {
            // The dp_60 dimension in pixels is used as both width and height when asking the image
            // server for the avatar.
            int w = context.getResources().getDimensionPixelOffset(R.dimen.dp_60);
            // An empty cover clears the image view so a recycled row does not show the previous
            // item's avatar.
            if (!TextUtils.isEmpty(data.cover)) {
                ARoadTourismApp app = ARoadTourismApp.getInstance();
                String imageUrl = app.getImageServer(data.cover, w, w, 0);
                ImageLoader.displayImage(imageUrl,ivHead,ImageLoader.getHeadOptions());
            } else {
                ivHead.setImageDrawable(null);
            }
            tvName.setText(data.name + "");
            // An empty age level hides the tag. Otherwise sex picks the background: 0 gray, 1
            // blue, 2 red. Any other value leaves the background the view already had.
            if(TextUtils.isEmpty(data.ageLevel))
                tvAgeDesc.setVisibility(View.GONE);
            else {
                switch (data.sex) {
                    case 0:
                        tvAgeDesc.setBackgroundResource(R.drawable.gray_radius_5);
                        break;
                    case 2:
                        tvAgeDesc.setBackgroundResource(R.drawable.red_radius_5);
                        break;
                    case 1:
                        tvAgeDesc.setBackgroundResource(R.drawable.blue_radius_5);
                        break;
                }
                tvAgeDesc.setVisibility(View.VISIBLE);
                tvAgeDesc.setText(data.ageLevel + "");
            }
            // Only a positive count is shown, for example 4 becomes "4座". Zero or less hides the
            // view.
            if(data.seatNumber > 0){
                tvSeatNumber.setVisibility(View.VISIBLE);
                tvSeatNumber.setText(data.seatNumber + "座");
            } else {
                tvSeatNumber.setVisibility(View.GONE);
            }
            tvServices.setText(data.service+"");

            // Old tags are removed first so recycled rows do not pile up duplicates or keep
            // tags from a previous item.
            flTagList.removeAllViews();
            // A null array hides the tag layout. A non-empty array shows it with one inflated tag
            // per hobby.
            if (data.hobbies == null)
                flTagList.setVisibility(View.GONE);
            else if (data.hobbies.length > 0) {
                flTagList.setVisibility(View.VISIBLE);
                for (int i = 0; i < data.hobbies.length; i++) {
                    // Inflating with the flow layout as parent but without attaching gives the tag
                    // that layout's params. The tag is then added explicitly.
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_autochthon_review, flTagList, false);
                    textView.setText(data.hobbies[i]);
                    flTagList.addView(textView);
                }
            }

        }



    }

}
