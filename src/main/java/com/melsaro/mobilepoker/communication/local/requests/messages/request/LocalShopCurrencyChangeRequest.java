/*
 * Wraps a currency id into LocalShopCurrencyChangeData under LOCAL_SHOP_CURRENCY_CHANGE. Unlike
 * LocalChangeCurrencyRequest, it names no table type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShopCurrencyChangeData;

/**
 * Switches the shop to the packages of another currency.
 */
public class LocalShopCurrencyChangeRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int currencyId) {
        return new LocalShopCurrencyChangeRequest(currencyId);
    }

    /**
     * The id is not range-checked before wrapping.
     */
    private LocalShopCurrencyChangeRequest(int currencyId) {
        super(LocalRequestType.LOCAL_SHOP_CURRENCY_CHANGE, new LocalShopCurrencyChangeData(currencyId));
    }
}
