/*
 * A plain enum of bid kinds; nothing here maps a value to a label or an amount.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

/**
 * The kind of chips a player put in front of the seat; PlayerView labels some of them.
 */
public enum PlayerBidAction {
    ANTE,
    SMALL_BLIND,
    BIG_BLIND,
    BET,
    CALL,
    RAISE,
    ROCK,
    STRADDLE,
    ALL_IN
}
