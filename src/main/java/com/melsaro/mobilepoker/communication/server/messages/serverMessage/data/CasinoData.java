package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Casino authentication token response (code 900).
 */
public class CasinoData implements Serializable {

    public static CasinoData getInstance(ServerMessageData data) {
        return data.convert(CasinoData.class);
    }
}
