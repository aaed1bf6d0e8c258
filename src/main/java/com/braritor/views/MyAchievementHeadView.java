/*
 * Inflates the arena records header and puts the played and won counts into two fixed sentences.
 */
package com.braritor.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braritor.bean.Achievement;
import com.braritor.slidemenuframe.R;

/**
 * Head of the arena records list: how many arenas the account has played and won.
 */
public class MyAchievementHeadView extends RelativeLayout {
    private TextView tvTotal;
    private TextView tvWin;

    public MyAchievementHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.headview_my_achievement, this, true);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvWin = (TextView) findViewById(R.id.tv_win);
    }

    public void loadData(Achievement achievement) {
        // Html.fromHtml colours only the number: a TotalCount of 12 renders as 挑战 12 次 with 12 in
        // #ff8500. achievement must not be null.
        tvTotal.setText(Html.fromHtml("挑战 <font color=#ff8500>" + achievement.TotalCount + "</font> 次"));
        tvWin.setText(Html.fromHtml("成功 <font color=#ff8500>" + achievement.WinCount + "</font> 次"));
    }
}
