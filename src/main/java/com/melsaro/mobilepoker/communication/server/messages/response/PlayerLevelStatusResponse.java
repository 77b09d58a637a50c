/*
 * Wraps the PlayerLevelStatusData object sent under "PlayerLevelStatus"; getPlayerLevelStatusData
 * returns the mapped instance directly, or null when the server leaves that key out.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;

public class PlayerLevelStatusResponse extends MessageResponse {
    @JsonProperty("PlayerLevelStatus")
    private PlayerLevelStatusData data;

    public PlayerLevelStatusData getPlayerLevelStatusData() {
        return data;
    }
}
