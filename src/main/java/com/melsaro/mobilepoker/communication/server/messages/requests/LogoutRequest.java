/*
 * Builds the logout request, which carries no fields of its own: the factory calls the private
 * constructor, and that only passes the logout request type to the superclass.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Ends the session on the server.
 */
public class LogoutRequest extends MessageRequest {

    public static LogoutRequest create() {
        return new LogoutRequest();
    }

    private LogoutRequest() {
        super(RequestType.LOGOUT.getValue());
    }
}
