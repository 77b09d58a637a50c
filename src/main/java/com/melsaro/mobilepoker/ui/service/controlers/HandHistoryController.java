/*
 * Requests the hand history through the message sender at two points, app ready and each end of
 * hand. Every hand history reply is forwarded unchanged to the registered screens. Replies are not
 * matched to the request that caused them.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.requests.HandHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;

/**
 * Asks for the user's hand history once the app is ready and again after each hand, and hands it to
 * the lobby and table screens when it arrives.
 */
public class HandHistoryController extends DefaultController<HandHistoryCallback> {

    private final MessageSender<MessageRequest> messageSender;

    public HandHistoryController(MessageSender<MessageRequest> messageSender) {
        this.messageSender = messageSender;
    }

    @Override
    protected void handleAppReadyToUse() {
        messageSender.sendMessage(HandHistoryRequest.create());
    }

    @Override
    protected void handleEndOfHand(EndOfHandData data) {
        // The ended hand's data is not used; the whole history is requested again so that it
        // includes that hand.
        messageSender.sendMessage(HandHistoryRequest.create());
    }

    @Override
    protected void handleHandHistoryData(HandHistoryData data) {
        dispatchData(callback -> callback.updateHandHistory(data));
    }
}
