/*
 * Immutable payload that pairs the new default currency id with the table type whose lobby list
 * must be fetched again in that currency.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Payload of LOCAL_CHANGE_CURRENCY: the new default currency and the table type whose
 * list is fetched again for it.
 */
public class LocalChangeCurrencyData extends BaseObject {

    private final int currencyId;
    /**
     * Tells the receiver which table type's list to reload after the currency switch.
     */
    private final TableType tableType;

    public LocalChangeCurrencyData(int currencyId, TableType tableType) {
        this.currencyId = currencyId;
        this.tableType = tableType;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public TableType getTableType() {
        return tableType;
    }
}
