/*
 * Shows the info tab of a tournament's details screen and keeps its registration controls in step
 * with the tournament's status. When the game service connects, the table id and type from the
 * fragment arguments select a cached summary, which goes to tournamentInfo; that same method is
 * also the callback for later updates. tournamentInfo first applies the status-specific layout,
 * buttons and countdown, then populateUI fills the static fields. Each update cancels the single
 * shared countDownTimer before a new one may be started. The view fields are bound in onCreateView
 * and must exist before any update arrives.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.info;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.TournamentRegistrationRequest;
import com.melsaro.mobilepoker.ui.dialogs.TournamentRegistrationDialog;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds only view references and one timer; all displayed data comes in through tournamentInfo and
 * is not kept.
 */
public class TournamentDetailsInfoFragment extends StockFragment implements TournamentDetailsCallback {

    /**
     * Every view field stays null until onCreateView runs, so a setText from an update that
     * arrives before the view exists would throw.
     */
    private PokerTextView statusLabel;
    private PokerTextView tournamentNameLabel;
    private PokerTextView startDateValue;
    private PokerTextView buyInValue;
    private PokerTextView startingChipsLabel;
    private PokerTextView reBuyChipsLabel;
    private PokerTextView addonChipsLabel;
    private PokerTextView prizeValueLabel;
    private PokerTextView prizeInfoText;
    private PokerTextView blindIncreaseLabel;
    private PokerTextView breakLabel;
    private PokerTextView playersMinLabel;
    private PokerTextView playersRegisteredLabel;
    private PokerTextView playersMaxLabel;
    private PokerTextView playersRemainingLabel;
    private PokerTextView placesLabel;
    private LinearLayout registerContainer;
    private LinearLayout playersRemainingLayout;
    private PokerTextView announcedLabel;
    private PokerTextView timerLabel;
    private PokerTextView tournamentDescription;
    private PokerButton buttonRegister;
    private PokerButton buttonUnregister;
    /**
     * At most one countdown runs at a time; null means none is running, and startTimer relies on
     * that.
     */
    private CountDownTimer countDownTimer;
    private PokerTextView reBuyMaxValue;
    private PokerTextView reBuyCost;
    private PokerTextView addOnUsedAllPlayers;
    private PokerTextView reBuyUsedAllPlayers;
    private PokerTextView lateRegistrationValue;
    private View bountyLayout;
    private View progressiveBountyLayout;
    private PokerTextView bountyValue;
    private PokerTextView progressiveBountyValue;
    private View startTimeContainer;
    private View rebuyChipsContainer;
    private View addonChipsContainer;
    private View dividerView1;
    private View dividerView2;
    private View dividerView3;
    private View maxRebuyContainer;
    private View rebuysUsedContainer;
    private View rebuyCostContainer;
    private View addonsUsedContainer;
    private View lateRegistrationContainer;
    private View playersMaxContainer;
    private View guaranteedPrizeContainer;
    private PokerTextView tournamentInfoSngNumberOfPlayers;
    private PokerTextView tournamentInfoSngPlayers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each lookup below searches the view returned by the superclass, so every id must exist
        // in both layouts that getLayout can choose; an id missing there leaves its field null.
        View view = super.onCreateView(inflater, container, savedInstanceState);



        statusLabel = view.findViewById(R.id.tournament_info_registration_status);
        tournamentNameLabel = view.findViewById(R.id.tournament_info_tournament_name);
        startDateValue = view.findViewById(R.id.tournament_info_tournament_start_date);
        buyInValue = view.findViewById(R.id.tournament_info_tournament_buy_in);
        startingChipsLabel = view.findViewById(R.id.tournament_info_tournament_starting_chips);
        reBuyChipsLabel = view.findViewById(R.id.tournament_info_tournament_start_re_buy);
        addonChipsLabel = view.findViewById(R.id.tournament_info_tournament_start_addon);
        prizeValueLabel = view.findViewById(R.id.tournament_info_tournament_prize_value);
        prizeInfoText = view.findViewById(R.id.tournament_info_prize_text);
        blindIncreaseLabel = view.findViewById(R.id.tournament_info_tournament_blind_increase);
        breakLabel = view.findViewById(R.id.tournament_info_tournament_break);
        playersMinLabel = view.findViewById(R.id.tournament_info_tournament_min_players);
        playersRegisteredLabel = view.findViewById(R.id.tournament_info_tournament_registered_players);
        playersMaxLabel = view.findViewById(R.id.tournament_info_tournament_max_players);
        playersRemainingLabel = view.findViewById(R.id.tournament_info_tournament_remaining_players);
        placesLabel = view.findViewById(R.id.tournament_info_tournament_current_places_paid);
        registerContainer = view.findViewById(R.id.tournament_info_register_container);
        playersRemainingLayout = view.findViewById(R.id.tournament_info_players_remaining_layout);
        timerLabel = view.findViewById(R.id.tournament_info_timer);
        tournamentDescription = view.findViewById(R.id.tournament_info_description);
        buttonRegister = view.findViewById(R.id.tournament_info_register_button);
        buttonUnregister = view.findViewById(R.id.tournament_info_unregister_button);
        reBuyMaxValue = view.findViewById(R.id.tournament_info_tournament_re_buy_max);
        reBuyUsedAllPlayers = view.findViewById(R.id.tournament_info_tournament_re_buy_used_all_players);
        reBuyCost = view.findViewById(R.id.tournament_info_tournament_re_buy_cost);
        addOnUsedAllPlayers = view.findViewById(R.id.tournament_info_tournament_addon_used_all_players);
        lateRegistrationValue = view.findViewById(R.id.tournament_info_tournament_late_registration);
        bountyLayout = view.findViewById(R.id.bountyLayout);
        progressiveBountyLayout = view.findViewById(R.id.progressiveBountyLayout);
        bountyValue = view.findViewById(R.id.tournament_info_bounty);
        progressiveBountyValue = view.findViewById(R.id.tournament_info_progressive_bounty);
        startTimeContainer = view.findViewById(R.id.startTimeContainer);
        rebuyChipsContainer = view.findViewById(R.id.rebuyChipsContainer);
        addonChipsContainer = view.findViewById(R.id.addonChipsContainer);
        dividerView1 = view.findViewById(R.id.dividerView1);
        dividerView2 = view.findViewById(R.id.dividerView2);
        dividerView3 = view.findViewById(R.id.dividerView3);
        maxRebuyContainer = view.findViewById(R.id.maxRebuyContainer);
        rebuysUsedContainer = view.findViewById(R.id.rebuysUsedContainer);
        rebuyCostContainer = view.findViewById(R.id.rebuyCostContainer);
        addonsUsedContainer = view.findViewById(R.id.addonsUsedContainer);
        lateRegistrationContainer = view.findViewById(R.id.lateRegistrationContainer);
        playersMaxContainer = view.findViewById(R.id.playersMaxContainer);
        guaranteedPrizeContainer = view.findViewById(R.id.guaranteedPrizeContainer);
        tournamentInfoSngNumberOfPlayers = view.findViewById(R.id.tournamentInfoSngNumberOfPlayers);
        tournamentInfoSngPlayers = view.findViewById(R.id.tournamentInfoSngPlayers);
        announcedLabel = view.findViewById(R.id.announcedLabel);
        return view;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        if (screenOrientation.isAnyLandscape()) {
            return R.layout.landscape_tournament_details_info_layout;
        }

        return R.layout.portrait_tournament_details_info_layout;
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // The arguments must carry the table id and type; a fragment created without arguments
        // would throw here.
        Bundle arguments = getArguments();
        int tableId = arguments.getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
        TableType tableType = TableType.getByValue(arguments.getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));

        // Only tournament, Spin & Go and Sit & Go tables fill the tab; any other type leaves the
        // views as inflated.
        if (tableType == TableType.TOURNAMENT || tableType == TableType.SPIN_N_GO || tableType == TableType.SIT_N_GO) {
            // The cast assumes the summary stored for these three types is a TournamentSummaries,
            // and a missing summary would throw at getCurrency.
            TournamentSummaries tournamentSummaries = (TournamentSummaries) pokerData.getTableSummariesData(tableType, tableId);
            tournamentInfo(tournamentSummaries, pokerData.getMemberProfile().getId(),
                    pokerData.getCurrencyForId(tournamentSummaries.getCurrency()),
                    pokerData.getSettings().getTournamentBreakMinutes(),
                    pokerData.getSettings().shouldShortenNumbers());
        }
    }

    /**
     * Fills the fields that do not depend on registration status. setSngFields runs first, so the
     * later rebuy, late-registration and add-on checks can show again some rows it has just hidden
     * when their values are positive.
     */
    private void populateUI(TournamentSummaries tournamentSummaries, CurrencyData currencyData, int tournamentBreakMinutes,
                            boolean shouldShortenNumbers) {
        boolean isSngTournament = tournamentSummaries.isSitNGoOrSpinNGoTournament();

        setSngFields(isSngTournament);

        // The placeholders take the registered count first and the minimum second, so 3 registered
        // of a minimum of 6 fills them as 3, then 6.
        tournamentInfoSngNumberOfPlayers.setText(getString(R.string.players_registered_with_placeholders,
                tournamentSummaries.getNbPlayerRegistered(), tournamentSummaries.getMinPlayers()));

        // A missing or unparseable start date hides only the value view, not its container, so the
        // row label can remain.
        Date dateStarting = TournamentUtil.parseDate(tournamentSummaries.getDateStarting());
        if (dateStarting == null) {
            startDateValue.setVisibility(View.GONE);
        } else {
            startDateValue.setVisibility(View.VISIBLE);
            startDateValue.setText(DateFormat.getDateTimeInstance().format(dateStarting));
        }

        buyInValue.setText(TournamentUtil.getFormattedBuyInTitle(getContext(), currencyData, false,
                tournamentSummaries.getEntryFee(), tournamentSummaries.isRegistrationOnlyTickets(),
                tournamentSummaries.isInitialBuyFree(), tournamentSummaries.getHouseFeePercentage()));

        // The four rebuy rows appear only for a positive rebuy limit; zero or a negative value
        // hides all of them.
        if (0 < tournamentSummaries.getReBuyNbLimit()) {
            AndroidUtil.showView(rebuysUsedContainer);
            AndroidUtil.showView(maxRebuyContainer);
            AndroidUtil.showView(rebuyCostContainer);
            AndroidUtil.showView(rebuyChipsContainer);

            reBuyMaxValue.setText(String.valueOf(tournamentSummaries.getReBuyNbLimit()));
            reBuyUsedAllPlayers.setText(FormattingUtil.getFormattedValue(tournamentSummaries.getNbRebuyUsed(), shouldShortenNumbers));
            String reBuyCostText;
            // Without fees on rebuys the cost is just the formatted entry fee; otherwise
            // getBuyInTitle formats it together with the house fee percentage.
            if (tournamentSummaries.isNoFeesOnRebuyAndAddOn()) {
                reBuyCostText = currencyData.getUserFriendlyValue(tournamentSummaries.getEntryFee());
            } else {
                reBuyCostText = TournamentUtil.getBuyInTitle(currencyData, tournamentSummaries.getEntryFee(),
                        tournamentSummaries.getHouseFeePercentage());
            }
            reBuyCost.setText(reBuyCostText);
        } else {
            AndroidUtil.hideView(rebuysUsedContainer);
            AndroidUtil.hideView(maxRebuyContainer);
            AndroidUtil.hideView(rebuyCostContainer);
            AndroidUtil.hideView(rebuyChipsContainer);
        }

        // The duration is in minutes and is printed with a fixed suffix, so 30 shows as "30 min".
        if (0 < tournamentSummaries.getLateRegistrationDuration()) {
            AndroidUtil.showView(lateRegistrationContainer);
            lateRegistrationValue.setText(String.format(Locale.getDefault(), "%d min", tournamentSummaries.getLateRegistrationDuration()));
        } else {
            AndroidUtil.hideView(lateRegistrationContainer);
        }

        // The rebuy chips row shows the same startup chip count as the starting chips row below.
        reBuyChipsLabel.setText(FormattingUtil.getFormattedValue(tournamentSummaries.getTournamentStartupChips(), shouldShortenNumbers));
        if (tournamentSummaries.hasAddOn()) {
            AndroidUtil.showView(addonsUsedContainer);
            AndroidUtil.showView(addonChipsContainer);

            // Add-on chips are shown as twice the startup chips, so 5000 startup chips display as
            // 10000 before formatting.
            addonChipsLabel.setText(FormattingUtil.getFormattedValue(tournamentSummaries.getTournamentStartupChips() * 2, shouldShortenNumbers));
            addOnUsedAllPlayers.setText(FormattingUtil.getFormattedValue(tournamentSummaries.getNbAddonUsed(), shouldShortenNumbers));
        } else {
            AndroidUtil.hideView(addonsUsedContainer);
            AndroidUtil.hideView(addonChipsContainer);
        }

        // Minimum, registered and remaining counts use plain String.valueOf, so only the maximum
        // player count can be shortened.
        playersMinLabel.setText(String.valueOf(tournamentSummaries.getMinPlayers()));
        playersMaxLabel.setText(FormattingUtil.getFormattedValue(tournamentSummaries.getMaxPlayers(), shouldShortenNumbers));
        playersRegisteredLabel.setText(String.valueOf(tournamentSummaries.getNbPlayerRegistered()));
        playersRemainingLabel.setText(String.valueOf(tournamentSummaries.getNbPlayersActive()));
        startingChipsLabel.setText(FormattingUtil.getFormattedValue(tournamentSummaries.getTournamentStartupChips(), shouldShortenNumbers));

        prizeValueLabel.setText(getPrizeValue(tournamentSummaries, currencyData));

        setPrizeInfoText(tournamentSummaries);

        tournamentDescription.setText(tournamentSummaries.getDescriptionExt());

        // The blind level length is the period duration in minutes.
        blindIncreaseLabel.setText(String.format(Locale.getDefault(), "%d minutes", tournamentSummaries.getPeriodDuration()));
        // A synchronized break shows the break minutes from settings; otherwise the interval is
        // period duration times periods per break, so 10-minute periods with a break every 6 gives
        // 60.
        if (tournamentSummaries.isSynchronizedBreak()) {
            breakLabel.setText(getString(R.string.break_every_hour, tournamentBreakMinutes));
        } else {
            breakLabel.setText(getString(R.string.every_time_minutes, tournamentSummaries.getPeriodDuration() * tournamentSummaries.getBreakEvery()));
        }

        tournamentNameLabel.setText(tournamentSummaries.getName());

        // Each bounty row is shown only when its percentage is positive.
        if (0 < tournamentSummaries.getBounty()) {
            AndroidUtil.showView(bountyLayout);
            bountyValue.setText(getString(R.string.number_with_percent, tournamentSummaries.getBounty()));
        } else {
            AndroidUtil.hideView(bountyLayout);
        }

        if (0 < tournamentSummaries.getBountyProgressive()) {
            AndroidUtil.showView(progressiveBountyLayout);
            progressiveBountyValue.setText(getString(R.string.number_with_percent, tournamentSummaries.getBountyProgressive()));
        } else {
            AndroidUtil.hideView(progressiveBountyLayout);
        }
    }

    /**
     * For Sit & Go and Spin & Go it hides the schedule, rebuy, add-on, maximum-player and
     * guaranteed-prize rows, the dividers and the countdown label, and shows the compact players
     * line. The non-SNG branch hides only that line and never shows again what the SNG branch hid,
     * so those rows depend on the layout's defaults and on the checks that follow in populateUI.
     */
    private void setSngFields(boolean isSngTournament) {
        if (isSngTournament) {
            AndroidUtil.hideView(startTimeContainer);
            AndroidUtil.hideView(lateRegistrationContainer);
            AndroidUtil.hideView(addonsUsedContainer);
            AndroidUtil.hideView(addonChipsContainer);
            AndroidUtil.hideView(rebuyChipsContainer);
            AndroidUtil.hideView(rebuyCostContainer);
            AndroidUtil.hideView(rebuysUsedContainer);
            AndroidUtil.hideView(maxRebuyContainer);
            AndroidUtil.hideView(playersMaxContainer);
            AndroidUtil.hideView(guaranteedPrizeContainer);

            AndroidUtil.hideView(dividerView1);
            AndroidUtil.hideView(dividerView2);
            AndroidUtil.hideView(dividerView3);

            AndroidUtil.hideView(timerLabel);

            AndroidUtil.showView(tournamentInfoSngNumberOfPlayers);
            AndroidUtil.showView(tournamentInfoSngPlayers);
        } else {
            AndroidUtil.hideView(tournamentInfoSngPlayers);
            AndroidUtil.hideView(tournamentInfoSngNumberOfPlayers);
        }
    }

    /**
     * With no information data it returns before changing anything, including a countdown that is
     * already running. The status branch runs before populateUI, so populateUI's SNG hiding acts
     * last.
     */
    @Override
    public void tournamentInfo(TournamentSummaries tournamentSummaries, int memberId, CurrencyData currencyData, int tournamentBreakMinutes,
                               boolean shouldShortenNumbers) {
        TournamentInformationData tournamentInformationData = tournamentSummaries.getTournamentInformationData();
        if (tournamentInformationData == null) {
            return;
        }

        // Cancelling here is needed because startTimer ignores calls while a timer exists, so a
        // new deadline could not replace the old one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        boolean playerRegistered = isPlayerRegistered(tournamentInformationData, memberId);

        // Places paid equals the number of prize entries; a null list leaves the previous text in
        // place.
        List<PrizesData> prizesDatas = tournamentInformationData.getPrizesDatas();
        if (prizesDatas != null) {
            placesLabel.setText(String.valueOf(prizesDatas.size()));
        }

        // The switch has no default, so a status without a case skips straight to populateUI and
        // keeps the status views from the previous update.
        switch (TourneyStatus.getByValue(tournamentSummaries.getStatus2())) {
            case ANNOUNCED:
                announced();
                // While announced, the countdown runs to the start of registration, taken as epoch
                // milliseconds by new Date(long).
                startTimer(new Date(tournamentSummaries.getRegistrationsStartTimestamp()));
                break;
            case REGISTRATION_OPEN:
                registrationOpen();
                startTimer(TournamentUtil.parseDate(tournamentSummaries.getDateStarting()));
                // An unregistered player gets the register button and a registered one gets the
                // unregister button.
                setupRegisterButton(tournamentInformationData, !playerRegistered, currencyData.getId(), tournamentSummaries.getType());
                break;
            case RUNNING_WITH_LATE_REGISTRATION:
                // Without re-entry only an unregistered player may register. With re-entry, anyone
                // not holding chips may, so a registered player with 0 chips can register again.
                boolean canPlayerRegister = !playerRegistered;
                if (tournamentSummaries.isReEntry()) {
                    canPlayerRegister = !isPlayerPlaying(tournamentSummaries.getTournamentInformationData(), memberId);
                }
                lateRegistration(canPlayerRegister);
                if (canPlayerRegister) {
                    Date startStarting = TournamentUtil.parseDate(tournamentSummaries.getDateStarting());
                    // Registration closes at the start time plus the late registration minutes, so
                    // a 20:00 start with 45 minutes ends at 20:45. A null start gives a null end,
                    // which makes a zero-length countdown.
                    Date endingRegistration = startStarting == null ? null : new Date(startStarting.getTime() + TournamentUtil.minutesToMilliseconds(tournamentSummaries.getLateRegistrationDuration()));
                    startTimer(endingRegistration);
                }
                // When the player cannot register, this sets up the unregister button, although
                // lateRegistration has already hidden its container.
                setupRegisterButton(tournamentInformationData, canPlayerRegister, currencyData.getId(), tournamentSummaries.getType());
                break;
            case RUNNING_REGISTRATION_CLOSED:
                running();
                break;
            case COMPLETED:
                completed();
                break;
            case CANCELED:
                cancelled();
                break;
        }

        populateUI(tournamentSummaries, currencyData, tournamentBreakMinutes, shouldShortenNumbers);
    }

    /**
     * Uses the first non-null entry whose id matches and counts the player as playing only with
     * more than zero chips, so an entry with 0 chips returns false. A null player list would
     * throw.
     */
    private boolean isPlayerPlaying(TournamentInformationData tournamentInformationData, int memberId) {
        TournamentInformationData.Players playersData = null;
        List<TournamentInformationData.Players> playerDataList = tournamentInformationData.getPlayerDatas();
        for (TournamentInformationData.Players playerData: playerDataList) {
            if (playerData != null && playerData.getIdPlayer() == memberId) {
                playersData = playerData;
                break;
            }
        }

        return playersData != null && playersData.getNbChips() > 0;
    }

    /**
     * Does nothing while a countdown exists. The duration runs from now to the given date, so a
     * null or past date gives a duration of zero or less.
     */
    private void startTimer(Date date) {
        if (countDownTimer != null) {
            return;
        }

        // Every 1000 ms the remaining time is written to the timer label. The label keeps the last
        // tick's text once the countdown ends.
        countDownTimer = new CountDownTimer(getTimeDifference(new Date(), date), 1000) {
            public void onTick(long millisUntilFinished) {
                String printedDifference = printDifference(millisUntilFinished);
                timerLabel.setText(printedDifference);
            }

            public void onFinish() {
                // Clearing the field on finish lets a later startTimer call start a new countdown.
                countDownTimer = null;
            }
        }.start();
    }

    /**
     * Completed and cancelled hide the same views and the register container and differ only in
     * the status text.
     */
    private void completed() {
        AndroidUtil.hideView(playersRemainingLayout);
        AndroidUtil.hideView(announcedLabel);
        registerContainer.setVisibility(View.GONE);
        statusLabel.setText(R.string.tournament_compleated_text);
    }

    private void cancelled() {
        AndroidUtil.hideView(playersRemainingLayout);
        AndroidUtil.hideView(announcedLabel);
        registerContainer.setVisibility(View.GONE);
        statusLabel.setText(R.string.tournament_cancelled_text);
    }

    /**
     * Once running, remaining players are shown and registration controls are hidden.
     */
    private void running() {
        AndroidUtil.showView(playersRemainingLayout);
        AndroidUtil.hideView(announcedLabel);
        registerContainer.setVisibility(View.GONE);
        statusLabel.setText(R.string.tournament_running_text);
    }

    /**
     * During late registration the register container is visible only when the player may
     * register.
     */
    private void lateRegistration(boolean canRegister) {
        AndroidUtil.showView(playersRemainingLayout);
        AndroidUtil.hideView(announcedLabel);

        registerContainer.setVisibility(canRegister ? View.VISIBLE : View.GONE);
        statusLabel.setText(R.string.tournament_late_registration_text);
    }

    private void registrationOpen() {
        AndroidUtil.hideView(playersRemainingLayout);
        AndroidUtil.hideView(announcedLabel);

        registerContainer.setVisibility(View.VISIBLE);
        statusLabel.setText(R.string.tournament_registration_open_text);
    }

    /**
     * The register container stays visible while both buttons are hidden, so no registration
     * action is offered before registration opens.
     */
    private void announced() {
        AndroidUtil.hideView(playersRemainingLayout);
        AndroidUtil.showView(announcedLabel);

        registerContainer.setVisibility(View.VISIBLE);
        playersRemainingLayout.setVisibility(View.GONE);
        buttonRegister.setVisibility(View.GONE);
        buttonUnregister.setVisibility(View.GONE);
        statusLabel.setText(R.string.tournament_registration_announced_text);
    }

    /**
     * Any non-null entry with a matching id counts as registered, whatever its chip count, unlike
     * isPlayerPlaying.
     */
    private boolean isPlayerRegistered(TournamentInformationData tournamentInformationData, int memberId) {
        boolean playerRegistered = false;
        for (TournamentInformationData.Players playersData: tournamentInformationData.getPlayerDatas()) {
            if (playersData != null && playersData.getIdPlayer() == memberId) {
                playerRegistered = true;
                break;
            }
        }
        return playerRegistered;
    }

    /**
     * Exactly one of the two buttons ends up visible, and its click listener is replaced on each
     * call. Registering opens a dialog with the tournament id, currency id and tournament type,
     * while unregistering sends the request at once without a dialog.
     */
    private void setupRegisterButton(TournamentInformationData tournamentInformationData,
                                     boolean shouldRegisterPlayer,
                                     int currencyId, int tournamentType) {
        if (shouldRegisterPlayer) {
            buttonRegister.setVisibility(View.VISIBLE);
            buttonUnregister.setVisibility(View.GONE);
            buttonRegister.setOnClickListener(
                    view -> getStockActivity().showPokerDialog(TournamentRegistrationDialog.class, TournamentRegistrationDialog.makeBundle(tournamentInformationData.getIdTournament(), currencyId, tournamentType)));
        } else {
            buttonRegister.setVisibility(View.GONE);
            buttonUnregister.setVisibility(View.VISIBLE);
            buttonUnregister.setOnClickListener(
                    view -> sendMessage(TournamentRegistrationRequest.unregister(tournamentInformationData.getIdTournament())));
        }
    }

    /**
     * A null date on either side gives 0; a finish before the start gives a negative value.
     */
    private long getTimeDifference(Date start, Date finish) {
        if (finish == null || start == null) {
            return 0;
        }

        return finish.getTime() - start.getTime();
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by successive division and
     * remainder. Days and hours are left out when zero, but minutes and seconds always appear. For
     * example, 90061000 ms is 1 day with 3661000 left, then 1 hour with 61000 left, then 1 minute
     * and 1 second, giving "1D : 1H : 1M : 1S"; 65000 ms gives "1M : 5S".
     */
    private String printDifference(long difference) {
        StringBuilder res = new StringBuilder();

        long days = difference / (24 * 60 * 60 * 1000);
        difference = difference % (24 * 60 * 60 * 1000);
        if (days > 0) {
            res.append(days).append("D : ");
        }

        long hours = difference / (60 * 60 * 1000);
        difference = difference % (60 * 60 * 1000);
        if (hours > 0) {
            res.append(hours).append("H : ");
        }

        long minutes = difference / (60 * 1000);
        difference = difference % (60 * 1000);
        res.append(minutes).append("M : ");

        long seconds = difference / (1000);
        res.append(seconds).append("S");

        return res.toString();
    }

    /**
     * The guaranteed label appears only while registrations are below the minimum and a guarantee
     * exists. With a minimum of 10 and a guarantee of 500, 4 registered shows guaranteed and 12
     * registered shows prize pool, even though getPrizeValue still shows the guaranteed amount.
     */
    private void setPrizeInfoText(TournamentSummaries tournamentSummaries) {
        String prizeInfoTextString;
        if (tournamentSummaries.getMinPlayers() > tournamentSummaries.getNbPlayerRegistered()
                && tournamentSummaries.getPrizeGuaranteed() > 0) {
            prizeInfoTextString = getString(R.string.guaranteed_prize);

        } else {
            prizeInfoTextString = getString(R.string.prize_pool);
        }
        prizeInfoText.setText(prizeInfoTextString);
    }

    /**
     * Any positive guarantee is shown in place of the total pool, whatever the pool's size; the
     * pool is used only when no guarantee is set.
     */
    private String getPrizeValue(TournamentSummaries tournamentSummaries, CurrencyData currencyData) {
        long prizeValue;
        if (tournamentSummaries.getPrizeGuaranteed() > 0) {
            prizeValue = tournamentSummaries.getPrizeGuaranteed();
        } else {
            prizeValue = tournamentSummaries.getTotalPrizePool();
        }
        return currencyData.getUserFriendlyValue(prizeValue);
    }

}
