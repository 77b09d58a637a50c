/*
 * Maps each verification status to the int the server sends, 0 to 2, and back again.
 */
package com.melsaro.mobilepoker.communication.server.messages.enums;

/**
 * Verification status of the member's account, as sent in the member profile.
 */
public enum MemberStatus {
    UNVERIFIED(0),
    PENDING(1),
    VERIFIED(2);

    private final int value;

    MemberStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a value that matches no status.
     */
    public static MemberStatus getByValue(int value) {
        // Linear search over values(), e.g. 1 gives PENDING, while 3 or -1 matches nothing and
        // falls through to null.
        for (MemberStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
