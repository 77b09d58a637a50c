/*
 * Reacts to an add-on offer only when it is for the user's own seat at a known table and no offer
 * was left stored. It then looks up the tournament's currency and add-on fee. It dispatches the
 * warning when the cash balance in that currency is below the fee.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Warns the user when the automatic tournament add-on was asked for but the cash balance does not
 * cover the add-on fee.
 */
public class AutoConsumeController extends DefaultController<AutoConsumeCallback> {

    private final PokerData pokerData;

    public AutoConsumeController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    /**
     * PokerDataController has already answered the offer: with auto add-on on it sent the request
     * and left no offer on the table, otherwise it stored the offer for the user to answer.
     */
    @Override
    protected void handleAskPlayerAddOnData(AskPlayerAddOnData askPlayerAddOnData) {
        TableData tableData = pokerData.getTableData(askPlayerAddOnData.getIdTable());
        // Returns for unknown tables, for offers made to other players, and for offers still
        // stored awaiting the user's answer.
        if (tableData == null || askPlayerAddOnData.getPlayerId() != tableData.getMyPlayerId()
                || tableData.getAskPlayerAddOnData() != null) {
            return;
        }
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(askPlayerAddOnData.getIdTournament());
        if (tournamentSummaries == null) {
            return;
        }
        PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tournamentSummaries.getCurrency());
        // A missing balance counts as 0, so any fee above 0 warns; a balance of 500 against a fee
        // of 1000 warns, while 1000 against 1000 does not.
        long balanceValue = balance != null ? balance.getValue() : 0;
        if (balanceValue < tournamentSummaries.getAddOnFee()) {
            dispatchData(AutoConsumeCallback::onNoEnoughMoneyForTournamentAddOn);
        }
    }
}
