package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;

/**
 * Hands the user's hand history to the lobby and table screens when it arrives.
 */
public class HandHistoryController extends DefaultController<HandHistoryCallback> {

    public HandHistoryController(MessageSender<MessageRequest> messageSender) {
    }

    @Override
    protected void handleHandHistoryData(HandHistoryData data) {
        dispatchData(callback -> callback.updateHandHistory(data));
    }
}
