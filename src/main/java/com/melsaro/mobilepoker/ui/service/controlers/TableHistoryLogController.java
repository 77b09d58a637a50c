/*
 * Turns table-related server messages into LogEvent entries, appends each to the TableData of the
 * table it concerns, and passes it on to TableHistoryCallback listeners only when that table is
 * the active one. Each handler looks up the TableData by the message's table id, and most also
 * look up the acting player, dropping the message silently if either lookup fails. PokerData is
 * the shared state: it holds each table's data and the active table id that decides whether the UI
 * hears of an event at once. Events for inactive tables are only stored. Table switches and
 * table-info messages send the whole TableData to the callback instead of a single event.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.TipResponseData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BlindLevelData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.EndOfHandData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStartData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerLeaveData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTakeSeatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDonationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReplaceCardsOverData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RockPlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StartedRabbitHuntingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.model.EventSubject;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.table.data.TableData;

import java.util.List;

import static com.melsaro.mobilepoker.model.LogEvent.EventType.*;

/**
 * Handlers override hooks of DefaultController, and dispatchData, also inherited, is handed a
 * lambda that receives a TableHistoryCallback.
 */
public class TableHistoryLogController extends DefaultController<TableHistoryCallback> {

    /**
     * Source of per-table data, players, currency formatting and the active table id.
     */
    private final PokerData pokerData;
    /**
     * Used only to resolve plural string resources when logging card replacements.
     */
    private final Context context;


    public TableHistoryLogController(Context context, PokerData pokerData) {
        this.pokerData = pokerData;
        this.context = context;
    }

    /**
     * Reads the active id on every call, so a table switch takes effect for the very next message.
     */
    private boolean isTableActive(int tableId){
        return tableId == pokerData.getActiveTableId();
    }

    @Override
    protected void handleEndOfHand(EndOfHandData endOfHandData) {
        TableData tableData = pokerData.getTableData(endOfHandData.getIdTable());
        if(tableData == null)
            return;

        // The subject pairs a hand-number string resource with the hand id as text, e.g. hand 1234
        // gives the argument "1234".
        LogEvent logEvent = new LogEvent(HAND_END, new EventSubject(R.string.subject_name_hand_number, String.valueOf(endOfHandData.getIdHand())));
        tableData.addLoggingEvent(logEvent);

        // Same active-table rule as notifyUIIfNeeded, written out inline.
        if(isTableActive(endOfHandData.getIdTable())){
            dispatchData(tableHistoryCallback -> tableHistoryCallback.logTableEvent(logEvent));
        }
    }

    @Override
    protected void handleTipChange(TipResponseData tipResponseData) {
        TableData tableData = pokerData.getTableData(tipResponseData.getIdTable());
        if(tableData == null)
            return;
        PlayerData playerWhoTipped = tableData.getPlayer(tipResponseData.getIdPlayer());
        if(playerWhoTipped == null)
            return;

        // Amounts are formatted by the table's own currency data, so the same raw value can read
        // differently on tables with different currencies or in tournaments.
        String tipAmount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(tipResponseData.getAmountTipped());
        LogEvent logEvent = new LogEvent(TIP_TO_STRIP_DEALER_CHANGED, new EventSubject(playerWhoTipped), tipAmount);
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, tipResponseData.getIdTable());
    }

    /**
     * Identical to handleTipChange except for the event type TIP_TO_STRIP_DEALER_UPGRADED.
     */
    @Override
    protected void handleTipUpgrade(TipResponseData tipResponseData) {
        TableData tableData = pokerData.getTableData(tipResponseData.getIdTable());
        if(tableData == null)
            return;
        PlayerData playerWhoTipped = tableData.getPlayer(tipResponseData.getIdPlayer());
        if(playerWhoTipped == null)
            return;

        String tipAmount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(tipResponseData.getAmountTipped());
        LogEvent logEvent = new LogEvent(TIP_TO_STRIP_DEALER_UPGRADED, new EventSubject(playerWhoTipped), tipAmount);
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, tipResponseData.getIdTable());
    }

    @Override
    protected void handleHandStart(HandStartData handStartData) {
        TableData tableData = pokerData.getTableData(handStartData.getIdTable());
        if(tableData == null)
            return;

        // Two events mark a new hand: a NEW_HAND indicator and a HAND_START entry carrying the
        // hand number; the -2 is passed to EventSubject as it stands.
        LogEvent newHandEventStatusChanged = new LogEvent(HAND_START, new EventSubject(R.string.subject_name_hand_number, String.valueOf(handStartData.getIdHand())));
        LogEvent newHandEventIndicator = new LogEvent(NEW_HAND, new EventSubject(R.string.subject_name_new_hand, -2));
        // The indicator is stored before the hand-start entry even though it is built second, so
        // the log reads indicator first.
        tableData.addLoggingEvent(newHandEventIndicator);
        tableData.addLoggingEvent(newHandEventStatusChanged);

        if(isTableActive(handStartData.getIdTable())){
            // Both events go out in one dispatch, in the same order as they were stored, so the UI
            // list matches the stored log.
            dispatchData(tableHistoryCallback -> {
                tableHistoryCallback.logTableEvent(newHandEventIndicator);
                tableHistoryCallback.logTableEvent(newHandEventStatusChanged);
            });
        }
    }


    /**
     * Award and collect differ only in event type; both log the formatted bounty amount against
     * the player.
     */
    @Override
    protected void handleBountyRingAward(BountyRingData bountyRingData) {
        TableData tableData = pokerData.getTableData(bountyRingData.getTableId());
        if(tableData == null)
            return;
        PlayerData player = tableData.getPlayer(bountyRingData.getPlayerId());
        if(player == null)
            return;

        String amount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(bountyRingData.getAmount());
        LogEvent logEvent = new LogEvent(RING_BOUNTY_AWARDED, new EventSubject(player), amount);
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, bountyRingData.getTableId());
    }

    @Override
    protected void handleBountyRingCollect(BountyRingData bountyRingData) {
        TableData tableData = pokerData.getTableData(bountyRingData.getTableId());
        if(tableData == null)
            return;
        PlayerData player = tableData.getPlayer(bountyRingData.getPlayerId());
        if(player == null)
            return;

        String amount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(bountyRingData.getAmount());
        LogEvent logEvent = new LogEvent(RING_BOUNTY_COLLECTED, new EventSubject(player), amount);
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, bountyRingData.getTableId());
    }

    @Override
    protected void handleStartedRabbitHunting(StartedRabbitHuntingData data) {
        TableData tableData = pokerData.getTableData(data.getTableId());
        if(tableData == null)
            return;
        PlayerData player = tableData.getPlayer(data.getPlayerId());
        if(player == null)
            return;

        // No amount or cards are attached; only the player is named.
        LogEvent logEvent = new LogEvent(RABBIT_HUNTING_STARTED, new EventSubject(player));
        tableData.addLoggingEvent(logEvent);
        notifyUIIfNeeded(logEvent, data.getTableId());
    }

    @Override
    protected void handleReplaceCardsOver(ReplaceCardsOverData replaceCardsOverData) {
        TableData tableData = pokerData.getTableData(replaceCardsOverData.getTableId());
        // Unlike most handlers, this one also requires table information to be present before
        // logging anything.
        if(tableData == null || tableData.getTableInformation() == null)
            return;

        PlayerData player = tableData.getPlayer(replaceCardsOverData.getPlayerId());
        if(player == null)
            return;

        // getQuantityString picks the plural form for the count and also substitutes the count
        // into it, e.g. 1 selects the singular form and 3 the plural form showing 3.
        String cardsString = context.getResources().getQuantityString(R.plurals.cards, replaceCardsOverData.getReplacedCount(), replaceCardsOverData.getReplacedCount());
        LogEvent logEvent = new LogEvent(PLAYER_REPLACE_CARDS, new EventSubject(player), cardsString);
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, replaceCardsOverData.getTableId());
    }

    @Override
    protected void handlePlayerTakeSeat(PlayerTakeSeatData playerTakeSeatData) {
        TableData tableData = pokerData.getTableData(playerTakeSeatData.getIdTable());
        if(tableData == null)
            return;

        // The player comes from the message itself rather than from the table's player list, so
        // there is no missing-player check here or in handlePlayerLeave.
        LogEvent logEvent = new LogEvent(PLAYER_JOIN, new EventSubject(playerTakeSeatData.getPlayerData()));
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, playerTakeSeatData.getIdTable());
    }

    @Override
    protected void handlePlayerLeave(PlayerLeaveData playerLeaveData) {
        TableData tableData = pokerData.getTableData(playerLeaveData.getIdTable());
        if(tableData == null)
            return;

        LogEvent logEvent = new LogEvent(PLAYER_LEAVE, new EventSubject(playerLeaveData.getPlayerData()));
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, playerLeaveData.getIdTable());
    }

    @Override
    protected void handlePlayerBuyChipsHand(PlayerBuyChipsData playerBuyChipsData) {
        TableData tableData = pokerData.getTableData(playerBuyChipsData.getTableId());
        if(tableData == null)
            return;
        PlayerData player = tableData.getPlayer(playerBuyChipsData.getPlayerId());
        if(player == null)
            return;

        String amount = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(playerBuyChipsData.getChips());
        LogEvent logEvent = new LogEvent(PLAYER_BUY_CHIPS, new EventSubject(player), amount);
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, playerBuyChipsData.getTableId());
    }

    /**
     * The six bid actions that carry an amount all go through handleBidMessage and differ only in
     * the event type they pass.
     */
    @Override
    protected void handleBidAllIn(PlayerBidActionData playerBidActionData) {
        handleBidMessage(playerBidActionData, BID_ALL_IN);
    }

    @Override
    protected void handleBidRaise(PlayerBidActionData playerBidActionData) {
        handleBidMessage(playerBidActionData, BID_RAISE);
    }

    @Override
    protected void handleBidCall(PlayerBidActionData playerBidActionData) {
        handleBidMessage(playerBidActionData, BID_CALL);
    }

    @Override
    protected void handleBidBet(PlayerBidActionData playerBidActionData) {
        handleBidMessage(playerBidActionData, BID_BET);
    }

    @Override
    protected void handleBidRock(PlayerBidActionData playerBidActionData) {
        handleBidMessage(playerBidActionData, BID_ROCK);
    }

    @Override
    protected void handleBidStraddle(PlayerBidActionData playerBidActionData) {
        handleBidMessage(playerBidActionData, BID_STRADDLE);
    }

    /**
     * Shared path for amount-carrying bids: resolve table and player, format getMoneyBet with the
     * table's currency, then store the event and notify if the table is active.
     */
    private void handleBidMessage(PlayerBidActionData playerBidActionData, LogEvent.EventType eventType) {
        TableData tableData = pokerData.getTableData(playerBidActionData.getTableId());
        if(tableData == null)
            return;
        PlayerData playerWhoBet = tableData.getPlayer(playerBidActionData.getPlayerId());
        if(playerWhoBet == null)
            return;

        String value = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(playerBidActionData.getMoneyBet());
        LogEvent logEvent = new LogEvent(eventType, new EventSubject(playerWhoBet), value);

        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, playerBidActionData.getTableId());
    }

    /**
     * Check, rock and fold log only the player, with no amount.
     */
    @Override
    protected void handleBidCheck(PlayerBidActionData playerBidActionData) {
        TableData tableData = pokerData.getTableData(playerBidActionData.getTableId());
        if(tableData == null)
            return;
        PlayerData playerWhoChecked = tableData.getPlayer(playerBidActionData.getPlayerId());
        if(playerWhoChecked == null)
            return;

        LogEvent logEvent = new LogEvent(BID_CHECK, new EventSubject(playerWhoChecked));
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, playerBidActionData.getTableId());
    }

    @Override
    protected void handleRockPlayer(RockPlayerData rockPlayerData) {
        TableData tableData = pokerData.getTableData(rockPlayerData.getTableId());
        if(tableData == null)
            return;
        PlayerData playerWhoRocked = tableData.getPlayer(rockPlayerData.getPlayerId());
        if(playerWhoRocked == null)
            return;

        LogEvent logEvent = new LogEvent(PLAYER_ROCK, new EventSubject(playerWhoRocked));
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, rockPlayerData.getTableId());
    }

    @Override
    protected void handlePotDonation(PotDonationData potDonationData) {
        TableData tableData = pokerData.getTableData(potDonationData.getTableId());
        if(tableData == null)
            return;

        String value = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(potDonationData.getValue());
        // The subject is the dealer string resource rather than a player, so no player lookup is
        // made.
        LogEvent logEvent = new LogEvent(POT_DONATION, new EventSubject(R.string.subject_name_dealer), value);
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, potDonationData.getTableId());
    }

    @Override
    protected void handleFold(PlayerBidActionData playerBidActionData) {
        TableData tableData = pokerData.getTableData(playerBidActionData.getTableId());
        if(tableData == null)
            return;
        PlayerData playerWhoFolded = tableData.getPlayer(playerBidActionData.getPlayerId());
        if(playerWhoFolded == null)
            return;

        LogEvent logEvent = new LogEvent(FOLD, new EventSubject(playerWhoFolded));
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, playerBidActionData.getTableId());
    }

    @Override
    protected void handleRevealCard(RevealCardData revealCardData) {
        TableData tableData = pokerData.getTableData(revealCardData.getIdTable());
        if(tableData == null)
            return;
        PlayerData playerWhoRevealedCards = tableData.getPlayer(revealCardData.getIdPlayer());
        if(playerWhoRevealedCards == null)
            return;

        // The text slot is null; the revealed cards travel as the event's card list.
        LogEvent logEvent = new LogEvent(PLAYER_REVEAL_CARDS, new EventSubject(playerWhoRevealedCards), null, revealCardData.getCardDataList());
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, revealCardData.getIdTable());
    }

    /**
     * Maps the new game status to a subject and event type and logs it with the cards carried by
     * the message. Drawing rounds and triple-draw betting rounds share GAME_STATUS_ROUND_STARTED
     * and differ only by a round-specific subject, while flop, turn and river name the dealer and
     * each have their own type. For example, TURN gives the dealer subject with
     * GAME_STATUS_CHANGED_TURN. Any status not listed returns before anything is logged.
     */
    @Override
    protected void handleGameStatusChanged(GameStatusChangedData gameStatusChangedData) {
        TableData tableData = pokerData.getTableData(gameStatusChangedData.getIdTable());
        if(tableData == null)
            return;

        // Every case that falls through to logging assigns both variables, and the default
        // returns, so both are definitely assigned below.
        EventSubject eventSubject;
        LogEvent.EventType flopEventType;

        switch (gameStatusChangedData.getGameStatus()){
            case REPLACE_CARDS_1:
                eventSubject = new EventSubject(R.string.subject_name_drawing_round_1);
                flopEventType = LogEvent.EventType.GAME_STATUS_ROUND_STARTED;
                break;
            case REPLACE_CARDS_2:
                eventSubject = new EventSubject(R.string.subject_name_drawing_round_2);
                flopEventType = LogEvent.EventType.GAME_STATUS_ROUND_STARTED;
                break;
            case REPLACE_CARDS_3:
                eventSubject = new EventSubject(R.string.subject_name_drawing_round_3);
                flopEventType = LogEvent.EventType.GAME_STATUS_ROUND_STARTED;
                break;
            case FLOP:
                eventSubject = new EventSubject(R.string.subject_name_dealer);
                flopEventType = LogEvent.EventType.GAME_STATUS_CHANGED_FLOP;
                break;
            case TURN:
                eventSubject = new EventSubject(R.string.subject_name_dealer);
                flopEventType = LogEvent.EventType.GAME_STATUS_CHANGED_TURN;
                break;
            case RIVER:
                eventSubject = new EventSubject(R.string.subject_name_dealer);
                flopEventType = LogEvent.EventType.GAME_STATUS_CHANGED_RIVER;
                break;
            case TRIPLE_DRAW_BETTING_ROUND_1:
                eventSubject = new EventSubject(R.string.subject_name_betting_round_1);
                flopEventType = LogEvent.EventType.GAME_STATUS_ROUND_STARTED;
                break;
            case TRIPLE_DRAW_BETTING_ROUND_2:
                eventSubject = new EventSubject(R.string.subject_name_betting_round_2);
                flopEventType = LogEvent.EventType.GAME_STATUS_ROUND_STARTED;
                break;
            case TRIPLE_DRAW_BETTING_ROUND_3:
                eventSubject = new EventSubject(R.string.subject_name_betting_round_3);
                flopEventType = LogEvent.EventType.GAME_STATUS_ROUND_STARTED;
                break;
            case TRIPLE_DRAW_BETTING_ROUND_4:
                eventSubject = new EventSubject(R.string.subject_name_betting_round_4);
                flopEventType = LogEvent.EventType.GAME_STATUS_ROUND_STARTED;
                break;
            default:
                return;
        }
        LogEvent logEvent = new LogEvent(flopEventType, eventSubject, null, gameStatusChangedData.getCardsList());
        tableData.addLoggingEvent(logEvent);

        notifyUIIfNeeded(logEvent, gameStatusChangedData.getIdTable());

    }

    /**
     * Logs the run-it-twice board series that the table information has collected, naming the
     * dealer as subject. Both series are read and then reset on the table information before any
     * event is built.
     */
    @Override
    protected void handleCommunityCards(CommunityCardsData communityCardsData) {
        TableData tableData = pokerData.getTableData(communityCardsData.getIdTable());
        if(tableData == null)
            return;

        List<CardData> firstSeries = tableData.getTableInformation().getNewCardsSeries1();
        List<CardData> secondSeries = tableData.getTableInformation().getNewCardsSeries2();

        tableData.getTableInformation().resetNewCardsSeries1();
        tableData.getTableInformation().resetNewCardsSeries2();

        LogEvent firstSeriesLogEvent;
        LogEvent secondSeriesLogEvent;

        // An empty series yields no event; if only the first series has cards, exactly one event
        // is logged.
        if(!firstSeries.isEmpty()){
            firstSeriesLogEvent = new LogEvent(RUN_2_TIMES_FIRST_SERIES, new EventSubject(R.string.subject_name_dealer), null, firstSeries);
            tableData.addLoggingEvent(firstSeriesLogEvent);
            notifyUIIfNeeded(firstSeriesLogEvent, communityCardsData.getIdTable());
        }

        if(!secondSeries.isEmpty()){
            secondSeriesLogEvent = new LogEvent(RUN_2_TIMES_SECOND_SERIES, new EventSubject(R.string.subject_name_dealer), null, secondSeries);
            tableData.addLoggingEvent(secondSeriesLogEvent);
            notifyUIIfNeeded(secondSeriesLogEvent, communityCardsData.getIdTable());
        }
    }

    /**
     * Logs nothing; it only refreshes the UI's table view. The message id is tried first as a
     * table id and then, if no table matches, its tournament id is tried.
     */
    @Override
    protected void handleTableInfo(TableInformationData tableInformationData) {
        TableData tableData = pokerData.getTableData(tableInformationData.getId());
        if(tableData == null){
            tableData = pokerData.getTableData(tableInformationData.getIdTournament());
            if(tableData == null)
                return;
        }

        // A final copy is needed because the lambda may only capture effectively final locals and
        // tableData may have been reassigned above.
        final TableData finalTableData = tableData;
        // Reference comparison with the active table, so the UI is refreshed only when the
        // resolved object is the one currently shown.
        if(finalTableData == pokerData.getActiveTable())
            dispatchData(callback -> callback.tableInformation(finalTableData));
    }

    /**
     * Sends the chosen table's data to the callback whatever the active id is; an unknown id sends
     * nothing.
     */
    @Override
    public void handleSwitchTable(int id) {
        final TableData tableData = pokerData.getTableData(id);
        if(tableData != null)
            dispatchData(callback -> callback.tableInformation(tableData));
    }

    @Override
    protected void handlePotResultResponse(PotData potData) {
        TableData tableData = pokerData.getTableData(potData.getTableId());
        if(tableData == null)
            return;

        // One PLAYER_WON event per winner, with the amount won and the winner's cards. A winner
        // not found at the table is skipped on its own, e.g. three winners with one unknown gives
        // two events.
        for(PlayerHandResultData playerHandResultData : potData.getWinnersResult()){
            PlayerData player = tableData.getPlayer(playerHandResultData.getIdPlayer());
            if(player == null)
                continue;

            String valueWon = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(playerHandResultData.getMoneyWin());
            LogEvent logEvent = new LogEvent(LogEvent.EventType.PLAYER_WON, new EventSubject(player), valueWon, playerHandResultData.getCardDataList());
            tableData.addLoggingEvent(logEvent);
            notifyUIIfNeeded(logEvent, potData.getTableId());
        }
    }

    @Override
    protected void handleBlindLevel(BlindLevelData blindLevelData) {
        TableData tableData = pokerData.getTableData(blindLevelData.getIdTable());
        if(tableData == null)
            return;

        // The logged text is whatever BlindLevelData.toString returns.
        String content = blindLevelData.toString();
        LogEvent logEvent = new LogEvent(LogEvent.EventType.TOURNAMENT_BLIND_CHANGED, new EventSubject(R.string.subject_name_tournament), content);
        tableData.addLoggingEvent(logEvent);

        // The active-table check here uses the id from the table's information rather than the id
        // in the message.
        notifyUIIfNeeded(logEvent, tableData.getTableInformation().getId());
    }

    /**
     * Records a player's final tournament position on every table of that tournament where the
     * player is seated; the position is logged as text. These events are only stored: this handler
     * never notifies the UI.
     */
    @Override
    protected void handleTournamentEndResult(TournamentEndResultData tournamentEndResultData) {
        List<TableData> tables = pokerData.getTablesByTournamentId(tournamentEndResultData.getIdTournament());
        for(TableData tableData : tables){
            PlayerData playerWhoFinished = tableData.getPlayer(tournamentEndResultData.getIdPlayer());
            if(playerWhoFinished == null)
                continue;

            LogEvent logEvent = new LogEvent(TOURNAMENT_PLAYER_FINISHED, new EventSubject(playerWhoFinished), String.valueOf(tournamentEndResultData.getPosition()));
            tableData.addLoggingEvent(logEvent);
        }
    }

    /**
     * Central rule for live updates: the event reaches the callback only if its table is the
     * active one, otherwise it stays in the table's stored log.
     */
    private void notifyUIIfNeeded(LogEvent logEvent, int tableId){
        if(isTableActive(tableId))
            dispatchData(tableHistoryCallback -> tableHistoryCallback.logTableEvent(logEvent));
    }
}
