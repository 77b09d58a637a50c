package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * Server answer to a gift unlock.
 */
public class GiftUnlockedData implements Serializable {
}
