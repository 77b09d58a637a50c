/*
 * Immutable carrier of the table type whose lobby filters are requested.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Payload of LOCAL_GET_FILTERS_MESSAGE: the table type whose lobby filters are wanted.
 */
public class LocalGetFiltersData extends BaseObject {

    /**
     * The only field. It selects which table type's filter set is returned.
     */
    private final TableType tableType;

    public LocalGetFiltersData(TableType tableType) {
        this.tableType = tableType;
    }

    public TableType getTableType() {
        return tableType;
    }
}
