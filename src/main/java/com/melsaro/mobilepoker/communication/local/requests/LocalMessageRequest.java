/*
 * Immutable pairing of a request type with its payload. The typed subclasses' factories build it,
 * and LocalRequestHandler hands both parts to each controller.
 */
package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * A request from a screen (or from the service itself) to the service's controllers: its type
 * and the data that type is paired with (null for requests without data).
 */
public class LocalMessageRequest extends BaseObject {

    private final LocalRequestType type;
    private final BaseObject data;

    /**
     * Protected, so only subclasses choose the type and payload pair. Nothing here checks that the
     * payload fits the type.
     */
    protected LocalMessageRequest(LocalRequestType type, BaseObject data) {
        this.type = type;
        this.data = data;
    }

    public LocalRequestType getLocalRequestType() {
        return type;
    }

    public BaseObject getData() {
        return data;
    }
}
