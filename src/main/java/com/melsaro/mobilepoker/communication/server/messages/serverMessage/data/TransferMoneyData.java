/*
 * Carries the server's reply to a money transfer. getInstance builds it from a payload and
 * afterwards it is only read.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;

import java.io.Serializable;

/**
 * Answer to a money transfer: an error code, the daily limit and what was already sent today.
 */
public class TransferMoneyData implements Serializable {

    /**
     * An int with no constants here; the class passes it through unchanged for callers to test.
     */
    @JsonProperty("ErrorCode")
    private int errorCode;
    /**
     * The limit and the amount already sent are read as separate longs; the class computes nothing
     * from them.
     */
    @JsonProperty("DailyLimit")
    private long dailyLimit;
    @JsonProperty("YouAlreadySent")
    private long youAlreadySent;
    @JsonProperty("Text")
    private String text;

    public static TransferMoneyData getInstance(ServerMessageData data) {
        return data.convert(TransferMoneyData.class);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getDailyLimit() {
        return dailyLimit;
    }

    public long getYouAlreadySent() {
        return youAlreadySent;
    }

    public String getText() {
        return text;
    }
}
