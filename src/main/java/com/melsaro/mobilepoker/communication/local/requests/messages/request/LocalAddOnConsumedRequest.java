/*
 * Builds the request that marks one table's add-on offer as answered, with the table id as its
 * payload.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalAddOnConsumedData;

/**
 * Tells the service the add-on offer of a table was answered, so it is not offered again.
 */
public class LocalAddOnConsumedRequest extends LocalMessageRequest {

    /**
     * Returns the base type, so callers only hand the request to the dispatcher.
     */
    public static LocalMessageRequest create(int tableId) {
        return new LocalAddOnConsumedRequest(tableId);
    }

    /**
     * Private, so create is the only way to build it. The type and payload always match.
     */
    private LocalAddOnConsumedRequest(int tableId) {
        super(LocalRequestType.LOCAL_ADD_ON_CONSUMED, new LocalAddOnConsumedData(tableId));
    }
}
