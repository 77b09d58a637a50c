/*
 * Declares the table events an implementation is notified of, as a deprecated extension of
 * Callback in which every method returns void. Most events carry the TableData of the affected
 * table together with a message-specific data object. A few identify their subject only by plain
 * ids or timestamps, such as dealer, gamePause and onWaitingPlayerSeated. Card display settings
 * (CardConfig) and avatar URLs travel with the seat and status events that need them. Customized
 * settings travel with the turn and hand-end events.
 */
package com.melsaro.mobilepoker.ui.table.callbacks;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

/**
 * Marked deprecated; it adds only abstract methods with no defaults, so every implementation has
 * to supply all of them.
 */
@Deprecated
public interface TableCallback extends Callback {

    /**
     * Carries no table id or data, so the table it concerns has to be known to the implementation.
     */
    void closeTable();

    /**
     * All balances in the list arrive with a single CurrencyData.
     */
    void updatePlayerBalance(List<PlayerBalanceData> balanceList, CurrencyData currencyData);

    /**
     * The dealer is given only as an int id, without TableData to look it up in.
     */
    void dealer(int dealerId);

    void askPlayerAddOn(TableData tableData);

    void dealerTipStatus(String dealerTip);

    void askPlayerReEntry(TournamentSummaries tournamentSummaries, CurrencyData currencyData);

    void bidBigBlind(TableData tableData, PlayerBidActionData data);

    /**
     * setDefaultAmount also appears on playerTakeSeat, the other event that receives a
     * PlayerBalanceData for the table.
     */
    void askPlayerReBuy(TableData tableData, PlayerBalanceData playerBalanceData, boolean setDefaultAmount);

    void bidSmallBlind(TableData tableData, PlayerBidActionData data);

    /**
     * The serverHttp string is passed alongside the data here, as it is for updateAvatarImage.
     */
    void updateMemberProfile(MemberProfileMessageData memberProfileMessage, String serverHttp, boolean withdrawalRequireVerification, boolean showVerifiedStatus);

    /**
     * handId and fullUpdate are passed in together; fullUpdate is true for the table on screen,
     * which is fully redrawn.
     */
    void handStart(TableData tableData, int handId, boolean fullUpdate);

    void handStrengthChanged(HandStrengthData data);

    void communityCards(CommunityCardsData data);

    /**
     * Shares HandStrengthData with handStrengthChanged, so both strength updates arrive in the
     * same shape.
     */
    void secondHandStrengthChanged(HandStrengthData data);

    void playerDroppedOutOfTournament(TournamentEndResultData tournamentEndResultData, CurrencyData currencyData, boolean myEvent);

    void bidCall(TableData tableData, PlayerBidActionData data);

    void bidCheck(TableData tableData, PlayerBidActionData data);

    void bidAllIn(TableData tableData, PlayerBidActionData data);

    void bidBet(TableData tableData, PlayerBidActionData data);

    void bidAnte(TableData tableData, PlayerBidActionData data);

    void bidStraddle(TableData tableData, PlayerBidActionData data);

    void bidRaise(TableData tableData, PlayerBidActionData data);

    /**
     * Unlike the bid callbacks, fold receives only a player id and a myEvent flag rather than
     * PlayerBidActionData.
     */
    void fold(TableData tableData, int playerId, boolean myEvent);

    void potResult(TableData tableData, PotData potData, CardConfig cardConfig);

    void playerTurnChange(TableData tableData, CustomizedSettingsData customizedSettings, boolean switchOnAutomaticActions);

    void askShowCard(TableData tableData, CustomizedSettingsData customizedSettingsData);

    /**
     * Receives the same handId and fullUpdate pair as handStart, plus the customized settings.
     */
    void handEnd(TableData tableData, CustomizedSettingsData customizedSettingsData, int handId, boolean fullUpdate);

    void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData);

    void updatePlayerMoneyOnTheTable(TableData tableData, int playerId, long money);

    void gameStatusChanged(TableData tableData, CustomizedSettingsData customizedSettings, GameStatusChangedData gameStatusChangedData);

    void onWaitingPlayerSeated(int tableId);

    void onLeftAllTables();

    void rockPlayer(TableData tableData);

    void bidRock(TableData tableData, PlayerBidActionData data);

    void updateRecentBar(List<RecentTablesData> recentTables);

    /**
     * One method covers both states: isPause selects which, and endTimestamp is a long timestamp
     * rather than a duration.
     */
    void gamePause(long endTimestamp, int tableId, boolean isPause);

    void onRingSummaryChanged(RingSummariesData ringSummaries, boolean handHasBegunPlaying);

    void playerLeave(TableData tableData, PlayerData playerData, int seatId, boolean myEvent, CardConfig cardConfig, SettingsData settingsData, String userAvatarUrl);

    void updateTableInfoData(TableData tableData);

    void cardDiscard(CardDiscardData data);

    void moveToPot(TableData tableData);

    void playerStatus(TableData tableData, PlayerData playerData, PlayerStatusData data, PlayerData previousPlayerData, CardConfig cardConfig, SettingsData settingsData, String userAvatarUrl);

    /**
     * The animate flag matches the shouldAnimateCard parameter of CardsController.revealCards.
     */
    void revealCard(RevealCardData data, CardConfig finalCardConfig, boolean animate);

    void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp);

    /**
     * autoShow has the same name as the flag CardsController.addCards uses to choose between
     * face-up and face-down display.
     */
    void sendCardHidden(List<CardData> cardDataList, int playerID, CardConfig cardConfig, boolean autoShow);

    void tournamentInfo(TableData tableData, int previousPlayerId, CardConfig cardConfig, String userAvatarUrl);

    void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData);

    void splitPot(TableData tableData);

    /**
     * The three winner events (fold, strongest hand, split) share WinnerData and differ only by
     * method.
     */
    void winnerByFold(TableData tableData, WinnerData data);

    void winnerByStrongestHand(TableData tableData, WinnerData data);

    void winnerBySplit(TableData tableData, WinnerData data);

    void tableInformation(TableData tableData, PlayerData playerData, PlayerBalanceData balance, boolean handStartedPlaying, CardConfig cardConfig, SettingsData settingsData, String userAvatarUrl, CustomizedSettingsData customizedSettings);

    void playerTakeSeat(TableData tableData, PlayerData playerData, PlayerBalanceData balance, boolean setDefaultAmount, boolean myEvent, int animatorDuration, CardConfig cardConfig, String userAvatarUrl);

}
