/*
 * Looks up the portrait table's control views once in init, then shows, hides, relabels and wires
 * them as the base controller calls its hooks. Controls are grouped by game state: the active-turn
 * panel, idle pre-action checkboxes, the pay-big-blind button, show/hide-cards (mack), card
 * replace and hand-replay transport. resetAllControls hides every group and restores default
 * labels and unchecked boxes. Bet size is set with the slider, the plus/minus steppers, three
 * preset buttons and a text field, and onBidChanged keeps the field and the bet/raise label in
 * step. Every view field is assigned in init, so the listener and UI methods can only be called
 * after it.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.PokerTableSlider;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.keyboard.CustomKeyboardEditText;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * View and interaction controller for portrait gameplay controls.
 */
public class PortraitGameControlsViewController extends GameControlsController {

  // --- Card replace controls ---
  private View cardReplaceCommandsContainer;
  /**
   * Enabled with a label that carries the selected-card count, or disabled with the plain discard
   * label; see enableCardReplaceCommand and disableCardReplaceCommand.
   */
  private PokerButton activeCommandCardReplaceSelected;
  private PokerButton activeCommandCardReplaceNone;

  // --- Mack controls ---
  private View mackCommandsContainer;
  /**
   * Clicking either button ends in onShowCardsClicked or onHideCardsClicked, and both of those
   * hide the whole mack container.
   */
  private PokerButton mackCommandShowCard;
  private PokerButton mackCommandHideCard;

  // --- Hand-replay transport controls ---
  private View handReplayCommandsContainer;
  /**
   * Its icon is swapped by the onHandReplay callbacks: pause while playing, play after a stop,
   * pause or step.
   */
  private ImageButton handReplayCommandPlayPause;
  private ImageButton handReplayCommandStop;
  private ImageButton handReplayCommandNext;

  // --- Idle (non-turn) controls ---
  /** Container for all idle pre-action checkboxes. */
  private View passiveCommandsContainer;
  /** Pays the big blind. */
  private PokerButton commandPayBigBlind;
  /**
   * These three pre-action boxes are kept mutually exclusive by the on...PreActionChecked hooks.
   */
  private CheckBox passiveCommandFoldCheck;
  private CheckBox passiveCommandCheckCall;
  private CheckBox passiveCommandCallAny;

  // --- Active (player-turn) controls ---
  /** Outer container for all active-turn controls. */
  private View activeCommandsContainer;
  /** Bet preset button, "All-In" by default. */
  private PokerTextView activeCommand3;
  /** Bet preset button, "Pot" by default. */
  private PokerTextView activeCommand2;
  /** Bet preset button, "1/2" by default. */
  private PokerTextView activeCommand1;
  /** Checks when no bet to call; calls otherwise; shows amount or "All-In". */
  private PokerButton activeCommandCheckCall;
  /** Folds the hand. */
  private PokerButton activeCommandFold;
  /** Opens or raises a bet; label shows the relevant amount. */
  private PokerButton activeCommandBetRaise;
  /** Double raise button. */
  private PokerButton activeCommandDoubleRaise;
  /** Chip slider controlling bet size. */
  private PokerTableSlider activeCommandSeekBar;
  /** Decrease bet slider by one step. */
  private View activeCommandMinus;
  /** Increase bet slider by one step. */
  private View activeCommandPlus;
  /** Raise controls shown or hidden by the open/close button **/
  private Group everythingExceptForOpenCloseButton;
  /** Numeric field to input the bet value manually **/
  private CustomKeyboardEditText raiseValueTextView;
  /**
   * Its icon follows the raise group's visibility: close while the group is shown, open while it
   * is hidden.
   */
  private ImageView openCloseRaiseLayout;

  /**
   * Taken from the activity in init and used only to show the fold dialog in onPlayerCanCheck.
   */
  private FragmentManager fragmentManager;

  @Override
  public void init(StockActivity stockActivity, SettingsData settingsData) {
    super.init(stockActivity, settingsData);
    // Child controls are looked up inside their container, so each container id must exist in the
    // portrait layout. A missing container makes the child lookups below throw a
    // NullPointerException.
    activeCommandsContainer = stockActivity.findViewById(R.id.player_active_controls);
    handReplayCommandsContainer = stockActivity.findViewById(R.id.hand_replay_controls);
    passiveCommandsContainer = stockActivity.findViewById(R.id.game_passive_controls);
    mackCommandsContainer = stockActivity.findViewById(R.id.mack_controls);
    cardReplaceCommandsContainer = stockActivity.findViewById(R.id.card_replace_controls);

    passiveCommandFoldCheck = passiveCommandsContainer.findViewById(R.id.game_commands_passive_check_fold);
    passiveCommandCheckCall = passiveCommandsContainer.findViewById(R.id.game_commands_passive_call_check);
    passiveCommandCallAny = passiveCommandsContainer.findViewById(R.id.game_commands_passive_call_any);

    activeCommandMinus = activeCommandsContainer.findViewById(R.id.game_commands_minus);
    activeCommandPlus = activeCommandsContainer.findViewById(R.id.game_commands_plus);
    activeCommand3 = activeCommandsContainer.findViewById(R.id.game_commands_3);
    activeCommand2 = activeCommandsContainer.findViewById(R.id.game_commands_2);
    activeCommand1 = activeCommandsContainer.findViewById(R.id.game_commands_1);
    activeCommandDoubleRaise = activeCommandsContainer.findViewById(R.id.game_commands_double_raise);

    activeCommandCardReplaceSelected = cardReplaceCommandsContainer.findViewById(R.id.game_commands_replace_selected);
    activeCommandCardReplaceNone = cardReplaceCommandsContainer.findViewById(R.id.game_commands_replace_none);

    mackCommandShowCard = mackCommandsContainer.findViewById(R.id.game_commands_show_cards);
    mackCommandHideCard = mackCommandsContainer.findViewById(R.id.game_commands_hide_cards);
    // Looked up from the whole activity rather than from a container, so resetAllControls and
    // showBigBlindCommands hide and show it on its own.
    commandPayBigBlind = stockActivity.findViewById(R.id.game_commands_pay_big_blind);
    handReplayCommandPlayPause = handReplayCommandsContainer.findViewById(R.id.game_commands_hand_replay_play_pause);
    handReplayCommandStop = handReplayCommandsContainer.findViewById(R.id.game_commands_hand_replay_stop);
    handReplayCommandNext = handReplayCommandsContainer.findViewById(R.id.game_commands_hand_replay_skip_next);
    activeCommandSeekBar = activeCommandsContainer.findViewById(R.id.game_commands_seek_bar);

    // The slider panel background is optional, so a layout without it simply skips this step. The
    // plus and minus views below have no such check and must exist.
    View panelBackground = stockActivity.findViewById(R.id.sliderBackground);
    if (panelBackground != null) {
      panelBackground.setBackground(stockActivity.getResources().getDrawable(R.drawable.vertical_slider_panel));
    }

    activeCommandPlus.setBackground(stockActivity.getResources().getDrawable(R.drawable.vertical_slider_plus));
    activeCommandMinus.setBackground(stockActivity.getResources().getDrawable(R.drawable.vertical_slider_minus));

    fragmentManager = stockActivity.getSupportFragmentManager();

    activeCommandFold = activeCommandsContainer.findViewById(R.id.game_commands_fold);
    activeCommandCheckCall = activeCommandsContainer.findViewById(R.id.game_commands_check_call);
    activeCommandBetRaise = activeCommandsContainer.findViewById(R.id.game_commands_bet_raise);
    activeCommandDoubleRaise = activeCommandsContainer.findViewById(R.id.game_commands_double_raise);
    raiseValueTextView = activeCommandsContainer.findViewById(R.id.raiseValueTextView);
    // Whether the bet field takes input from its custom keyboard follows the user's bid-keyboard
    // setting.
    raiseValueTextView.enableKeyboard(settingsData.isBidKeyboardEnabled());

    everythingExceptForOpenCloseButton = activeCommandsContainer.findViewById(R.id.everythingExceptForOpenCloseButton);
    openCloseRaiseLayout = activeCommandsContainer.findViewById(R.id.openCloseRaiseLayout);
    // The close icon set here is only a starting value. updateOpenCloseImageResource then picks
    // the icon from the group's actual visibility, so a group that starts hidden shows the open
    // icon.
    openCloseRaiseLayout.setImageDrawable(stockActivity.getResources().getDrawable(R.drawable.ic_baseline_close_24));
    openCloseRaiseLayout.setOnClickListener(v -> toggleRaiseLayout());
    updateOpenCloseImageResource();


  }

  /**
   * Used when an all-in is the only size possible. The bet/raise button stays visible, labelled
   * with the all-in amount, and the slider's pot is set to betChipValue. All sizing controls are
   * hidden because there is nothing to choose.
   */
  protected void setupOnlyAllInUI(Context context, long betChipValue, String formattedAllIn) {
    String allInPlayText = context.getString(R.string.all_in_with_amount_no_brackets, formattedAllIn);

    activeCommandBetRaise.setText(allInPlayText);
    activeCommandSeekBar.setCurrentPot(betChipValue);
    changeViewStatus(activeCommandBetRaise, true);
    enableBetSeekBar(false);
  }

  /**
   * Hides the bet/raise button together with every sizing control, leaving only the check/call and
   * fold actions.
   */
  @Override
  protected void onPlayerCantRaise() {
    changeViewStatus(activeCommandBetRaise, false);
    enableBetSeekBar(false);
  }

  /**
   * A bring-in hides fold and labels the button with the bring-in amount, and canCheck is ignored
   * in that case. Otherwise the label is a plain check when canCheck is true, or call with
   * callAmount.
   */
  protected void setupCheckCallUI(Context context, boolean canCheck, boolean isBringIn, String callAmount) {
    if (isBringIn) {
      changeViewStatus(activeCommandFold, false);
      activeCommandCheckCall.setText(context.getString(R.string.bring_in_with_amount, callAmount));
    } else {
      String callPlayText = context.getString(R.string.call_with_amount_no_brackets, callAmount);
      activeCommandCheckCall.setText(canCheck ? context.getString(R.string.check) : callPlayText);
    }
  }

  /**
   * The check/call button is labelled with the all-in amount, and raising and sizing are hidden,
   * so the only choices left are that button and fold.
   */
  protected void setupAllInUI(Context context, String allIn) {
    String allInPlayText = context.getString(R.string.all_in_with_amount_no_brackets, allIn);

    activeCommandCheckCall.setText(allInPlayText);

    changeViewStatus(activeCommandBetRaise, false);
    enableBetSeekBar(false);
  }

  /**
   * Sets the slider's upper bound, lower bound and segment value from the three arguments.
   */
  protected void setCommandSeekBarLimitValues(long maxBetValue, long minBetValue, long step) {
    activeCommandSeekBar.setMax(maxBetValue);
    activeCommandSeekBar.setMin(minBetValue);
    activeCommandSeekBar.setSegmentValue(step);
  }

  protected void onBigBlindClicked() {
    commandPayBigBlind.setVisibility(View.GONE);
  }

  /**
   * The text field gets the amount with the big-blind symbol stripped from its end, while the
   * button keeps the full text, worded as bet or raise by isBet.
   */
  protected void onBidChanged(Context context, boolean isBet, String moneyWithCurrency) {
    raiseValueTextView.setTextSafely(CurrencyData.removeBigBlindSymbolFromEnd(moneyWithCurrency));
    activeCommandBetRaise.setText(getBetRaiseText(context, moneyWithCurrency, isBet));
  }

  /**
   * Shows bet/raise, seeds the slider with betChipValue and syncs the labels through onBidChanged.
   * The double-raise button appears only when bigBlind > 0 (0 hides it) and uses the same
   * bet/raise wording with doubleBetText.
   */
  protected void setupBetRaise(Context context, boolean isBet, double bigBlind, long betChipValue, String moneyWithCurrency, String doubleBetText) {
    changeViewStatus(activeCommandBetRaise, true);
    activeCommandSeekBar.setCurrentPot(betChipValue);

    onBidChanged(context, isBet, moneyWithCurrency);

    activeCommandDoubleRaise.setVisibility(bigBlind > 0 ? View.VISIBLE : View.GONE);
    activeCommandDoubleRaise.setText(getBetRaiseText(context, doubleBetText, isBet));
  }

  /**
   * Uses changeViewStatus, which shows or hides views rather than enabling them, so false removes
   * the sizing controls from view. Enabling also makes the raise group visible even if the user
   * had closed it, and the icon is then refreshed to match.
   */
  protected void enableBetSeekBar(boolean enable) {
    changeViewStatus(activeCommandSeekBar, enable);
    changeViewStatus(activeCommandMinus, enable);
    changeViewStatus(activeCommandPlus, enable);
    changeViewStatus(activeCommand3, enable);
    changeViewStatus(activeCommand2, enable);
    changeViewStatus(activeCommand1, enable);
    changeViewStatus(everythingExceptForOpenCloseButton, enable);
    changeViewStatus(openCloseRaiseLayout, enable);
    updateOpenCloseImageResource();
  }

  protected void showBigBlindCommands() {
    AndroidUtil.showView(commandPayBigBlind);
  }

  /**
   * Hides every control group, clears all three pre-action boxes, moves the slider to 0 and
   * restores default labels. The sizing controls are hidden through
   * setActiveCommandsVisibility(false).
   */
  protected void resetAllControls() {

    setActiveCommandsVisibility(false);
    AndroidUtil.hideView(passiveCommandsContainer);
    AndroidUtil.hideView(commandPayBigBlind);
    AndroidUtil.hideView(handReplayCommandsContainer);
    AndroidUtil.hideView(mackCommandsContainer);
    AndroidUtil.hideView(cardReplaceCommandsContainer);
    AndroidUtil.hideView(activeCommandDoubleRaise);

    passiveCommandCheckCall.setChecked(false);
    passiveCommandFoldCheck.setChecked(false);
    passiveCommandCallAny.setChecked(false);

    activeCommandSeekBar.setProgress(0.0);


    activeCommandFold.setText(R.string.fold);
    activeCommand1.setText(R.string.one_half);
    activeCommand2.setText(R.string.pot);
    activeCommand3.setText(R.string.all_in);
    activeCommandBetRaise.setText(R.string.raise);
  }

  /**
   * A single click listener serves every active-turn button, so it has to tell buttons apart by
   * the clicked view. Plus and minus also get touch events. The seek-bar listener handles both
   * slider moves and key clicks from the bet field.
   */
  protected void setupActiveCommandsListener(GameCommandsClickListener gameCommandsListener, GameCommandsSeekBarListener gameCommandsSeekBarListener) {
    activeCommandFold.setOnClickListener(gameCommandsListener);
    activeCommandBetRaise.setOnClickListener(gameCommandsListener);
    activeCommandDoubleRaise.setOnClickListener(gameCommandsListener);
    activeCommandCheckCall.setOnClickListener(gameCommandsListener);
    activeCommand2.setOnClickListener(gameCommandsListener);
    activeCommand1.setOnClickListener(gameCommandsListener);
    activeCommand3.setOnClickListener(gameCommandsListener);
    activeCommandMinus.setOnClickListener(gameCommandsListener);
    activeCommandPlus.setOnClickListener(gameCommandsListener);
    activeCommandPlus.setOnTouchListener(gameCommandsListener);
    activeCommandMinus.setOnTouchListener(gameCommandsListener);
    activeCommandCardReplaceSelected.setOnClickListener(gameCommandsListener);
    activeCommandCardReplaceNone.setOnClickListener(gameCommandsListener);
    activeCommandSeekBar.setOnSeekBarChangeListener(gameCommandsSeekBarListener);
    raiseValueTextView.setOnKeyClickedListener(gameCommandsSeekBarListener);
  }

  protected void setupBigBlindCommandsListener(GameCommandsClickListener gameCommandsClickListener) {
    commandPayBigBlind.setOnClickListener(gameCommandsClickListener);
  }

  protected void setupMackCommandsListener(GameCommandsClickListener gameCommandsClickListener) {
    mackCommandShowCard.setOnClickListener(gameCommandsClickListener);
    mackCommandHideCard.setOnClickListener(gameCommandsClickListener);
  }

  protected void setupPassiveCommandsListener(GameCommandsClickListener gameCommandsClickListener) {
    passiveCommandFoldCheck.setOnClickListener(gameCommandsClickListener);
    passiveCommandCheckCall.setOnClickListener(gameCommandsClickListener);
    passiveCommandCallAny.setOnClickListener(gameCommandsClickListener);
  }

  protected void setupHandReplayCommandsListener(GameCommandsClickListener gameCommandsClickListener) {
    handReplayCommandPlayPause.setOnClickListener(gameCommandsClickListener);
    handReplayCommandStop.setOnClickListener(gameCommandsClickListener);
    handReplayCommandNext.setOnClickListener(gameCommandsClickListener);
  }

  /**
   * Disabled state always pairs with the plain discard label.
   */
  protected void disableCardReplaceCommand() {
    activeCommandCardReplaceSelected.setEnabled(false);
    activeCommandCardReplaceSelected.setText(activeCommandCardReplaceSelected.getContext().getString(R.string.discard));
  }

  /**
   * For example, a replaceCount of 2 enables the button and formats the discard-with-number string
   * with 2.
   */
  protected void enableCardReplaceCommand(int replaceCount) {
    activeCommandCardReplaceSelected.setEnabled(true);
    activeCommandCardReplaceSelected.setText(activeCommandCardReplaceSelected.getContext().getString(R.string.discard_with_number, replaceCount));
  }

  protected void showPassiveCommands() {
    AndroidUtil.showView(passiveCommandsContainer);
  }

  /**
   * Undoes what handlePassiveUi may have changed: it shows the check/call box again and restores
   * the three default labels. Checked states are left as they are.
   */
  protected void resetPassiveCommandsUI() {
    AndroidUtil.showView(passiveCommandCheckCall);
    passiveCommandCallAny.setText(R.string.call_any);
    passiveCommandFoldCheck.setText(R.string.check_fold);
    passiveCommandCheckCall.setText(R.string.check);
  }

  /**
   * The three conditions are separate ifs, so a later one overrides an earlier label. With
   * isFoldToAnyBetOnly and isCallSelectionAvailable both true, the fold box reads fold and the
   * call box is shown with the amount. isCheckFoldBetSelectionAvailable, applied last, always
   * leaves the fold box reading fold-to-any-bet. Checked states are then copied from the arguments
   * whatever the labels are.
   */
  protected void handlePassiveUi(Context context,
                                 boolean isCallSelectionAvailable, boolean isFoldToAnyBetOnly, String formattedCallAmount,
                                 boolean isCallAnySelected, boolean isCheckFoldSelected, boolean isCheckCallSelected, boolean isCheckFoldBetSelectionAvailable) {

    // Update the text according the state
    if (isFoldToAnyBetOnly) {
      passiveCommandFoldCheck.setText(R.string.fold_to_any_bet);
      AndroidUtil.hideView(passiveCommandCheckCall);
    }
    if (isCallSelectionAvailable) {
      passiveCommandFoldCheck.setText(R.string.fold);
      AndroidUtil.showView(passiveCommandCheckCall);
      passiveCommandCheckCall.setText(context.getString(R.string.call_with_amount, formattedCallAmount));
    }
    if (isCheckFoldBetSelectionAvailable) {
      passiveCommandFoldCheck.setText(R.string.fold_to_any_bet);
    }

    // Update the UI according the selection
    passiveCommandCallAny.setChecked(isCallAnySelected);
    passiveCommandFoldCheck.setChecked(isCheckFoldSelected);
    passiveCommandCheckCall.setChecked(isCheckCallSelected);
  }

  /**
   * Shows the pause icon while a replay plays; the stop, pause and next callbacks below set the
   * play icon.
   */
  public void onHandReplayStarted() {
    handReplayCommandPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
  }

  public void onHandReplayStopped() {
    handReplayCommandPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
  }

  public void onHandReplayPaused() {
    handReplayCommandPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
  }

  public void onHandReplayNext() {
    handReplayCommandPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
  }

  /**
   * Currently just a full reset of every control.
   */
  protected void fastExitFromSetupControls() {
    resetAllControls();
  }

  protected void onHideCardsClicked() {
    AndroidUtil.hideView(mackCommandsContainer);
  }

  protected void onShowCardsClicked() {
    AndroidUtil.hideView(mackCommandsContainer);
  }

  /**
   * Slider movement takes the same path as any other bid change, so the field and the button label
   * stay in step.
   */
  protected void onProgressChanged(Context context, boolean isBet, String progressText) {
    onBidChanged(context, isBet, progressText);
  }

  protected void showActiveCommands() {
    setActiveCommandsVisibility(true);
  }

  protected void showCardReplaceCommands() {
    AndroidUtil.showView(cardReplaceCommandsContainer);
  }

  protected void showMackCommands() {
    AndroidUtil.showView(mackCommandsContainer);
  }

  protected void showHandReplayCommands() {
    AndroidUtil.showView(handReplayCommandsContainer);
  }

  /**
   * Preset handlers change only the label and the enabled state, never visibility. With showButton
   * false the preset stays on screen but cannot be pressed. Pre-flop and post-flop variants write
   * to the same three views.
   */
  @Override
  protected void onShowPreFlopCommand1(boolean showButton, CustomizedPassiveButton customizedPassiveButton) {
    activeCommand1.setText(customizedPassiveButton.getTextResId());
    changeViewEnabled(activeCommand1, showButton);
  }

  @Override
  protected void onShowPreFlopCommand2(boolean showButton, CustomizedPassiveButton customizedPassiveButton) {
    activeCommand2.setText(customizedPassiveButton.getTextResId());
    changeViewEnabled(activeCommand2, showButton);
  }

  @Override
  protected void onShowPreFlopCommand3(boolean showButton, CustomizedPassiveButton customizedPassiveButton) {
    activeCommand3.setText(customizedPassiveButton.getTextResId());
    changeViewEnabled(activeCommand3, showButton);
  }

  @Override
  protected void onShowPostFlopCommand1(boolean showButton, CustomizedPassiveButton customizedPassiveButton) {
    activeCommand1.setText(customizedPassiveButton.getTextResId());
    changeViewEnabled(activeCommand1, showButton);
  }

  @Override
  protected void onShowPostFlopCommand2(boolean showButton, CustomizedPassiveButton customizedPassiveButton) {
    activeCommand2.setText(customizedPassiveButton.getTextResId());
    changeViewEnabled(activeCommand2, showButton);

  }

  @Override
  protected void onShowPostFlopCommand3(boolean showButton, CustomizedPassiveButton customizedPassiveButton) {
    activeCommand3.setText(customizedPassiveButton.getTextResId());
    changeViewEnabled(activeCommand3, showButton);
  }

  /**
   * Acts only when the box becomes checked, clearing the other two, so unchecking leaves them
   * unchanged. The next two hooks follow the same rule.
   */
  @Override
  protected void onCheckFoldPreActionChecked(boolean isChecked) {
    if(!isChecked)return;
    passiveCommandCheckCall.setChecked(false);
    passiveCommandCallAny.setChecked(false);
  }

  @Override
  protected void onCheckCallPreActionChecked(boolean isChecked) {
    if(!isChecked)return;
    passiveCommandFoldCheck.setChecked(false);
    passiveCommandCallAny.setChecked(false);
  }

  @Override
  protected void onCallAnyPreActionChecked(boolean isChecked) {
    if(!isChecked)return;
    passiveCommandFoldCheck.setChecked(false);
    passiveCommandCheckCall.setChecked(false);
  }

  /**
   * Shows the fold dialog with the base controller's foldDialogCallback.
   */
  @Override
  protected void onPlayerCanCheck() {
    FoldDialog.showFoldDialog(fragmentManager, foldDialogCallback);
  }

  @Override
  protected void onCommandPotChanged(long currentPotValue) {
    // Passes the new pot value to the slider.
    activeCommandSeekBar.setCurrentPot(currentPotValue);
  }

  /**
   * Flips the raise group between VISIBLE and GONE and refreshes the icon, using the group's
   * visibility as the only state.
   */
  private void toggleRaiseLayout() {
    if (isRaiseLayoutShown()) {
      everythingExceptForOpenCloseButton.setVisibility(View.GONE);
    } else {
      everythingExceptForOpenCloseButton.setVisibility(View.VISIBLE);
    }
    updateOpenCloseImageResource();
  }

  private void updateOpenCloseImageResource() {
    int drawableResId = isRaiseLayoutShown() ? R.drawable.ic_baseline_close_24 : R.drawable.vertical_slider_open;

    openCloseRaiseLayout.setImageDrawable(ResourcesCompat.getDrawable(
            openCloseRaiseLayout.getContext().getResources(),
            drawableResId,
            null
    ));
  }

  /**
   * Only VISIBLE counts as shown, so an INVISIBLE group is treated as closed.
   */
  private boolean isRaiseLayoutShown() {
    return everythingExceptForOpenCloseButton.getVisibility() == View.VISIBLE;
  }

  /**
   * Shows or hides the view; the enabled flag is untouched, unlike changeViewEnabled below.
   */
  private void changeViewStatus(View view, boolean enable) {
    if (enable) {
      AndroidUtil.showView(view);
    } else {
      AndroidUtil.hideView(view);
    }
  }

  private void changeViewEnabled(View view, boolean enable){
    view.setEnabled(enable);
  }

  /**
   * For example, isBet true gives the bet-with-amount string and false the raise-with-amount
   * string, each formatted with amount.
   */
  private String getBetRaiseText(Context context, String amount, boolean isBet) {
    return context.getString(isBet ? R.string.bet_with_amount : R.string.raise_with_amount, amount);
  }

  /**
   * Toggles the container, fold and the third preset together with the whole sizing set through
   * enableBetSeekBar.
   */
  private void setActiveCommandsVisibility(boolean visible) {
    if (visible) {
      AndroidUtil.showView(activeCommandsContainer);
      AndroidUtil.showView(activeCommandFold);
      AndroidUtil.showView(activeCommand3);
      enableBetSeekBar(true);
    } else {
      AndroidUtil.hideView(activeCommandsContainer);
      AndroidUtil.hideView(activeCommandFold);
      AndroidUtil.hideView(activeCommand3);
      enableBetSeekBar(false);
    }
  }
}
