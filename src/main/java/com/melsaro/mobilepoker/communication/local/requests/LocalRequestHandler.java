/*
 * Dispatch contract: init sets the controller list, then handleRequest passes each request to
 * every controller in it.
 */
package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.List;

/**
 * Hands every local request to the controllers, in their order.
 */
public interface LocalRequestHandler {

    void init(List<ActionController> controllers);

    void handleRequest(LocalMessageRequest request);
}
