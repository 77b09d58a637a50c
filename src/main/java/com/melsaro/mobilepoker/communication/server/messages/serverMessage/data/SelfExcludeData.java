/*
 * Has no fields, so getInstance yields an object that only marks that the response arrived.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Self-exclusion response (code 1226).
 */
public class SelfExcludeData implements Serializable {

    public static SelfExcludeData getInstance(ServerMessageData data) {
        return data.convert(SelfExcludeData.class);
    }
}
