/*
 * Builds the login request that asks the server for a game token. getInstance fills a
 * GameTokenApiData with the caller's credentials and client details plus a fixed version literal.
 * makeCall then passes that data to the service's requestGameToken. The private constructor makes
 * the factory the only way to create one.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.login;

import com.fasterxml.jackson.annotation.JsonUnwrapped;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

public class GameTokenApiRequest extends RetrofitMessageRequest<GameTokenApiService, GameTokenApiResponse> {
    @JsonUnwrapped
    private final GameTokenApiData gameTokenApiData;

    private GameTokenApiRequest(GameTokenApiData gameTokenApiData) {
        super(GameTokenApiService.class, RetrofitRequestType.GAME_TOKEN);
        this.gameTokenApiData = gameTokenApiData;
    }

    public static GameTokenApiRequest getInstance(String username, String password, String clientName,
                                                  String device, String guid, int platform, String skin) {
        GameTokenApiData gameTokenApiData = new GameTokenApiData();
        gameTokenApiData.setUsername(username);
        gameTokenApiData.setPassword(password);
        gameTokenApiData.setClientName(clientName);
        gameTokenApiData.setDevice(device);
        gameTokenApiData.setGuid(guid);
        gameTokenApiData.setPlatform(platform);
        gameTokenApiData.setSkin(skin);
        // The version is hard-coded, not passed in, and is the same literal that
        // PokerDownloadManger stores and compares as the app version.
        gameTokenApiData.setVersion("2.4.0.61");
        return new GameTokenApiRequest(gameTokenApiData);
    }

    @Override
    public Call<GameTokenApiResponse> makeCall(GameTokenApiService retrofitService) {
        return retrofitService.requestGameToken(gameTokenApiData);
    }
}
