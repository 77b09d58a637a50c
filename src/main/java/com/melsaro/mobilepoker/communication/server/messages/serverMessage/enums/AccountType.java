/*
 * Maps the server's int codes for balance kinds to constants and back, through getValue and
 * getByValue.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * Kind of a player balance: money available, money on tables, or loyalty points.
 */
public enum AccountType {
    CASH(1),
    CASH_ON_TABLE(2),
    POINTS(3);

    private final int value;

    AccountType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a value no account type has.
     */
    public static AccountType getByValue(int value) {
        // Scans every constant in declaration order; getByValue(2) returns CASH_ON_TABLE and
        // getByValue(0) returns null.
        for (AccountType accountType : values()) {
            if (accountType.value == value) {
                return accountType;
            }
        }
        return null;
    }
}
