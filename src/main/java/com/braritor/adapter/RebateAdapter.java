/*
 * Feeds a sticky-header list of rebate records, where each Rebate becomes either an order row or a
 * withdrawal row. Adjacent rows whose createtime falls on the same calendar day share one date
 * header. getHeaderId turns a row's createtime into that day's start in milliseconds, and
 * getHeaderView formats the same value as the header text. Both row builders translate the numeric
 * status through the parallel statusTexts and statusColors tables and reuse recycled row views
 * through holders stored in the view tag.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.bean.Rebate;
import com.braritor.slidemenuframe.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RebateAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    Context context;
    List<Rebate> rebates;
    /**
     * Both formats use the device locale and are shared across calls. isoDateFormat parses the
     * date part of createtime, and headerDateFormat prints it back with the full weekday name.
     */
    SimpleDateFormat headerDateFormat = new SimpleDateFormat("yyyy/MM/dd  EEEE", Locale.getDefault()) ;
    SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());



    /**
     * Both tables have six entries indexed by Rebate status, so the row builders expect a status
     * from 0 to 5.
     */
    public static final String[] statusTexts;
    public static final int[] statusColors;
    /**
     * Parallel to orderTypeNames: the key at index i maps to the display name at the same index,
     * and getOrderView depends on index 2 being the food type.
     */
    public static final String[] orderTypes = {"aboriginal", "commodity", "delicacy", "line", "lodging", "retailer", "cash"};
    public static final String[] orderTypeNames = {"新奇玩法", "门票", "美食", "线路", "酒店", "分销鼓励订单", "提现数据"};

    static {
        statusTexts = new String[6];
        statusTexts[0] = "全部状态";
        statusTexts[1] = "未完成";
        statusTexts[2] = "已返佣";
        statusTexts[3] = "用户退款";
        statusTexts[4] = "申请提现";
        statusTexts[5] = "申请完成";

        // These are opaque ARGB colours. Statuses 2 and 5 get their own colours, and 0, 1, 3 and 4
        // share the same gray.
        statusColors = new int[6];
        statusColors[0] = 0xFFABABAB;
        statusColors[1] = 0xFFABABAB;
        statusColors[2] = 0xFFFF8400;
        statusColors[3] = 0xFFABABAB;
        statusColors[4] = 0xFFABABAB;
        statusColors[5] = 0xFF8DC71A;
    }

    public RebateAdapter(Context context) {
        this.context = context;
        rebates = new ArrayList<>();
    }

    /**
     * Empties the list without notifying the view, so the list redraws only on the next
     * notifyDataSetChanged, such as the one addData triggers.
     */
    public void clear() {
        rebates.clear();
    }

    public void addData(List<Rebate> rebates) {
        this.rebates.addAll(rebates);
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.head_rebate_item, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        // For a position at or past the end, the header is hidden instead of bound.
        if (getCount() > position) {
            convertView.setVisibility(View.VISIBLE);
            // Reusing the header id as the timestamp keeps the header text and the grouping
            // consistent, since both come from the same day value.
            long time = getHeaderId(position);
            holder.rebateDate.setText(headerDateFormat.format(new Date(time)) );
        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // -1 is the fallback id. It is returned for an empty list and kept when parsing fails.
        long time = -1;
        if (getCount() == 0) {
            return -1;
        }
        try {
            String createTime;
            // A position past the end reuses the last row's day instead of indexing beyond the
            // list.
            if (getCount() <= position) {
                 createTime = getItem(getCount()-1).getCreatetime();
            } else {
                createTime = getItem(position).getCreatetime();
            }
            // Keeps the text before the first space. For a createtime shaped like yyyy-MM-dd
            // HH:mm:ss this is the yyyy-MM-dd part, which parses to midnight of that day in the
            // default time zone, so every row of one day gets the same id.
            String subString = createTime.substring(0, createTime.indexOf(" "));
            time = isoDateFormat.parse(subString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    @Override
    public int getCount() {
        return rebates.size();
    }

    @Override
    public Rebate getItem(int position) {
        return rebates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two row layouts. ListView keeps a separate recycle pool per type, so the
        // convertView handed to getOrderView or getWithdrawalsView carries the matching holder
        // tag.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Rebate rebate = getItem(position);
        // dataType 1 selects the order layout, and every other value falls through to type 0, the
        // withdrawal layout.
        if (rebate.getDataType() == 1) {
            // 返佣订单
            return 1;
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            return getOrderView(position, convertView, parent);
        } else {
            return getWithdrawalsView(position, convertView, parent);
        }
    }

    private View getOrderView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rebate_order, parent, false);
            holder = new OrderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        Rebate rebate = getItem(position);

        int status = rebate.getStatus();
        String orderType = "";
        // Linear lookup of the display name. An orderType missing from the table leaves the name
        // empty, so the first argument of the title is blank.
        for (int i=0; i < orderTypes.length; i++) {
            if (rebate.getOrderType().equals(orderTypes[i])) {
                orderType = orderTypeNames[i];
                break;
            }
        }

        // 状态为1(未完成)时, 美食订单与其他订单的结束时间分开显示
        if (status == 1) {
            // Food is detected by comparing display names, so this check depends on
            // orderTypeNames[2]. Food orders show a fixed text with no finish time, while other
            // types format the finish time into rebate_order_end_time_maybe.
            if (orderType.equals(orderTypeNames[2])) {
                // 美食
                holder.rebateOrderEndTime.setText(R.string.rebate_order_end_time_food);
            }else {
                // 未完成
                holder.rebateOrderEndTime.setText(context.getString(R.string.rebate_order_end_time_maybe, rebate.getFinishTime()));
            }
        } else {
            // 其他状态
            holder.rebateOrderEndTime.setText(context.getString(R.string.rebate_order_end_time, rebate.getFinishTime()));
        }
        holder.rebateOrderTitle.setText(context.getString(R.string.rebate_order_title, orderType, rebate.getProductName()));
        holder.rebateOrderItemName.setText(rebate.getPackageName());
        holder.rebateOrderItemCount.setText(context.getString(R.string.rebate_order_item_count, rebate.getQuantity()));
        // The refund line shows the per-unit commission, while the money field below shows the
        // total commission.
        holder.rebateOrderItemRefund.setText(context.getString(R.string.rebate_order_item_refund, rebate.getCommission().getUnitPrice()));
        holder.rebateOrderMoney.setText(rebate.getCommission().getTotalPrice());
        // The same status indexes both tables, so the money colour and the status label always
        // agree.
        holder.rebateOrderMoney.setTextColor(statusColors[status]);
        holder.rebateOrderStatus.setText(statusTexts[status]);
        holder.rebateOrderUserName.setText(context.getString(R.string.rebate_bought_user, rebate.getNickName()));

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through RebateAdapter$OrderViewHolder_ViewBinding, which
     * throws if any id is absent from item_rebate_order.
     */
    class OrderViewHolder{
        @BindView(R.id.rebate_order_title)
        TextView rebateOrderTitle;
        @BindView(R.id.rebate_order_item_count)
        TextView rebateOrderItemCount;
        @BindView(R.id.rebate_order_item_name)
        TextView rebateOrderItemName;
        @BindView(R.id.rebate_order_item_refund)
        TextView rebateOrderItemRefund;
        @BindView(R.id.rebate_order_user_name)
        TextView rebateOrderUserName;
        @BindView(R.id.rebate_order_end_time)
        TextView rebateOrderEndTime;
        @BindView(R.id.rebate_order_status)
        TextView rebateOrderStatus;
        @BindView(R.id.rebate_order_money)
        TextView rebateOrderMoney;

        OrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder {
        @BindView(R.id.rebate_date)
        TextView rebateDate;
        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Withdrawal rows show the withdrawAmount of the commission and carry no product details.
     */
    private View getWithdrawalsView(int position, View convertView, ViewGroup parent) {
        WithdrawalsViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rebate_withdrawals, parent, false);
            holder = new WithdrawalsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WithdrawalsViewHolder) convertView.getTag();
        }
        Rebate rebate = getItem(position);
        int status = rebate.getStatus();
        holder.rebateWithdrawalsMoney.setText(rebate.getCommission().getWithdrawAmount());
        holder.rebateWithdrawalsStatus.setText(statusTexts[status]);
        holder.rebateWithdrawalsMoney.setTextColor(statusColors[status]);
        // Status 4 formats the finish time with rebate_order_end_time_maybe, and every other
        // status uses rebate_order_end_time.
        if (status == 4) {
            // 申请提现
            holder.rebateWithdrawalsEndTime.setText(context.getString(R.string.rebate_order_end_time_maybe, rebate.getFinishTime()));
        } else {
            // 其他状态
            holder.rebateWithdrawalsEndTime.setText(context.getString(R.string.rebate_order_end_time, rebate.getFinishTime()));
        }

        return convertView;
    }

    class WithdrawalsViewHolder {
        @BindView(R.id.rebate_withdrawals_end_time)
        TextView rebateWithdrawalsEndTime;
        @BindView(R.id.rebate_withdrawals_status)
        TextView rebateWithdrawalsStatus;
        @BindView(R.id.rebate_withdrawals_money)
        TextView rebateWithdrawalsMoney;

        WithdrawalsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
