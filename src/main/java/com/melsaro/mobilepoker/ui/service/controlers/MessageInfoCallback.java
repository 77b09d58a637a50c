/*
 * Receives server broadcast messages, server questions and government-ID submission requests.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.MessageInfoData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GovIdData;

public interface MessageInfoCallback extends Callback {
    void onBroadcastMessage(MessageInfoData data);

    /**
     * Returning true tells MessageInfoController to clear the stored question from pokerData.
     */
    boolean onServerAskQuestion(AskQuestionData askQuestionData);

    void onSubmitGovId(GovIdData govIdData);
}
