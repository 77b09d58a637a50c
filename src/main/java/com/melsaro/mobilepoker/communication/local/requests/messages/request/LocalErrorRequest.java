/*
 * Turns an ErrorData into a LOCAL_ERROR request by wrapping it in LocalErrorData. Client-raised
 * errors thereby reuse the same error data type as server messages.
 */
package com.melsaro.mobilepoker.communication.local.requests.messages.request;

import com.melsaro.mobilepoker.communication.local.requests.LocalMessageRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;

/**
 * Routes an error raised on the client (connection, input) to the controllers.
 */
public class LocalErrorRequest extends LocalMessageRequest {

    public static LocalMessageRequest create(ErrorData errorData) {
        return new LocalErrorRequest(errorData);
    }

    /**
     * The wrapping happens here, so create passes on the raw ErrorData.
     */
    private LocalErrorRequest(ErrorData errorData) {
        super(LocalRequestType.LOCAL_ERROR, new LocalErrorData(errorData));
    }
}
