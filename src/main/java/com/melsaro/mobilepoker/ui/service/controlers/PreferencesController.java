/*
 * Forwards the notes map and the colours map of each member preferences message to the callbacks,
 * and skips a null message. The controller keeps no state of its own, so nothing is replayed
 * between messages.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;

/**
 * Hands the user's notes on other players, and their colours, to the table screen whenever the
 * preferences arrive.
 */
public class PreferencesController extends DefaultController<PreferencesCallback> {

    /**
     * A member profile may come without preferences; there is nothing to show then.
     */
    @Override
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData data) {
        if (data == null) {
            return;
        }
        dispatchData(callback -> callback.onNotesUpdated(data.getPlayerNotes(), data.getPlayerColors()));
    }
}
