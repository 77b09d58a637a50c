/*
 * Immutable navigation payload that names a screen or dialog to open and carries its arguments.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import android.os.Bundle;

import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_USER_NAVIGATE_ACTION: the screen or dialog to open and its arguments
 * (may be null). The Bundle is not Serializable, so it is transient.
 */
public class LocalUserInteractionNavigationData extends BaseObject {

    private final NavigationItemType navigationItemType;
    /**
     * Transient, so it is not written by Java serialization. A deserialized copy has a null
     * bundle.
     */
    private final transient Bundle bundle;

    public LocalUserInteractionNavigationData(NavigationItemType navigationItemType, Bundle bundle) {
        this.navigationItemType = navigationItemType;
        this.bundle = bundle;
    }

    public NavigationItemType getNavigationItemType() {
        return navigationItemType;
    }

    public Bundle getBundle() {
        // May be null, either because none was given or because the object was deserialized.
        return bundle;
    }

    /**
     * The navigation targets. They include the launcher, the table, the three details screens, two
     * dialogs, and finishing the current activity.
     */
    public enum NavigationItemType {
        SHOW_PASSWORD_DIALOG,
        LAUNCHER_ACTIVITY,
        LAUNCHER_ACTIVITY_REGISTRATION_SUCCESS,
        POKER_TABLE_ACTIVITY,
        OPEN_SIT_N_GO_TABLE_DETAILS,
        OPEN_SPIN_N_GO_TABLE_DETAILS,
        OPEN_TOURNAMENT_TABLE_DETAILS,
        FINISH_ACTIVITY,
        SHOW_LEAVE_TABLE_DIALOG
    }
}
