/*
 * Callback through which NavigationController passes each navigation request to the screens, as
 * its item type plus an optional Bundle of arguments.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Bundle;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;

/**
 * Opens the screen or dialog the service asks for, with its arguments (may be null).
 */
public interface NavigationCallback extends Callback {
    void onUserInteraction(LocalUserInteractionNavigationData.NavigationItemType eventType, Bundle data);
}
