/*
 * Has no fields, so getInstance yields an object that only marks that the message arrived.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * The board is run twice (code 28).
 */
public class RunningTwiceData implements Serializable {

    public static RunningTwiceData getInstance(ServerMessageData data) {
        return data.convert(RunningTwiceData.class);
    }
}
