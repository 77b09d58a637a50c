/*
 * Broadcasts every request to all controllers in list order, unpacking it into its type and
 * payload for each one.
 */
package com.melsaro.mobilepoker.communication.local.requests;

import com.melsaro.mobilepoker.ui.service.controlers.ActionController;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each local request to every controller, in order.
 */
public class LocalRequestHandlerImpl implements LocalRequestHandler {

    /**
     * Empty until init, so a request handled earlier reaches no controller.
     */
    private List<ActionController> controllers = new ArrayList<>();

    @Override
    public void init(List<ActionController> controllers) {
        // The given list is stored as is, not copied, so later changes to it by the caller affect
        // dispatch.
        this.controllers = controllers;
    }

    @Override
    public void handleRequest(LocalMessageRequest request) {
        for (ActionController controller : controllers) {
            controller.handleLocalRequest(request.getLocalRequestType(), request.getData());
        }
    }
}
