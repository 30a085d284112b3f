// Stand-in for the IM UIKit (com.netease.nim.uikit): a team chat session: the team's game settings and what typing "@" does.
package com.netease.nim.uikit.business.session.fragment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.team.model.Team;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The team's game settings come from its server extension JSON, which the server writes and clients don't:
 * KEY_TEAM_OPEN_TIME and KEY_TEAM_CLOSE_TIME ("HH:mm", the daily open hours of the games), KEY_TEAM_SLITAIRE_URL
 * (the solitaire rules page) and KEY_TEAM_GAME_TYPE (the team's game kind). Each is null when the team does not set it.
 */
public class TeamMessageFragment extends MessageFragment {
    public interface TeamStartAit {
        void ait();
    }

    private TeamStartAit startAit;
    private String openTime;
    private String closeTime;
    private String slitaireUrl;
    private String type;

    public void setTeam(Team team) {
        openTime = null;
        closeTime = null;
        slitaireUrl = null;
        type = null;
        if (team == null || TextUtils.isEmpty(team.getExtServer())) {
            return;
        }
        try {
            JSONObject extension = new JSONObject(team.getExtServer());
            openTime = optString(extension, "KEY_TEAM_OPEN_TIME");
            closeTime = optString(extension, "KEY_TEAM_CLOSE_TIME");
            slitaireUrl = optString(extension, "KEY_TEAM_SLITAIRE_URL");
            type = optString(extension, "KEY_TEAM_GAME_TYPE");
        } catch (JSONException e) {
            // An extension that is no JSON sets nothing.
        }
    }

    private static String optString(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    /** What typing "@" in the input does. */
    public void setStartAit(TeamStartAit startAit) {
        this.startAit = startAit;
    }

    @Override
    protected void onAtTyped() {
        if (startAit != null) {
            startAit.ait();
        }
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getSlitaireUrl() {
        return slitaireUrl;
    }

    public String getType() {
        return type;
    }
}
