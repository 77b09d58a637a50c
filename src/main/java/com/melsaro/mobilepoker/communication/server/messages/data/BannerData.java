/*
 * Jackson-mapped banner entry holding its placement, the text to show and the address it opens.
 * All three are strings and stay null when absent from the JSON.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One lobby banner, parsed from the "Banners" setting.
 */
public class BannerData implements Serializable {

    /**
     * Where the banner goes (e.g. "top"); lobby lists keep only the banners of their places.
     */
    @JsonProperty("Position")
    private String position;
    @JsonProperty("Text")
    private String text;
    @JsonProperty("Url")
    private String url;

    public String getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
