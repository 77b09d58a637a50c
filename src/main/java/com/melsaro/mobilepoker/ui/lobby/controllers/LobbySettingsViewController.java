/*
 * Binds the lobby settings drawer to its views and keeps them current from server data. init must
 * run before any update method: it resolves the views into fields, wires drawer items to open
 * activities, dialogs, drawers or a URL, applies item visibility from LobbyDrawerSettings, and
 * sets up the run-twice chooser, whose choice is stored in preferences and announced as a local
 * message. Later calls rewrite the rakeback progress, online counts and table count, while
 * updateBalance is left to subclasses. The nested Null variant overrides every method declared
 * here with an empty body, so a caller can hold a controller that does nothing.
 */
package com.melsaro.mobilepoker.ui.lobby.controllers;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalRun2TimesRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.Run2TimesState;
import com.melsaro.mobilepoker.communication.server.messages.enums.RakebackLevel;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.storage.LobbySettingsPreferenceStorage;
import com.melsaro.mobilepoker.theme.ui.changetheme.ChangeSkinActivity;
import com.melsaro.mobilepoker.ui.about.AboutActivity;
import com.melsaro.mobilepoker.ui.autoReBuy.AutoReBuySettingsDialog;
import com.melsaro.mobilepoker.ui.cashier.CashierActivity;
import com.melsaro.mobilepoker.ui.changePassword.ChangePasswordActivity;
import com.melsaro.mobilepoker.ui.common.SettingsViewController;
import com.melsaro.mobilepoker.ui.contactUs.ContactUsActivity;
import com.melsaro.mobilepoker.ui.customize.buttons.CustomizeButtonsActivity;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinActivity;
import com.melsaro.mobilepoker.ui.dialogs.LogoutDialog;
import com.melsaro.mobilepoker.ui.dialogs.RakebackLevelDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.gifts.GiftsDialog;
import com.melsaro.mobilepoker.ui.mediaplayer.MediaVolumeControlDialog;
import com.melsaro.mobilepoker.ui.selfExclude.SelfExcludeActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

/**
 * Fields are protected so subclasses can reach the resolved views, and the class is abstract
 * because updateBalance has no body here.
 */
public abstract class LobbySettingsViewController extends SettingsViewController {

    //region Progress
    protected ProgressBar rakeProgressBar;
    protected PokerTextView progressTextView;
    protected PokerTextView maxRankTextView;
    protected PokerTextView currentRankTextView;
    protected PokerTextView nextRankTextView;
    protected View rakebackContainer;
    /**
     * Only one of rakebackContainer and maxRakebackContainer is made visible by a rakeback update:
     * the first for a level with a next step, the second at the top level.
     */
    protected View maxRakebackContainer;
    //endregion

    //region Player Count
    protected PokerTextView playerOnlineAll;
    protected PokerTextView playerOnlineRing;
    protected PokerTextView playerOnlineTournament;
    protected PokerTextView playerOnlineIdle;
    protected PokerTextView numOfTables;
    protected View playerOnlineAllContainer;
    protected View playerOnlineRingContainer;
    protected View playerOnlineTournamentContainer;
    protected View playerOnlineIdleContainer;
    /**
     * Each count text has a matching container; the text gets the number and the container is what
     * updatePlayerStatusVisibility shows or hides.
     */
    protected View numOfTablesContainer;
    //endregion

    protected PokerTextView r2tLabelTextView;
    protected RadioButton r2tOn;
    protected RadioButton r2tOff;
    protected RadioButton r2tAsk;
    /**
     * The drop-down arrow is rotated 180 degrees while the radio group is open and back to 0 when
     * closed.
     */
    protected ImageView r2tDropDownImage;

    /**
     * Every view is looked up on the whole activity, so these ids must exist in the activity's
     * current layout. The r2t fields must be assigned before initItemR2t runs, since it reads
     * them.
     */
    public void init(StockActivity stockActivity, LobbyDrawerSettings settings, boolean canOpenPointLoyaltyUrl) {
        super.init(stockActivity);
        maxRakebackContainer = stockActivity.findViewById(R.id.maxRakebackContainer);
        maxRankTextView = stockActivity.findViewById(R.id.maxRankTextView);
        currentRankTextView = stockActivity.findViewById(R.id.currentRankTextView);
        nextRankTextView = stockActivity.findViewById(R.id.nextRankTextView);
        rakeProgressBar = stockActivity.findViewById(R.id.rakeProgressBar);
        progressTextView = stockActivity.findViewById(R.id.progressTextView);
        rakebackContainer = stockActivity.findViewById(R.id.rakebackContainer);

        playerOnlineAll = stockActivity.findViewById(R.id.navigation_item_players_online_all);
        playerOnlineAllContainer = stockActivity.findViewById(R.id.stats_player_online_all_container);
        playerOnlineRing = stockActivity.findViewById(R.id.navigation_item_players_online_ring);
        playerOnlineRingContainer = stockActivity.findViewById(R.id.stats_player_online_ring_container);
        playerOnlineTournament = stockActivity.findViewById(R.id.navigation_item_players_online_tournament);
        playerOnlineTournamentContainer = stockActivity.findViewById(R.id.stats_player_online_tournament_container);
        playerOnlineIdle = stockActivity.findViewById(R.id.navigation_item_players_online_idles);
        playerOnlineIdleContainer = stockActivity.findViewById(R.id.stats_player_online_idle_container);
        numOfTables = stockActivity.findViewById(R.id.navigation_item_tables_count);
        numOfTablesContainer = stockActivity.findViewById(R.id.stats_player_online_tables_container);

        r2tLabelTextView = stockActivity.findViewById(R.id.r2t_label_textView);
        r2tOn = stockActivity.findViewById(R.id.r2t_radio_on);
        r2tOff = stockActivity.findViewById(R.id.r2t_radio_off);
        r2tAsk = stockActivity.findViewById(R.id.r2t_radio_ask);
        r2tDropDownImage = stockActivity.findViewById(R.id.r2t_global_dropdown_icon);
        // Orientation is checked when the button is clicked, not at init, so a rotated screen
        // opens the matching drawer.
        stockActivity.findViewById(R.id.navigation_open_settings).setOnClickListener(v -> {
            if(stockActivity.getScreenOrientation().isAnyLandscape())
            {
                stockActivity.openDrawer(DrawerActor.LOBBY_LANDSCAPE_SETTINGS);
            }
            else
            {
                stockActivity.openDrawer(DrawerActor.LOBBY_PORTRAIT_SETTINGS);
            }
        });

        View logout = stockActivity.findViewById(R.id.navigation_item_logout);
        View cashier = stockActivity.findViewById(R.id.navigation_item_cashier);
        View autoReBuy = stockActivity.findViewById(R.id.navigation_item_auto_rebuy);
        View about = stockActivity.findViewById(R.id.navigation_item_about);
        View changeSkin = stockActivity.findViewById(R.id.navigation_item_change_skin);
        View handHistory = stockActivity.findViewById(R.id.navigation_item_hand_history);
        View changePassword = stockActivity.findViewById(R.id.navigation_item_change_password);
        View contactUs = stockActivity.findViewById(R.id.navigation_item_contact_us);
        View customizeSkin = stockActivity.findViewById(R.id.navigation_item_customize_skin);
        View gifts = stockActivity.findViewById(R.id.navigation_item_gifts);
        View selfExclude = stockActivity.findViewById(R.id.navigation_item_self_exclusion);
        View leaderboard = stockActivity.findViewById(R.id.navigation_item_leaderboard);
        View customizeButtons = stockActivity.findViewById(R.id.navigation_item_customize_buttons);
        View mediaVolumeSettings = stockActivity.findViewById(R.id.navigation_item_media_volume);

        // initItemR2t reads the inherited stockActivity field rather than the parameter passed to
        // this method.
        initItemR2t();
        gifts.setOnClickListener(v -> stockActivity.showPokerDialog(GiftsDialog.class));
        customizeSkin.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, CustomizeSkinActivity.class)));
        cashier.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, CashierActivity.class)));
        autoReBuy.setOnClickListener(v -> stockActivity.showPokerDialog(AutoReBuySettingsDialog.class));
        about.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, AboutActivity.class)));
        changeSkin.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, ChangeSkinActivity.class)));
        handHistory.setOnClickListener(v -> stockActivity.openDrawer(DrawerActor.HAND_ID));
        // The password regex and description are read from settings on each click and passed to
        // the activity in a bundle.
        changePassword.setOnClickListener(v -> stockActivity.startPokerActivity(
                PokerActivityCreator.create(stockActivity, ChangePasswordActivity.class,
                        ChangePasswordActivity.createChangePasswordBundle(settings.getChangePasswordRegex(), settings.getChangePasswordDescription()))));
        contactUs.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, ContactUsActivity.class)));
        logout.setOnClickListener(v -> stockActivity.showPokerDialog(LogoutDialog.class));
        rakebackContainer.setOnClickListener(v -> stockActivity.showPokerDialog(RakebackLevelDialog.class));
        maxRakebackContainer.setOnClickListener(v -> stockActivity.showPokerDialog(RakebackLevelDialog.class));
        selfExclude.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, SelfExcludeActivity.class)));
        customizeButtons.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, CustomizeButtonsActivity.class)));
        // Both volumes are read from table settings storage at click time, so the dialog opens
        // with the currently stored values.
        mediaVolumeSettings.setOnClickListener(v -> stockActivity.showPokerDialog(MediaVolumeControlDialog.class,
                MediaVolumeControlDialog.makeBundle(stockActivity.getTableSettingsStorage().getSoundsVolume(), stockActivity.getTableSettingsStorage().getBackgroundMusicVolume())));

        // Goes through the overridable openLeaderboardUrl, which Null replaces with an empty body.
        leaderboard.setOnClickListener(v -> openLeaderboardUrl(stockActivity, settings.getLeaderboardUrl()));

        // Only these eight items depend on settings; logout, gifts, auto rebuy, hand history, skin
        // customizing and media volume keep whatever visibility the layout gives them. Hidden
        // items keep their click listeners.
        selfExclude.setVisibility(settings.isShowSelfExclude() ? View.VISIBLE : View.GONE);
        leaderboard.setVisibility(settings.isShowLeaderboard() ? View.VISIBLE : View.GONE);
        contactUs.setVisibility(settings.isShowContactUs() ? View.VISIBLE : View.GONE);
        about.setVisibility(settings.isShowAbout() ? View.VISIBLE : View.GONE);
        changeSkin.setVisibility(settings.isShowChangeSkin() ? View.VISIBLE : View.GONE);
        changePassword.setVisibility(settings.isShowChangePassword() ? View.VISIBLE : View.GONE);
        cashier.setVisibility(settings.isShowCashier() ? View.VISIBLE : View.GONE);
        customizeButtons.setVisibility(settings.isShowCustomizeButtons() ? View.VISIBLE : View.GONE);
    }

    /**
     * The stored state checks its radio button before the change listener is attached, so
     * restoring the saved choice neither writes it back nor sends a message.
     */
    private void initItemR2t() {
        LobbySettingsPreferenceStorage settingsPreferenceStorage = new LobbySettingsPreferenceStorage(stockActivity);
        Run2TimesState currentState = settingsPreferenceStorage.getR2tGlobalState();

        View r2tItem = stockActivity.findViewById(R.id.navigation_item_r2t);
        RadioGroup radioGroup = stockActivity.findViewById(R.id.r2t_radioGroup);

        initR2tCurrentState(currentState);
        initR2tItemLabel(currentState);
        initRadioR2tLabel(r2tOn, Color.GREEN);
        initRadioR2tLabel(r2tOff, Color.GRAY);
        initRadioR2tLabel(r2tAsk, Color.GREEN);

        // Rotation reads the visibility just set, so it reflects the new state: opening gives 180,
        // closing gives 0.
        r2tItem.setOnClickListener(view -> {
            radioGroup.setVisibility(radioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            r2tDropDownImage.setRotation(radioGroup.getVisibility() == View.VISIBLE ? 180 : 0);
        });

        // Each choice is saved first, then the drawer label is redrawn and a LocalRun2TimesRequest
        // is sent with true and the new state. An id that matches none of the three buttons does
        // nothing.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.r2t_radio_on)
            {
                settingsPreferenceStorage.setR2tGlobalState(Run2TimesState.ON);
                initR2tItemLabel(Run2TimesState.ON);
                stockActivity.sendLocalMessage(LocalRun2TimesRequest.create(true, Run2TimesState.ON));
            }
            else if(checkedId == R.id.r2t_radio_off)
            {
                settingsPreferenceStorage.setR2tGlobalState(Run2TimesState.OFF);
                initR2tItemLabel(Run2TimesState.OFF);
                stockActivity.sendLocalMessage(LocalRun2TimesRequest.create(true, Run2TimesState.OFF));
            }
            else if(checkedId == R.id.r2t_radio_ask)
            {
                settingsPreferenceStorage.setR2tGlobalState(Run2TimesState.ASK);
                initR2tItemLabel(Run2TimesState.ASK);
                stockActivity.sendLocalMessage(LocalRun2TimesRequest.create(true, Run2TimesState.ASK));
            }
        });
    }

    /**
     * Builds the radio text from the combined format with the state word first and the label
     * second, then colors only the label. For a combined text of "On Run twice" and a label of
     * "Run twice", start is 3 and the span covers 3 to 12. indexOf finds the first occurrence of
     * the label, and a button that is none of the three gets an empty state word.
     */
    private void initRadioR2tLabel(RadioButton buttonForInit, int color) {
        String label = buttonForInit == r2tAsk ? stockActivity.getString(R.string.run2time_label_ask) : stockActivity.getString(R.string.run2time_label);
        String state = buttonForInit == r2tAsk ? stockActivity.getString(R.string.r2t_global_ask) :
                                buttonForInit == r2tOn ? stockActivity.getString(R.string.r2t_global_on) :
                                        buttonForInit == r2tOff ? stockActivity.getString(R.string.r2t_global_off) : "";

        String wholeText = stockActivity.getString(R.string.run2time_combined_text, state, label);
        int start = wholeText.indexOf(label);

        SpannableString spannableString = new SpannableString(wholeText);
        spannableString.setSpan(new ForegroundColorSpan(color), start, start + label.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        buttonForInit.setText(spannableString);
    }

    /**
     * Redraws the drawer item label: the main label followed by a state word, with the state word
     * colored. ASK uses the ask wording; ON and OFF share one wording and differ only in color,
     * gray for OFF and green for any other state.
     */
    private void initR2tItemLabel(Run2TimesState newState) {
        String mainLabel = stockActivity.getString(R.string.r2t_global_item_label);
        String state = newState == Run2TimesState.ASK ? stockActivity.getString(R.string.run2time_label_ask) : stockActivity.getString(R.string.run2time_label);
        int stateColor = newState == Run2TimesState.OFF ? Color.GRAY : Color.GREEN;

        String wholeText = stockActivity.getString(R.string.run2time_combined_text, mainLabel, state);
        int start = wholeText.indexOf(state);

        SpannableString spannableString = new SpannableString(wholeText);
        spannableString.setSpan(new ForegroundColorSpan(stateColor), start, start + state.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        r2tLabelTextView.setText(spannableString);
    }

    /**
     * A null or unrecognized state leaves all three buttons unchecked.
     */
    private void initR2tCurrentState(Run2TimesState currentState) {
        if(currentState == Run2TimesState.ON)
        {
            r2tOn.setChecked(true);
        }
        else if(currentState == Run2TimesState.OFF)
        {
            r2tOff.setChecked(true);
        }
        else if(currentState == Run2TimesState.ASK)
        {
            r2tAsk.setChecked(true);
        }
    }

    /**
     * Kept as a protected method so subclasses, including Null, can change how the leaderboard URL
     * is opened.
     */
    protected void openLeaderboardUrl(StockActivity stockActivity, String url)
    {
        AndroidUtil.openUrl(stockActivity, url);
    }

    /**
     * A null status returns without touching any view. Otherwise the first structure whose
     * currency equals the status currency supplies the level list; if none matches, the method
     * returns and the views keep what they showed before.
     */
    public void updateMemberRakebackLevel(PlayerLevelStatusData playerLevelStatusData, boolean rakebackEnabled, List<RakebackLevelStructure> rakebackLevelList)
    {
        if (playerLevelStatusData == null)
        {
            return;
        }
        List<RakebackLevel> rakebackListTemp = null;
        for(RakebackLevelStructure rakebackLevelStructure:rakebackLevelList)
        {
            if(rakebackLevelStructure.getCurrency() == playerLevelStatusData.getCurrencyId())
            {
                rakebackListTemp = rakebackLevelStructure.getRakebackLevelList();
                break;
            }
        }

        if (rakebackListTemp == null) {
            return;
        }

        // With rakeback disabled, both rakeback containers are hidden. This happens only after a
        // matching currency structure has been found.
        if (!rakebackEnabled)
        {
            AndroidUtil.hideView(rakebackContainer);
            AndroidUtil.hideView(maxRakebackContainer);
            return;
        }

        Context context = currentRankTextView.getContext();

        // The status level is used directly as a list index, so it must lie between 0 and size -
        // 1. With four levels, a current level whose getLevel() is 3 takes the max branch, and any
        // other takes the progress branch.
        RakebackLevel currentLevel = rakebackListTemp.get(playerLevelStatusData.getLevel());
        String currentLevelFormatedValue = FormattingUtil.getFormattedValue(playerLevelStatusData.getRewardPercentage());
        String currentLevelWithPercent = context.getString(R.string.rakeback_level_with_percentage, currentLevel.getName(), currentLevelFormatedValue);
        if (currentLevel.getLevel() != rakebackListTemp.size() - 1)
        {
            maxRakebackContainer.setVisibility(View.GONE);
            rakebackContainer.setVisibility(View.VISIBLE);

            currentRankTextView.setText(currentLevelWithPercent);
            currentRankTextView.setTextColor(currentLevel.getColor(context));

            // The bar and the percent text come from the same progress value, so 40 sets the bar
            // to 40 and formats 40 through number_with_percent.
            rakeProgressBar.setProgress(playerLevelStatusData.getProgress());
            progressTextView.setText(context.getString(R.string.number_with_percent, playerLevelStatusData.getProgress()));

            // Reads the entry just after the status level and shows it with the next-level reward
            // percentage in that level's color.
            RakebackLevel nextLevel = rakebackListTemp.get(playerLevelStatusData.getLevel() + 1);
            String nextLevelFormatedValue = FormattingUtil.getFormattedValue(playerLevelStatusData.getRewardPercentageNextLevel());
            String nextLevelWithPercent = context.getString(R.string.rakeback_level_with_percentage, nextLevel.getName(), nextLevelFormatedValue);

            nextRankTextView.setText(nextLevelWithPercent);
            nextRankTextView.setTextColor(nextLevel.getColor(context));
        }
        else
        {
            // At the top level only the max container shows, and it reuses the current level's
            // name, percentage and color.
            rakebackContainer.setVisibility(View.GONE);
            maxRakebackContainer.setVisibility(View.VISIBLE);

            maxRankTextView.setText(currentLevelWithPercent);
            maxRankTextView.setTextColor(currentLevel.getColor(context));
        }
    }

    /**
     * Subclasses decide which balance entries to show; the landscape one filters by currencyData's
     * id.
     */
    public abstract void updateBalance(List<PlayerBalanceData> playerBalanceDataList, CurrencyData currencyData, CurrencyData virtualCurrency, boolean shouldShowPoints);

    /**
     * Counts are written as plain decimal strings; whether each row shows is set separately by
     * updatePlayerStatusVisibility.
     */
    public void updatePlayerOnline(StatsPlayerOnlineData statsPlayerOnlineData)
    {
        playerOnlineAll.setText(String.valueOf(statsPlayerOnlineData.getPlayersConnected()));
        playerOnlineRing.setText(String.valueOf(statsPlayerOnlineData.getPlayersRing()));
        playerOnlineTournament.setText(String.valueOf(statsPlayerOnlineData.getPlayersTournament()));
        playerOnlineIdle.setText(String.valueOf(statsPlayerOnlineData.getPlayersIdles()));
    }

    public void updateTableCount(int tableCount)
    {
        numOfTables.setText(String.valueOf(tableCount));
    }

    /**
     * Parameter order differs from field order: tables come first and overall last. A false value
     * sets GONE, which also removes the row from the layout.
     */
    public void updatePlayerStatusVisibility(boolean visibleTables, boolean visibleRing, boolean visibleTournament, boolean visibleIdle, boolean visibleOverall)
    {
        playerOnlineAllContainer.setVisibility(visibleOverall ? View.VISIBLE : View.GONE);
        playerOnlineRingContainer.setVisibility(visibleRing ? View.VISIBLE : View.GONE);
        playerOnlineTournamentContainer.setVisibility(visibleTournament ? View.VISIBLE : View.GONE);
        playerOnlineIdleContainer.setVisibility(visibleIdle ? View.VISIBLE : View.GONE);
        numOfTablesContainer.setVisibility(visibleTables ? View.VISIBLE : View.GONE);
    }

    /**
     * Both init overloads are empty, so no view is ever resolved; that is only workable because
     * every other method declared in this class is also overridden with an empty body.
     */
    public static class Null extends LobbySettingsViewController
    {
        @Override
        public void init(StockActivity stockActivity) {}

        @Override
        public void init(StockActivity stockActivity, LobbyDrawerSettings settings, boolean canOpenPointLoyaltyUrl) {}

        @Override
        protected void openLeaderboardUrl(StockActivity stockActivity, String url) {}

        @Override
        public void updateAvatar(AvatarUploadData avatarUploadData,
                                 String serverHttp)
        {
            //not used
        }

        @Override
        public void updateBalance(List<PlayerBalanceData> playerBalanceDataList, CurrencyData currencyData, CurrencyData virtualCurrency, boolean shouldShowPoints) {}

        @Override
        public void updateMemberProfile(String serverHttp, MemberProfileMessageData profile, boolean withdrawalRequireVerification, boolean showVerifiedStatus) {}

        @Override
        protected void setOnPokerSwitchChangeListener(PokerSwitch pokerSwitch, SettingsViewController.PokerSwitchAction action) {}

        @Override
        public void updateMemberRakebackLevel(PlayerLevelStatusData playerLevelStatusData, boolean rakebackEnabled, List<RakebackLevelStructure> rakebackLevelList) {}

        @Override
        public void updatePlayerOnline(StatsPlayerOnlineData statsPlayerOnlineData) {}

        @Override
        public void updateTableCount(int tableCount) {}

        @Override
        public void updatePlayerStatusVisibility(boolean visibleTables, boolean visibleRing, boolean visibleTournament, boolean visibleIdle, boolean visibleOverall) {}

        @Override
        public void showShop(boolean show)
        {

        }
    }

}
