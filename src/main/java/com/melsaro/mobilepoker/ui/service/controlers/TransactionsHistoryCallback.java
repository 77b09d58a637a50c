/*
 * Declares the single call TransactionsHistoryController makes; the list is the one the handler
 * received, unfiltered.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;

import java.util.List;

/**
 * The cashier's history tab: receives the player's transactions.
 */
public interface TransactionsHistoryCallback extends Callback {
    void onTransactionsHistory(List<TransactionsHistoryData> transactionsHistoryDataList);
}
