/*
 * Shows a list of attractions, each row with a picture, name, subtitle, a distance label and up to
 * three numbered sub-attractions, plus a button that expands the rest. Callers fill the list
 * through setData and clearData, and both refresh the list view. getView recycles rows through the
 * ViewHolder stored as the view's tag. Tapping a sub-attraction opens
 * AttractionChildDetailActivity with its id, while the map button passes the row's id to the
 * ClickListener given to setListener.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.AttractionChildDetailActivity;
import com.braritor.bean.AttractionChild;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class AttractionChildListAdapter extends BaseAdapter {
    private Context context;
    private List<AttractionChild> items;
    /**
     * Receives the attraction id when a row's map button is tapped; it must be set before such a
     * tap, since the click handler calls it directly.
     */
    private ClickListener listener;

    public ClickListener getListener() {
        return listener;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public AttractionChildListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }
    /**
     * Appends to the current items rather than replacing them; call clearData first to show a
     * fresh list.
     */
    public void setData(List<AttractionChild> list){
        items.addAll(list);
        notifyDataSetChanged();
    }
    public void clearData(){
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AttractionChild getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view without a holder tag is inflated anew, so the cast in the else branch
        // only ever sees a holder set here.
        if(convertView==null||convertView.getTag()==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.attraction_list_newitem,parent,false);
            holder =new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final AttractionChild item = getItem(position);
        // The distance string is parsed and scaled by 100000 to get metres. For example, "0.005"
        // becomes 500.0 and shows as 500m, "0.5" becomes 50000.0 and shows as 50.0km, and "3"
        // becomes 300000.0 and shows as >200km.
        double distance = Double.parseDouble(item.Distance)*100000;
        if (distance<1000) {
            String s =String.valueOf(distance);
            // Cuts the text at the decimal point without rounding, so 512.7 shows as 512m.
            s=s.substring(0,s.indexOf("."));
            holder.tvDistance.setText(s + "m");
        } else if(distance>200000){
            holder.tvDistance.setText(">200km");
        }else{
            String d = String.format("%.1f", distance/1000);
            holder.tvDistance.setText(d + "km");
        }
        // 图片
        ImageLoadManager.displayImage(item.Pic,holder.ivPic, ImageLoadManager.getOptions());
        holder.name.setText(item.Name);
        holder.subtitle.setText(item.SimpleRemark);
        holder.btn_tomap.setVisibility(item.IsExitesTourSubMap?View.VISIBLE:View.GONE);
        // 展示子景点
        holder.child_layout.removeAllViews();
        int count = 0;
        if(item.Child!=null&&item.Child.size()>0){
            count= item.Child.size();
            // With more than three children, only the first three are shown, plus the expand
            // button. With three or fewer, all are shown and the button is hidden.
            if(item.Child.size()>3){
                holder.btn_layout.setVisibility(View.VISIBLE);
                count= 3;
            }else{
                holder.btn_layout.setVisibility(View.GONE);
            }
            int i = 0;
            for(; i<count;i++){
                addChildView(holder.child_layout,item.Child.get(i),i+1);
            }
        }else{
            holder.btn_layout.setVisibility(View.GONE);
        }
        // This handler is only reachable while btn_layout is visible, which needs more than three
        // Child entries. It replaces the three shown rows with all of them and hides the button.
        holder.btn_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.child_layout.removeAllViews();
                holder.btn_layout.setVisibility(View.GONE);
                int i = 0;
                for(; i<item.Child.size();i++){
                    addChildView(holder.child_layout, item.Child.get(i),i+1);

                }
            }
        });

        holder.btn_tomap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(item.Id);
            }
        });

        return convertView;
    }


    /**
     * Inflates one child row into child_layout and shows i as its 1-based number. Each row gets
     * its own click handler capturing item, so it opens the detail screen for its own id.
     */
    private View addChildView(LinearLayout child_layout,final AttractionChild.AttractionGrand item, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.attrchild_item, child_layout, false);
        child_layout.addView(itemView);
        TextView text = (TextView) itemView.findViewById(R.id.text);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        text.setText(String.valueOf(i));
        name.setText(item.Name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AttractionChildDetailActivity.class);
                intent.putExtra("extra_id",item.Id);
                context.startActivity(intent);
            }
        });
        return itemView;
    }


    class ViewHolder {
        @BindView(R.id.item_view)
        FrameLayout itemView;
        @BindView(R.id.btn_all)
        TextView btn_all;
        @BindView(R.id.child_layout)
        LinearLayout child_layout;
        @BindView(R.id.btn_tomap)
        TextView btn_tomap;
        @BindView(R.id.btn_layout)
        View btn_layout;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.distance_layout)
        FrameLayout distanceLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface ClickListener {
        void click(int id);
    }


}
