/*
 * Routes replies to action controllers. A server-message envelope is unwrapped into its data and
 * action code, and any other reply is forwarded whole with its response type. Every controller
 * sees each message in list order.
 */
package com.melsaro.mobilepoker.communication.server;

import com.melsaro.mobilepoker.communication.server.messages.ResponseType;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerMessageData;
import com.melsaro.mobilepoker.communication.server.messages.response.ServerMessageResponse;
import com.melsaro.mobilepoker.model.BaseObject;
import com.melsaro.mobilepoker.ui.service.controlers.ActionController;
import com.melsaro.mobilepoker.util.PokerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A "ServerMsg" goes to the controllers by its action code, any other reply by its type.
 */
public class MessageHandlerImpl implements MessageHandler {
    private static final String TAG = "MessageHandlerImpl";

    /**
     * Starts empty, so a handleMessage call before init reaches no controller instead of failing.
     * init then stores the caller's list itself, not a copy.
     */
    private List<ActionController> controllers = new ArrayList<>();

    @Override
    public void init(List<ActionController> controllers) {
        this.controllers = controllers;
    }

    @Override
    public void handleMessage(BaseObject message, ResponseType messageType) {
        if (messageType == ResponseType.SERVER_MESSAGE) {
            // The cast assumes every SERVER_MESSAGE reply is a ServerMessageResponse. An envelope
            // without data is logged and dropped.
            ServerMessageData data = ((ServerMessageResponse) message).getData();
            if (data == null) {
                PokerLog.d(TAG, "Server message without data");
                return;
            }
            for (ActionController controller : controllers) {
                controller.handleAction(data.getAction(), data);
            }
        } else {
            for (ActionController controller : controllers) {
                controller.handleAction(messageType, message);
            }
        }
    }
}
