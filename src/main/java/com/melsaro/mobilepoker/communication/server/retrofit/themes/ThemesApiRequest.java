/*
 * Holds a skin name and in makeCall passes it to requestThemes as the skin query parameter; the
 * request type is always THEMES.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;

import retrofit2.Call;

/**
 * Asks for the table themes of a skin.
 */
public class ThemesApiRequest extends RetrofitMessageRequest<ThemesApiService, ThemesResponse> {
    private final String skinName;

    /**
     * Private, so getInstance is the only way to build one; the skin name is kept as given, null
     * included.
     */
    private ThemesApiRequest(String skinName) {
        super(ThemesApiService.class, RetrofitRequestType.THEMES);
        this.skinName = skinName;
    }

    public static ThemesApiRequest getInstance(String skinName) {
        return new ThemesApiRequest(skinName);
    }

    @Override
    public Call<ThemesResponse> makeCall(ThemesApiService retrofitService) {
        return retrofitService.requestThemes(skinName);
    }
}
