/*
 * Callback that receives a tournament's list of blind levels.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.BlindData;

import java.util.List;

/**
 * A tournament's blind structure.
 */
public interface BlindCallback extends Callback {
    void blindInformation(List<BlindData> data);
}
