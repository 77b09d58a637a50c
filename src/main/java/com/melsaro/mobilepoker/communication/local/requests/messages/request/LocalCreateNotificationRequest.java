/*
 * Builds a LOCAL_NOTIFICATION_PLAYER_TURN request from a table's id, name and type. The factory is
 * named playerTurnChange instead of create, and it puts the three values into
 * LocalNotificationPlayerTurnChangeData unchanged.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalNotificationPlayerTurnChangeData;

/**
 * Asks for a system notification that it is the user's turn at a table.
 */
public class LocalCreateNotificationRequest extends LocalMessageRequest {

    public static LocalMessageRequest playerTurnChange(int tableId, String tableName, int tableType) {
        return new LocalCreateNotificationRequest(tableId, tableName, tableType);
    }

    /**
     * Here tableType is a plain int, not the TableType enum that the lobby requests take, so
     * callers pass a numeric code.
     */
    private LocalCreateNotificationRequest(int tableId, String tableName, int tableType) {
        super(LocalRequestType.LOCAL_NOTIFICATION_PLAYER_TURN,
                new LocalNotificationPlayerTurnChangeData(tableId, tableName, tableType));
    }
}
