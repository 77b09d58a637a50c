/*
 * Carries no data; it only signals that the skin has changed.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Screens drawn with the skin: told when the player has customized it.
 */
public interface CustomizeSkinCallback extends Callback {
    void onSkinCustomized();
}
