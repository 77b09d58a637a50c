/*
 * Wraps one boolean into LocalUserIsInClubData under LOCAL_USER_JOINED_LEFT_CLUB. True means the
 * player is now in a club, false that he has left one.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserIsInClubData;

/**
 * The player joined or left a club.
 */
public class LocalUserIsInClubRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(boolean isInClub) {
        return new LocalUserIsInClubRequest(new LocalUserIsInClubData(isInClub));
    }

    /**
     * One request type covers both joining and leaving, and the flag tells them apart.
     */
    private LocalUserIsInClubRequest(LocalUserIsInClubData data) {
        super(LocalRequestType.LOCAL_USER_JOINED_LEFT_CLUB, data);
    }
}
