/*
 * Builds a LOCAL_JOIN_TABLE request from a table id and TableType. It always adds the seat value
 * -1, so the table opens without a seat being taken.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks the service to open a table from the lobby, without taking a seat (seat -1).
 */
public class LocalJoinTableRequest extends LocalMessageRequest {

    /**
     * This seat value means no seat is taken; LocalJoinTableData receives it as its third
     * argument.
     */
    private static final int NO_SEAT = -1;

    public static LocalMessageRequest create(int tableId, TableType tableType) {
        return new LocalJoinTableRequest(tableId, tableType);
    }

    /**
     * Callers cannot pick a seat through this class, because the constructor always passes
     * NO_SEAT.
     */
    private LocalJoinTableRequest(int tableId, TableType tableType) {
        super(LocalRequestType.LOCAL_JOIN_TABLE, new LocalJoinTableData(tableId, tableType, NO_SEAT));
    }
}
