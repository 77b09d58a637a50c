/*
 * Jackson-mapped payload of a referral-change reply. getInstance converts a server message's
 * generic data into it, and the int result becomes a Result only when read, so an unknown code
 * yields null rather than failing the parse.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Server answer to setting the account's referral (joining or leaving a club): the outcome, the
 * referral's type and club, and the error text when it failed.
 */
public class AccountSetReferralData implements Serializable {

    @JsonProperty("Result")
    private int result;
    @JsonProperty("ReferralType")
    private String referralType;
    @JsonProperty("ClubName")
    private String clubName;
    @JsonProperty("ErrorText")
    private String errorText;

    /**
     * Builds the object from a server message's generic data through that data's convert method.
     */
    public static AccountSetReferralData getInstance(ServerMessageData data) {
        return data.convert(AccountSetReferralData.class);
    }

    /**
     * Null for a value that matches no result.
     */
    public Result getResult() {
        return Result.getByValue(result);
    }

    public String getReferralType() {
        return referralType;
    }

    public String getClubName() {
        return clubName;
    }

    public String getErrorText() {
        return errorText;
    }

    public enum Result {
        /**
         * The account now has the requested referral.
         */
        SET(1),
        /**
         * The account already had the requested referral.
         */
        NO_CHANGE(2),
        /**
         * No referral matches the request.
         */
        NOT_FOUND(3),
        /**
         * The account's referral was removed.
         */
        LEFT(4),
        /**
         * The request failed; this is the case the error text belongs to.
         */
        ERROR(5);

        private final int value;

        Result(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the five constants. For example, 4 returns LEFT, while 0 or 6 match
         * nothing and return null, so callers must null-check the result.
         */
        public static Result getByValue(int value) {
            for (Result result : values()) {
                if (result.value == value) {
                    return result;
                }
            }
            return null;
        }
    }
}
