/*
 * Receives each error as an ErrorType already mapped from its code, along with the ErrorData that
 * holds that code and its text.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;

/**
 * Server and local errors and notices; errorData may be null for connection states.
 */
public interface ErrorCallback extends Callback {
    void error(ErrorType errorType, ErrorData errorData);
}
