/*
 * Creates a LOCAL_CUSTOMIZE_SKIN_MESSAGE request whose payload is a freshly built
 * LocalCustomizeSkinData with no arguments.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;

/**
 * Tells the screens drawn with the skin that the player has changed it.
 */
public class LocalCustomizeSkinRequest extends LocalMessageRequest {

    public static LocalMessageRequest create() {
        return new LocalCustomizeSkinRequest();
    }

    /**
     * A new data object is made for each request, so the payload is never null and is never shared
     * between requests.
     */
    private LocalCustomizeSkinRequest() {
        super(LocalRequestType.LOCAL_CUSTOMIZE_SKIN_MESSAGE, new LocalCustomizeSkinData());
    }
}
