/*
 * Builds a LOCAL_FETCH_TABLES request for one table type. The currency id in LocalFetchTablesData
 * is fixed here, so callers cannot choose it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks the service for the lobby tables of one type, in the default currency (currency id 0).
 */
public class LocalFetchTablesRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(TableType tableType) {
        return new LocalFetchTablesRequest(tableType);
    }

    /**
     * The literal 0 is the second LocalFetchTablesData argument, the currency id, and every
     * request built here asks with it.
     */
    private LocalFetchTablesRequest(TableType tableType) {
        super(LocalRequestType.LOCAL_FETCH_TABLES, new LocalFetchTablesData(tableType, 0));
    }
}
