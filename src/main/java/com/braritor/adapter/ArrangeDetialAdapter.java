/*
 * Builds one ViewPager page per QueueOrder with its title and count, waiting number, estimated
 * waiting time, own order number and a QR code made from the order code. setData copies the given
 * list, and because getItemPosition returns POSITION_NONE the pager then rebuilds every page.
 * Three listeners held in fields are shared by all pages and read the order from the tapped view's
 * tag: the code image opens CodeDetailActivity with the order code, the detail button opens
 * WebActivity with the order URL, and the requeue button sends a requeue request through
 * RestClient.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.braritor.activity.CodeDetailActivity;
import com.braritor.activity.WebActivity;
import com.braritor.bean.QueueOrder;
import com.braritor.net.RestClient;
import com.braritor.net.handler.ArrangeRequeueFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.PreferenceUtils;
import com.braritor.views.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class ArrangeDetialAdapter extends PagerAdapter {
    List<QueueOrder> orders = new ArrayList<>();
    Context context;

    public ArrangeDetialAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QueueOrder> data) {
        orders.clear();
        orders.addAll(data);
        // Because the list is copied, later changes to the caller's list appear only after another
        // setData; a null argument throws from addAll.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders != null && orders.size() > 0 ? orders.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop each existing page on notifyDataSetChanged and ask
        // instantiateItem for it again, so no page keeps showing an old order.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_arrange_detail, container, false);
        TextView tv_arrange = (TextView) view.findViewById(R.id.tv_arrange);
        TextView tv_arrange_num = (TextView) view.findViewById(R.id.tv_arrange_num);
        ImageView iv_code = (ImageView) view.findViewById(R.id.iv_code);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_wait_num = (TextView) view.findViewById(R.id.tv_wait_num);
        TextView tv_my_number = (TextView) view.findViewById(R.id.tv_my_number);
        TextView tv_rest = (TextView) view.findViewById(R.id.tv_rest);
        RelativeLayout lv_right = (RelativeLayout) view.findViewById(R.id.lv_right);
        MarqueeTextView tv_notification = (MarqueeTextView) view.findViewById(R.id.tv_notification);
        if (orders.get(position).Title.length() > 10) {
            tv_arrange.setText(orders.get(position).Title + "... X " + orders.get(position).Number);
        } else {
            tv_arrange.setText(orders.get(position).Title + " X " + orders.get(position).Number);
        }

        tv_arrange_num.setText(orders.get(position).WaitingNumber + "");

        // Example: WaitingNumber 4 shows the order's waiting time with a minutes suffix and "4位";
        // a value of 0 or less shows "--分钟" and the missed-number text instead.
        tv_time.setText(orders.get(position).WaitingNumber > 0 ? orders.get(position).WaitingTime + "分钟" : "--分钟");
        tv_wait_num.setText(orders.get(position).WaitingNumber > 0 ? orders.get(position).WaitingNumber + "位" : "您已过号");
        tv_my_number.setText(orders.get(position).OrderNumber + "号");

        try {
            // The QR code is sized by the dcodeViewSize dimension in pixels; if encoding throws,
            // the exception is only printed and the image stays unset.
            int d_size = context.getResources().getDimensionPixelOffset(R.dimen.dcodeViewSize);
            iv_code.setImageBitmap(BitmapUtils.Create2DCode(orders.get(position).OrderCode,
                    d_size));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        TextView tv_see_detail = (TextView) view.findViewById(R.id.btn_see_detail);
        // A WaitingNumber of -1 or lower swaps the waiting panel for the requeue button; 0 keeps
        // the panel, which then shows the missed-number texts set above.
        tv_rest.setVisibility(orders.get(position).WaitingNumber > -1 ? View.GONE : View.VISIBLE);
        lv_right.setVisibility(orders.get(position).WaitingNumber > -1 ? View.VISIBLE : View.GONE);
        // The notification text is hidden while the "new_push" preference reads true, with true
        // passed as the fallback, and appears only when it reads false.
        tv_notification.setVisibility(PreferenceUtils.getBoolean(context, "new_push", true)
                ? View.INVISIBLE : View.VISIBLE);
        iv_code.setTag(orders.get(position));
        iv_code.setOnClickListener(codeClickListener);
        tv_rest.setTag(orders.get(position));
        tv_rest.setOnClickListener(requeueClickListener);
        tv_see_detail.setTag(orders.get(position));
        tv_see_detail.setOnClickListener(detailClickListener);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * These listeners are field initializers, so they exist as soon as the adapter is built,
     * before any page is made.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                QueueOrder order = (QueueOrder) v.getTag();
                LogUtil.d("order ulr:" + order.URL);
                context.startActivity(new Intent(context, WebActivity.class).putExtra("extra_url",
                        order.URL));
            }
        }
    };
    private View.OnClickListener codeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                QueueOrder order = (QueueOrder) v.getTag();
                context.startActivity(new Intent(context, CodeDetailActivity.class).putExtra("extra_code",
                        order.OrderCode));
            }
        }
    };
    private View.OnClickListener requeueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                QueueOrder order = (QueueOrder) v.getTag();
                RestClient.getRestMethod().requeue(context, ArrangeRequeueFragment.class.getName(), order.Id);
            }
        }
    };
}
