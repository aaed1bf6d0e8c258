// Stand-in for the NetEase NIM UIKit, which can't be had: the cache of the user's teams. Without an IM
// server it holds no team.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public Team getTeamById(String teamId) {
        return null;
    }
}
