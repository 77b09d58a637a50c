/*
 * Turns the settings' integer web shop currency into a type: 0 is EMOTIKENS, 1 is COINS.
 */
package com.melsaro.mobilepoker.ui.shop;

/**
 * What the shop counts emotikens in, as the settings' "WebShopCurrency" says.
 */
public enum EmotikenCurrencyType {
    EMOTIKENS(0),
    COINS(1);

    private final int value;

    EmotikenCurrencyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value counts as emotikens.
     */
    public static EmotikenCurrencyType getByValue(int value) {
        // Linear scan of values(); e.g. 1 returns COINS, while 7 matches neither and falls
        // through.
        for (EmotikenCurrencyType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return EMOTIKENS;
    }
}
