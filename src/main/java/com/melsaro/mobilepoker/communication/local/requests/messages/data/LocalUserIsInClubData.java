/*
 * Immutable carrier of the user's club membership after joining or leaving a club.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_USER_JOINED_LEFT_CLUB: whether the user is now in a club.
 */
public class LocalUserIsInClubData extends BaseObject {

    private final boolean isInClub;

    public LocalUserIsInClubData(boolean isInClub) {
        this.isInClub = isInClub;
    }

    public boolean getIsInClub() {
        return isInClub;
    }
}
