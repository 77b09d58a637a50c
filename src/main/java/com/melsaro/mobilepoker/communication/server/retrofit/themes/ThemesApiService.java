/*
 * Declares the themes endpoint for Retrofit: a GET with the skin as a query parameter.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThemesApiService {

    @GET("api/themes")
    Call<ThemesResponse> requestThemes(@Query("skin") String skinName);
}
