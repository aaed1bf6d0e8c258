/*
 * Shows rebate entries, each with a title, a type label and nested package rows giving a name, a
 * price and a rebate. The list may be null when the adapter is built without data. In that case
 * addData creates the list on first use, and getCount reports zero until then. getView rebuilds
 * the package rows for every bind and labels them A, B, C and so on in order.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.bean.ProductRebateList;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class ReturnMoneyAdapter extends BaseAdapter {
    private Context context;
    /** 返利列表 */
    private ArrayList<ProductRebateList> rebates;

    public ReturnMoneyAdapter(Context context, ArrayList<ProductRebateList> rebates) {
        this.rebates = rebates;
        this.context = context;
    }

    public ReturnMoneyAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加新数据后更新界面
     *
     * @param newDate 新数据
     */
    public void addData(List<ProductRebateList> newDate) {
        // Created on first use so that both constructors can share this path.
        if (rebates == null) {
            rebates = new ArrayList<>();
        }
        rebates.addAll(newDate);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Nothing to clear when no data was ever added, since rebates is still null; the view
        // is refreshed either way.
        if (rebates != null) {
            rebates.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Null counts as empty, so the list can be shown before any data arrives.
        return rebates == null ? 0 : rebates.size();
    }

    @Override
    public Object getItem(int position) {
        return rebates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_return_money, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_group_container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductRebateList rebate = rebates.get(position);
        holder.titleView.setText(rebate.getTitle());
        // Type codes 1 to 5 map to fixed labels, and any other code leaves the label's text as it
        // was.
        switch (rebate.getRebateType()){
            case 1:
                holder.typeView.setText("新奇玩法");
                break;
            case 2:
                holder.typeView.setText("门票");
                break;
            case 3:
                holder.typeView.setText("线路");
                break;
            case 4:
                holder.typeView.setText("住宿");
                break;
            case 5:
                holder.typeView.setText("美食");
                break;
        }
        // Removes the package rows added by an earlier bind of this recycled view before this
        // item's rows are added.
        holder.container.removeAllViews();
        if (rebate.getPackage() == null || rebate.getPackage().size() == 0) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            // 套餐按 A、B、C... 依次编号
            for (int i = 'A'; i < rebate.getPackage().size() + (int) 'A'; i++) {
                ProductRebateList.PackageBean packageList = rebate.getPackage().get(i - 'A');
                // Inflated with no parent and then added to the container below.
                View groupView = View.inflate(context, R.layout.item_return_money_group, null);
                TextView titleView = (TextView) groupView.findViewById(R.id.group_title);
                TextView moneyView = (TextView) groupView.findViewById(R.id.group_money);
                TextView returnMoneyView = (TextView) groupView.findViewById(R.id.group_return_money);

                titleView.setText((char) i + "." + packageList.getName());
                // Concatenating with "" makes a String, so setText treats the value as text rather
                // than as a resource id.
                moneyView.setText(packageList.getPrice() + "");
                returnMoneyView.setText(packageList.getRebate()+"");
                holder.container.addView(groupView);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        TextView typeView;
        LinearLayout container;
    }


}
