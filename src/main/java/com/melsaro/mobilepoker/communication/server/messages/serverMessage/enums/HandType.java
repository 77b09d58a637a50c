/*
 * Turns the server's hand-rank int into a constant and back; values run 1 to 10 in declaration
 * order, so ordinal() plus one equals the value.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * Rank of a poker hand, from the weakest to the strongest.
 */
public enum HandType {
    HIGH_CARD(1),
    ONE_PAIR(2),
    TWO_PAIRS(3),
    THREE_OF_A_KIND(4),
    STRAIGHT(5),
    FLUSH(6),
    FULL_HOUSE(7),
    FOUR_OF_A_KIND(8),
    STRAIGHT_FLUSH(9),
    ROYAL_FLUSH(10);

    private final int value;

    HandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a value no hand type has, such as 0 for no hand.
     */
    public static HandType getByValue(int value) {
        // Linear scan over the ten constants; getByValue(7) returns FULL_HOUSE.
        for (HandType handType : values()) {
            if (handType.value == value) {
                return handType;
            }
        }
        return null;
    }
}
