// Stand-in for the NetEase NIM SDK, which can't be had: a team (group chat).
package com.netease.nimlib.sdk.team.model;

public interface Team {

    boolean isMyTeam();
}
