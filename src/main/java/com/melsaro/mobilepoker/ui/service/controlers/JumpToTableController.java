/*
 * Reacts to turn changes at any table. When the stored data says it is now the user's turn there,
 * it asks PokerUtil.shouldJumpToReBuy whether to switch. If the answer is yes, it sends a local
 * switch-table request for that table.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * Switches to a table where it has become the user's turn, when the user's jump-to-table
 * preference is on and the active table is not waiting on the user (PokerUtil.shouldJumpToReBuy).
 */
public class JumpToTableController extends DefaultController<Callback> {

    private final PokerData pokerData;
    private final LocalRequestHandler localRequestHandler;

    public JumpToTableController(PokerData pokerData, LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.localRequestHandler = localRequestHandler;
    }

    @Override
    protected void handlePlayerTurnChange(PlayerTurnChangeData playerTurnChangeData) {
        TableData tableData = pokerData.getTableData(playerTurnChangeData.getIdTable());
        // The stored turn data is checked, not the incoming message. A table with no stored data
        // or no table information is skipped, since there is nothing to switch to.
        if (tableData == null || tableData.getTableInformation() == null || !tableData.getPlayerTurnChangeData().isMyTurn()) {
            return;
        }
        if (PokerUtil.shouldJumpToReBuy(tableData, pokerData)) {
            localRequestHandler.handleRequest(LocalSwitchTableRequest.create(playerTurnChangeData.getIdTable()));
        }
    }
}
