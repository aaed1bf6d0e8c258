/*
 * Compound view that inflates winner_bottom_layout into itself and shows one prize winner's
 * nickname, prize name and date in three text views. Those views are handed to a PrizeScroller,
 * which refreshTop10 feeds with a prize list. refreshTop10 then starts two animations that restart
 * each other on end, and each time the second one ends the scroller's startHander is called.
 * stopHander passes the stop to the scroller.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braritor.bean.GetPrize;
import com.braritor.helper.PrizeScroller;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class WinnerBottomView extends RelativeLayout {

    private TextView nickNameView;
    private TextView prizeNameView;
    private TextView dateView;
    /**
     * Owns the content of the three text views; this view only animates them and forwards the
     * prize list.
     */
    PrizeScroller scroller;

    public WinnerBottomView(Context context) {
        super(context);
        initViews();
    }

    public WinnerBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WinnerBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the child views and scroller exist however the view is
     * created, in code or from XML.
     */
    private void initViews() {
        // attachToRoot is true, so the inflated children become children of this RelativeLayout
        // and findViewById below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.winner_bottom_layout, this, true);
        nickNameView = (TextView) this.findViewById(R.id.tv_prize_NickName);
        prizeNameView = (TextView) this.findViewById(R.id.tv_prize_PrizeName);
        dateView = (TextView) this.findViewById(R.id.tv_prize_GetPrizeDate);
        scroller = new PrizeScroller(nickNameView,prizeNameView,dateView);
    }


    /**
     * The list goes to the scroller first, so the animation cycle starting below runs over the new
     * prizes.
     */
    public void refreshTop10(List<GetPrize> getPrizes) {
        scroller.setPrizes(getPrizes);
        final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.alphaout);
        final Animation anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.alphain);
        // When anim (R.anim.alphaout) ends, anim2 is started on the three views, which begins the
        // next half of the cycle.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nickNameView.startAnimation(anim2);
                prizeNameView.startAnimation(anim2);
                dateView.startAnimation(anim2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // When anim2 ends, anim is started on the three views and the scroller is asked to start
        // its handler, so the two animations alternate with no end condition here.
        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nickNameView.startAnimation(anim);
                prizeNameView.startAnimation(anim);
                dateView.startAnimation(anim);
                scroller.startHander();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting anim2 first begins the cycle; the scroller is first asked to start only after
        // this animation ends.
        nickNameView.startAnimation(anim2);
        prizeNameView.startAnimation(anim2);
        dateView.startAnimation(anim2);

    }

    /**
     * Stops only the scroller; the alternating animations are not cancelled here.
     */
    public void stopHander() {
        scroller.stopHander();
    }
}
