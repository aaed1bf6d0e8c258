/*
 * Feeds a staggered grid with ticket cards in up to two sections: a hot section of at most six
 * items, and a general section that grows with each setData call. Positions run as title, hot
 * items, title, general items, then one footer. A section with no items is dropped along with its
 * title. getItemCount, getItemViewType and getItem all derive positions from hotCount and
 * data.size() in this layout, so they must stay in step. A click on a card passes the card's item,
 * stored in the row's tag during binding, to the registered listener.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.model.CommodityItem;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class MainTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of hot items shown, equal to hotData.size() after setHotData. Grid positions are
     * computed from this value rather than from hotData.
     */
    int hotCount;
    private Context context;
    private List<CommodityItem> hotData;
    private List<CommodityItem> data;
    OnItemClickListener listener;

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(View v, CommodityItem data);
    }

    public MainTicketAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        hotData = new ArrayList<>();
    }

    /**
     * Replaces the hot list with at most the first six entries of data. For example, a list of
     * nine sets hotCount to 6, and the grid gains a title plus six cards.
     */
    public void setHotData(List<CommodityItem> data) {
        hotData.clear();
        int count = data.size();
        if (count > 6)
            count = 6;
        hotCount = count;
        for (int i = 0; i < count; i++) {
            CommodityItem hotdata = data.get(i);
            this.hotData.add(hotdata);
        }
        this.notifyDataSetChanged();
    }

    public void setData(List<CommodityItem> data) {
        // Appends rather than replaces, so repeated calls accumulate items; call clearData first
        // to start over.
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        // Empties only the general list; the hot section and hotCount are left unchanged.
        this.data.clear();
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.listitem_ticket_new, parent, false);
                holder = new ItemViewHolder(v);
                // The listener is read at click time and must be set by then. The clicked card's
                // item comes from the tag set in onBindViewHolder.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(v, (CommodityItem) v.getTag());
                    }
                });
                break;
            case 1:
                View title = inflater.inflate(R.layout.item_main_ticket_title, parent, false);
                holder = new TitleViewHolder(title);
                break;
            case 2:
                View footview = inflater.inflate(R.layout.listview_done, parent, false);
                holder = new FootViewHolder(footview);
                break;
        }
        // Any type other than 0, 1 or 2 yields null, but getItemViewType only returns those three.
        return holder;
    }

    public CommodityItem getItem(int position) {
        CommodityItem item = null;

        // Maps an adapter position to a list item and returns null for title slots. With hotCount
        // 3 and five general items, positions 1 to 3 give hotData 0 to 2. Position 5 becomes 5 - 4
        // = 1 and then data.get(0); position 9 gives data.get(4).
        if (hotCount > 0) {
            if (position == 0) {
                return item;
            } else if (position <= hotCount) {
                return hotData.get(position - 1);
            } else {
                position -= hotCount + 1;
            }
        }
        if (position == 0 || position == getItemCount()) {
            return item;
        } else {
            return data.get(position - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                // Needs the item to have at least one price entry and one photo, since the first
                // of each is read without a size check.
                CommodityItem mHotelItem = getItem(position);
                holder.itemView.setTag(mHotelItem);
                holder.stvName.setText(mHotelItem.getCommodityName());
                holder.tv_distance.setText(mHotelItem.getKMDistance());
                holder.price.setText("" + mHotelItem.getPriceList().get(0).getPrice());
                holder.retailprice.setText(mHotelItem.getPriceList().get(0).getDisplayRetailPrice());
                // Shows the retail price crossed out next to the selling price.
                holder.retailprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                if (!TextUtils.isEmpty(mHotelItem.getRStar())) {
                    holder.star.setText(mHotelItem.getRStar());
                } else {
                    holder.star.setText("");
                }
                ImageLoadManager.displayImage(mHotelItem.getPhotos().get(0).getUrl(), holder.ivPic, ImageLoadManager.getOptions());
                // Holders are recycled, so the tab row is emptied before this item's tabs are
                // added; otherwise tabs from an earlier item would remain.
                holder.activity_layout.removeAllViews();
                if (mHotelItem.getActivityType() != null) {
                    if (mHotelItem.getActivityType().getUniversalCoupon() != null && !mHotelItem.getActivityType().getUniversalCoupon().equals("")) {
                        // Up to three tabs are added, in this order: one for a non-empty universal
                        // coupon, one for a full-minus entry with a non-empty name, and one when
                        // getIsUseCoupon is true.
                        addDeviceTab(holder.activity_layout, "送", "购买成功后可获得" + mHotelItem.getActivityType().getUniversalCoupon());
                    }
                    if (mHotelItem.getActivityType().getFullMinus() != null && mHotelItem.getActivityType().getFullMinus().getName() != null && !mHotelItem.getActivityType().getFullMinus().getName().equals("")) {
                        addDeviceTab(holder.activity_layout, "满", mHotelItem.getActivityType().getFullMinus().getName());
                    }
                    if (mHotelItem.getActivityType().getIsUseCoupon()) {
                        addDeviceTab(holder.activity_layout, "券", "可用券");
                    }
                }
                // Cleared for the same recycling reason. Then at most four scenic tags are
                // appended, each styled by a TagSpan over its whole text and followed by a space.
                holder.tags.setText("");
                if (mHotelItem.getScenicTags() != null && mHotelItem.getScenicTags().size() > 0) {
                    int length = mHotelItem.getScenicTags().size();
                    if (length > 4) length = 4;
                    for (int i = 0; i < length; i++) {
                        SpannableString str = new SpannableString(mHotelItem.getScenicTags().get(i).getText());
                        TagSpan span = new TagSpan(context, mHotelItem.getScenicTags().get(i).getText());
                        int len = str.length();
                        str.setSpan(span, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tags.append(str);
                        holder.tags.append(" ");
                    }
                }
                break;
            case 1:
                TitleViewHolder title = (TitleViewHolder) viewHolder;
                int resId = R.drawable.line_title_icon;
                String name = "特价门票";
                // Position 0 counts as the hot title whenever hotCount is above 0. The second
                // title, at hotCount + 1, is never below hotCount, so it gets the other name, the
                // other icon and a small top padding. With no hot items, the single title at 0
                // takes that second style.
                if (position < hotCount) {
                    resId = R.drawable.line_title_hot;
                    name = "景点门票推荐";
                } else {
                    title.main_ticket_title_layout.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_5), 0, 0);

                }
                title.main_ticket_title_image.setText(name);
                title.main_ticket_title_image.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) title.main_ticket_title_layout.getLayoutParams();
                // Titles span every column of the staggered grid. The cast requires the
                // RecyclerView to use StaggeredGridLayoutManager; otherwise binding throws
                // ClassCastException.
                params.setFullSpan(true);
                break;
            case 2:
                FootViewHolder footholder = (FootViewHolder) viewHolder;
                params = (StaggeredGridLayoutManager.LayoutParams) footholder.loading_done.getLayoutParams();
                params.setFullSpan(true);
                break;
        }
    }


    // 0 = ticket item, 1 = section title, 2 = footer
    @Override
    public int getItemViewType(int position) {
        // With hotCount 3 and five general items, positions 0 and 4 are titles, 10 is the footer
        // and the rest are cards. The second title exists only when both sections have items; with
        // only hot items, position hotCount + 1 is the footer.
        if ((hotCount > 0 || data.size() > 0) && position == 0) {
            return 1;
        } else if (hotCount > 0 && data.size() > 0 && position == hotCount + 1) {
            return 1;
        } else {
            if (position == getItemCount() - 1) {
                return 2;
            } else
                return 0;
        }
    }

    public int getCount() {
        // Counts general items only, not hot items, titles or the footer.
        return data.size();
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds its items plus a title, and one footer is added if anything
        // shows. Hot 3 and general 5 give 4 + 6 + 1 = 11; two empty lists give 0, with no footer.
        int count = 0;
        if (hotCount > 0)
            count += hotCount + 1;
        if (data.size() > 0)
            count += data.size() + 1;
        if (count > 0)
            count += 1;
        return count;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.name)
        TextView stvName;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.activity_layout)
        LinearLayout activity_layout;
        @BindView(R.id.tv_price)
        TextView price;
        @BindView(R.id.retailprice)
        TextView retailprice;
        @BindView(R.id.tags)
        TextView tags;
        @BindView(R.id.star)
        TextView star;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_done)
        View loading_done;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_ticket_title_layout)
        View main_ticket_title_layout;
        @BindView(R.id.main_ticket_title_image)
        TextView main_ticket_title_image;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inflates one label-and-detail tab, attaches it to layout with addView rather than at
     * inflation, and returns it; onBindViewHolder ignores the returned view.
     */
    public View addDeviceTab(LinearLayout layout, String type, String detail) {
        View v = LayoutInflater.from(context).inflate(R.layout.hotel_grid_item, layout, false);
        layout.addView(v);
        TextView typeTv = (TextView) v.findViewById(R.id.type);
        TextView detailTv = (TextView) v.findViewById(R.id.detail);
        typeTv.setText(type);
        detailTv.setText(detail);
        return v;
    }
}
