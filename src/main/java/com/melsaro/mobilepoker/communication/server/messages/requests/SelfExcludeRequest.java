/*
 * Builds the self-exclusion request. The factory passes the day count straight to the private
 * constructor, which fixes the request type. Nothing here checks the range, so any int, zero or
 * negative included, is sent as "Days".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Excludes the logged-in player from playing for the given number of days.
 */
public class SelfExcludeRequest extends MessageRequest {

    @JsonProperty("Days")
    private final int days;

    public static SelfExcludeRequest create(int days) {
        return new SelfExcludeRequest(days);
    }

    private SelfExcludeRequest(int days) {
        super(RequestType.SELF_EXCLUDE.getValue());
        this.days = days;
    }
}
