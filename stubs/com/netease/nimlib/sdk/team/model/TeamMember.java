// Stand-in for the NetEase NIM SDK, which can't be had: a member of a team.
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {

    String getTid();

    String getAccount();
}
