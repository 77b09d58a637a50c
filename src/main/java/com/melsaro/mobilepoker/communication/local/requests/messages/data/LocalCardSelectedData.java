package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_CARD_SELECTED.
 */
public class LocalCardSelectedData extends BaseObject {
}
