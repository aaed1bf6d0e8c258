/*
 * Lists praise records under sticky date headers. getView fills a row with the other user's
 * avatar, name and praise type, while getHeaderView and getHeaderId both read the date through
 * dateOf, so the header text and the grouping agree. clearData and addData manage the held
 * records.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.AppConfig;
import com.braritor.data.model.PraiseRecord;
import com.braritor.slidemenuframe.R;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 点赞记录：按日期分组，每条是对方和赞的种类
 */
public class PraiseGivenAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Indexed by praise type; index 0 is blank, so only types 1 to 3 get a name.
     */
    private static final String[] PRAISE_NAMES = {"", "点赞", "送鲜花", "送飞吻"};
    private Context context;
    private List<PraiseRecord> records = new ArrayList<>();

    public PraiseGivenAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        records.clear();
        notifyDataSetChanged();
    }

    public void addData(List<PraiseRecord> data) {
        // Appends; call clearData first to replace the records.
        records.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public PraiseRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_praise_given, parent, false);
        }
        PraiseRecord record = getItem(position);
        ImageLoadManager.displayImage(AppConfig.getUserPhotoImageURL(record.getUser().getUserPhoto()),
                (ImageView) convertView.findViewById(R.id.praise_given_avatar), ImageLoadManager.getHeadOptions());
        ((TextView) convertView.findViewById(R.id.praise_given_name)).setText(record.getUser().getUserName());
        // A type out of range shows an empty label instead of failing; for example, type 2 shows
        // 送鲜花 and type 7 shows nothing.
        int type = record.getPraiseType();
        ((TextView) convertView.findViewById(R.id.praise_given_type))
                .setText(type > 0 && type < PRAISE_NAMES.length ? PRAISE_NAMES[type] : "");
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_praise_given_header, parent, false);
        }
        String date = dateOf(position);
        ((TextView) convertView).setText(date);
        // 没有记录时暂无数据那一行没有日期，不留一条空白的日期条
        ((TextView) convertView).setMaxHeight(date == null ? 0 : Integer.MAX_VALUE);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String date = dateOf(position);
        // Rows with equal dates share a header id, so the sticky list puts them under one header
        // as long as the records arrive in date order; with no records the id is 0.
        return date == null ? 0 : date.hashCode();
    }

    /**
     * 加载更多的那一行跟在最后一组下面
     */
    private String dateOf(int position) {
        if (records.isEmpty()) {
            return null;
        }
        // A position past the last record reads the last one; for example, position 5 with 3
        // records reads record 2, so any extra rows join the last date group.
        return records.get(Math.min(position, records.size() - 1)).getPraiseDate();
    }
}
