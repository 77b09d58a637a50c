/*
 * Reads two shop options once, at construction: the skin's redirect button list and the raw web
 * shop currency number, which becomes an EmotikenCurrencyType on each read.
 */
package com.melsaro.mobilepoker.ui.shop;

import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonRedirectButton;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;

import java.util.List;

/**
 * Shop options from the skin settings (redirect buttons) and the server settings (the web shop
 * currency, which decides how emotiken packages are pictured).
 */
public class ShopConfig {
    private final List<EmoticonRedirectButton> emoticonRedirectButtons;
    /**
     * Kept raw; an unknown number reads as EMOTIKENS.
     */
    private final int webShopCurrency;

    public ShopConfig(SkinSettingsData skinSettings, SettingsData settings) {
        // The list reference is kept as is, so this object stays tied to the skin settings' own
        // list.
        this.emoticonRedirectButtons = skinSettings.emoticonRedirectButtons;
        this.webShopCurrency = settings.getWebShopCurrency();
    }

    public List<EmoticonRedirectButton> getEmoticonRedirectButtons() {
        return emoticonRedirectButtons;
    }

    public EmotikenCurrencyType getEmotikenCurrencyType() {
        return EmotikenCurrencyType.getByValue(webShopCurrency);
    }
}
