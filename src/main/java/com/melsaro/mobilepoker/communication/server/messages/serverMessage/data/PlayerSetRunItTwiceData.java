/*
 * Has no fields, so getInstance yields an object that only marks that the message arrived; none of
 * the message's content is kept.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * A player changed the run-it-twice setting (code 47).
 */
public class PlayerSetRunItTwiceData implements Serializable {

    public static PlayerSetRunItTwiceData getInstance(ServerMessageData data) {
        return data.convert(PlayerSetRunItTwiceData.class);
    }
}
