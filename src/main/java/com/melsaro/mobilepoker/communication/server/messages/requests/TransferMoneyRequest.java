/*
 * Builds the money transfer request. The factory forwards the amount, recipient user name, reason
 * and game id to the private constructor, which fixes the request type and stores them for
 * Jackson.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Transfers an amount to another user, with a reason.
 */
public class TransferMoneyRequest extends MessageRequest {

    @JsonProperty("Amount")
    private final long amount;
    @JsonProperty("UserName")
    private final String userName;
    @JsonProperty("Reason")
    private final String reason;
    @JsonProperty("IdGame")
    private final int gameId;

    /**
     * The two strings are easy to swap here, and a call with user name and reason reversed still
     * compiles.
     */
    public static TransferMoneyRequest create(long amount, String userName, String reason, int gameId) {
        return new TransferMoneyRequest(amount, userName, reason, gameId);
    }

    private TransferMoneyRequest(long amount, String userName, String reason, int gameId) {
        super(RequestType.TRANSFER_MONEY.getValue());
        this.amount = amount;
        this.userName = userName;
        this.reason = reason;
        this.gameId = gameId;
    }
}
