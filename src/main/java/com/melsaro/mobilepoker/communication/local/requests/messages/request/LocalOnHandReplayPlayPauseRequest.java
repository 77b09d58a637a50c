/*
 * Produces a LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE request with no payload. One type serves both
 * play and pause, so the request itself does not say which of the two is wanted.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;

/**
 * Plays or pauses the hand replay.
 */
public class LocalOnHandReplayPlayPauseRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalOnHandReplayPlayPauseRequest();
    }

    private LocalOnHandReplayPlayPauseRequest() {
        // The data is null, and the type is the only content.
        super(LocalRequestType.LOCAL_HAND_REPLAY_PLAY_PAUSE_MESSAGE, null);
    }
}
