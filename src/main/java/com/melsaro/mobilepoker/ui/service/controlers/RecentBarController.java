/*
 * Every handler ignores its payload and calls dispatchRecentTables, which reads the recent tables
 * list from PokerData at dispatch time. The stored state must therefore already reflect each event
 * (a table opened, left or switched to, a turn, cards, a fold, a status, an end of hand, an
 * add-on) when this controller sees it, or the bar shows the previous state. A new trigger is
 * added by overriding one more handler the same way.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalAddOnConsumedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MTTTableAssignedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * Sends the recent-tables bar of the screens other than the table screen the open tables again
 * whenever a table is opened, left or switched to, or the user's turn, cards, fold, sit-out or
 * add-on offer at one of them changes.
 */
public class RecentBarController extends DefaultController<RecentTableBarCallback> {

    private final PokerData pokerData;

    public RecentBarController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleTableInfo(TableInformationData tableInformationData) {
        dispatchRecentTables();
    }

    @Override
    protected void handleSwitchTable(int tableId) {
        dispatchRecentTables();
    }

    @Override
    protected void handleLeaveTableLocal(LocalLeaveTableData localLeaveTableData) {
        dispatchRecentTables();
    }

    @Override
    protected void handleMTTTableAssignedData(MTTTableAssignedData mttTableAssignedData) {
        dispatchRecentTables();
    }

    @Override
    protected void handleHandReplayData(HandReplayData handReplayData) {
        dispatchRecentTables();
    }

    @Override
    protected void handlePlayerTurnChange(PlayerTurnChangeData playerTurnChangeData) {
        dispatchRecentTables();
    }

    @Override
    protected void handleSendCardHidden(SendCardHiddenData sendCardHiddenData) {
        dispatchRecentTables();
    }

    @Override
    protected void handleFold(PlayerBidActionData playerBidActionData) {
        dispatchRecentTables();
    }

    @Override
    protected void handlePlayerStatus(PlayerStatusData playerStatusData) {
        dispatchRecentTables();
    }

    @Override
    protected void handleEndOfHand(EndOfHandData endOfHandData) {
        dispatchRecentTables();
    }

    @Override
    protected void handleAskPlayerAddOnData(AskPlayerAddOnData askPlayerAddOnData) {
        dispatchRecentTables();
    }

    @Override
    protected void handleLocalAddOnConsumed(LocalAddOnConsumedData localAddOnConsumedData) {
        dispatchRecentTables();
    }

    private void dispatchRecentTables() {
        // The list is fetched inside the lambda, so it is read only when dispatchData runs the
        // callback and reflects the stored state at that moment.
        dispatchData(callback -> callback.updateRecentBar(pokerData.getRecentTablesList()));
    }
}
