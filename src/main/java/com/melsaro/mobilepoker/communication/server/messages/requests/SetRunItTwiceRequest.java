/*
 * Builds the request that sets the run-it-twice option, sending the state's numeric value under
 * "Value". It can also carry a table id under "IdTable". Both factories fix the request code to
 * SET_RUN_IT_TWICE. The public constructors accept any request code.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;

public class SetRunItTwiceRequest extends MessageRequest {
  @JsonProperty("Value")
  private int value;
  @JsonProperty("IdTable")
  private int idTable;

  public static MessageRequest createRun2TimesRequest(int idTable, Run2TimesState run2TimesState) {
    return new SetRunItTwiceRequest(RequestType.SET_RUN_IT_TWICE.getValue(), run2TimesState.getValue(), idTable);
  }

  /**
   * No table id is given here, so idTable keeps its default of 0.
   */
  public static MessageRequest createRun2TimesRequest(Run2TimesState run2TimesState) {
    return new SetRunItTwiceRequest(RequestType.SET_RUN_IT_TWICE.getValue(), run2TimesState.getValue());
  }

  public SetRunItTwiceRequest(int request, int value) {
    super(request);
    this.value = value;
  }

  public SetRunItTwiceRequest(int request, int value, int idTable) {
    // Delegates to the two-argument constructor so the superclass and value are set in one place,
    // then adds the table id.
    this(request, value);
    this.idTable = idTable;
  }
}
