/*
 * Keeps no state and reads no PokerData. Each list handed to handleTransactionHistory is passed on
 * unchanged.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;

import java.util.List;

/**
 * Hands the player's transaction history to the history screen.
 */
public class TransactionsHistoryController extends DefaultController<TransactionsHistoryCallback> {

    @Override
    protected void handleTransactionHistory(List<TransactionsHistoryData> transactionsHistoryDataList) {
        dispatchData(callback -> callback.onTransactionsHistory(transactionsHistoryDataList));
    }
}
