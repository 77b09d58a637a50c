package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * A recorded hand to be replayed at the hand-replay table.
 */
public class HandReplayData implements Serializable {
}
