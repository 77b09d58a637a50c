/*
 * Forwards each player-count update to the callbacks as received, with no filtering and no stored
 * state; the lobby reads the counts from the object itself.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;

/**
 * Passes the counts of connected players (code 1002) to the lobby.
 */
public class PlayerOnlineController extends DefaultController<PlayerOnlineCallback> {

    @Override
    protected void handlePlayerOnline(StatsPlayerOnlineData statsPlayerOnlineData) {
        dispatchData(callback -> callback.playerOnline(statsPlayerOnlineData));
    }
}
