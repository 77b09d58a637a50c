/*
 * Immutable wrapper that carries a client-side ErrorData through the local request path.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.data;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * Payload of LOCAL_ERROR: an error raised on the client, handled like a server error.
 */
public class LocalErrorData extends BaseObject {

    /**
     * The same ErrorData type the server uses, so one error path can handle both.
     */
    private final ErrorData errorData;

    public LocalErrorData(ErrorData errorData) {
        this.errorData = errorData;
    }

    public ErrorData getErrorData() {
        return errorData;
    }
}
