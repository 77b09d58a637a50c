/*
 * Holds one language id and its text, which Jackson fills from the "LangId" and "Value" keys and
 * callers read through the two getters, since the class has no setters.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One translation of a server text.
 */
public class TranslatableData implements Serializable {
    @JsonProperty("LangId")
    private String langId;
    @JsonProperty("Value")
    private String value;

    public String getLangId() {
        return langId;
    }

    public String getValue() {
        return value;
    }
}
