/*
 * Supplies ticket rows through BaseListAdapter; each row shows the ticket's name, price and a flow
 * of tag chips, plus a schedule button. loadData stores the Ticket as the button's tag.
 * clickSchedule reads that tag back and opens either the in-app order screen or a web page. If the
 * second login check fails, it opens the user screen instead.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.UserSession;
import com.braritor.activity.TicketOrderACtivity;
import com.braritor.activity.UserActivity;
import com.braritor.activity.WebActivity;
import com.braritor.base.BaseHolder;
import com.braritor.base.BaseListAdapter;
import com.braritor.model.Ticket;
import com.braritor.slidemenuframe.R;
import com.braritor.views.FlowLayout;

public class AttractionsTicketsAdapter extends BaseListAdapter<Ticket> {
    public AttractionsTicketsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int positon) {
        return R.layout.listitem_attraction_ticket;
    }

    @Override
    public BaseHolder<Ticket> getNewHolder(int positon) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<Ticket> {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_schedule)
        TextView tvSchedule;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.fl_label)
        FlowLayout flLabel;

        @Override
        public void loadData(Ticket item, int position) {
            tvName.setText(item.getName());
            tvPrice.setText(item.getPrice());
            // The tag tells clickSchedule which ticket the tap belongs to; with no tag the tap is
            // ignored.
            tvSchedule.setTag(item);
            // Chips are removed first so that a holder bound again does not keep the previous
            // ticket's tags.
            flLabel.removeAllViews();
            if (item.getTags() != null && item.getTags().size() > 0) {
                for (int i = 0; i < item.getTags().size(); i++) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_fl_ticket, flLabel, false);
                    TextView tvTicket = (TextView) inflate.findViewById(R.id.tv_ticket);
                    ImageView ivTicket = (ImageView) inflate.findViewById(R.id.iv_ticket);
                    // A tag equal to this fixed label is shown as the image instead of text, and
                    // every other tag is shown as text. Both views are set each time because the
                    // chip is freshly inflated.
                    if ("一路乐提供".equals(item.getTags().get(i))) {
                        tvTicket.setVisibility(View.GONE);
                        ivTicket.setVisibility(View.VISIBLE);
                    } else {
                        ivTicket.setVisibility(View.GONE);
                        tvTicket.setVisibility(View.VISIBLE);
                        tvTicket.setText(item.getTags().get(i) + "");
                    }
                    flLabel.addView(inflate);

                }

            }

        }

        @OnClick(R.id.tv_schedule)
        public void clickSchedule(View v) {
            // Nothing happens unless UserSession.isLogin(context) is true. Only then is the
            // second, context-free isLogin check reached, and if that one fails the user screen
            // opens instead of a booking.
            if (UserSession.isLogin(context)) {
                if (v.getTag() == null) {
                    return;
                }
                Ticket bean = (Ticket) v.getTag();
                if (UserSession.isLogin()) {
                    // Tickets whose source equals this literal open TicketOrderACtivity with the
                    // ticket id; any other source opens WebActivity on the ticket's URL.
                    if (bean.getTicketSource().equals("yilule")) {
                        Intent intent = new Intent(context, TicketOrderACtivity.class);
                        intent.putExtra("extra_id", bean.getId());
                        context.startActivity(intent);
                    }else{
                        Intent intent=new Intent(context, WebActivity.class);
                        intent.putExtra("extra_url",bean.getURL());
                        context.startActivity(intent);
                    }
                } else {
                    context.startActivity(new Intent(context, UserActivity.class));
                }
            }
        }
    }
}
