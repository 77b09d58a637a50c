/*
 * Declares the one call ThemedCurrencyController makes, and only when the new default currency
 * maps to a theme.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;

/**
 * The new default currency has a theme of its own.
 */
public interface ThemedCurrencyCallback extends Callback {
    void onChangeThemeForCurrency(PokerTheme pokerTheme);
}
