/*
 * Forwards two server messages without storing anything. An external alignment message becomes
 * onExternalAlignment with its active flag. A player alignment reply becomes
 * openExternalAlignmentUrl with its URL.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExternalAlignmentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerAlignmentData;

/**
 * Tells the lobby when the external alignment is switched on or off (code 91), and which page to
 * open when the server answers the user's alignment request (code 1111).
 */
public class ExternalAlignmentController extends DefaultController<ExternalAlignmentCallback> {

    @Override
    protected void handleExternalAlignment(ExternalAlignmentData externalAlignmentData) {
        dispatchData(callback -> callback.onExternalAlignment(externalAlignmentData.isActive()));
    }

    @Override
    protected void handlePlayerAlignment(PlayerAlignmentData playerAlignmentData) {
        dispatchData(callback -> callback.openExternalAlignmentUrl(playerAlignmentData.getUrl()));
    }
}
