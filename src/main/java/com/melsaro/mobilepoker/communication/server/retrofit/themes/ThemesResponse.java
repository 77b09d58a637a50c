/*
 * Wraps the themes list found under the Themes key; the list is null when that key is absent.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.themes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ThemesResponse {
    @JsonProperty("Themes")
    private List<PokerTheme> data;

    public List<PokerTheme> getData() {
        return data;
    }
}
