/*
 * Two events of the active table's ring bounty. Each method gets the table, the bounty message,
 * the table's card settings and the server HTTP address used for avatars.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

/**
 * The ring-game bounty of the active table was won or collected by a player.
 */
public interface DealerBountyCallback extends Callback {

    void bountyAwarded(TableData tableData, BountyRingData data, CardConfig cardConfig, String avatarServerUrl);

    void bountyCollected(TableData tableData, BountyRingData data, CardConfig cardConfig, String avatarServerUrl);
}
