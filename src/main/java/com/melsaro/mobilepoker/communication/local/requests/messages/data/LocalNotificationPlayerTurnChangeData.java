/*
 * Immutable details for the user's turn notification: the table id, the table name and the table
 * type.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_NOTIFICATION_PLAYER_TURN: the table where it is the user's turn, for the
 * notification.
 */
public class LocalNotificationPlayerTurnChangeData extends BaseObject {

    private final int tableId;
    private final String tableName;
    /**
     * A plain int here, unlike the TableType enum that the other payloads use.
     */
    private final int tableType;

    public LocalNotificationPlayerTurnChangeData(int tableId, String tableName, int tableType) {
        this.tableId = tableId;
        this.tableName = tableName;
        this.tableType = tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public int getTableType() {
        return tableType;
    }
}
