/*
 * Binds the landscape table's game control views and switches which group of them is on screen as
 * the shared GameControlsController hooks are called. init must run first: it looks up every view
 * from the activity layout, sets the slider icons and wires the raise-layout toggle. The
 * setup...Listener methods then point all buttons, checkboxes, the seek bar and the raise input at
 * the listeners passed in. The active betting block and the recent-table list with the
 * settings-home container take turns on the same screen space, so each path that shows one side
 * hides the other. Bid changes from the seek bar go through onBidChanged into both the raise input
 * and the bet/raise button.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizedPassiveButton;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.FlatTableSlider;
import com.melsaro.mobilepoker.ui.table.dialogs.FoldDialog;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.buttons.PokerTableTwoTextLinesButton;
import com.melsaro.mobilepoker.ui.views.keyboard.CustomKeyboardEditText;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class LandscapeGameControlsViewController extends GameControlsController {
    private View activeCommandsMainBettingContainer;
    /**
     * Preset bet buttons. resetAllControls labels them with the one_half, pot and all_in strings,
     * and the pre-flop and post-flop hooks relabel them from the customized button passed in.
     */
    private PokerButton activeCommand1;
    private PokerButton activeCommand2;
    private PokerButton activeCommand3;
    /**
     * Two-line button: the primary text is the action (bet, raise, all-in) and the secondary text
     * is the amount, which onBidChanged keeps in step with the slider.
     */
    private PokerTableTwoTextLinesButton activeCommandBetRaise;
    private PokerTableTwoTextLinesButton activeCommandDoubleRaise;
    private PokerButton activeCommandFold;
    private ImageView activeCommandMinus;
    private ImageView activeCommandPlus;
    private FlatTableSlider activeCommandSeekBar;
    private PokerTableTwoTextLinesButton activeCommandCheckCall;
    private PokerButton activeCommandCardReplaceSelected;
    private PokerButton activeCommandCardReplaceNone;

    /**
     * Holds the slider. Its visibility is what toggleRaiseLayout reads to decide whether to open
     * or close the raise layout.
     */
    private View activeCommandsSliderContainer;
    private View passiveCommandsContainer;

    private CheckBox passiveCommandFoldCheck;
    private CheckBox passiveCommandCheckCall;
    private CheckBox passiveCommandCallAny;

    private PokerButton commandPayBigBlind;

    private View handReplayCommandsContainer;
    private ImageButton handReplayCommandPlayPause;
    private ImageButton handReplayCommandStop;
    private ImageButton handReplayCommandNext;

    private View mackCommandsContainer;
    private View cardReplaceCommandsContainer;
    private PokerButton mackCommandShowCard;
    private PokerButton mackCommandHideCard;
    /**
     * Shown whenever the betting controls are hidden, and hidden while they are shown.
     */
    private RecyclerView recentTableListRecyclerView;

    private View settingsHomeContainer;
    private CustomKeyboardEditText raiseValueTextView;
    private View openCloseContainer;
    private ImageView openCloseRaiseLayout;

    /**
     * Kept from init so that onPlayerCanCheck can show the fold dialog.
     */
    private FragmentManager fragmentManager;


    @Override
    public void init(final StockActivity parentActivity, final SettingsData settingsData) {
        super.init(parentActivity, settingsData);
        // Cached here because onPlayerCanCheck runs later, without the activity at hand.
        fragmentManager = parentActivity.getSupportFragmentManager();

        activeCommandsMainBettingContainer = parentActivity.findViewById(R.id.right_main_betting_commands_container);
        activeCommandsSliderContainer = parentActivity.findViewById(R.id.active_commands_slider_container);

        handReplayCommandsContainer = parentActivity.findViewById(R.id.hand_replay_controls);

        passiveCommandsContainer = parentActivity.findViewById(R.id.game_passive_controls);

        mackCommandsContainer = parentActivity.findViewById(R.id.mack_controls);
        cardReplaceCommandsContainer = parentActivity.findViewById(R.id.card_replace_controls);

        settingsHomeContainer = parentActivity.findViewById(R.id.setting_home_container);

        commandPayBigBlind = parentActivity.findViewById(R.id.game_commands_pay_big_blind);
        activeCommandFold = parentActivity.findViewById(R.id.game_commands_fold);
        activeCommandCheckCall = parentActivity.findViewById(R.id.game_commands_check_call);
        activeCommandBetRaise = parentActivity.findViewById(R.id.game_commands_bet_raise);
        activeCommandDoubleRaise = parentActivity.findViewById(R.id.game_commands_double_raise);

        passiveCommandFoldCheck = parentActivity.findViewById(R.id.game_commands_passive_check_fold);
        passiveCommandCheckCall = parentActivity.findViewById(R.id.game_commands_passive_call_check);
        passiveCommandCallAny = parentActivity.findViewById(R.id.game_commands_passive_call_any);

        // These lookups search only inside their own container, so the IDs only need to be unique
        // within that subtree.
        handReplayCommandPlayPause = handReplayCommandsContainer.findViewById(R.id.game_commands_hand_replay_play_pause);
        handReplayCommandStop = handReplayCommandsContainer.findViewById(R.id.game_commands_hand_replay_stop);
        handReplayCommandNext = handReplayCommandsContainer.findViewById(R.id.game_commands_hand_replay_skip_next);

        activeCommandCardReplaceSelected = cardReplaceCommandsContainer.findViewById(R.id.game_commands_replace_selected);
        activeCommandCardReplaceNone = cardReplaceCommandsContainer.findViewById(R.id.game_commands_replace_none);

        mackCommandShowCard = mackCommandsContainer.findViewById(R.id.game_commands_show_cards);
        mackCommandHideCard = mackCommandsContainer.findViewById(R.id.game_commands_hide_cards);

        recentTableListRecyclerView = parentActivity.findViewById(R.id.recent_table_list_recycler_view);

        activeCommandSeekBar = parentActivity.findViewById(R.id.game_commands_seek_bar);
        activeCommandMinus = parentActivity.findViewById(R.id.game_commands_minus);
        // The minus and plus backgrounds are set in code, resolved against the activity theme.
        activeCommandMinus.setBackground(ResourcesCompat.getDrawable(parentActivity.getResources(), R.drawable.vertical_slider_minus, parentActivity.getTheme()));

        activeCommandPlus = parentActivity.findViewById(R.id.game_commands_plus);
        activeCommandPlus.setBackground(ResourcesCompat.getDrawable(parentActivity.getResources(), R.drawable.vertical_slider_plus, parentActivity.getTheme()));

        activeCommand3 = parentActivity.findViewById(R.id.game_commands_3);
        activeCommand2 = parentActivity.findViewById(R.id.game_commands_2);
        activeCommand1 = parentActivity.findViewById(R.id.game_commands_1);

        openCloseContainer = parentActivity.findViewById(R.id.openCloseContainer);
        openCloseRaiseLayout = parentActivity.findViewById(R.id.openCloseRaiseLayout);
        // Tapping the open/close image swaps the slider area with the recent-table list and
        // settings container.
        openCloseRaiseLayout.setOnClickListener(view -> toggleRaiseLayout());

        raiseValueTextView = parentActivity.findViewById(R.id.raiseValueTextView);
        // Whether the raise input opens its own keyboard comes from the bid-keyboard flag in the
        // settings.
        raiseValueTextView.enableKeyboard(settingsData.isBidKeyboardEnabled());

    }

    @Override
    protected void disableCardReplaceCommand() {
        activeCommandCardReplaceSelected.setEnabled(false);
        // Disabling also drops the count from the label, leaving the plain discard text.
        activeCommandCardReplaceSelected.setText(activeCommandCardReplaceSelected.getContext().getString(R.string.discard));
    }

    @Override
    protected void enableCardReplaceCommand(final int cardCounter) {
        activeCommandCardReplaceSelected.setEnabled(true);
        // The label carries the number of selected cards; with cardCounter 2 the
        // discard_with_number string is formatted with 2.
        activeCommandCardReplaceSelected.setText(activeCommandCardReplaceSelected.getContext().getString(R.string.discard_with_number, cardCounter));
    }

    @Override
    protected void setupBigBlindCommandsListener(final GameControlsController.GameCommandsClickListener gameCommandsClickListener) {
        commandPayBigBlind.setOnClickListener(gameCommandsClickListener);
    }

    @Override
    protected void setupMackCommandsListener(final GameControlsController.GameCommandsClickListener gameCommandsClickListener) {
        mackCommandShowCard.setOnClickListener(gameCommandsClickListener);
        mackCommandHideCard.setOnClickListener(gameCommandsClickListener);
    }

    @Override
    protected void setupPassiveCommandsListener(final GameControlsController.GameCommandsClickListener gameCommandsClickListener) {
        passiveCommandFoldCheck.setOnClickListener(gameCommandsClickListener);
        passiveCommandCheckCall.setOnClickListener(gameCommandsClickListener);
        passiveCommandCallAny.setOnClickListener(gameCommandsClickListener);
    }

    @Override
    protected void setupActiveCommandsListener(final GameControlsController.GameCommandsClickListener gameCommandsClickListener, final GameControlsController.GameCommandsSeekBarListener gameCommandSeekBarChangeListener) {
        activeCommandFold.setOnClickListener(gameCommandsClickListener);
        activeCommandBetRaise.setOnClickListener(gameCommandsClickListener);
        activeCommandDoubleRaise.setOnClickListener(gameCommandsClickListener);
        activeCommandCheckCall.setOnClickListener(gameCommandsClickListener);

        // The preset, minus and plus buttons share the one click listener with the other commands,
        // so that listener must tell them apart by the view it receives.
        activeCommand2.setOnClickListener(gameCommandsClickListener);
        activeCommand1.setOnClickListener(gameCommandsClickListener);
        activeCommand3.setOnClickListener(gameCommandsClickListener);
        activeCommandMinus.setOnClickListener(gameCommandsClickListener);
        activeCommandPlus.setOnClickListener(gameCommandsClickListener);

        activeCommandCardReplaceSelected.setOnClickListener(gameCommandsClickListener);
        activeCommandCardReplaceNone.setOnClickListener(gameCommandsClickListener);

        // The same listener receives seek bar changes and key clicks from the raise input, so
        // sliding and typing reach one place.
        activeCommandSeekBar.setOnSeekBarChangeListener(gameCommandSeekBarChangeListener);
        raiseValueTextView.setOnKeyClickedListener(gameCommandSeekBarChangeListener);
    }

    @Override
    protected void setupHandReplayCommandsListener(final GameControlsController.GameCommandsClickListener gameCommandsClickListener) {
        handReplayCommandPlayPause.setOnClickListener(gameCommandsClickListener);
        handReplayCommandStop.setOnClickListener(gameCommandsClickListener);
        handReplayCommandNext.setOnClickListener(gameCommandsClickListener);
    }

    @Override
    protected void showPassiveCommands() {
        AndroidUtil.showView(passiveCommandsContainer);
    }

    @Override
    protected void resetPassiveCommandsUI() {
        // The check/call box is shown again because handlePassiveUi hides it in the fold-only
        // case.
        AndroidUtil.showView(passiveCommandCheckCall);
        passiveCommandCallAny.setText(R.string.call_any);
        passiveCommandFoldCheck.setText(R.string.check_fold);
        passiveCommandCheckCall.setText(R.string.check);
    }

    @Override
    protected void handlePassiveUi(final Context context, final boolean canCall, final boolean canOnlyFold, final String amountToCall, final boolean enableCallAnyBet,
                                   final boolean enableCheckFold, final boolean enableCall, final boolean isOldWpt) {

        // The three checks run in order, and each later one overwrites the fold label. With
        // canOnlyFold and canCall both true, the result is the fold label and a visible call box
        // showing the amount. isOldWpt then forces fold_to_any_bet whatever came before.
        if (canOnlyFold) {
            passiveCommandFoldCheck.setText(R.string.fold_to_any_bet);
            AndroidUtil.hideView(passiveCommandCheckCall);
        }
        if (canCall) {
            passiveCommandFoldCheck.setText(R.string.fold);
            AndroidUtil.showView(passiveCommandCheckCall);
            passiveCommandCheckCall.setText(context.getString(R.string.call_with_amount, amountToCall));
        }
        if (isOldWpt) {
            passiveCommandFoldCheck.setText(R.string.fold_to_any_bet);
        }

        // Checked states are applied after the labels and come straight from the caller's flags.
        passiveCommandCallAny.setChecked(enableCallAnyBet);
        passiveCommandFoldCheck.setChecked(enableCheckFold);
        passiveCommandCheckCall.setChecked(enableCall);
    }

    @Override
    public void onHandReplayStarted() {
        // The icon shows pause only while a replay is running; stop, pause and next all set it
        // back to play.
        handReplayCommandPlayPause.setImageResource(R.drawable.ic_pause_white_36dp);
    }

    @Override
    public void onHandReplayStopped() {
        handReplayCommandPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
    }

    @Override
    public void onHandReplayPaused() {
        handReplayCommandPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
    }

    @Override
    public void onHandReplayNext() {
        handReplayCommandPlayPause.setImageResource(R.drawable.ic_play_arrow_white_36dp);
    }

    @Override
    protected void fastExitFromSetupControls() {
        // A fast exit just hides every control group and restores the defaults.
        resetAllControls();
    }

    @Override
    protected void onHideCardsClicked() {
        // Showing or hiding the cards both end the choice, so both handlers only remove the
        // container.
        AndroidUtil.hideView(mackCommandsContainer);
    }

    @Override
    protected void onShowCardsClicked() {
        AndroidUtil.hideView(mackCommandsContainer);
    }

    @Override
    protected void onProgressChanged(final Context context, final boolean fromUser, final String seekBarText) {
        // The seek bar text goes to onBidChanged, which updates the raise input and the bet/raise
        // button together.
        onBidChanged(fromUser, seekBarText);
    }

    @Override
    protected void showActiveCommands() {
        // Showing the active commands also hides the recent-table list and settings container; see
        // setActiveCommandsVisibility.
        setActiveCommandsVisibility(true);
    }

    @Override
    protected void showCardReplaceCommands() {
        AndroidUtil.showView(cardReplaceCommandsContainer);
    }

    @Override
    protected void showMackCommands() {
        AndroidUtil.showView(mackCommandsContainer);
    }

    @Override
    protected void showHandReplayCommands() {
        AndroidUtil.showView(handReplayCommandsContainer);
    }

    @Override
    protected void showBigBlindCommands() {
        AndroidUtil.showView(commandPayBigBlind);
    }

    @Override
    protected void onShowPreFlopCommand1(final boolean isVisible, final CustomizedPassiveButton command) {
        // The pre-flop and post-flop hooks drive the same three buttons; only the text and
        // visibility taken from the arguments differ.
        activeCommand1.setText(command.getTextResId());
        changeViewStatus(activeCommand1, isVisible);
    }

    @Override
    protected void onShowPreFlopCommand2(final boolean isVisible, final CustomizedPassiveButton command) {
        activeCommand2.setText(command.getTextResId());
        changeViewStatus(activeCommand2, isVisible);
    }

    @Override
    protected void onShowPreFlopCommand3(final boolean isVisible, final CustomizedPassiveButton command) {
        activeCommand3.setText(command.getTextResId());
        changeViewStatus(activeCommand3, isVisible);
    }

    @Override
    protected void onShowPostFlopCommand1(final boolean isVisible, final CustomizedPassiveButton command) {
        // The label is set before the visibility, so a hidden button still carries the latest
        // text.
        activeCommand1.setText(command.getTextResId());
        changeViewStatus(activeCommand1, isVisible);
    }

    @Override
    protected void onShowPostFlopCommand2(final boolean isVisible, final CustomizedPassiveButton command) {
        activeCommand2.setText(command.getTextResId());
        changeViewStatus(activeCommand2, isVisible);
    }

    @Override
    protected void onShowPostFlopCommand3(final boolean isVisible, final CustomizedPassiveButton command) {
        activeCommand3.setText(command.getTextResId());
        changeViewStatus(activeCommand3, isVisible);
    }

    @Override
    protected void onPlayerCantRaise() {
        // The raise button and all slider controls are hidden and disabled together.
        changeViewStatus(activeCommandBetRaise, false);
        enableBetSeekBar(false);
    }

    @Override
    protected void setupCheckCallUI(final Context context, final boolean enableCheck, final boolean isBringIn, final String amount) {
        // In bring-in the call button shows the bring_in text with the amount, and fold is hidden
        // and disabled. Otherwise a check shows an empty amount line: with enableCheck true the
        // button reads check over "", and with it false it reads call over the amount.
        if (isBringIn) {
            activeCommandCheckCall.setTextPrimary(R.string.bring_in);
            activeCommandCheckCall.setTextSecondary(amount);
            changeViewStatus(activeCommandFold, false);
        } else {
            activeCommandCheckCall.setTextPrimary(enableCheck ? R.string.check : R.string.call);
            activeCommandCheckCall.setTextSecondary(enableCheck ? "" : amount);
        }
    }

    @Override
    protected void setupAllInUI(final Context context, final String amount) {
        // All-in is offered on the call button, so raising and the slider are removed.
        activeCommandCheckCall.setTextPrimary(R.string.all_in);
        activeCommandCheckCall.setTextSecondary(amount);
        changeViewStatus(activeCommandBetRaise, false);
        enableBetSeekBar(false);
    }

    @Override
    protected void setupOnlyAllInUI(Context context, final long currentPot, final String amount) {
        // The raise button becomes all-in with the amount mirrored into the raise input and the
        // pot passed to the slider. The slider controls are then disabled, so that amount can't be
        // changed.
        activeCommandBetRaise.setTextPrimary(R.string.all_in);
        activeCommandBetRaise.setTextSecondary(amount);
        raiseValueTextView.setTextSafely(amount);
        activeCommandSeekBar.setCurrentPot(currentPot);
        changeViewStatus(activeCommandBetRaise, true);
        enableBetSeekBar(false);
    }

    @Override
    protected void onBigBlindClicked() {
        // Hidden as soon as it is clicked, directly with GONE.
        commandPayBigBlind.setVisibility(View.GONE);
    }

    @Override
    protected void onCheckFoldPreActionChecked(final boolean checked) {
        // The three pre-action boxes act as a group: checking one clears the other two. Unchecking
        // one leaves the others as they are.
        if (checked) {
            passiveCommandCheckCall.setChecked(false);
            passiveCommandCallAny.setChecked(false);
        }
    }

    @Override
    protected void onCheckCallPreActionChecked(final boolean checked) {
        if (checked) {
            passiveCommandFoldCheck.setChecked(false);
            passiveCommandCallAny.setChecked(false);
        }
    }

    @Override
    protected void onCallAnyPreActionChecked(final boolean checked) {
        if (checked) {
            passiveCommandFoldCheck.setChecked(false);
            passiveCommandCheckCall.setChecked(false);
        }
    }

    @Override
    protected void setCommandSeekBarLimitValues(final long currentMax, final long currentMin, final long smallBlind) {
        // The slider takes its range from the current max and min, and its step from the small
        // blind.
        activeCommandSeekBar.setMax(currentMax);
        activeCommandSeekBar.setMin(currentMin);
        activeCommandSeekBar.setSegmentValue(smallBlind);
    }

    @Override
    protected void setupBetRaise(final Context context, final boolean needBet, final double doubleRaise, final long currentPot, final String doubleBetAmount,
                                 final String doubleRaiseAmount) {
        // The raise button is always shown here. Its amount is doubleBetAmount, and the label is
        // bet or raise by needBet.
        changeViewStatus(activeCommandBetRaise, true);
        activeCommandBetRaise.setTextPrimary(needBet ? R.string.bet : R.string.raise);
        activeCommandBetRaise.setTextSecondary(doubleBetAmount);

        activeCommandSeekBar.setCurrentPot(currentPot);

        // The double-raise button appears only for a positive doubleRaise; with 0.0 it is GONE but
        // still gets its labels.
        activeCommandDoubleRaise.setVisibility(doubleRaise > 0.0D ? View.VISIBLE : View.GONE);
        activeCommandDoubleRaise.setTextPrimary(needBet ? R.string.bet : R.string.raise);
        activeCommandDoubleRaise.setTextSecondary(doubleRaiseAmount);
    }

    @Override
    protected void resetAllControls() {
        // Hides every control group, clears all three pre-action boxes, moves the slider to 0 and
        // restores the default button labels.
        setActiveCommandsVisibility(false);
        AndroidUtil.hideView(passiveCommandsContainer);
        AndroidUtil.hideView(commandPayBigBlind);
        AndroidUtil.hideView(handReplayCommandsContainer);
        AndroidUtil.hideView(mackCommandsContainer);
        AndroidUtil.hideView(cardReplaceCommandsContainer);

        passiveCommandCheckCall.setChecked(false);
        passiveCommandFoldCheck.setChecked(false);
        passiveCommandCallAny.setChecked(false);

        activeCommandSeekBar.setProgress(0.0);

        activeCommandFold.setText(R.string.fold);
        activeCommand1.setText(R.string.one_half);
        activeCommand2.setText(R.string.pot);
        activeCommand3.setText(R.string.all_in);
        activeCommandBetRaise.setTextPrimary(R.string.raise);
    }

    @Override
    protected void enableBetSeekBar(boolean status) {
        // Every raise-sizing control is shown or hidden, and enabled or disabled, as one block.
        // With true the slider container becomes visible even if the toggle had closed it.
        changeViewStatus(activeCommandsSliderContainer, status);
        changeViewStatus(openCloseRaiseLayout, status);
        changeViewStatus(activeCommandSeekBar, status);
        changeViewStatus(activeCommandMinus, status);
        changeViewStatus(activeCommandPlus, status);
        changeViewStatus(activeCommand3, status);
        changeViewStatus(activeCommand2, status);
        changeViewStatus(activeCommand1, status);
        changeViewStatus(raiseValueTextView, status);
    }

    @Override
    protected void onPlayerCanCheck() {
        // Opens the fold dialog, which reports back through foldDialogCallback.
        FoldDialog.showFoldDialog(fragmentManager, foldDialogCallback);
    }

    @Override
    protected void onCommandPotChanged(long pot) {
        // The slider gets the new pot whenever it changes.
        activeCommandSeekBar.setCurrentPot(pot);
    }

    private void onBidChanged(boolean fromUser, final String bid) {
        // The raise input gets the bid without the big-blind symbol at its end, through
        // CurrencyData, while the button keeps the full string.
        raiseValueTextView.setTextSafely(CurrencyData.removeBigBlindSymbolFromEnd(bid));
        activeCommandBetRaise.setTextSecondary(bid);
    }

    /**
     * Visibility and the enabled state are always set together, so a hidden view is also disabled
     * and a shown one enabled.
     */
    protected void changeViewStatus(View view, boolean status) {
        if (status) {
            AndroidUtil.showView(view);
        } else {
            AndroidUtil.hideView(view);
        }
        view.setEnabled(status);
    }

    private void setActiveCommandsVisibility(boolean status) {
        // The true branch swaps the recent-table list and settings container for the betting
        // block, re-enables fold and turns the slider controls on. The false branch reverses each
        // step.
        if (status) {
            AndroidUtil.hideView(recentTableListRecyclerView);
            settingsHomeContainer.setVisibility(View.GONE);
            AndroidUtil.showView(activeCommandsMainBettingContainer);
            AndroidUtil.showView(activeCommandsSliderContainer);
            AndroidUtil.showView(activeCommandSeekBar);
            AndroidUtil.showView(openCloseContainer);
            AndroidUtil.showView(activeCommandFold);
            activeCommandFold.setEnabled(true);
            AndroidUtil.showView(activeCommand3);
            enableBetSeekBar(true);
        } else {
            AndroidUtil.showView(recentTableListRecyclerView);
            AndroidUtil.showView(settingsHomeContainer);
            AndroidUtil.hideView(activeCommandsMainBettingContainer);
            AndroidUtil.hideView(activeCommandsSliderContainer);
            AndroidUtil.hideView(activeCommandSeekBar);
            AndroidUtil.hideView(openCloseContainer);
            AndroidUtil.hideView(activeCommandFold);
            AndroidUtil.hideView(activeCommand3);
            enableBetSeekBar(false);

        }
    }

    private void toggleRaiseLayout(){
        int openingCrmSource;
        // The toggle decides by the slider container's current visibility. Closing it shows the
        // recent list and settings container with the open icon; opening does the reverse with the
        // close icon.
        if(activeCommandsSliderContainer.getVisibility() == View.VISIBLE){
            openingCrmSource = R.drawable.vertical_slider_open;
            activeCommandsSliderContainer.setVisibility(View.GONE);
            activeCommandSeekBar.setVisibility(View.GONE);
            recentTableListRecyclerView.setVisibility(View.VISIBLE);
            settingsHomeContainer.setVisibility(View.VISIBLE);
        } else{
            openingCrmSource = R.drawable.vertical_slider_close;
            activeCommandsSliderContainer.setVisibility(View.VISIBLE);
            activeCommandSeekBar.setVisibility(View.VISIBLE);
            recentTableListRecyclerView.setVisibility(View.GONE);
            settingsHomeContainer.setVisibility(View.GONE);
        }
        // The icon drawable is resolved with a null theme, unlike the slider backgrounds in init.
        openCloseRaiseLayout.setImageDrawable(ResourcesCompat.getDrawable(openCloseRaiseLayout.getContext().getResources(), openingCrmSource, null));

    }
}
