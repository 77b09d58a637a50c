package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Player alignment response (code 1111).
 */
public class PlayerAlignmentData implements Serializable {

    public static PlayerAlignmentData getInstance(ServerMessageData data) {
        return data.convert(PlayerAlignmentData.class);
    }
}
