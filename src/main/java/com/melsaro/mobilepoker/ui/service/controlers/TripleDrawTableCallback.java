/*
 * Declares the four notices TripleDrawTableController sends about draw games. The methods that
 * redraw cards also receive that table's CardConfig and the server's HTTP address taken from
 * PokerData.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Card selection and replacing in draw games at the active table.
 */
public interface TripleDrawTableCallback extends Callback {

    /**
     * The count is passed straight from the local request, with no table check.
     */
    void discardCardCountChanged(int count);

    /**
     * The user asked to replace the selected cards of this hand, or none of them.
     */
    void discardSelectedCards(int tableId, int handNumber, boolean replaceNoCards);

    void playerReplacedCards(PlayerData playerData, TableData tableData, CardConfig cardConfig, String serverHttp);

    void selectCard(TableData tableData, int cardIndex, boolean isSelected, CardConfig cardConfig, String serverHttp);
}
