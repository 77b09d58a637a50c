/*
 * Immutable carrier of one table action picked by the user, chosen from a fixed set.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_USER_PERFORM_ACTION: a table action the user picked.
 */
public class LocalUserInteractionPerformActionData extends BaseObject {

    private final PerformActionType performActionType;

    public LocalUserInteractionPerformActionData(PerformActionType performActionType) {
        this.performActionType = performActionType;
    }

    public PerformActionType getPerformActionType() {
        return performActionType;
    }

    /**
     * Navigation actions, leaving the table, and the three sit-out options: next hand, next big
     * blind, and returning.
     */
    public enum PerformActionType {
        GO_BACK,
        GO_HOME,
        LEAVE_TABLE,
        SIT_OUT_NEXT_HAND,
        SIT_OUT_NEXT_BB,
        SIT_OUT_I_AM_BACK
    }
}
