/*
 * Message body answering a withdrawal request with an error code, its message and a url.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Answer to a withdrawal request: an error code (0 when accepted), its message and a page to open.
 */
public class RequestWithdrawalResponseData implements Serializable {

    /**
     * 0 means accepted; any other value comes with errorMessage.
     */
    @JsonProperty("ErrorCode")
    private int errorCode;
    @JsonProperty("ErrorMessage")
    private String errorMessage;
    /**
     * Sent with every answer; this class neither checks nor opens it.
     */
    @JsonProperty("Url")
    private String url;

    /**
     * Built by passing this class to ServerMessageData.convert.
     */
    public static RequestWithdrawalResponseData getInstance(ServerMessageData data) {
        return data.convert(RequestWithdrawalResponseData.class);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUrl() {
        return url;
    }
}
