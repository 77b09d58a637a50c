/*
 * Immutable request parameters for listing tables: a table type plus a currency id.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Payload of LOCAL_FETCH_TABLES: the table type to list, in a currency (0 for the default
 * currency).
 */
public class LocalFetchTablesData extends BaseObject {

    private final TableType tableType;
    /**
     * 0 selects the default currency. Any other value names a specific currency.
     */
    private final int currencyId;

    public LocalFetchTablesData(TableType tableType, int currencyId) {
        this.tableType = tableType;
        this.currencyId = currencyId;
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getCurrencyId() {
        return currencyId;
    }
}
