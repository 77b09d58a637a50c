/*
 * Stateless pass-through: each blind structure reply goes, list unchanged, to the callbacks as it
 * arrives.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.BlindData;

import java.util.List;

/**
 * Passes a tournament's blind structure to the tournament details screen.
 */
public class BlindInformationController extends DefaultController<BlindCallback> {

    @Override
    protected void handleBlindInformation(List<BlindData> blindDataList) {
        dispatchData(callback -> callback.blindInformation(blindDataList));
    }
}
