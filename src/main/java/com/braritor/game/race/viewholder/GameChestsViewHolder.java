/*
 * Shows the treasure-chest reward view for a race. init plays a winning sound and starts four
 * animations on the bound chest images. One second later it closes the chest dialog and opens the
 * winning-with-share dialog through the layer. The layer is kept in a field so the delayed
 * Runnable can reach it.
 */
package com.braritor.game.race.viewholder;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.braritor.game.GameViewholder;
import com.braritor.game.race.data.RaceData;
import com.braritor.game.race.layer.RaceLayer;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.slidemenuframe.R;

public class GameChestsViewHolder extends GameViewholder<RaceLayer, RaceData> {

    @BindView(R.id.iv_chest)
    ImageView ivChest;
    @BindView(R.id.iv_chest_bg_1)
    ImageView ivChestBg;
    @BindView(R.id.iv_chest_circle_left)
    ImageView ivChestLeft;
    @BindView(R.id.iv_chest_circle_right)
    ImageView ivChestRight;
    RaceLayer layer;
    public GameChestsViewHolder(RaceLayer layer, RaceData raceInfo, View view) {
        super(layer, raceInfo, view);
        this.layer = layer;
    }

    @Override
    public void init() {
        //播放音频
        GamePlayer.getInstance().playAudio("winning.mp3");
        //播放动画
        ivChest.startAnimation(AnimationUtils.loadAnimation(ivChest.getContext(), R.anim.game_chests_rotate));
        // All four animations are loaded with the chest image's context, and each view runs its
        // own animation resource.
        ivChestBg.startAnimation(AnimationUtils.loadAnimation(ivChest.getContext(), R.anim.game_chests_bg_rotate));
        ivChestLeft.startAnimation(AnimationUtils.loadAnimation(ivChest.getContext(), R.anim.game_chests_left));
        ivChestRight.startAnimation(AnimationUtils.loadAnimation(ivChest.getContext(), R.anim.game_chests_right));

        // 1秒钟之后自动消失，开启下一个界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The chest dialog is dismissed before the next dialog is shown, so the two do not
                // overlap here.
                layer.dismissDialog(RaceLayer.DIALOG_CHESTS);
                layer.showWinningWithShareDialog();
            }
        }, 1000L);
    }
}
