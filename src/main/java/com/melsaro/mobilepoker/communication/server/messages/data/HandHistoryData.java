package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * The player's hand history, as sent by the server.
 */
public class HandHistoryData implements Serializable {
}
