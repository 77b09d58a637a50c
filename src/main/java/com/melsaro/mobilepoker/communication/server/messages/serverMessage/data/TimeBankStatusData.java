package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Time bank state of a player (codes 8 and 9).
 */
public class TimeBankStatusData implements Serializable {

    public static TimeBankStatusData getInstance(ServerMessageData data) {
        return data.convert(TimeBankStatusData.class);
    }
}
