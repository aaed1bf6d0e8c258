/*
 * Shows lines in a two-section ListView. addData splits incoming batches into a hot head list and
 * a tail list, and getCount and getItem map positions onto a title row followed by each section's
 * items. getView draws title rows through getTitleView and item rows through a recycled holder.
 * hotCount, headLines and tailLines are shared by every position method, and clear resets all
 * three together.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.Line;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class MainLineNewAdapter extends BaseAdapter {
    private Context context;

    public MainLineNewAdapter(Context context) {
        this.context = context;
        tailLines = new ArrayList<>();
        headLines = new ArrayList<>();
    }

    /**
     * Number of hot head rows; zero means there is no hot section and no hot title.
     */
    int hotCount = 0;
    List<Line> tailLines;
    List<Line> headLines;

    public void clear() {
        tailLines.clear();
        headLines.clear();
        hotCount = 0;
    }

    public void addData(List<Line> lines) {
        // Judged on the tail before anything is added; when true, the first element of each
        // non-empty list is marked first.
        boolean isEmpty = false;
        if (tailLines.size() == 0)
            isEmpty = true;
        if (hotCount == 5) {//表示总共又5条以上热门，数据全部加到尾部
            tailLines.addAll(lines);
        } else {
            // With 5 or fewer lines, they all go to the head, and hotCount becomes the head's size.
            if (lines.size() > 5) {//总数超过5条，切分数据到队头队尾
                hotCount = 5;
                for (int i = 0; i < lines.size(); i++) {
                    if (i < 5)
                        headLines.add(lines.get(i));
                    else
                        tailLines.add(lines.get(i));
                }
                headLines.get(0).setFirst(true);
            } else {//全都加到队头
                // hotCount follows the head's size, so it stays in step across batches.
                headLines.addAll(lines);
                hotCount = headLines.size();
            }
        }
        if (isEmpty) {
            if (tailLines.size() > 0)
                tailLines.get(0).setFirst(true);
            if (headLines.size() > 0)
                headLines.get(0).setFirst(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Each non-empty section adds a title row plus its items, so hotCount 5 with 3 tail lines
        // gives 6 + 4 = 10 rows.
        int count = 0;
        if (hotCount > 0) {
            count += hotCount + 1;
        }
        if (tailLines.size() > 0) {
            count += tailLines.size() + 1;
        }
        return count;
    }

    @Override
    public Line getItem(int position) {
        // Position 0 is the hot title and 1 to hotCount are head items. Later positions are
        // shifted down by hotCount + 1, so the tail title lands on 0. With hotCount 5, position 7
        // becomes 1 and returns tail item 0, and title positions return null.
        if (hotCount > 0) {
            if (position == 0)
                return null;
            else if (position <= hotCount) {
                return getHeadLine(position - 1);
            } else {
                position -= hotCount + 1;
            }
        }
        if (position == 0)
            return null;
        return getTailLine(--position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the title positions, which are 0 and, when a hot section exists, hotCount +
        // 1.
        return (position == 0 || (hotCount > 0 && position == hotCount + 1)) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // With two kinds, the ListView recycles title and item views separately, so a convertView
        // always matches the kind asked for.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Line getHeadLine(int position) {
        return headLines.get(position);
    }

    private Line getTailLine(int position) {
        return tailLines.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            view = getTitleView(position, view, parent);
        } else {
            MainLineNewAdapter.ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.listitem_line_head, parent, false);
                holder = new MainLineNewAdapter.ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MainLineNewAdapter.ViewHolder) view.getTag();
            }

            // Type 0 positions always map to a head or tail item, so result is non-null here.
            Line result = getItem(position);
            if (result.getPhoto() != null) {
                ImageLoadManager.displayImage(result
                        .getPhoto(), holder.ivPic, ImageLoadManager.getOptions());
            }
            // getGroupType must be non-null; the tag image depends on whether it equals the one
            // literal.
            holder.ivTag.setImageResource(result.getGroupType().equals("自由行") ? R.drawable.line_tag_press : R.drawable.line_tag_normal);
            holder.stvName.setText(result.getName());
            // The line break makes the tour-type tags appended below start on their own line.
            holder.stvName.append("\n");
            holder.price.setText(result.getPrice() + "");
            holder.tv_retail_price.setText("￥" + result.getRetailPrice());
            holder.tv_retail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            int count;
            // A reused row may still show the earlier item's distance, subtitle and tabs, so these
            // are hidden or emptied before filling.
            holder.distance_layout.setVisibility(View.GONE);
            holder.activity_layout.removeAllViews();
            holder.subtitle.setVisibility(View.GONE);
            if (result.getActivityType() != null) {

                if (result.getActivityType().getUniversalCoupon() != null &&
                        !result.getActivityType().getUniversalCoupon().equals("")) {
                    addDeviceTab(holder.activity_layout, "送", "购买成功后可获得" + result.getActivityType().getUniversalCoupon());
                }

                if (result.getActivityType().getFullMinus() != null &&
                        result.getActivityType().getFullMinus().getName() != null &&
                        !result.getActivityType().getFullMinus().getName().equals("")) {
                    addDeviceTab(holder.activity_layout, "满", result.getActivityType().getFullMinus().getName());
                }

                if (result.getActivityType().getIsUseCoupon()) {
                    addDeviceTab(holder.activity_layout, "券", "可用券");
                }
            }

                // Shows at most three tour types, each wrapped in a TagSpan over its whole text
                // and followed by a space. With five types, only the first three appear.
                // getTourType must be non-null.
                count = result.getTourType().size() > 3 ? 3 : result.getTourType().size();
                if (count > 0) {
                    for (int idx = 0; idx < count; idx++) {
                        SpannableString msp = new SpannableString(result.getTourType().get(idx));
                        int len = msp.length();
                        msp.setSpan(new TagSpan(context, result.getTourType().get(idx)),
                                0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.stvName.append(msp);
                        holder.stvName.append(" ");
                    }
                }

        }
        return view;
    }

    public View getTitleView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_ticket_title, parent, false);
        }

        View mTitleItem = view.findViewById(R.id.main_ticket_title_layout);//头部View
        TextView text = (TextView) view.findViewById(R.id.main_ticket_title_image);//头部text
        int imgId = R.drawable.line_title_icon;
        String content = "特价线路";
        // Only the first title in a list with a hot section gets the hot icon and text. Every
        // other title uses the special-offer icon and text with top padding, including the only
        // title when no hot section exists.
        if (hotCount > 0 && position == 0) {
            imgId = R.drawable.line_title_hot;
            content = "爆热线路";
        } else {
            mTitleItem.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.dip_10), 0, 0);
        }
        text.setText(content);
        text.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
        return view;
    }

    /**
     * Inflates a cell against the grid without attaching it, so it takes the grid's layout params,
     * then adds the cell and sets its label and detail.
     */
    public View addDeviceTab(GridLayout deviceGroup, String text, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_grid_item, deviceGroup, false);
        deviceGroup.addView(view);
        TextView type = (TextView) view.findViewById(R.id.type);
        TextView detail = (TextView) view.findViewById(R.id.detail);
        type.setText(text);
        detail.setText(content);
        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        @BindView(R.id.iv_tag)
        ImageView ivTag;

        @BindView(R.id.name)
        TextView stvName;

        @BindView(R.id.tv_retail_price)
        TextView tv_retail_price;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.subtitle)
        TextView subtitle;

        @BindView(R.id.activity_layout)
        GridLayout activity_layout;

        @BindView(R.id.distance_layout)
        View distance_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
