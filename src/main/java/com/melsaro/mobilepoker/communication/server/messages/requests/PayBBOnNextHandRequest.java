/*
 * Builds the request to post the big blind on the next hand at one table. The factory calls the
 * private constructor, which fixes the request type and keeps the table id that Jackson writes as
 * "IdTable".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Posts the big blind on the next hand instead of waiting for it.
 */
public class PayBBOnNextHandRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;

    public static PayBBOnNextHandRequest create(int tableId) {
        return new PayBBOnNextHandRequest(tableId);
    }

    private PayBBOnNextHandRequest(int tableId) {
        super(RequestType.PAY_BB_ON_NEXT_HAND.getValue());
        this.tableId = tableId;
    }
}
