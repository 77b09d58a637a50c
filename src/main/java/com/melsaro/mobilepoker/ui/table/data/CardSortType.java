/*
 * Lists the orders a CardConfig can report for the player's own cards.
 */
package com.melsaro.mobilepoker.ui.table.data;

/**
 * How the player's own cards are ordered on the table.
 */
public enum CardSortType {
    DEFAULT,
    HIGH_TO_LOW,
    LOW_TO_HIGH,
    BY_SUIT
}
