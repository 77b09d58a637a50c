/*
 * Builds the INITIATE_EXTERNAL_ALIGNMENT message, which carries nothing but its request type.
 * create returns a new instance each time.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Starts the external alignment; the server answers with its address.
 */
public class InitiateExternalAlignmentRequest extends MessageRequest {

    public static InitiateExternalAlignmentRequest create() {
        return new InitiateExternalAlignmentRequest();
    }

    private InitiateExternalAlignmentRequest() {
        super(RequestType.INITIATE_EXTERNAL_ALIGNMENT.getValue());
    }
}
