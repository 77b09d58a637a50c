/*
 * Fed by RabbitHuntingController for the active table only; offerRabbitHunting gets the whole
 * table data rather than the changed value, and rabbitHuntingStarted only a player seated there.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * Rabbit hunting at the active table: offered (or its price changed), asked for by a player, or
 * no longer offered.
 */
public interface RabbitHuntingCallback extends Callback {

    void offerRabbitHunting(TableData tableData);

    void rabbitHuntingStarted(PlayerData playerData);

    void hideRabbitHuntingButton();
}
