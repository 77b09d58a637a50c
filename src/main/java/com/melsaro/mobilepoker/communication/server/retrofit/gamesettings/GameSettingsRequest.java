/*
 * Holds a skin name and a client version, and in makeCall passes them to requestGameSettings as
 * query parameters; the request type is always GAME_SETTINGS.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.gamesettings;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

/**
 * Asks for the settings of a skin as the given client version sees them.
 */
public class GameSettingsRequest extends RetrofitMessageRequest<GameSettingsApiService, GameSettingsResponse> {
    private final String skinName;
    private final String version;

    private GameSettingsRequest(String skinName, String version) {
        super(GameSettingsApiService.class, RetrofitRequestType.GAME_SETTINGS);
        this.skinName = skinName;
        this.version = version;
    }

    /**
     * The parameters are skinName, then version, matching the service method; both are Strings, so
     * swapping them still compiles.
     */
    public static GameSettingsRequest getInstance(String skinName, String version) {
        return new GameSettingsRequest(skinName, version);
    }

    @Override
    public Call<GameSettingsResponse> makeCall(GameSettingsApiService retrofitService) {
        return retrofitService.requestGameSettings(skinName, version);
    }
}
