/*
 * Callback through which HandHistoryController delivers the hand history received from the server.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;

/**
 * The user's hand history arrived.
 */
public interface HandHistoryCallback extends Callback {

    void updateHandHistory(HandHistoryData handHistoryData);
}
