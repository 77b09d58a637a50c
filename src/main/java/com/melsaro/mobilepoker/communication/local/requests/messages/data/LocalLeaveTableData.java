/*
 * Immutable carrier of the id of the table the user leaves.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_LEAVE_TABLE: the table to leave.
 */
public class LocalLeaveTableData extends BaseObject {

    private final int tableId;

    public LocalLeaveTableData(int tableId) {
        this.tableId = tableId;
    }

    public int getTableId() {
        return tableId;
    }
}
