/*
 * Immutable carrier of the new show-empty-seats setting.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_SHOW_EMPTY_SEATS_MESSAGE: the new show-empty-seats setting.
 */
public class LocalShowEmptySeatsData extends BaseObject {

    /**
     * True shows the empty seats.
     */
    private final boolean showEmptySeats;

    public LocalShowEmptySeatsData(boolean showEmptySeats) {
        this.showEmptySeats = showEmptySeats;
    }

    public boolean isShowEmptySeats() {
        return showEmptySeats;
    }
}
