/*
 * Builds the EMOTIKENS_GET_PACKAGES message, which carries nothing beyond the request type set by
 * the base MessageRequest. create returns a new instance on each call.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Asks for the emotiken packages on sale.
 */
public class GetEmotikenPackagesRequest extends MessageRequest {

    public static GetEmotikenPackagesRequest create() {
        return new GetEmotikenPackagesRequest();
    }

    private GetEmotikenPackagesRequest() {
        super(RequestType.EMOTIKENS_GET_PACKAGES.getValue());
    }
}
