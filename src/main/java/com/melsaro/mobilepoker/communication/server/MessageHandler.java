/*
 * Two-step contract: init supplies the controllers once, and each later handleMessage call passes
 * a reply object together with the ResponseType it was parsed as.
 */
package com.melsaro.mobilepoker.communication.server;

import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.List;

/**
 * Hands every parsed server message to the controllers, in their order.
 */
public interface MessageHandler {

    void init(List<ActionController> controllers);

    void handleMessage(BaseObject message, ResponseType messageType);
}
