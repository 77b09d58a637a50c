/*
 * Decides which table controls the local player sees and turns taps on them into server or local
 * requests. setupControls is the entry point. It calls resetAllControls, then uses the TableData
 * snapshot to pick one mode: hand replay, no controls, the call-any all-in confirmation, show/hide
 * cards, active betting, pre-action checkboxes, or paying the big blind. Each mode works through
 * abstract hooks that a subclass implements against its own views. The click and seek-bar
 * listeners are created on each setup pass and capture that TableData, so the raise and check/call
 * amounts they store in it are the amounts the bid requests later send. The fold and all-in
 * dialogs get callbacks built from the same snapshot, and each bid sent through the onBid helpers
 * ends with fastExitFromSetupControls.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalDiscardCardsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOnHandReplayPlayPauseRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOnHandReplaySkipNextRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOnHandReplayStopRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BidRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.PayBBOnNextHandRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ShowCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerTurnChangeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedSettingsData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.callbacks.AllInConfirmationDialogCallback;
import com.melsaro.mobilepoker.ui.table.callbacks.FoldDialogCallback;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.AllInConfirmationDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.AllInConfirmationDialog.Action;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * Subclasses supply all view work through the protected abstract hooks, while this class holds the
 * decision logic and builds the requests. init must set stockActivity before setupControls or any
 * listener runs, because every request is sent through that activity.
 */
public abstract class GameControlsController {

	/**
	 * Overrides each abstract UI hook, plus the replay callbacks and discardCardCountChanged, with
	 * an empty body, so an instance of this class drives no views.
	 */
	public static class Null extends GameControlsController {
		public void init(StockActivity stockActivity, SettingsData settingsData) {
			// Passes null rather than the given activity, so stockActivity stays null for this
			// instance.
			super.init(null, null);
		}

		@Override
		public void onHandReplayStarted() {

		}

		@Override
		public void onHandReplayNext() {

		}

		@Override
		public void onHandReplayPaused() {

		}

		@Override
		public void onHandReplayStopped() {

		}

		@Override
		protected void disableCardReplaceCommand() {
		}

		@Override
		public void discardCardCountChanged(int cardCount) {
		}

		@Override
		protected void enableBetSeekBar(boolean enabled) {
		}

		@Override
		protected void enableCardReplaceCommand(int commandText) {
		}

		@Override
		protected void fastExitFromSetupControls() {
		}

		@Override
		protected void handlePassiveUi(Context context, boolean couldCall, boolean isGamePossibleToHavePreActions, String callValue, boolean showCallAny, boolean showCheckFold, boolean showCheckCall, boolean isPreflop) {
		}

		@Override
		protected void onBigBlindClicked() {
		}

		@Override
		protected void onCallAnyPreActionChecked(boolean checked) {
		}

		@Override
		protected void onCheckCallPreActionChecked(boolean checked) {
		}

		@Override
		protected void onCheckFoldPreActionChecked(boolean checked) {
		}

		@Override
		protected void onCommandPotChanged(long balance) {
		}

		@Override
		protected void onHideCardsClicked() {
		}

		@Override
		protected void onPlayerCanCheck() {
		}

		@Override
		protected void onPlayerCantRaise() {
		}

		@Override
		protected void onProgressChanged(Context context, boolean noBetToCall, String checkCall) {
		}

		@Override
		protected void onShowCardsClicked() {
		}

		@Override
		protected void onShowPostFlopCommand1(boolean show, CustomizedPassiveButton csd) {
		}

		@Override
		protected void onShowPostFlopCommand2(boolean show, CustomizedPassiveButton csd) {
		}

		@Override
		protected void onShowPostFlopCommand3(boolean show, CustomizedPassiveButton csd) {
		}

		@Override
		protected void onShowPreFlopCommand1(boolean show, CustomizedPassiveButton csd) {
		}

		@Override
		protected void onShowPreFlopCommand2(boolean show, CustomizedPassiveButton csd) {
		}

		@Override
		protected void onShowPreFlopCommand3(boolean show, CustomizedPassiveButton csd) {
		}

		@Override
		protected void resetAllControls() {
		}

		@Override
		protected void resetPassiveCommandsUI() {
		}

		@Override
		protected void setCommandSeekBarLimitValues(long maximumRaise, long minimumRaise, long bigBlindValue) {
		}

		@Override
		protected void setupActiveCommandsListener(GameCommandsClickListener clickListener, GameCommandsSeekBarListener seekBarListener) {
		}

		@Override
		protected void setupAllInUI(Context context, String allInOrCallAnyValue) {
		}

		@Override
		protected void setupBetRaise(Context context, boolean isPotBet, double sevenStudDoubleBet, long minimumRaise, String bet, String doubleBet) {
		}

		@Override
		protected void setupBigBlindCommandsListener(GameCommandsClickListener clickListener) {
		}

		@Override
		protected void setupCheckCallUI(Context context, boolean noBetToCall, boolean isPlayerBringIn, String checkCall) {
		}

		@Override
		protected void setupHandReplayCommandsListener(GameCommandsClickListener clickListener) {
		}

		@Override
		protected void setupMackCommandsListener(GameCommandsClickListener clickListener) {
		}

		@Override
		protected void setupOnlyAllInUI(Context context, long allInMaximumRaise, String allInValue) {
		}

		@Override
		protected void setupPassiveCommandsListener(GameCommandsClickListener clickListener) {
		}

		@Override
		protected void showActiveCommands() {
		}

		@Override
		protected void showBigBlindCommands() {
		}

		@Override
		protected void showCardReplaceCommands() {
		}

		@Override
		protected void showHandReplayCommands() {
		}

		@Override
		protected void showMackCommands() {
		}

		@Override
		protected void showPassiveCommands() {
		}
	}

	/**
	 * Only the activity is kept here; this base implementation does not store settingsData.
	 */
	public void init(StockActivity stockActivity, SettingsData settingsData) {
		this.stockActivity = stockActivity;
	}

	public abstract void onHandReplayStarted();

	public abstract void onHandReplayNext();

	public abstract void onHandReplayPaused();

	public abstract void onHandReplayStopped();

	/**
	 * Picks one control mode per call, in priority order. Hand replay comes first, then the early
	 * exit for sitting out or showdown without a show-card choice. After the dialog callbacks are
	 * refreshed, the order is: the pending call-any all-in confirmation, show/hide cards, the
	 * player's own turn, the pre-action checkboxes, and finally the big-blind prompt. Anything
	 * left collapses the controls.
	 */
	public void setupControls(StockActivity stockActivity, FragmentManager fm, TableData tableData, CustomizedSettingsData csd,
			boolean isSetRaiseOrAllInTime) {
		// Stored so that onCallAnyCanceled in the all-in callback can run this method again with
		// the same button settings.
		this.csd = csd;
		// Clears whatever the previous call showed before any branch shows its own set of
		// commands.
		resetAllControls();
		if (shouldSetupHandReplay(tableData)) {
			setupHandReplayCommands(tableData, csd);
		} else if (shouldFastExitFromCommandsSetup(tableData)) {
			fastExitFromSetupControls();
		} else {
			// Both dialog callbacks are rebuilt here from the new TableData. A dialog that is
			// already showing is shown again with the new callback, so its callback refers to this
			// snapshot and not an earlier one.
			setupAndShowFoldDialogIfNeeded(tableData, fm);
			setupAndShowAllInDialogIfNeeded(tableData, fm);
			// Takes precedence over every later mode: when the caller flags the raise or all-in
			// moment, only the call-any all-in confirmation is shown and no command set is built.
			if (isSetRaiseOrAllInTime) {
				showAllInConfirmationDialog(Action.CALL_ANY_ALL_IN);
			} else if (isShowCard(tableData)) {
				setupMackControls(tableData, csd);
			} else if (isMyTurn(tableData)) {
				setupActiveControls(stockActivity, tableData, csd);
			} else if (shouldShowPassiveCommands(tableData) && !playerCanOnlyAllIn(tableData)) {
				setupPassiveControls(stockActivity, tableData, csd);
			} else if (shouldShowBigBlind(tableData)) {
				// With auto-post on, the pay request is sent at once and the table is marked. On
				// the next setup shouldShowBigBlind is then false, so this branch is skipped and
				// the controls collapse instead.
				boolean autoPostBlind = stockActivity.getTableSettingsStorage().getAutoPostBigBlind();
				if (autoPostBlind) {
					requestBigBlind(tableData);
				} else {
					setupPayBigBlindControls(tableData, csd);
				}
			} else {
				fastExitFromSetupControls();
			}
		}
	}

	/* DIALOG */
	private void showAllInConfirmationDialog(Action action) {
		// Uses the activity's own fragment manager, not the one passed to setupControls, together
		// with the callback built by the latest setupAndShowAllInDialogIfNeeded.
		AllInConfirmationDialog.showDialog(stockActivity.getSupportFragmentManager(), allInConfirmationDialogCallback,
				action);
	}

	private void setupHandReplayCommands(TableData tableData, CustomizedSettingsData csd) {
		showHandReplayCommands();
		setupHandReplayCommandsListener(new GameCommandsClickListener(tableData, csd));
	}

	private void setupAndShowFoldDialogIfNeeded(TableData tableData, FragmentManager fm) {
		foldDialogCallback = createFoldDialogCallback(tableData);
		// Only a dialog that is already visible is touched; no new fold dialog is opened here.
		if (FoldDialog.isFoldDialogShown(fm)) {
			FoldDialog.showFoldDialog(fm, foldDialogCallback);
		}
	}

	private void setupAndShowAllInDialogIfNeeded(TableData tableData, FragmentManager fm) {
		allInConfirmationDialogCallback = createAllInConfirmationCallback(tableData);
		if (AllInConfirmationDialog.isDialogShown(fm)) {
			// The dialog shown again receives a null action, whereas showAllInConfirmationDialog
			// always passes one.
			AllInConfirmationDialog.showDialog(fm, allInConfirmationDialogCallback, null);
		}
	}

	/* CHECKS */
	private boolean shouldSetupHandReplay(TableData tableData) {
		// A null TableData never counts as replay, so it reaches shouldFastExitFromCommandsSetup,
		// which exits for null.
		return tableData != null && tableData.isHandReplay();
	}

	private boolean shouldFastExitFromCommandsSetup(TableData tableData) {
		// Starts as true, so a missing TableData, missing own-player data or an unknown status
		// value all collapse the controls.
		boolean result = true;
		if (tableData != null) {
			PlayerData myData = tableData.getMyData();
			if (myData != null) {
				GameStatus gs = GameStatus.getByValue(tableData.getTableInformation().getStatus());
				if (gs != null) {
					boolean isSittingOut = myData.isSitOut();
					// Example: a seated player at SHOWDOWN with no show-card choice gives false ||
					// (true && true) = true, an exit. The same player in any other status gives
					// false.
					boolean isNotInShowdown = gs != GameStatus.SHOWDOWN;
					// at showdown the controls are only needed when the player may show cards
					result = isSittingOut || (!isNotInShowdown && !isShowCard(tableData));
				}
			}
		}
		return result;
	}

	private boolean isShowCard(TableData tableData) {
		PlayerTurnChangeData p = tableData.getPlayerTurnChangeData();
		return p.isShowCard();
	}

	private boolean isMyTurn(TableData tableData) {
		PlayerTurnChangeData p = tableData.getPlayerTurnChangeData();
		return p.isMyTurn();
	}

	/**
	 * Pre-action checkboxes are only offered to a player who is in play, has not folded, has card
	 * data and is not all-in.
	 */
	private boolean shouldShowPassiveCommands(TableData tableData) {
		PlayerData myData = tableData.getMyData();
		return myData != null && myData.isPlaying() && !myData.isHasFold() && myData.getCardDatas() != null
				&& !myData.isAllIn();
	}

	/**
	 * Stays true until requestBigBlind marks the table, so the prompt comes back on every setup
	 * until the player pays.
	 */
	private boolean shouldShowBigBlind(TableData tableData) {
		return !tableData.didUserPressBigBlind();
	}

	/* SETUP SPECIFIC CONTROLS */
	private void setupMackControls(TableData tableData, CustomizedSettingsData csd) {
		showMackCommands();
		setupMackCommandsListener(new GameCommandsClickListener(tableData, csd));
	}

	private void setupPayBigBlindControls(TableData tableData, CustomizedSettingsData csd) {
		showBigBlindCommands();
		setupBigBlindCommandsListener(new GameCommandsClickListener(tableData, csd));
	}

	private void setupPassiveControls(Context context, TableData tableData, CustomizedSettingsData csd) {
		// The checkboxes are shown and reset first. handlePassiveUi then gets flags taken from the
		// stored pre-action status, so a choice made earlier can be restored on later
		// setupControls calls.
		showPassiveCommands();
		resetPassiveCommandsUI();
		long afterBet = tableData.getPlayerTurnChangeData().getTheHighestBet();
		long myMoneyBid = tableData.getMyData().getMoneyBid();
		PlayerTurnChangeData.PreActionStatus preActionStatus = tableData.getPlayerTurnChangeData().getPreActionStatus();

		// couldCall is true only when the highest bet is above what this player has put in.
		boolean couldCall = afterBet > myMoneyBid;
		boolean showCallAny = preActionStatus == PlayerTurnChangeData.PreActionStatus.CALL_ANY;
		// FOLD and CHECK_FOLD are both set by the check/fold pre-action, and CALL and CHECK by the
		// check/call pre-action, so each pair maps back to one checkbox.
		boolean showCheckFold = preActionStatus == PlayerTurnChangeData.PreActionStatus.FOLD
				|| preActionStatus == PlayerTurnChangeData.PreActionStatus.CHECK_FOLD;
		boolean showCheckCall = preActionStatus == PlayerTurnChangeData.PreActionStatus.CALL
				|| preActionStatus == PlayerTurnChangeData.PreActionStatus.CHECK;
		// Capped at the player's stack: highest bet 100, own bid 20 and money 50 give 80, which is
		// shown as 50.
		long callValue = afterBet - myMoneyBid;
		if (callValue > tableData.getMyData().getMoney()) {
			callValue = tableData.getMyData().getMoney();
		}
		String callValueFormatted = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(callValue);

		boolean isGamePossibleToHavePreActions = tableData.getMyData().hasAlreadyPlayedInThisRound();
		// Counts as preflop when the player's bid so far equals twice getBlind(). For example,
		// blind 5 and bid 10 give true.
		boolean isPreflop = myMoneyBid == tableData.getTableSummariesData().getBlind() * 2;
		handlePassiveUi(context, couldCall, isGamePossibleToHavePreActions, callValueFormatted, showCallAny,
				showCheckFold, showCheckCall, isPreflop);

		// Created last; it captures this TableData, which the pre-action handlers later change.
		setupPassiveCommandsListener(new GameCommandsClickListener(tableData, csd));
	}

	private void setupActiveControls(Context context, TableData tableData, CustomizedSettingsData csd) {
		// The listeners are attached before a mode is chosen, so the card-replacing branch also
		// gets click handling for its replace buttons.
		GameCommandsClickListener cmndListener = new GameCommandsClickListener(tableData, csd);
		GameCommandsSeekBarListener seekBarListener = new GameCommandsSeekBarListener(tableData);
		setupActiveCommandsListener(cmndListener, seekBarListener);
		GameStatus gs = GameStatus.getByValue(tableData.getTableInformation().getStatus());
		// During a card-replacing status only the replace commands are shown, and no amounts are
		// computed or stored in TableData.
		if (gs.isCardReplacing()) {
			showCardReplaceCommands();
		} else {
			showActiveCommands();
			long bigBlindValue = tableData.getTableSummariesData().getBlind();
			PlayerTurnChangeData pctData = tableData.getPlayerTurnChangeData();
			// getBlind() is passed as the third, step argument of the seek bar limits.
			setCommandSeekBarLimitValues(pctData.getMaximumRaise(), pctData.getMinimumRaise(), bigBlindValue);
			// The shortcut buttons are laid out before the short-stack check, so they are set up
			// even when the stack cannot cover the call.
			handlePreBetButtons(tableData, bigBlindValue, csd);
			// The case playerHasNoEnoughMoneyForHand tests is a negative minimum bet. Both stored
			// bets then become maximumRaise, so check/call and raise each send that same amount.
			if (playerHasNoEnoughMoneyForHand(tableData)) {
				onCheckCallChanged(tableData, pctData.getMaximumRaise());
				onRaiseChanged(tableData, pctData.getMaximumRaise());
				setupAllInUI(context, tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(pctData
						.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), stockActivity));
			} else {
				long minimumBet = pctData.getMinimumBet();
				long playerAlreadyBet = pctData.getPlayerAlreadyBet();
				// The check/call bet stored here is the amount requestCheck sends.
				onCheckCallChanged(tableData, minimumBet);
				// There is no bet to call when the minimum bet is 0 or the player has already
				// matched it, for example minimum bet 40 with 40 already in.
				boolean noBetToCall = (minimumBet == 0L || minimumBet == playerAlreadyBet);
				// Order matters. A minimum and maximum raise of 0 means no raise at all. Only a
				// zero minimum with a non-zero maximum reaches the all-in-only branch, because
				// playerCanOnlyAllIn also matches a minimum of 0.
				if (playerCantRaise(tableData)) {
					onPlayerCantRaise();
				} else if (playerCanOnlyAllIn(tableData)) {
					onRaiseChanged(tableData, pctData.getMaximumRaise());
					String allInValue = tableData.getCurrencyData()
							.getUserFriendlyValueWitRespectToTournament(pctData
							.getPlayerBalance(), tableData.getTableSummariesData().getBlind(), stockActivity);
					setupOnlyAllInUI(context, pctData.getMaximumRaise(), allInValue);
				} else {
					// Normal raise: the stored raise starts at the minimum raise, and the seek bar
					// listener can later replace it.
					onRaiseChanged(tableData, pctData.getMinimumRaise());
					String minimumRaiseFormatted = tableData.getCurrencyData()
							.getUserFriendlyValueWitRespectToTournament(pctData.getMinimumRaise(), tableData
							.getTableSummariesData().getBlind(), stockActivity);
					String sevenStudDoubleBetFormatted = tableData.getCurrencyData()
							.getUserFriendlyValueWitRespectToTournament(pctData
							.getSevenStudDoubleBet(), tableData.getTableSummariesData().getBlind(), stockActivity);
					// Fixed-limit tables get the seek bar disabled before the bet/raise buttons
					// are set up.
					if (PokerUtil.isLimitFixed(tableData.getTableSummariesData().getLimit())) {
						enableBetSeekBar(false);
					}
					setupBetRaise(context, noBetToCall, pctData.getSevenStudDoubleBet(), pctData.getMinimumRaise(),
							minimumRaiseFormatted, sevenStudDoubleBetFormatted);
				}
				// The label shows what is still owed, not the total: a minimum bet of 40 with 10
				// already in shows 30.
				String minimumBetFormatted = tableData.getCurrencyData()
						.getUserFriendlyValueWitRespectToTournament(minimumBet - playerAlreadyBet, tableData
						.getTableSummariesData().getBlind(), stockActivity);
				setupCheckCallUI(context, noBetToCall, pctData.isBringIn(), minimumBetFormatted);
			}
		}

	}

	/* CALLBACKS */
	FoldDialogCallback foldDialogCallback;
	/**
	 * Rebuilt on each full setupControls pass, so onCheck and onRaise send the bets stored in the
	 * latest TableData.
	 */
	private AllInConfirmationDialogCallback allInConfirmationDialogCallback;
	StockActivity stockActivity;
	/**
	 * Null until the first setupControls call; while it is null, onCallAnyCanceled does nothing.
	 */
	private CustomizedSettingsData csd = null;

	/**
	 * Both callbacks route to the same onBid helpers as the command buttons, so a dialog choice
	 * and a direct tap send the same requests.
	 */
	private FoldDialogCallback createFoldDialogCallback(final TableData tableData) {
		return new FoldDialogCallback() {

			@Override
			public void check() {
				onBidCheck(tableData);
			}

			@Override
			public void fold() {
				onBidFold(tableData);
			}
		};
	}

	private AllInConfirmationDialogCallback createAllInConfirmationCallback(final TableData stableData) {

		return new AllInConfirmationDialogCallback() {

			@Override
			public void onCheck() {
				onBidCheck(stableData);
			}

			@Override
			public void onRaise() {
				onBidRaise(stableData);
			}

			@Override
			public void onCallAnyCanceled() {
				// Cancelling the call-any all-in rebuilds the controls with isSetRaiseOrAllInTime
				// false, so the confirmation is not shown again and the normal commands return.
				if (csd != null) {
					setupControls(stockActivity, stockActivity.getSupportFragmentManager(), stableData, csd, false);
				}
			}

			@Override
			public void onCallAnyAllIn() {
				// The bid is sent before the controls collapse.
				handleCallAnyAllInAction(stableData);
				fastExitFromSetupControls();
			}
		};
	}

	/**
	 * Turns a call-any pre-action into one bid. If the balance plus what is already in covers the
	 * highest bet, the minimum bet is sent; otherwise the maximum raise is sent. Example: balance
	 * 50, already in 10, highest bet 100 gives 60 < 100, so maximumRaise is sent.
	 */
	private void handleCallAnyAllInAction(final TableData stableData) {
		PlayerTurnChangeData p = stableData.getPlayerTurnChangeData();
		p.setPreActionMoneyBalance(p.getTheHighestBet());
		long betValue = p.getTheHighestBet();
		long betPossible = p.getPlayerBalance() + p.getPlayerAlreadyBet();
		long raisePossible = p.getMaximumRaise();
		long value = betPossible >= betValue ? p.getMinimumBet() : raisePossible;
		stockActivity.sendMessage(
				BidRequest.createBid(stableData.getTableInformation().getId(),
				stableData.getTableInformation().getHandNumber(), value));
		// The pre-action is cleared afterwards (status NOT_SET, balance 0), so the call-any state
		// does not stay set once its bid has gone out.
		p.setIdPlayer(-1);
		p.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
		p.setPreActionMoneyBalance(0);
	}

	private boolean playerHasNoEnoughMoneyForHand(TableData tableData) {
		PlayerTurnChangeData pct = tableData.getPlayerTurnChangeData();
		// Only a negative minimum bet counts; a minimum bet of zero means nothing is owed and
		// gives false.
		return pct.getMinimumBet() < 0L;
	}

	private boolean playerCantRaise(TableData tableData) {
		PlayerTurnChangeData pct = tableData.getPlayerTurnChangeData();
		return pct.getMinimumRaise() == 0 && pct.getMaximumRaise() == 0;
	}

	private boolean playerCanOnlyAllIn(TableData tableData) {
		PlayerTurnChangeData pct = tableData.getPlayerTurnChangeData();
		// True when there is no minimum raise, or on pot-limit Omaha or Omaha 5 tables when the
		// minimum raise already equals the whole balance, for example balance 300 and minimum
		// raise 300.
		boolean limitPot = PokerUtil.isLimitPot(tableData.getTableSummariesData().getLimit());
		boolean isOmaha = PokerUtil.isOmahaOrOmaha5(tableData.getVariant());
		return pct.getMinimumRaise() == 0L || (isOmaha && limitPot && pct.getMinimumRaise() == pct.getPlayerBalance());
	}

	private void handlePreBetButtons(TableData tableData, long bigBlindValue, CustomizedSettingsData csd) {
		PlayerTurnChangeData pctData = tableData.getPlayerTurnChangeData();
		// Preflop buttons are used only while the minimum bet is at most two blinds. With blind
		// 10, a minimum bet of 60 after a raise switches to the postflop set. onClick in the
		// listener applies the same rule.
		boolean isPreFlop = GameStatus.getByValue(tableData.getTableInformation().getStatus()) == GameStatus.PRE_FLOP;
		boolean moreThanTwoBigBlinds = pctData.getMinimumBet() > 2 * bigBlindValue;
		double money = pctData.getPlayerBalance();
		double maximumRaise = pctData.getMaximumRaise();
		double minimumRaise = pctData.getMinimumRaise();
		double pot = pctData.getPot();

		if (isPreFlop && !moreThanTwoBigBlinds) {
			showPreFlopCommands(tableData, csd, money, maximumRaise, minimumRaise, bigBlindValue, pot);
		} else {
			showPostFlopCommands(tableData, csd, money, maximumRaise, minimumRaise, pot);
		}
	}

	/**
	 * Each postflop button is worth pot times its multiplier and is shown only if the balance
	 * covers it. Example: pot 100, multipliers 0.5, 1 and 2 give 50, 100 and 200. With a balance
	 * of 150, buttons 1 and 2 show, and button 3 is replaced by the all-in button.
	 */
	private void showPostFlopCommands(TableData tableData, CustomizedSettingsData csd, double money, double maximumRaise,
			double minimumRaise, double pot) {
		CustomizedPassiveButton csdButton1, csdButton2, csdButton3;
		boolean isNl = PokerUtil.isLimitNoLimit(tableData.getTableSummariesData().getLimit());
		if (isNl) {
			csdButton1 = csd.getPostFlopNlButton1();
			csdButton2 = csd.getPostFlopNlButton2();
			csdButton3 = csd.getPostFlopNlButton3();
		} else {
			csdButton1 = csd.getPostFlopButton1();
			csdButton2 = csd.getPostFlopButton2();
			csdButton3 = csd.getPostFlopButton3();
		}
		double value1 = pot * csdButton1.getMultiplier();
		double value2 = pot * csdButton2.getMultiplier();
		double value3 = pot * csdButton3.getMultiplier();

		boolean show1 = money >= value1;
		boolean show2 = money >= value2;
		boolean show3 = money >= value3;

		boolean isAllInSet = false;
		// At most one button becomes all-in: the largest value the balance cannot cover. Buttons
		// are checked 3, then 2, then 1, so a tie goes to the higher button.
		if (value3 >= value1 && value3 >= value2 && !show3) {
			csdButton3 = CustomizedPassiveButton.getPostFlopAllIn();
			show3 = true;
			isAllInSet = true;
		}
		if (value2 >= value1 && value2 >= value3 && !show2 && !isAllInSet) {
			csdButton2 = CustomizedPassiveButton.getPostFlopAllIn();
			show2 = true;
			isAllInSet = true;
		}
		if (value1 >= value2 && value1 >= value3 && !show1 && !isAllInSet) {
			csdButton1 = CustomizedPassiveButton.getPostFlopAllIn();
			show1 = true;
			isAllInSet = true;
		}

		// When an all-in button was put in, no range check is applied. Otherwise an affordable
		// button must also fall inside [minimumRaise, maximumRaise], and negative values always
		// pass.
		if (!isAllInSet) {
			show1 &= (value1 <= maximumRaise && value1 >= minimumRaise) || value1 < 0d;
			show2 &= (value2 <= maximumRaise && value2 >= minimumRaise) || value2 < 0d;
			show3 &= (value3 <= maximumRaise && value3 >= minimumRaise) || value3 < 0d;
		}

		onShowPostFlopCommand1(show1, csdButton1);
		onShowPostFlopCommand2(show2, csdButton2);
		onShowPostFlopCommand3(show3, csdButton3);
	}

	private void showPreFlopCommands(TableData tableData, CustomizedSettingsData csd, double money, double maximumRaise, double minimumRaise,
			long bigBlindValue, double pot) {
		CustomizedPassiveButton csdButton1, csdButton2, csdButton3;
		boolean isNl = PokerUtil.isLimitNoLimit(tableData.getTableSummariesData().getLimit());
		if (isNl) {
			csdButton1 = csd.getPreFlopNlButton1();
			csdButton2 = csd.getPreFlopNlButton2();
			csdButton3 = csd.getPreFlopNlButton3();
		} else {
			csdButton1 = csd.getPreFlopButton1();
			csdButton2 = csd.getPreFlopButton2();
			csdButton3 = csd.getPreFlopButton3();
		}
		// the pot button is relative to the pot, the others to the big blind
		double value1 = csdButton1.getId() == CustomizedPassiveButton.PRE_FLOP_BUTTON_POT ? pot * csdButton1
				.getMultiplier() : bigBlindValue * 2 * csdButton1.getMultiplier();
		double value2 = csdButton2.getId() == CustomizedPassiveButton.PRE_FLOP_BUTTON_POT ? pot * csdButton2
				.getMultiplier() : bigBlindValue * 2 * csdButton2.getMultiplier();
		double value3 = csdButton3.getId() == CustomizedPassiveButton.PRE_FLOP_BUTTON_POT ? pot * csdButton3
				.getMultiplier() : bigBlindValue * 2 * csdButton3.getMultiplier();

		boolean show1 = isButtonEnabled(money, value1, maximumRaise, minimumRaise);
		boolean show2 = isButtonEnabled(money, value2, maximumRaise, minimumRaise);
		boolean show3 = isButtonEnabled(money, value3, maximumRaise, minimumRaise);

		onShowPreFlopCommand1(show1, csdButton1);
		onShowPreFlopCommand2(show2, csdButton2);
		onShowPreFlopCommand3(show3, csdButton3);
	}

	/**
	 * Negative values pass whatever the balance and limits; calculateWantedPot turns a negative
	 * multiplier into maximumRaise.
	 */
	private boolean isButtonEnabled(double money, double value, double maximumRaise, double minimumRaise) {
		return (money >= value && value <= maximumRaise && value >= minimumRaise) || value < 0d;
	}

	/**
	 * Decides whether a check/call or bet/raise tap is sent at once or waits for the all-in
	 * confirmation dialog. It depends on the all-in confirmation setting, the game status and how
	 * the stored amounts compare with the balance.
	 */
	private void handleAllInConfirmation(TableData stableData, Action action) {
		GameStatus gameStatus = GameStatus.getByValue(stableData.getTableInformation().getStatus());
		boolean isConfirmationRequired = stockActivity.getTableSettingsStorage().getAllInConfirmation();
		boolean isRaiseOrCheckCoversBalance = stableData.getRaiseBet() >= stableData.getPlayerTurnChangeData()
				.getPlayerBalance();
		// For CHECK the all-in rule is playerHasNoEnoughMoneyForHand; for RAISE it is
		// playerCanOnlyAllIn.
		boolean isRequiredRaiseOrCheckOnlyAllInRule = action == Action.CHECK ? playerHasNoEnoughMoneyForHand(stableData)
				: playerCanOnlyAllIn(stableData);

		// Card-replacing rounds never get this first confirmation. The second one applies only to
		// raises whose stored raise bet reaches the balance, for example raise bet 500 with
		// balance 500.
		if (isRequiredRaiseOrCheckOnlyAllInRule && !gameStatus.isCardReplacing() && isConfirmationRequired) {
			showAllInConfirmationDialog(action);
		} else if (action == Action.RAISE && isConfirmationRequired && isRaiseOrCheckCoversBalance) {
			showAllInConfirmationDialog(Action.RAISE);
		} else {
			if (action == Action.CHECK) {
				onBidCheck(stableData);
			} else {
				onBidRaise(stableData);
			}
		}
	}

	/**
	 * Each onBid helper, and onBidDoubleRaise, keeps the same order: send the request, set the
	 * turn's player id to -1, then collapse the controls.
	 */
	private void onBidCheck(TableData stableData) {
		requestCheck(stableData);
		stableData.getPlayerTurnChangeData().setIdPlayer(-1);
		fastExitFromSetupControls();
	}

	private void onBidFold(TableData stableData) {
		requestFold(stableData);
		stableData.getPlayerTurnChangeData().setIdPlayer(-1);
		fastExitFromSetupControls();
	}

	private void onBidRaise(TableData stableData) {
		requestRaise(stableData);
		stableData.getPlayerTurnChangeData().setIdPlayer(-1);
		fastExitFromSetupControls();
	}

	/**
	 * Sends the seven-stud double bet from the turn data directly, without going through
	 * handleAllInConfirmation.
	 */
	private void onBidDoubleRaise(TableData stableData) {
		BidRequest r = BidRequest.createBid(stableData.getTableInformation().getId(), stableData.getTableInformation()
				.getHandNumber(), stableData.getPlayerTurnChangeData().getSevenStudDoubleBet());
		stockActivity.sendMessage(r);
		stableData.getPlayerTurnChangeData().setIdPlayer(-1);
		fastExitFromSetupControls();
	}

	private void onCheckCallChanged(TableData stableData, long money) {
		stableData.setCheckCallBet(money);
	}

	private void onRaiseChanged(TableData stableData, long money) {
		stableData.setRaiseBet(money);
	}

	/**
	 * Passes the selected count on to enableCardReplaceCommand; a count of zero or less disables
	 * the replace command.
	 */
	public void discardCardCountChanged(int selectedCardCount) {
		if (selectedCardCount > 0) {
			enableCardReplaceCommand(selectedCardCount);
		} else {
			disableCardReplaceCommand();
		}
	}

	/**
	 * Replacement goes out as a local message, not a server request; the final flag is false here
	 * and true in onReplaceNoCards.
	 */
	private void onReplaceSelectedCards(TableData tableData) {
		stockActivity.sendLocalMessage(LocalDiscardCardsRequest.create(tableData.getTableInformation().getId(),
				tableData.getTableInformation().getHandNumber(), false));
	}

	private void onReplaceNoCards(TableData tableData) {
		stockActivity.sendLocalMessage(LocalDiscardCardsRequest.create(tableData.getTableInformation().getId(),
				tableData.getTableInformation().getHandNumber(), true));
	}

	/**
	 * PREACTION
	 */
	private void onCheckFoldPreAction(boolean checked, PlayerTurnChangeData playerTurnChangeData, PlayerData myData) {
		// Checking stores the current highest bet as the pre-action balance and picks FOLD when
		// that bet is above the player's bid, or CHECK_FOLD otherwise. Unchecking clears both.
		// setupPassiveControls reads this status back.
		if (checked) {
			playerTurnChangeData.setPreActionMoneyBalance(playerTurnChangeData.getTheHighestBet());
			if (playerTurnChangeData.getTheHighestBet() > myData.getMoneyBid()) {
				playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.FOLD);
			} else {
				playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CHECK_FOLD);
			}
		} else {
			playerTurnChangeData.setPreActionMoneyBalance(0l);
			playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
		}
	}

	private void onCheckCallPreAction(boolean checked, PlayerTurnChangeData playerTurnChangeData, PlayerData myData) {
		// Same pattern as the check/fold pre-action, except the status is CALL when the highest
		// bet is above the player's bid and CHECK otherwise.
		if (checked) {
			playerTurnChangeData.setPreActionMoneyBalance(playerTurnChangeData.getTheHighestBet());
			if (playerTurnChangeData.getTheHighestBet() > myData.getMoneyBid()) {
				playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CALL);
			} else {
				playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CHECK);
			}
		} else {
			playerTurnChangeData.setPreActionMoneyBalance(0l);
			playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
		}
	}

	private void onCallAnyPreAction(boolean checked, PlayerTurnChangeData playerTurnChangeData) {
		// CALL_ANY does not depend on whether a bet is owed; handleCallAnyAllInAction later clears
		// it back to NOT_SET.
		if (checked) {
			playerTurnChangeData.setPreActionMoneyBalance(playerTurnChangeData.getTheHighestBet());
			playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.CALL_ANY);
		} else {
			playerTurnChangeData.setPreActionMoneyBalance(0l);
			playerTurnChangeData.setPreActionStatus(PlayerTurnChangeData.PreActionStatus.NOT_SET);
		}
	}

	private void requestShowCards(TableData tableData) {
		stockActivity.sendMessage(ShowCardsRequest.showCards(tableData.getTableInformation().getId(), tableData
				.getTableInformation().getHandNumber()));

	}

	private void requestHideCards(TableData tableData) {
		stockActivity.sendMessage(ShowCardsRequest.hideCards(tableData.getTableInformation().getId(), tableData
				.getTableInformation().getHandNumber()));
	}

	private void requestBigBlindNextHand(TableData tableData) {
		stockActivity.sendMessage(PayBBOnNextHandRequest.create(tableData.getTableInformation().getId()));
	}

	/* SERVER REQUESTS */

	private void requestFold(TableData stableData) {
		// The fold request takes the table id from the turn data, whereas the bid requests take it
		// from the table information.
		PlayerTurnChangeData pct = stableData.getPlayerTurnChangeData();
		stockActivity.sendMessage(BidRequest.createFold(pct.getIdTable(), stableData.getTableInformation()
				.getHandNumber()));
	}

	private void requestCheck(TableData stableData) {
		// Sends the amount that onCheckCallChanged stored in TableData; nothing is recomputed
		// here.
		stockActivity.sendMessage(BidRequest.createBid(stableData.getTableInformation().getId(), stableData
				.getTableInformation().getHandNumber(), stableData.getCheckCallBet()));
	}

	private void requestRaise(TableData stableData) {
		// Sends the raise bet stored in TableData, which onRaiseChanged sets, including from the
		// seek bar listener.
		stockActivity.sendMessage(BidRequest.createBid(stableData.getTableInformation().getId(), stableData
				.getTableInformation().getHandNumber(), stableData.getRaiseBet()));
	}

	private void requestBigBlind(TableData tableData) {
		// The request goes out before the table is marked; the mark keeps shouldShowBigBlind false
		// afterwards.
		requestBigBlindNextHand(tableData);
		tableData.userPressedBigBlind();
	}

	// UI
	protected abstract void showCardReplaceCommands();

	/**
	 * These abstract hooks carry all the view work; the logic above only decides which ones to
	 * call and with what values.
	 */
	protected abstract void disableCardReplaceCommand();

	protected abstract void enableCardReplaceCommand(int visibleDiscardButtonTitleId);

	protected abstract void setupActiveCommandsListener(GameCommandsClickListener gameCommandsClickListener,
			GameCommandsSeekBarListener gameCommandsSeekBarListener);

	protected abstract void onPlayerCantRaise();

	protected abstract void onPlayerCanCheck();

	protected abstract void enableBetSeekBar(boolean enable);

	protected abstract void onProgressChanged(Context c, boolean noBetToCall, String amount);

	/**
	 * setupActiveControls passes getBlind() as raiseStep.
	 */
	protected abstract void setCommandSeekBarLimitValues(long maximumRaise, long minimumRaise, long raiseStep);

	protected abstract void setupPassiveCommandsListener(GameCommandsClickListener gameCommandsClickListener);

	protected abstract void setupHandReplayCommandsListener(GameCommandsClickListener gameCommandsClickListener);

	protected abstract void setupMackCommandsListener(GameCommandsClickListener gameCommandsClickListener);

	protected abstract void fastExitFromSetupControls();

	protected abstract void resetAllControls();

	protected abstract void showBigBlindCommands();

	protected abstract void showHandReplayCommands();

	protected abstract void showMackCommands();

	protected abstract void showPassiveCommands();

	protected abstract void setupBigBlindCommandsListener(GameCommandsClickListener gameCommandsClickListener);

	protected abstract void onCallAnyPreActionChecked(boolean isChecked);

	protected abstract void onCheckCallPreActionChecked(boolean isChecked);

	protected abstract void onCheckFoldPreActionChecked(boolean isChecked);

	protected abstract void handlePassiveUi(Context c, boolean couldCheckOrCall, boolean isGamePossibleToHavePreActions,
			String checkCall, boolean showCallAny, boolean showCheckFold, boolean showCheckCall, boolean isPreFlop);

	protected abstract void resetPassiveCommandsUI();

	protected abstract void showActiveCommands();

	protected abstract void onCommandPotChanged(long balance);

	protected abstract void setupOnlyAllInUI(Context context, long allInMaximumRaise, String allInValue);

	protected abstract void setupCheckCallUI(Context context, boolean noBetToCall, boolean isPlayerBringIn,
			String checkCall);

	protected abstract void setupAllInUI(Context context, String allInOrCallAnyValue);

	protected abstract void onShowCardsClicked();

	protected abstract void onHideCardsClicked();

	protected abstract void onBigBlindClicked();

	protected abstract void onShowPostFlopCommand1(boolean visible, CustomizedPassiveButton csdButton);

	protected abstract void onShowPostFlopCommand2(boolean visible, CustomizedPassiveButton csdButton);

	protected abstract void onShowPostFlopCommand3(boolean visible, CustomizedPassiveButton csdButton);

	protected abstract void onShowPreFlopCommand1(boolean visible, CustomizedPassiveButton csdButton);

	protected abstract void onShowPreFlopCommand2(boolean visible, CustomizedPassiveButton csdButton);

	protected abstract void onShowPreFlopCommand3(boolean visible, CustomizedPassiveButton csdButton);

	protected abstract void setupBetRaise(Context context, boolean noBetToCall, double sevenStudDoubleBet,
			long minimumRaise, String minimumRaiseFormatted, String sevenStudDoubleBetFormatted);

	/* SUBCLASSES */
	protected class GameCommandsClickListener implements View.OnClickListener, View.OnTouchListener {
		/**
		 * Captured at construction. Each setup creates a new listener, so clicks act on the
		 * TableData of the setup that attached it.
		 */
		private final TableData tableData;
		private final CustomizedSettingsData customizedSettingsData;

		GameCommandsClickListener(TableData tableData, CustomizedSettingsData customizedSettingsData) {
			this.tableData = tableData;
			this.customizedSettingsData = customizedSettingsData;
		}

		@Override
		public void onClick(View v) {
			// The limits and pot are read when the click happens, from the captured TableData, so
			// they reflect any changes made to that object after the listener was attached.
			PlayerTurnChangeData playerTurnChangeData = tableData.getPlayerTurnChangeData();
			long bigBlindValue = tableData.getTableSummariesData().getBlind();
			long maximumRaise = playerTurnChangeData.getMaximumRaise();
			long minimumRaise = playerTurnChangeData.getMinimumRaise();
			long pot = playerTurnChangeData.getPot();
			boolean preFlopB = GameStatus.getByValue(tableData.getTableInformation().getStatus()) == GameStatus.PRE_FLOP;
			boolean moreThanTwoBigBlinds = playerTurnChangeData.getMinimumBet() > 2 * bigBlindValue;
			// Same preflop rule as handlePreBetButtons, so a tapped shortcut gets the value its
			// button was laid out with.
			boolean isPrefop = preFlopB && !moreThanTwoBigBlinds;

			CustomizedPassiveButton preFlop1Csd = null;
			CustomizedPassiveButton preFlop2Csd = null;
			CustomizedPassiveButton preFlop3Csd = null;
			CustomizedPassiveButton postFlop1Csd = null;
			CustomizedPassiveButton postFlop2Csd = null;
			CustomizedPassiveButton postFlop3Csd = null;

			if (PokerUtil.isLimitNoLimit(tableData.getTableSummariesData().getLimit())) {
				postFlop1Csd = customizedSettingsData.getPostFlopNlButton1();
				postFlop2Csd = customizedSettingsData.getPostFlopNlButton2();
				postFlop3Csd = customizedSettingsData.getPostFlopNlButton3();
				preFlop1Csd = customizedSettingsData.getPreFlopNlButton1();
				preFlop2Csd = customizedSettingsData.getPreFlopNlButton2();
				preFlop3Csd = customizedSettingsData.getPreFlopNlButton3();
			} else {
				preFlop1Csd = customizedSettingsData.getPreFlopButton1();
				preFlop2Csd = customizedSettingsData.getPreFlopButton2();
				preFlop3Csd = customizedSettingsData.getPreFlopButton3();
				postFlop1Csd = customizedSettingsData.getPostFlopButton1();
				postFlop2Csd = customizedSettingsData.getPostFlopButton2();
				postFlop3Csd = customizedSettingsData.getPostFlopButton3();
			}
			// Only CheckBox views report a checked state; every other view gives false.
			boolean isChecked = v instanceof CheckBox ? ((CheckBox) v).isChecked() : false;
			long wantedPot;
			switch (v.getId()) {
			case R.id.game_commands_show_cards:
				onShowCardsClicked();
				requestShowCards(tableData);
				break;
			case R.id.game_commands_hide_cards:
				onHideCardsClicked();
				requestHideCards(tableData);
				break;
			case R.id.game_commands_pay_big_blind:
				onBigBlindClicked();
				requestBigBlind(tableData);
				break;
			case R.id.game_commands_1:
				// Shortcut buttons take their value from calculateWantedPot, then clamp it into
				// [minimumRaise, maximumRaise] before passing it on.
				wantedPot = calculateWantedPot(isPrefop, preFlop1Csd, postFlop1Csd, maximumRaise, bigBlindValue, pot);
				wantedPot = getValidPot(wantedPot, maximumRaise, minimumRaise);
				onCommandPotChanged(wantedPot);
				break;
			case R.id.game_commands_2:
				wantedPot = calculateWantedPot(isPrefop, preFlop2Csd, postFlop2Csd, maximumRaise, bigBlindValue, pot);
				wantedPot = getValidPot(wantedPot, maximumRaise, minimumRaise);
				onCommandPotChanged(wantedPot);
				break;
			case R.id.game_commands_3:
				wantedPot = calculateWantedPot(isPrefop, preFlop3Csd, postFlop3Csd, maximumRaise, bigBlindValue, pot);
				wantedPot = getValidPot(wantedPot, maximumRaise, minimumRaise);
				onCommandPotChanged(wantedPot);
				break;
			case R.id.game_commands_plus:
				// Steps up by one blind, then clamps: raise 40, blind 10 and maximum 45 give 45.
				wantedPot = tableData.getRaiseBet() + bigBlindValue;
				wantedPot = getValidPot(wantedPot, maximumRaise, minimumRaise);
				onCommandPotChanged(wantedPot);
				break;
			case R.id.game_commands_minus:
				wantedPot = tableData.getRaiseBet() - bigBlindValue;
				wantedPot = getValidPot(wantedPot, maximumRaise, minimumRaise);
				// If clamping pushed the result above raise minus one blind, the minimum raise was
				// hit. The check/call UI is then shown and no new amount is passed on. Example:
				// raise 20, blind 10 and minimum 20 give a wanted 10, clamped to 20, which is
				// above 10.
				if (wantedPot > tableData.getRaiseBet() - bigBlindValue) {
					long minimumBet = playerTurnChangeData.getMinimumBet();
					long playerAlreadyBet = playerTurnChangeData.getPlayerAlreadyBet();
					boolean noBetToCall = (minimumBet == 0L || minimumBet == playerAlreadyBet);
					String minimumBetFormatted = tableData.getCurrencyData()
							.getUserFriendlyValueWitRespectToTournament(minimumBet - playerAlreadyBet, tableData
							.getTableSummariesData().getBlind(), stockActivity);
					setupCheckCallUI(v.getContext(), noBetToCall, playerTurnChangeData.isBringIn(),
							minimumBetFormatted);
				} else {
					onCommandPotChanged(wantedPot);
				}
				break;
			case R.id.game_commands_fold:
				// With "warn before folding" on, fold is not sent when checking is free; the
				// subclass is told the player can check instead.
				if (playerCanCheck(playerTurnChangeData) && stockActivity.getTableSettingsStorage().getWarnFoldStatus()) {
					onPlayerCanCheck();
				} else {
					onBidFold(tableData);
				}
				break;
			case R.id.game_commands_check_call:
				// Check/call and bet/raise both go through handleAllInConfirmation, which may show
				// a dialog instead of sending the bid.
				handleAllInConfirmation(tableData, Action.CHECK);
				break;
			case R.id.game_commands_bet_raise:
				handleAllInConfirmation(tableData, Action.RAISE);
				break;
			case R.id.game_commands_double_raise:
				onBidDoubleRaise(tableData);
				break;
			case R.id.game_commands_replace_none:
				onReplaceNoCards(tableData);
				break;
			case R.id.game_commands_replace_selected:
				onReplaceSelectedCards(tableData);
				break;
			case R.id.game_commands_passive_check_fold:
				// For each pre-action box, the subclass updates the checkbox first, and then the
				// pre-action state in the turn data changes.
				onCheckFoldPreActionChecked(isChecked);
				onCheckFoldPreAction(isChecked, playerTurnChangeData, tableData.getMyData());
				break;
			case R.id.game_commands_passive_call_check:
				onCheckCallPreActionChecked(isChecked);
				onCheckCallPreAction(isChecked, playerTurnChangeData, tableData.getMyData());
				break;
			case R.id.game_commands_passive_call_any:
				onCallAnyPreActionChecked(isChecked);
				onCallAnyPreAction(isChecked, playerTurnChangeData);
				break;
			case R.id.game_commands_hand_replay_play_pause:
				// The replay buttons only post local messages; no server request is built for
				// them.
				stockActivity.sendLocalMessage(LocalOnHandReplayPlayPauseRequest.create());
				break;
			case R.id.game_commands_hand_replay_skip_next:
				stockActivity.sendLocalMessage(LocalOnHandReplaySkipNextRequest.create());
				break;
			case R.id.game_commands_hand_replay_stop:
				stockActivity.sendLocalMessage(LocalOnHandReplayStopRequest.create());
				break;
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Press-and-hold repeat: on DOWN any pending repeat is removed, one click fires at
			// once, and performClickOnView schedules more; UP or CANCEL removes the pending
			// callbacks. Returning true consumes every event, so the clicks come from these
			// performClick calls.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.getHandler().removeCallbacksAndMessages(null);
				v.performClick();
				performClickOnView(v);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.getHandler().removeCallbacksAndMessages(null);
				break;
			}
			return true;
		}

		private long calculateWantedPot(boolean isPrefop, CustomizedPassiveButton preFlop1Csd,
				CustomizedPassiveButton postFlop1Csd, long maximumRaise, long bigBlindValue, long pot) {
			// m comes from the postflop button unless the preflop set applies.
			double m = !isPrefop ? postFlop1Csd.getMultiplier() : preFlop1Csd.getMultiplier();
			// A negative multiplier means all-in and yields maximumRaise. Preflop buttons other
			// than the pot button scale two big blinds, so with blind 10 and multiplier 1.5 the
			// result is 30; the pot button and every postflop button scale the pot instead.
			return m < 0.0 ? maximumRaise : (long) (m * (isPrefop && preFlop1Csd.getId() != CustomizedPassiveButton.PRE_FLOP_BUTTON_POT ? 2 * bigBlindValue
					: pot));
		}
	}

	/**
	 * Gap between repeated clicks while a command is held down.
	 */
	private static final long repeatIntervalInMilliseconds = 50;

	/**
	 * The Runnable posts itself again after each click, so it keeps firing until onTouch removes
	 * the callbacks. Holding for one second gives the immediate click plus repeats at about 500,
	 * 550 and so on up to 1000 ms.
	 */
	private void performClickOnView(final View view) {
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.performClick();
				view.postDelayed(this, repeatIntervalInMilliseconds);
			}
		}, initialRepeatDelay);
	}

	/**
	 * Wait before the first repeat of a held button.
	 */
	private static final long initialRepeatDelay = 500;

	/**
	 * Clamps to the maximum first and the minimum second, so when maximumRaise is below
	 * minimumRaise the minimum wins: wanted 50, max 30 and min 40 give 40.
	 */
	private long getValidPot(long wantedPot, long maximumRaise, long minimumRaise) {
		if (wantedPot > maximumRaise) {
			wantedPot = maximumRaise;
		}
		if (wantedPot < minimumRaise) {
			wantedPot = minimumRaise;
		}
		return wantedPot;
	}

	/**
	 * Turns slider or typed amounts into the stored raise bet and refreshes either the check/call
	 * or the bet/raise label, returning the text shown.
	 */
	public class GameCommandsSeekBarListener {
		private final TableData tableData;

		GameCommandsSeekBarListener(TableData tableData) {
			this.tableData = tableData;
		}

		public String onCustomSliderProgressChanged(Context c, long progress) {
			long minimumBet = tableData.getPlayerTurnChangeData().getMinimumBet();
			long playerAlreadyBet = tableData.getPlayerTurnChangeData().getPlayerAlreadyBet();
			long bigBlindValue = tableData.getTableSummariesData().getBlind();
			long maximumRaise = tableData.getPlayerTurnChangeData().getMaximumRaise();
			long minimumRaise = tableData.getPlayerTurnChangeData().getMinimumRaise();

			long validProgress = getValidPot(progress, maximumRaise, minimumRaise);

			// True only when nothing is owed and the clamped amount is exactly two blinds, for
			// example blind 10 and amount 20.
			boolean isPotBet = (minimumBet == 0L || minimumBet == playerAlreadyBet) && validProgress == bigBlindValue * 2;
			// The clamped amount is stored as the raise bet before the label is chosen, so it is
			// already set for the bid whichever branch runs.
			onRaiseChanged(tableData, validProgress);

			String amount;
			// A result above the raw progress means the slider was below the minimum raise and was
			// pushed up; in that case the check/call label is shown and returned.
			if (validProgress > progress) {
				String checkCall = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
						minimumBet - playerAlreadyBet, tableData.getTableSummariesData().getBlind(), stockActivity);
				setupCheckCallUI(c, isPotBet, tableData.getPlayerTurnChangeData().isBringIn(), checkCall);
				amount = checkCall;
			} else {
				String bet = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(validProgress,
						tableData.getTableSummariesData().getBlind(), stockActivity);
				String doubleBet = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(
						tableData.getPlayerTurnChangeData().getSevenStudDoubleBet(), tableData.getTableSummariesData()
						.getBlind(), stockActivity);
				setupBetRaise(c, isPotBet, tableData.getPlayerTurnChangeData().getSevenStudDoubleBet(), validProgress, bet,
						doubleBet);
				onProgressChanged(c, isPotBet, bet);
				amount = bet;
			}

			return amount;
		}

		public String onTextChanged(Context context, String text) {
			// The typed text is parsed, converted from its display form and raised to at least the
			// minimum raise. The clamped value then never exceeds progress, so the bet/raise
			// branch runs.
			long progress = Math.max(tableData.getCurrencyData()
					.getValueFromUserFriendly(FormattingUtil.getValueFromString(text).doubleValue()), tableData
					.getPlayerTurnChangeData().getMinimumRaise());
			String bet = onCustomSliderProgressChanged(context, progress);
			return CurrencyData.removeBigBlindSymbolFromEnd(bet);
		}
	}

	/**
	 * Same no-bet-to-call test as in setupActiveControls; the fold button uses it to decide
	 * whether to warn instead of folding.
	 */
	protected boolean playerCanCheck(PlayerTurnChangeData playerTurnChangeData) {
		long minimumBet = playerTurnChangeData.getMinimumBet();
		long playerAlreadyBet = playerTurnChangeData.getPlayerAlreadyBet();
		return minimumBet == 0L || minimumBet == playerAlreadyBet;
	}

}
