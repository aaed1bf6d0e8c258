/*
 * Turns a list of QueueOrder entries into ViewPager pages, one per order, each showing the title
 * and count, the page's place in the list and the waiting number. setData replaces the adapter's
 * own copy of the list and redraws; because getItemPosition reports every page as gone, the pager
 * then builds all pages anew through instantiateItem. When an order's waiting number is below 0,
 * the page shows a requeue button in place of the waiting panel, and tapping it sends a requeue
 * request for that order's id through RestClient.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.bean.QueueOrder;
import com.braritor.net.RestClient;
import com.braritor.net.handler.ArrangeRequeueFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ArrangeAdapter extends PagerAdapter {
    List<QueueOrder> orders = new ArrayList<>();
    Context context;

    public ArrangeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QueueOrder> data) {
        orders.clear();
        // The entries are copied into the adapter's own list, so later changes to data do not show
        // here; a null argument throws from addAll.
        orders.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders != null && orders.size() > 0 ? orders.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt from the list on every data change.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_arrange, container, false);
        TextView tv_arrange = (TextView) view.findViewById(R.id.tv_arrange);
        TextView tv_arrange_num = (TextView) view.findViewById(R.id.tv_arrange_num);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        LinearLayout lv_right = (LinearLayout) view.findViewById(R.id.lv_right);
        TextView tv_rest = (TextView) view.findViewById(R.id.tv_rest);
        // Titles over 10 characters are followed by "..." before " X " and the count; the title
        // itself is not shortened.
        if (orders.get(position).Title.length() > 10) {
            tv_arrange.setText(orders.get(position).Title + "... X " + orders.get(position).Number);
        } else {
            tv_arrange.setText(orders.get(position).Title + " X " + orders.get(position).Number);
        }
        tv_number.setText((position + 1) + "");
        tv_arrange_num.setText(orders.get(position).WaitingNumber + "");
        // Example: WaitingNumber 3 or 0 shows the waiting panel and hides the requeue button; -1
        // does the reverse.
        lv_right.setVisibility(orders.get(position).WaitingNumber > -1 ? View.VISIBLE : View.GONE);
        tv_rest.setVisibility(orders.get(position).WaitingNumber > -1 ? View.GONE : View.VISIBLE);
        tv_rest.setTag(orders.get(position));
        tv_rest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    // The request goes out only when ClickUtils.isFastDoubleClick returns false
                    // for the 5000L argument.
                    if (!ClickUtils.isFastDoubleClick(5000L)) {
                        QueueOrder order = (QueueOrder) v.getTag();
                        RestClient.getRestMethod().requeue(context, ArrangeRequeueFragment.class.getName(), order.Id);
                    }
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
