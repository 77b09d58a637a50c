/*
 * Callback given the affected player's stored data and the id of the table where the emoticons
 * were muted or unmuted.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;

/**
 * A player's emoticons were muted or unmuted by the user.
 */
public interface MuteEmoticonsCallback extends Callback {

    void onPlayerMuteUnmute(PlayerData playerData, int tableId);
}
