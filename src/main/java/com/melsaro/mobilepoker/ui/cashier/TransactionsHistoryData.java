package com.melsaro.mobilepoker.ui.cashier;

import java.io.Serializable;

/**
 * One entry of the player's transaction history.
 */
public class TransactionsHistoryData implements Serializable {
}
