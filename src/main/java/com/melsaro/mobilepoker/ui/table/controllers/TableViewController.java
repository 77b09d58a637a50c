/*
 * Drives the poker table screen by routing game events into one PlayerView per seat and into
 * sub-controllers for hand results, drawing-game cards, bounties, the jackpot, table info, pots
 * and pauses. init must run first: it looks up the table views, creates the main-looper Handler,
 * and builds the seat list from PlayerContract.playersList. Seats are found in two ways: by seat
 * number, mapped to a chair index through ChairsController, or by scanning for a player id.
 * tableInformation rebuilds the whole table from TableData, while the other handlers update single
 * seats or the pots. The nested Null subclass empties many handlers and makes both seat lookups
 * return null.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayerInfoRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayerShowFoldedCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TakeSeatRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerHandResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.NoteColor;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.jackpot.JackpotViewController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.ChipsView;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerBidAction;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerContract;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerView;
import com.melsaro.mobilepoker.ui.table.customViews.TableCardsAndPotsView;
import com.melsaro.mobilepoker.ui.table.customViews.TablePauseView;
import com.melsaro.mobilepoker.ui.table.customViews.TwoStateTable;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class TableViewController {

    /**
     * Milliseconds that separate a tap from a press-and-hold on the local player's seat after
     * folding. A hold posts a show-folded-cards message after this delay, and a release before it
     * (say 120 ms) is replayed as a click.
     */
    private static final long LONG_CLICK_THRESHOLD = 300;
    /**
     * Protected so subclasses can reach it from setTableBackgroundImage. It also receives the
     * orientation image and the tip-strip flag.
     */
    protected TwoStateTable tableImage;
    /**
     * Holds one view per PlayerContract.playersList entry, in list order, filled once by init. The
     * chair index from ChairsController indexes this list directly, so the list order has to match
     * that mapping.
     */
    private final List<PlayerView> playerViews = new ArrayList<>();
    /**
     * The sub-controllers are created with the object but are not usable until init passes them
     * the activity.
     */
    private final HandWonController handWonController = new HandWonController();
    private final DrawingGameController drawingGameController = new DrawingGameController();
    private final TableBountyViewController tableBountyViewController = new TableBountyViewController();
    private final JackpotViewController jackpotViewController = new JackpotViewController();
    private final TableInfoController tableInfoController = new TableInfoController();
    private TableCardsAndPotsView tableCardsAndPotsView;
    private PokerTextView dealerText;
    private ImageView tableDealerView;
    private TablePauseView tablePausedView;

    /**
     * Host activity, used for view lookups, settings, dialogs, the drawer and outgoing messages;
     * null until init runs.
     */
    private StockActivity stockActivity;
    /**
     * Maps player id to note text. updatePlayerNotes replaces it as a whole, and each seat parse
     * reads it; it stays null until notes arrive.
     */
    private HashMap<Integer, String> notes;
    /**
     * Bound to the main looper in init and shared by every seat's turn-timer controller and by the
     * delayed show-folded-cards post.
     */
    private Handler handler;

    /**
     * Must be called once before any event handler, because every handler depends on the views and
     * the Handler set here. playerViews is never cleared, so a second call would append a second
     * set of seats.
     */
    public void init(StockActivity stockActivity, SettingsData settingsData) {
        this.stockActivity = stockActivity;

        // Created before the seat loop below, because each seat's UpdatePlayerTimeUIController
        // receives this handler.
        handler = new Handler(stockActivity.getMainLooper());
        tableCardsAndPotsView = stockActivity.findViewById(R.id.cardContainer);
        AndroidUtil.showView(tableCardsAndPotsView);
        tablePausedView = stockActivity.findViewById(R.id.table_pause);

        // The pot container is shared: moveToPot animates seat chips into it, and handlePot picks
        // a pot's ChipsView out of it by child index.
        tableCardsAndPotsView.setChipsPotContainer((ViewGroup) stockActivity.findViewById(R.id.tableBalanceContainer));
        tableCardsAndPotsView.setTotalPot(stockActivity.findViewById(R.id.tableTotalPotContainer));
        // Each sub-controller gets the activity here and finds its own views through it.
        handWonController.init(stockActivity);
        tableInfoController.init(stockActivity);
        drawingGameController.init(stockActivity);
        tableBountyViewController.init(stockActivity);
        jackpotViewController.init(stockActivity);
        tableImage = stockActivity.findViewById(R.id.tableImage);
        tableDealerView = stockActivity.findViewById(R.id.tableDealerView);
        ImageView tableLogo = stockActivity.findViewById(R.id.table_logo);
        dealerText = stockActivity.findViewById(R.id.dealerText);

        // Runs after tableImage has been found, so a subclass can use it when choosing the
        // background.
        setTableBackgroundImage(stockActivity);

        tableImage.setImage(stockActivity.getScreenOrientation());
        tableLogo.setImageDrawable(stockActivity.getResources().getDrawable(R.drawable.table_logo));

        AndroidUtil.showView(tableImage);

        // Each contract supplies the view ids for one seat. Every seat's timer gets both the fast
        // and the normal turn durations from the settings.
        for (PlayerContract playerContract : PlayerContract.playersList) {
            playerViews.add(createPlayer(playerContract, settingsData.getTimeToPlayFast(), settingsData.getTimeToPlayNormal()));
        }
    }

    /**
     * Subclass hook that sets the table background; init calls it once.
     */
    protected abstract void setTableBackgroundImage(StockActivity stockActivity);

    /**
     * Builds one seat from a contract's view ids. An id of 0 for the hand-strength view means that
     * seat has none, so that setter is skipped. Each seat gets its own CardsController and its own
     * timer controller.
     */
    private PlayerView createPlayer(PlayerContract playerContract, int fastPlayerTime, int normalPlayerTime) {
        PlayerView playerView = stockActivity.findViewById(playerContract.playerViewId);
        playerView.setChipsView((ChipsView) stockActivity.findViewById(playerContract.chipsViewId));
        playerView.setEmoticonLayout((ImageView) stockActivity.findViewById(playerContract.emoticonLayoutId));

        if (playerContract.handStrengthId != 0) {
            playerView.setHandStrengthLayout(stockActivity.findViewById(playerContract.handStrengthId));
        }

        playerView.setCardsController(new CardsController());
        playerView.setUpdatePlayerTimeController(new UpdatePlayerTimeUIController(handler, fastPlayerTime, normalPlayerTime, playerView, stockActivity));
        return playerView;
    }

    /**
     * Resets only the jackpot view, leaving the seats and pots untouched.
     */
    public void jackpotResetState() {
        jackpotViewController.resetState();
    }

    /**
     * Converts a seat number into a chair index with ChairsController and returns the view at that
     * index. The local player's rank, or 0 for a spectator, goes in as meRank. An index outside
     * playerViews throws IndexOutOfBoundsException.
     */
    PlayerView getPlayerViewByPosition(int preferenceChair, int tableId, int maxSeats, int meRank) {
        int chair = ChairsController.getChair(preferenceChair, tableId, maxSeats, meRank);
        return playerViews.get(chair);
    }

    /**
     * Clears every seat and makes it invisible, then resets the drawing cards, bounty, hand-won,
     * table info, pots, pause view and jackpot. Both tableInformation and onHandReplayStopped
     * start from this blank state.
     */
    private void resetViews() {
        for (PlayerView playerView : playerViews) {
            playerView.resetData();
            playerView.setVisibility(View.INVISIBLE);
        }

        drawingGameController.resetMyCards(stockActivity);
        tableBountyViewController.resetState();
        handWonController.resetState();
        tableInfoController.resetState();
        tableCardsAndPotsView.resetData();
        tablePausedView.resetData();
        jackpotViewController.resetState();
    }

    /**
     * Needs both a seat and a PlayerData for the bounty's player id, otherwise it does nothing.
     * The bounty animation plays on the seat's chips view, the table-wide bounty display is
     * re-read from tableData, and the seat is redrawn.
     */
    public void bountyAwarded(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String avatarServerUrl) {
        PlayerView playerView = getPlayerViewById(bountyRingData.getPlayerId());
        PlayerData playerData = tableData.getPlayer(bountyRingData.getPlayerId());

        if (playerView == null || playerData == null) return;

        tableBountyViewController.animateBountyWon(playerView.getChipsView(), bountyRingData);
        tableBountyViewController.parseBounty(tableData);
        parsePlayerData(playerData, tableData, cardConfig, avatarServerUrl);
    }

    /**
     * Follows the same steps as bountyAwarded but plays the collected animation. Nothing happens
     * when the seat or the player is missing.
     */
    public void bountyCollected(TableData tableData, BountyRingData bountyRingData, CardConfig cardConfig, String avatarServerUrl) {
        PlayerView playerView = getPlayerViewById(bountyRingData.getPlayerId());
        PlayerData playerData = tableData.getPlayer(bountyRingData.getPlayerId());

        if (playerView == null || playerData == null) return;

        tableBountyViewController.animateBountyCollected(playerView.getChipsView(), bountyRingData);
        tableBountyViewController.parseBounty(tableData);
        parsePlayerData(playerData, tableData, cardConfig, avatarServerUrl);
    }

    /**
     * Rebuilds the whole table. It resets all views, parses each listed player, sets every seat's
     * visibility, highlights the current turn, then redraws pots, bounty, tournament pause, table
     * info, drawing round, jackpot and call time. Missing table information or summaries leave the
     * table blank after the reset.
     */
    public void tableInformation(TableData tableData, CardConfig cardConfig, String avatarServerUrl) {
        resetViews();
        TableInformationData tableInformation = tableData.getTableInformation();
        TableSummariesData tableSummariesData = tableData.getTableSummariesData();

        if (tableInformation == null || tableSummariesData == null) return;

        PlayerData me = tableData.getMyData();
        // Listeners are rebuilt on every full refresh, so the lambdas capture the current
        // tableData and its table id.
        addPlayersListener(tableData);
        enableTip2Strip(tableData, me);

        // Null entries in the player list are skipped; this parse is what gives a seat its player
        // id before the visibility loop below.
        List<PlayerData> tablePlayers = tableInformation.getPlayers();

        if (tablePlayers != null) {
            for (PlayerData playerData : tablePlayers) {
                if (playerData == null) continue;

                parsePlayerData(playerData, tableData, cardConfig, avatarServerUrl);
            }
        }

        // A second pass covers every seat number up to the table's maximum, so seats with no
        // player get a visibility decision as well.
        int maxSeatNo = tableData.getTableSummariesData().getMaxSeatsPerTable();

        for (int i = 0; i < maxSeatNo; i++) {
            PlayerView playerView = getPlayerViewByPosition(i, tableInformation.getId(), maxSeatNo, getScaleRotationFactor(me));
            // The stored position is later sent in a TakeSeatRequest when an empty seat is
            // clicked.
            playerView.setPosition(i);
            if ((me == null && !tableData.isTournament() && !tableData.isHandReplay()) || playerView.getPlayerId() >= 0) { //spectator on a cash table, or the seat is taken
                playerView.setVisibility(View.VISIBLE);
            }
            else {
                // Empty seats are drawn only when the user setting asks for it, otherwise they
                // stay hidden.
                boolean isShownEmptySeatStatus = stockActivity.getTableSettingsStorage().getShowEmptySeatStatus();

                if (!isShownEmptySeatStatus) {
                    playerView.setVisibility(View.INVISIBLE);
                }
                else {
                    playerView.showEmptySeat();
                    playerView.setVisibility(View.VISIBLE);
                }
            }
        }

        // me1 is true only when both the turn player and the local player exist and share an id.
        PlayerData currentPlayerTurn = tableData.getPlayer(tableInformation.getCurrentPlayerTurn());
        boolean me1 = (currentPlayerTurn != null && tableData.getMyData() != null && currentPlayerTurn.getId() == tableData.getMyData().getId());
        boolean isFast = tableData.getTableSummariesData() != null && tableData.getTableSummariesData().isFast();
        currentPlayerTurn(currentPlayerTurn, tableData.isHandReplay(), tableData.isTournament(), me1, isFast);
        tableCardsAndPotsView.parseTableInformationData(tableData, tableInformation);
        tableBountyViewController.parseBounty(tableData);

        // On tournament tables the summaries must be a TournamentSummaries, or the cast throws
        // ClassCastException.
        if (tableData.isTournament()) {
            TournamentSummaries tournamentSummaries = (TournamentSummaries) tableSummariesData;
            long breakTimestamp = tournamentSummaries.getBreakEndTimestamp();
            long breakEndTimestamp = tournamentSummaries.getTournamentBreakTimestamp();

            // A stored timestamp of 0 means none is known yet, so one is derived from the
            // remaining seconds. For example, getBreakEndIn 90 gives now + 90 000 ms. It is
            // written back so later rebuilds reuse it.
            if (breakTimestamp == 0) {
                breakTimestamp = System.currentTimeMillis() + tournamentSummaries.getBreakEndIn() * 1000L;
            }

            tournamentSummaries.setBreakEndTimestamp(breakTimestamp);

            // If the tournament start time is still in the future, the pause view counts toward
            // breakTimestamp in its game-starts-in mode; otherwise it gets the other timestamp
            // with that mode off.
            boolean isTournamentNotStarted = tournamentSummaries.getGameStartTimestamp() > System.currentTimeMillis();
            gamePause(isTournamentNotStarted ? breakTimestamp : breakEndTimestamp, tableInformation.getId(), false, isTournamentNotStarted);
        }

        updateTableInfoData(tableData);
        drawingGameController.updateRoundNameAndVisibility(tableData);
        JackpotWonData jackpotWonData = tableData.getJackpotWonData();

        // A jackpot win already stored on the table is replayed with the last flag false, unlike
        // the live onJackpotWon path, which passes true.
        if (jackpotWonData != null) {
            jackpotViewController.onJackpotWon(jackpotWonData, tableData.getCurrencyData(), tableData.getTableInformation().getId(), false);
        }

        // Runs last, after the seats have been parsed, so the views it looks up by player id
        // already hold their players.
        playersCallTimeStatusChanged(tableData);
    }

    /**
     * Returns the local player's rank, or 0 when spectating; passed as meRank to every seat-number
     * lookup.
     */
    private int getScaleRotationFactor(PlayerData me) {
        return me != null ? me.getRank() : 0;
    }

    /**
     * Tipping UI is shown only when the summaries allow tipping and the dealer view exists. The
     * click handler uses the me captured at this call, so a spectator's taps open no dialog until
     * the next rebuild. dealerText is assumed present in both branches.
     */
    protected void enableTip2Strip(TableData tableData, PlayerData me) {
        if (tableData.getTableSummariesData().canTip() && tableDealerView != null) {
            tableImage.setTip2StripEnabled(true);
            tableDealerView.setVisibility(View.VISIBLE);
            dealerText.setVisibility(View.VISIBLE);

            // The dealer image comes from the stored tip status; dealerTipStatus ignores an empty
            // path.
            dealerTipStatus(tableData.getDealerTipStatusData().getImageUrl());
            tableDealerView.setOnClickListener(v -> {
                if (me == null) return;
                stockActivity.showPokerDialog(DealerTipDialog.class);
            });
        }
        else {
            tableImage.setTip2StripEnabled(false);
            if (tableDealerView != null) {
                tableDealerView.setVisibility(View.GONE);
            }
            dealerText.setVisibility(View.GONE);
        }
    }

    public void updateTableInfoData(TableData tableData) {
        tableInfoController.updateData(tableData);
    }

    public void setTableInfoVisibility(boolean isVisible) {
        tableInfoController.updateVisibility(isVisible);
    }

    public void announceChangingVariant(TableData tableData) {
        tableInfoController.announceChangingVariant(tableData);
    }

    /**
     * Finds the seat from the player's rank, the table id, the seat count and the local player's
     * rank, then delegates to the view-taking overload.
     */
    public void parsePlayerData(PlayerData playerData, TableData tableData, CardConfig cardConfig, String avatarServerUrl) {
        TableSummariesData tableSummariesData = tableData.getTableSummariesData();
        TableInformationData tableInformation = tableData.getTableInformation();

        PlayerView playerView = getPlayerViewByPosition(playerData.getRank(), tableInformation.getId(), tableSummariesData.getMaxSeatsPerTable(), getScaleRotationFactor(tableData.getMyData()));

        parsePlayerData(playerView, playerData, tableData, cardConfig, avatarServerUrl);
    }

    /**
     * Re-sends the player's current cards through sendCardHidden as the local player, which
     * reloads the drawing controller's cards and redraws the seat's hidden cards.
     */
    public void sortCards(TableData tableData, PlayerData playerData, CardConfig cardConfig) {
        List<CardData> cardDatas = playerData.getCardDatas();
        sendCardHidden(cardDatas, playerData.getId(), cardConfig, true);
    }

    /**
     * Returns silently for a null player. It looks up the player's note, works out whether this is
     * the local player's seat, and passes everything to the view together with the game status
     * decoded from the table status.
     */
    void parsePlayerData(PlayerView playerView, PlayerData playerData, TableData tableData, CardConfig cardConfig, String avatarServerUrl) {
        if (playerData == null) return;

        TableInformationData tableInformation = tableData.getTableInformation();
        // The note stays null when no notes have arrived or the map has no entry for this player.
        String note = notes != null && notes.containsKey(playerData.getId()) ? notes.get(playerData.getId()) : null;
        boolean mySeat = false;
        PlayerData me = tableData.getMyData();

        if (me != null) {
            mySeat = tableData.getMyData().getId() == playerData.getId();
        }

        // Only the local player's cards feed the drawing-game controller.
        if (mySeat) {
            drawingGameController.setMyCards(playerData.getCardDatas());
        }

        GameStatus gameStatus = GameStatus.getByValue(tableInformation.getStatus());
        playerView.parsePlayerData(playerData, avatarServerUrl, tableData.getCurrencyData(), note, mySeat, cardConfig, gameStatus, tableData.isTournament(), tableData.getTableSummariesData().getBlind());
    }

    /**
     * Highlights the player whose turn it is. The rebuy flag is set only on tournament tables for
     * a player with at least one rebuy, the rule used by every playerTurn and handStart call here.
     */
    private void currentPlayerTurn(PlayerData playerData, boolean isHandReplay, boolean isTournament, boolean isMe, boolean isFast) {
        if (playerData == null) return;

        PlayerView playerView = getPlayerViewById(playerData.getId());

        if (playerView != null) {
            playerView.playerTurn(true, playerData, isHandReplay, isTournament && playerData.getNbRebuy() > 0, isMe, isFast);
        }
    }

    /**
     * The dealer marker is shown only on the seat holding that id; an unknown id is ignored.
     */
    public void setDealer(int idDealer) {
        PlayerView playerView = getPlayerViewById(idDealer);
        if (playerView != null) {
            playerView.setDealerViewVisible();
        }
    }

    /**
     * Clears the pots, then refreshes bounty and jackpot info. For each seat it re-enables chat
     * bubbles and, if the seat holds a known player, resets it from that player's status and fold
     * flag. Seats with no PlayerData only get the chat change.
     */
    public void handStart(TableData tableData) {
        boolean me;
        tableCardsAndPotsView.resetData();
        tableBountyViewController.parseBounty(tableData);
        tableInfoController.updateJackPot(tableData);

        for (PlayerView playerView : playerViews) {
            playerView.allowChatBubbles();
            PlayerData playerData = tableData.getPlayer(playerView.getPlayerId());

            if (playerData == null) continue;

            me = tableData.getMyData() != null && tableData.getMyData().getId() == playerData.getId();
            PlayerStatus status = PlayerStatus.getByValue(playerData.getStatus());
            playerView.handStart(status, playerData.isHasFold(), tableData.isTournament() && playerData.getNbRebuy() > 0, me);
        }
    }

    /**
     * Hides the hand-won display, clears the pots and the drawing cards, and stops every seat
     * timer. Seated players then lose hand strength, straddle and replaced-card markers, and the
     * same per-seat handStart call resets them for the next hand.
     */
    public void handEnd(TableData tableData) {
        boolean me;
        handWonController.animateHandWonVisibility(false);
        tableCardsAndPotsView.resetData();
        drawingGameController.resetMyCards(stockActivity);

        for (PlayerView playerView : playerViews) {
            playerView.stopUpdatePlayerTimer();
            playerView.allowChatBubbles();
            PlayerData playerData = tableData.getPlayer(playerView.getPlayerId());

            if (playerData == null) continue;

            me = tableData.getMyData() != null && tableData.getMyData().getId() == playerData.getId();
            playerView.updateCardReplacedCount(playerData, false);
            playerView.hideHandStrength();
            playerView.hideStraddle();
            PlayerStatus status = PlayerStatus.getByValue(playerData.getStatus());
            playerView.handStart(status, playerData.isHasFold(), tableData.isTournament() && playerData.getNbRebuy() > 0, me);
        }
    }

    /**
     * Marks the fold only on the seat holding that id; an unknown id is ignored.
     */
    public void playerFold(int playerId) {
        PlayerView playerView = getPlayerViewById(playerId);
        if (playerView != null) {
            playerView.onFold();
        }
    }

    /**
     * Scans the seats in list order and returns the first one whose player id matches, or null
     * when none does. Every lookup by player id in this class depends on it.
     */
    PlayerView getPlayerViewById(int playerId) {
        for (PlayerView playerView : playerViews) {
            if (playerView.getPlayerId() == playerId) {
                return playerView;
            }
        }

        return null;
    }

    /**
     * Bet and balance are formatted with the tournament-aware currency formatter using the table
     * blind. The total pot is refreshed even when no seat matches.
     */
    public void playerBidAction(TableData tableData, PlayerBidActionData bidData, PlayerBidAction bidAction) {
        PlayerView playerView = getPlayerViewById(bidData.getPlayerId());

        if (playerView != null) {
            String friendlyBetMoneyValue = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(bidData.getMoneyBet(), tableData.getTableSummariesData().getBlind(), stockActivity);
            String friendlyBalanceMoneyValue = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(bidData.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), stockActivity);
            playerView.playerBidAction(friendlyBetMoneyValue, friendlyBalanceMoneyValue, bidAction);
        }

        setTotalPot(tableData);
    }

    /**
     * A check changes only the balance text and the check marker, and the total pot is not
     * refreshed.
     */
    public void playerBidCheck(TableData tableData, PlayerBidActionData bidData) {
        PlayerView playerView = getPlayerViewById(bidData.getPlayerId());

        if (playerView != null) {
            String friendlyBalanceMoneyValue = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(bidData.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), stockActivity);
            playerView.setPlayerBalance(friendlyBalanceMoneyValue);
            playerView.onCheck();
        }
    }

    public void forceHideChatBubble() {
        for (PlayerView playerView : playerViews) {
            playerView.forceHideChatBubble();
        }
    }

    /**
     * Passes the shared cards and both card series straight to the pots view.
     */
    public void communityCards(CommunityCardsData communityCards) {
        tableCardsAndPotsView.setCards(communityCards.getCardsShared(), communityCards.getCardsFirstSeries(), communityCards.getCardsSecondSeries(), true);
    }

    /**
     * A null tableData is ignored. The new shared cards are added first. Every seated player's
     * turn highlight is then cleared, with false as the first argument, and each replaced-card
     * count is refreshed with whether the new status is a card-replacing round.
     */
    public void gameStatusChanged(TableData tableData, GameStatusChangedData gameStatusData) {
        if (tableData == null) return;

        tableCardsAndPotsView.addSharedCards(gameStatusData, tableData.getTableInformation().getHandNumber(), null);

        for (PlayerView playerView : playerViews) {
            PlayerData playerData = tableData.getPlayer(playerView.getPlayerId());

            if (playerData == null) continue;

            boolean isHandReplay = tableData.isHandReplay();
            boolean mySeat = tableData.getMyData() != null && tableData.getMyData().getId() == playerData.getId();
            boolean isFast = tableData.getTableSummariesData() != null && tableData.getTableSummariesData().isFast();
            playerView.playerTurn(false, playerData, isHandReplay, tableData.isTournament() && playerData.getNbRebuy() > 0, mySeat, isFast);
            playerView.updateCardReplacedCount(playerData, gameStatusData.getGameStatus().isCardReplacing());
        }

        drawingGameController.updateRoundNameAndVisibility(tableData);
    }

    /**
     * Collects bets. For every seat number whose view holds an id above 0, visible chips are
     * animated into the pot container. When that animation ends, the seat's chip value becomes the
     * player's current bid and the pots are redrawn. The progress bar and timer stop for every
     * such seat, whether or not its chips were visible.
     */
    public void moveToPot(final TableData tableData) {
        final int tableId = tableData.getTableInformation().getId();
        final int maxSeatNo = tableData.getTableSummariesData().getMaxSeatsPerTable();

        for (int i = 0; i < maxSeatNo; i++) {
            final PlayerView playerView = getPlayerViewByPosition(i, tableId, maxSeatNo, getScaleRotationFactor(tableData.getMyData()));

            if (playerView != null && playerView.getPlayerId() > 0) {
                if (playerView.getChipsView().getVisibility() == View.VISIBLE) {
                    playerView.getChipsView().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            PlayerData playerData = tableData.getPlayer(playerView.getPlayerId());
                            // Reads the bid when the animation ends rather than when it starts; a
                            // player no longer at the table yields 0.
                            int pot = playerData != null ? (int) playerData.getMoneyBid() : 0;
                            playerView.setPot(pot, tableData);
                            tableCardsAndPotsView.setPot(tableData, tableData.getTableInformation().getPotDetail());
                        }
                    });

                    playerView.getChipsView().moveToViewAnimation(tableCardsAndPotsView.getChipsPotContainer());
                }

                playerView.hideProgressBar();
                playerView.stopUpdatePlayerTimer();
            }
        }
    }

    /**
     * Redraws the pots from the table's current pot detail list.
     */
    public void splitPot(TableData tableData) {
        tableCardsAndPotsView.setPot(tableData, tableData.getTableInformation().getPotDetail());
    }

    /**
     * Updates the refunded player's balance text, if seated, and always refreshes the total pot.
     */
    public void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        PlayerView playerView = getPlayerViewById(returnBackMoneyData.getIdPlayer());

        if (playerView != null) {
            playerView.setPlayerBalance(tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(returnBackMoneyData.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), stockActivity));
        }

        setTotalPot(tableData);
    }

    /**
     * Walks every seat number and calls playerTurn on each seat with a known player. Only the seat
     * matching the turn's player id gets true, so the previous highlight is cleared in the same
     * pass.
     */
    public void playerTurnChange(TableData tableData, PlayerTurnChangeData playerTurnChange) {
        int tableId = tableData.getTableInformation().getId();
        int maxSeatNo = tableData.getTableSummariesData().getMaxSeatsPerTable();

        for (int i = 0; i < maxSeatNo; i++) {
            PlayerView playerView = getPlayerViewByPosition(i, tableId, maxSeatNo, getScaleRotationFactor(tableData.getMyData()));

            if (playerView != null) {
                PlayerData playerData = tableData.getPlayer(playerView.getPlayerId());

                if (playerData != null) {
                    boolean isHandReplay = tableData.isHandReplay();
                    boolean mySeat = tableData.getMyData() != null && tableData.getMyData().getId() == playerData.getId();
                    boolean isFast = tableData.getTableSummariesData() != null && tableData.getTableSummariesData().isFast();
                    playerView.playerTurn(playerView.getPlayerId() == playerTurnChange.getIdPlayer(), playerData, isHandReplay, tableData.isTournament() && playerData.getNbRebuy() > 0, mySeat, isFast);
                }
            }
        }
    }

    /**
     * When the local player leaves, the table is rebuilt in full. Otherwise the leaving seat is
     * reset, and with showOval or on a tournament it is hidden or drawn as empty depending on the
     * setting. On a cash table without showOval, every seat number is made visible.
     */
    public void playerLeave(TableData tableData, int idPlayer, boolean showOval, CardConfig cardConfig, String avatarServerUrl) {
        if (tableData.getMyPlayerId() == idPlayer) {
            tableInformation(tableData, cardConfig, avatarServerUrl);
            return;
        }

        PlayerView playerView = getPlayerViewById(idPlayer);

        if (playerView != null) {
            playerView.resetData();

            if (showOval || tableData.isTournament()) {
                boolean isShownEmptySeatStatus = stockActivity.getTableSettingsStorage().getShowEmptySeatStatus();

                if (!isShownEmptySeatStatus) {
                    playerView.setVisibility(View.INVISIBLE);
                }
                else {
                    playerView.showEmptySeat();
                    playerView.setVisibility(View.VISIBLE);
                }
            }
        }

        int tableId = tableData.getTableInformation().getId();

        if (!showOval && !tableData.isTournament()) {
            int maxSeatNo = tableData.getTableSummariesData().getMaxSeatsPerTable();

            for (int i = 0; i < maxSeatNo; i++) {
                PlayerView emptyView = getPlayerViewByPosition(i, tableId, maxSeatNo, getScaleRotationFactor(tableData.getMyData()));
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the bought chips, formatted with the tournament-aware currency formatter, on the
     * buyer's seat; an unknown player is ignored.
     */
    public void playerBuyChips(TableData tableData, PlayerBuyChipsData buyChipsData) {
        PlayerView playerView = getPlayerViewById(buyChipsData.getPlayerId());

        if (playerView == null) return;

        String friendlyChipValue = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(buyChipsData.getChips(), tableData.getTableSummariesData().getBlind(), stockActivity);
        playerView.playerBoughtChips(friendlyChipValue);
    }

    /**
     * The chips view shows the win amount at once, but the balance label changes only when that
     * chips view's next animation ends. The listener must therefore be in place before that
     * animation runs.
     */
    public void winnerData(final TableData tableData, final WinnerData winnerData) {
        final PlayerView playerView = getPlayerViewById(winnerData.getIdPlayer());

        if (playerView == null) return;

        playerView.getChipsView().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                String balance = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(winnerData.getBalance(), tableData.getTableSummariesData().getBlind(), stockActivity);
                playerView.setPlayerBalance(balance);
            }
        });

        String amountMoneyWin = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(winnerData.getMoneyWin(), tableData.getTableSummariesData().getBlind(), stockActivity);
        playerView.getChipsView().setBalance(amountMoneyWin);
    }

    /**
     * The pot is handled first, which starts the chips flying to the winners. Then hand texts and
     * cards are shown for every player, and the hand-won display comes last.
     */
    public void displayWinner(TableData tableData, PotData potData, CardConfig cardConfig) {
        handlePot(tableData, potData);
        handlePlayers(tableData, cardConfig, potData);
        handWonController.displayWinner(tableData, potData);
    }

    /**
     * For each listed player with a seat, the result is looked up among the winners and then the
     * losers. Hand-strength text appears only when the hand type decodes and the result has at
     * least one card. The player's cards are always re-parsed, even with no result.
     */
    protected void handlePlayers(TableData tableData, CardConfig cardConfig, PotData potData) {
        List<PlayerData> listPlayers = tableData.getTableInformation().getPlayers();

        if (listPlayers != null) {
            for (PlayerData playerData : listPlayers) {
                if (playerData == null) continue;

                PlayerView playerView = getPlayerViewById(playerData.getId());

                if (playerView == null) continue;

                PlayerHandResultData playerHand = getPlayerResult(potData, playerData);

                if (playerHand != null) {
                    HandType handType = HandType.getByValue(playerHand.getHandResult());

                    if (handType != null && playerHand.getCardDataList() != null && playerHand.getCardDataList().size() > 0) {
                        String handText = HandStrengthController.getHandTypeText(handType, playerHand.getCardDataList(), playerView.getContext());
                        playerView.displayHandStrength(handText);
                    }
                }

                playerView.parseCards(playerData, cardConfig);
            }
        }
    }

    /**
     * Searches the winners before the losers, so a player listed in both gets the winner entry.
     * Returns null when the player is in neither list.
     */
    private PlayerHandResultData getPlayerResult(PotData potData, PlayerData playerData) {
        for (PlayerHandResultData playerHand : potData.getWinnersResult()) {
            if (playerHand.getIdPlayer() == playerData.getId()) {
                return playerHand;
            }
        }

        for (PlayerHandResultData playerHand : potData.getLosersResult()) {
            if (playerHand.getIdPlayer() == playerData.getId()) {
                return playerHand;
            }
        }

        return null;
    }

    /**
     * Redraws the pots, then takes the pot's ChipsView from the container child at the pot's
     * index. Each winner's chips show their share and fly from that view, and the pot view is
     * hidden afterwards.
     */
    private void handlePot(TableData tableData, PotData potData) {
        tableCardsAndPotsView.parseTableInformationData(tableData, tableData.getTableInformation());

        ViewGroup potContainer = tableCardsAndPotsView.getChipsPotContainer();
        int indexPot = potData.getIndexPot();
        final ChipsView potView = (ChipsView) potContainer.getChildAt(indexPot);

        if (potView != null) {
            for (PlayerHandResultData playerHand : potData.getWinnersResult()) {
                PlayerView playerView = getPlayerViewById(playerHand.getIdPlayer());

                if (playerView == null) return;

                String friendlyMoneyWin = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(playerHand.getMoneyWin(), tableData.getTableSummariesData().getBlind(), stockActivity);
                playerView.getChipsView().setBalance(friendlyMoneyWin);
                playerView.getChipsView().moveFromViewAnimation(potView);
            }

            potView.setVisibility(View.GONE);
        }
        // Zeroes both amounts of the paid pot so later redraws show it empty. For example, index 1
        // with two pot entries zeroes the second one; with only one entry nothing changes.
        if (tableData.getTableInformation().getPotDetail() != null && tableData.getTableInformation().getPotDetail().size() > indexPot) {
            tableData.getTableInformation().getPotDetail().get(indexPot).setAmount(0);
            tableData.getTableInformation().getPotDetail().get(indexPot).setAmountIncludingRake(0);
        }
    }

    /**
     * Starts the bank-time timer from the server timestamp; an unknown player is ignored.
     */
    public void startPlayerBankTime(int playerId, long time, long serverTimestamp) {
        PlayerView playerView = getPlayerViewById(playerId);
        if (playerView == null) return;

        playerView.startPlayerBankTimeTimer(serverTimestamp, time);
    }

    /**
     * Starts the seat's turn timer, which runs on the shared handler; an unknown player is
     * ignored.
     */
    public void startUpdatePlayerTime(int playerId, boolean isFastFold, long turnStartedMillis) {
        PlayerView playerView = getPlayerViewById(playerId);
        if (playerView == null) return;

        playerView.startUpdatePlayerTimer(isFastFold, turnStartedMillis);
    }

    /**
     * Hands the timestamp and both mode flags to the pause view unchanged.
     */
    public void gamePause(long endTimestamp, int tableId, boolean isPause, boolean gameStartsIn) {
        tablePausedView.gamePause(endTimestamp, tableId, isPause, gameStartsIn);
    }

    /**
     * One click listener and one touch listener serve all seats; each view's tag holds its owning
     * PlayerView. A tap on the chat text opens the table chat. A tap on a seat with an id above 0
     * either toggles the local player's card popup on the variants chosen by shouldShowCardPopup
     * or sends a player-info request.
     */
    private void addPlayersListener(TableData tableData) {
        View.OnClickListener listener = view -> {
            PlayerView playerView = (PlayerView) view.getTag();

            if (view.getId() == R.id.chat_text) {
                stockActivity.openDrawer(DrawerActor.TABLE_CHAT);
                return;
            }

            if (playerView.getPlayerId() > 0) {
                if (playerView.isMe() && shouldShowCardPopup(tableData)) {
                    drawingGameController.toggleMyCards(tableData.getPlayer(playerView.getPlayerId()));
                }
                else {
                    stockActivity.sendLocalMessage(LocalPlayerInfoRequest.create(playerView.isMe(), tableData.getPlayer(playerView.getPlayerId()), playerView.getNote(),
                            playerView.getNoteColorId(), tableData.getCurrencyData(), tableData.getTableInformation().getId()));
                }
            }

            // Take-seat requests go out only on cash tables outside hand replay, for a seat whose
            // id is -11, and only while the local player is not already seated. The stored seat
            // position identifies the chair.
            if (tableData != null && !tableData.isTournament() && !tableData.isHandReplay() && playerView.getPlayerId() == -11 && !tableData.getTableSummariesData().isImSitOnTheTable()) {
                stockActivity.sendMessage(TakeSeatRequest.create(tableData.getTableInformation().getId(), playerView.getPosition()));
            }
        };

        // Acts only on the local player's seat after a fold. ACTION_DOWN schedules the reveal and
        // consumes the event. ACTION_UP or ACTION_CANCEL drops pending posts and sends the hide
        // message. A 500 ms hold therefore reveals at 300 ms and hides on release with no click.
        // Other touches return false for normal handling.
        View.OnTouchListener touchListener = (v, event) -> {
            PlayerView playerView = (PlayerView) v.getTag();

            if (playerView != null && playerView.isMe()) {
                PlayerData mePlayer = tableData.getPlayer(playerView.getPlayerId());

                if (mePlayer != null && mePlayer.isHasFold()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        scheduleShowingFoldedCards(mePlayer, tableData.getTableInformation().getId());
                        return true;
                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        long pressTime = event.getEventTime() - event.getDownTime();
                        handler.removeCallbacksAndMessages(null);
                        stockActivity.sendLocalMessage(LocalPlayerShowFoldedCardsRequest.create(mePlayer, false, tableData.getTableInformation().getId()));

                        // Because the DOWN event was consumed, a short release (under 300 ms, UP
                        // only) is turned back into a click here so the seat tap still works.
                        if (pressTime < LONG_CLICK_THRESHOLD && event.getAction() == MotionEvent.ACTION_UP) {
                            v.performClick();
                        }
                    }
                }
            }

            return false;
        };

        for (PlayerView playerView : playerViews) {
            playerView.setPlayerListener(listener);
            playerView.setOnBubbleClickListener(listener);
            playerView.setPlayerTouchListener(touchListener);
        }
    }

    /**
     * Posts the show-folded-cards request on the shared handler after the threshold; the release
     * path cancels it if the finger lifts sooner.
     */
    private void scheduleShowingFoldedCards(PlayerData mePlayer, int tableId) {
        handler.postDelayed(() -> stockActivity.sendLocalMessage(LocalPlayerShowFoldedCardsRequest.create(mePlayer, true, tableId)), LONG_CLICK_THRESHOLD);
    }

    /**
     * Shows or hides a folded player's cards on that player's seat; an unknown player is ignored.
     */
    public void showHidePlayerFoldedCards(PlayerData foldedPlayer, CardConfig cardConfig, boolean show) {
        PlayerView playerView = getPlayerViewById(foldedPlayer.getId());

        if (playerView != null) {
            playerView.parseCards(foldedPlayer, cardConfig, show);
        }
    }

    /**
     * Returns true only for the four variant numbers listed; any other variant makes a tap on the
     * local player's seat send a player-info request instead.
     */
    private boolean shouldShowCardPopup(TableData tableData) {
        return tableData.getVariant() == 17
                || tableData.getVariant() == 26
                || tableData.getVariant() == 18
                || tableData.getVariant() == 19;
    }

    /**
     * The map is stored even when null, which drops notes from later seat parses, but the labels
     * already shown are left alone in that case. Otherwise each seat with an id above 0 gets its
     * note and, if a color map is given, the color id found by name. All other seats are cleared.
     */
    public void updatePlayerNotes(LinkedHashMap<Integer, String> notes, LinkedHashMap<Integer, String> colors) {
        this.notes = notes;

        if(notes == null) return;

        for (PlayerView playerView : playerViews) {
            if (playerView.getPlayerId() > 0) {
                if (notes.containsKey(playerView.getPlayerId())) {

                    if(colors != null){
                        playerView.setNoteColorId(NoteColor.getNoteColorByName(colors.get(playerView.getPlayerId())).getId());
                    }

                    playerView.setNote(notes.get(playerView.getPlayerId()));
                }
                else {
                    playerView.setNote(null);
                }
            }
            else {
                playerView.setNote(null);
            }
        }
    }

    /**
     * A null or empty path is ignored, as is a missing dealer view.
     */
    public void dealerTipStatus(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            if (tableDealerView != null) {
                ImageUtil.setImage(tableDealerView, imagePath);
            }
        }
    }

    /**
     * Formats the amount with the tournament-aware currency formatter and puts it on the seat's
     * balance; an unknown player is ignored.
     */
    public void updatePlayerMoneyOnTheTable(TableData tableData, int playerId, long money) {
        PlayerView playerView = getPlayerViewById(playerId);

        if (playerView != null) {
            String friendlyMoneyValue = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(money, tableData.getTableSummariesData().getBlind(), stockActivity);
            playerView.setPlayerBalance(friendlyMoneyValue);
        }
    }

    private void setTotalPot(TableData tableData) {
        tableCardsAndPotsView.setTotalPot(tableData, true);
    }

    /**
     * Plain text appears on the seat only when chat bubbles are off and the message has no
     * emoticon. Text-form emoticons are always shown as seat text, and image emoticons only make
     * the emoticon view visible.
     */
    public void chatMessageArrived(ChatData chatData, boolean chatBubblesEnabled) {
        PlayerView playerView = getPlayerViewById(chatData.getPlayerId());
        if (playerView == null) return;

        if (!chatBubblesEnabled && chatData.getEmoticonInfo() == null) {
            playerView.setChatMessage(chatData.getMessageText());
        }

        if (chatData.getEmoticonInfo() != null) {
            if (chatData.getEmoticonInfo().isText()) {
                playerView.setChatMessage(chatData.getEmoticonInfo().getText());
            }
            else {
                displayEmoticon(playerView);
            }
        }
    }

    /**
     * Only toggles visibility; the image itself is not set here, and getEmoticonImageView exposes
     * the view for that.
     */
    private void displayEmoticon(PlayerView playerView) {
        playerView.setEmoticonVisible(true);
    }

    /**
     * Returns null when the sender has no seat.
     */
    public ImageView getEmoticonImageView(ChatData chatData) {
        PlayerView playerView = getPlayerViewById(chatData.getPlayerId());

        if (playerView != null) {
            return playerView.getEmoticonImageView();
        }

        return null;
    }

    /**
     * Hides the emoticon on the sender's seat; an unknown sender is ignored.
     */
    public void hideEmoticon(ChatData chatData) {
        PlayerView playerView = getPlayerViewById(chatData.getPlayerId());

        if (playerView != null) {
            playerView.setEmoticonVisible(false);
        }
    }

    /**
     * Updates the rock status on each listed player's seat. Unlike tableInformation, it has no
     * guard for a null player list, so the list must be present.
     */
    public void rockPlayer(TableData tableData) {
        for (PlayerData playerData : tableData.getTableInformation().getPlayers()) {
            if (playerData == null) continue;

            PlayerView playerView = getPlayerViewById(playerData.getId());

            if (playerView != null) {
                playerView.updateRockStatus(playerData);
            }
        }
    }

    /**
     * For the local player, the drawing controller is cleared before being given the new cards.
     * The seat then draws them hidden; an unknown player id skips only that step.
     */
    public void sendCardHidden(List<CardData> cardDatas, int idPlayer, CardConfig cardConfig, boolean isMe) {
        if (isMe) {
            drawingGameController.resetMyCards(stockActivity);
            drawingGameController.setMyCards(cardDatas);
        }

        PlayerView playerView = getPlayerViewById(idPlayer);

        if (playerView != null) {
            playerView.onCardHidden(cardDatas, cardConfig);
        }
    }

    /**
     * All chat bubbles are hidden before the reveal, but only when the player has a seat.
     */
    public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean isAbleToShowInterface) {
        PlayerView playerView = getPlayerViewById(revealCardData.getIdPlayer());

        if (playerView != null) {
            forceHideChatBubble();
            playerView.onRevealCard(revealCardData, cardConfig, isAbleToShowInterface);
        }
    }

    public void cardDiscard(CardDiscardData cardDiscardData) {
        PlayerView playerView = getPlayerViewById(cardDiscardData.getIdPlayer());

        if (playerView != null) {
            playerView.onCardDiscard();
        }
    }

    /**
     * The seat is found by the status message's player id but redrawn from the playerData
     * argument. Its active-turn animation stops before the redraw.
     */
    public void playerStatus(TableData tableData, PlayerStatusData statusData, PlayerData playerData, CardConfig cardConfig, String avatarServerUrl) {
        PlayerView playerView = getPlayerViewById(statusData.getIdPlayer());

        if (playerView != null) {
            playerView.stopActivePlayerAnimation();
            parsePlayerData(playerView, playerData, tableData, cardConfig, avatarServerUrl);
        }
    }

    /**
     * Places the player by rank, like parsePlayerData. When isLeaveSomeSeat is set, a full rebuild
     * follows, which parses this seat again.
     */
    public void playerTakeSeat(TableData tableData, PlayerData playerData, boolean isLeaveSomeSeat, CardConfig cardConfig, String avatarServerUrl) {
        int maxSeatNo = tableData.getTableSummariesData().getMaxSeatsPerTable();
        int tableId = tableData.getTableInformation().getId();
        PlayerView playerView = getPlayerViewByPosition(playerData.getRank(), tableId, maxSeatNo, getScaleRotationFactor(tableData.getMyData()));
        parsePlayerData(playerView, playerData, tableData, cardConfig, avatarServerUrl);

        if (isLeaveSomeSeat) {
            tableInformation(tableData, cardConfig, avatarServerUrl);
        }
    }

    /**
     * Passes the table id, hand number and replace-none flag to the drawing controller together
     * with the activity.
     */
    public void discardSelectedCards(int tableId, int handNumber, boolean replaceNoCards) {
        drawingGameController.discardSelectedCards(stockActivity, tableId, handNumber, replaceNoCards);
    }

    /**
     * Clears every seat and sub-controller, the same blank state tableInformation starts from.
     */
    public void onHandReplayStopped() {
        resetViews();
    }

    /**
     * Refreshes the muted icon on the player's seat; an unknown player is ignored.
     */
    public void muteUnmute(PlayerData playerData) {
        PlayerView playerView = getPlayerViewById(playerData.getId());
        if (playerView != null) {
            playerView.updateMutedIcon(playerData);
        }
    }

    /**
     * Live jackpot wins pass true as the last flag, while the replay inside tableInformation
     * passes false.
     */
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId) {
        jackpotViewController.onJackpotWon(jackpotWonData, currencyData, tableId, true);
    }

    /**
     * Applies only to cash tables that have table information. Each player's call-time data goes
     * to the seat matched by the call-time data's own player id, and players without such data are
     * skipped.
     */
    public void playersCallTimeStatusChanged(TableData tableData) {
        final TableInformationData tableInformationData = tableData.getTableInformation();
        if (tableInformationData == null || tableData.isTournament()) return;

        final List<PlayerData> players = tableInformationData.getPlayers();

        if (players == null) return;

        for (PlayerData playerData : players) {
            if (playerData == null) continue;

            final PlayerCallTimeData playerCallTimeData = playerData.getPlayerCallTimeData();
            if (playerCallTimeData == null) continue;

            final PlayerView playerView = getPlayerViewById(playerCallTimeData.getPlayerId());
            if (playerView == null) continue;

            playerView.callTimeStatusChanged(playerCallTimeData);
        }
    }


    // Controller without table views; most table events are ignored.
    public static class Null extends TableViewController {

        /**
         * Does nothing, so the activity, the handler and the seat views stay unset and playerViews
         * stays empty.
         */
        @Override
        public void init(StockActivity stockActivity, SettingsData settingsData) {
        }

        @Override
        protected void setTableBackgroundImage(StockActivity stockActivity) {
        }

        @Override
        public void jackpotResetState() {
        }

        /**
         * Both seat lookups return null, so inherited handlers that first look up a seat and check
         * for null do nothing.
         */
        @Override
        PlayerView getPlayerViewByPosition(int preferenceChair, int tableId, int playerCount, int meRank) {
            return null;
        }

        @Override
        PlayerView getPlayerViewById(int playerId) {
            return null;
        }

        @Override
        public void tableInformation(TableData table, CardConfig cardConfig, String avatarServerUrl) {
        }

        @Override
        void parsePlayerData(PlayerView playerView, PlayerData playerData, TableData tableData, CardConfig cardConfig, String avatarServerUrl) {
        }

        @Override
        public void sortCards(TableData tableData, PlayerData playerData, CardConfig cardConfig) {
        }

        @Override
        public void handStart(TableData tableData) {
        }

        @Override
        public void handEnd(TableData tableData) {
        }

        @Override
        public void setDealer(int idDealer) {
        }

        @Override
        public void playerBidAction(TableData tableData, PlayerBidActionData bidData, PlayerBidAction bidAction) {
        }

        @Override
        public void playerBidCheck(TableData tableData, PlayerBidActionData bidData) {
        }

        @Override
        public void playerFold(int playerId) {
        }

        @Override
        public void forceHideChatBubble() {
        }

        @Override
        public void communityCards(CommunityCardsData communityCards) {
        }

        @Override
        public void gameStatusChanged(TableData tableData, GameStatusChangedData gameStatusData) {
        }

        @Override
        public void moveToPot(TableData tableData) {
        }

        @Override
        public void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        }

        @Override
        public void playerTurnChange(TableData tableData, PlayerTurnChangeData playerTurnChange) {
        }

        @Override
        public void playerLeave(TableData tableData, int idPlayer, boolean showOval, CardConfig cardConfig, String avatarServerUrl) {
        }

        @Override
        public void playerBuyChips(TableData tableData, PlayerBuyChipsData buyChipsData) {
        }

        @Override
        public void winnerData(TableData tableData, WinnerData winnerData) {
        }

        @Override
        public void gamePause(long endTimestamp, int tableId, boolean isPause, boolean gameStartsIn) {
        }

        @Override
        public void updatePlayerNotes(LinkedHashMap<Integer, String> notes, LinkedHashMap<Integer, String> colors) {
        }

        /**
         * Unlike the other overrides, it calls the base method. There the seat lookup returns
         * null, so only the isMe branch can take effect.
         */
        @Override
        public void sendCardHidden(List<CardData> cardDatas, int idPlayer, CardConfig cardConfig, boolean isMe) {
            super.sendCardHidden(cardDatas, idPlayer, cardConfig, isMe);
        }

        @Override
        public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean isAbleToShowInterface) {
        }

        @Override
        public void cardDiscard(CardDiscardData cardDiscardData) {
        }

        @Override
        public void playerStatus(TableData tableData, PlayerStatusData statusData, PlayerData playerData, CardConfig cardConfig, String avatarServerUrl) {
        }

        @Override
        public void playerTakeSeat(TableData tableData, PlayerData playerData, boolean isLeaveSomeSeat, CardConfig cardConfig, String avatarServerUrl) {
        }

        @Override
        public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId) {
        }

        @Override
        public void playersCallTimeStatusChanged(TableData tableData) {
        }
    }
}
