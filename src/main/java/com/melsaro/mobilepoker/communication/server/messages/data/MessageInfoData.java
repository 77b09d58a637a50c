package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * A message the server broadcasts to the player.
 */
public class MessageInfoData implements Serializable {

    public static MessageInfoData getInstance(ServerMessageData data) {
        return data.convert(MessageInfoData.class);
    }
}
