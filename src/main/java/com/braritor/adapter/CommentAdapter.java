/*
 * Binds the user's comments to rows that show the time, the comment text and the foreign content.
 * When a replied-to user is present, the text is prefixed with that user's name in grey. Each row
 * has a delete button that opens a confirmation dialog for its comment.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.bean.MyComment;
import com.braritor.dialog.DeleteCommentDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * May be null until addData runs; getCount treats null as empty.
     */
    private ArrayList<MyComment> comments;
    private Context context;

    public CommentAdapter(Context context, ArrayList<MyComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Appends rather than replaces, creating the list on first use.
     */
    public void addData(List<MyComment> comments) {
        if (this.comments == null) {
            this.comments = new ArrayList<MyComment>();
        }

        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public MyComment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        // Views are found once per inflated row and cached in the tag, so recycled rows skip the
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_spot_item, parent, false);
            holder = new CommentViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.foreignContent = (TextView) convertView.findViewById(R.id.foreigncon);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        final MyComment comment = comments.get(position);
        holder.time.setText(TimeUtil.convertM(Long.valueOf(comment.getTime())));
        // Cleared first because the text is built with append, which would otherwise add to a
        // recycled row's old text.
        holder.content.setText("");
        if (comment.getReplyUser() != null &&
                comment.getReplyUser().getName() != null) {
            holder.content.append("回复 ");
            SpannableString spannableString = new SpannableString(comment.getReplyUser().getName());
            // Opaque grey over the name only; EXCLUSIVE_EXCLUSIVE keeps text appended after it
            // from taking the colour.
            spannableString.setSpan(new ForegroundColorSpan(0xffababab), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content.append(spannableString);
            holder.content.append("：");
        }
        holder.content.append(comment.getReviewCon());
        holder.foreignContent.setText(comment.getForeignCon());
        // A new listener on each bind captures this row's comment, so a recycled row deletes the
        // comment it now shows.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteCommentDialog(context, "是否删除该条评论", comment.getId(), comment.getComType()).show();
            }
        });
        return convertView;
    }


    private static class CommentViewHolder {
        private TextView time;
        private TextView content;
        private TextView foreignContent;
        private ImageView deleteButton;
    }

    /**
     * Formats a millis string as two-digit year, month, day, hours and minutes in the default time
     * zone; a non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    public String transferLongToDate(String millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        Date date = new Date(Long.parseLong(millSec));
        return sdf.format(date);
    }
}
