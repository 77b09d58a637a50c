/*
 * Entry points that the incoming message, local request and HTTP dispatchers call on each
 * controller: HTTP results by request type, local requests by type, and server responses either by
 * numeric action code or by response type.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.LocalRequestType;
import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitRequestType;
import com.melsaro.mobilepoker.model.BaseObject;

/**
 * What the message, local request and HTTP handlers call on every controller.
 */
public interface ActionController {

    /**
     * data is untyped; what it holds depends on the request type.
     */
    void handleRetrofitAction(RetrofitRequestType type, Object data);

    void handleLocalRequest(LocalRequestType type, BaseObject dataObject);

    /**
     * A ServerMsg by its action code; false when the code is not handled.
     */
    boolean handleAction(int action, ServerMessageData data);

    /**
     * Any other response by its type; false when the type is not handled.
     */
    boolean handleAction(ResponseType type, BaseObject data);
}
