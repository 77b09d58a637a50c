/*
 * On each live update of the selected lobby table, ignores the update's content and rebuilds the
 * ring list from PokerData through RingController.updateRingTables, once for every ring-game
 * screen.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Sends the lobby's ring list again when the live update of the selected table has changed its
 * waiting list.
 */
public class LiveLobbySelectedController extends DefaultController<RingGameCallback> {

    private final PokerData pokerData;

    public LiveLobbySelectedController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleLiveLobbySelected(LiveLobbySelectedData liveLobbySelectedData) {
        dispatchData(callback -> RingController.updateRingTables(callback, pokerData));
    }
}
