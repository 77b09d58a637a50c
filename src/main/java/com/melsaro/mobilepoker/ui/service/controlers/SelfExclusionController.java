/*
 * Forwards each self-exclusion confirmation to the callbacks with no payload; the message data is
 * ignored and nothing is stored here.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SelfExcludeData;

/**
 * Tells the self-exclusion screen that the server has applied the exclusion.
 */
public class SelfExclusionController extends DefaultController<SelfExclusionCallback> {

    @Override
    protected void handleSelfExclude(SelfExcludeData data) {
        dispatchData(callback -> callback.onSelfExclude());
    }
}
