/*
 * Declares the settings endpoint for Retrofit; skin and version travel as query parameters, and
 * Retrofit leaves out one that is null.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.gamesettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GameSettingsApiService {

    @GET("api/settings")
    Call<GameSettingsResponse> requestGameSettings(@Query("skin") String skinName,
                                                   @Query("version") String version);
}
