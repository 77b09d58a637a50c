/*
 * Connects the table's side-drawer settings to their effects. Each switch or radio group is looked
 * up in the inflated drawer and given its stored or default state. It then gets a listener that
 * persists the choice in the table settings storage, sends a request to the server, posts a local
 * message to the activity, or does a mix of these. init must run first, because it fills the view
 * fields and the run-twice controller that setupTableR2TControls, updateCardSortingVisibility and
 * updateMemberProfile use later. The run-it-twice controls take the table's state or fall back to
 * the global lobby preference, and they keep a coloured label in step with the checked option.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalUserInteractionPerformActionData;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBBsRingRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalBBsTournamentRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCardSortRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalRun2TimesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShowEmptySeatsRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwipeToMoveRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUserInteractionRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetAutoMuckRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.SetJumpToTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.ui.common.SettingsViewController;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * Subclasses supply updateBalance. The nested Null variant replaces the shown entry points with
 * empty bodies so callers can hold a controller that does nothing.
 */
public abstract class TableSettingsViewController extends SettingsViewController {

    /**
     * These two switches are not read from local storage in init. Their checked state comes only
     * from the server profile in updateMemberProfile, and their listeners send server requests.
     */
    private PokerSwitch autoMuckSwitchCompat;
    private PokerSwitch jumpToTableSwitchCompat;

    /**
     * Run-it-twice views, assigned in initTableRun2Times. initRadioR2tLabel tells the three
     * buttons apart by comparing against r2tOn, r2tOff and r2tAsk, so those fields must be set
     * before it runs.
     */
    private RadioGroup r2tRadioGroup;
    private PokerTextView run2TimesLabel;
    private RadioButton r2tOn;
    private RadioButton r2tOff;
    private RadioButton r2tAsk;

    /**
     * Starts as the Null variant so the field is never null before init, which replaces it with a
     * real controller that the radio listener and setupTableR2TControls drive.
     */
    private Run2TimesViewController run2TimesViewController = new Run2TimesViewController.Null();

    private RadioGroup cardSortTypeRadioGroup;
    private PokerTextView cardSortTextView;
    /**
     * Copied from the lobby drawer settings in init. When it is false, updateCardSortingVisibility
     * ignores every call and the card sort views keep whatever visibility they already have.
     */
    private boolean cardSortingEnabled;

    /**
     * showLoyaltyPointsInTable is accepted but not read here. The drawer views must already be
     * inflated, because every init step looks them up by id.
     */
    public void init(final StockActivity stockActivity,
                     final LobbyDrawerSettings lobbyDrawerSettings,
                     final CardSortType defaultCardSortType,
                     final boolean showLoyaltyPointsInTable) {
        // The superclass init runs before any step below, which all read the inherited
        // stockActivity.
        super.init(stockActivity);
        final AppCompatActivity activity = stockActivity;
        final View navView = activity.findViewById(R.id.nav_view_left);
        run2TimesViewController = new Run2TimesViewController();
        run2TimesViewController.init(stockActivity);

        // The order matters in three places. run2TimesViewController is built before
        // initTableRun2Times attaches the listener that uses it. initCardSort fills the views that
        // updateCardSortingVisibility shows or hides. cardSortingEnabled is assigned before that
        // visibility call reads it.
        initSettingsButton();
        initHomeButton();
        initLeaveTable(navView);
        initKeepScreenOn(activity, navView);
        initAutoMuck(navView);
        initMute(navView);
        initJumpToTable(navView);
        initWarnFold(navView);
        initShowEmptySeat(navView);
        initSwipeToMove(activity, navView);
        initAutoPostBigBlind(navView);
        initNeverRabbitHunt(navView);
        initCardSort(navView, defaultCardSortType);
        initBBsRing(navView);
        initBBsTournament(navView);
        cardSortingEnabled = lobbyDrawerSettings.isCardSortingEnabled();
        // Passing the enabled flag itself means an enabled setting shows the card sort views at
        // once. A disabled one leaves them untouched.
        updateCardSortingVisibility(cardSortingEnabled);
        initTableRun2Times(navView);
        initAllInConfirmation(navView);
    }

    private void initLeaveTable(View navView) {
        // Asks the activity to go back through a local message, then closes the drawer. The home
        // button below sends GO_HOME without closing the drawer.
        navView.findViewById(R.id.navigation_item_leave_table_button).setOnClickListener(v -> {
            stockActivity.sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.GO_BACK));
            stockActivity.closeDrawer();
        });
    }

    private void initHomeButton() {
        stockActivity.<ImageView>findViewById(R.id.navigation_home_button).setOnClickListener(v -> {
            stockActivity.sendLocalMessage(LocalUserInteractionRequest.perform(LocalUserInteractionPerformActionData.PerformActionType.GO_HOME));
        });
    }

    private void initSettingsButton() {
        stockActivity.<ImageView>findViewById(R.id.navigation_open_settings).setOnClickListener(v -> {
            // The same settings button opens a different drawer depending on orientation: the
            // landscape drawer in regular landscape, otherwise the portrait one.
            if (stockActivity.getScreenOrientation().isRegularLandscape()) {
                stockActivity.openDrawer(DrawerActor.TABLE_LANDSCAPE_SETTINGS);
            } else {
                stockActivity.openDrawer(DrawerActor.TABLE_PORTRAIT_SETTINGS);
            }
        });
    }

    private void initAutoMuck(View navView) {
        autoMuckSwitchCompat = navView.findViewById(R.id.navigation_item_auto_muck);
        // Each toggle goes straight to the server as a SetAutoMuckRequest and nothing is stored
        // locally.
        setOnPokerSwitchChangeListener(autoMuckSwitchCompat, isChecked -> stockActivity.sendMessage(SetAutoMuckRequest.create(isChecked)));
    }

    private void initKeepScreenOn(AppCompatActivity activity, View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_keep_screen_on);
        // The switch and the window flag are set from storage before the listener is attached.
        // This applies the saved state on every init without running the listener.
        if (stockActivity.getTableSettingsStorage().getKeepScreenOnStatus()) {
            pokerSwitch.setChecked(true);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            pokerSwitch.setChecked(false);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            if (isChecked) {
                stockActivity.getTableSettingsStorage().putKeepScreenOnStatus(true);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                stockActivity.getTableSettingsStorage().putKeepScreenOnStatus(false);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            // The activity is recreated on every toggle, after the new status is stored. The
            // recreated activity runs init again and reapplies the flag from storage.
            activity.recreate();
        });
    }

    private void initMute(View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_mute);
        pokerSwitch.setChecked(stockActivity.getTableSettingsStorage().getMuteStatus());
        // Mute, warn-fold, auto-post-big-blind, never-rabbit-hunt and all-in confirmation only
        // persist the value. No message is sent when they change.
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            stockActivity.getTableSettingsStorage().putMuteStatus(isChecked);
        });
    }

    private void initJumpToTable(View navView) {
        jumpToTableSwitchCompat = navView.findViewById(R.id.navigation_item_jump_to_table);
        setOnPokerSwitchChangeListener(jumpToTableSwitchCompat, isChecked -> {
            // Like auto-muck, this is sent to the server and not stored locally.
            stockActivity.sendMessage(SetJumpToTableRequest.create(isChecked));
        });
    }

    private void initWarnFold(View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_warn_fold);
        pokerSwitch.setChecked(stockActivity.getTableSettingsStorage().getWarnFoldStatus());
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            stockActivity.getTableSettingsStorage().putWarnFoldStatus(isChecked);
        });
    }

    private void initShowEmptySeat(View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_show_empty_seat);
        pokerSwitch.setChecked(stockActivity.getTableSettingsStorage().getShowEmptySeatStatus());
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            // The value is stored first, then broadcast with the new state in a local message so
            // the table can react at once.
            stockActivity.getTableSettingsStorage().putShowEmptySeatStatus(isChecked);
            stockActivity.sendLocalMessage(LocalShowEmptySeatsRequest.create(isChecked));
        });
    }

    private void initSwipeToMove(AppCompatActivity activity, View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_swipe_to_move);
        // Swipe-to-move is read and written through GestureController's static helpers instead of
        // the table settings storage.
        pokerSwitch.setChecked(GestureController.getSwipeToMoveStatus(activity));
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            GestureController.putSwipeToMoveStatus(activity, isChecked);
            stockActivity.sendLocalMessage(LocalSwipeToMoveRequest.create(isChecked));
        });
    }

    private void initAutoPostBigBlind(View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_auto_post_big_blind);
        pokerSwitch.setChecked(stockActivity.getTableSettingsStorage().getAutoPostBigBlind());
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> stockActivity.getTableSettingsStorage().putAutoPostBigBlind(isChecked));
    }

    private void initTableRun2Times(View navView) {
        // The arrow and label container are looked up on the activity rather than the drawer view.
        // Only the radio group and the label come from navView.
        final ImageView arrowView = stockActivity.findViewById(R.id.r2t_table_dropdown_icon);
        final ViewGroup labelContainer = stockActivity.findViewById(R.id.r2t_label_container);
        r2tRadioGroup = navView.findViewById(R.id.table_r2t_radioGroup);
        run2TimesLabel = navView.findViewById(R.id.table_run2times_label);
        r2tOn = stockActivity.findViewById(R.id.table_r2t_radio_on);
        r2tOff = stockActivity.findViewById(R.id.table_r2t_radio_off);
        r2tAsk = stockActivity.findViewById(R.id.table_r2t_radio_ask);

        // Off gets a gray label, while on and ask get green.
        initRadioR2tLabel(r2tOn, Color.GREEN);
        initRadioR2tLabel(r2tOff, Color.GRAY);
        initRadioR2tLabel(r2tAsk, Color.GREEN);

        labelContainer.setOnClickListener(view -> {
            // Tapping the label container opens or collapses the radio group. The arrow turns 180
            // degrees while the group is open and returns to 0 when it is gone.
            r2tRadioGroup.setVisibility(r2tRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            arrowView.setRotation(r2tRadioGroup.getVisibility() == View.VISIBLE ? 180.0f : 0.0f);
        });
        // Each branch does the same three things for its state: refresh the summary label, send a
        // local run-twice request with false as its first argument, and pass the state to the
        // run-twice controller. An id that matches none of the three does nothing.
        r2tRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.table_r2t_radio_on) {
                initR2tItemLabel(Run2TimesState.ON);
                stockActivity.sendLocalMessage(LocalRun2TimesRequest.create(false, Run2TimesState.ON));
                run2TimesViewController.initState(Run2TimesState.ON);
            } else if (id == R.id.table_r2t_radio_off) {
                initR2tItemLabel(Run2TimesState.OFF);
                stockActivity.sendLocalMessage(LocalRun2TimesRequest.create(false, Run2TimesState.OFF));
                run2TimesViewController.initState(Run2TimesState.OFF);
            } else if (id == R.id.table_r2t_radio_ask) {
                initR2tItemLabel(Run2TimesState.ASK);
                stockActivity.sendLocalMessage(LocalRun2TimesRequest.create(false, Run2TimesState.ASK));
                run2TimesViewController.initState(Run2TimesState.ASK);
            }
        });
    }

    private void initRadioR2tLabel(final RadioButton radioView, int color) {
        // The ask button uses the ask wording for its coloured part, while on and off share the
        // plain run-twice wording. Any other button would get an empty value label.
        final String label = radioView == r2tAsk ? stockActivity.getString((R.string.run2time_label_ask))
                : stockActivity.getString((R.string.run2time_label));
        final String valueLabel = radioView == r2tAsk ? stockActivity.getString((R.string.r2t_table_ask))
                : radioView == r2tOn ? stockActivity.getString(R.string.r2t_table_on)
                : radioView == r2tOff ? stockActivity.getString((R.string.r2t_table_off))
                : "";

        // The format string receives the value first and the label second, the reverse of
        // initR2tItemLabel.
        final String text = stockActivity.getString(R.string.run2time_combined_text, valueLabel, label);
        // The colour covers only the first occurrence of the label text inside the combined
        // string. For the off button that part turns gray and the value part keeps its default
        // colour.
        final int labelStart = text.indexOf(label);
        final SpannableString spanString = new SpannableString(text);
        final Object labelColorSpan = new ForegroundColorSpan(color);
        spanString.setSpan(labelColorSpan, labelStart, labelStart + label.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        radioView.setText(spanString);
    }

    private void initR2tItemLabel(Run2TimesState state) {
        final String label = stockActivity.getString(R.string.r2t_table_item_label);
        // Only ASK selects the ask wording. ON, OFF and NOT_SET all use the plain run-twice
        // wording.
        final String valueLabel = state == Run2TimesState.ASK ? stockActivity.getString((R.string.run2time_label_ask))
                : stockActivity.getString((R.string.run2time_label));
        // OFF is gray. Every other state, including NOT_SET, is green.
        final int color = state == Run2TimesState.OFF ? Color.GRAY : Color.GREEN;

        final String text = stockActivity.getString(R.string.run2time_combined_text, label, valueLabel);
        // Here the coloured part is the state wording, not the fixed item label. An ASK state
        // turns the ask wording green.
        final int labelStart = text.indexOf(valueLabel);
        final SpannableString spanString = new SpannableString(text);
        final Object labelColorSpan = new ForegroundColorSpan(color);
        spanString.setSpan(labelColorSpan, labelStart, labelStart + valueLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        run2TimesLabel.setText(spanString);
    }

    /**
     * A state other than ON, OFF or ASK, such as NOT_SET, leaves the current check unchanged.
     * Checking a different button also fires the group listener set in initTableRun2Times.
     */
    private void initR2tCurrentState(Run2TimesState state) {
        if (state == Run2TimesState.ON) {
            r2tOn.setChecked(true);
        } else if (state == Run2TimesState.OFF) {
            r2tOff.setChecked(true);
        } else if (state == Run2TimesState.ASK) {
            r2tAsk.setChecked(true);
        }
    }

    public void setupTableR2TControls(TableData tableData) {
        Run2TimesState globalR2tState = new LobbySettingsPreferenceStorage(stockActivity).getR2tGlobalState();
        Run2TimesState tableR2tState = tableData.getTableSummariesData().getTableRun2TimesState();
        // A table that has no run-twice state of its own uses the global lobby preference. For
        // example, a NOT_SET table with a global ASK preference checks the ask button and shows
        // the ask label.
        Run2TimesState state = tableR2tState == Run2TimesState.NOT_SET ? globalR2tState : tableR2tState;

        // Checking the button first can already trigger the group listener. The label and
        // controller updates below repeat its work and also cover the case where the checked
        // button did not change.
        initR2tCurrentState(state);
        initR2tItemLabel(state);
        run2TimesViewController.initState(state);
    }

    private void initBBsTournament(View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_bbs_tournament);
        // Both big-blind display switches store their value before sending a local request that
        // carries no argument.
        pokerSwitch.setChecked(stockActivity.getTableSettingsStorage().getBBsTournamentStatus());
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            stockActivity.getTableSettingsStorage().putBBsTournamentStatus(isChecked);
            stockActivity.sendLocalMessage(LocalBBsTournamentRequest.create());
        });
    }

    private void initBBsRing(View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_bbs_ring);
        pokerSwitch.setChecked(stockActivity.getTableSettingsStorage().getBBsRingStatus());
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            stockActivity.getTableSettingsStorage().putBBsRingStatus(isChecked);
            stockActivity.sendLocalMessage(LocalBBsRingRequest.create());
        });
    }

    private void initCardSort(View navView, CardSortType defaultCardSortType) {
        cardSortTypeRadioGroup = navView.findViewById(R.id.cardSortTypeRadioGroup);
        cardSortTextView = navView.findViewById(R.id.cardSortTextView);
        // The default sort is checked before the listener exists, so this initial check sends no
        // LocalCardSortRequest.
        cardSortTypeRadioGroup.check(getRadioButtonId(defaultCardSortType));
        cardSortTypeRadioGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            // Every user change is translated back to a CardSortType and posted locally. It is not
            // stored here.
            CardSortType cardSortType = getCardSortType(id);
            stockActivity.sendLocalMessage(LocalCardSortRequest.create(cardSortType));
        });
    }

    /**
     * The visible argument is applied only when card sorting is enabled. For example, enabled with
     * false hides both the radio group and its caption, while disabled with true changes nothing.
     */
    public void updateCardSortingVisibility(boolean tableCardSortVisible) {
        if (cardSortingEnabled) {
            if (tableCardSortVisible) {
                AndroidUtil.showView(cardSortTypeRadioGroup);
                AndroidUtil.showView(cardSortTextView);
            } else {
                AndroidUtil.hideView(cardSortTypeRadioGroup);
                AndroidUtil.hideView(cardSortTextView);
            }
        }
    }

    private int getRadioButtonId(CardSortType cardSortType) {
        switch (cardSortType) {
            // The default label sits on the DEFAULT case, so any enum value not listed here maps
            // to the default radio button.
            default:
            case DEFAULT: {
                return R.id.sortDefaultRadioButton;
            }
            case HIGH_TO_LOW: {
                return R.id.sortHighToLowRadioButton;
            }
            case LOW_TO_HIGH: {
                return R.id.sortLowToHighRadioButton;
            }
            case BY_SUIT: {
                return R.id.sortBySuitRadioButton;
            }
        }
    }

    private CardSortType getCardSortType(int radioButtonId) {
        // This is the reverse of getRadioButtonId. An id matching no sort button, such as a
        // cleared group's id, falls back to DEFAULT.
        switch (radioButtonId) {
            case R.id.sortDefaultRadioButton: {
                return CardSortType.DEFAULT;
            }
            case R.id.sortHighToLowRadioButton: {
                return CardSortType.HIGH_TO_LOW;
            }
            case R.id.sortLowToHighRadioButton: {
                return CardSortType.LOW_TO_HIGH;
            }
            case R.id.sortBySuitRadioButton: {
                return CardSortType.BY_SUIT;
            }
            default: {
                return CardSortType.DEFAULT;
            }
        }
    }

    private void initNeverRabbitHunt(View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_never_rabbit_hunt);
        pokerSwitch.setChecked(stockActivity.getTableSettingsStorage().getNeverRabbitHuntStatus());
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> {
            stockActivity.getTableSettingsStorage().putNeverRabbitHuntStatus(isChecked);
        });
    }

    private void initAllInConfirmation(View navView) {
        PokerSwitch pokerSwitch = navView.findViewById(R.id.navigation_item_allin_confirmation);
        pokerSwitch.setChecked(stockActivity.getTableSettingsStorage().getAllInConfirmation());
        setOnPokerSwitchChangeListener(pokerSwitch, isChecked -> stockActivity.getTableSettingsStorage().putAllInConfirmation(isChecked));
    }

    @Override
    public void updateMemberProfile(String serverHttp, MemberProfileMessageData profile, boolean withdrawalRequireVerification, boolean showVerifiedStatus) {
        // The superclass fills the shared profile views first. This override then hides the icon
        // and syncs the two server-backed switches.
        super.updateMemberProfile(serverHttp, profile, withdrawalRequireVerification, showVerifiedStatus);

        if (!showVerifiedStatus) {
            // Removes the icon next to the nickname when the verified status is not shown.
            playerNickNameTextView.setCompoundDrawables(null, null, null, null);
        }

        // Both flags come from the profile's preferences. The switch fields they update are
        // assigned in init, so this must not run before init.
        boolean enableAutoMuck = profile.getPreferencesMessageData().isAutoMuck();
        boolean enableJumpToTable = profile.getPreferencesMessageData().isJumpToTable();

        autoMuckSwitchCompat.setChecked(enableAutoMuck);
        jumpToTableSwitchCompat.setChecked(enableJumpToTable);
    }

    public abstract void updateBalance(List<PlayerBalanceData> balance, CurrencyData currency);

    /**
     * The Null variant also replaces setOnPokerSwitchChangeListener with a no-op, so none of the
     * switch wiring above takes effect.
     */
    public static class Null extends TableSettingsViewController {

        @Override
        public void init(StockActivity stockActivity) {}

        @Override
        protected void setOnPokerSwitchChangeListener(PokerSwitch pokerSwitch, PokerSwitchAction action) {}

        @Override
        public void init(StockActivity stockActivity, LobbyDrawerSettings lobbyDrawerSettings, CardSortType defaultCardSortType, boolean showLoyaltyPointsInTable) {}

        @Override
        public void updateBalance(List<PlayerBalanceData> balance, CurrencyData currency) {}

        @Override
        public void updateAvatar(AvatarUploadData avatarUploadData, String serverHttp) {}

        @Override
        public void setupTableR2TControls(TableData tableData) {}

        @Override
        public void showShop(boolean show) {}

        @Override
        public void updateCardSortingVisibility(boolean tableCardSortVisible) {}

        @Override
        public void updateMemberProfile(String serverHttp, MemberProfileMessageData profile, boolean withdrawalRequireVerification, boolean showVerifiedStatus) {}
    }
}
