package com.braritor.game.race.scene;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.braritor.game.Game;
import com.braritor.game.GameScene;
import com.braritor.game.race.data.RaceData;

/**
 * 赛跑场景: the race is played stage by stage at its NPCs.
 */
public class RaceScene extends GameScene {

    public RaceScene(Game game, AMap amap, RaceData data) {
        super(game, amap, data);
    }

    @Override
    public void locationChanged(AMapLocation location) {
    }

    @Override
    public Integer getDialogLayerVisibility() {
        return null;
    }
}
