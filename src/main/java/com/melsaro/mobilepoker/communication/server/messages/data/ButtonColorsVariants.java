/*
 * Plain holder with public fields that Jackson fills directly. Any state missing from the JSON
 * stays null, so readers must null-check before using a colour.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Colours of one button type in its default, pressed and disabled states. Like the skin settings,
 * the JSON names are the field names.
 */
public class ButtonColorsVariants implements Serializable {
    @JsonProperty("defaultButtonColor")
    public ButtonColor defaultButtonColor;
    @JsonProperty("pressedButtonColor")
    public ButtonColor pressedButtonColor;
    @JsonProperty("disabledButtonColor")
    public ButtonColor disabledButtonColor;
}
