/*
 * Wraps a table type, a table id and the typed password into LocalSetPasswordData under
 * LOCAL_SET_TABLE_PASSWORD_MESSAGE.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetPasswordData;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Keeps the password the player typed for a private table.
 */
public class LocalSetPasswordRequest extends LocalMessageRequest {

    /**
     * The argument order is type, id, password. The password string is passed on as typed, with no
     * check for null or empty values.
     */
    public static LocalMessageRequest create(TableType tableType, int tableId, String password) {
        return new LocalSetPasswordRequest(new LocalSetPasswordData(tableType, tableId, password));
    }

    private LocalSetPasswordRequest(LocalSetPasswordData data) {
        super(LocalRequestType.LOCAL_SET_TABLE_PASSWORD_MESSAGE, data);
    }
}
