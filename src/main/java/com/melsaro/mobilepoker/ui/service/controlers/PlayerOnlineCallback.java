/*
 * Implemented by the lobby and fed by PlayerOnlineController, which passes the server's stats
 * object on unchanged.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;

/**
 * The counts of connected players.
 */
public interface PlayerOnlineCallback extends Callback {
    void playerOnline(StatsPlayerOnlineData statsPlayerOnlineData);
}
