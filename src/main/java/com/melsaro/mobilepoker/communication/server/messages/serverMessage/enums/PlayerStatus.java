/*
 * Converts player status ints to constants and back, so one mapping serves incoming statuses and
 * outgoing requests.
 */
package com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums;

/**
 * Status of a seated player, as the server sends it and as the client requests it with
 * ChangePlayerStatusRequest.
 */
public enum PlayerStatus {
    READY(1),
    SIT_OUT(2),
    SIT_OUT_NEXT_HAND(3),
    SIT_OUT_NEXT_BB(4),
    LEFT_NEXT_HAND(5),
    LEAVE_SEAT(6),
    CASHIER(7),
    DISCONNECTED(8);

    private final int value;

    PlayerStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a value no status has.
     */
    public static PlayerStatus getByValue(int value) {
        // Compares against each constant's value, not its ordinal: getByValue(6) returns
        // LEAVE_SEAT, whose ordinal is 5.
        for (PlayerStatus playerStatus : values()) {
            if (playerStatus.value == value) {
                return playerStatus;
            }
        }
        return null;
    }
}
