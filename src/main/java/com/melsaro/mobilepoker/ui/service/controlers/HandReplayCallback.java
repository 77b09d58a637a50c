/*
 * Callback for the replay controls, told when HandReplayController plays, pauses, skips or stops a
 * replay.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * State of the hand replay being played.
 */
public interface HandReplayCallback extends Callback {

    void onHandReplayPlay();

    void onHandReplayStopped();

    void onHandReplayNext();

    void onHandReplayPaused();
}
