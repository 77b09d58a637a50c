/*
 * Marks a canceled tournament; the type has no fields, so the object itself, not any value in it,
 * is what getInstance gives the caller.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A tournament was canceled (code 50).
 */
public class TournamentCanceledData implements Serializable {

    public static TournamentCanceledData getInstance(ServerMessageData data) {
        return data.convert(TournamentCanceledData.class);
    }
}
