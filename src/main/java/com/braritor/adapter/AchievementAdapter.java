/*
 * Shows arena challenge records as rows of listitem_achievement. BaseListAdapter asks
 * getConvertViewId for the layout and getNewHolder for a fresh ViewHolder. That holder's loadData
 * writes one AreanaRecordType into the bound text views. Counts and the score are wrapped in HTML
 * font tags and parsed with Html.fromHtml, so only the numbers take the accent color.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.AreanaRecordType;
import com.braritor.slidemenuframe.R;

public class AchievementAdapter extends BaseListAdapter<AreanaRecordType> {


    public AchievementAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_achievement;
    }

    @Override
    public BaseViewHolder<AreanaRecordType> getNewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<AreanaRecordType> {

        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_true)
        TextView tvTrue;
        @BindView(R.id.tv_error)
        TextView tvError;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_time)
        TextView tvTime;

        @Override
        public void loadData(AreanaRecordType data, int position) {
            // IsWinner drives both the single-character status text and its circle background:
            // yellow_circle for a win, gray_circle otherwise.
            tvStatus.setText(data.IsWinner ? "成" : "败");
            tvStatus.setBackgroundResource(data.IsWinner ? R.drawable.yellow_circle : R.drawable.gray_circle);
            // Only the location name is colored; the win and loss sentences differ only in their
            // final words.
            tvMsg.setText(Html.fromHtml(data.IsWinner ? "我在<font color=#0cacfa>" + data.LocationName + "</font>达人擂台中挑战成功" : "我在<font color=#0cacfa>" + data.LocationName + "</font>达人擂台中挑战失败"));
            tvTrue.setText(Html.fromHtml("答对 <font color=#ff8500>" + data.RightCount + "</font> 题"));
            tvError.setText(Html.fromHtml("答错 <font color=#ff8500>" + data.ErrorCount + "</font> 题"));
            tvScore.setText(Html.fromHtml("综合得分 <font color=#ff8500>" + data.Score + "</font>"));
            // Concatenating with an empty string turns Date into text whatever its declared type.
            tvTime.setText(data.Date + "");
        }
    }
}
