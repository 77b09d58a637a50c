/*
 * Builds three kinds of user-interaction request from one class. create gives a
 * LOCAL_USER_INTERACTION with no payload, navigate wraps a navigation item and an optional Bundle
 * under LOCAL_USER_NAVIGATE_ACTION, and perform wraps an action type under
 * LOCAL_USER_PERFORM_ACTION. The private constructor takes the request type as an argument, so
 * each factory picks its own.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import android.os.Bundle;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * User interaction: a plain touch (create), a screen or dialog to open (navigate) or a table
 * action picked by the user (perform).
 */
public class LocalUserInteractionRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalUserInteractionRequest(LocalRequestType.LOCAL_USER_INTERACTION, null);
    }

    /**
     * Delegates with a null Bundle, so the navigation data holds no extras.
     */
    public static LocalMessageRequest navigate(LocalUserInteractionNavigationData.NavigationItemType navigationItemType) {
        return navigate(navigationItemType, null);
    }

    public static LocalMessageRequest navigate(LocalUserInteractionNavigationData.NavigationItemType navigationItemType,
                                               Bundle bundle) {
        return new LocalUserInteractionRequest(LocalRequestType.LOCAL_USER_NAVIGATE_ACTION,
                new LocalUserInteractionNavigationData(navigationItemType, bundle));
    }

    /**
     * The action type is wrapped as given; a null value is not checked.
     */
    public static LocalMessageRequest perform(LocalUserInteractionPerformActionData.PerformActionType performActionType) {
        return new LocalUserInteractionRequest(LocalRequestType.LOCAL_USER_PERFORM_ACTION,
                new LocalUserInteractionPerformActionData(performActionType));
    }

    /**
     * Both payload classes and null are accepted as BaseObject, so the request type, not the
     * payload class, tells handlers which factory made the request.
     */
    private LocalUserInteractionRequest(LocalRequestType type, BaseObject data) {
        super(type, data);
    }
}
