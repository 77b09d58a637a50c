/*
 * Builds a LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE request with an argument-free
 * LocalOpenBuyChipsDialogData. No table id is passed, so the request does not name a table itself.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenBuyChipsDialogData;

/**
 * The player asked for the buy-chips dialog of the active table.
 */
public class LocalOpenBuyChipsDialogRequest extends LocalMessageRequest {

    /**
     * Each call makes a new data object, so the payload is never null.
     */
    public static LocalMessageRequest create() {
        return new LocalOpenBuyChipsDialogRequest(new LocalOpenBuyChipsDialogData());
    }

    private LocalOpenBuyChipsDialogRequest(LocalOpenBuyChipsDialogData data) {
        super(LocalRequestType.LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE, data);
    }
}
