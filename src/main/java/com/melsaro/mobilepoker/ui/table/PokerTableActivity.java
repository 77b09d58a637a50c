/*
 * Runs the poker table screen: it receives table, player, chat and lobby events through many
 * callback interfaces and passes each one to the view controller that draws it, adding sound cues
 * and dialogs along the way. The controller fields start as Null placeholders. createControllers
 * swaps in working instances, choosing some by screen orientation, and initControllers wires them
 * to this activity and the settings held in PokerData. When the game service connects, the
 * activity reads the active table and redraws the whole screen through tableInformation. refresh
 * and onShowEmptySeatsChanged reuse that same full-redraw path. Chat emoticons that have sound go
 * through a separate media controller, which is created in onCreate and released in onStop.
 */
package com.melsaro.mobilepoker.ui.table;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalTableSwipedData;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AntiBotQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.AskQuestionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.BountyRingData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardDiscardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatError;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CommunityCardsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBidActionData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBuyChipsData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerStatusData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ReturnBackMoneyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TournamentEndResultData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.WinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.dialogs.AskQuestionDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentEndDialog;
import com.melsaro.mobilepoker.ui.dialogs.TournamentReEntryDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.mediaplayer.EmoticonMediaGifController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.controlers.AntiBotCallback;
import com.melsaro.mobilepoker.ui.service.controlers.CardSortCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ChatMessageCallback;
import com.melsaro.mobilepoker.ui.service.controlers.DealerBountyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.HandHistoryCallback;
import com.melsaro.mobilepoker.ui.service.controlers.HandReplayCallback;
import com.melsaro.mobilepoker.ui.service.controlers.JackpotCallback;
import com.melsaro.mobilepoker.ui.service.controlers.MixTableDetailsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.MuteEmoticonsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.OpenBuyChipsDialogCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PerformActionCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerCallTimeCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerInfoCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PreferencesCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RabbitHuntingCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RefreshCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ShowEmptySeatsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.StraddleCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TimeBankCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TripleDrawTableCallback;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateDrawerDataCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.callbacks.GestureCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.TableCallback;
import com.melsaro.mobilepoker.ui.table.controllers.AnalyticsController;
import com.melsaro.mobilepoker.ui.table.controllers.AntiBotUIController;
import com.melsaro.mobilepoker.ui.table.controllers.BuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.GameCommandsYesNoQuestionController;
import com.melsaro.mobilepoker.ui.table.controllers.GameControlsController;
import com.melsaro.mobilepoker.ui.table.controllers.GestureController;
import com.melsaro.mobilepoker.ui.table.controllers.HandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.controllers.HandIdViewController;
import com.melsaro.mobilepoker.ui.table.controllers.HandStrengthController;
import com.melsaro.mobilepoker.ui.table.controllers.HistoryTableController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeBuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeGameControlsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeTableAdditionalInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeTableHandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeTableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.LandscapeTableViewController;
import com.melsaro.mobilepoker.ui.table.controllers.MuteChatController;
import com.melsaro.mobilepoker.ui.table.controllers.PlayerInfoUIController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitGameControlsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitTableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.PortraitTableViewController;
import com.melsaro.mobilepoker.ui.table.controllers.RabbitHuntingViewController;
import com.melsaro.mobilepoker.ui.table.controllers.RegularPortraitBuyChipsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.RegularPortraitTableAdditionalInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.SitOutViewController;
import com.melsaro.mobilepoker.ui.table.controllers.StraddleViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableAdditionalInfoViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableSettingsViewController;
import com.melsaro.mobilepoker.ui.table.controllers.TableViewController;
import com.melsaro.mobilepoker.ui.table.customViews.PlayerBidAction;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.DealerTipDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.LeaveTableDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.SpinAndGoSpinnerDialog;
import com.melsaro.mobilepoker.ui.table.waitlist.WaitListUITableController;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Nearly every callback here is a thin dispatch to one or more controller fields. The added logic
 * sits in a few places: choosing which controllers to update, gating work on fullUpdate flags,
 * sounds, and deciding how chat messages and emoticons appear.
 */
public class PokerTableActivity extends StockActivity implements TableCallback, PreferencesCallback, PerformActionCallback, ShowEmptySeatsCallback,
        PlayerInfoCallback, HandReplayCallback, OpenBuyChipsDialogCallback, UpdateDrawerDataCallback, GestureCallback, HandHistoryCallback,
        TripleDrawTableCallback, MixTableDetailsCallback, DealerBountyCallback, RabbitHuntingCallback, StraddleCallback, ChatMessageCallback, MuteEmoticonsCallback, CardSortCallback,
        JackpotCallback, AntiBotCallback, RefreshCallback, PlayerCallTimeCallback, TimeBankCallback {

    /**
     * Each controller field starts as its Null variant rather than null, so the field always holds
     * an object even before createControllers runs. createControllers then replaces it with a
     * working instance.
     */
    private BuyChipsViewController buyChipsController = new BuyChipsViewController.Null();
    private HandIdViewController handIdController = new HandIdViewController.Null();
    private HistoryTableController historyTableController = new HistoryTableController.Null();
    private HandHistoryUIController handHistoryUIController = new HandHistoryUIController.Null();
    private HandStrengthController handStrengthController = new HandStrengthController.Null();
    private WaitListUITableController waitListUITableController = new WaitListUITableController.Null();
    private PlayerInfoUIController playerInfoUIController = new PlayerInfoUIController.Null();
    private AnalyticsController analyticsController = new AnalyticsController.Null();
    private TableSettingsViewController tableSettingsViewController = new TableSettingsViewController.Null();
    private RecentBarViewController recentBarViewController = new RecentBarViewController.Null();
    private GameControlsController gameControlsViewController = new GameControlsController.Null();
    private TableViewController tableViewController = new TableViewController.Null();
    private SitOutViewController sitOutController = new SitOutViewController.Null();
    private GestureController gestureController = new GestureController.Null();
    private TableAdditionalInfoViewController tableAdditionalInfoViewController = new TableAdditionalInfoViewController.Null();
    private RabbitHuntingViewController rabbitHuntingViewController = new RabbitHuntingViewController.Null();
    private StraddleViewController straddleViewController = new StraddleViewController.Null();
    /**
     * Unlike the other placeholders, the anti-bot Null variant is built with a null argument; it
     * is replaced in createControllers by an instance bound to this activity.
     */
    private AntiBotUIController antiBotUIController = new AntiBotUIController.Null(null);
    private EmoticonMediaGifController emoticonMediaGifController = new EmoticonMediaGifController.Null();
    private GameCommandsYesNoQuestionController gameCommandsYesNoQuestionController = new GameCommandsYesNoQuestionController.Null();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The emoticon player is created before the volume is set below and before any chat
        // callback can reach playEmoticon.
        emoticonMediaGifController = new EmoticonMediaGifController(this);

        // Android passes a null savedInstanceState only on a fresh launch, so the table-open sound
        // does not replay when the activity is recreated, for example after rotation.
        if (savedInstanceState == null) {
            playSound("tableopen.mp3");
        }
        // Seeds the emoticon player with the stored table sound volume, so emoticon sounds start
        // at the same level as other sounds.
        emoticonMediaGifController.setVolume(getTableSettingsStorage().getSoundsVolume());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The emoticon player is released whenever the activity stops, but it is only created
        // again in onCreate.
        emoticonMediaGifController.release();
    }

    @Override
    public void setSoundsVolume(int soundsVolume) {
        super.setSoundsVolume(soundsVolume);
        // Keeps the emoticon player's volume in step with every volume change made through this
        // override, not just the value read at creation.
        emoticonMediaGifController.setVolume(soundsVolume);
    }

    @Override
    protected void initActivityViews(ScreenOrientation orientation, Bundle savedInstanceState) {
        super.initActivityViews(orientation, savedInstanceState);
        // The leave button reuses onBackPressed. An open drawer is closed first; otherwise the
        // same GO_BACK request as the back key is sent.
        findViewById(R.id.leaveTableBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        View topBarView = findViewById(R.id.table_top_bar);
        // Not every table layout contains a top bar, so its background is only set when
        // findViewById finds the view.
        if (topBarView != null) {
            topBarView.setBackground(getResources().getDrawable(R.drawable.top_bar));
        }
    }

    @Override
    public void createControllers(ScreenOrientation orientation) {
        // Controllers used in both orientations are created first. The layout-specific ones are
        // chosen below from the orientation.
        super.createControllers(orientation);
        handStrengthController = new HandStrengthController();
        waitListUITableController = new WaitListUITableController();
        playerInfoUIController = new PlayerInfoUIController(this);
        gestureController = new GestureController();
        analyticsController = new AnalyticsController();
        historyTableController = new HistoryTableController();
        rabbitHuntingViewController = new RabbitHuntingViewController();
        straddleViewController = new StraddleViewController();
        antiBotUIController = new AntiBotUIController(this);

        handIdController = new HandIdViewController();
        recentBarViewController = new RecentBarViewController(false, this);
        sitOutController = new SitOutViewController();
        gameCommandsYesNoQuestionController = new GameCommandsYesNoQuestionController(this);

        // Only regular landscape and regular portrait are matched. For any other orientation, the
        // layout-specific fields keep their current values, which are the Null placeholders on the
        // first call.
        if (orientation.isRegularLandscape()) {
            tableSettingsViewController = new LandscapeTableSettingsViewController();
            gameControlsViewController = new LandscapeGameControlsViewController();
            tableViewController = new LandscapeTableViewController();
            buyChipsController = new LandscapeBuyChipsViewController();
            handHistoryUIController = new LandscapeTableHandHistoryUIController();
            tableAdditionalInfoViewController = new LandscapeTableAdditionalInfoViewController();
        } else if (orientation.isRegularPortrait()) {
            tableSettingsViewController = new PortraitTableSettingsViewController();
            gameControlsViewController = new PortraitGameControlsViewController();
            tableViewController = new PortraitTableViewController();
            handHistoryUIController = new LandscapeTableHandHistoryUIController(); //TODO: we have only implemented this for landscape for now
            buyChipsController = new RegularPortraitBuyChipsViewController();
            tableAdditionalInfoViewController = new RegularPortraitTableAdditionalInfoViewController();
        }
    }

    @Override
    public void initControllers(ScreenOrientation orientation, PokerData pokerData) {
        // Must run after createControllers has installed real instances; otherwise these init
        // calls only reach the Null placeholders. Each controller gets this activity plus the
        // slice of PokerData it needs.
        super.initControllers(orientation, pokerData);
        gameControlsViewController.init(this, pokerData.getSettings());
        tableViewController.init(this, pokerData.getSettings());

        buyChipsController.init(this);
        sitOutController.init(this, orientation);
        handIdController.init(this);
        handStrengthController.init(this, orientation);
        waitListUITableController.init(this);
        recentBarViewController.init();
        // The settings controller is given the lobby drawer settings, the current card sort type,
        // and whether the default currency should be shown as points.
        tableSettingsViewController.init(this, pokerData.getSettings().getLobbyDrawerSettings(), pokerData.getCardSortType(),
                pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId()));
        handHistoryUIController.init(this, pokerData.getMemberProfile().getId());
        historyTableController.init(this, pokerData.getSettings(), pokerData.getDefaultCurrency().getId(), orientation);
        // The initial swipe-to-move status is read through a static helper from this context.
        // Later changes arrive through swipeStatus.
        gestureController.init(this, GestureController.getSwipeToMoveStatus(this));
        tableAdditionalInfoViewController.init(this);
        analyticsController.init(this);

        rabbitHuntingViewController.init(this);
        straddleViewController.init(this);
        // Unlike the other init calls, the anti-bot controller is bound to the activity's root
        // view rather than to the activity.
        antiBotUIController.initView(getRootView());
    }

    @Override
    protected DrawerActor getDefaultDrawerActor(ScreenOrientation orientation) {
        // Any landscape variant opens the landscape settings drawer; every other orientation falls
        // back to the portrait one.
        if (orientation.isAnyLandscape()) {
            return DrawerActor.TABLE_LANDSCAPE_SETTINGS;
        } else {
            return DrawerActor.TABLE_PORTRAIT_SETTINGS;
        }
    }

    @Override
    public void handStart(TableData tableData, int currentHandNumber, boolean fullUpdate) {
        // All view work is gated on fullUpdate. A partial update still reaches the analytics log
        // below, but the table, buy-chips button, hand id and straddle icon are left as they are.
        if (fullUpdate) {
            tableViewController.handStart(tableData);
            buyChipsController.setButtonVisibility(this, tableData);
            // The stake title comes from the table currency formatting the blind. Unlike in
            // tableInformation, the currency data is used here without a null check, so a full
            // hand-start update expects it to be present.
            String tableStakeTitle = tableData.getCurrencyData().getStakeTitle(tableData.getTableSummariesData().getBlind());
            int previousHand = tableData.getTableInformation().getPreviousHandNumber();
            handIdController.populateData(this, currentHandNumber, previousHand, tableStakeTitle, tableData.isTournament());

            straddleViewController.updateIconVisibility(tableData.shouldShowStraddleCommands());
        }
        // Logged for every hand start, full or partial, tagged with the current orientation and
        // the table id.
        analyticsController.logHandStart(this, screenOrientation, tableData.getTableInformation().getId());
    }

    @Override
    public void gameStatusChanged(TableData currentTable, CustomizedSettingsData customizedSettingsData, GameStatusChangedData gameStatusChangedData) {
        // The table view is updated first, then the action buttons are rebuilt. isAnyCallAllIn
        // decides whether calling should ask for all-in confirmation.
        tableViewController.gameStatusChanged(currentTable, gameStatusChangedData);
        gameControlsViewController.setupControls(this, getSupportFragmentManager(), currentTable, customizedSettingsData, isAnyCallAllIn(currentTable));
    }


    @Override
    public void fold(TableData currentTable, int playerId, boolean trueTableStart) {
        // Fold events with trueTableStart false are ignored entirely: no view change, no sound and
        // no buy-chips refresh.
        if (trueTableStart) {
            tableViewController.playerFold(playerId);
            playSound("fold.mp3", R.raw.fold);
            buyChipsController.setButtonVisibility(this, currentTable);
        }
    }

    @Override
    public void bidAnte(TableData tableData, PlayerBidActionData playerBidActionData) {
        // Ante, blinds, rock and straddle all go through playerBidAction with a different
        // PlayerBidAction tag and play no sound; bet, call, raise and all-in use the same path but
        // add a sound.
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.ANTE);
    }

    @Override
    public void bidSmallBlind(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.SMALL_BLIND);
    }

    @Override
    public void bidBigBlind(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.BIG_BLIND);
    }

    @Override
    public void bidCheck(TableData tableData, PlayerBidActionData playerBidActionData) {
        // Check has its own view method and plays its cue straight through mediaPlayerController
        // instead of playSound.
        tableViewController.playerBidCheck(tableData, playerBidActionData);
        mediaPlayerController.setSongFromRaw(R.raw.check);
    }


    @Override
    public void bidBet(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.BET);
        // playSound takes an asset file name plus a raw resource. Bet and raise share the asset
        // name but use different raw sounds.
        playSound("bet_raise.mp3", R.raw.bet);
    }

    @Override
    public void bidCall(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.CALL);
        playSound("call.mp3", R.raw.chip);
    }

    @Override
    public void bidRaise(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.RAISE);
        playSound("bet_raise.mp3", R.raw.raise);
    }

    @Override
    public void bidRock(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.ROCK);
    }

    @Override
    public void bidStraddle(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.STRADDLE);
    }

    @Override
    public void rockPlayer(TableData tableData) {
        tableViewController.rockPlayer(tableData);
    }

    @Override
    public void bountyAwarded(TableData tableData, BountyRingData data, CardConfig cardConfig, String avatarServerUrl) {
        tableViewController.bountyAwarded(tableData, data, cardConfig, avatarServerUrl);
    }

    @Override
    public void bountyCollected(TableData tableData, BountyRingData data, CardConfig cardConfig, String avatarServerUrl) {
        tableViewController.bountyCollected(tableData, data, cardConfig, avatarServerUrl);
    }

    @Override
    public void mixTableVariantUpdated(TableData tableData) {
        tableViewController.updateTableInfoData(tableData);

        // Table info is refreshed before the variant change is announced, so the announcement runs
        // against the updated table data.
        tableViewController.announceChangingVariant(tableData);
    }

    @Override
    public void discardCardCountChanged(int count) {
        gameControlsViewController.discardCardCountChanged(count);
    }

    @Override
    public void discardSelectedCards(int tableId, int handNumber, boolean replaceNoCards) {
        tableViewController.discardSelectedCards(tableId, handNumber, replaceNoCards);
    }

    @Override
    public void playerReplacedCards(PlayerData playerData, TableData tableData, CardConfig cardConfig, String serverHttp) {
        tableViewController.parsePlayerData(playerData, tableData, cardConfig, serverHttp);
    }

    @Override
    public void selectCard(TableData tableData, int cardIndex, boolean isSelected, CardConfig cardConfig, String serverHttp) {
        // Flags the chosen card in the local player's own hand for discard, changing the stored
        // CardData in place, then re-renders that player so the selection shows. cardIndex must be
        // a valid position in the card list, or List.get throws.
        tableData.getMyData().getCardDatas().get(cardIndex).setSelectedForDiscard(isSelected);
        tableViewController.parsePlayerData(tableData.getMyData(), tableData, cardConfig, serverHttp);
    }

    @Override
    public void bidAllIn(TableData tableData, PlayerBidActionData playerBidActionData) {
        tableViewController.playerBidAction(tableData, playerBidActionData, PlayerBidAction.ALL_IN);
        playSound("allin.mp3", R.raw.allin);
        // After the all-in bid and its sound, any chat bubble on the table is forcibly hidden.
        tableViewController.forceHideChatBubble();
    }

    @Override
    public void dealer(int dealerId) {
        tableViewController.setDealer(dealerId);
    }

    @Override
    public void playerTurnChange(TableData tableData, CustomizedSettingsData customizedSettingsData, boolean fullUpdate) {
        // Partial turn changes do nothing here; only full updates move the timer, the table view
        // and the controls.
        if (fullUpdate) {
            // The turn timer starts only when both table information and summaries exist and the
            // player whose turn it is is found in tableData. The summaries' fast flag and that
            // player's turn start time drive the timer.
            if (tableData.getTableInformation() != null && tableData.getTableSummariesData() != null) {
                PlayerData playerData = tableData.getPlayer(tableData.getTableInformation().getCurrentPlayerTurn());
                if (playerData != null) {
                    tableViewController.startUpdatePlayerTime(tableData.getTableInformation().getCurrentPlayerTurn(),
                            tableData.getTableSummariesData().isFast(),
                            playerData.getPlayerTurnStarted());
                }
            }
            tableViewController.playerTurnChange(tableData, tableData.getPlayerTurnChangeData());
            // Controls are rebuilt on every full turn change, so the action buttons follow whose
            // turn it is and the current all-in state.
            gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData, isAnyCallAllIn(tableData));

            // The your-turn sound plays only when turn-change data exists and marks the turn as
            // the local player's.
            if ((tableData.getPlayerTurnChangeData() != null) && (tableData.getPlayerTurnChangeData().isMyTurn())) {
                mediaPlayerController.setSongFromRaw(R.raw.yourturn);
            }
        }
    }

    @Override
    public void sendCardHidden(List<CardData> cardDatas, int playerId, CardConfig cardConfig, boolean updateView) {
        tableViewController.sendCardHidden(cardDatas, playerId, cardConfig, updateView);
    }


    @Override
    public void revealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean isAnimated) {
        if (isAnimated) {
            // The reveal sound plays only for animated reveals; the view update and the drawer
            // closing happen either way.
            playSound(null, R.raw.player_reveal_cards_sound);
        }

        tableViewController.revealCard(revealCardData, cardConfig, isAnimated);
        drawerManager.closeDrawer();
    }

    @Override
    public void cardDiscard(CardDiscardData cardDiscardData) {
        tableViewController.cardDiscard(cardDiscardData);
    }

    @Override
    public void returnBackMoney(TableData tableData, ReturnBackMoneyData returnBackMoneyData) {
        tableViewController.returnBackMoney(tableData, returnBackMoneyData);
    }

    @Override
    public void moveToPot(TableData tableData) {
        tableViewController.moveToPot(tableData);
    }

    @Override
    public void splitPot(TableData tableData) {
        tableViewController.splitPot(tableData);
    }


    @Override
    public void communityCards(CommunityCardsData communityCardsData) {
        tableViewController.communityCards(communityCardsData);
    }

    @Override
    public void winnerByFold(TableData tableData, WinnerData data) {
        // The winner is drawn for everyone. The buy-chips refresh and win sound need turn-change
        // data and the local player's id matching the winner. For example, with local id 12,
        // winner 12 plays the sound, while winner 7 only updates the view.
        tableViewController.winnerData(tableData, data);
        if (tableData != null && tableData.getPlayerTurnChangeData() != null
                && tableData.getMyPlayerId() == data.getIdPlayer()) {
            buyChipsController.setButtonVisibility(this, tableData);
            mediaPlayerController.setSongFromRaw(R.raw.when_you_win_pot);
        }

    }

    @Override
    public void sortCards(TableData tableData, PlayerData player, CardConfig cardConfig) {
        tableViewController.sortCards(tableData, player, cardConfig);
    }

    @Override
    public void winnerBySplit(TableData tableData, WinnerData data) {
        // Same rule as winnerByFold: the view is always updated, and the sound and buy-chips
        // refresh follow only when the local player won.
        tableViewController.winnerData(tableData, data);
        if (tableData != null && tableData.getPlayerTurnChangeData() != null
                && tableData.getMyPlayerId() == data.getIdPlayer()) {
            buyChipsController.setButtonVisibility(this, tableData);
            mediaPlayerController.setSongFromRaw(R.raw.when_you_win_pot);
        }
    }

    @Override
    public void winnerByStrongestHand(TableData tableData, WinnerData data) {
        // Same rule as the other winner callbacks, applied to a showdown win by strongest hand.
        tableViewController.winnerData(tableData, data);
        if (tableData != null && tableData.getPlayerTurnChangeData() != null
                && tableData.getMyPlayerId() == data.getIdPlayer()) {
            buyChipsController.setButtonVisibility(this, tableData);
            mediaPlayerController.setSongFromRaw(R.raw.when_you_win_pot);
        }
    }

    @Override
    public void playerBuyChips(TableData tableData, PlayerBuyChipsData playerBuyChipsData) {
        tableViewController.playerBuyChips(tableData, playerBuyChipsData);
    }

    @Override
    public void playerLeave(TableData tableData, PlayerData playerData, int playerId, boolean fullUpdate, CardConfig cardConfig, SettingsData settingsData, String serverHttp) {
        // A departure refreshes the seat view, the buy-chips button, the sit-out control and the
        // history panel visibility, whoever left.
        tableViewController.playerLeave(tableData, playerId, fullUpdate, cardConfig, serverHttp);
        buyChipsController.setButtonVisibility(this, tableData);
        sitOutController.setVisibility(tableData, playerData);
        historyTableController.setVisibility(tableData, playerData, settingsData);
        // The buy-chips dialog is dismissed only when the leaving id equals playerData's id; a
        // null playerData skips this.
        if (playerData != null && playerId == playerData.getId()) {
            buyChipsController.dismiss(getSupportFragmentManager());
        }
    }

    @Override
    public void playerStatus(TableData tableData, PlayerData playerData, PlayerStatusData playerStatusData, PlayerData player, CardConfig cardConfig, SettingsData settingsData, String serverHttp) {
        tableViewController.playerStatus(tableData, playerStatusData, player, cardConfig, serverHttp);
        sitOutController.setVisibility(tableData, playerData);
        historyTableController.setVisibility(tableData, playerData, settingsData);
    }

    @Override
    public void playerTakeSeat(TableData tableData, PlayerData playerData, PlayerBalanceData chips, boolean atTable, boolean fullUpdate, int buyChipsTime, CardConfig cardConfig, String serverHttp) {
        // The buy-chips dialog opens only when the seat being taken belongs to the local player.
        // The final false separates this path from the rebuy path in askPlayerReBuy, which passes
        // true.
        if (tableData.getMyPlayerId() == playerData.getId()) {
            buyChipsController.showDialog(this, getSupportFragmentManager(), tableData, chips, atTable, buyChipsTime, false);
        }
        tableViewController.playerTakeSeat(tableData, playerData, atTable, cardConfig, serverHttp);
        // The buy-chips button listener is bound again to this table's id on every seat taken,
        // then its visibility is recomputed.
        buyChipsController.setButtonListener(this, tableData.getTableInformation().getId());
        buyChipsController.setButtonVisibility(this, tableData);
    }

    /**
     * Full redraw of the table. Besides direct server calls, it is reached from
     * onGameServiceConnected, onShowEmptySeatsChanged and refresh. The parts that draw the table
     * itself only run when atTable is true.
     */
    @Override
    public void tableInformation(TableData tableData, PlayerData playerData, PlayerBalanceData chips, boolean atTable, CardConfig cardConfig, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData) {
        // The wait list is updated only for ring or play-now tables.
        if (tableData.isRingOrPlayNow()) {
            waitListUITableController.updateWaitList(tableData, atTable);
        }

        // Card-sort options in settings are shown only for variants where PokerUtil says cards
        // should be sorted.
        tableSettingsViewController.updateCardSortingVisibility(PokerUtil.shouldSortCards(tableData.getVariant()));
        showSpinNGoDialogIfNeeded(tableData);
        tableAdditionalInfoViewController.setButtonsVisibilityAndListener(tableData);
        // Tournament tables are expected to carry TournamentSummaries, since the summaries are
        // cast without a check. myId stays -1 when there is no local player data, and in that case
        // updateMyData is skipped.
        if (tableData.isTournament()) {
            int myId = -1;
            if (playerData != null) {
                myId = playerData.getId();
                tableAdditionalInfoViewController.updateMyData(playerData, (TournamentSummaries) tableData.getTableSummariesData());
            }
            tableAdditionalInfoViewController.updateData((TournamentSummaries) tableData.getTableSummariesData(), myId,
                    tableData.getCurrencyData());

            // The add-on offer is handled only while the table is shown and the table holds
            // pending add-on data.
            if (atTable && tableData.getAskPlayerAddOnData() != null) {
                buyChipsController.handleAddOn(getSupportFragmentManager(), tableData);
            }
        }

        if (atTable) {
            tableViewController.tableInformation(tableData, cardConfig, serverHttp);

            buyChipsController.setButtonListener(this, tableData.getTableInformation().getId());
            buyChipsController.setButtonVisibility(this, tableData);
            CurrencyData currencyData = tableData.getCurrencyData();
            // With no currency data, the hand id view is not refreshed, while the rest of this
            // block still runs.
            if (currencyData != null) {
                String tableStakeTitle = currencyData.getStakeTitle(tableData.getTableSummariesData().getBlind());
                int hand = tableData.getTableInformation().getHandNumber();
                int previousHand = tableData.getTableInformation().getPreviousHandNumber();
                boolean isTournament = tableData.isTournament();
                handIdController.populateData(this, hand, previousHand, tableStakeTitle, isTournament);
            }
            sitOutController.setVisibility(tableData, playerData);
            historyTableController.setVisibility(tableData, playerData, settingsData);
            tableSettingsViewController.setupTableR2TControls(tableData);

            // The hand strength view is reset before the stored first and second strengths are
            // applied, so values left from earlier state do not remain.
            handStrengthController.reset();
            handStrengthController.cardsChanged(tableData.getHandStrengthData());
            handStrengthController.secondCardsChanged(tableData.getSecondHandStrengthData());
            gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData, isAnyCallAllIn(tableData));
        }
        // A rebuy prompt whose pause duration is still above zero is shown again on every redraw,
        // always with atTable true whatever this call received.
        if (tableData.getPlayerRebuyData() != null && (tableData.getPlayerRebuyData().getPauseDuration() > 0)) {
            askPlayerReBuy(tableData, chips, true);
        }
        rabbitHuntingViewController.handleRabbitHunting(this, tableData);
        straddleViewController.updateIconVisibility(tableData.shouldShowStraddleCommands());
        straddleViewController.updateIconState(this, tableData);
        // A player in CASHIER status is sent back through playerTakeSeat with atTable true,
        // fullUpdate equal to this call's atTable, and the table's buy-chips time. The dialog
        // itself still opens only if that player is the local one.
        if (playerData != null && (PlayerStatus.CASHIER == PlayerStatus.getByValue(playerData.getStatus())))
            playerTakeSeat(tableData, playerData, chips, true, atTable, tableData.getBuyChipsTime(), cardConfig, serverHttp);

        // The table's pending question is passed to the game-commands controller on every redraw,
        // whatever its value.
        gameCommandsYesNoQuestionController.onAskQuestion(tableData.getAskQuestion());
    }

    /**
     * True only when all-in confirmation is enabled, it is the local player's turn, and balance
     * plus amount already bet is below the highest bet. Example: balance 300, already bet 100,
     * highest bet 500 gives 400 < 500, so calling would commit every chip; a highest bet of 400
     * gives false.
     */
    private boolean isAnyCallAllIn(TableData tableData) {
        PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();

        return getTableSettingsStorage().getAllInConfirmation()
                && playerTurnChangeData != null
                && tableData.getPlayerTurnChangeData().isMyTurn()
                && (playerTurnChangeData.getPlayerBalance() + playerTurnChangeData.getPlayerAlreadyBet() < playerTurnChangeData.getTheHighestBet());
    }

    @Override
    public void onStraddleStatusChanged(TableData tableData) {
        straddleViewController.updateIconState(this, tableData);
    }

    private void showSpinNGoDialogIfNeeded(TableData tableData) {
        // The Spin & Go spinner needs both a SPIN_N_GO table type and a multiplier other than the
        // -1 sentinel.
        if (tableData.getTableSummariesData().getType() == TableType.SPIN_N_GO.getValue()
                && tableData.getSpinNGoMultiplier() != -1) {
            SpinAndGoSpinnerDialog.showDialog(getSupportFragmentManager(), tableData.getSpinNGoMultiplier(),
                    tableData.getPossibleMultipliers());
            // Resetting to -1 means the spinner is shown once per multiplier received, not on
            // every later redraw of the same table.
            tableData.setSpinNGoMultiplier(-1);
        }
    }

    @Override
    public void updateTableInfoData(TableData tableData) {
        tableViewController.updateTableInfoData(tableData);
    }

    @Override
    public void updateMemberProfile(MemberProfileMessageData memberProfileData, String serverHttp, boolean withdrawalRequireVerification, boolean showVerifiedStatus) {
        tableSettingsViewController.updateMemberProfile(serverHttp, memberProfileData,
                withdrawalRequireVerification, showVerifiedStatus);
    }

    @Override
    public void updateDrawerData(List<PlayerBalanceData> cashBalance, CurrencyData tableCurrencyData, CurrencyData myCurrencyData, boolean fullUpdate) {
        // The drawer balance uses the table currency passed in here.
        tableSettingsViewController.updateBalance(cashBalance, tableCurrencyData);
    }

    @Override
    public void handEnd(TableData tableData, CustomizedSettingsData customizedSettingsData, int handId, boolean fullUpdate) {
        // Hand-end work runs only on full updates: sound, hand strength reset, table view,
        // controls, buy-chips button, hand id and rabbit-hunting state.
        if (fullUpdate) {
            playSound("handend.mp3");
            handStrengthController.reset();
            tableViewController.handEnd(tableData);
            gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData, isAnyCallAllIn(tableData));
            buyChipsController.setButtonVisibility(this, tableData);
            String tableStakeTitle = tableData.getCurrencyData().getStakeTitle(tableData.getTableSummariesData().getBlind());
            int currentHandNumber = tableData.getTableInformation().getHandNumber();
            int previousHandNumber = tableData.getTableInformation().getPreviousHandNumber();
            handIdController.populateData(this, currentHandNumber, previousHandNumber, tableStakeTitle, tableData.isTournament());
            // Rabbit-hunting state is cleared at each full hand end; a new offer arrives later
            // through offerRabbitHunting or tableInformation.
            rabbitHuntingViewController.resetState();
        }
    }

    @Override
    public void updateRecentBar(List<RecentTablesData> recentTables) {
        recentBarViewController.updateRecentTableBar(recentTables);
    }

    @Override
    public void askPlayerReBuy(TableData tableData, PlayerBalanceData chips, boolean atTable) {
        // With rebuy data present, both the tournament rebuy dialog and the buy-chips dialog are
        // shown. The rebuy pause duration serves as the dialog time, and the final true marks the
        // rebuy path.
        if (tableData.getPlayerRebuyData() != null) {
            buyChipsController.showTournamentReBuyDialog(getSupportFragmentManager(), tableData, chips);
            buyChipsController.showDialog(this, getSupportFragmentManager(), tableData, chips, atTable, tableData.getPlayerRebuyData().getPauseDuration(), true);
        }
    }

    @Override
    public void askPlayerAddOn(TableData tableData) {
        buyChipsController.handleAddOn(getSupportFragmentManager(), tableData);
    }

    @Override
    public void onWaitingPlayerSeated(int tableId) {
        // When the local player is seated from a wait list, a local request switches the view to
        // that table's id.
        sendLocalMessage(LocalSwitchTableRequest.create(tableId));
    }

    @Override
    public void askPlayerReEntry(TournamentSummaries tournamentSummaries, CurrencyData myCurrencyData) {
        TournamentReEntryDialog.show(getSupportFragmentManager(), tournamentSummaries, myCurrencyData);
    }

    @Override
    public void potResult(TableData currentTable, PotData potData, CardConfig cardConfig) {
        // The winning hand is drawn first, then both hand strengths are revealed together.
        tableViewController.displayWinner(currentTable, potData, cardConfig);

        handStrengthController.showBothHandStrengths();
    }

    @Override
    public void closeTable() {
        finish();
    }

    @Override
    public void gamePause(long endTimestamp, int tableId, boolean isPause) {
        // The last argument to the table view is fixed to false. The buy-chips controller is also
        // given the pause end time.
        tableViewController.gamePause(endTimestamp, tableId, isPause, false);
        buyChipsController.gamePause(getSupportFragmentManager(), endTimestamp);
    }

    @Override
    public void askShowCard(TableData tableData, CustomizedSettingsData customizedSettingsData) {
        // The show-card prompt rebuilds controls with the all-in flag forced to false, skipping
        // isAnyCallAllIn.
        gameControlsViewController.setupControls(this, getSupportFragmentManager(), tableData, customizedSettingsData, false);
    }

    @Override
    public void handStrengthChanged(HandStrengthData handStrengthData) {
        handStrengthController.cardsChanged(handStrengthData);
    }

    @Override
    public void secondHandStrengthChanged(HandStrengthData handStrengthData) {
        handStrengthController.secondCardsChanged(handStrengthData);
    }

    @Override
    public void dealerTipStatus(String status) {
        tableViewController.dealerTipStatus(status);
        // Once a dealer tip status arrives, any open DealerTipDialog is dismissed.
        dismissPokerDialog(DealerTipDialog.class);
    }

    @Override
    public void updatePlayerMoneyOnTheTable(TableData currentTable, int playerId, long bet) {
        tableViewController.updatePlayerMoneyOnTheTable(currentTable, playerId, bet);
    }

    @Override
    public void offerRabbitHunting(TableData tableData) {
        rabbitHuntingViewController.handleRabbitHunting(this, tableData);
    }

    @Override
    public void rabbitHuntingStarted(PlayerData playerData) {
        rabbitHuntingViewController.announceRabbitHuntingRequest(playerData);
    }

    @Override
    public void hideRabbitHuntingButton() {
        rabbitHuntingViewController.resetState();
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        // The base class runs first. After that, everything is read from PokerData's active table,
        // so a missing table ends the activity before any controller is touched.
        TableData currentTable = pokerData.getActiveTable();

        // With no active table there is nothing to show, so the activity finishes and returns
        // without further setup.
        if (currentTable == null) {
            finish();
            return;
        }

        tableSettingsViewController.showShop(pokerData.getSettings().isShopDialogEnabled());

        // Saved player notes and colors are pushed to the table view through the same path used
        // for later note updates.
        onNotesUpdated(pokerData.getMemberProfilePreferences().getPlayerNotes(), pokerData.getMemberProfilePreferences().getPlayerColors());

        int currencyId = currentTable.getCurrencyData().getId();
        PlayerBalanceData chips = pokerData.getCashCurrencyBalance(currencyId);
        MemberProfileMessageData profileData = pokerData.getMemberProfile();
        // The local player is looked up at the table by profile id; the result is null when the
        // player is not seated, and tableInformation handles that case.
        PlayerData player = currentTable.getPlayer(profileData.getId());
        recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());
        tableSettingsViewController.updateMemberProfile(pokerData.getServerConfigData().getServerHttp(), profileData,
                pokerData.getSettings().isWithdrawalRequireVerification(), pokerData.getSettings().shouldShowVerifiedStatus());

        // The drawer balance uses the default currency, while the chips passed to tableInformation
        // come from the table's currency balance.
        tableSettingsViewController.updateBalance(pokerData.getPlayerBalanceList(), pokerData.getDefaultCurrency());

        int variant = pokerData.getActiveTable().getVariant();

        // Hole cards are laid out side by side only when the server setting allows it and the
        // variant is Hold'em.
        boolean cardNextToEachOther = pokerData.getSettings().shouldHoldemCardsBeNextToEachOther()
                && PokerUtil.isHoldem(variant);

        boolean enlargeCards = PokerUtil.getShouldEnlargeCards(variant);

        // The card config is built from the variant and sort settings, then passed to
        // tableInformation for the first full redraw.
        CardConfig cardConfig = new CardConfig().setEnlargeCards(enlargeCards)
                .setCardSortType(pokerData.getCardSortType())
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(cardNextToEachOther);

        waitListUITableController.updateData(currentTable, pokerData.getMemberProfile().getUsername(), true);

        tableViewController.setTableInfoVisibility(pokerData.getSettings().shouldShowTableInfo());
        // The first redraw always treats the activity as at the table, so every atTable-gated part
        // of tableInformation runs.
        tableInformation(currentTable, player, chips, true, cardConfig, pokerData.getSettings(), pokerData.getServerConfigData().getServerHttp(), pokerData.getCustomizedSettingsData());

        antiBotUIController.updateData(pokerData.getAntiBotQuestionData());

        tableViewController.playersCallTimeStatusChanged(currentTable);

        // A question pending at connect time is shown as a dialog.
        if (pokerData.getAskQuestion() != null) {
            showPokerDialog(AskQuestionDialog.class, AskQuestionDialog.makeBundle(pokerData.getAskQuestion()), false);
        }
    }

    @Override
    public void onGameServiceDisconnected() {
        super.onGameServiceDisconnected();
        // On disconnect the anti-bot timer is cancelled and jackpot display state is reset, so
        // neither keeps running against stale data.
        antiBotUIController.cancelTimer();
        tableViewController.jackpotResetState();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; only with the drawer closed does the GO_BACK
        // request go out.
        if (drawerManager.isDrawerOpen()) {
            drawerManager.closeDrawer();
        } else {
            sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.GO_BACK));
        }
    }

    @Override
    public void onLeftAllTables() {
        finish();
    }

    @Override
    public void updateAvatarImage(AvatarUploadData data, String serverHttp) {
        tableSettingsViewController.updateAvatar(data, serverHttp);
    }

    @Override
    public void updatePlayerBalance(List<PlayerBalanceData> cashBalance, CurrencyData myCurrencyData) {
        tableSettingsViewController.updateBalance(cashBalance, myCurrencyData);
    }

    @Override
    public void onRingSummaryChanged(RingSummariesData ringSummariesData, boolean haveMyData) {
        waitListUITableController.onRingSummaryChanged(ringSummariesData, haveMyData);
    }

    @Override
    public void onNotesUpdated(LinkedHashMap<Integer, String> notesMap, LinkedHashMap<Integer, String> colorsMap) {
        tableViewController.updatePlayerNotes(notesMap, colorsMap);
    }

    @Override
    public void onPlayerInfo(boolean isMe, String serverHttp, PlayerData playerData, String note, int noteColorId, CurrencyData currencyData, int tableId) {
        playerInfoUIController.handleShowPlayerInfo(isMe, serverHttp, playerData, note, noteColorId, currencyData, tableId);
    }

    @Override
    public void onPlayerMuteUnmute(PlayerData playerData, int tableId) {
        tableViewController.muteUnmute(playerData);
    }

    @Override
    public void onShowFoldedCards(PlayerData playerData, CardConfig cardConfig, boolean showFoldedCards) {
        tableViewController.showHidePlayerFoldedCards(playerData, cardConfig, showFoldedCards);
    }

    @Override
    public void onJackpotWon(JackpotWonData jackpotWonData, CurrencyData currencyData, int tableId) {
        tableViewController.onJackpotWon(jackpotWonData, currencyData, tableId);
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        // Only the two regular orientations have a layout; any other value reaches the exception
        // below.
        switch (screenOrientation) {
            case REGULAR_PORTRAIT:
                return R.layout.regular_portrait_table_layout_activity;
            case REGULAR_LANDSCAPE:
                return R.layout.landscape_poker_table_activity;
        }
        throw new IllegalArgumentException("What orientation is this?");
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_NO_ACTION_BAR;
    }

    @Override
    public void openDrawer(DrawerActor actor) {
        // There is no separate chat drawer: a chat request opens the history drawer, then switches
        // it to its chat view.
        if (actor == DrawerActor.TABLE_CHAT) {
            super.openDrawer(DrawerActor.TABLE_HISTORY);
            historyTableController.openChat();
        } else {
            super.openDrawer(actor);
        }
    }

    @Override
    public void doAction(LocalUserInteractionPerformActionData.PerformActionType type) {
        // Only GO_BACK is acted on, by closing the drawer and asking for confirmation through
        // LeaveTableDialog; other action types are ignored.
        if (type == LocalUserInteractionPerformActionData.PerformActionType.GO_BACK) {
            drawerManager.closeDrawer();
            showPokerDialog(LeaveTableDialog.class);
        }
    }

    @Override
    public void onShowEmptySeatsChanged(TableData tableData, PlayerBalanceData chips, CardConfig cardConfig,
                                        SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData) {
        // Toggling empty seats triggers a full redraw with the local player's own data and atTable
        // true.
        tableInformation(tableData, tableData.getMyData(), chips, true, cardConfig, settingsData, serverHttp, customizedSettingsData);
    }

    @Override
    public void onHandReplayPlay() {
        gameControlsViewController.onHandReplayStarted();
    }

    @Override
    public void onHandReplayStopped() {
        gameControlsViewController.onHandReplayStopped();
        tableViewController.onHandReplayStopped();
    }

    @Override
    public void onHandReplayNext() {
        gameControlsViewController.onHandReplayNext();
    }

    @Override
    public void onHandReplayPaused() {
        gameControlsViewController.onHandReplayPaused();
    }

    @Override
    public void openBuyChipsDialog(TableData tableData, PlayerBalanceData balanceData) {
        // Passes the user's buy-chips request to the controller with the table and balance chosen
        // by the caller.
        buyChipsController.onUserClickedBuyChips(this, getSupportFragmentManager(), tableData, balanceData);
    }

    @Override
    public void playerDroppedOutOfTournament(TournamentEndResultData tournamentEndResultData, CurrencyData tableCurrencyData, boolean shouldClose) {
        TournamentEndDialog.show(getSupportFragmentManager(), tournamentEndResultData, tableCurrencyData, shouldClose);
    }

    @Override
    public void tournamentInfo(TableData tableData, int myId, CardConfig cardConfig, String serverHttp) {
        tableViewController.tableInformation(tableData, cardConfig, serverHttp);

        tableAdditionalInfoViewController.updateData(
                (TournamentSummaries) tableData.getTableSummariesData(),
                myId,
                tableData.getCurrencyData()
        );
    }

    @Override
    public void swiped(LocalTableSwipedData.SwipeDirection swipeDirection) {
        // A left swipe moves to the next recent table and a right swipe to the previous one; any
        // other direction does nothing.
        switch (swipeDirection) {
            case LEFT:
                recentBarViewController.moveToNextTable();
                break;
            case RIGHT:
                recentBarViewController.moveToPreviousTable();
                break;
        }
    }

    @Override
    public void swipeStatus(boolean isAllowed) {
        gestureController.setTableSwipeEnabled(isAllowed);
    }

    @Override
    public void updateHandHistory(HandHistoryData handHistoryData) {
        handHistoryUIController.updateData(handHistoryData);
    }

    @Override
    public void cannotSendMessage(ChatError reason, int seconds) {
        String message;
        // Each chat error maps to its message. Only MUST_WAIT uses the seconds value, so with 5
        // the formatted string receives 5. Any other reason throws IllegalArgumentException.
        switch (reason) {
            case MUST_WAIT:
                message = getString(R.string.emoticon_error_must_wait, seconds);
                break;
            case MAX_REACHED:
                message = getString(R.string.emoticon_error_maximum_reached);
                break;
            case MAX_REACHED_AND_NO_MONEY:
                message = getString(R.string.emoticon_error_not_enough_funds);
                break;
            default:
                throw new IllegalArgumentException("Dev check! Not implemented!");
        }
        PokerToast.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void chatMessage(final ChatData data, boolean isMe) {
        // There are three cases. Plain chat has no emoticon info. Text emoticons use the bubble
        // mute flags and GIF emoticons the GIF flags. In each case a disabled flag drops the
        // message entirely.
        final EmoticonInfoData emoticonInfoData = data.getEmoticonInfo();
        if (emoticonInfoData == null) {
            // Plain chat is dropped when chat is disabled, and otherwise shown with the sender's
            // isMe flag.
            if (!MuteChatController.isDisableChat()) {
                tableViewController.chatMessageArrived(data, isMe);
            }
        } else if (emoticonInfoData.isText()) {
            if (!MuteChatController.isDisableBubble()) {
                // A sound plays only if the emoticon has a sound URL, bubble sound is not muted,
                // and the table is not muted. For example, a text emoticon with a sound while the
                // table is muted is shown silently as a normal message.
                if (hasSound(emoticonInfoData) && !MuteChatController.isMuteBubble() &&
                        !getTableSettingsStorage().getMuteStatus()) {
                    playEmoticon(data, false);
                } else {
                    tableViewController.chatMessageArrived(data, isMe);
                }
            }
        } else {
            // Same rule as the text branch, using the GIF flags, with the emoticon played in
            // animated form.
            if (!MuteChatController.isDisableGif()) {
                if (hasSound(emoticonInfoData) && !MuteChatController.isMuteGif() &&
                        !getTableSettingsStorage().getMuteStatus()) {
                    playEmoticon(data, true);
                } else {
                    tableViewController.chatMessageArrived(data, isMe);
                }
            }
        }
    }

    private void playEmoticon(final ChatData chatData, boolean isAnimated) {
        // With no image view for the message, nothing is played or shown for this emoticon.
        ImageView imageView = tableViewController.getEmoticonImageView(chatData);
        if (imageView != null) {
            emoticonMediaGifController.playEmoticon(imageView, chatData, new EmoticonMediaGifController.Callback() {
                @Override
                public void onPlay() {
                    // When playback starts, the message is shown with isMe false, whoever sent it.
                    tableViewController.chatMessageArrived(chatData, false);
                }

                @Override
                public void onStop() {
                    // When playback stops, the emoticon is hidden from the table.
                    tableViewController.hideEmoticon(chatData);
                }
            }, isAnimated);
        }
    }

    private boolean hasSound(EmoticonInfoData emoticonInfoData) {
        // TextUtils.isEmpty treats both null and empty as no sound, so such emoticons take the
        // silent branch in chatMessage.
        return !TextUtils.isEmpty(emoticonInfoData.getSoundUrl());
    }

    @Override
    public void displayAntiBotQuestion(AntiBotQuestionData data) {
        // New anti-bot questions go to the same controller method used at connect time.
        antiBotUIController.updateData(data);
    }

    @Override
    public void refresh(TableData tableData, PlayerData playerData, PlayerBalanceData balanceData, boolean atTable, CardConfig cardConfig, SettingsData settingsData, String serverHttp, CustomizedSettingsData customizedSettingsData) {
        // A refresh is the same full redraw as tableInformation, with the caller's atTable value.
        tableInformation(tableData, playerData, balanceData, atTable, cardConfig, settingsData, serverHttp, customizedSettingsData);
    }

    @Override
    public void onPlayersCallTimeStatusChanged(TableData tableData) {
        tableViewController.playersCallTimeStatusChanged(tableData);
    }

    @Override
    public void onTimeBankStart(int playerId, long timeBankMillis) {
        // The same time-bank balance is passed for both time arguments.
        tableViewController.startPlayerBankTime(playerId, timeBankMillis, timeBankMillis);
    }

    @Override
    public boolean onServerAskQuestion(AskQuestionData askQuestionData) {
        // Questions in GAME_COMMANDS mode go to the in-controls yes/no controller and return
        // false; every other mode is left to the base class, whose result is returned.
        if (askQuestionData.getDisplayMode() == AskQuestionData.DisplayMode.GAME_COMMANDS) {
            gameCommandsYesNoQuestionController.onAskQuestion(askQuestionData);
            return false;
        }
        return super.onServerAskQuestion(askQuestionData);
    }

    @Override
    protected boolean shouldEnableDrawer() {
        // Table screens always enable the drawer.
        return true;
    }

    // Mix table details
    @Override
    public void onMixTableDetails(MixTableDetailsData mixTableDetailsData) {
    }
}
