/*
 * Builds the straddle request for one table. The private constructor sets only the request type,
 * and the factory then assigns the table id and flag to the non-final fields. The object is
 * therefore complete only once create returns.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Turns the player's straddle at a table on or off.
 */
public class SetStraddleRequest extends MessageRequest {
    @JsonProperty("IdTable")
    private int tableId;
    @JsonProperty("Straddle")
    private boolean straddle;

    public static SetStraddleRequest create(int tableId, boolean straddle) {
        SetStraddleRequest request = new SetStraddleRequest();
        request.tableId = tableId;
        request.straddle = straddle;
        return request;
    }

    private SetStraddleRequest() {
        super(RequestType.SET_STRADDLE.getValue());
    }
}
