/*
 * Forwards each local navigation request unchanged, as item type and bundle, to every registered
 * NavigationCallback; it keeps no state and does no filtering.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;

/**
 * Passes the service's navigation requests (screens and dialogs to open) to the screens.
 */
public class NavigationController extends DefaultController<NavigationCallback> {

    @Override
    protected void handleUserInteractionNavigation(LocalUserInteractionNavigationData data) {
        dispatchData(callback -> callback.onUserInteraction(data.getNavigationItemType(), data.getBundle()));
    }
}
