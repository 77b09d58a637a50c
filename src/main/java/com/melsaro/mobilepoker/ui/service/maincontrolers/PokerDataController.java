/*
 * Applies incoming server messages and local UI requests to the shared PokerData model, and sends
 * follow-up requests through a MessageSender. Most handlers look up a TableData or PlayerData by
 * table and player id, return quietly when it is absent, and overwrite fields with the message's
 * values. Several handlers also send requests: currency and filter changes fetch tables and
 * filters, a turn change can auto-send a pre-selected action, and rebuy and add-on prompts can be
 * answered from lobby preferences. Navigation goes through LocalRequestHandler, the chosen default
 * currency id is kept in default SharedPreferences, and rock and triple-draw work goes to
 * sub-controllers that share the same PokerData.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalAddOnConsumedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCardSortData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalChangeCurrencyData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalFetchTablesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTableDetailsData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalOpenTournamentTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalPlayNowFiltersUpdateData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalRun2TimesData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalSetPasswordData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUpdateFilterData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserIsInClubData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AppUpdateData;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmotikenPackageData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyRingData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbyTournamentData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfilePreferencesMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.PaymentGatewayData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrivateTablePasswordData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.ServerConfigData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinColorsData;
import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TipResponseData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.data.VersionLog;
import com.melsaro.mobilepoker.communication.server.messages.requests.BidRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyChipsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ChangePlayerStatusRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTableFiltersRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetTablesRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbyRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LiveLobbySelectedRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LogoutRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.MTTViewRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetRunItTwiceRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ShowCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.response.HideShowPointsData;
import com.melsaro.mobilepoker.communication.server.messages.response.JackpotInfo;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BuyTicketData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChargedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonCountData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmoticonUnlockData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EmotikenBuyPackageData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExternalAlignmentData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ExtraEmoticonChargedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.FreeRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GamePauseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HideRabbitHuntingButtonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MTTTableAssignedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MoveToPotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MuteUnmutePlayerResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayerJoinsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MutedPlayersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerPrivateData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerReplaceCardsTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerWaitingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDonationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RabbitHuntingPrizeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReinstallData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReplaceCardsOverData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SkipNextHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SpinNGoMultiplierData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.notification.NotificationController;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.storage.TableSettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTableData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;
import com.melsaro.mobilepoker.ui.service.controlers.RockSubController;
import com.melsaro.mobilepoker.ui.service.controlers.TripleDrawSubController;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.waitlist.WaitListUtil;
import com.melsaro.mobilepoker.util.JsonUtil;
import com.melsaro.mobilepoker.util.PokerLog;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Every protected handler below overrides DefaultController, so which message reaches which method
 * is decided there; this class only holds the state changes and follow-up requests for each
 * message.
 */
public class PokerDataController extends DefaultController<Callback> {

    /**
     * Log tag used by handleAskQuestion when it traces the ids of an incoming question.
     */
    private static final String TAG = "PokerDataController";

    /**
     * SharedPreferences key for the default currency id. handleCurrenciesInfo reads it with -1 as
     * "nothing saved", and both currency handlers write it after choosing a currency.
     */
    private static final String SAVED_CURRENCY_ID_KEY = "shared_preferences_currency_id_key";

    /**
     * Converts the second-based countdowns in live lobby tournament messages into millisecond
     * timestamps; for example startIn 90 becomes now + 90000 in setTimeSensitiveFields.
     */
    private static final int MILLISECONDS_IN_SECOND = 1000;

    /**
     * Shared model that every handler reads and mutates; the same instance is handed to both
     * sub-controllers, so their changes land on the same tables and players.
     */
    private final PokerData pokerData;
    /**
     * Outgoing channel for requests to the server: table fetches, bids, folds, rebuys, joins,
     * lobby subscriptions and similar.
     */
    private final MessageSender<MessageRequest> messageSender;
    /**
     * Used here only to raise navigation requests: password dialog, tournament details screens and
     * the poker table screen.
     */
    private final LocalRequestHandler localRequestHandler;
    private final Context context;
    /**
     * Handles rock bids, rock players and pot donations against the shared PokerData.
     */
    private final RockSubController rockSubController;
    /**
     * Handles card-replacement turns for draw games; handleEndOfHand also asks it to clear the
     * per-player replaced-card markers.
     */
    private final TripleDrawSubController tripleDrawSubController;
    /**
     * Only the all-in confirmation setting is read, in handlePlayerTurnChange.
     */
    private final TableSettingsPreferenceStorage tableSettingsPreferenceStorage;
    /**
     * Supplies the auto rebuy, auto double rebuy and auto add-on flags for tournament prompts.
     */
    private final LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage;

    /**
     * Takes its collaborators from the caller, but builds the two sub-controllers itself, so each
     * PokerDataController owns its own pair bound to the given PokerData.
     */
    public PokerDataController(TableSettingsPreferenceStorage tableSettingsPreferenceStorage,
                               LobbySettingsPreferenceStorage lobbySettingsPreferenceStorage,
                               PokerData pokerData,
                               MessageSender<MessageRequest> messageSender,
                               LocalRequestHandler localRequestHandler,
                               Context context) {
        this.context = context;
        this.tableSettingsPreferenceStorage = tableSettingsPreferenceStorage;
        this.lobbySettingsPreferenceStorage = lobbySettingsPreferenceStorage;
        this.pokerData = pokerData;
        this.messageSender = messageSender;
        this.localRequestHandler = localRequestHandler;
        // Created after pokerData is assigned and given the same instance, so sub-controller
        // updates and this class's updates act on one model.
        rockSubController = new RockSubController(pokerData);
        tripleDrawSubController = new TripleDrawSubController(pokerData);
    }

    /**
     * Searches the playable currencies for the requested id; if none matches, nothing is set,
     * saved or requested. On a match the default currency is replaced, its id persisted, and
     * tables and filters are fetched for it; break stops at the first match.
     */
    @Override
    protected void handleDefaultCurrencyChanged(LocalChangeCurrencyData localChangeCurrencyData) {
        for (CurrencyData currencyData : pokerData.getPlayableCurrencies()) {
            if (currencyData.getId() == localChangeCurrencyData.getCurrencyId()) {
                pokerData.setDefaultCurrency(currencyData);
                // apply() queues the preference write asynchronously, so a later launch reads this
                // id through handleCurrenciesInfo.
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putInt(SAVED_CURRENCY_ID_KEY, currencyData.getId())
                        .apply();
                // Tables are fetched for the table type carried by the request, with private
                // tables excluded, using the newly chosen currency id.
                requestTables(localChangeCurrencyData.getTableType(), currencyData.getId(), false);
                requestFiltersForCurrency(currencyData.getId());
                break;
            }
        }
    }

    /**
     * The connect response carries the player id, but this controller keeps no state for it; the
     * body is empty.
     */
    @Override
    protected void handleConnectResponse(int playerId) {

    }

    /**
     * Sends three messages in this order: unsubscribe from the selected-table live lobby,
     * unsubscribe from the live lobby, then log out, so both unsubscriptions are queued before the
     * logout request.
     */
    @Override
    protected void handleLogout() {
        messageSender.sendMessage(LiveLobbySelectedRequest.unsubscribe());
        messageSender.sendMessage(LiveLobbyRequest.unsubscribe());
        messageSender.sendMessage(LogoutRequest.create());
    }

    /**
     * Only ids that already have TableData in PokerData become active; an unknown id leaves the
     * active table unchanged.
     */
    @Override
    protected void handleSwitchTable(int tableId) {
        if (pokerData.getTableData(tableId) != null) {
            pokerData.setActiveTableId(tableId);
        }
    }

    /**
     * Each numeric field uses -1 for "leave unchanged". The boolean-like fields treat 1 as true
     * and any other value except -1 as false; for example isHideEmpty 0 sets hideEmpty false,
     * while -1 keeps the current setting.
     */
    @Override
    protected void handleFilterUpdate(LocalUpdateFilterData localUpdateFilterData) {
        Filters filters = pokerData.getFilters(localUpdateFilterData.getTableType());

        if (localUpdateFilterData.isHideEmpty() != -1) {
            filters.setHideEmpty(localUpdateFilterData.isHideEmpty() == 1);
        }

        if (localUpdateFilterData.isHideFull() != -1) {
            filters.setHideFull(localUpdateFilterData.isHideFull() == 1);
        }

        // Changing the show-private flag also refetches tables for the default currency with the
        // new flag, so this branch expects a default currency to have been set already.
        if (localUpdateFilterData.isShowPrivate() != -1) {
            boolean showPrivate = localUpdateFilterData.isShowPrivate() == 1;
            requestTables(localUpdateFilterData.getTableType(), pokerData.getDefaultCurrency().getId(), showPrivate);
            filters.setShowPrivate(showPrivate);
        }

        if (localUpdateFilterData.getLimit() != -1) {
            filters.setLimit(localUpdateFilterData.getLimit());
        }

        if (localUpdateFilterData.getSpeed() != -1) {
            filters.setSpeed(localUpdateFilterData.getSpeed());
        }

        if (localUpdateFilterData.getStake() != -1) {
            filters.setStake(localUpdateFilterData.getStake());
        }

        if (localUpdateFilterData.getVariant() != -1) {
            filters.setVariant(localUpdateFilterData.getVariant());
        }

        // The Filters object was mutated in place above; it is stored back under the same table
        // type so PokerData receives the updated instance.
        pokerData.setFilters(filters, localUpdateFilterData.getTableType());
    }

    /**
     * Only the active flag from the alignment message is kept.
     */
    @Override
    protected void handleExternalAlignment(ExternalAlignmentData externalAlignmentData) {
        pokerData.setExternalAlignmentActive(externalAlignmentData.isActive());
    }

    /**
     * A currency id of 0 in the request means "use the default currency". Filters are requested
     * for the default currency even when the tables are fetched for another one; for example
     * currencyId 5 with default 2 fetches tables for 5 and filters for 2.
     */
    @Override
    protected void handleFetchTables(LocalFetchTablesData localFetchTablesData) {
        requestTables(localFetchTablesData.getTableType(),
                localFetchTablesData.getCurrencyId() == 0 ? pokerData.getDefaultCurrency().getId() : localFetchTablesData.getCurrencyId(),
                false);
        requestFiltersForCurrency(pokerData.getDefaultCurrency().getId());
    }

    /**
     * Returns early when the club flag is unchanged, so the setter runs only on an actual change.
     */
    @Override
    protected void handleUserInClub(LocalUserIsInClubData localUserIsInClubData) {
        if (pokerData.isUserInClub() == localUserIsInClubData.getIsInClub()) {
            return;
        }

        pokerData.setUserIsInClub(localUserIsInClubData.getIsInClub());
    }

    @Override
    protected void handleLocalCardSort(LocalCardSortData data) {
        pokerData.setCardSortType(data.getCardSortType());
    }

    /**
     * The emotiken balance entry is updated in place with the server's new total before the
     * emoticon is marked unlocked.
     */
    @Override
    protected void handleEmoticonUnlocked(EmoticonUnlockData emoticonUnlockData) {
        pokerData.getEmotikenBalance().setValue(emoticonUnlockData.getNewEmotikenBalance());
        pokerData.setEmoticonUnlocked(emoticonUnlockData.getEmoticonId());
    }

    /**
     * Finds the first balance entry whose currency matches the charged currency. A fresh
     * PlayerBalanceData with the same type and the server's remaining amount is passed to
     * addBalance; if no balance exists for that currency, the charge is ignored.
     */
    @Override
    protected void handleExtraEmoticonCharged(ExtraEmoticonChargedData data) {
        PlayerBalanceData playerBalanceData = null;
        for (PlayerBalanceData item : pokerData.getPlayerBalanceList()) {
            if (data.getCurrencyId() == item.getCurrency()) {
                playerBalanceData = item;
                break;
            }
        }
        if (playerBalanceData != null) {
            PlayerBalanceData newBalance = new PlayerBalanceData();
            newBalance.setCurrency(data.getCurrencyId());
            newBalance.setType(playerBalanceData.getType());
            newBalance.setValue(data.getAmountLeft());
            pokerData.addBalance(newBalance);
        }
    }

    /**
     * Both the emotiken balance and the cash balance for the package's currency are overwritten
     * with the server's new totals; the cash balance for that currency is expected to exist.
     */
    @Override
    protected void handleEmotikenBuyPackage(EmotikenBuyPackageData emotikenBuyPackageData) {
        pokerData.getEmotikenBalance().setValue(emotikenBuyPackageData.getNewEmoticonBalance());
        pokerData.getCashCurrencyBalance(emotikenBuyPackageData.getCurrencyId()).setValue(emotikenBuyPackageData.getNewRealMoneyBalance());
    }

    /**
     * Handles only tournament, sit-and-go and spin-and-go tables; every other type returns without
     * sending or navigating. An unknown table summary also stops here. Locked password tables open
     * the password dialog instead; otherwise an MTTViewRequest carrying the stored password is
     * sent and the matching details screen is opened.
     */
    @Override
    protected void handleOpenTableDetailsLocal(LocalOpenTableDetailsData localOpenTableDetailsData) {
        TableSummariesData tableSummariesData = pokerData.getTableSummariesData(localOpenTableDetailsData.getTableType(), localOpenTableDetailsData.getTableId());
        if (tableSummariesData == null) {
            return;
        }
        LocalUserInteractionNavigationData.NavigationItemType navigationItemType;
        switch (localOpenTableDetailsData.getTableType()) {
            case TOURNAMENT:
                if (requestNavigationToPasswordDialog(tableSummariesData)) {
                    return;
                }
                navigationItemType = LocalUserInteractionNavigationData.NavigationItemType.OPEN_TOURNAMENT_TABLE_DETAILS;
                // The view request uses flag 1 and passes the password previously stored by
                // handleSetPassword, so an unlocked protected table is opened with that password.
                messageSender.sendMessage(MTTViewRequest.create(localOpenTableDetailsData.getTableId(), (byte) 1, tableSummariesData.getPassword()));
                break;
            case SIT_N_GO:
                if (requestNavigationToPasswordDialog(tableSummariesData)) {
                    return;
                }
                navigationItemType = LocalUserInteractionNavigationData.NavigationItemType.OPEN_SIT_N_GO_TABLE_DETAILS;
                messageSender.sendMessage(MTTViewRequest.create(localOpenTableDetailsData.getTableId(), (byte) 1, tableSummariesData.getPassword()));
                break;
            case SPIN_N_GO:
                if (requestNavigationToPasswordDialog(tableSummariesData)) {
                    return;
                }
                navigationItemType = LocalUserInteractionNavigationData.NavigationItemType.OPEN_SPIN_N_GO_TABLE_DETAILS;
                messageSender.sendMessage(MTTViewRequest.create(localOpenTableDetailsData.getTableId(), (byte) 1, tableSummariesData.getPassword()));
                break;
            default:
                return;
        }
        // Reached only by the three tournament-like cases, because every other path has already
        // returned; the bundle carries the table type and id for the details screen.
        final Bundle bundle = TournamentDetailsActivity.makeBundle(localOpenTableDetailsData.getTableType(), localOpenTableDetailsData.getTableId());
        localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(navigationItemType, bundle));
    }

    /**
     * Returns true when it has raised the password dialog, and callers must then stop. Both
     * hasPassword and isLocked must hold; a protected table that is already unlocked returns false
     * and proceeds.
     */
    private boolean requestNavigationToPasswordDialog(TableSummariesData<?> tableSummariesData) {
        if (tableSummariesData.hasPassword() && tableSummariesData.isLocked()) {
            final Bundle bundle = JoinTablePasswordDialog.makeBundle(tableSummariesData.getId(), tableSummariesData.getType());
            localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(LocalUserInteractionNavigationData.NavigationItemType.SHOW_PASSWORD_DIALOG, bundle));
            return true;
        }
        return false;
    }

    /**
     * Stores the entered password on the lobby summary so the next MTTViewRequest from
     * handleOpenTableDetailsLocal sends it; the summary is expected to exist for the given type
     * and id.
     */
    @Override
    protected void handleSetPassword(LocalSetPasswordData localSetPasswordData) {
        final TableSummariesData tableSummariesData = pokerData.getTableSummariesData(localSetPasswordData.getTableType(), localSetPasswordData.getTableId());
        tableSummariesData.setPassword(localSetPasswordData.getPassword());
    }

    /**
     * Unlike handleFilterUpdate there is no "unchanged" marker: game type, buy-in and player count
     * are copied exactly as the request carries them.
     */
    @Override
    protected void handlePlayNowFilterUpdate(LocalPlayNowFiltersUpdateData localPlayNowFiltersUpdateData) {
        PlayNowFilters playNowFilters = pokerData.getPlayNowFilters();

        GameType gameType = localPlayNowFiltersUpdateData.getGameType();
        NumberOfPlayer numberOfPlayer = localPlayNowFiltersUpdateData.getNumberOfPlayer();
        BuyIn buyIn = localPlayNowFiltersUpdateData.getBuyIn();

        playNowFilters.setGameType(gameType);
        playNowFilters.setBuyIn(buyIn);
        playNowFilters.setNumberOfPlayer(numberOfPlayer);

        pokerData.setPlayNowFilters(playNowFilters);
    }

    @Override
    protected void handleWithdrawGateways(List<PaymentGatewayData> gateways) {
        pokerData.setWithdrawGateways(gateways);
    }

    @Override
    protected void handleDepositGateways(List<PaymentGatewayData> gateways) {
        pokerData.setDepositGateways(gateways);
    }

    /**
     * Hand strength for an unopened table is dropped; otherwise the first hand-strength slot is
     * replaced.
     */
    @Override
    protected void handleHandStrengthData(HandStrengthData handStrengthData) {
        TableData tableData = pokerData.getTableData(handStrengthData.getTableId());
        if (tableData != null) {
            tableData.setHandStrengthData(handStrengthData);
        }
    }

    /**
     * Same as handleHandStrengthData but fills the second hand-strength slot, which
     * handleEndOfHand clears together with the first.
     */
    @Override
    protected void handleSecondHandStrengthData(HandStrengthData handStrengthData) {
        TableData tableData = pokerData.getTableData(handStrengthData.getTableId());
        if (tableData != null) {
            tableData.setSecondHandStrengthData(handStrengthData);
        }
    }

    /**
     * Applies the pause end timestamp to every open table of that tournament; each such table's
     * summaries are cast to TournamentSummaries, so only tournament tables are expected in this
     * list.
     */
    @Override
    protected void handleGamePause(GamePauseData gamePauseData) {
        List<TableData> tables = pokerData.getTablesByTournamentId(gamePauseData.getIdTournament());
        for (TableData tableData : tables) {
            ((TournamentSummaries) tableData.getTableSummariesData()).setTournamentBreakTimestamp(gamePauseData.getGamePauseEndTimestamp());
        }
    }

    /**
     * The server's balance entry is passed straight to addBalance without any local arithmetic.
     */
    @Override
    protected void handlePlayerBalance(PlayerBalanceData playerBalanceData) {
        pokerData.addBalance(playerBalanceData);
    }

    /**
     * Resets per-hand table state once a hand ends: pot donation goes to 0, the end-of-hand data
     * is parsed, the current turn id is overwritten with a fixed constant, both hand-strength
     * slots and rabbit hunting are cleared, and the triple-draw replaced-card markers are cleared
     * for all players.
     */
    @Override
    protected void handleEndOfHand(EndOfHandData endOfHandData) {
        TableData tableData = pokerData.getTableData(endOfHandData.getIdTable());
        if (tableData == null) {
            return;
        }

        tableData.setPotDonation(0);
        tableData.parseHandEndData(endOfHandData);
        tableData.getTableInformation().setCurrentPlayerTurn(-111);
        tableData.setHandStrengthData(null);
        tableData.setSecondHandStrengthData(null);
        tableData.setRabbitHuntingActive(false);

        tripleDrawSubController.clearCardsReplacedForAllPlayers(tableData);
    }

    @Override
    protected void handleRabbitHuntingPrize(RabbitHuntingPrizeData rabbitHuntingPrizeData) {
        TableData tableData = pokerData.getTableData(rabbitHuntingPrizeData.getIdTable());
        if (tableData == null) {
            return;
        }

        // The currency object is resolved from the message's currency id before storing, so
        // readers of the prize data get the CurrencyData directly rather than only its id.
        rabbitHuntingPrizeData.setPrizeDataCurrency(pokerData.getCurrencyForId(rabbitHuntingPrizeData.getCurrencyId()));
        tableData.setRabbitHuntingPrizeData(rabbitHuntingPrizeData);
    }

    /**
     * After the profile is stored, one TableDetailsRequest is sent for each table id currently
     * held in PokerData, so every open table's details are fetched again under the new profile.
     */
    @Override
    protected void handleMemberProfile(MemberProfileMessageData memberProfileMessageData) {
        pokerData.setMemberProfile(memberProfileMessageData);
        for (Integer tableId : pokerData.getTableIds()) {
            messageSender.sendMessage(TableDetailsRequest.create(tableId));
        }
    }

    /**
     * Sets the muted flag on every seated player from the server's list: listed players are muted
     * and all others are unmuted, so a null list unmutes everyone. Empty seats (null entries) are
     * skipped, and a table without information or players is ignored.
     */
    @Override
    protected void handleMutedPlayersData(MutedPlayersData datum) {
        TableData tableData = pokerData.getTableData(datum.getTableId());
        if (tableData != null && tableData.getTableInformation() != null && tableData.getTableInformation().getPlayers() != null) {
            List<PlayerData> players = tableData.getTableInformation().getPlayers();
            for (PlayerData player : players) {
                if (player != null) {
                    boolean isMuted = isPlayerMuted(player.getId(), datum.getPlayerIds());
                    player.setMuted(isMuted);
                }
            }
        }
    }

    /**
     * Linear search that unboxes each Long to compare with the int id; for example id 7 against
     * [3, 7] returns true. A null list counts as "nobody muted".
     */
    private boolean isPlayerMuted(int playerId, List<Long> mutedPlayers) {
        if (mutedPlayers == null) {
            return false;
        }

        for (Long mutedPlayer : mutedPlayers) {
            if (playerId == mutedPlayer) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutes only the player who joined; every other player's flag is left as it is.
     */
    @Override
    protected void handleMutedPlayerJoinsData(MutedPlayerJoinsData datum) {
        TableData tableData = pokerData.getTableData(datum.getTableId());
        if (tableData != null && tableData.getTableInformation() != null && tableData.getTableInformation().getPlayers() != null) {
            List<PlayerData> players = tableData.getTableInformation().getPlayers();
            for (PlayerData player : players) {
                if (player != null && player.getId() == datum.getPlayerId()) {
                    player.setMuted(true);
                }
            }
        }
    }

    /**
     * Mute and unmute responses share processMuteUnmute and differ only in the flag value applied.
     */
    @Override
    protected void handleMutePlayerResponse(MuteUnmutePlayerResponseData datum) {
        processMuteUnmute(datum, true);
    }

    @Override
    protected void handleUnmutePlayerResponse(MuteUnmutePlayerResponseData datum) {
        processMuteUnmute(datum, false);
    }

    /**
     * Only successful responses change state; a failed mute or unmute leaves the player's flag
     * untouched. Every seat holding the given player id is updated.
     */
    private void processMuteUnmute(MuteUnmutePlayerResponseData datum, boolean muted) {
        if (datum.isSuccess()) {
            TableData tableData = pokerData.getTableData(datum.getTableId());
            if (tableData != null && tableData.getTableInformation() != null && tableData.getTableInformation().getPlayers() != null) {
                List<PlayerData> players = tableData.getTableInformation().getPlayers();
                for (PlayerData player : players) {
                    if (player != null && player.getId() == datum.getPlayerId()) {
                        player.setMuted(muted);
                    }
                }
            }
        }
    }

    /**
     * Both the remaining emoticon count and whether an extra emoticon may be sent are taken from
     * the message.
     */
    @Override
    protected void handleEmoticonCountData(EmoticonCountData emoticonCountData) {
        TableData tableData = pokerData.getTableData(emoticonCountData.getTableId());
        if (tableData == null) {
            return;
        }
        tableData.setEmoticonCount(emoticonCountData.getCount());
        tableData.setCanSendExtraEmoticon(emoticonCountData.canSendExtraEmoticon());
    }

    @Override
    protected void handleMemberPreferences(MemberProfilePreferencesMessageData memberProfilePreferencesMessageData) {
        pokerData.setMemberProfilePreferences(memberProfilePreferencesMessageData);
    }

    /**
     * Blind level data is stored only on known summaries whose isAnyTournament check passes;
     * anything else is dropped.
     */
    @Override
    protected void handleBlindLevel(BlindLevelData blindLevelData) {
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(blindLevelData.getIdTournament());
        if (tournamentSummaries == null) {
            return;
        }
        if (!tournamentSummaries.isAnyTournament()) {
            return;
        }
        tournamentSummaries.setBlindLevelData(blindLevelData);
    }

    /**
     * Replaces the table's whole information block, then writes the logged-in member id onto the
     * current turn data, which requires the member profile to be loaded.
     */
    @Override
    protected void handleTableInfo(TableInformationData tableInformationData) {
        TableData tableData = pokerData.getTableData(tableInformationData.getId());
        if (tableData == null) {
            return;
        }

        tableData.setTableInformation(tableInformationData);
        tableData.getPlayerTurnChangeData().setMyId(pokerData.getMemberProfile().getId());
    }

    /**
     * Award and collect apply the same update: the player's money and the table's ring bounty pot
     * both take the server's values. An unknown table or player stops the update.
     */
    @Override
    protected void handleBountyRingAward(BountyRingData bountyRingData) {
        TableData tableData = pokerData.getTableData(bountyRingData.getTableId());
        if (tableData == null) {
            return;
        }

        PlayerData player = tableData.getPlayer(bountyRingData.getPlayerId());
        if (player == null) {
            return;
        }

        player.setMoney(bountyRingData.getPlayerMoney());
        tableData.getTableInformation().setRingBounty(bountyRingData.getBountyPot());
    }

    /**
     * Identical to handleBountyRingAward; both fields come straight from the message.
     */
    @Override
    protected void handleBountyRingCollect(BountyRingData bountyRingData) {
        TableData tableData = pokerData.getTableData(bountyRingData.getTableId());
        if (tableData == null) {
            return;
        }

        PlayerData player = tableData.getPlayer(bountyRingData.getPlayerId());
        if (player == null) {
            return;
        }

        player.setMoney(bountyRingData.getPlayerMoney());
        tableData.getTableInformation().setRingBounty(bountyRingData.getBountyPot());
    }

    /**
     * Stores the seconds allowed to buy chips, then puts the player at the index given by the
     * player's rank, replacing whatever sat there. The seat list is expected to be sized to cover
     * every rank; if the list is null only the timer and sitting flag change.
     */
    @Override
    protected void handlePlayerTakeSeat(PlayerTakeSeatData playerTakeSeatData) {
        TableData tableData = pokerData.getTableData(playerTakeSeatData.getIdTable());
        if (tableData == null) {
            return;
        }

        tableData.setBuyChipsTime(playerTakeSeatData.getSecondsToBuyChips());
        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        if (players != null) {
            players.set(playerTakeSeatData.getPlayerData().getRank(), playerTakeSeatData.getPlayerData());
        }

        // Only the logged-in member taking a seat marks the table as one the member sits at.
        if (playerTakeSeatData.getIdPlayer() == pokerData.getMemberProfile().getId()) {
            tableData.getTableSummariesData().setImSitOnTheTable(true);
        }
    }

    /**
     * Mixed-table details are kept on the ring lobby summary, not on TableData, so they exist even
     * for tables that are not open.
     */
    @Override
    protected void handleMixTableDetails(MixTableDetailsData mixTableDetailsData) {
        RingSummariesData summaries = pokerData.getRingSummaries(mixTableDetailsData.getTableId());
        if (summaries == null) {
            return;
        }

        summaries.setMixTableDetailsData(mixTableDetailsData);
    }

    /**
     * Needs the table, its summaries and its information all present. The new blind goes onto the
     * table information's small blind, while ante and limit go onto the summaries, and the variant
     * data itself is stored on TableData.
     */
    @Override
    protected void handleMixTableVariantUpdate(MixVariantTableData mixVariantTableData) {
        TableData tableData = pokerData.getTableData(mixVariantTableData.getTableId());
        if (tableData == null) {
            return;
        }
        if (tableData.getTableSummariesData() == null) {
            return;
        }
        if (tableData.getTableInformation() == null) {
            return;
        }

        tableData.getTableInformation().setSmallBlind(mixVariantTableData.getBlind());
        tableData.getTableSummariesData().setAnte(mixVariantTableData.getAnte());
        tableData.getTableSummariesData().setLimit(mixVariantTableData.getLimit());
        tableData.setMixVariantTableData(mixVariantTableData);
    }

    /**
     * Status and chips are updated together and only when the message carries a status; a null
     * status leaves both untouched.
     */
    @Override
    protected void handlePlayerStatus(PlayerStatusData playerStatusData) {
        PlayerData playerData = pokerData.getPlayer(playerStatusData.getIdTable(), playerStatusData.getIdPlayer());
        if (playerData == null) {
            return;
        }

        if (playerStatusData.getPlayerStatus() != null) {
            playerData.setStatus(playerStatusData.getPlayerStatus().getValue());
            playerData.setMoney(playerStatusData.getChips());
        }
    }

    /**
     * The isPlayerMyself check runs first because it is also needed when the table is not open: in
     * that case only the ring lobby summary is looked up and its sitting flag cleared for the
     * member. For an open table the leaving player's seat is set to null, keeping the list size,
     * and the flag is cleared on the table's summaries.
     */
    @Override
    protected void handlePlayerLeave(PlayerLeaveData playerLeaveData) {
        TableData tableData = pokerData.getTableData(playerLeaveData.getIdTable());
        boolean isPlayerMyself = false;
        if (playerLeaveData.getIdPlayer() == pokerData.getMemberProfile().getId()) {
            isPlayerMyself = true;
        }

        if (tableData == null) {
            TableSummariesData tableSummaries = pokerData.getTableSummariesData(TableType.RING, playerLeaveData.getIdTable());
            if (tableSummaries == null) {
                return;
            }

            if (isPlayerMyself) {
                tableSummaries.setImSitOnTheTable(false);
            }
            return;
        }
        List<PlayerData> players = tableData.getTableInformation().getPlayers();

        if (players != null) {
            // Scans seats in order and empties the first one holding the leaving player's id; null
            // seats are skipped.
            for (int i = 0; i < players.size(); i++) {
                PlayerData playerData = players.get(i);
                if (playerData == null) {
                    continue;
                }
                if (playerData.getId() == playerLeaveData.getPlayerData().getId()) {
                    players.set(i, null);
                    break;
                }
            }
        }
        if (isPlayerMyself) {
            tableData.getTableSummariesData().setImSitOnTheTable(false);
        }
    }

    /**
     * Only the player's chip count is replaced; bids are not touched.
     */
    @Override
    protected void handlePlayerBuyChipsHand(PlayerBuyChipsData playerBuyChipsData) {
        PlayerData playerData = pokerData.getPlayer(playerBuyChipsData.getTableId(), playerBuyChipsData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBuyChipsData.getChips());
    }

    /**
     * Delegates to TableData.showBigBlind for the table named in the message; an unopened table is
     * ignored.
     */
    @Override
    protected void handleSkipNextHand(SkipNextHandData skipNextHandData) {
        TableData tableData = pokerData.getTableData(skipNextHandData.getIdTable());
        if (tableData != null) {
            tableData.showBigBlind();
        }
    }

    /**
     * Strongest-hand, split and fold wins all share handleWinner, so they update balances the same
     * way.
     */
    @Override
    protected void handleWinnerByStrongestHand(WinnerData winnerData) {
        handleWinner(winnerData);
    }

    @Override
    protected void handleWinnerBySplit(WinnerData winnerData) {
        handleWinner(winnerData);
    }

    @Override
    protected void handleWinnerByFold(WinnerData winnerData) {
        handleWinner(winnerData);
    }

    /**
     * Only the winner's balance is replaced with the server's value; pots and cards are handled by
     * handlePotResultResponse.
     */
    private void handleWinner(WinnerData winnerData) {
        TableData tableData = pokerData.getTableData(winnerData.getIdTable());
        if (tableData == null) {
            return;
        }

        PlayerData playerData = tableData.getPlayer(winnerData.getIdPlayer());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(winnerData.getBalance());
    }

    /**
     * First fades every player's hole cards, then for each winner un-fades the cards in that
     * winner's result. Because each call re-fades all board cards before matching, the board
     * highlight ends up showing the last winner's cards, while every winner's own hole cards stay
     * un-faded.
     */
    @Override
    protected void handlePotResultResponse(PotData potData) {
        TableData tableData = pokerData.getTableData(potData.getTableId());
        if (tableData == null) {
            return;
        }
        fadeAllCards(tableData.getTableInformation().getPlayers());

        for (PlayerHandResultData winnerData : potData.getWinnersResult()) {
            PlayerData playerData = tableData.getPlayer(winnerData.getIdPlayer());

            fadeNonWinningCards(tableData.getTableInformation().getPublicCards(),
                    tableData.getTableInformation().getCommunityCardsR2T1(),
                    tableData.getTableInformation().getCommunityCardsR2T2(),
                    playerData,
                    winnerData);
        }
    }

    /**
     * Skips empty seats and players without cards; every other card is faded.
     */
    private void fadeAllCards(List<PlayerData> playerDataList) {
        if (playerDataList == null) {
            return;
        }

        for (PlayerData playerData : playerDataList) {
            if (playerData == null || playerData.getCardDatas() == null) {
                continue;
            }

            for (CardData cardData : playerData.getCardDatas()) {
                cardData.setFaded(true);
            }
        }
    }

    /**
     * Builds the winning set from breaker cards plus the hand's cards; if the hand's card list is
     * null it returns, so breakers alone are not applied. The main board and both second-run
     * boards are matched, and the player's hole cards too when the player is found.
     */
    private void fadeNonWinningCards(List<CardData> sharedCards,
                                     List<CardData> sharedCardsSeries1,
                                     List<CardData> sharedCardsSeries2,
                                     PlayerData playerData,
                                     PlayerHandResultData winnerData) {
        if (winnerData.getCardDataList() == null) {
            return;
        }
        List<CardData> winningCardList = new ArrayList<>();
        if (winnerData.getBreakersCardList() != null) {
            winningCardList.addAll(winnerData.getBreakersCardList());
        }
        if (winnerData.getCardDataList() != null) {
            winningCardList.addAll(winnerData.getCardDataList());
        }

        selectWinningCards(sharedCards, winningCardList);
        selectWinningCards(sharedCardsSeries1, winningCardList);
        selectWinningCards(sharedCardsSeries2, winningCardList);
        if (playerData != null) {
            selectWinningCards(playerData.getCardDatas(), winningCardList);
        }
    }

    /**
     * Each card is faded first and un-faded if any winning card has the same number and suit; for
     * example board [A spades, K hearts, 2 diamonds] with winners [A spades, K hearts] leaves only
     * the 2 diamonds faded. A null list is skipped.
     */
    private void selectWinningCards(List<CardData> cardDataList, List<CardData> winningCardList) {
        if (cardDataList != null) {
            for (CardData allCardData : cardDataList) {
                allCardData.setFaded(true);
                for (CardData winningCard : winningCardList) {
                    if (winningCard.getNumber() == allCardData.getNumber()
                            && winningCard.getSuit() == allCardData.getSuit()) {
                        allCardData.setFaded(false);
                    }
                }

            }
        }
    }

    /**
     * New cards are marked by comparing against the old lists before those lists are replaced;
     * reversing the order would compare each list with itself and mark nothing. For example an old
     * board of 3 cards and a new one of 4 flags only index 3 as new.
     */
    @Override
    protected void handleCommunityCards(CommunityCardsData communityCardsData) {
        TableData tableData = pokerData.getTableData(communityCardsData.getIdTable());
        if (tableData == null) {
            return;
        }
        markNewCards(communityCardsData.getCardsShared(),
                tableData.getTableInformation().getPublicCards());
        markNewCards(communityCardsData.getCardsFirstSeries(),
                tableData.getTableInformation().getCommunityCardsR2T1());
        markNewCards(communityCardsData.getCardsSecondSeries(),
                tableData.getTableInformation().getCommunityCardsR2T2());

        tableData.getTableInformation().setPublicCards(communityCardsData.getCardsShared());
        tableData.getTableInformation().setCommunityCardsR2T1(communityCardsData.getCardsFirstSeries());
        tableData.getTableInformation().setCommunityCardsR2T2(communityCardsData.getCardsSecondSeries());
    }

    /**
     * Compares by position only: every card whose index is at or beyond the old list's size is
     * flagged new and not yet animated, and a null old list flags every new card. Cards at
     * existing positions keep their flags.
     */
    private void markNewCards(List<CardData> newCards, List<CardData> oldCards) {
        if (newCards != null) {
            for (int i = 0; i < newCards.size(); i++) {
                if (oldCards == null || i >= oldCards.size()) {
                    newCards.get(i).setAlreadyAnimated(false);
                    newCards.get(i).setNewCard(true);
                }
            }
        }
    }

    /**
     * Replaces the pot details, then moves each seated player's current bid into their running
     * total and zeroes the bid; for example bid 50 with total 100 becomes total 150 and bid 0.
     */
    @Override
    protected void handleMoveToPotMoney(MoveToPotData moveToPotData) {
        TableData tableData = pokerData.getTableData(moveToPotData.getIdTable());
        if (tableData == null) {
            return;
        }

        tableData.getTableInformation().setPotDetail(moveToPotData.getPots());
        List<PlayerData> playerDataList = tableData.getTableInformation().getPlayers();
        if (playerDataList != null) {
            for (PlayerData playerData : playerDataList) {
                if (playerData != null) {
                    playerData.setMoneyBidTotal(playerData.getMoneyBidTotal() + playerData.getMoneyBid());
                    playerData.setMoneyBid(0);
                }
            }
        }
    }

    /**
     * Unlike handleMoveToPotMoney only the pot details change; players' bids and totals are left
     * alone.
     */
    @Override
    protected void handleSplitPot(MoveToPotData moveToPotData) {
        TableData tableData = pokerData.getTableData(moveToPotData.getIdTable());
        if (tableData == null) {
            return;
        }

        tableData.getTableInformation().setPotDetail(moveToPotData.getPots());
    }

    /**
     * The balance comes from the server, and the returned amount is subtracted from the running
     * bid total; for example total 300 with 100 returned becomes 200.
     */
    @Override
    protected void handleReturnBackMoney(ReturnBackMoneyData returnBackMoneyData) {
        PlayerData playerData = pokerData.getPlayer(returnBackMoneyData.getIdTable(), returnBackMoneyData.getIdPlayer());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(returnBackMoneyData.getPlayerBalance());
        playerData.setMoneyBidTotal(playerData.getMoneyBidTotal() - returnBackMoneyData.getReturnedMoney());
    }

    /**
     * Clearing the card list removes the player's cards from the table model.
     */
    @Override
    protected void handleCardDiscard(CardDiscardData cardDiscardData) {
        PlayerData playerData = pokerData.getPlayer(cardDiscardData.getIdTable(), cardDiscardData.getIdPlayer());
        if (playerData == null) {
            return;
        }
        playerData.setCardDatas(null);
    }

    /**
     * The player's cards are replaced with the revealed list from the message.
     */
    @Override
    protected void handleRevealCard(RevealCardData revealCardData) {
        PlayerData playerData = pokerData.getPlayer(revealCardData.getIdTable(), revealCardData.getIdPlayer());
        if (playerData == null) {
            return;
        }

        playerData.setCardDatas(revealCardData.getCardDataList());
    }

    @Override
    protected void handleEmotikenPackages(List<EmotikenPackageData> emotikenPackageDataList) {
        pokerData.setEmotikenPackages(emotikenPackageDataList);
    }

    /**
     * A rabbit-hunting offer turns the table flag on; starting or hiding the hunt turns it off
     * again.
     */
    @Override
    protected void handleRabbitHunting(RabbitHuntingData rabbitHuntingData) {
        TableData tableData = pokerData.getTableData(rabbitHuntingData.getTableId());
        if (tableData == null) {
            return;
        }
        tableData.setRabbitHuntingActive(true);
    }

    @Override
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData startedRabbitHuntingData) {
        TableData tableData = pokerData.getTableData(startedRabbitHuntingData.getTableId());
        if (tableData == null) {
            return;
        }
        tableData.setRabbitHuntingActive(false);
    }

    @Override
    protected void handleHideRabbitHunting(HideRabbitHuntingButtonData hideRabbitHuntingButtonData) {
        TableData tableData = pokerData.getTableData(hideRabbitHuntingButtonData.getTableId());
        if (tableData == null) {
            return;
        }
        tableData.setRabbitHuntingActive(false);
    }

    /**
     * Charges of zero or less are ignored. Emotiken charges are subtracted from the emotiken
     * balance; big-blind and currency charges are subtracted from the cash balance of the charge's
     * currency, for example 1000 minus 20 gives 980. The result is passed to addBalance as a new
     * entry with the existing balance type; any other charge type changes nothing.
     */
    @Override
    protected void handleChargedRabbitHunting(ChargedRabbitHuntingData chargedRabbitHuntingData) {
        if (chargedRabbitHuntingData.getAmount() > 0) {
            switch (chargedRabbitHuntingData.getChargeType()) {
                case Emotikens: {
                    PlayerBalanceData playerBalanceData = pokerData.getEmotikenBalance();
                    PlayerBalanceData newBalance = new PlayerBalanceData();
                    // The new entry takes the charge's currency id while keeping the emotiken
                    // balance's type.
                    newBalance.setCurrency(chargedRabbitHuntingData.getCurrencyId());
                    newBalance.setType(playerBalanceData.getType());
                    newBalance.setValue(playerBalanceData.getValue() - chargedRabbitHuntingData.getAmount());
                    pokerData.addBalance(newBalance);
                    break;
                }

                case BigBlind:
                case Currency: {
                    PlayerBalanceData playerBalanceData = pokerData.getCashCurrencyBalance(chargedRabbitHuntingData.getCurrencyId());
                    PlayerBalanceData newBalance = new PlayerBalanceData();
                    newBalance.setCurrency(chargedRabbitHuntingData.getCurrencyId());
                    newBalance.setType(playerBalanceData.getType());
                    newBalance.setValue(playerBalanceData.getValue() - chargedRabbitHuntingData.getAmount());
                    pokerData.addBalance(newBalance);
                    break;
                }
            }
        }
    }

    /**
     * The count of free rabbit-hunt requests is replaced with the server's value.
     */
    @Override
    protected void handleFreeRabbitHunting(FreeRabbitHuntingData freeRabbitHuntingData) {
        TableData tableData = pokerData.getTableData(freeRabbitHuntingData.getTableId());
        if (tableData == null) {
            return;
        }
        tableData.setNumberOfFreeRabbitHuntRequests(freeRabbitHuntingData.getNumberOfFreeRequests());
    }

    /**
     * First reconciles the member's pre-selected action with the new highest bet, then records
     * whose turn it is, and if it is now the member's turn sends the pre-selected bid or fold.
     * Tables without information are ignored.
     */
    @Override
    protected void handlePlayerTurnChange(PlayerTurnChangeData playerTurnChangeData) {
        TableData tableData = pokerData.getTableData(playerTurnChangeData.getIdTable());
        if (tableData == null) {
            return;
        }
        if (tableData.getTableInformation() == null) {
            return;
        }

        PlayerTurnChangeData.PreActionStatus status = tableData.getPlayerTurnChangeData().getPreActionStatus();
        PlayerData player = tableData.getPlayer(pokerData.getMemberProfile().getId());
        if (player != null) {
            // Call-any follows the new highest bet. For other actions a highest bet above the
            // amount recorded when the action was chosen cancels it: check-fold or fold become
            // fold, anything else is reset with balance 0. For example a call chosen at 100 facing
            // a new highest bet of 200 becomes unset.
            if (status == PlayerTurnChangeData.PreActionStatus.CALL_ANY) {
                playerTurnChangeData.setPreActionMoneyBalance(playerTurnChangeData.getTheHighestBet());
            } else if (playerTurnChangeData.getTheHighestBet() > tableData.getPlayerTurnChangeData().getPreActionMoneyBalance()) {
                if (status == PlayerTurnChangeData.PreActionStatus.CHECK_FOLD || status == PlayerTurnChangeData.PreActionStatus.FOLD) {
                    status = PlayerTurnChangeData.PreActionStatus.FOLD;
                } else {
                    status = PlayerTurnChangeData.PreActionStatus.NOT_SET;
                }
                playerTurnChangeData.setPreActionMoneyBalance(0);
            } else {
                playerTurnChangeData.setPreActionMoneyBalance(tableData.getPlayerTurnChangeData().getPreActionMoneyBalance());
            }
        }

        // The acting player's seat gets a turn-start time in milliseconds, if that player is
        // seated.
        tableData.getTableInformation().setCurrentPlayerTurn(playerTurnChangeData.getIdPlayer());
        PlayerData currentHasActionData = tableData.getPlayer(playerTurnChangeData.getIdPlayer());
        if(currentHasActionData != null){
            currentHasActionData.setPlayerTurnStarted(System.currentTimeMillis());
        }
        // The incoming turn data replaces the stored one, so the reconciled status and the member
        // id must be written after this line onto the new object; writing them before would be
        // lost.
        tableData.setPlayerTurnChangeData(playerTurnChangeData);
        tableData.getPlayerTurnChangeData().setPreActionStatus(status);
        tableData.getPlayerTurnChangeData().setMyId(pokerData.getMemberProfile().getId());

        // Pre-selected actions run only on the member's own turn; otherwise the reconciled status
        // is simply kept for a later turn.
        if (tableData.getPlayerTurnChangeData().isMyTurn()) {
            // stays false only while an all-in confirmation is pending
            boolean done = true;
            switch (status) {

                // When the highest bet does not exceed the member's current bid the action is a
                // check: if that bid equals twice the table blind, nothing is sent and the
                // pre-action is cleared; otherwise a bid of the minimum bet is sent. When the
                // member must put in more, a fold is sent and recorded locally.
                case CHECK_FOLD:
                    if (player != null && tableData.getPlayerTurnChangeData().getTheHighestBet() <= player.getMoneyBid()) {
                        if (player.getMoneyBid() == tableData.getTableSummariesData().getBlind() * 2) {
                            tableData.getPlayerTurnChangeData().setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
                            tableData.getPlayerTurnChangeData().setPreActionMoneyBalance(0);
                        } else {
                            messageSender.sendMessage(BidRequest.createBid(tableData.getTableInformation().getId(), tableData.getTableInformation().getHandNumber(), playerTurnChangeData.getMinimumBet()));
                            // Setting the turn's player id to -1 stops the stored turn from
                            // pointing at the member once the automatic action has been sent.
                            tableData.getPlayerTurnChangeData().setIdPlayer(-1);
                        }
                    } else {
                        messageSender.sendMessage(BidRequest.createFold(tableData.getPlayerTurnChangeData().getIdTable(), tableData.getTableInformation().getHandNumber()));
                        if (player != null) {
                            player.setHasFold(true);
                        }
                        tableData.getPlayerTurnChangeData().setIdPlayer(-1);
                    }
                    break;
                // Bets the minimum when balance plus amount already bet covers the highest bet,
                // otherwise the maximum raise; for example balance 80 plus 20 already bet against
                // 150 sends the maximum raise. With all-in confirmation enabled that short case
                // sends nothing and keeps the pre-action pending.
                case CHECK:
                case CALL:
                case CALL_ANY:
                    if (player != null) {
                        long betAmount = playerTurnChangeData.getPlayerBalance() + playerTurnChangeData.getPlayerAlreadyBet()
                                >= playerTurnChangeData.getTheHighestBet() ? playerTurnChangeData.getMinimumBet() : playerTurnChangeData.getMaximumRaise();

                        if (tableSettingsPreferenceStorage.getAllInConfirmation() && (playerTurnChangeData.getPlayerBalance() + playerTurnChangeData.getPlayerAlreadyBet()) < playerTurnChangeData.getTheHighestBet()) {
                            done = false;
                        }
                        if (done) {
                            messageSender.sendMessage(BidRequest.createBid(tableData.getTableInformation().getId(), tableData.getTableInformation().getHandNumber(), betAmount));
                            tableData.getPlayerTurnChangeData().setIdPlayer(-1);
                        }
                    }
                    break;
                // A pre-selected fold is sent unconditionally and marked on the member's seat if
                // present.
                case FOLD:
                    messageSender.sendMessage(BidRequest.createFold(tableData.getPlayerTurnChangeData().getIdTable(), tableData.getTableInformation().getHandNumber()));
                    if (player != null) {
                        player.setHasFold(true);
                    }
                    tableData.getPlayerTurnChangeData().setIdPlayer(-1);
                    break;
            }

            // Leaves the pre-action in place while an all-in confirmation is pending; every other
            // path clears status and balance below, including cases where nothing was sent.
            if (!done) {
                return;
            }
            tableData.getPlayerTurnChangeData().setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
            tableData.getPlayerTurnChangeData().setPreActionMoneyBalance(0);
        }
    }

    /**
     * The player's card list is replaced with the hidden-card list from the message.
     */
    @Override
    protected void handleSendCardHidden(SendCardHiddenData sendCardHiddenData) {
        PlayerData playerData = pokerData.getPlayer(sendCardHiddenData.getIdTable(), sendCardHiddenData.getIdPlayer());
        if (playerData == null) {
            return;
        }

        playerData.setCardDatas(sendCardHiddenData.getCardList());
    }

    /**
     * Draw-game replacement messages are handled entirely by the triple-draw sub-controller.
     */
    @Override
    protected void handleReplaceCardsOver(ReplaceCardsOverData replaceCardsOverData) {
        tripleDrawSubController.handleReplaceCardsOver(replaceCardsOverData);
    }

    @Override
    protected void handlePlayerCardReplaceTurnChange(PlayerReplaceCardsTurnChangeData playerReplaceCardsTurnChangeData) {
        tripleDrawSubController.handlePlayerCardReplaceTurnChange(playerReplaceCardsTurnChangeData);
    }

    /**
     * Only the straddle flag from the member's private data is stored on the table.
     */
    @Override
    protected void handlePlayerPrivateData(PlayerPrivateData playerPrivateData) {
        TableData tableData = pokerData.getTableData(playerPrivateData.getTableId());
        if (tableData == null) {
            return;
        }

        tableData.setStraddleOn(playerPrivateData.isStraddleOn());
    }

    @Override
    protected void handleCasinosInfoData(List<CasinoInfoData> casinoInfoDataList) {
        pokerData.setCasinosInfoData(casinoInfoDataList);
    }

    /**
     * Checks whether the member's id is in the prompt's player list. For the member at a
     * tournament table an automatic double rebuy is tried first, then a plain automatic rebuy,
     * each gated by its lobby preference and the tournament rules. If neither is sent, the prompt
     * is stored on the table so the UI can ask, including prompts not addressed to the member.
     */
    @Override
    protected void askPlayerReBuyData(AskPlayerRebuyData askPlayerRebuyData) {
        TableData tableData = pokerData.getTableData(askPlayerRebuyData.getIdTable());

        if (tableData == null || askPlayerRebuyData.getPlayerIdList() == null) {
            return;
        }

        boolean isRebuyRequest = false;

        for (Long playerId : askPlayerRebuyData.getPlayerIdList()) {
            if (playerId == pokerData.getMemberProfile().getId()) {
                isRebuyRequest = true;
                break;
            }
        }

        PlayerData myData = tableData.getMyData();
        boolean isTournamentTable = tableData.isTournament();

        boolean isDoubleRebuySent = false;
        boolean isRebuySent = false;

        if (isRebuyRequest && myData != null && isTournamentTable) {
            TournamentSummaries tournamentSummaries = (TournamentSummaries) tableData.getTableSummariesData();
            int tableId = tableData.getTableInformation().getId();
            int tournamentId = tournamentSummaries.getId();

            if (lobbySettingsPreferenceStorage.getAutoDoubleReBuyTournament() &&
                    TournamentUtil.isDoubleReBuyEnabled(tournamentSummaries)) {
                // Double rebuy also needs a cash balance for the table's currency; a missing
                // balance skips it and falls through to the plain rebuy check.
                PlayerBalanceData playerBalanceData = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
                if (playerBalanceData != null
                        && TournamentUtil.isAbleToTakeDoubleReBuy(tournamentSummaries, playerBalanceData.getValue(), myData.getMoney())) {
                    messageSender.sendMessage(BuyChipsRequest.doubleRebuy(tournamentId, tableId));
                    isDoubleRebuySent = true;
                }
            }
            // The plain rebuy is tried only when no double rebuy was sent, so at most one buy
            // request goes out per prompt.
            if (lobbySettingsPreferenceStorage.getAutoReBuyTournament() && !isDoubleRebuySent &&
                    TournamentUtil.canRebuy(tournamentSummaries, myData.getMoney(), myData)) {
                messageSender.sendMessage(BuyChipsRequest.rebuy(tournamentId, tableId));
                isRebuySent = true;
            }
        }
        if (!isDoubleRebuySent && !isRebuySent) {
            tableData.setPlayerRebuyData(askPlayerRebuyData);
        }
    }

    /**
     * Clears the stored rebuy prompt only on the active table; other tables keep theirs.
     */
    @Override
    protected void handleLocalResetPlayerRebuyData() {
        TableData tableData = pokerData.getActiveTable();
        if (tableData != null) {
            tableData.setPlayerRebuyData(null);
        }
    }

    /**
     * The dealer data is stored as received for an open table.
     */
    @Override
    protected void handleDealer(DealerData dealerData) {
        TableData tableData = pokerData.getTableData(dealerData.getIdTable());
        if (tableData == null) {
            return;
        }

        tableData.setDealerData(dealerData);
    }

    /**
     * All-in, raise, call, bet, ante, straddle, small blind and big blind messages each set the
     * player's balance and current bid from the server; unknown tables or players are ignored.
     */
    @Override
    protected void handleBidAllIn(PlayerBidActionData playerBidAllInData) {
        PlayerData playerData = pokerData.getPlayer(playerBidAllInData.getTableId(), playerBidAllInData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBidAllInData.getPlayerBalance());
        playerData.setMoneyBid(playerBidAllInData.getMoneyBet());
    }

    @Override
    protected void handleBidRaise(PlayerBidActionData playerBidRaiseData) {
        PlayerData playerData = pokerData.getPlayer(playerBidRaiseData.getTableId(), playerBidRaiseData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBidRaiseData.getPlayerBalance());
        playerData.setMoneyBid(playerBidRaiseData.getMoneyBet());
    }

    @Override
    protected void handleBidCall(PlayerBidActionData playerBidCallData) {
        PlayerData playerData = pokerData.getPlayer(playerBidCallData.getTableId(), playerBidCallData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBidCallData.getPlayerBalance());
        playerData.setMoneyBid(playerBidCallData.getMoneyBet());
    }

    @Override
    protected void handleBidBet(PlayerBidActionData playerBidBetData) {
        PlayerData playerData = pokerData.getPlayer(playerBidBetData.getTableId(), playerBidBetData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBidBetData.getPlayerBalance());
        playerData.setMoneyBid(playerBidBetData.getMoneyBet());
    }

    /**
     * The multiplier and the list of possible multipliers are copied to every open table of the
     * tournament.
     */
    @Override
    protected void handleSpinNGoMultiplier(SpinNGoMultiplierData spinNGoMultiplierData) {
        for (TableData tableData : pokerData.getTablesByTournamentId(spinNGoMultiplierData.getTournamentId())) {
            tableData.setSpinNGoMultiplier(spinNGoMultiplierData.getMultiplier());
            tableData.setPossibleMultipliers(spinNGoMultiplierData.getPossibleMultipliers());
        }
    }

    @Override
    protected void handleBidAnte(PlayerBidActionData playerBidAnteData) {
        PlayerData playerData = pokerData.getPlayer(playerBidAnteData.getTableId(), playerBidAnteData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBidAnteData.getPlayerBalance());
        playerData.setMoneyBid(playerBidAnteData.getMoneyBet());
    }

    /**
     * Rock bids are handled entirely by the rock sub-controller.
     */
    @Override
    protected void handleBidRock(PlayerBidActionData playerBidRockData) {
        rockSubController.handleBidRock(playerBidRockData);
    }

    @Override
    protected void handleBidStraddle(PlayerBidActionData playerBidStraddleData) {
        PlayerData playerData = pokerData.getPlayer(playerBidStraddleData.getTableId(), playerBidStraddleData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoneyBid(playerBidStraddleData.getMoneyBet());
        playerData.setMoney(playerBidStraddleData.getPlayerBalance());
    }

    /**
     * A check changes only the balance; the current bid stays as it was.
     */
    @Override
    protected void handleBidCheck(PlayerBidActionData playerBidCheckData) {
        PlayerData playerData = pokerData.getPlayer(playerBidCheckData.getTableId(), playerBidCheckData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBidCheckData.getPlayerBalance());
    }

    /**
     * Besides the usual balance and bid update, a big blind posted by the member is reported to
     * the open table through userPressedBigBlind.
     */
    @Override
    protected void handleBidBigBlind(PlayerBidActionData playerBidBigBlindData) {
        PlayerData playerData = pokerData.getPlayer(playerBidBigBlindData.getTableId(), playerBidBigBlindData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBidBigBlindData.getPlayerBalance());
        playerData.setMoneyBid(playerBidBigBlindData.getMoneyBet());

        if (playerBidBigBlindData.getPlayerId() == pokerData.getMemberProfile().getId()) {
            TableData tableData = pokerData.getTableData(playerBidBigBlindData.getTableId());
            if (tableData != null) {
                tableData.userPressedBigBlind();
            }
        }
    }

    @Override
    protected void handleBidSmallBlind(PlayerBidActionData playerBidSmallBlindData) {
        PlayerData playerData = pokerData.getPlayer(playerBidSmallBlindData.getTableId(), playerBidSmallBlindData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setMoney(playerBidSmallBlindData.getPlayerBalance());
        playerData.setMoneyBid(playerBidSmallBlindData.getMoneyBet());
    }

    /**
     * A fold only marks the player as folded; money and bids are unchanged.
     */
    @Override
    protected void handleFold(PlayerBidActionData playerFoldData) {
        PlayerData playerData = pokerData.getPlayer(playerFoldData.getTableId(), playerFoldData.getPlayerId());
        if (playerData == null) {
            return;
        }

        playerData.setHasFold(true);
    }

    /**
     * Any status change clears the member's pre-selected action and balance. When the message
     * carries the full board, the trailing cards that match the newly dealt ones are marked not
     * yet animated before the board is replaced; for example 4 cards with 1 new marks index 3. The
     * newly dealt list is expected whenever the full list is present.
     */
    @Override
    protected void handleGameStatusChanged(GameStatusChangedData gameStatusChangedData) {
        TableData tableData = pokerData.getTableData(gameStatusChangedData.getIdTable());
        if (tableData == null) {
            return;
        }

        tableData.getTableInformation().setStatus(gameStatusChangedData.getGameStatus().getValue());

        if (tableData.getPlayerTurnChangeData() != null) {
            tableData.getPlayerTurnChangeData().setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
            tableData.getPlayerTurnChangeData().setPreActionMoneyBalance(0);
        }

        if (gameStatusChangedData.getAllCardsList() != null) {
            for (int i = 0; i < gameStatusChangedData.getAllCardsList().size(); i++) {
                if (i >= gameStatusChangedData.getAllCardsList().size() - gameStatusChangedData.getCardsList().size()) {
                    gameStatusChangedData.getAllCardsList().get(i).setAlreadyAnimated(false);
                }
            }
            tableData.getTableInformation().setPublicCards(gameStatusChangedData.getAllCardsList());
        }
    }

    /**
     * Hand-start data is parsed into the table, and any pending add-on prompt from the previous
     * hand is cleared.
     */
    @Override
    protected void handleHandStart(HandStartData handStartData) {
        TableData tableData = pokerData.getTableData(handStartData.getIdTable());
        if (tableData == null) {
            return;
        }

        tableData.parseHandStartData(handStartData);
        tableData.setAddOnData(null);
    }

    @Override
    protected void handleSettings(SettingsData settings) {
        pokerData.setSettings(settings);
    }

    @Override
    protected void handleCacheCustomization(final CustomizedSettingsData customizedSettingsData) {
        pokerData.setCustomizedSettingsData(customizedSettingsData);
    }

    /**
     * The isLocalCache flag does not change the handling; cached and fresh config are stored the
     * same way.
     */
    @Override
    protected void handleServerConfigData(final ServerConfigData serverConfigData, final boolean isLocalCache) {
        pokerData.setServerConfigData(serverConfigData);
    }

    /**
     * Subscribes to live lobby updates and marks the session as just logged in; the previous value
     * returned by getAndSet is not used.
     */
    @Override
    protected void handleAppReadyToUse() {
        messageSender.sendMessage(LiveLobbyRequest.subscribe());
        pokerData.getAndSetJustLoggedIn(true);
    }

    /**
     * Picks the currency whose id was saved, or the first currency when nothing was saved, since
     * -1 matches the first entry. If the saved id is not in the list, the first entry is used; for
     * example saved id 3 against ids [1, 2] picks 1. Either way the default is set, ring tables
     * and filters are fetched, and the id is saved. An empty list reaches get(0), which throws
     * IndexOutOfBoundsException.
     */
    @Override
    protected void handleCurrenciesInfo(List<CurrencyData> currencyDataList) {
        int savedCurrencyId = PreferenceManager.getDefaultSharedPreferences(context).getInt(SAVED_CURRENCY_ID_KEY, -1);
        pokerData.setCurrencies(currencyDataList);

        for (CurrencyData currencyData : currencyDataList) {
            if (currencyData.getId() == savedCurrencyId || savedCurrencyId == -1) {
                pokerData.setDefaultCurrency(currencyData);
                requestTables(TableType.RING, currencyData.getId(), false);
                requestFiltersForCurrency(currencyData.getId());
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putInt(SAVED_CURRENCY_ID_KEY, currencyData.getId())
                        .apply();
                return;
            }
        }
        CurrencyData currencyData = currencyDataList.get(0);
        pokerData.setDefaultCurrency(currencyData);
        requestTables(TableType.RING, currencyData.getId(), false);
        requestFiltersForCurrency(currencyData.getId());
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putInt(SAVED_CURRENCY_ID_KEY, currencyData.getId())
                .apply();
    }

    /**
     * Fetches the table list for one type and currency; showPrivate controls whether private
     * tables are included.
     */
    private void requestTables(TableType tableType, int currencyId, boolean showPrivate) {
        messageSender.sendMessage(GetTablesRequest.create(tableType, currencyId, showPrivate));
    }

    /**
     * Fetches the filter options for one currency; results come back through handleTableFilters.
     */
    private void requestFiltersForCurrency(int currencyId) {
        messageSender.sendMessage(GetTableFiltersRequest.create(currencyId));
    }

    @Override
    protected void handleTicketsResponse(List<Ticket> tickets) {
        pokerData.setTickets(tickets);
    }

    /**
     * All tickets in one response are filed under the currency of the first ticket; an empty
     * response is ignored.
     */
    @Override
    protected void handleGetShopTicketsResponse(List<Ticket> tickets) {
        if (tickets.isEmpty()) {
            return;
        }

        int currencyId = tickets.get(0).getCurrencyId();
        pokerData.setTicketsForCurrency(currencyId, tickets);
    }

    /**
     * Like handleGetShopTicketsResponse, the whole list is filed under the first package's
     * currency and an empty list is ignored.
     */
    @Override
    protected void handleCurrencyPackages(List<CurrencyPackage> currencyPackages) {
        if (currencyPackages.isEmpty()) {
            return;
        }

        int currencyId = currencyPackages.get(0).getCurrencyId();
        pokerData.setCurrencyPackagesForCurrency(currencyId, currencyPackages);
    }

    /**
     * The ticket id is narrowed from long to int for the lookup, and the stored quantity is
     * replaced with the server's figure rather than incremented.
     */
    @Override
    protected void handleBuyTicket(BuyTicketData buyTicketData) {
        Ticket ticket = pokerData.getTicketForId((int) buyTicketData.getTicketId());
        if (ticket != null) {
            ticket.setQuantity(buyTicketData.getQuantity());
        }
    }

    /**
     * Acts only when the member is moved. For a known tournament it ensures TableData exists for
     * the new table, then sends the tournament view, the join and a ready status in that order,
     * and posts a notification. Any positive old table id is then left, whether or not the
     * summaries were found.
     */
    @Override
    protected void handleMTTTableAssignedData(MTTTableAssignedData mttTableAssignedData) {
        if (mttTableAssignedData.getIdPlayer() == pokerData.getMemberProfile().getId()) {
            TableSummariesData tableSummariesData = pokerData.getAnyTournamentSummaries(mttTableAssignedData.getIdTournament());
            if (tableSummariesData != null) {
                pokerData.getTableDataForce(mttTableAssignedData.getIdTable(), tableSummariesData);
                messageSender.sendMessage(MTTViewRequest.create(mttTableAssignedData.getIdTournament(), (byte) 1));
                messageSender.sendMessage(JoinTableRequest.create(mttTableAssignedData.getIdTable()));
                messageSender.sendMessage(ChangePlayerStatusRequest.create(mttTableAssignedData.getIdTable(), PlayerStatus.READY.getValue()));
                NotificationController.getInstance(context).createPlayerTurnChangeNotification(context, mttTableAssignedData.getIdTable(), tableSummariesData.getType(), tableSummariesData.getName());
            } else {
                PokerLog.d("handleMTTTableAssigned", "tableSummariesData is null tourney id: " + mttTableAssignedData.getIdTournament());
            }
            if (mttTableAssignedData.getIdTableOld() > 0) {
                pokerData.leaveTable(mttTableAssignedData.getIdTableOld());
            }
        }
    }

    @Override
    protected void handlePlayerOnline(StatsPlayerOnlineData statsPlayerOnlineData) {
        pokerData.setStatsPlayerOnlineData(statsPlayerOnlineData);
    }

    @Override
    protected void handlePotDonation(PotDonationData potDonationData) {
        rockSubController.handlePotDonation(potDonationData);
    }

    @Override
    protected void handleRockPlayer(RockPlayerData rockPlayerData) {
        rockSubController.handleRockPlayer(rockPlayerData);
    }

    /**
     * Stores the summaries, then builds default Play Now filters only when none are set yet, the
     * list is non-empty and its first entry is of Play Now type. Each entry is expected to be a
     * RingSummariesData; any other type turns the ClassCastException into an
     * IllegalArgumentException with the list as JSON.
     */
    @Override
    protected <S extends TableSummariesData<?>> void handleTableSummaries(List<S> dataList) {
        pokerData.setTableSummaries(dataList);

        if (pokerData.getPlayNowFilters().isSet() || dataList.isEmpty()) {
            return;
        }

        if (dataList.get(0).getType() != TableType.PLAY_NOW.getValue()) {
            return;
        }

        BuyIn buyIn = new BuyIn(pokerData.getDefaultCurrency());
        GameType gameType = new GameType();
        NumberOfPlayer numberOfPlayer = new NumberOfPlayer();

        // Keeps the entry with the lowest variant and, within equal variants, the lowest default
        // buy-in, starting from the values a new GameType and BuyIn hold; for example entries
        // (variant 1, 300) then (variant 1, 200) end on 200 once variant 1 is taken.
        for (S data : dataList) {
            try {
                RingSummariesData summariesData = (RingSummariesData) data;
                long defaultBuyIn = summariesData.calculateDefaultBuyIn();

                if (gameType.getVariant() < summariesData.getVariant()) {
                    continue;
                }
                if (gameType.getVariant() == summariesData.getVariant() && buyIn.getBuyIn() <= defaultBuyIn) {
                    continue;
                }

                buyIn.setBuyIn(defaultBuyIn);
                buyIn.setBlindLow(summariesData.getBlind());
                buyIn.setBlindHigh(summariesData.calculateBigBlind());
                buyIn.setPlayers(summariesData.getPlayerCount());

                gameType.setVariant(summariesData.getVariant());
                gameType.setHiLo(summariesData.isHiLo());

                numberOfPlayer.setNumberOfPlayer(summariesData.getMaxPlayers());
            } catch (ClassCastException cce) {
                throw new IllegalArgumentException("Something went wrong with table summaries: " + JsonUtil.toJsonSafe(dataList));
            }
        }

        PlayNowFilters playNowFilters = new PlayNowFilters();
        playNowFilters.setGameType(gameType);
        playNowFilters.setBuyIn(buyIn);
        playNowFilters.setNumberOfPlayer(numberOfPlayer);
        pokerData.setPlayNowFilters(playNowFilters);
    }

    /**
     * The updated tournament summary is handed to PokerData as received.
     */
    @Override
    protected void handleTournamentSummaryUpdated(TournamentSummaries tournamentSummaries) {
        pokerData.updateTournamentSummary(tournamentSummaries);
    }

    /**
     * Adds the summary to the lobby data only if it is not yet known, creates TableData stored
     * under the tournament id with those summaries, and asks for the tournament view.
     */
    @Override
    protected void handleTournamentOpen(TournamentSummaries tournamentSummaries) {
        TableSummariesData tableSummaryData = pokerData.getAnyTournamentSummaries(tournamentSummaries.getId());
        if (tableSummaryData == null) {
            ArrayList<TournamentSummaries> list = new ArrayList<>();
            list.add(tournamentSummaries);
            pokerData.setTableSummaries(list);
        }

        pokerData.getTableDataForce(tournamentSummaries.getId(), tournamentSummaries);
        messageSender.sendMessage(MTTViewRequest.create(tournamentSummaries.getId(), (byte) 1));
    }

    /**
     * Unlike handleTournamentOpen, TableData is created under the chosen table's id, while the
     * view request still uses the tournament id.
     */
    @Override
    protected void handleTournamentTableOpen(LocalOpenTournamentTableData data) {
        final TournamentDetailsTableData tournamentDetailsTableData = data.getTournamentDetailsTableData();
        TableSummariesData tableSummaryData = pokerData.getAnyTournamentSummaries(tournamentDetailsTableData.getTournamentSummaries().getId());
        if (tableSummaryData == null) {
            ArrayList<TournamentSummaries> list = new ArrayList<>();
            list.add(tournamentDetailsTableData.getTournamentSummaries());
            pokerData.setTableSummaries(list);
        }

        pokerData.getTableDataForce(tournamentDetailsTableData.getTableId(), tournamentDetailsTableData.getTournamentSummaries());
        messageSender.sendMessage(MTTViewRequest.create(tournamentDetailsTableData.getTournamentSummaries().getId(), (byte) 1));
    }

    /**
     * Adds the summary if it is not yet known and ensures TableData exists. Play Now tables become
     * the active table and open the table screen directly; other types are registered through
     * addTable instead.
     */
    @Override
    protected void handleTableOpen(TableSummariesData<?> tableSummariesData) {
        TableType tableType = TableType.getByValue(tableSummariesData.getType());
        TableSummariesData dataDB = pokerData.getTableSummariesData(tableType, tableSummariesData.getId());
        if (dataDB == null) {
            ArrayList<TableSummariesData<?>> tables = new ArrayList<>();
            tables.add(tableSummariesData);
            pokerData.setTableSummaries(tables);
        }

        TableData tableData = pokerData.getTableDataForce(tableSummariesData.getId(), tableSummariesData);
        if (tableSummariesData.getType() == TableType.PLAY_NOW.getValue()) {
            pokerData.setActiveTableId(tableSummariesData.getId());
            localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(LocalUserInteractionNavigationData.NavigationItemType.POKER_TABLE_ACTIVITY));
        } else {
            pokerData.addTable(tableSummariesData.getId(), tableData);
        }
    }

    /**
     * With auto-muck enabled a hide-cards request is sent at once and the show-card prompt is
     * disabled; otherwise the prompt is enabled with the server's answer time. Missing preferences
     * count as auto-muck off.
     */
    @Override
    protected void handleAskShowCard(AskShowCardData askShowCardData) {
        TableData tableData = pokerData.getTableData(askShowCardData.getTableId());
        if (tableData == null || tableData.getTableInformation() == null) {
            return;
        }

        MemberProfilePreferencesMessageData memberProfilePreferencesMessageData = pokerData.getMemberProfile().getPreferencesMessageData();
        boolean finalAutoMuckState = false;
        if (memberProfilePreferencesMessageData != null) {
            finalAutoMuckState = memberProfilePreferencesMessageData.isAutoMuck();
        }

        if (finalAutoMuckState) {
            messageSender.sendMessage(ShowCardsRequest.hideCards(tableData.getTableInformation().getId(), tableData.getTableInformation().getHandNumber()));
        }

        tableData.getPlayerTurnChangeData().setShowCard(!finalAutoMuckState, askShowCardData.getSecondsToAnswer());
    }

    /**
     * Refreshes the tournament's counts and marks the member unregistered, then stores the first
     * information message whole. Later messages replace the player list when its size equals the
     * registered count, otherwise merge it, and then copy the other tournament fields.
     */
    @Override
    protected void handleTournamentInformationData(TournamentInformationData tournamentInformationData) {
        TournamentSummaries tableSummariesData = pokerData.getAnyTournamentSummaries(tournamentInformationData.getIdTournament());

        if (tableSummariesData != null) {
            tableSummariesData.setNbPlayerRegistered(tournamentInformationData.getNbPlayerRegistered());
            tableSummariesData.setNbRebuyUsed(tournamentInformationData.getNbRebuyUsed());
            tableSummariesData.setNbAddonUsed(tournamentInformationData.getNbAddonUsed());
            tableSummariesData.setImRegistered(false);

            if (tableSummariesData.getTournamentInformationData() == null) {
                tableSummariesData.setTournamentInformationData(tournamentInformationData);
            } else {
                if (tournamentInformationData.getPlayerDatas() != null && tournamentInformationData.getPlayerDatas().size() == tableSummariesData.getNbPlayerRegistered()) {
                    tableSummariesData.getTournamentInformationData().setPlayerDatas(tournamentInformationData.getPlayerDatas());
                } else if (tournamentInformationData.getPlayerDatas() != null) {
                    updateTournamentPlayers(tableSummariesData, tournamentInformationData);
                }

                updateOtherTournamentInformation(tableSummariesData, tournamentInformationData);
            }
        }

        // The member's registration flag is set again only when the member appears in the
        // message's player list; a message without a player list returns here and leaves it false.
        List<TableData> tables = pokerData.getTablesByTournamentId(tournamentInformationData.getIdTournament());
        List<TournamentInformationData.Players> players = tournamentInformationData.getPlayerDatas();
        if (tournamentInformationData.getPlayerDatas() == null) {
            return;
        }
        for (TournamentInformationData.Players player : players) {
            if (player.getIdPlayer() == pokerData.getMemberProfile().getId()) {
                if (tableSummariesData != null) {
                    tableSummariesData.setImRegistered(true);
                }
            }
        }
        // For each open table of the tournament, the summaries are re-attached, TableData is
        // created for the member's assigned table if missing, and rebuy count and bounty figures
        // are copied onto every listed player found at an open table.
        for (TableData table : tables) {
            table.setTableSummariesData(tableSummariesData);
            for (TournamentInformationData.Players player : players) {
                if (player.getIdPlayer() == pokerData.getMemberProfile().getId()) {
                    if (tableSummariesData != null) {
                        if (player.getIdTable() > 0 && pokerData.getTableData(player.getIdTable()) == null) {
                            pokerData.getTableDataForce(player.getIdTable(), table.getTableSummariesData());
                        }
                    }
                }
                TableData tableData = pokerData.getTableData(player.getIdTable());
                if (tableData != null) {
                    PlayerData playerData = tableData.getPlayer(player.getIdPlayer());
                    if (playerData != null) {
                        playerData.setNbRebuy(player.getNbRebuy());
                        playerData.setBounty(player.getBounty());
                        playerData.setBountyEarned(player.getBountyEarned());
                    }
                }
            }
        }
        // Finally removes the table entry stored under the tournament id, as created by
        // handleTournamentOpen.
        pokerData.removeTable(tournamentInformationData.getIdTournament());
    }

    /**
     * Level status for other players is ignored; the member's status is saved under its currency.
     */
    @Override
    protected void handlePlayerLevelStatus(PlayerLevelStatusData playerLevelStatusData) {
        if (playerLevelStatusData.getPlayerId() == pokerData.getMemberProfile().getId()) {
            pokerData.savePlayerLevelStatusForCurrency(playerLevelStatusData.getCurrencyId(), playerLevelStatusData);
        }
    }

    /**
     * Counts, prize pool and tournament id are always overwritten, but the prize list only when
     * the message carries a non-empty one, so an empty or missing list keeps the previous prizes.
     */
    private void updateOtherTournamentInformation(TournamentSummaries tableSummariesData, TournamentInformationData tournamentInformationData) {
        TournamentInformationData currentTournament = tableSummariesData.getTournamentInformationData();
        if (currentTournament == null) {
            return;
        }

        currentTournament.setNbAddonUsed(tournamentInformationData.getNbAddonUsed());
        currentTournament.setNbPlayerRegistered(tournamentInformationData.getNbPlayerRegistered());
        currentTournament.setTotalPrizePool(tournamentInformationData.getTotalPrizePool());
        currentTournament.setIdTournament(tournamentInformationData.getIdTournament());

        if (tournamentInformationData.getPrizesDatas() != null
                && !tournamentInformationData.getPrizesDatas().isEmpty()) {
            currentTournament.setPrizesDatas(tournamentInformationData.getPrizesDatas());
        }
    }

    /**
     * Merges by player id: known players get chips, prize, finishing position, table and name
     * updated, unknown players are appended, and players missing from the message are kept. For
     * example stored [1, 2] with message [2, 3] updates 2, appends 3 and keeps 1.
     */
    private void updateTournamentPlayers(TournamentSummaries tableSummariesData,
                                         TournamentInformationData tournamentInformationData) {
        TournamentInformationData currentTournament = tableSummariesData.getTournamentInformationData();
        if (currentTournament == null) {
            return;
        }

        List<TournamentInformationData.Players> newPlayers = new ArrayList<>();

        for (TournamentInformationData.Players player : tournamentInformationData.getPlayerDatas()) {
            boolean playerFound = false;

            for (TournamentInformationData.Players internalPlayer : currentTournament.getPlayerDatas()) {
                if (internalPlayer.getIdPlayer() == player.getIdPlayer()) {
                    internalPlayer.setNbChips(player.getNbChips());
                    internalPlayer.setEndingPrice(player.getEndingPrice());
                    internalPlayer.setPositionEnded(player.getPositionEnded());
                    internalPlayer.setIdTable(player.getIdTable());
                    internalPlayer.setIdPlayer(player.getIdPlayer());
                    internalPlayer.setName(player.getName());
                    playerFound = true;
                }
            }

            if (!playerFound) {
                newPlayers.add(player);
            }
        }

        currentTournament.getPlayerDatas().addAll(newPlayers);
    }

    /**
     * A removed table deletes its ring summary and stops. A new table is added from the message;
     * otherwise the stored summary is looked up. A summary that still cannot be found is reported
     * to Crashlytics with the default currency, table id, username and all ring tables, and the
     * update is dropped.
     */
    @Override
    protected void handleLiveLobbyRing(LiveLobbyRingData liveLobbyRingData) {
        if (liveLobbyRingData.isRemoved()) {
            pokerData.removeTableSummary(liveLobbyRingData.getIdTable(), TableType.RING);
            return;
        }

        RingSummariesData tableSummaries;

        if (liveLobbyRingData.isNewTable()) {
            tableSummaries = liveLobbyRingData.getRingSummariesData();
            List<RingSummariesData> dataList = new ArrayList<>();
            dataList.add(tableSummaries);
            pokerData.setTableSummaries(dataList);
        } else {
            tableSummaries = pokerData.getRingSummaries(liveLobbyRingData.getIdTable());
        }
        if (tableSummaries == null) {
            String tables = pokerData.getRingTablesJson();
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("Default CurrencyId: " + (pokerData.getDefaultCurrency() != null ? (pokerData.getDefaultCurrency().getId() + "") : "UNKNOWN") + ", " +
                            "Table id: " + liveLobbyRingData.getIdTable() + ", " +
                            "username:" + pokerData.getMemberProfile().getUsername() +
                            "all ring tables: " + tables));
            return;
        }
        // Only live statistics are copied: player count, average pot, players per flop, hands per
        // hour and waiting-list size.
        tableSummaries.setPlayerCount(liveLobbyRingData.getNumberOfPlayers());
        tableSummaries.setAveragePot(liveLobbyRingData.getAveragePot());
        tableSummaries.setPlayerFlop(liveLobbyRingData.getPlayerFlop());
        tableSummaries.setHandPerHour(liveLobbyRingData.getHandPerHour());
        tableSummaries.setWaitingList(liveLobbyRingData.getNumberOfPlayersInWaitingList());

        // An open table is re-linked to the summaries object, which matters when a new summary
        // object was created above.
        TableData tableData = pokerData.getTableData(liveLobbyRingData.getIdTable());
        if (tableData != null) {
            tableData.setTableSummariesData(tableSummaries);
        }
    }

    /**
     * Only the member's own waiting state is tracked, by username: waiting adds the name once and
     * records the table in the member's wait list, not waiting removes both. Messages about other
     * players change no list, but the open table is still re-linked to its summaries.
     */
    @Override
    protected void handlePlayerWaitingData(PlayerWaitingData playerWaitingData) {
        RingSummariesData tableSummaries = pokerData.getRingSummaries(playerWaitingData.getTableId());
        if (tableSummaries == null) {
            return;
        }

        if (playerWaitingData.getPlayerId() == pokerData.getMemberProfile().getId()) {
            List<String> waitingPlayers = tableSummaries.getWaitingListName();

            if (waitingPlayers == null) {
                waitingPlayers = new ArrayList<>();
            }

            if (playerWaitingData.isPlayerWaiting() && !waitingPlayers.contains(pokerData.getMemberProfile().getUsername())) {
                waitingPlayers.add(pokerData.getMemberProfile().getUsername());
                pokerData.addMeToWaitList(tableSummaries.getId());
            } else if (!playerWaitingData.isPlayerWaiting()) {
                waitingPlayers.remove(pokerData.getMemberProfile().getUsername());
                pokerData.removeMeFromWaitList(tableSummaries.getId());
            }
            tableSummaries.setWaitingListName(waitingPlayers);
        }
        TableData tableData = pokerData.getTableData(playerWaitingData.getTableId());
        if (tableData != null) {
            tableData.setTableSummariesData(tableSummaries);
        }
    }

    @Override
    protected void handleGiftsData(ArrayList<GiftData> giftDatas) {
        pokerData.setGifts(giftDatas);
    }

    @Override
    protected void handleRAFBonusesData(ArrayList<RAFBonusData> rafBonusDatas) {
        pokerData.setRAFBonuses(rafBonusDatas);
    }

    /**
     * The table's waiting list is replaced with the server's list; if the member's username
     * appears in it, the table is added to the member's wait list. This handler only adds, removal
     * happens in handlePlayerWaitingData.
     */
    @Override
    protected void handleLiveLobbySelected(LiveLobbySelectedData liveLobbySelectedData) {
        RingSummariesData tableSummaries = pokerData.getRingSummaries(liveLobbySelectedData.getIdTable());
        if (tableSummaries == null) {
            String tables = pokerData.getRingTablesJson();
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("Default CurrencyId: " + (pokerData.getDefaultCurrency() != null ? (pokerData.getDefaultCurrency().getId() + "") : "UNKNOWN") + ", " +
                    "Table id: " + liveLobbySelectedData.getIdTable() + ", " +
                    "username:" + pokerData.getMemberProfile().getUsername() +
                    "all ring tables: " + tables));
            return;
        }

        List<String> waitingPlayers = liveLobbySelectedData.getWaitingListName();
        tableSummaries.setWaitingListName(waitingPlayers);
        if (waitingPlayers != null && WaitListUtil.isPlayerInList(pokerData.getMemberProfile().getUsername(), waitingPlayers)) {
            pokerData.addMeToWaitList(tableSummaries.getId());
        }
    }

    /**
     * Resolves or creates the tournament summary like handleLiveLobbyRing, reporting unknown ids
     * to Crashlytics. It then turns the relative countdowns into timestamps, updates blind data,
     * status and counters, and re-links every open table of the tournament. The summary's blind
     * level data is expected to be non-null.
     */
    @Override
    protected void handleLiveLobbyTournament(LiveLobbyTournamentData liveLobbyTournamentData) {
        TournamentSummaries tournamentSummaries;

        if (liveLobbyTournamentData.isNewTournament()) {
            tournamentSummaries = liveLobbyTournamentData.getTournamentSummaries();
            List<TournamentSummaries> dataList = new ArrayList<>();
            dataList.add(tournamentSummaries);
            pokerData.setTableSummaries(dataList);
        } else {
            tournamentSummaries = pokerData.getAnyTournamentSummaries(liveLobbyTournamentData.getIdTournament());
        }
        if (tournamentSummaries == null) {
            String tournaments = pokerData.getTournamentsJson();
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("Default CurrencyId: " + (pokerData.getDefaultCurrency() != null ? (pokerData.getDefaultCurrency().getId() + "") : "UNKNOWN") + ", " +
                    "Tournament id: " + liveLobbyTournamentData.getIdTournament() + ", " +
                    "username:" + pokerData.getMemberProfile().getUsername() +
                    "all tournaments: " + tournaments));
            return;
        }

        // One current time is captured and reused so every derived timestamp shares the same base.
        long currentTime = System.currentTimeMillis();

        setTimeSensitiveFields(tournamentSummaries, liveLobbyTournamentData, currentTime);

        BlindLevelData blindLevelData = tournamentSummaries.getBlindLevelData();
        blindLevelData.setBlindLevel(liveLobbyTournamentData.getBlind());
        blindLevelData.setAnteAmount(liveLobbyTournamentData.getAnte());
        blindLevelData.setSmallBlindAmount(liveLobbyTournamentData.getBlind());
        tournamentSummaries.setBlindLevelData(blindLevelData);

        tournamentSummaries.setStatus2(liveLobbyTournamentData.getStatus());
        tournamentSummaries.setNbPlayerRegistered(liveLobbyTournamentData.getNbPlayersRegistered());
        tournamentSummaries.setNbPlayersActive(liveLobbyTournamentData.getNbPlayersActive());
        tournamentSummaries.setNextAnte(liveLobbyTournamentData.getNextAnte());
        tournamentSummaries.setNextBlind(liveLobbyTournamentData.getNextBlind());
        tournamentSummaries.setStartIn(liveLobbyTournamentData.getStartIn());
        tournamentSummaries.setRegistrationsStartIn(liveLobbyTournamentData.getRegistrationsStartIn());
        tournamentSummaries.setRegistrationEndIn(liveLobbyTournamentData.getRegistrationEndIn());
        tournamentSummaries.setBlindIncreaseIn(liveLobbyTournamentData.getBlindIncreaseIn());
        tournamentSummaries.setBreakIn(liveLobbyTournamentData.getBreakIn());
        tournamentSummaries.setBreakEndIn(liveLobbyTournamentData.getBreakEndIn());
        tournamentSummaries.setEndedSince(liveLobbyTournamentData.getEndedSince());
        tournamentSummaries.setReBuyEndIn(liveLobbyTournamentData.getRebuyEndIn());

        for (TableData tableData : pokerData.getTablesByTournamentId(liveLobbyTournamentData.getIdTournament())) {
            tableData.setTableSummariesData(tournamentSummaries);
        }
    }

    /**
     * Countdowns are added to the captured time and endedSince is subtracted because it counts
     * back from now; for example at time T, startIn 60 gives T + 60000 and endedSince 30 gives T -
     * 30000. The start time is also stored as a formatted date string.
     */
    private void setTimeSensitiveFields(TournamentSummaries tournamentSummaries, LiveLobbyTournamentData liveLobbyTournamentData, long currentTime) {
        tournamentSummaries.setDateStarting(TournamentUtil.dateToString(new Date(currentTime + liveLobbyTournamentData.getStartIn() * MILLISECONDS_IN_SECOND)));
        tournamentSummaries.setStartTimestamp(currentTime + liveLobbyTournamentData.getStartIn() * MILLISECONDS_IN_SECOND);
        tournamentSummaries.setRegistrationsStartTimestamp(currentTime + liveLobbyTournamentData.getRegistrationsStartIn() * MILLISECONDS_IN_SECOND);
        tournamentSummaries.setRegistrationEndTimestamp(currentTime + liveLobbyTournamentData.getRegistrationEndIn() * MILLISECONDS_IN_SECOND);
        tournamentSummaries.setBlindIncreaseTimestamp(currentTime + liveLobbyTournamentData.getBlindIncreaseIn() * MILLISECONDS_IN_SECOND);
        tournamentSummaries.setBreakTimestamp(currentTime + liveLobbyTournamentData.getBreakIn() * MILLISECONDS_IN_SECOND);
        tournamentSummaries.setBreakEndTimestamp(currentTime + liveLobbyTournamentData.getBreakEndIn() * MILLISECONDS_IN_SECOND);
        tournamentSummaries.setEndedTimestamp(currentTime - liveLobbyTournamentData.getEndedSince() * MILLISECONDS_IN_SECOND);
        tournamentSummaries.setReBuyEndTimestamp(currentTime + liveLobbyTournamentData.getRebuyEndIn() * MILLISECONDS_IN_SECOND);
    }

    /**
     * Unknown tournaments are ignored; otherwise only the game-start timestamp is stored.
     */
    @Override
    protected void handleGameStart(GameStartData gameStartData) {
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries(gameStartData.getTournamentId());
        if (tournamentSummaries == null) {
            return;
        }
        tournamentSummaries.setGameStartTimestamp(gameStartData.getGameStartTimestamp());
    }

    @Override
    protected void handleHandReplayData(HandReplayData handReplayData) {
        pokerData.setHandReplayData(handReplayData);
    }

    @Override
    protected void handleInfoPlayer(InfoPlayerData infoPlayerData) {
        // Player info is applied only to the hand-replay table, and only when its summaries id
        // matches.
        TableData tableData = pokerData.getTableData(PokerDataImpl.HAND_REPLAY_TABLE);
        PlayerData playerData = infoPlayerData.getPlayerData();
        if (tableData == null || playerData == null) {
            return;
        }
        if (tableData.getTableSummariesData() == null) {
            return;
        }
        if (infoPlayerData.getTableId() != tableData.getTableSummariesData().getId()) {
            return;
        }

        // The player is placed at the seat index given by their rank, replacing that seat; the
        // member's sitting flag is set only when the seat list exists.
        List<PlayerData> players = tableData.getTableInformation().getPlayers();
        boolean isMe = playerData.getId() == pokerData.getMemberProfile().getId();

        if (players != null) {
            players.set(playerData.getRank(), playerData);
            if (isMe) {
                tableData.getTableSummariesData().setImSitOnTheTable(true);
            }
        }
    }

    /**
     * Only a server-side disconnect drops the cached data; every other error type is ignored by
     * this controller.
     */
    @Override
    protected void handleError(ErrorData errorData) {
        ErrorType errorType = ErrorType.getByValue(errorData.getErrorCode());

        if (errorType == ErrorType.DISCONNECTED_BY_SERVER) {
            pokerData.dropData();
        }
    }

    @Override
    protected void handleAppUpdate(AppUpdateData data) {
        pokerData.setAppUpdateData(data);
    }

    @Override
    protected void handleThemes(List<PokerTheme> themes) {
        pokerData.setThemes(themes);
    }

    /**
     * Turns a reinstall message into an app update: the version is a fixed literal, while the
     * force flag and URL come from the message.
     */
    @Override
    protected void handleReinstall(ReinstallData reinstallData) {
        AppUpdateData appUpdateData = new AppUpdateData();
        appUpdateData.setAppVersion(2040611);
        appUpdateData.setForce(reinstallData.isForce());
        appUpdateData.setUrl(reinstallData.getUrl());
        pokerData.setAppUpdateData(appUpdateData);
    }

    @Override
    protected void handleDealerTipStatus(DealerTipStatusData dealerTipStatusData) {
        TableData tableData = pokerData.getTableData(dealerTipStatusData.getIdTable());
        if (tableData == null) {
            return;
        }
        tableData.setDealerTipStatusData(dealerTipStatusData);
    }

    @Override
    protected void handleTipUpgrade(TipResponseData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) {
            return;
        }
        playerData.setMoney(data.getPlayerBalance());
    }

    @Override
    protected void handleTipChange(TipResponseData data) {
        PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
        if (playerData == null) {
            return;
        }
        playerData.setMoney(data.getPlayerBalance());
    }

    @Override
    protected void handleSkinSettings(SkinSettingsData data) {
        pokerData.setSkinSettingsData(data);
    }

    @Override
    protected void handleSkinColors(SkinColorsData data) {
        pokerData.setSkinColorsData(data);
    }

    /**
     * Keeps, in order, only logs whose version name parses as an integer not above the fixed
     * literal; a non-numeric name makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    protected void handleVersionLogs(List<VersionLog> data) {
        ArrayList<VersionLog> versionLogs = new ArrayList<>();
        for (VersionLog log : data) {
            if (Integer.parseInt(log.getVersionName()) <= 2040610) {
                versionLogs.add(log);
            }
        }
        pokerData.setVersionLogsData(versionLogs);
    }

    /**
     * Splits emoticons into text and animated lists by isText, keeping their original order in
     * each.
     */
    @Override
    protected void handleEmoticonsInfo(List<EmoticonInfoData> data) {
        List<EmoticonInfoData> textEmoticons = new ArrayList<>();
        List<EmoticonInfoData> gifEmoticons = new ArrayList<>();

        for (EmoticonInfoData emoticonInfoData : data) {
            if (emoticonInfoData.isText()) {
                textEmoticons.add(emoticonInfoData);
            } else {
                gifEmoticons.add(emoticonInfoData);
            }
        }

        pokerData.setTextEmoticons(textEmoticons);
        pokerData.setGifEmoticons(gifEmoticons);
    }

    @Override
    protected void handleJackpotsInfo(List<JackpotInfo> data) {
        pokerData.saveJackpotsInfo(data);
    }

    /**
     * Only the prize pool of jackpots already known by id is updated; unknown ids are not added.
     */
    @Override
    protected void handleJackpotsUpdateInfo(List<JackpotInfo> data) {
        for (JackpotInfo jackpotInfo : data) {
            JackpotInfo jackpotInfoById = pokerData.getJackpotInfoById(jackpotInfo.getId());
            if (jackpotInfoById != null) {
                jackpotInfoById.setPrizePool(jackpotInfo.getPrizePool());
            }
        }
    }

    @Override
    protected void handleAntiBotQuestion(AntiBotQuestionData data) {
        pokerData.setAntiBotQuestionData(data);
    }

    @Override
    protected void handlePrivateTablePasswordResponse(final PrivateTablePasswordData data) {
        pokerData.updateSummaryDataIsLocked(data);
    }

    @Override
    protected void handleJackpotWon(JackpotWonData jackpotWonData) {
        pokerData.setJackpotWonData(jackpotWonData);
    }

    /**
     * Entries for tables that are not open or players not seated are skipped, and the rest of the
     * list is still processed.
     */
    @Override
    protected void handlePlayerCallTimeStatus(List<PlayerCallTimeData> playerCallTimeData) {
        for (PlayerCallTimeData callTimeData : playerCallTimeData) {
            TableData tableData = pokerData.getTableData(callTimeData.getTableId());
            if (tableData == null) {
                continue;
            }
            PlayerData playerData = tableData.getPlayer(callTimeData.getPlayerId());
            if (playerData == null) {
                continue;
            }
            playerData.setPlayerCallTimeData(callTimeData);
        }
    }

    @Override
    protected void handleTableFilters(TableFiltersData tableFiltersData) {
        pokerData.setTableFiltersData(tableFiltersData);
    }

    @Override
    protected void handleHideShowPoints(List<HideShowPointsData> hideShowPoints) {
        pokerData.setHideShowPoints(hideShowPoints);
    }

    /**
     * Only prompts for the member's own seat at an open table are handled. With auto add-on
     * enabled the stored prompt is cleared and a buy request is sent at once; otherwise the prompt
     * is stored for the UI until handleLocalAddOnConsumed or the next hand start clears it.
     */
    @Override
    protected void handleAskPlayerAddOnData(AskPlayerAddOnData askPlayerAddOnData) {
        TableData tableData = pokerData.getTableData(askPlayerAddOnData.getIdTable());

        if (tableData == null || askPlayerAddOnData.getPlayerId() != tableData.getMyPlayerId()) {
            return;
        }

        boolean autoAddOn = lobbySettingsPreferenceStorage.getAutoAddOnTournament();

        if (autoAddOn) {
            tableData.setAddOnData(null);
            messageSender.sendMessage(BuyChipsRequest.rebuy(askPlayerAddOnData.getIdTournament(), askPlayerAddOnData.getIdTable()));
        } else {
            tableData.setAddOnData(askPlayerAddOnData);
        }

    }

    /**
     * Clears the add-on prompt once the UI has handled it; an unopened table is ignored.
     */
    @Override
    protected void handleLocalAddOnConsumed(LocalAddOnConsumedData localAddOnConsumedData) {
        TableData tableData = pokerData.getTableData(localAddOnConsumedData.getTableId());
        if (tableData != null) {
            tableData.setAddOnData(null);
        }
    }

    /**
     * Null data throws IllegalStateException. A global change sends one request without a table id
     * and sets the run-twice state on every open table's summaries; a local change updates only
     * the active table and sends a request for that table's id. With no active table the local
     * change does nothing.
     */
    @Override
    protected void handleLocalRun2Times(LocalRun2TimesData localRun2TimesEventData) {
        if (localRun2TimesEventData == null) {
            throw new IllegalStateException("Data must not be null");
        }

        Set<Integer> tableIds = pokerData.getTableIds();
        if (localRun2TimesEventData.isGlobalChange()) {
            messageSender.sendMessage(SetRunItTwiceRequest.createRun2TimesRequest(localRun2TimesEventData.getState()));
            for (Integer tableId : tableIds) {
                TableData tableData = pokerData.getTableData(tableId);
                TableSummariesData tableSummariesData = tableData.getTableSummariesData();
                if (tableSummariesData != null) {
                    tableSummariesData.setRun2Times(localRun2TimesEventData.getState());
                }
            }
        } else {
            TableData tableData = pokerData.getActiveTable();
            if (tableData != null) {
                TableSummariesData tableSummariesData = tableData.getTableSummariesData();
                tableSummariesData.setRun2Times(localRun2TimesEventData.getState());
                messageSender.sendMessage(SetRunItTwiceRequest.createRun2TimesRequest(tableSummariesData.getId(), localRun2TimesEventData.getState()));
            }
        }
    }

    /**
     * A question carrying a table id or tournament id is attached to table data looked up by the
     * table id when non-zero, otherwise by the tournament id; for example table 0 with tournament
     * 42 looks up id 42. An unknown id drops the question, and with both ids zero it is stored
     * globally.
     */
    @Override
    protected void handleAskQuestion(AskQuestionData askQuestionData) {
        PokerLog.i(TAG, "HandleAskQuestion -> tableId: " + askQuestionData.getTableId()
                + " tourId: " + askQuestionData.getTournamentId()
                + " isGameCommands: " + askQuestionData.getDisplayMode());
        boolean isFastForwardRequest = askQuestionData.getTableId() != 0 || askQuestionData.getTournamentId() != 0;
        if (isFastForwardRequest) {
            int requestedTableId = askQuestionData.getTableId() != 0 ? askQuestionData.getTableId() : askQuestionData.getTournamentId();
            TableData tableData = pokerData.getTableData(requestedTableId);
            if (tableData != null) {
                tableData.setAskQuestion(askQuestionData);
            }
        } else {
            pokerData.setAskQuestion(askQuestionData);
        }
    }
}
