package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A shop button that opens a web page, from the skin settings (whose JSON names are camelCase).
 */
public class EmoticonRedirectButton implements Serializable {
    @JsonProperty("displayValue")
    private String displayValue;
    @JsonProperty("url")
    private String url;

    public String getDisplayValue() {
        return displayValue;
    }

    public String getUrl() {
        return url;
    }
}
