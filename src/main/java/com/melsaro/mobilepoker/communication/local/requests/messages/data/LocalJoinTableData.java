/*
 * Immutable payload for opening a table, with an optional seat to take there.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Payload of LOCAL_JOIN_TABLE: the table to open and, if not -1, the seat to take there.
 */
public class LocalJoinTableData extends BaseObject {

    private final int tableId;
    private final TableType tableType;
    /**
     * -1 means only open the table. Any other value is the seat to take.
     */
    private final int seatPosition;

    public LocalJoinTableData(int tableId, TableType tableType, int seatPosition) {
        this.tableId = tableId;
        this.tableType = tableType;
        this.seatPosition = seatPosition;
    }

    public int getTableId() {
        return tableId;
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getSeatPosition() {
        return seatPosition;
    }

    /**
     * Only -1 is treated as no seat. For example, seatPosition 3 gives true and -1 gives false.
     */
    public boolean shouldTakeASeat() {
        return seatPosition != -1;
    }
}
