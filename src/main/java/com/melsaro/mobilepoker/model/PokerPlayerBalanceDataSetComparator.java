/*
 * Comparator that makes a PokerDataSet keep one balance per currency and account type.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;

import java.util.Comparator;

/**
 * Orders balances by currency, then by account type, so each currency and account type holds one
 * balance.
 */
public class PokerPlayerBalanceDataSetComparator implements Comparator<PlayerBalanceData> {

    @Override
    public int compare(PlayerBalanceData first, PlayerBalanceData second) {
        // Long.compare avoids the overflow a subtraction could give; two balances in the same
        // currency with types 1 and 2 compare as -1, so they stay two entries.
        int byCurrency = Long.compare(first.getCurrency(), second.getCurrency());
        if (byCurrency != 0) {
            return byCurrency;
        }
        return Long.compare(first.getType(), second.getType());
    }
}
