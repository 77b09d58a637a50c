/*
 * Immutable carrier of the currency id whose packages the shop lists.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_SHOP_CURRENCY_CHANGE: the currency whose packages the shop shows.
 */
public class LocalShopCurrencyChangeData extends BaseObject {

    private final int currencyId;

    public LocalShopCurrencyChangeData(int currencyId) {
        this.currencyId = currencyId;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}
