/*
 * Adapter for a row of string titles where one position is marked as selected. select stores that
 * position and redraws the list. Each holder's loadData then hides icDown, shows the string, and
 * sets the text size to 18 for the selected position and 15 for every other one.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.slidemenuframe.R;

public class MustPlayMapHeadAdapter extends BaseListAdapter<String> {
    /**
     * Starts at 0, so the first title is drawn at size 18 before select is ever called.
     */
    private int selectedPosition;

    public MustPlayMapHeadAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.item_baidu_map_head;
    }

    @Override
    public BaseViewHolder<String> getNewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ic_down)
        ImageView icDown;

        @Override
        public void loadData(String data, int position) {
            icDown.setVisibility(View.GONE);
            tvTitle.setText(data);
            // Compares against the adapter's selectedPosition, so a single select call resizes
            // both the old and the new title on the next redraw.
            tvTitle.setTextSize(selectedPosition==position?18:15);
        }
    }

    /**
     * 选择
     */
    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
