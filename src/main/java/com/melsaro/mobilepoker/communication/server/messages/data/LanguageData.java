/*
 * Jackson-mapped language entry with an id, a display name and a visibility flag.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A language the skin offers, from the skin settings (whose JSON names are camelCase).
 */
public class LanguageData implements Serializable {
    @JsonProperty("languageId")
    private String languageId;
    @JsonProperty("languageName")
    private String languageName;
    /**
     * The flag is named "isVisible" in the JSON but "visible" here, so the getter isVisible maps
     * cleanly. A missing key reads as false, which hides the language.
     */
    @JsonProperty("isVisible")
    private boolean visible;

    public String getLanguageId() {
        return languageId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isVisible() {
        return visible;
    }
}
