/*
 * Lays out a ticket list in two titled sections: up to five ranked "hot" tickets first, then
 * ordinary tickets. setHotData and addData fill hotTickets and tickets and update hotCount.
 * getCount, getItemViewType and getItem all use hotCount to map a row position to a title row, a
 * hot ticket or an ordinary ticket. getView sends title rows to getTitleView and binds ticket rows
 * with a photo, rank badge, type chips, price, distance and promotion tabs built by addDeviceTab.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.TicketAlone;
import com.braritor.slidemenuframe.R;
import com.braritor.widget.TagSpan;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter2 extends BaseAdapter {

    private Context context;

    List<TicketAlone> tickets;
    List<TicketAlone> hotTickets;

    public TicketAdapter2(Context context) {
        this.context = context;
        tickets = new ArrayList<TicketAlone>();
        hotTickets = new ArrayList<TicketAlone>();
    }

    /**
     * Number of hot rows shown. It fixes where the second title row falls (position hotCount + 1),
     * and addData uses it to decide whether new tickets still go to the hot section.
     */
    int hotCount = 0;

    public void setHotData(List<TicketAlone> list) {
        hotTickets.clear();

        // At most the first five tickets become hot. The first gets the first-place flag and
        // badge, the second and third get their own badges, and the rest get none. All of them are
        // flagged hot; the flags are set on the caller's objects.
        int count = list.size();
        if (count > 5)
            count = 5;
        hotCount = count;

        for (int i = 0; i < count; i++) {
            TicketAlone ta = list.get(i);

            switch (i) {
                case 0:
                    ta.setFirst(true);
                    ta.setTag(R.drawable.ic_ticket_top1);
                    break;
                case 1:
                    ta.setTag(R.drawable.ic_ticket_top2);
                    break;
                case 2:
                    ta.setTag(R.drawable.ic_ticket_top3);
                    break;
                default:
                    break;
            }

            ta.setHot(true);

            hotTickets.add(ta);
        }

        notifyDataSetChanged();
    }

    /**
     * Empties only the ordinary tickets and does not redraw; hot tickets and hotCount stay.
     */
    public void clear() {
        tickets.clear();
    }

    public void addData(List<TicketAlone> list) {
        // Recorded before adding so that only the first batch marks its leading ordinary ticket,
        // whose divider getView then hides.
        boolean setFirst = (tickets.size() == 0);
        // Once hotCount is 5, the whole batch goes to the ordinary list. A batch under five is
        // appended to the hot list without ranking badges, and hotCount follows the hot list's
        // size. Otherwise the first five replace the hot list through setHotData and the rest
        // become ordinary tickets.
        if (hotCount == 5) {
            tickets.addAll(list);
        } else if (list.size() < 5) {
            hotTickets.addAll(list);
            hotCount = hotTickets.size();
        } else {
            hotCount = 5;
            List<TicketAlone> hotlist = new ArrayList<TicketAlone>();

            for (int i = 0; i < list.size(); i++) {
                if (i < 5) {
                    hotlist.add(list.get(i));
                    // Called each time hotlist grows, so setHotData runs five times; the last
                    // call, with all five, leaves the final state.
                    setHotData(hotlist);
                } else {
                    tickets.add(list.get(i));
                }
            }

        }

        if (setFirst && tickets.size() > 0) {
            tickets.get(0).setFirst(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a title row, and the ordinary title comes right after the hot rows.
        // With hotCount 3, rows 0 and 4 are titles.
        if (position == 0 || (hotCount > 0 && position == hotCount + 1)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep title layouts and ticket layouts from being recycled into each other.
        return 2;
    }

    @Override
    public int getCount() {
        // Each non-empty section adds one title row. For example, 3 hot and 4 ordinary tickets
        // give (3 + 1) + (4 + 1) = 9 rows.
        int count = 0;
        if (hotCount > 0) {
            count += (hotCount + 1);
        }
        if (tickets.size() > 0) {
            return count + (tickets.size() + 1);
        }
        return count;
    }

    @Override
    public TicketAlone getItem(int position) {
        // Title rows return null. Positions past the hot section are shifted by hotCount + 1 so
        // that the ordinary section starts again at 0, its title. With hotCount 3, position 6
        // becomes 2, which is tickets index 1.
        if (hotCount > 0) {
            if (position == 0) {
                return null;
            } else if (position <= hotCount) {
                return getHotItem(position - 1);
            } else {
                position -= (hotCount + 1);
            }
        }

        return position == 0 ? null : getNormalItem(position - 1);
    }

    private TicketAlone getHotItem(int position) {
        return hotTickets.get(position);
    }

    private TicketAlone getNormalItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Title rows carry no ticket, so they are routed to their own layout before getItem is
        // used.
        if (getItemViewType(position) == 1) {
            return getTitleView(position, convertView, parent);
        } else {
            TicketAlone ticket = getItem(position);
            TicketViewHolder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.listitem_main_ticket, parent, false);

                holder = new TicketViewHolder();
                holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_tag);

                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
                holder.retailPriceView = (TextView) convertView.findViewById(R.id.tv_retailPrice);
                holder.discountPriceView = (TextView) convertView.findViewById(R.id.tv_disprcice);
                holder.priceDescView = (TextView) convertView.findViewById(R.id.tv_pricerdesc);

                holder.discountPriceLayout = convertView.findViewById(R.id.ticket_disprcice_layout);
                holder.dividerView = convertView.findViewById(R.id.ticket_divider);
                holder.discountLayout = (LinearLayout) convertView.findViewById(R.id.discount);
                convertView.setTag(holder);
            } else {
                holder = (TicketViewHolder) convertView.getTag();
            }

            // Both branches hide the discount price layout; only hot tickets also fill its text.
            if (ticket.isHot()) {
                holder.discountPriceView.setText(ticket.getPrice());
                holder.discountPriceLayout.setVisibility(View.GONE);
            } else {
                holder.discountPriceLayout.setVisibility(View.GONE);
            }

            if (ticket.getCover() != null) {
                // The cover is requested as a square, with the item image dimension passed to
                // getImageServer as both width and height.
                int size = context.getResources().getDimensionPixelOffset(R.dimen.attration_item_img);

                ImageLoadManager.displayImage(ImageLoadManager.getImageServer(ticket.getCover(), size, size, 1),
                    holder.photo, ImageLoadManager
                        .getSmallOptions());
            }

            // The tag holds a drawable resource id set by setHotData, so any positive value is
            // shown as the rank badge.
            if (ticket.getTag() > 0) {
                holder.tagIcon.setImageResource(ticket.getTag());
                holder.tagIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tagIcon.setVisibility(View.GONE);
            }

            holder.nameView.setText(ticket.getName());
            // The name is followed by a second line of up to three type chips, each a TagSpan over
            // the type's text, separated by spaces.
            holder.nameView.append("\n");

            int tagCount = ticket.getTypes().size();
            if (tagCount > 3)
                tagCount = 3;
            if (tagCount > 0) {
                for (int i = 0; i < tagCount; i++) {
                    SpannableString span = new SpannableString(ticket.getTypes().get(i));
                    int len = span.length();
                    span.setSpan(null, 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new TagSpan(context, ticket.getTypes().get(i)), 0, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.append(span);
                    holder.nameView.append(" ");
                }
            }

            // The first ticket of a section, as flagged by setHotData or addData, shows no divider
            // above it.
            holder.dividerView.setVisibility(ticket.isFirst() ? View.GONE : View.VISIBLE);

            holder.retailPriceView.setText(ticket.getPrice());

            // Below 1000 the distance is shown in whole metres by cutting its decimal text at the
            // point, so 523.7 gives "523m". Above 200000 it is capped as ">200km". In between it
            // is shown in kilometres to one decimal, so 1530 gives "1.5km".
            double distance = ticket.getDistance();
            if (distance < 1000) {
                String dis = String.valueOf(distance);
                dis = dis.substring(0, dis.indexOf("."));
                holder.distanceView.setText(dis + "m");
            } else if (distance > 200000) {
                holder.distanceView.setText(">" + 200 + "km");
            } else {
                String dis = String.format("%.1f", distance / 1000);
                holder.distanceView.setText(dis + "km");
            }

            // Recycled rows still hold tabs from their previous ticket, so these are removed
            // before the current ticket's tabs are added.
            holder.discountLayout.removeAllViews();
            if (ticket.getActivityType() != null) {
                //赠品标签
                if (ticket.getActivityType().getUniversalCoupon() != null
                    && !ticket.getActivityType().getUniversalCoupon().equals("")) {
                    addDeviceTab(holder.discountLayout, "购买成功后可获得" + ticket.getActivityType().getUniversalCoupon(), R.drawable.ic_give, 0, 0, 0);
                }
                //满减标签
                if (ticket.getActivityType().getFullMinus() != null
                    && ticket.getActivityType().getFullMinus().getName() != null
                    && !ticket.getActivityType().getFullMinus().getName().equals("")) {
                    addDeviceTab(holder.discountLayout, ticket.getActivityType().getFullMinus().getName(), R.drawable.jian, 0, 0, 0);
                }
                //可用券标签
                if (ticket.getActivityType().getIsUseCoupon()) {
                    addDeviceTab(holder.discountLayout, "可用券", R.drawable.ic_coupon, 0, 0, 0);
                }
            }
            return convertView;
        }
    }

    public View getTitleView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alone_ticket_title, parent, false);
        }

        View titleContainer = convertView.findViewById(R.id.main_ticket_title_layout);
        ImageView titleView = (ImageView) convertView.findViewById(R.id.main_ticket_title_image);

        int res = R.drawable.ic_main_ticket_title_normal;

        // The hot image with no top padding is used only for the first title when hot tickets
        // exist. Any other title, including position 0 when there are no hot tickets, gets the
        // normal image and a top gap.
        if (hotCount > 0 && position == 0) {
            res = R.drawable.ic_main_ticket_title_hot;
            titleContainer.setPadding(0, 0, 0, 0);
        } else {
            titleContainer.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.dip_10), 0, 0);
        }

        titleView.setImageResource(res);

        return convertView;
    }

    class TicketViewHolder {
        ImageView photo;
        ImageView tagIcon;

        TextView nameView;
        TextView distanceView;
        TextView retailPriceView;
        TextView discountPriceView;
        TextView priceDescView;

        View discountPriceLayout;

        View dividerView;

        LinearLayout discountLayout;
    }

    /**
     * The tab is inflated with the layout as parent for its layout parameters but not attached,
     * then added explicitly. The int arguments are drawable resource ids, where 0 means none;
     * callers here pass only the first one. Each call reapplies a 10 px bottom padding to the
     * container.
     */
    public View addDeviceTab(LinearLayout layout, String title,
                             int drawableLeft, int drawableRight, int drawableTop, int drawableBotton) {

        View view = LayoutInflater.from(context).inflate(R.layout.line_tab_item, layout, false);
        layout.addView(view);
        TextView textView = (TextView) view.findViewById(R.id.name);
        layout.setPadding(0, 0, 0, 10);
        textView.setText(title);

        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,
            drawableRight, drawableTop, drawableBotton);

        return view;
    }
}
