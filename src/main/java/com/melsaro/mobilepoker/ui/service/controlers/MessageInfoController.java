/*
 * Passes broadcast messages, server questions and government-ID requests straight to the callback.
 * For questions, it clears the stored question from pokerData once the callback reports it as
 * handled.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

public class MessageInfoController extends DefaultController<MessageInfoCallback> {

    private final PokerData pokerData;

    public MessageInfoController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMessageInfoResponse(final MessageInfoData messageInfoData) {
        dispatchData(callback -> callback.onBroadcastMessage(messageInfoData));
    }

    @Override
    protected void handleAskQuestion(final AskQuestionData askQuestionData) {
        dispatchData(callback -> {
            // A false result leaves the question stored in pokerData.
            if (callback.onServerAskQuestion(askQuestionData)) {
                pokerData.setAskQuestion(null);
            }
        });
    }

    @Override
    protected void handleSubmitGovId(final GovIdData govIdData) {
        dispatchData(callback -> callback.onSubmitGovId(govIdData));
    }
}
