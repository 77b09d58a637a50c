/*
 * Reacts only to seat events for the user. A seat taken by anyone else, or at a table the user is
 * not waiting for, is ignored. The wait-list entry in PokerData is both the guard and the record
 * of whether the lobby has been told.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Tells the lobby that the user, waiting for a seat, was seated at the table. TableController runs
 * first and removes the wait-list entry when a table screen took the event, so only a seat no
 * table screen has shown reaches the lobby.
 */
public class WaitListController extends DefaultController<WaitListCallback> {

    private final PokerData pokerData;

    public WaitListController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handlePlayerTakeSeat(PlayerTakeSeatData playerTakeSeatData) {
        final int tableId = playerTakeSeatData.getIdTable();
        // Both checks use PokerData state, so a second seat event for the same table after a
        // successful dispatch finds no entry and does nothing.
        if (playerTakeSeatData.getIdPlayer() != pokerData.getMemberProfile().getId() || !pokerData.amIOnWaitList(tableId)) {
            return;
        }
        // The entry is kept when no lobby took the event, so the next seat event tries again.
        if (dispatchData(callback -> callback.onWaitingPlayerSeated(tableId))) {
            pokerData.removeMeFromWaitList(tableId);
        }
    }
}
