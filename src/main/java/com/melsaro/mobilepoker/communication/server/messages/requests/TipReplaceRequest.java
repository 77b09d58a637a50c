/*
 * Builds the replace tip request. The factory passes the table id and the amount to the private
 * constructor, which fixes the request type. The amount is a long and goes out under "Amount" as
 * given, with no range check here.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Tips the dealer the given amount for the replace option.
 */
public class TipReplaceRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("Amount")
    private final long amount;

    public static TipReplaceRequest create(int tableId, long amount) {
        return new TipReplaceRequest(tableId, amount);
    }

    private TipReplaceRequest(int tableId, long amount) {
        super(RequestType.TIP_REPLACE.getValue());
        this.tableId = tableId;
        this.amount = amount;
    }
}
