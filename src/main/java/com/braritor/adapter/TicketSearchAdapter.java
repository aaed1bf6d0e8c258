/*
 * Lists ticket search results, each row showing a name and the name of its parent. BaseListAdapter
 * supplies the search_list_item layout and a new ViewHolder per row, and loadData fills the two
 * text views from one TicketSearch.
 */
package com.braritor.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.TicketSearch;
import com.braritor.slidemenuframe.R;

public class TicketSearchAdapter extends BaseListAdapter<TicketSearch> {

    public TicketSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int i) {
        return R.layout.search_list_item;
    }

    @Override
    public BaseViewHolder<TicketSearch> getNewHolder(int i) {
        return new ViewHolder();
    }

    class ViewHolder extends com.braritor.base.BaseViewHolder<TicketSearch> {
        @BindView(R.id.name)
        TextView tvName;
        @BindView(R.id.name_parent)
        TextView tvNameParent;

        @Override
        public void loadData(TicketSearch data, int position) {
            String name = data.Name;
            // Names longer than 11 characters are cut to their first 11 and given "..."; for
            // example, a 15-character name shows as 14 characters, while an 11-character name is
            // kept whole.
            if (name.length() > 11) {
                name = name.substring(0, 11) + "...";
            }
            tvName.setText(name);
            tvNameParent.setText(data.ParentName);
        }
    }

}
