/*
 * Fed by SelfExclusionController; the callback carries no data from the server message.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Told when the server has applied the player's self-exclusion.
 */
public interface SelfExclusionCallback extends Callback {
    void onSelfExclude();
}
