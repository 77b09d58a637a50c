/*
 * Builds the transaction history request, which has no fields of its own: the factory calls the
 * private constructor, and that only passes the request type to the superclass.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the player's transaction history.
 */
public class TransactionsHistoryRequest extends MessageRequest {

    public static TransactionsHistoryRequest create() {
        return new TransactionsHistoryRequest();
    }

    private TransactionsHistoryRequest() {
        super(RequestType.TRANSACTION_HISTORY.getValue());
    }
}
