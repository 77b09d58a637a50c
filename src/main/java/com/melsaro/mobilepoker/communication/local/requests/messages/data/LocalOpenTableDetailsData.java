/*
 * Immutable payload naming a tournament-style event by id and type, so the right details screen
 * can open.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Payload of LOCAL_OPEN_TABLE_DETAILS: the tournament (or Sit & Go, Spin & Go) whose details
 * screen opens.
 */
public class LocalOpenTableDetailsData extends BaseObject {

    private final int tableId;
    /**
     * Tells the receiver which of the tournament, Sit & Go or Spin & Go details screens to open.
     */
    private final TableType tableType;

    public LocalOpenTableDetailsData(int tableId, TableType tableType) {
        this.tableId = tableId;
        this.tableType = tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public TableType getTableType() {
        return tableType;
    }
}
