/*
 * Dialog for the big-prize state. Showing it refreshes the scene and plays a distance sound, and
 * its OK button hands control to the dialog chosen by the current NPC's first step.
 */
package com.braritor.game.treasure.viewholder;

import android.view.View;

import butterknife.OnClick;

import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.slidemenuframe.R;

public class GameGetBigPrizeViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {

    public GameGetBigPrizeViewHolder(TreasureLayer2 host, TreasureDataManager data, View rootView) {
        super(host, data, rootView);
    }

    @Override
    public void init() {
        host.getScene().update();
        GamePlayer.getInstance().playDis("distance_0_20.mp3");
    }

    @OnClick(R.id.iv_ok)
    public void clickOk(View v) {
        // If getCurrentNpc returns null, the click throws before any dialog changes. The next
        // dialog is opened before this one is dismissed.
        BootyNPC npc = data.getCurrentNpc();
        host.showDialogByNpcStep(npc.getFirstStep());
        host.dismissDialog(TreasureLayer2.DIALOG_BIG_PRIZE);
    }
}
