/*
 * Maps five server events onto three screen callbacks, each gated by getActiveTable, so events for
 * any other table are dropped. The offer, its price and the free-request count all funnel into
 * offer, which redraws the offer from the stored table data rather than from the event. A start is
 * forwarded only when the requesting player is found at the table, and the hide event needs
 * nothing but the table check.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.FreeRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HideRabbitHuntingButtonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Rabbit hunting at the active table. PokerDataController has stored whether it is offered, its
 * price and the free requests left; the offer is redrawn whenever one of them changes.
 */
public class RabbitHuntingController extends DefaultController<RabbitHuntingCallback> {

    private final PokerData pokerData;

    public RabbitHuntingController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleRabbitHunting(RabbitHuntingData rabbitHuntingData) {
        offer(rabbitHuntingData.getTableId());
    }

    @Override
    protected void handleRabbitHuntingPrize(RabbitHuntingPrizeData rabbitHuntingPrizeData) {
        offer(rabbitHuntingPrizeData.getIdTable());
    }

    @Override
    protected void handleFreeRabbitHunting(FreeRabbitHuntingData freeRabbitHuntingData) {
        offer(freeRabbitHuntingData.getTableId());
    }

    @Override
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData startedRabbitHuntingData) {
        TableData tableData = getActiveTable(startedRabbitHuntingData.getTableId());
        if (tableData == null) {
            return;
        }
        PlayerData playerData = tableData.getPlayer(startedRabbitHuntingData.getPlayerId());
        // A player id not found among the table's players is dropped, so the screen never gets a
        // null player.
        if (playerData != null) {
            dispatchData(callback -> callback.rabbitHuntingStarted(playerData));
        }
    }

    @Override
    protected void handleHideRabbitHunting(HideRabbitHuntingButtonData hideRabbitHuntingButtonData) {
        // Only the table check matters here; no other field of the hide event is used.
        if (getActiveTable(hideRabbitHuntingButtonData.getTableId()) != null) {
            dispatchData(RabbitHuntingCallback::hideRabbitHuntingButton);
        }
    }

    private void offer(int tableId) {
        // Same active-table gate as the other handlers; the event's own fields are not passed on,
        // since the screen redraws from the table data.
        TableData tableData = getActiveTable(tableId);
        if (tableData != null) {
            dispatchData(callback -> callback.offerRabbitHunting(tableData));
        }
    }

    /**
     * Null unless the table is known and is the active one.
     */
    private TableData getActiveTable(int tableId) {
        // Comparing ids first skips the lookup for background tables; e.g. with table 7 active, an
        // event for table 9 returns null without reading its data.
        if (tableId != pokerData.getActiveTableId()) {
            return null;
        }
        return pokerData.getTableData(tableId);
    }
}
