/*
 * Immutable carrier of the id of the open table to bring to the front.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_SWITCH_TABLE: the open table to bring to the front.
 */
public class LocalSwitchTableData extends BaseObject {

    private final int tableId;

    public LocalSwitchTableData(int tableId) {
        this.tableId = tableId;
    }

    public int getTableId() {
        return tableId;
    }
}
