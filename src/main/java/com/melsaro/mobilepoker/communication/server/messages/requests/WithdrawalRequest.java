/*
 * Builds the withdrawal request. The factory forwards the gateway, amount, currency id and field
 * value to the private constructor, which fixes the request type and stores them for Jackson.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks to withdraw an amount through a gateway, to the account value the user typed.
 */
public class WithdrawalRequest extends MessageRequest {

    @JsonProperty("Gateway")
    private final String gateway;
    @JsonProperty("Amount")
    private final long amount;
    /**
     * The currency travels as its numeric id under "Currency", not as a name.
     */
    @JsonProperty("Currency")
    private final int currencyId;
    @JsonProperty("FieldValue")
    private final String fieldValue;

    /**
     * Gateway and field value are both strings, so keep the argument order: a call with them
     * swapped still compiles.
     */
    public static WithdrawalRequest create(String gateway, long amount, int currencyId, String fieldValue) {
        return new WithdrawalRequest(gateway, amount, currencyId, fieldValue);
    }

    private WithdrawalRequest(String gateway, long amount, int currencyId, String fieldValue) {
        super(RequestType.WITHDRAWAL.getValue());
        this.gateway = gateway;
        this.amount = amount;
        this.currencyId = currencyId;
        this.fieldValue = fieldValue;
    }
}
