/*
 * Builds the outgoing request that asks the server for table filters in one currency. The request
 * code comes from GET_TABLE_FILTERS, and the currency is written under the JSON key "Currency".
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

public class GetTableFiltersRequest extends MessageRequest {

  @JsonProperty("Currency")
  int currency;

  public static MessageRequest create(int currency) {
    return new GetTableFiltersRequest(RequestType.GET_TABLE_FILTERS.getValue(), currency);
  }

  /**
   * Private, so the create factory is the only way to build one, and it always supplies the
   * matching request code.
   */
  private GetTableFiltersRequest(int request, int currency) {
    super(request);
    this.currency = currency;
  }
}
