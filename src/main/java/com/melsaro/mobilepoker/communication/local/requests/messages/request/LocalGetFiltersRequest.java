/*
 * Wraps a TableType into LocalGetFiltersData under LOCAL_GET_FILTERS_MESSAGE, so the filters asked
 * for always belong to exactly one table type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalGetFiltersData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks the service for the lobby filters of one table type.
 */
public class LocalGetFiltersRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(TableType tableType) {
        return new LocalGetFiltersRequest(tableType);
    }

    /**
     * The payload is built in the constructor, not in create, and a null table type is passed on
     * without a check.
     */
    private LocalGetFiltersRequest(TableType tableType) {
        super(LocalRequestType.LOCAL_GET_FILTERS_MESSAGE, new LocalGetFiltersData(tableType));
    }
}
