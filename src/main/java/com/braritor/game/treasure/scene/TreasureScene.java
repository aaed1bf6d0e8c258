/*
 * Stacks three layers in the game container, in this order: the treasure bar, then the dialogs,
 * then the guides, so each later one draws above the earlier ones. It also handles each location
 * fix while the game is started. In NPC mode, if no NPC has been met yet, the next NPC within its
 * scope is met and that fix goes no further. Otherwise, or when no NPC is near, the first
 * not-found goods within GOODS_RANGE metres goes into the goods box and is announced. The scene
 * gives its layers the data manager, the last location and a base request, and passes map and
 * marker events on to the treasure bar.
 */
package com.braritor.game.treasure.scene;

import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.braritor.game.Game;
import com.braritor.game.GameLayer;
import com.braritor.game.GameScene;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.bean.Goods;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.http.request.ProgressRequest;
import com.braritor.game.treasure.layer.GuideLayer;
import com.braritor.game.treasure.layer.TreasureLayer;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.mediaplayer.GamePlayer;

import java.util.ArrayList;

/**
 * 寻宝场景: the game's layers on the map (the treasure bar, the guides, the dialogs) and the
 * player's walk: coming within an NPC's scope meets it (its first step's dialog opens), coming
 * within reach of a goods finds it (it goes into the goods box).
 */
public class TreasureScene extends GameScene {
    /** Metres within which a goods is found. */
    public static final int GOODS_RANGE = 20;

    private TreasureLayer treasureLayer;
    private GuideLayer guideLayer;
    private TreasureLayer2 dialogLayer;
    /**
     * The last fix is stored before the status check, so it is kept even while the game is not
     * running; it is null until the first fix arrives.
     */
    private LatLng myLocation;

    public TreasureScene(Game game, AMap amap, TreasureDataManager dataManager) {
        super(game, amap, dataManager);
        treasureLayer = new TreasureLayer(this, game.getActivity());
        dialogLayer = new TreasureLayer2(this, game.getActivity());
        guideLayer = new GuideLayer(this, game.getActivity());
        game.getContainer().addView(treasureLayer.getView());
        game.getContainer().addView(dialogLayer.getView());
        game.getContainer().addView(guideLayer.getView());
    }

    public TreasureLayer getTreasureLayer() {
        return treasureLayer;
    }

    public GuideLayer getGuideLayer() {
        return guideLayer;
    }

    public TreasureLayer2 getDialogLayer() {
        return dialogLayer;
    }

    public LatLng getMyLocation() {
        return myLocation;
    }

    /**
     * Builds a new request on each call with only activityId filled in; callers supply the rest.
     */
    public ProgressRequest getBaseProgressRequest() {
        ProgressRequest request = new ProgressRequest();
        request.activityId = getDataManager().getActivityID();
        return request;
    }

    @Override
    public void locationChanged(AMapLocation location) {
        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        TreasureDataManager data = getDataManager();
        if (GameLayer.GameStatus.status_started != data.getGameStatus()) {
            return;
        }
        // Meeting an NPC comes first: when it happens, the goods check waits for the next fix.
        if (TreasureDataManager.TreasureMode.MODE_NPC == data.getGameMode() && !data.hasNpcFound()) {
            BootyNPC npc = data.getNextNpc();
            if (npc != null) {
                int distance = npc.getDistance(myLocation);
                // Values below zero never count as within scope, so an NPC whose distance cannot
                // be measured is never met.
                if (distance >= 0 && distance <= npc.getScope()) {
                    // 遇到NPC: its task starts at the initial step
                    data.setProgressNpc(npc.getOrder(), "");
                    update();
                    if (getGame().getGameStatusListener() != null) {
                        // The listener is optional, and GameStarted is called each time an NPC is
                        // met, not only the first time.
                        getGame().getGameStatusListener().GameStarted();
                    }
                    // The NPC's first step picks its dialog through the same step switch that
                    // later steps use.
                    dialogLayer.showDialogByNpcStep(npc.getFirstStep());
                    return;
                }
            }
        }
        ArrayList<Goods> notFound = data.getNotFoundGoods();
        if (notFound != null) {
            for (Goods goods : notFound) {
                if (goods.getGaodePoint() == null) {
                    continue;
                }
                LatLng at = new LatLng(goods.getGaodePoint().getLat(), goods.getGaodePoint().getLng());
                // calculateLineDistance returns metres as a float, so a goods 20.0 m away is found
                // and one 20.4 m away is not; goods with no point are skipped.
                if (AMapUtils.calculateLineDistance(at, myLocation) <= GOODS_RANGE) {
                    GamePlayer.getInstance().playAudio(GamePlayer.GET_GOODS);
                    data.setBootyGoodsBox(goods);
                    dialogLayer.showGetGoodsDialog();
                    // At most one goods is found on each fix.
                    break;
                }
            }
        }
    }

    @Override
    public Integer getDialogLayerVisibility() {
        return dialogLayer.getView().getVisibility();
    }

    @Override
    public void setDialogLayerVisibility(int visibility) {
        // Goes through the layer's setVisibility, which hides or shows the dialogs without closing
        // them.
        dialogLayer.setVisibility(visibility);
    }

    @Override
    public boolean container(Marker target) {
        return treasureLayer.container(target);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return treasureLayer.getInfoWindow(marker);
    }

    @Override
    public void onMapClick() {
        treasureLayer.onMapClick();
    }

    @Override
    public void update() {
        // Only the treasure bar refreshes; the dialog and guide layers are left as they are.
        treasureLayer.update();
    }

    @Override
    public void onDestroy() {
        // The three layers are destroyed in the same order they were created.
        treasureLayer.onDestroy();
        dialogLayer.onDestroy();
        guideLayer.onDestroy();
    }
}
