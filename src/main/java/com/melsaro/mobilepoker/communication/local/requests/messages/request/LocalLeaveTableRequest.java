/*
 * Wraps a table id into LocalLeaveTableData under LOCAL_LEAVE_TABLE, so one request leaves exactly
 * one table.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;

/**
 * Asks the service to leave a table.
 */
public class LocalLeaveTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId) {
        return new LocalLeaveTableRequest(tableId);
    }

    /**
     * The id is not checked, and an unknown id is passed on as given.
     */
    private LocalLeaveTableRequest(int tableId) {
        super(LocalRequestType.LOCAL_LEAVE_TABLE, new LocalLeaveTableData(tableId));
    }
}
