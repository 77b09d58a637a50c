/*
 * Forwards profile, avatar, balance and level-status messages to the profile drawer callback,
 * adding server, currency and settings values taken from the shared pokerData. Each handler wraps
 * one callback call in dispatchData. The balance and level handlers build their update from what
 * pokerData holds, not from the message object they receive.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.drawer.ProfileDrawerCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;

import java.util.List;

public class LobbyController extends DefaultController<ProfileDrawerCallback> {

    private final PokerData pokerData;

    public LobbyController(PokerData pokerData) {
        this.pokerData = pokerData;
    }

    @Override
    protected void handleMemberProfile(MemberProfileMessageData memberProfileMessageData) {
        // The three settings values are read inside the lambda, so they are taken when the
        // callback runs rather than when the message arrives.
        dispatchData((ProfileDrawerCallback callback) -> callback.updateMemberProfile(memberProfileMessageData,
                        pokerData.getServerConfigData().getServerHttp(),
                        pokerData.getSettings().isWithdrawalRequireVerification(),
                        pokerData.getSettings().shouldShowVerifiedStatus()));
    }

    @Override
    protected void handleAvatarUpload(AvatarUploadData avatarUploadData) {
        // The server HTTP value goes with the upload data so the callback can build the image
        // location from both.
        dispatchData(callback -> callback.updateAvatarImage(avatarUploadData,
                        pokerData.getServerConfigData().getServerHttp()));
    }

    @Override
    protected void handlePlayerBalance(final PlayerBalanceData playerBalanceData) {
        // The update carries the whole stored balance list plus the default and virtual
        // currencies, so the drawer redraws every balance rather than only the one in the incoming
        // message.
        dispatchData(callback -> {
            List<PlayerBalanceData> playerBalanceList = pokerData.getPlayerBalanceList();
            CurrencyData defaultCurrency = pokerData.getDefaultCurrency();
            CurrencyData virtualCurrency = pokerData.getVirtualCurrency();
            callback.updatePlayerBalance(playerBalanceList,
                        defaultCurrency,
                        virtualCurrency,
                        pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId()));
        });
    }

    @Override
    protected void handlePlayerLevelStatus(final PlayerLevelStatusData playerLevelStatusData) {
        // The level status comes from pokerData for the default currency's id, so the drawer shows
        // that currency's level together with the rakeback flag and level structures.
        dispatchData((ProfileDrawerCallback callback) ->
                callback.updatePlayerLevelStatus(pokerData.getPlayerLevelStatusForCurrency(pokerData.getDefaultCurrency().getId()),
                        pokerData.getSettings().isRakebackEnabled(),
                        pokerData.getRakebackLevelStructures()));
    }
}
