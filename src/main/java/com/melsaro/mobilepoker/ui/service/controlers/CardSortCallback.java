/*
 * Gives the screen the active table, the user's own player data and that table's card settings, so
 * it can redraw the cards in their new order.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The user's cards at the active table are to be shown in the newly chosen order.
 */
public interface CardSortCallback extends Callback {

    void sortCards(TableData tableData, PlayerData player, CardConfig cardConfig);
}
