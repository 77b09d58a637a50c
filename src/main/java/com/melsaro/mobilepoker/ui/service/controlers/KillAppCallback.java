/*
 * Callback through which KillAppController tells the screens the app is closing.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The app is being closed.
 */
public interface KillAppCallback extends Callback {
    void onKillApplication();
}
