/*
 * Wraps a server message whose "TableFilters" JSON object is read into TableFiltersData. getData
 * returns null when the key is missing.
 */
package com.melsaro.mobilepoker.communication.server.messages.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageResponse;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;

public class TableFiltersResponse extends MessageResponse {
  @JsonProperty("TableFilters")
  private TableFiltersData data;

  public TableFiltersData getData() {
    return data;
  }
}
