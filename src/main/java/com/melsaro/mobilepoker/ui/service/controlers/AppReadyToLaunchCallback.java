/*
 * Two-step callback for the launcher: first the server config, possibly a cached one, then the
 * stored settings and themes once everything needed to start has arrived.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;

import java.util.List;

/**
 * The launcher: told when the server config is known and when everything needed to start is
 * stored.
 */
public interface AppReadyToLaunchCallback extends Callback {
    void onServerDataFetched(ServerConfigData serverConfigData);

    void onAppReadyToLaunch(SettingsData settings, List<PokerTheme> themes);
}
