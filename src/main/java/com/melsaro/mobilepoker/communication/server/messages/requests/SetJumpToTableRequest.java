/*
 * Builds the jump-to-table setting request. The factory hands the flag to the private constructor,
 * which fixes the request type, and Jackson writes it under "Value", true to turn the setting on.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Turns on or off jumping to the table where it is the user's turn.
 */
public class SetJumpToTableRequest extends MessageRequest {

    @JsonProperty("Value")
    private final boolean value;

    public static SetJumpToTableRequest create(boolean value) {
        return new SetJumpToTableRequest(value);
    }

    private SetJumpToTableRequest(boolean value) {
        super(RequestType.SET_JUMP_TO_TABLE.getValue());
        this.value = value;
    }
}
