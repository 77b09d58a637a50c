/*
 * Holds the anti-bot question that Jackson reads from the "AntiBotQuestion" property of a server
 * message. getData returns it, or null when the property was absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;

public class AntiBotQuestionsResponse extends MessageResponse {
    @JsonProperty("AntiBotQuestion")
    private AntiBotQuestionData data;

    public AntiBotQuestionData getData() {
        return data;
    }
}
