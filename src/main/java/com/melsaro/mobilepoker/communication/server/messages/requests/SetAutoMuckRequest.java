/*
 * Builds the auto-muck setting request. The factory passes the flag to the private constructor,
 * which fixes the request type. Jackson writes the flag under "Value": true turns auto-muck on and
 * false turns it off.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Turns automatic mucking of losing hands on or off.
 */
public class SetAutoMuckRequest extends MessageRequest {

    @JsonProperty("Value")
    private final boolean value;

    public static SetAutoMuckRequest create(boolean value) {
        return new SetAutoMuckRequest(value);
    }

    private SetAutoMuckRequest(boolean value) {
        super(RequestType.SET_AUTO_MUCK.getValue());
        this.value = value;
    }
}
