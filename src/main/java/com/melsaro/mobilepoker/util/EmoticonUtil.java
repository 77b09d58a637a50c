/*
 * Picks the drawable for a shop package from its amount and currency, using two fixed thresholds.
 * It is a pure function of its two arguments.
 */
package com.melsaro.mobilepoker.util;

import androidx.annotation.DrawableRes;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.shop.EmotikenCurrencyType;

/**
 * Pictures of the emotiken shop's packages: a bigger pile for a bigger package, in the shop's
 * currency.
 */
public final class EmoticonUtil {

    private static final int MEDIUM_PACKAGE = 100;
    private static final int LARGE_PACKAGE = 1000;

    private EmoticonUtil() {
    }

    @DrawableRes
    public static int getDrawableForAmount(int amount, EmotikenCurrencyType currencyType) {
        // Any currency type other than COINS gets the emotiken pictures.
        boolean coins = currencyType == EmotikenCurrencyType.COINS;
        // The thresholds are inclusive: 1000 is large, 999 and 100 are medium, and 99 is small.
        if (amount >= LARGE_PACKAGE) {
            return coins ? R.drawable.base_coins_large : R.drawable.base_emotikens_large;
        }
        if (amount >= MEDIUM_PACKAGE) {
            return coins ? R.drawable.base_coins_medium : R.drawable.base_emotikens_medium;
        }
        return coins ? R.drawable.base_coins_small : R.drawable.base_emotikens_small;
    }
}
