/*
 * Handles the paused-game dialog: start closes the dialog and resumes the game through the host,
 * while back only closes the dialog and leaves the game paused.
 */
package com.braritor.game.treasure.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.game.GameViewholder;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.slidemenuframe.R;

/**
 * 用途：游戏暂停
 */
public class GamePausedViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager>{
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    public GamePausedViewHolder(TreasureLayer2 host, TreasureDataManager data, View rootView) {
        super(host, data, rootView);
    }

    /**
     * Nothing is set here; the holder fills no view content when the dialog opens.
     */
    @Override
    public void init() {

    }

    @OnClick(R.id.iv_start)
    public void clickStart(View v) {
        host.dismissDialog(TreasureLayer2.DIALOG_PAUSED);
        host.resumeGame();
    }

    @OnClick(R.id.iv_back)
    public void clickBace(View v) {
        // Unlike clickStart, this does not call resumeGame.
        host.dismissDialog(TreasureLayer2.DIALOG_PAUSED);
    }
}
