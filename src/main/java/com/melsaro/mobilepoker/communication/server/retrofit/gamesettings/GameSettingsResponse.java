/*
 * Holds the settings reply, filled from the response body and then only read through its getters.
 * Each field takes the value under the key in its annotation, and a key the body lacks leaves its
 * field null.
 */
package com.melsaro.mobilepoker.communication.server.retrofit.gamesettings;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.response.SkinsInfoData;

import java.util.List;

/**
 * Everything the client needs before login. The skins info must be present; the lists may be
 * missing.
 */
public class GameSettingsResponse {
    @JsonProperty("SettingsData")
    private SettingsData settingsData;
    /**
     * Nothing here enforces its presence; a body without SkinsInfoData still parses and leaves
     * this field null.
     */
    @JsonProperty("SkinsInfoData")
    private SkinsInfoData skinsInfoData;
    @JsonProperty("EmoticonInfoDataList")
    private List<EmoticonInfoData> emoticonInfoDataList;
    /**
     * Each key must match the server's spelling exactly, or the list stays null.
     */
    @JsonProperty("CasinoInfoList")
    private List<CasinoInfoData> casinoInfoList;
    @JsonProperty("CurrenciesInfoList")
    private List<CurrencyData> currenciesInfoList;

    public SettingsData getSettingsData() {
        return settingsData;
    }

    public SkinsInfoData getSkinsInfoData() {
        return skinsInfoData;
    }

    public List<EmoticonInfoData> getEmoticonInfoDataList() {
        return emoticonInfoDataList;
    }

    public List<CasinoInfoData> getCasinoInfoList() {
        return casinoInfoList;
    }

    public List<CurrencyData> getCurrenciesInfoList() {
        return currenciesInfoList;
    }
}
