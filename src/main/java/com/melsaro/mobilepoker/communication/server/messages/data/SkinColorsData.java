package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Button colours of the skin, keyed by button type. Like the skin settings, the JSON names are
 * the field names.
 */
public class SkinColorsData implements Serializable {
    /**
     * Null until the skin colours arrive; the app is not ready to launch before that.
     */
    @JsonProperty("buttonColors")
    public HashMap<String, ButtonColorsVariants> buttonColors;
}
