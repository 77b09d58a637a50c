/*
 * Maps a summary's status number to a named lobby state and back: each constant holds its number,
 * and getByValue searches the constants in declaration order.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

/**
 * Lobby status of a tournament, Sit & Go or Spin & Go: the "Status2" of its summary.
 */
public enum TourneyStatus {
    ANNOUNCED(0),
    REGISTRATION_OPEN(1),
    RUNNING_WITH_LATE_REGISTRATION(2),
    RUNNING_REGISTRATION_CLOSED(3),
    COMPLETED(4),
    CANCELED(5),
    HIDDEN(6);

    /**
     * The number carried in a summary's status field, matched exactly by getByValue.
     */
    private final int value;

    TourneyStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A value that names no status is treated as HIDDEN, so the lobby shows no status for it.
     */
    public static TourneyStatus getByValue(int value) {
        // A linear scan of the seven constants; values() builds a new array on each call.
        for (TourneyStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return HIDDEN;
    }
}
