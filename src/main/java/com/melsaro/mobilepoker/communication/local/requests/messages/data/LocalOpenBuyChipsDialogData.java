package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_OPEN_BUY_CHIPS_DIALOG_MESSAGE.
 */
public class LocalOpenBuyChipsDialogData extends BaseObject {
}
