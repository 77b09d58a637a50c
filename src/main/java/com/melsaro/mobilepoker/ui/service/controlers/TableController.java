/*
 * Routes table traffic between the server, the local request bus and the table screens. Server
 * events and local requests arrive through overridden DefaultController hooks and are resolved
 * against PokerData. Most hooks look up the TableData by table id and stop if it is missing. Most
 * also forward to TableCallback listeners through dispatchData only when that id equals
 * PokerData's active table id. Joining and leaving change the active table, send JoinTableRequest,
 * TakeSeatRequest or LeaveTableRequest, and post navigation, error or notification requests to the
 * LocalRequestHandler. When dispatchData returns false for a turn change or re-buy prompt, a local
 * notification is requested instead.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.os.Bundle;

import com.melsaro.mobilepoker.communication.local.requests.LocalRequestHandler;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalJoinTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalLeaveTableData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionNavigationData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCreateNotificationRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalErrorRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalLeaveTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.DealerTipStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandReplayData;
import com.melsaro.mobilepoker.communication.server.messages.data.LiveLobbySelectedData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TipResponseData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinPlayNowTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.LeaveTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TakeSeatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerAddOnData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerReEntryData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskPlayerRebuyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskShowCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.DealerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ErrorData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GamePauseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.InfoTableData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MTTTableAssignedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.MoveToPotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerReplaceCardsTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.SendCardHiddenData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.communication.server.websocket.MessageSender;
import com.melsaro.mobilepoker.ui.lobby.JoinTablePasswordDialog;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowFilters;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.service.data.PokerDataImpl;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;

/**
 * Subclass of DefaultController typed to TableCallback. Each overridden handle method reacts to
 * one server message or local request. The inherited dispatchData fans the result out to the
 * registered callbacks and returns a boolean that some handlers branch on.
 */
public class TableController extends DefaultController<TableCallback> {

    /**
     * Shared client state holding tables, summaries, balances, settings, the member profile and
     * the active table id. Nearly every handler reads it, and the join, leave and seat paths also
     * change it.
     */
    private final PokerData pokerData;
    /**
     * Outgoing channel to the server. Joining, seating and leaving are the only places this class
     * writes to it.
     */
    private final MessageSender<MessageRequest> messageSender;
    /**
     * Local bus for navigation, table switching, error popups and notifications. Requests sent
     * here stay inside the app.
     */
    private final LocalRequestHandler localRequestHandler;


    /**
     * All three collaborators are stored as given. No listener is registered and no request is
     * sent until a handler is invoked.
     */
    public TableController(PokerData pokerData,
                           MessageSender<MessageRequest> messageSender,
                           final LocalRequestHandler localRequestHandler) {
        this.pokerData = pokerData;
        this.messageSender = messageSender;
        this.localRequestHandler = localRequestHandler;
    }

    @Override
    protected void handleJoinTable(final LocalJoinTableData localJoinTableData) {
        // If a TableData already exists for the id, the table is known from an earlier join. In
        // that case it only becomes the active table and the table screen is opened again, with no
        // new join sent to the server.
        final TableData tableData = pokerData.getTableData(localJoinTableData.getTableId());
        if (tableData != null) {
            pokerData.setActiveTableId(localJoinTableData.getTableId());
            localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(LocalUserInteractionNavigationData.NavigationItemType.POKER_TABLE_ACTIVITY));
            return;
        }

        final TableSummariesData tableSummaries;
        // Summaries come from a different PokerData list for each table type. A type without a
        // case here, such as PLAY_NOW, raises IllegalArgumentException instead of joining.
        switch (localJoinTableData.getTableType()){
            case RING:
                tableSummaries = pokerData.getRingSummaries(localJoinTableData.getTableId());
                break;
            case SIT_N_GO:
                tableSummaries = pokerData.getSitNGoSummaries(localJoinTableData.getTableId());
                break;
            case TOURNAMENT:
                tableSummaries = pokerData.getTournamentSummaries(localJoinTableData.getTableId());
                break;
            case SPIN_N_GO:
                tableSummaries = pokerData.getSpinNGoSummaries(localJoinTableData.getTableId());
                break;
            default:
                throw new IllegalArgumentException("Type not implemented");
        }

        // When no summary is cached for the id, the request is dropped silently. No error is
        // reported.
        if (tableSummaries != null) {
            final boolean joinedTable = joinTable(tableSummaries);
            // A seat is requested only after joinTable has sent JoinTableRequest. If joinTable
            // showed the password dialog instead, the requested seat position is stored for the
            // table id. A successful join without a seat request stores nothing.
            if (joinedTable && localJoinTableData.shouldTakeASeat()) {
                messageSender.sendMessage(TakeSeatRequest.create(localJoinTableData.getTableId(), localJoinTableData.getSeatPosition()));
            }else if (!joinedTable) {
                pokerData.saveSeatIdForTable(localJoinTableData.getTableId(), localJoinTableData.getSeatPosition());
            }
        }
    }

    @Override
    protected void handleJoinPlayNowTable() {
        // Picks the first play-now summary whose seat count, default buy-in, variant, small blind
        // and big blind all equal the current filter choices. If none matches on every field, the
        // method ends without any feedback.
        final PlayNowFilters playNowFilters = pokerData.getPlayNowFilters();
        List<RingSummariesData> tableSummariesDataList = pokerData.getTableSummariesDataList(TableType.PLAY_NOW);
        RingSummariesData selectedSummary = null;
        for (RingSummariesData table : tableSummariesDataList) {
            if (    table.getMaxPlayers() == playNowFilters.getNumberOfPlayer().getNumberOfPlayer() &&
                    table.calculateDefaultBuyIn() == playNowFilters.getBuyIn().getBuyIn() &&
                    table.getVariant() == playNowFilters.getGameType().getVariant() &&
                    table.getBlind() == playNowFilters.getBuyIn().getBlindLow() &&
                    table.calculateBigBlind() == playNowFilters.getBuyIn().getBlindHigh()){
                selectedSummary = table;
                break;
            }
        }
        if (selectedSummary != null) {
            // Affordability is checked against the cash balance in the default currency, whatever
            // currency the table uses. For example, a default buy-in of 200 passes with a balance
            // of 200 but fails with 199. A failure raises a NOT_ENOUGH_FUNDS_ERROR error request.
            final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(pokerData.getDefaultCurrency().getId());
            if (selectedSummary.calculateDefaultBuyIn() <= balance.getValue()) {
                joinPlayNowTable(selectedSummary);
            } else {
                final ErrorData errorData = new ErrorData();
                errorData.setErrorCode(ErrorType.NOT_ENOUGH_FUNDS_ERROR.getValue());
                localRequestHandler.handleRequest(LocalErrorRequest.create(errorData));
            }
        }
    }

    @Override
    protected void handleLeaveTableLocal(final LocalLeaveTableData localLeaveTableData) {
        // All of the leave logic lives in leaveTable, shared with nothing else here. This hook
        // only passes through the table id from the local request.
        leaveTable(localLeaveTableData.getTableId());
    }

    @Override
    protected void handleGamePause(final GamePauseData data) {
        // A pause applies to every table of the tournament. The callback is invoked only for the
        // one table that is currently active, with false as the final argument.
        for (final TableData tableData : pokerData.getTablesByTournamentId(data.getIdTournament())) {
            // Tables that have not yet received table information have no id to compare, so they
            // are skipped before the id is read.
            if (tableData.getTableInformation() == null) continue;
            final int tableId = tableData.getTableInformation().getId();
            if (tableData.getTableInformation() != null && isTableActive(tableId)) {
                dispatchData(tableCallback ->
                        tableCallback.gamePause(data.getGamePauseEndTimestamp(), tableId, false)
                );
            }
        }
    }

    @Override
    protected void handleEndOfHand(final EndOfHandData data) {
        // The hand-end result is parsed into the stored TableData before dispatch, even for
        // inactive tables. That keeps their state current for when they are shown, and the active
        // flag lets callbacks decide how much to draw.
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        tableData.parseHandEndData(data);
        dispatchData(tableCallback -> {
            tableCallback.handEnd(tableData, pokerData.getCustomizedSettingsData(),
                    data.getIdHand(), isTableActive(data.getIdTable()));
            // The recent-tables bar is refreshed after every hand end, because hand results can
            // change what the bar shows for background tables.
            tableCallback.updateRecentBar(pokerData.getRecentTablesList());
        });
    }

    @Override
    protected void handleMemberProfile(final MemberProfileMessageData data) {
        // Profile updates are not tied to any table. They are always dispatched, together with the
        // server HTTP base and two verification-related settings.
        dispatchData(callback -> callback.updateMemberProfile(data,
                pokerData.getServerConfigData().getServerHttp(),
                pokerData.getSettings().isWithdrawalRequireVerification(),
                pokerData.getSettings().shouldShowVerifiedStatus())
        );
    }

    @Override
    protected void handleTournamentInformationData(final TournamentInformationData data) {
        for (final TableData tableData : pokerData.getTablesByTournamentId(data.getIdTournament())) {
            // As in handleGamePause, tables without table information are skipped.
            if (tableData.getTableInformation() == null) continue;
            if (isTableActive(tableData.getTableInformation().getId())) {
                // The card configuration is built inside the lambda, so it is recreated for every
                // callback that dispatchData invokes.
                dispatchData(callback -> {
                    final boolean enlargeCards = PokerUtil.getShouldEnlargeCards(tableData.getVariant());
                    CardConfig cardConfig = new CardConfig();
                    // Unlike the other card configurations in this class, the next-to-each-other
                    // flag is taken directly from settings here, without the Hold'em check on the
                    // variant.
                    cardConfig.setEnlargeCards(enlargeCards)
                            .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(tableData.getVariant()))
                            .setCardSortType(pokerData.getCardSortType())
                            .setShouldSortCards(PokerUtil.shouldSortCards(tableData.getVariant()))
                            .setCardsNextToEachOther(pokerData.getSettings().shouldHoldemCardsBeNextToEachOther());

                    // The member id is passed so the callback can find the member's own seat
                    // within the tournament table.
                    callback.tournamentInfo(tableData, pokerData.getMemberProfile().getId(),
                            cardConfig, pokerData.getServerConfigData().getServerHttp());
                });
            }
        }
    }

    @Override
    protected void handleTableInfo(final TableInformationData data) {
        // If nothing is stored under the table id, the tournament id is tried as the key. If
        // neither lookup finds a table, the message is ignored.
        TableData tableData = pokerData.getTableData(data.getId());
        if (tableData == null) {
            tableData = pokerData.getTableData(data.getIdTournament());
            if (tableData == null) return;
        }

        // Copied into a final local so the dispatch lambda can capture it. The variable above is
        // reassigned by the fallback lookup and so cannot be captured.
        final TableData finalTableData = tableData;
        // playerData is null when the member is not seated at this table. The callback receives it
        // as is.
        final PlayerData playerData = finalTableData.getPlayer(pokerData.getMemberProfile().getId());
        final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(finalTableData.getCurrencyData().getId());
        int variant = finalTableData.getVariant();
        // Cards are laid next to each other only when the user setting is on and the variant is a
        // Hold'em game. With the setting on and a non-Hold'em variant the flag is false.
        boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
            && PokerUtil.isHoldem(variant);
        boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
        CardConfig cardConfig = new CardConfig();
        cardConfig.setEnlargeCards(enlargeCards)
                .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                .setCardSortType(pokerData.getCardSortType())
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);

        dispatchData(tableCallback -> {
            // The active flag is computed from the message's table id, not from the key under
            // which the TableData was found.
            tableCallback.tableInformation(finalTableData, playerData, balance, isTableActive(data.getId()), cardConfig,
                    pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                    pokerData.getCustomizedSettingsData());
            tableCallback.updateRecentBar(pokerData.getRecentTablesList());
        });
    }

    @Override
    protected void handleBlindLevel(final BlindLevelData data) {
        // The already stored TableData is passed on; this handler does not modify it. Inactive or
        // unknown tables are ignored.
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData != null && isTableActive(data.getIdTable())) {
            dispatchData(callback -> callback.updateTableInfoData(tableData));
        }
    }

    @Override
    protected void handlePlayerTakeSeat(final PlayerTakeSeatData data) {
        TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        // The wait-list state is read once, before any removal. The later visibility check still
        // counts a player who was on the list when the message arrived.
        final boolean isInWaitList = pokerData.amIOnWaitList(data.getIdTable());
        // Because of short-circuit evaluation, the onWaitingPlayerSeated callback runs only for
        // wait-listed members. The member is removed from the wait list only if dispatchData
        // returns true.
        if (isInWaitList && dispatchData(tableCallback -> tableCallback.onWaitingPlayerSeated(data.getIdTable()))) {
            pokerData.removeMeFromWaitList(data.getIdTable());
        }
        // Seat updates are drawn for the active table, and also for a table whose wait list the
        // member was on even if it is in the background.
        if (isTableActive(data.getIdTable()) || isInWaitList) {
            final TableData finalTableData = tableData;
            // True when the seated player is the member. Callbacks can then treat the member's own
            // seat differently from other players'.
            final boolean myData = data.getIdPlayer() == pokerData.getMemberProfile().getId();
            final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(finalTableData.getCurrencyData().getId());
            int variant = finalTableData.getVariant();

            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            cardConfig.setEnlargeCards(enlargeCards)
                    .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
            // The chip-buy countdown comes from the message itself. Compare handleInfoPlayer,
            // which uses the table's stored buy-chips time instead.
            dispatchData(tableCallback -> tableCallback.playerTakeSeat(finalTableData, data.getPlayerData(),
                    balance, myData, true, data.getSecondsToBuyChips(),
                    cardConfig, pokerData.getServerConfigData().getServerHttp()));
        }
    }

    @Override
    protected void handlePlayerStatus(final PlayerStatusData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            // Two players are looked up: the member, to redraw the table from their point of view,
            // and the player whose status changed. Either may be null if not seated.
            final PlayerData myPlayerData = tableData.getPlayer(pokerData.getMemberProfile().getId());
            final PlayerData changedPlayerData = tableData.getPlayer(data.getIdPlayer());
            final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
            int variant = tableData.getVariant();
            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            cardConfig.setEnlargeCards(enlargeCards)
                    .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
            dispatchData(tableCallback -> {
                // The full table state is redrawn with tableInformation first. The status change
                // is then applied on top through playerStatus, using the same card configuration.
                tableCallback.tableInformation(tableData, myPlayerData, balance,
                        isTableActive(data.getIdTable()), cardConfig,
                        pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                        pokerData.getCustomizedSettingsData());
                tableCallback.playerStatus(tableData, myPlayerData, data,
                        changedPlayerData, cardConfig, pokerData.getSettings(),
                        pokerData.getServerConfigData().getServerHttp());
            });
        }
    }

    @Override
    protected void handlePlayerLeave(final PlayerLeaveData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            // The member's own PlayerData at this table, looked up by the member id rather than by
            // the leaving player's id.
            final PlayerData playerData = tableData.getPlayer(pokerData.getMemberProfile().getId());
            // isMe is true whenever the member still has a seat record at this table. It does not
            // compare data.getIdPlayer() with the member id.
            final boolean isMe = playerData != null;

            int variant = tableData.getVariant();
            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            cardConfig.setEnlargeCards(enlargeCards)
                    .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
            // Both the leaving player's id and the member's seat data are passed, so the callback
            // can tell which seat to clear.
            dispatchData(tableCallback -> tableCallback.playerLeave(tableData, playerData,
                    data.getIdPlayer(), isMe, cardConfig, pokerData.getSettings(),
                    pokerData.getServerConfigData().getServerHttp()));
        }
    }

    @Override
    protected void handlePlayerBuyChipsHand(final PlayerBuyChipsData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            // The buy-chips message is passed through unchanged with the table; no CardConfig is
            // needed for this update.
            dispatchData(tableCallback -> tableCallback.playerBuyChips(tableData, data));
        }
    }

    @Override
    protected void handlePotResultResponse(final PotData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            int variant = tableData.getVariant();
            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            // The setters are called in a different order from the other handlers. Each setter
            // sets its own field, so the resulting configuration is built the same way.
            cardConfig.setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setEnlargeCards(enlargeCards)
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);

            dispatchData(tableCallback -> tableCallback.potResult(tableData, data, cardConfig));
        }
    }

    @Override
    protected void handleWinnerByStrongestHand(final WinnerData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            // Each of the three winner handlers forwards the same WinnerData to its own callback
            // method. The method chosen depends on which handler the message arrived on: strongest
            // hand, split or fold.
            dispatchData(tableCallback -> tableCallback.winnerByStrongestHand(tableData, data));
        }
    }

    @Override
    protected void handleWinnerBySplit(final WinnerData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            dispatchData(tableCallback -> tableCallback.winnerBySplit(tableData, data));
        }
    }

    @Override
    protected void handleWinnerByFold(final WinnerData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            dispatchData(tableCallback -> tableCallback.winnerByFold(tableData, data));
        }
    }

    @Override
    protected void handleCommunityCards(final CommunityCardsData communityCardsData) {
        // Community cards need no stored TableData. Only the active check guards them, so the
        // message is forwarded as received.
        if (isTableActive(communityCardsData.getIdTable())) {
            dispatchData(tableCallback -> tableCallback.communityCards(communityCardsData));
        }
    }

    @Override
    protected void handleMoveToPotMoney(final MoveToPotData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            // Only the TableData is passed. The message itself is used for nothing but finding the
            // table and the active check.
            dispatchData(tableCallback -> tableCallback.moveToPot(tableData));
        }
    }

    @Override
    protected void handleSplitPot(final MoveToPotData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            // Like moveToPot, this forwards only the stored TableData for the active table.
            dispatchData(tableCallback -> tableCallback.splitPot(tableData));
        }
    }

    @Override
    protected void handleReturnBackMoney(final ReturnBackMoneyData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            // Both the table and the return-back message go to the callback for the active table.
            dispatchData(tableCallback -> tableCallback.returnBackMoney(tableData, data));
        }
    }

    @Override
    protected void handleCardDiscard(final CardDiscardData data) {
        if (isTableActive(data.getIdTable())) {
            // Discards, like community cards, skip the TableData lookup and forward the raw
            // message.
            dispatchData(tableCallback -> tableCallback.cardDiscard(data));
        }
    }

    @Override
    protected void handleRevealCard(final RevealCardData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            int variant = tableData.getVariant();
            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            cardConfig.setEnlargeCards(enlargeCards)
                    .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
            // The revealed card belongs to the member when the table's own player record exists
            // and its id equals the revealing player's id. Without a player record for the member
            // this is false.
            final boolean myCard = tableData.getMyData() != null
                    && tableData.getMyData().getId() == data.getIdPlayer();
            dispatchData(tableCallback -> tableCallback.revealCard(data, cardConfig, myCard));
        }
    }

    @Override
    protected void handleSendCardHidden(final SendCardHiddenData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        if (isTableActive(data.getIdTable())) {
            // The player is looked up through PokerData by table and player id. If not found, no
            // hidden cards are drawn because there would be no card list to pass.
            final PlayerData playerData = pokerData.getPlayer(data.getIdTable(), data.getIdPlayer());
            if (playerData == null) return;

            int variant = tableData.getVariant();
            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            cardConfig.setEnlargeCards(enlargeCards)
                    .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
            dispatchData(tableCallback -> {
                // Evaluated when the callback runs, comparing the table's own player record with
                // the player receiving the hidden cards.
                final boolean myCard = tableData.getMyData() != null &&
                        tableData.getMyData().getId() == playerData.getId();
                tableCallback.sendCardHidden(playerData.getCardDatas(), data.getIdPlayer(), cardConfig, myCard);
            });
        }
    }

    @Override
    protected void handlePlayerCardReplaceTurnChange(final PlayerReplaceCardsTurnChangeData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        // A table that has not yet received table information is ignored. Otherwise the turn
        // change is dispatched whether or not the table is active, with the active flag passed
        // along.
        if (tableData != null && tableData.getTableInformation() != null) {
            dispatchData(tableCallback -> {
                tableCallback.playerTurnChange(tableData, pokerData.getCustomizedSettingsData(),
                        isTableActive(data.getTableId()));
                // Unlike handlePlayerTurnChange, a false result from dispatchData here leads to no
                // notification.
                tableCallback.updateRecentBar(pokerData.getRecentTablesList());
            });
        }
    }

    @Override
    protected void handlePlayerTurnChange(final PlayerTurnChangeData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData != null && tableData.getTableInformation() != null) {
            // Computed once before dispatch, so every callback sees the same active flag.
            final boolean isTableActive = isTableActive(data.getIdTable());
            // If dispatchData returns false and the stored turn (from the table's
            // PlayerTurnChangeData, not the incoming message) belongs to the member, a turn
            // notification is posted instead. The turn check runs only when dispatch returned
            // false.
            if (!dispatchData(tableCallback -> {
                        tableCallback.playerTurnChange(tableData, pokerData.getCustomizedSettingsData(),
                                isTableActive);
                        tableCallback.updateRecentBar(pokerData.getRecentTablesList());
                    })
                    && tableData.getPlayerTurnChangeData().getIdPlayer() ==  pokerData.getMemberProfile().getId()) {
                sendPlayerTurnNotificationForActiveTable(tableData);
            }
        }
    }

    @Override
    protected void handleDealer(final DealerData data) {
        if (isTableActive(data.getIdTable())) {
            // Only the dealer's player id is forwarded; no table state is read for this event.
            dispatchData(tableCallback -> tableCallback.dealer(data.getIdPlayer()));
        }
    }

    @Override
    protected void handleBidAllIn(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        // The all-in state is recorded on the table even when it is not active. handleHandStart
        // clears it at the start of the next hand.
        tableData.allIn();
        if (isTableActive(data.getTableId())) {
            dispatchData(tableCallback -> tableCallback.bidAllIn(tableData, data));
        }
    }

    @Override
    protected void handleBidRaise(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        // Raise, call, bet and check mark the member as having acted this round. All-in, blinds,
        // ante, rock and straddle do not.
        setIPlayedInThisRound(data.getPlayerId(), tableData);
        if (isTableActive(data.getTableId())) {
            dispatchData(tableCallback -> tableCallback.bidRaise(tableData, data));
        }
    }

    @Override
    protected void handleBidCall(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        setIPlayedInThisRound(data.getPlayerId(), tableData);
        if (isTableActive(data.getTableId())) {
            dispatchData(tableCallback -> tableCallback.bidCall(tableData, data));
        }
    }

    @Override
    protected void handleBidBet(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        setIPlayedInThisRound(data.getPlayerId(), tableData);
        if (isTableActive(data.getTableId())) {
            dispatchData(tableCallback -> tableCallback.bidBet(tableData, data));
        }
    }

    @Override
    protected void handleBidCheck(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        setIPlayedInThisRound(data.getPlayerId(), tableData);
        if (isTableActive(data.getTableId())) {
            dispatchData(tableCallback -> tableCallback.bidCheck(tableData, data));
        }
    }

    @Override
    protected void handleBidRock(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            // Rock and straddle actions change nothing locally and are only forwarded for the
            // active table.
            dispatchData(tableCallback -> tableCallback.bidRock(tableData, data));
        }
    }

    @Override
    protected void handleBidStraddle(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            dispatchData(tableCallback -> tableCallback.bidStraddle(tableData, data));
        }
    }

    @Override
    protected void handleRockPlayer(final RockPlayerData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            // Only the table is passed; the message serves for the lookup and the active check.
            dispatchData(tableCallback -> tableCallback.rockPlayer(tableData));
        }
    }

    /**
     * Sets the already-played flag only when the acting player is the member's own seat at this
     * table. Actions by others, or a table where the member is not seated, leave it unchanged.
     * handleGameStatusChanged resets the flag to false.
     */
    private void setIPlayedInThisRound(final int playerId, TableData data) {
        if (data.getMyData() != null && data.getMyData().getId() == playerId) {
            data.getMyData().setAlreadyPlayedInThisRound(true);
        }
    }

    @Override
    protected void handleBidBigBlind(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            // The three forced-bet handlers for big blind, small blind and ante differ only in the
            // callback method they call.
            dispatchData(tableCallback -> tableCallback.bidBigBlind(tableData, data));
        }
    }

    @Override
    protected void handleBidSmallBlind(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            dispatchData(tableCallback -> tableCallback.bidSmallBlind(tableData, data));
        }
    }

    @Override
    protected void handleBidAnte(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            dispatchData(tableCallback -> tableCallback.bidAnte(tableData, data));
        }
    }

    @Override
    protected void handleFold(final PlayerBidActionData data) {
        final TableData tableData = pokerData.getTableData(data.getTableId());
        if (tableData == null) return;

        // The fold callback runs for every table, with the active flag computed inside the lambda.
        // The recent bar is refreshed afterwards, since folds on background tables can change it.
        dispatchData(tableCallback -> {
            tableCallback.fold(tableData, data.getPlayerId(), isTableActive(data.getTableId()));
            tableCallback.updateRecentBar(pokerData.getRecentTablesList());
        });
    }

    @Override
    protected void handleGameStatusChanged(final GameStatusChangedData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        // The member's already-played flag is cleared on every status change for a known table,
        // before the active check. The next round then starts with no action recorded.
        if (tableData != null && tableData.getMyData() != null) {
            tableData.getMyData().setAlreadyPlayedInThisRound(false);
        }

        if (isTableActive(data.getIdTable())) {
            // This uses the TableData looked up above. It is reached only when the active table id
            // equals the message's table id.
            dispatchData(tableCallback ->
                    tableCallback.gameStatusChanged(tableData, pokerData.getCustomizedSettingsData(), data));
        }
    }

    @Override
    protected void handleHandStart(final HandStartData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        if (tableData == null) return;

        // Clears the all-in state that handleBidAllIn set during the previous hand, before the new
        // hand is dispatched.
        tableData.allInFinished();
        dispatchData(tableCallback -> tableCallback.handStart(tableData, data.getIdHand(),
                isTableActive(tableData.getTableInformation().getId())));
    }

    @Override
    protected void handleMTTTableAssignedData(final MTTTableAssignedData data) {
        // The switch and navigation happen only if the reassignment is for the member and the new
        // table is already known locally. The switch request is posted before navigating to the
        // table screen.
        if (data.getIdPlayer() == pokerData.getMemberProfile().getId() &&
                pokerData.getTableData(data.getIdTable()) != null){
            localRequestHandler.handleRequest(LocalSwitchTableRequest.create(data.getIdTable()));
            localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(LocalUserInteractionNavigationData.NavigationItemType.POKER_TABLE_ACTIVITY));
        }

        // When no tables remain active after the reassignment, the table screen is told to close.
        // A count of zero or less counts as empty.
        if (pokerData.getActiveTableSize() <= 0) {
            dispatchData(TableCallback::closeTable);
        }
        // The recent bar is refreshed unconditionally, after any switch or close request above.
        dispatchData(tableCallback -> tableCallback.updateRecentBar(pokerData.getRecentTablesList()));
    }

    @Override
    protected void askPlayerReBuyData(final AskPlayerRebuyData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        // A message without a player list, or for an unknown table, is dropped.
        if (tableData == null || data.getPlayerIdList() == null) return;

        boolean isPlayerOnList = false;
        // Scans the list for the member's id and stops at the first match. An empty list leaves
        // isPlayerOnList false.
        for (final Long id : data.getPlayerIdList()) {
            if (id == pokerData.getMemberProfile().getId()) {
                isPlayerOnList = true;
                break;
            }
        }

        // Jumping to the table is decided only for listed members, by PokerUtil.shouldJumpToReBuy,
        // from the table and the shared state.
        final boolean jumpToTable = isPlayerOnList && PokerUtil.shouldJumpToReBuy(tableData, pokerData);

        if (jumpToTable) {
            localRequestHandler.handleRequest(LocalSwitchTableRequest.create(data.getIdTable()));
        }

        // Flow example: for a listed member whose table is not active and with no jump, nothing is
        // dispatched, isEventHandled stays false, and a notification is posted. For the active
        // table with a jump, the prompt is skipped and only the bar is refreshed.
        boolean isEventHandled = false;
        if (isTableActive(data.getIdTable()) && isPlayerOnList) {
            final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());

            isEventHandled = dispatchData(tableCallback ->  {
                if (!jumpToTable) {
                    // When jumping, the prompt is not shown here. The switch request above brings
                    // the table forward instead.
                    tableCallback.askPlayerReBuy(tableData, balance, true);
                }
                tableCallback.updateRecentBar(pokerData.getRecentTablesList());
            });
        }

        // A notification is only a fallback: it is sent only when dispatch did not return true,
        // the member is listed, and no table switch was requested.
        if (!isEventHandled && isPlayerOnList && !jumpToTable) {
            sendPlayerTurnNotificationForActiveTable(tableData);
        }
    }

    @Override
    protected void askPlayerReEntryData(final AskPlayerReEntryData data) {
        // The tournament id is narrowed to int for the lookup; if no summary is found, nothing is
        // dispatched.
        TournamentSummaries tournamentSummaries = pokerData.getAnyTournamentSummaries((int) data.getTournamentId());
        if (tournamentSummaries == null) return;
        // The currency is resolved from the summary's currency id so the prompt can show amounts
        // in it.
        dispatchData(tableCallback -> tableCallback.askPlayerReEntry(tournamentSummaries,
                pokerData.getCurrencyForId(tournamentSummaries.getCurrency())));
    }

    @Override
    protected void handleAskShowCard(final AskShowCardData data) {
        if (isTableActive(data.getTableId())) {
            // Looked up only once the table is known to be active. A missing table is passed
            // through to the callback as null.
            final TableData tableData = pokerData.getTableData(data.getTableId());
            dispatchData(tableCallback -> tableCallback.askShowCard(tableData, pokerData.getCustomizedSettingsData()));
        }
    }

    @Override
    protected void handleInfoPlayer(final InfoPlayerData data) {
        // Player info is applied to the hand-replay table stored under the HAND_REPLAY_TABLE key,
        // not to a table found from the message. The message's table id is used only for the
        // active check.
        final TableData tableData = pokerData.getTableData(PokerDataImpl.HAND_REPLAY_TABLE);
        final PlayerData playerData = data.getPlayerData();
        if (tableData == null || playerData == null) return;

        if (isTableActive(data.getTableId())) {
            // Compares the described player with the member so the replay seat can be drawn as the
            // member's own.
            final boolean myData = playerData.getId() == pokerData.getMemberProfile().getId();
            final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
            int variant = tableData.getVariant();
            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            cardConfig.setEnlargeCards(enlargeCards)
                    .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
            // The buy-chips countdown comes from the replay table's stored buy-chips time, since
            // this message does not carry one.
            dispatchData(tableCallback -> tableCallback.playerTakeSeat(tableData, playerData,
                    balance, myData, true, tableData.getBuyChipsTime(),
                    cardConfig, pokerData.getServerConfigData().getServerHttp()));
        }
    }

    @Override
    protected void handleInfoTable(final InfoTableData data) {
        // Like handleInfoPlayer, this targets the hand-replay table. The message's table id
        // decides only whether anything is drawn.
        final TableData tableData = pokerData.getTableData(PokerDataImpl.HAND_REPLAY_TABLE);
        if (tableData == null) return;

        if (isTableActive(data.getTableId())) {
            final PlayerData playerData = tableData.getPlayer(pokerData.getMemberProfile().getId());
            final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(tableData.getCurrencyData().getId());
            int variant = tableData.getVariant();
            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            cardConfig.setEnlargeCards(enlargeCards)
                    .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
            dispatchData(tableCallback -> tableCallback.tableInformation(tableData, playerData, balance,
                    isTableActive(tableData.getTableInformation().getId()), cardConfig,
                    pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                    pokerData.getCustomizedSettingsData()));
        }
    }

    @Override
    protected void handleDealerTipStatus(final DealerTipStatusData data) {
        if (isTableActive(data.getIdTable())) {
            // Only the image URL from the tip status reaches the callback, and only for the active
            // table.
            dispatchData(tableCallback -> tableCallback.dealerTipStatus(data.getImageUrl()));
        }
    }

    @Override
    protected void handleTipChange(final TipResponseData data) {
        if (isTableActive(data.getIdTable())) {
            // Tip change and tip upgrade behave the same: both update one player's money on the
            // active table to the balance carried in the message.
            final TableData tableData = pokerData.getTableData(data.getIdTable());
            dispatchData(tableCallback -> tableCallback.updatePlayerMoneyOnTheTable(tableData,
                    data.getIdPlayer(), data.getPlayerBalance()));
        }
    }

    @Override
    protected void handleTipUpgrade(final TipResponseData data) {
        if (isTableActive(data.getIdTable())) {
            final TableData tableData = pokerData.getTableData(data.getIdTable());
            dispatchData(tableCallback -> tableCallback.updatePlayerMoneyOnTheTable(tableData,
                    data.getIdPlayer(), data.getPlayerBalance()));
        }
    }

    @Override
    protected void handleHandStrengthData(final HandStrengthData data) {
        // This is the same comparison as isTableActive, written out directly. Strength updates for
        // background tables are dropped.
        if (data.getTableId() == pokerData.getActiveTableId()) {
            dispatchData(tableCallback -> tableCallback.handStrengthChanged(data));
        }
    }

    @Override
    protected void handleSecondHandStrengthData(final HandStrengthData data) {
        if (data.getTableId() == pokerData.getActiveTableId()) {
            dispatchData(tableCallback -> tableCallback.secondHandStrengthChanged(data));
        }
    }

    @Override
    protected void handleLiveLobbySelected(final LiveLobbySelectedData data) {
        // A live-lobby selection with no cached ring summary is treated as a table to leave,
        // through a local leave request for that id.
        final RingSummariesData updatedData = pokerData.getRingSummaries(data.getIdTable());
        if (updatedData == null) {
            localRequestHandler.handleRequest(LocalLeaveTableRequest.create(data.getIdTable()));
            return;
        }
        // The callback is told whether the changed summary belongs to the table currently shown.
        dispatchData(tableCallback ->
            tableCallback.onRingSummaryChanged(updatedData, pokerData.getActiveTableId() == updatedData.getId()));
    }

    /**
     * @return true - table was joined successfully
     * false - popup to enter password is shown
     */
    private boolean joinTable(final TableSummariesData<?> tableSummaries) {
        // A table needing a password that is also locked opens the password dialog, with a bundle
        // naming the table id and type. Nothing is sent to the server in that case.
        if (tableSummaries.hasPassword() && tableSummaries.isLocked()) {
            final Bundle bundle = JoinTablePasswordDialog.makeBundle(tableSummaries.getId(), tableSummaries.getType());
            localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(LocalUserInteractionNavigationData.NavigationItemType.SHOW_PASSWORD_DIALOG, bundle));
            return false;
        }

        // The TableData is created if needed, marked active and given its summaries before
        // JoinTableRequest goes out. Server messages for this table then find it and pass the null
        // and active checks the handlers use.
        pokerData.getTableDataForce(tableSummaries.getId(), tableSummaries).setTableSummariesData(tableSummaries);
        pokerData.setActiveTableId(tableSummaries.getId());
        localRequestHandler.handleRequest(LocalUserInteractionRequest.navigate(LocalUserInteractionNavigationData.NavigationItemType.POKER_TABLE_ACTIVITY));
        messageSender.sendMessage(JoinTableRequest.create(tableSummaries.getId()));
        return true;
    }

    private void joinPlayNowTable(final TableSummariesData<?> tableSummaries) {
        // Play-now joining only sends the request. Unlike joinTable, it does not create TableData,
        // change the active table or navigate here.
        messageSender.sendMessage(JoinPlayNowTableRequest.create(tableSummaries.getId()));
    }

    @Override
    public void handleSwitchTable(int tableId) {
        // For a known table the whole screen is redrawn with the active flag forced to true. For
        // an unknown id only the recent bar is refreshed.
        final TableData table = pokerData.getTableData(tableId);
        if (table != null) {
            // The member's seat on the target table, which is null if the member is only watching.
            final PlayerData playerData = table.getPlayer(pokerData.getMemberProfile().getId());
            final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(table.getCurrencyData().getId());
            int variant = table.getVariant();
            boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                    && PokerUtil.isHoldem(variant);
            boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
            CardConfig cardConfig = new CardConfig();
            cardConfig.setEnlargeCards(enlargeCards)
                    .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                    .setCardSortType(pokerData.getCardSortType())
                    .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                    .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
            // The table is drawn first and the recent bar is refreshed after it, so the bar
            // reflects the switch.
            dispatchData(tableCallback -> {
                tableCallback.tableInformation(table, playerData, balance, true,
                        cardConfig, pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                        pokerData.getCustomizedSettingsData());
                tableCallback.updateRecentBar(pokerData.getRecentTablesList());
            });
        } else {
            dispatchData(callback -> callback.updateRecentBar(pokerData.getRecentTablesList()));
        }
    }

    /**
     * A table counts as active only if its id equals the single active id in PokerData. Every
     * other joined table is in the background.
     */
    private boolean isTableActive(final int tableId) {
        return tableId == pokerData.getActiveTableId();
    }

    @Override
    protected void handleHandReplayData(final HandReplayData data) {
        // A hand replay only changes the recent-tables list here; the replay data itself is not
        // passed on.
        dispatchData(tableCallback -> tableCallback.updateRecentBar(pokerData.getRecentTablesList()));
    }

    private void leaveTable(final int tableId) {
        // The table is looked up before pokerData.leaveTable runs. The ring or play-now check
        // needs its data, and it is not read again afterwards.
        final TableData tableData = pokerData.getTableData(tableId);
        // Only ring and play-now tables get a LeaveTableRequest to the server. For other table
        // types the leave is purely local. An unknown id sends nothing.
        if (tableData != null && tableData.isRingOrPlayNow()){
            messageSender.sendMessage(LeaveTableRequest.create(tableId));
        }

        // When PokerData reports a successful leave, the table now active is redrawn as active. If
        // that table is missing, or the leave fails, the callbacks are told that all tables were
        // left.
        if (pokerData.leaveTable(tableId)) {
            final TableData data = pokerData.getTableData(pokerData.getActiveTableId());
            if (data != null) {
                // The same redraw as handleSwitchTable, applied to whichever table PokerData made
                // active after the leave.
                final PlayerData playerData = data.getPlayer(pokerData.getMemberProfile().getId());
                final PlayerBalanceData balance = pokerData.getCashCurrencyBalance(data.getCurrencyData().getId());
                int variant = data.getVariant();
                boolean shouldHoldemCardsBeNextToEachOtherOption = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                        && PokerUtil.isHoldem(variant);
                boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);
                CardConfig cardConfig = new CardConfig();
                cardConfig.setEnlargeCards(enlargeCards)
                        .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                        .setCardSortType(pokerData.getCardSortType())
                        .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                        .setCardsNextToEachOther(shouldHoldemCardsBeNextToEachOtherOption);
                dispatchData(tableCallback -> {
                    tableCallback.tableInformation(data, playerData, balance, true,
                            cardConfig, pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(),
                            pokerData.getCustomizedSettingsData());
                    tableCallback.updateRecentBar(pokerData.getRecentTablesList());
                });
            } else {
                // This branch covers a successful leave after which no active table data remains.
                dispatchData(TableCallback::onLeftAllTables);
            }
        } else {
            dispatchData(TableCallback::onLeftAllTables);
        }
    }

    @Override
    protected void handleAvatarUpload(final AvatarUploadData data) {
        // The avatar update and the server HTTP base are always dispatched, whatever table is
        // active.
        dispatchData(tableCallback -> tableCallback.updateAvatarImage(data, pokerData.getServerConfigData().getServerHttp()));
    }

    @Override
    protected void handlePlayerBalance(final PlayerBalanceData data) {
        // The incoming balance is not read. The callback gets the full balance list and the
        // default currency from PokerData.
        dispatchData(callback -> callback.updatePlayerBalance(pokerData.getPlayerBalanceList(), pokerData.getDefaultCurrency()));
    }

    @Override
    protected void handleTournamentEndResult(final TournamentEndResultData data) {
        // Only the member's own result with a nonzero position is shown; other players' results
        // and a position of 0 are ignored.
        if (data.getIdPlayer() == pokerData.getMemberProfile().getId() && data.getPosition() != 0) {
            final TournamentSummaries summaries = pokerData.getAnyTournamentSummaries(data.getIdTournament());
            if(summaries == null) return;
            final CurrencyData currency = pokerData.getCurrencyForId(summaries.getCurrency());
            // The tournament name is written into the message object before dispatch, so callbacks
            // can display it. The bounty flag is true only for a bounty above zero.
            data.setTournamentName(summaries.getName());
            dispatchData(tableCallback -> tableCallback.playerDroppedOutOfTournament(data, currency,
                    summaries.getBounty() > 0));
        }
    }

    @Override
    protected void handleAskPlayerAddOnData(final AskPlayerAddOnData data) {
        final TableData tableData = pokerData.getTableData(data.getIdTable());
        // Requires a known table that already holds add-on data and a message addressed to the
        // member's own seat. Otherwise nothing happens.
        if (tableData == null || tableData.getAskPlayerAddOnData() == null
                || data.getPlayerId() != tableData.getMyPlayerId()) {
            return;
        }

        final int id = data.getIdTable();
        // On the active table the add-on prompt is shown directly. On a background table
        // PokerUtil.shouldJumpToReBuy decides between switching to it and only refreshing the
        // recent bar.
        if (id == pokerData.getActiveTableId()) {
            dispatchData(tableCallback -> tableCallback.askPlayerAddOn(tableData));
        } else if(PokerUtil.shouldJumpToReBuy(tableData, pokerData)) {
            localRequestHandler.handleRequest(LocalSwitchTableRequest.create(id));
        } else {
            dispatchData(tableCallback -> tableCallback.updateRecentBar(pokerData.getRecentTablesList()));
        }
    }

    private void sendPlayerTurnNotificationForActiveTable(final TableData tableData) {
        // Hand-replay tables never produce turn notifications.
        if (tableData.isHandReplay()) return;
        // The notification is built from the table's summary id, name and type.
        final int tableId = tableData.getTableSummariesData().getId();
        final String tableName = tableData.getTableSummariesData().getName();
        final int tableType = tableData.getTableSummariesData().getType();
        localRequestHandler.handleRequest(LocalCreateNotificationRequest.playerTurnChange(tableId, tableName, tableType));
    }
}
