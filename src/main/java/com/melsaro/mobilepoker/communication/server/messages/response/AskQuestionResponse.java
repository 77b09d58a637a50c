/*
 * Wraps a server message whose "AskQuestion" JSON object is read into AskQuestionData. getData
 * returns null if that key is absent.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;

public class AskQuestionResponse extends MessageResponse {
  @JsonProperty("AskQuestion")
  private AskQuestionData data;

  public AskQuestionData getData() {
    return data;
  }
}
