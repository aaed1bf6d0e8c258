package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.bean.NewDetailRecommend;
import com.braritor.http.api.RequestBuilder;
import com.braritor.slidemenuframe.R;
import com.lidroid.xutils.DbUtils;

import java.util.List;

/**
 * The rows of the older recommendation list: one of the list's pictures in turn, and the item's
 * title. (The request builder, user id and database of the caller are not used by the rows.)
 */
public class RecommendAdapter extends BaseAdapter {
    private final Context context;
    private final List<NewDetailRecommend> recommends;
    private final int[] imageIds;

    public RecommendAdapter(Context context, List<NewDetailRecommend> recommends, int[] imageIds,
                            RequestBuilder requestBuilder, String userId, DbUtils dbUtils) {
        this.context = context;
        this.recommends = recommends;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return recommends.size();
    }

    @Override
    public Object getItem(int position) {
        return recommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recommend_list_item, null);
        }
        ((ImageView) convertView.findViewById(R.id.recommend_img)).setImageResource(imageIds[position % imageIds.length]);
        ((TextView) convertView.findViewById(R.id.recommend_title)).setText(recommends.get(position).getTitle());
        return convertView;
    }
}
