/*
 * Builds a LOCAL_OPEN_TABLE_DETAILS request from a table id and TableType wrapped in
 * LocalOpenTableDetailsData. The table type lets one request type serve the several kinds of table
 * that have a details screen.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTableDetailsData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Opens the details screen of a tournament, Sit & Go or Spin & Go.
 */
public class LocalOpenTableDetailsRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId, TableType tableType) {
        return new LocalOpenTableDetailsRequest(tableId, tableType);
    }

    /**
     * Neither the id nor the type is checked before wrapping.
     */
    private LocalOpenTableDetailsRequest(int tableId, TableType tableType) {
        super(LocalRequestType.LOCAL_OPEN_TABLE_DETAILS, new LocalOpenTableDetailsData(tableId, tableType));
    }
}
