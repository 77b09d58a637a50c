package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_CUSTOMIZE_SKIN_MESSAGE.
 */
public class LocalCustomizeSkinData extends BaseObject {
}
