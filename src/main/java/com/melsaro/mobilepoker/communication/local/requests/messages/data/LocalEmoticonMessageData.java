package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_SEND_EMOTICON_MESSAGE.
 */
public class LocalEmoticonMessageData extends BaseObject {
}
