/*
 * Immutable payload that pairs a protected table, by type and id, with the password the user
 * entered for it.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Payload of LOCAL_SET_TABLE_PASSWORD_MESSAGE: the password the user gave for a protected
 * table.
 */
public class LocalSetPasswordData extends BaseObject {

    private final TableType tableType;
    private final int tableId;
    /**
     * The password as entered. It is not checked or changed here.
     */
    private final String password;

    public LocalSetPasswordData(TableType tableType, int tableId, String password) {
        this.tableType = tableType;
        this.tableId = tableId;
        this.password = password;
    }

    public TableType getTableType() {
        return tableType;
    }

    public int getTableId() {
        return tableId;
    }

    public String getPassword() {
        return password;
    }
}
