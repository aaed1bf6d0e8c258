/*
 * Shows the prize-winner list, one row per record from winner_bottom_layout, with the winner's
 * nickname, the prize name and the date.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braritor.bean.GetPrize;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 中奖名单，一行一条记录
 */
public class WinnerPrizeAdapter extends BaseAdapter {

    private final Context context;
    private final List<GetPrize> prizes;

    public WinnerPrizeAdapter(Context context, List<GetPrize> prizes) {
        this.context = context;
        // The list is kept by reference and may be null, which gives an empty list; changes to it
        // show only after notifyDataSetChanged.
        this.prizes = prizes;
    }

    @Override
    public int getCount() {
        return prizes == null ? 0 : prizes.size();
    }

    @Override
    public GetPrize getItem(int position) {
        return prizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.winner_bottom_layout, parent, false);
        }
        // All three fields are set on each call, so a recycled row never shows an earlier winner's
        // text.
        GetPrize prize = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_prize_NickName)).setText(prize.getNickName());
        ((TextView) convertView.findViewById(R.id.tv_prize_PrizeName)).setText(prize.getPrizeName());
        ((TextView) convertView.findViewById(R.id.tv_prize_GetPrizeDate)).setText(prize.getGetPrizeDate());
        return convertView;
    }
}
