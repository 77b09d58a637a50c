/*
 * Maps each trust level to the int 0 to 3 the server uses, ascending from NONE to HIGH.
 */
package com.melsaro.mobilepoker.communication.server.messages.enums;

/**
 * How far the server trusts the player; a payment gateway is offered only up to this level.
 */
public enum TrustLevel {
    NONE(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    private final int value;

    TrustLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A value that matches no level gives NONE, the lowest level.
     */
    public static TrustLevel getByValue(int value) {
        // Linear search over values(), e.g. 2 gives MEDIUM; unlike MemberStatus.getByValue this
        // method never returns null.
        for (TrustLevel trustLevel : values()) {
            if (trustLevel.value == value) {
                return trustLevel;
            }
        }
        return NONE;
    }
}
