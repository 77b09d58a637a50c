/*
 * Turns both mute and unmute replies into one callback. dispatchMuteUnmute drops failed replies
 * and looks the player up in PokerData by table and player id. It then sends that stored
 * PlayerData with the table id.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MuteUnmutePlayerResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Shows the answer to the user muting or unmuting a player's emoticons; PokerDataController has
 * already set the player's muted flag.
 */
public class MuteEmoticonsController extends DefaultController<MuteEmoticonsCallback> {

    private final PokerData pokerData;

    public MuteEmoticonsController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMutePlayerResponse(MuteUnmutePlayerResponseData data) {
        dispatchMuteUnmute(data);
    }

    @Override
    protected void handleUnmutePlayerResponse(MuteUnmutePlayerResponseData data) {
        dispatchMuteUnmute(data);
    }

    /**
     * A failed answer changed nothing, so nothing is shown.
     */
    private void dispatchMuteUnmute(MuteUnmutePlayerResponseData data) {
        if (!data.isSuccess()) {
            return;
        }
        // Reading the stored player gives the screens the flag as it has already been set, not
        // just the reply.
        PlayerData playerData = pokerData.getPlayer(data.getTableId(), data.getPlayerId());
        if (playerData != null) {
            // An unknown table or player id yields null, and nothing is sent.
            dispatchData(callback -> callback.onPlayerMuteUnmute(playerData, data.getTableId()));
        }
    }
}
