/*
 * Wraps one boolean into LocalShowEmptySeatsData under LOCAL_SHOW_EMPTY_SEATS_MESSAGE, so the same
 * request type turns the option on with true and off with false.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalShowEmptySeatsData;

/**
 * Turns the showing of empty seats on or off.
 */
public class LocalShowEmptySeatsRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(boolean showEmptySeats) {
        return new LocalShowEmptySeatsRequest(showEmptySeats);
    }

    /**
     * The new state is sent, not a toggle, so sending the same value twice leaves it unchanged.
     */
    private LocalShowEmptySeatsRequest(boolean showEmptySeats) {
        super(LocalRequestType.LOCAL_SHOW_EMPTY_SEATS_MESSAGE, new LocalShowEmptySeatsData(showEmptySeats));
    }
}
