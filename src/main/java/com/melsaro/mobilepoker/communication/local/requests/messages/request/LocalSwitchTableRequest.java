/*
 * Wraps a table id into LocalSwitchTableData under LOCAL_SWITCH_TABLE, so the request names the
 * target table directly instead of a direction.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSwitchTableData;

/**
 * Brings an open table to the front.
 */
public class LocalSwitchTableRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(int tableId) {
        return new LocalSwitchTableRequest(tableId);
    }

    /**
     * The id is passed on unchecked.
     */
    private LocalSwitchTableRequest(int tableId) {
        super(LocalRequestType.LOCAL_SWITCH_TABLE, new LocalSwitchTableData(tableId));
    }
}
