/*
 * Immutable payload that names, by id, the table whose add-on offer has been answered.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_ADD_ON_CONSUMED: the table whose add-on offer was answered.
 */
public class LocalAddOnConsumedData extends BaseObject {

    /**
     * Set once in the constructor. No other value travels with this request.
     */
    private final int tableId;

    public LocalAddOnConsumedData(int tableId) {
        this.tableId = tableId;
    }

    public int getTableId() {
        return tableId;
    }
}
