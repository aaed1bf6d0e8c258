/*
 * Shows tour guide spots in a list and tracks the chosen item by its tour guide level id. setData
 * replaces the rows and marks each incoming id as unselected in selectionMap. choose leaves only
 * the given id true and redraws. getResult filters the current data through the same map. Each
 * ViewHolder reads the map to pick its check icon and formats the first and second level prices.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.TourGuideSpot;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TourGuideSpotAdapter extends BaseListAdapter<TourGuideSpot> {

    /**
     * Selection state keyed by tour guide level id. An id absent from the map counts as
     * unselected. Entries from earlier setData calls are kept.
     */
    private HashMap<String, Boolean> selectionMap = new HashMap<>();

    public TourGuideSpotAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_tour_guide_spot;
    }

    @Override
    public BaseViewHolder<TourGuideSpot> getNewHolder(int position) {
        return new ViewHolder();
    }

    @Override
    public void setData(List<TourGuideSpot> data) {
        // The old rows are removed even when data is null or empty, so such input leaves an empty
        // list.
        removeAllData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                TourGuideSpot res = data.get(i);
                // Items that share a level id share one entry, so choosing that id selects all of
                // them.
                selectionMap.put(res.getTourGuideLevelId(), false);
            }
            addData(data);
        }
    }

    public void choose(String id) {
        Iterator iter = selectionMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Boolean> entry = (Map.Entry<String, Boolean>) iter.next();
            entry.setValue(false);
        }
        // The id is stored even if no current item has it; then every row shows the unselected
        // icon and getResult returns an empty list.
        selectionMap.put(id, true);
        notifyDataSetChanged();
    }

    public List<TourGuideSpot> getResult() {
        List<TourGuideSpot> result = new ArrayList<TourGuideSpot>();
        for (int i = 0; i < data.size(); i++) {
            TourGuideSpot sport = data.get(i);
            // The null check comes first because unboxing a missing entry would throw a
            // NullPointerException.
            if (selectionMap.get(sport.getTourGuideLevelId())!=null&&selectionMap.get(sport.getTourGuideLevelId())) {
                result.add(data.get(i));
            }
        }
        return result;
    }


    class ViewHolder extends BaseViewHolder<TourGuideSpot> {

        @BindView(R.id.iv_choose)
        ImageView ivChoose;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_sport_name)
        TextView tvSportName;
        @BindView(R.id.tv_current_grade)
        TextView tvCurrentGrade;
        @BindView(R.id.tv_next_grade)
        TextView tvNextGrade;
        @BindView(R.id.tv_grade_name)
        TextView tvGradeName;

        @Override
        public void loadData(TourGuideSpot item, int position) {
            // The same pixel size is passed as both width and height when the image URL is built.
            int dimenPX = TourGuideSpotAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.attration_item_img);
            String pic = item.getTourLocationPhoto();
            if (!TextUtils.isEmpty(pic)) {
                String url = ImageLoadManager.getImageServer(pic, dimenPX, dimenPX, 0);
                ImageLoadManager.displayImage(url, ivPic, ImageLoadManager.getOptions());
            }
            // Appending an empty string turns a null name into the text "null" instead of passing
            // null to setText.
            tvSportName.setText(item.getTourLocationName()+"");
            if(item.getTourGuideLevelList()!=null&&item.getTourGuideLevelList().size()>0){
                // The first level price is split at the "￥" sign: the text before it is the grade
                // name, the rest is the price. If the sign is absent, the grade name is empty and
                // the whole text is the price.
                String currentPrice=item.getTourGuideLevelList().get(0).getTourGuideLevelPrice();
                int index=currentPrice.indexOf("￥");
                // indexOf gives -1 when the sign is absent, and clamping to 0 keeps substring
                // valid. For "A￥300" the index is 1, giving name "A" and price "￥300"; for "300"
                // the name is "" and the price is "300".
                if(index<0) index=0;
                String gradeName=currentPrice.substring(0,index);
                String gradePrice=currentPrice.substring(index,currentPrice.length());
                tvGradeName.setText(gradeName);
                tvCurrentGrade.setText(gradePrice);
                // The next grade shows only when a second level exists. With an empty level list
                // these views are cleared below.
                if(item.getTourGuideLevelList().size()>1){
                    tvNextGrade.setVisibility(View.VISIBLE);
                    tvNextGrade.setText(item.getTourGuideLevelList().get(1).getTourGuideLevelPrice());
                }else{
                    tvNextGrade.setVisibility(View.GONE);
                }
            }else{
                tvGradeName.setText("");
                tvCurrentGrade.setText("");
                tvNextGrade.setVisibility(View.GONE);
            }
            // This is the same null-safe lookup as in getResult, so the icon matches whether
            // getResult would include this item.
            if (selectionMap.get(item.getTourGuideLevelId()) != null && selectionMap.get(item.getTourGuideLevelId())) {
                ivChoose.setImageResource(R.drawable.style_ok);
            } else {
                ivChoose.setImageResource(R.drawable.style_no);
            }
        }
    }
}
