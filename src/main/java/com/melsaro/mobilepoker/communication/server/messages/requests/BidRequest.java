/*
 * Builds the in-hand action message. createBid and createFold both set the BID type, the table id
 * and the hand number, and differ only in the amount and fold flag.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * The user's action in a hand: a bid of the given amount, or a fold.
 */
public class BidRequest extends MessageRequest {

    @JsonProperty("IdTable")
    private final int tableId;
    /**
     * Ties the action to one hand, so the message names which deal on the table it answers.
     */
    @JsonProperty("HandNumber")
    private final int handNumber;
    @JsonProperty("Amount")
    private final long amount;
    @JsonProperty("Fold")
    private final boolean fold;

    public static BidRequest createBid(int tableId, int handNumber, long amount) {
        return new BidRequest(tableId, handNumber, amount, false);
    }

    public static BidRequest createFold(int tableId, int handNumber) {
        // A fold always sends amount 0, e.g. createFold(5, 12) sends IdTable 5, HandNumber 12,
        // Amount 0, Fold true.
        return new BidRequest(tableId, handNumber, 0, true);
    }

    private BidRequest(int tableId, int handNumber, long amount, boolean fold) {
        super(RequestType.BID.getValue());
        this.tableId = tableId;
        this.handNumber = handNumber;
        this.amount = amount;
        this.fold = fold;
    }
}
