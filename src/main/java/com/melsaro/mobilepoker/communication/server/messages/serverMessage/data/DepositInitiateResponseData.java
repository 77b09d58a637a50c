/*
 * Holds the answer to a deposit request, converted from a ServerMessageData by getInstance.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Answer to a deposit request: an error code (0 when accepted) and the payment page to open.
 */
public class DepositInitiateResponseData implements Serializable {

    /**
     * An absent ErrorCode key also leaves 0, which reads the same as an accepted request.
     */
    @JsonProperty("ErrorCode")
    private int errorCode;
    /**
     * Null when DepositUrl is missing from the JSON.
     */
    @JsonProperty("DepositUrl")
    private String depositUrl;

    public static DepositInitiateResponseData getInstance(ServerMessageData data) {
        return data.convert(DepositInitiateResponseData.class);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDepositUrl() {
        return depositUrl;
    }
}
