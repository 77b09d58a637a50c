/*
 * Wraps a CustomizedSettingsData in a LocalMessageRequest tagged LOCAL_CACHE_CUSTOMIZATION. The
 * constructor is private, so callers must go through the static factory, and the settings object
 * is passed on as the payload without change.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;

/**
 * Hands the service the player's newly saved action-button choices.
 */
public class LocalCacheCustomizationRequest extends LocalMessageRequest {

    /**
     * Returns the base type, so callers depend only on LocalMessageRequest and never on this
     * subclass.
     */
    public static LocalMessageRequest create(CustomizedSettingsData customizedSettingsData) {
        return new LocalCacheCustomizationRequest(customizedSettingsData);
    }

    private LocalCacheCustomizationRequest(CustomizedSettingsData customizedSettingsData) {
        super(LocalRequestType.LOCAL_CACHE_CUSTOMIZATION, customizedSettingsData);
    }
}
