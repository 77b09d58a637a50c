/*
 * Builds a LOCAL_CHANGE_CURRENCY request that pairs a currency id with the lobby TableType it
 * applies to. One request therefore changes the currency of a single table type only.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * The player picked another currency for the lobby tab of the given type.
 */
public class LocalChangeCurrencyRequest extends LocalMessageRequest {

    /**
     * The currency id comes first and reaches LocalChangeCurrencyData in that order, with no range
     * check on it.
     */
    public static LocalMessageRequest create(int currencyId, TableType tableType) {
        return new LocalChangeCurrencyRequest(new LocalChangeCurrencyData(currencyId, tableType));
    }

    private LocalChangeCurrencyRequest(LocalChangeCurrencyData data) {
        super(LocalRequestType.LOCAL_CHANGE_CURRENCY, data);
    }
}
