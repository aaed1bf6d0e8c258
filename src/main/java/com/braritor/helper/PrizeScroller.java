/*
 * Keeps three text views showing one prize record at a time. setPrizes resets to the first record
 * and shows it at once; a null or empty list leaves the views unchanged. The next runnable does
 * not post itself again, so each startHander advances exactly one record.
 */
package com.braritor.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.braritor.bean.GetPrize;

import java.util.List;

/**
 * 中奖名单滚动：依次把每条中奖记录写进三个文本框。startHander 之后过一个淡出的时间换下一条，
 * 重复调用只保留最后一次。
 */
public class PrizeScroller {

    /**
     * 与 R.anim.alphaout 的时长一致：文字在淡出结束、看不见时更换。
     */
    private static final long FADE_MS = 1000;

    private final TextView nickNameView;
    private final TextView prizeNameView;
    private final TextView dateView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<GetPrize> prizes;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (prizes != null && !prizes.isEmpty()) {
                // The index wraps around: with 3 prizes, index 2 moves to 0.
                index = (index + 1) % prizes.size();
                show(prizes.get(index));
            }
        }
    };

    public PrizeScroller(TextView nickNameView, TextView prizeNameView, TextView dateView) {
        this.nickNameView = nickNameView;
        this.prizeNameView = prizeNameView;
        this.dateView = dateView;
    }

    public void setPrizes(List<GetPrize> prizes) {
        // A pending next is not cancelled here, so it will then move from record 0 to record 1.
        this.prizes = prizes;
        index = 0;
        if (prizes != null && !prizes.isEmpty()) {
            show(prizes.get(0));
        }
    }

    public void startHander() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, FADE_MS);
    }

    public void stopHander() {
        handler.removeCallbacks(next);
    }

    /**
     * Each record's nickname, prize name and date go into the three views in that order.
     */
    private void show(GetPrize prize) {
        nickNameView.setText(prize.getNickName());
        prizeNameView.setText(prize.getPrizeName());
        dateView.setText(prize.getGetPrizeDate());
    }
}
