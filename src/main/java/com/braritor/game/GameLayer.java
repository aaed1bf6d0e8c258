/*
 * Base for one layer of a game scene. It keeps the scene it was built with and that scene's game,
 * and hands out a root view that subclasses must assign. update and onDestroy do nothing unless
 * overridden, and the file also defines the game status values.
 */
package com.braritor.game;

import android.view.View;
import android.widget.RelativeLayout;

import com.braritor.game.race.scene.RaceScene;
import com.braritor.game.treasure.scene.TreasureScene;
import com.braritor.util.LogUtil;

public abstract class GameLayer {
    protected static final String tag = GameLayer.class.getSimpleName();
    protected RelativeLayout rootView;
    private GameScene scene;
    private Game game;

    public GameLayer(GameScene scene) {
        this.scene = scene;
        this.game = scene.getGame();
    }

    public void update() {

    }

    public void onDestroy() {

    }

    public Game getGame() {
        return game;
    }

    /**
     * Both scene getters cast the same stored scene, so this one throws ClassCastException on a
     * layer built for a race scene, and getRaceScene has the reverse rule.
     */
    public TreasureScene getScene() {
        return (TreasureScene) scene;
    }

    public RaceScene getRaceScene() {
        return (RaceScene) scene;
    }

    public View getView() {
        if (rootView == null) {
            LogUtil.e("rlRootView is not init");
        }
        return rootView;
    }

    public static enum GameStatus {
        status_no_start,
        status_started,
        status_pause,
        status_uncomplete,
        status_complete
    }


}
