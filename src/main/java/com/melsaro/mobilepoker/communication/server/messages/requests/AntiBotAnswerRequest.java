/*
 * Builds the anti-bot answer message. The private constructor sets the ANTI_BOT_ANSWER type on the
 * base MessageRequest, then create fills the answer.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * The player's answer to the anti-bot question.
 */
public class AntiBotAnswerRequest extends MessageRequest {
    /**
     * Not final because create assigns it after the constructor runs; nothing else writes it.
     */
    @JsonProperty("Answer")
    private String answer;

    public static AntiBotAnswerRequest create(String answer) {
        AntiBotAnswerRequest request = new AntiBotAnswerRequest();
        request.answer = answer;
        return request;
    }

    private AntiBotAnswerRequest() {
        super(RequestType.ANTI_BOT_ANSWER.getValue());
    }
}
