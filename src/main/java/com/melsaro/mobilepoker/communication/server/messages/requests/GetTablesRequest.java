/*
 * Builds the GET_TABLES lobby query from a TableType, a currency id and a private-tables flag.
 * create turns the TableType into its int with getValue, so the message holds only plain values.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Asks for the lobby's tables of one type and currency, with or without the private ones.
 */
public class GetTablesRequest extends MessageRequest {

    @JsonProperty("TableType")
    private final int tableType;
    @JsonProperty("Currency")
    private final int currency;
    @JsonProperty("ShowPrivate")
    private final boolean showPrivate;

    public static GetTablesRequest create(TableType tableType, int currency, boolean showPrivate) {
        // A null tableType throws NullPointerException here. The currency id and flag are passed
        // on unchecked.
        return new GetTablesRequest(tableType.getValue(), currency, showPrivate);
    }

    private GetTablesRequest(int tableType, int currency, boolean showPrivate) {
        super(RequestType.GET_TABLES.getValue());
        this.tableType = tableType;
        this.currency = currency;
        this.showPrivate = showPrivate;
    }
}
