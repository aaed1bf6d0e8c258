/*
 * Dialog shown when no prize is won. init does nothing, OK closes the dialog, and the winner-list
 * button opens the winner list while leaving this dialog open.
 */
package com.braritor.game.treasure.viewholder;

import android.view.View;

import butterknife.OnClick;

import com.braritor.game.GameViewholder;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.slidemenuframe.R;

public class GameNoPrizeViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {

    public GameNoPrizeViewHolder(TreasureLayer2 host, TreasureDataManager data, View rootView) {
        super(host, data, rootView);
    }

    @Override
    public void init() {

    }

    @OnClick(R.id.iv_ok)
    public void clickOk(View v) {
        host.dismissDialog(TreasureLayer2.DIALOG_NO_PRIZE);
    }

    /**
     * The binding class calls this method by the name chlickWinnerList, so renaming it means
     * changing the binding too.
     */
    @OnClick(R.id.iv_winnerlist)
    public void chlickWinnerList(View v) {
        host.startWinnerList();
    }
}
