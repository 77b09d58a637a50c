/*
 * Builds the upgrade tip request. It has the same shape as the replace tip request, a table id and
 * a long amount. It differs from it only in the request type the private constructor passes to the
 * superclass.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Tips the dealer the given amount for the strip (upgrade) option.
 */
public class TipUpgradeRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("Amount")
    private final long amount;

    public static TipUpgradeRequest create(int tableId, long amount) {
        return new TipUpgradeRequest(tableId, amount);
    }

    private TipUpgradeRequest(int tableId, long amount) {
        super(RequestType.TIP_UPGRADE.getValue());
        this.tableId = tableId;
        this.amount = amount;
    }
}
