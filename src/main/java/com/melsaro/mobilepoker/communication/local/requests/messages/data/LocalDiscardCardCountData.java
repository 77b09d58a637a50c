package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_DISCARD_COUNT_MESSAGE.
 */
public class LocalDiscardCardCountData extends BaseObject {
}
