/*
 * Shows a list of queue orders, one row per order, each with its QR code, queue counts and a
 * collapsible detail section. setData rebuilds, alongside the list, a map of expanded or collapsed
 * state keyed by order Id. loadData reads that map to show or hide each row's detail block, and
 * tags every clickable view with its order. The click handlers take the order back from the
 * clicked view's tag: the header toggles the map entry and redraws the list, the rest text
 * requests a requeue, and the code and details views open other screens.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.braritor.activity.CodeDetailActivity;
import com.braritor.activity.WebActivity;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.QueueOrder;
import com.braritor.net.handler.ArrangeRequeueFragment;
import com.braritor.net.RestClient;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.ClickUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.PreferenceUtils;
import com.braritor.views.MarqueeTextView;

import java.util.HashMap;
import java.util.List;

public class QueueOrderAdapter extends BaseListAdapter<QueueOrder> {

    /**
     * Holds an expanded flag per order Id and is replaced whole on each setData call, so states
     * never carry over between loads.
     */
    private HashMap<String, Boolean> expandedStates;

    public QueueOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_queue_order;
    }

    @Override
    public void setData(List<QueueOrder> data) {
        // Three orders A, B and C give A=true, B=false and C=false, so only the first row opens
        // expanded; if two orders share an Id, the later put wins. On null or empty data the list
        // is cleared and the map is left empty.
        expandedStates = new HashMap<>();
        removeAllData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                QueueOrder o = data.get(i);
                expandedStates.put(o.Id, i == 0);
            }
            addData(data);
        }
    }

    @Override
    public BaseViewHolder<QueueOrder> getNewHolder(int pos) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<QueueOrder> {
        @BindView(R.id.iv_code)
        ImageView ivCode;
        @BindView(R.id.tv_my_number)
        TextView tvMyNumber;
        @BindView(R.id.tv_wait_time)
        TextView tvWaitTime;
        @BindView(R.id.tv_notification)
        MarqueeTextView tvNotification;
        @BindView(R.id.tv_arrange)
        TextView tvArrange;
        @BindView(R.id.tv_arrange_num)
        TextView tvArrangeNum;
        @BindView(R.id.lv_right)
        LinearLayout lvRight;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_rest)
        TextView tvRest;
        @BindView(R.id.lv_detail)
        RelativeLayout lvDetail;
        @BindView(R.id.lv_top)
        RelativeLayout lvTop;
        @BindView(R.id.btn_see_detail)
        TextView btnSeeDetail;

        @OnClick(R.id.lv_top)
        public void clickLvTop(View v) {
            if (v.getTag() != null) {
                QueueOrder o = (QueueOrder) v.getTag();
                // Flips this order's flag. notifyDataSetChanged makes the list call loadData
                // again, which is where lvDetail's visibility picks up the new value.
                if (expandedStates.get(o.Id)) {
                    expandedStates.put(o.Id, false);
                } else {
                    expandedStates.put(o.Id, true);
                }
                notifyDataSetChanged();
            }
        }

        @OnClick(R.id.tv_rest)
        public void clickTvRest(View v) {
            // Views without a tagged order are ignored, as is any click that
            // ClickUtils.isFastDoubleClick(5000L) reports as true.
            if (v.getTag() == null || ClickUtils.isFastDoubleClick(5000L)) {
                return;
            }
            QueueOrder o = (QueueOrder) v.getTag();
            // o.Id identifies which order the REST call asks to requeue.
            RestClient
                    .getRestMethod()
                    .requeue(context, ArrangeRequeueFragment.class.getName(), o.Id);
        }

        @OnClick(R.id.iv_code)
        public void clickIvCode(View v) {
            if (v.getTag() != null) {
                QueueOrder o = (QueueOrder) v.getTag();
                context.startActivity(new Intent(context, CodeDetailActivity.class)
                        .putExtra("extra_code", o.OrderCode));
            }
        }

        @OnClick(R.id.btn_see_detail)
        public void clickLvDetail(View v) {
            if (v.getTag() != null) {
                QueueOrder o = (QueueOrder) v.getTag();
                LogUtil.d("order ulr:" + o.URL);
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("extra_url", o.URL));
            }
        }

        @Override
        public void loadData(QueueOrder o, int i) {

            tvNumber.setText(i + 1 + "");
            // Titles longer than 10 characters get "..." before the count. "Hot Pot Combo Set"
            // with Number 2 shows "Hot Pot Combo Set... X 2", while "Tea" shows "Tea X 2".
            if (o.Title.length() > 10) {
                tvArrange.setText(o.Title + "... X " + o.Number);
            } else {
                tvArrange.setText(o.Title + " X " + o.Number);
            }

            tvNumber.setText(i + 1 + "");
            tvArrangeNum.setText(o.WaitingNumber + "");
            // WaitingNumber -1 hides lvRight and shows tvRest; 0 or more shows lvRight and hides
            // tvRest.
            lvRight.setVisibility(o.WaitingNumber > -1 ? View.VISIBLE : View.GONE);
            tvRest.setVisibility(o.WaitingNumber > -1 ? View.GONE : View.VISIBLE);
            tvRest.setTag(o);
            try {
                // The QR image side is the dcodeViewSize dimension in pixels. If encoding throws
                // WriterException, the stack trace is printed and the remaining fields are still
                // bound.
                int dcodeViewSize = context.getResources().getDimensionPixelOffset(R.dimen.dcodeViewSize);
                Bitmap qrcodeBitmap = BitmapUtils.Create2DCode(o.OrderCode, dcodeViewSize);
                ivCode.setImageBitmap(qrcodeBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            ivCode.setTag(o);
            tvMyNumber.setText(o.OrderNumber + "");
            // WaitingNumber 3 with WaitingTime 12 shows 12 followed by the unit suffix; a
            // WaitingNumber of 0 or less shows dashes instead.
            tvWaitTime.setText(o.WaitingNumber > 0 ? o.WaitingTime + "分钟" : "--分钟");
            // new_push defaults to true when the preference is unset. True hides the notification
            // marquee but leaves its space in the layout (INVISIBLE).
            boolean newPush = PreferenceUtils.getBoolean(context, "new_push", true);
            if (newPush) {
                tvNotification.setVisibility(View.INVISIBLE);
            } else {
                tvNotification.setVisibility(View.VISIBLE);
            }

            ivCode.setTag(o);

            // The null check treats an order Id absent from the map as collapsed.
            if (expandedStates.get(o.Id) != null && expandedStates.get(o.Id)) {
                lvDetail.setVisibility(View.VISIBLE);
            } else {
                lvDetail.setVisibility(View.GONE);
            }
            // The click handlers read the order from these tags, so each bind must set them for
            // the current order.
            lvTop.setTag(o);
            btnSeeDetail.setTag(o);
        }
    }
}
