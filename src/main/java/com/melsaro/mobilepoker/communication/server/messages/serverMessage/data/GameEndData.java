/*
 * Has no fields, so the object getInstance returns holds nothing, and only the arrival of the
 * message carries meaning.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A tournament game ended (code 2).
 */
public class GameEndData implements Serializable {

    public static GameEndData getInstance(ServerMessageData data) {
        return data.convert(GameEndData.class);
    }
}
