package com.braritor.game;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.braritor.base.BaseActivity;
import com.braritor.game.bean.BootyActivity;
import com.braritor.game.bean.GameInfo;
import com.braritor.game.bean.RaceActivity;
import com.braritor.game.widgets.GameChoiceDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * 地图上的游戏管理: takes the games of a spot (getGameInfo: a list of {Type, Data}, Type 1 a
 * treasure hunt, 2 a race), offers them from the map's game button (GameChoiceDialog) and plays the
 * chosen one in the map screen's game container. Entering the map for a game opens the game in
 * progress (or the first) at once.
 */
public class GameFragment {
    private BaseActivity activity;
    private AMap aMap;
    private int locationId;
    private View gameControlView;
    private ViewGroup gameContainer;
    private ArrayList<GameInfo> games = new ArrayList<>();
    private Game game;

    /**
     * locationView is the map's own location view; the game follows the player through
     * Game.locationChanged instead.
     */
    public GameFragment(BaseActivity activity, boolean bEntryGame, String result, AMap aMap, int locationId,
                        Object locationView, View gameControlView) {
        this.activity = activity;
        this.aMap = aMap;
        this.locationId = locationId;
        this.gameControlView = gameControlView;
        this.gameContainer = (ViewGroup) activity.findViewById(R.id.fl_game);
        parseGames(result);
        gameControlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGames();
            }
        });
        gameControlView.setVisibility(games.isEmpty() ? View.GONE : View.VISIBLE);
        if (bEntryGame && !games.isEmpty()) {
            GameInfo entry = games.get(0);
            for (GameInfo info : games) {
                if (info.hasProgress()) {
                    entry = info;
                    break;
                }
            }
            initGame(entry.data);
        }
    }

    private void parseGames(String result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        JsonArray array = new JsonParser().parse(result).getAsJsonArray();
        for (JsonElement element : array) {
            JsonObject item = element.getAsJsonObject();
            int type = item.get("Type").getAsInt();
            if (GameInfo.TYPE_BOOTY == type) {
                games.add(new GameInfo(type, gson.fromJson(item.get("Data"), BootyActivity.class)));
            } else if (GameInfo.TYPE_RACE == type) {
                games.add(new GameInfo(type, gson.fromJson(item.get("Data"), RaceActivity.class)));
            } else {
                LogUtil.d("unknown game type " + type);
            }
        }
    }

    public ArrayList<GameInfo> getGames() {
        return games;
    }

    /**
     * The map's game button: the games of the spot to choose from.
     */
    public void showGames() {
        new GameChoiceDialog(this, games).show();
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public int getLocationId() {
        return locationId;
    }

    /**
     * Plays the chosen game (a BootyActivity or a RaceActivity) in place of the one before.
     */
    public void initGame(Object data) {
        if (game != null) {
            game.onDestroy();
        }
        gameContainer.removeAllViews();
        game = new Game(activity, aMap, data, gameContainer);
        gameControlView.setVisibility(View.GONE);
        gameContainer.setVisibility(View.VISIBLE);
        game.update();
    }

    public Game getGame() {
        return game;
    }

    /**
     * 0 while no game is played on the map, 1 once one is.
     */
    public int getGameStatus() {
        return game == null ? 0 : 1;
    }

    public void destory() {
        if (game != null) {
            game.onDestroy();
            game = null;
        }
    }
}
