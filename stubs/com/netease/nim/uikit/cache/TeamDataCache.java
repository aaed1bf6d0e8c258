// Stand-in for the NetEase NIM UIKit, which can't be had: the cache of the user's teams. Without an IM
// server it holds no team and no member; a member is shown under its account.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public Team getTeamById(String teamId) {
        return null;
    }

    public void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback) {
        callback.onResult(true, new ArrayList<TeamMember>());
    }

    public String getTeamMemberDisplayName(String teamId, String account) {
        return account;
    }
}
