/*
 * Builds the one BUY_CHIPS message used for four actions, chosen by the mode code in "Rebuy". The
 * ring buy-in sends an amount with tournament id 0. The three tournament forms send amount 0 and
 * name both the tournament and the table.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Brings chips to a ring table, or answers a tournament's rebuy / add-on offer. "Rebuy" tells
 * which: 0 ring buy-in of "Amount", 1 rebuy (or add-on), 2 double rebuy, 3 offer rejected.
 */
public class BuyChipsRequest extends MessageRequest {

    /**
     * These are the wire codes for "Rebuy", so renumbering them changes the action the server is
     * asked for.
     */
    private static final int BUY_IN = 0;
    private static final int REBUY = 1;
    private static final int DOUBLE_REBUY = 2;
    private static final int REJECT_REBUY = 3;

    @JsonProperty("IdTable")
    private final int tableId;
    @JsonProperty("IdTournament")
    private final int tournamentId;
    @JsonProperty("Amount")
    private final long amount;
    @JsonProperty("Rebuy")
    private final int rebuy;

    public static BuyChipsRequest create(int tableId, long amount) {
        return new BuyChipsRequest(tableId, 0, amount, BUY_IN);
    }

    /**
     * Parameters run tournament then table, the reverse of the constructor's order, e.g. rebuy(7,
     * 3) yields IdTable 3, IdTournament 7, Amount 0, Rebuy 1. The same holds for doubleRebuy and
     * rejectRebuy.
     */
    public static BuyChipsRequest rebuy(int tournamentId, int tableId) {
        return new BuyChipsRequest(tableId, tournamentId, 0, REBUY);
    }

    public static BuyChipsRequest doubleRebuy(int tournamentId, int tableId) {
        return new BuyChipsRequest(tableId, tournamentId, 0, DOUBLE_REBUY);
    }

    public static BuyChipsRequest rejectRebuy(int tournamentId, int tableId) {
        return new BuyChipsRequest(tableId, tournamentId, 0, REJECT_REBUY);
    }

    private BuyChipsRequest(int tableId, int tournamentId, long amount, int rebuy) {
        super(RequestType.BUY_CHIPS.getValue());
        this.tableId = tableId;
        this.tournamentId = tournamentId;
        this.amount = amount;
        this.rebuy = rebuy;
    }
}
