// Stand-in for the NetEase NIM UIKit, which can't be had: the cache of the user's teams. Without an IM
// server it knows a team once the user has opened its chat (only a member can), and as its members
// the user and those who wrote in it; a member is shown under its account.
package com.netease.nim.uikit.cache;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();
    private final Set<String> teams = new LinkedHashSet<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    /**
     * The chat of a team was opened.
     */
    public synchronized void addTeam(String teamId) {
        teams.add(teamId);
    }

    public synchronized Team getTeamById(final String teamId) {
        if (!teams.contains(teamId)) {
            return null;
        }
        return new Team() {
            @Override
            public boolean isMyTeam() {
                return true;
            }
        };
    }

    public void fetchTeamMemberList(final String teamId, SimpleCallback<List<TeamMember>> callback) {
        Set<String> accounts = new LinkedHashSet<>();
        if (NimUIKit.getAccount() != null) {
            accounts.add(NimUIKit.getAccount());
        }
        for (IMMessage message : NIMClient.messagesOf(teamId)) {
            if (message.getFromAccount() != null) {
                accounts.add(message.getFromAccount());
            }
        }
        List<TeamMember> members = new ArrayList<>();
        for (final String account : accounts) {
            members.add(new TeamMember() {
                @Override
                public String getTid() {
                    return teamId;
                }

                @Override
                public String getAccount() {
                    return account;
                }
            });
        }
        callback.onResult(true, members);
    }

    public String getTeamMemberDisplayName(String teamId, String account) {
        return account;
    }
}
