/*
 * Builds the client's answer to a question the server has asked, as either a free-text reply or a
 * yes/no reply, optionally tied to a table. Each constructor fills only the fields for its kind of
 * answer. Any field it leaves unset keeps its Java default: null for textResponse, 0 for the ints.
 * The static create methods mirror the constructors. The yes/no versions take the nested enum and
 * turn it into its numeric value first. The caller passes the request code in directly, unlike the
 * other request classes, which look it up themselves.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;

public class RespondServerQuestionRequest extends MessageRequest {

  /**
   * Set only by the text constructors; stays null in the yes/no variants.
   */
  @JsonProperty("Str1")
  private String textResponse;
  /**
   * Set only by the yes/no constructors; text answers leave it at 0, which is the same number as
   * NO.
   */
  @JsonProperty("Value2")
  private int yesNoResponse;
  /**
   * Stays 0 when a constructor without a table id is used.
   */
  @JsonProperty("IdTable")
  private int tableId;

  public RespondServerQuestionRequest(int request, String textResponse) {
    super(request);
    this.textResponse = textResponse;
  }

  public RespondServerQuestionRequest(int request, String textResponse, int tableId) {
    super(request);
    this.textResponse = textResponse;
    this.tableId = tableId;
  }

  public RespondServerQuestionRequest(int request, int yesNoResponse) {
    super(request);
    this.yesNoResponse = yesNoResponse;
  }

  public RespondServerQuestionRequest(int request, int yesNoResponse, int tableId) {
    super(request);
    this.yesNoResponse = yesNoResponse;
    this.tableId = tableId;
  }

  public static RespondServerQuestionRequest create(int request, String textResponse) {
    return new RespondServerQuestionRequest(request, textResponse);
  }

  public static RespondServerQuestionRequest create(int request, String textResponse, int tableId) {
    return new RespondServerQuestionRequest(request, textResponse, tableId);
  }

  /**
   * Converts the enum to its wire value, so YES goes out as 1 and NO as 0.
   */
  public static RespondServerQuestionRequest create(int request, YesNoResponse yesNoResponse) {
    return new RespondServerQuestionRequest(request, yesNoResponse.getValue());
  }

  public static RespondServerQuestionRequest create(int request, YesNoResponse yesNoResponse, int tableId) {
    return new RespondServerQuestionRequest(request, yesNoResponse.getValue(), tableId);
  }

  /**
   * Maps a yes/no answer to the integer sent in "Value2".
   */
  public enum YesNoResponse {
    NO(0),
    YES(1);

    private final int value;

    YesNoResponse(int val) {
      this.value = val;
    }

    public int getValue() {
      return value;
    }
  }
}
