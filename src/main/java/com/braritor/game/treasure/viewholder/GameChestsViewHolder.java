/*
 * Plays the chest-opening moment. init plays the winning sound, starts four view animations, and
 * one second later closes the chest dialog and opens the winning share dialog on the host layer.
 * The four ImageViews are filled by the binding class, and host comes from the GameViewholder
 * base.
 */
package com.braritor.game.treasure.viewholder;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.braritor.game.GameViewholder;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.slidemenuframe.R;

/**
 * 开宝箱
 */
public class GameChestsViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {

    @BindView(R.id.iv_chest)
    ImageView ivChest;

    @BindView(R.id.iv_chest_bg_1)
    ImageView ivChestBg;

    @BindView(R.id.iv_chest_circle_left)
    ImageView ivChestLeft;

    @BindView(R.id.iv_chest_circle_right)
    ImageView ivChestRight;

    public GameChestsViewHolder(TreasureLayer2 host, TreasureDataManager data, View rootView) {
        super(host, data, rootView);
    }

    @Override
    public void init() {
        GamePlayer.getInstance().playAudio("winning.mp3");
        // All four animations load with ivChest's context. They start together, and nothing here
        // waits for them to finish.
        ivChest.startAnimation(AnimationUtils.loadAnimation(ivChest.getContext(),R.anim.game_chests_rotate));
        ivChestBg.startAnimation(AnimationUtils.loadAnimation(ivChest.getContext(),R.anim.game_chests_bg_rotate));
        ivChestLeft.startAnimation(AnimationUtils.loadAnimation(ivChest.getContext(),R.anim.game_chests_left));
        ivChestRight.startAnimation(AnimationUtils.loadAnimation(ivChest.getContext(),R.anim.game_chests_right));
        // new Handler() binds to the calling thread's looper, so init must run on a thread that
        // has one. The 1000 ms delay is fixed and does not depend on the animation durations in
        // the anim resources.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                host.dismissDialog(TreasureLayer2.DIALOG_CHESTS);
                host.showWinningWithShareDialog();//播放完宝箱动画后弹出领奖奖界面
            }
        },1000);
    }

}
