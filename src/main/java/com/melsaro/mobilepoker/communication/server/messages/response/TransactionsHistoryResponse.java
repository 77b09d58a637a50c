/*
 * Reads the "TransactionsHistory" array into a list of TransactionsHistoryData, whose class lives
 * in the cashier UI package rather than the messages data package.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;

import java.util.List;

public class TransactionsHistoryResponse extends MessageResponse {
    @JsonProperty("TransactionsHistory")
    private List<TransactionsHistoryData> data;

    public List<TransactionsHistoryData> getData() {
        return data;
    }
}
