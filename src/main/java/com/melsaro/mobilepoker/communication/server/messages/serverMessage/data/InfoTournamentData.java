/*
 * Has no fields, so the object getInstance returns signals only that a tournament information
 * message arrived.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Tournament information (code 9901).
 */
public class InfoTournamentData implements Serializable {

    public static InfoTournamentData getInstance(ServerMessageData data) {
        return data.convert(InfoTournamentData.class);
    }
}
