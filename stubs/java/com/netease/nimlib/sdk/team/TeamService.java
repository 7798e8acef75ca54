package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK's TeamService (SDK not available): reads the teams of the
 * in-memory cloud.
 */
public class TeamService {

    /** The teams the logged-in user is in. */
    public InvocationFuture<List<Team>> queryTeamList() {
        List<Team> list = new ArrayList<>();
        synchronized (NimCloud.class) {
            for (Team team : NimCloud.TEAMS.values()) {
                if (team.isMyTeam()) {
                    list.add(team);
                }
            }
        }
        return InvocationFuture.success(list);
    }

    /** The vendor answers 803 for a team that does not exist. */
    public InvocationFuture<Team> searchTeam(String teamId) {
        Team team;
        synchronized (NimCloud.class) {
            team = NimCloud.TEAMS.get(teamId);
        }
        return team == null ? InvocationFuture.failed(803) : InvocationFuture.success(team);
    }

}
