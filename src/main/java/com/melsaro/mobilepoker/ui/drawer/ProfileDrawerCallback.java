/*
 * Receives profile data for the drawer: balances, avatar, member profile details and level status.
 * Each update carries the extra values needed to show that data, such as currencies or feature
 * flags.
 */
package com.melsaro.mobilepoker.ui.drawer;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

import java.util.List;

public interface ProfileDrawerCallback extends Callback {

    /**
     * Both the default and the secondary currency are passed so each balance entry can be formatted
     * in its own currency.
     */
    void updatePlayerBalance(List<PlayerBalanceData> playerBalanceList, CurrencyData defaultCurrency, CurrencyData secondaryCurrency, boolean shouldShowPoints);

    /**
     * The avatar data arrives with a server string that the implementation uses alongside it.
     */
    void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp);

    /**
     * The verification-for-withdrawal and verified-status flags arrive with the profile data
     * instead of inside it.
     */
    void updateMemberProfile(MemberProfileMessageData memberProfileMessageData, String serverHttp, boolean withdrawalRequireVerification, boolean showVerifiedStatus);

    /**
     * Whether rakeback is enabled, and the list of rakeback level structures, arrive together with
     * the level status.
     */
    void updatePlayerLevelStatus(PlayerLevelStatusData playerLevelStatusData, boolean rakebackEnabled, List<RakebackLevelStructure> rakebackLevelStructures);
}
