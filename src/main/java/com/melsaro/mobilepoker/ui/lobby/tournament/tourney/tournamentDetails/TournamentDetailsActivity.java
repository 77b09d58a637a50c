/*
 * Shows the details screen for one tournament-style table, whose type and id arrive in the intent
 * bundle built by makeBundle. Once the game service connects, it reads that bundle, looks up the
 * tournament summary in PokerData, sets the title, and passes the summary to tournamentInfo.
 * tournamentInfo shows a view-my-table button only when the current member still has chips in a
 * running tournament. Pressing the button sends local and server messages for that player's table
 * and opens the table activity, while the recent-tables bar is refreshed both on connect and
 * through updateRecentBar.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails;

import android.os.Bundle;
import android.widget.Button;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTournamentTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTableData;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

public class TournamentDetailsActivity extends StockActivity implements RecentTableBarCallback, TournamentDetailsCallback {
    public static final String TAG = "TournamentDetailsActivity";
    /**
     * Prefixing with TAG keeps these keys from clashing with other extras in the same bundle; the
     * keys become "TournamentDetailsActivitytable_type" and "TournamentDetailsActivitytable_id".
     */
    public static final String TABLE_TYPE_PARAM = TAG + "table_type";
    public static final String TABLE_ID_PARAM = TAG + "table_id";


    private Button viewMyTableButton;

    RecentBarViewController recentBarViewController;

    public TournamentDetailsActivity() {
        // Starts with the Null variant so updateRecentBar and onGameServiceConnected always have
        // an object to call, even before createControllers swaps in the real controller.
        recentBarViewController = new RecentBarViewController.Null();
    }

    /**
     * Stores the table type as its int value; onGameServiceConnected turns it back into a
     * TableType with TableType.getByValue.
     */
    public static Bundle makeBundle(TableType tableType, final int tableId) {
        final Bundle bundle = new Bundle();
        bundle.putInt(TABLE_TYPE_PARAM, tableType.getValue());
        bundle.putInt(TABLE_ID_PARAM, tableId);
        return bundle;
    }


    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());
        // Bundle.getInt returns 0 for a missing key, so a bundle not built by makeBundle reads as
        // table id 0.
        int tableId = getIntentBundle().getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
        TableType tableType = TableType.getByValue(getIntentBundle().getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));
        TournamentSummaries tournamentSummaries;
        // Other table types leave the title and the view-my-table button untouched.
        if (tableType == TableType.TOURNAMENT || tableType == TableType.SPIN_N_GO || tableType == TableType.SIT_N_GO) {
            // The summary found for a tournament-style type is treated as TournamentSummaries, and
            // its currency id is resolved through pokerData before being handed on.
            tournamentSummaries = (TournamentSummaries) pokerData.getTableSummariesData(tableType, tableId);
            setPokerTitle(tournamentSummaries.getName());
            int selectedPlayerId = pokerData.getMemberProfile().getId();
            tournamentInfo(tournamentSummaries, selectedPlayerId, pokerData.getCurrencyForId(tournamentSummaries.getCurrency()), pokerData.getSettings().getTournamentBreakMinutes(), pokerData.getSettings().shouldShortenNumbers());
        }
    }

    @Override
    protected Bundle getSectionPagerAdapterBundle() {
        // The tab fragments receive this same intent bundle, so they read the same table type and
        // id.
        return getIntentBundle();
    }


    @Override
    public void updateRecentBar(List<RecentTablesData> list) {
        recentBarViewController.updateRecentTableBar(list);
    }


    @Override
    public void createControllers(ScreenOrientation screenOrientation) {
        super.createControllers(screenOrientation);
        // Replaces the Null placeholder; initControllers then calls init on this real instance.
        recentBarViewController = new RecentBarViewController(this);
    }

    @Override
    public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
        super.initControllers(screenOrientation, pokerData);
        recentBarViewController.init();

    }

    @Override
    protected void initActivityViews(ScreenOrientation screenOrientation, Bundle bundle) {
        super.initActivityViews(screenOrientation, bundle);
        viewMyTableButton = findViewById(R.id.viewMyTableButton);
        viewMyTableButton.setBackground(getResources().getDrawable(R.drawable.lobby_all_button));
        // Hidden by default; only tournamentInfo shows it, after finding the member among the
        // players still holding chips.
        AndroidUtil.hideView(viewMyTableButton);
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new TournamentDetailsSectionPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return screenOrientation.isAnyLandscape() ? R.layout.landscape_tournament_details_activity_layout : R.layout.portrait_tournament_details_activity_layout;
    }

    @Override
    protected String getPokerTitle() {
        return getResources().getString(R.string.tourney_info);
    }

    @Override
    protected ThemeType getThemeType() {
        return ThemeType.THEME_WITH_ACTION_BAR;
    }

    @Override
    public void tournamentInfo(TournamentSummaries tournamentSummaries, int selectedPlayerId, CurrencyData currencyData, int breakMinutes, boolean shouldShortenNumbers) {
        // Without player information there is nothing to match, so the button keeps whatever state
        // it already had.
        if (tournamentSummaries.getTournamentInformationData() == null) {
            return;
        }
        // Hiding first means a refresh after the player is out, or after the tournament stops
        // running, removes a button shown earlier.
        AndroidUtil.hideView(viewMyTableButton);
        TourneyStatus tourneyStatus = TourneyStatus.getByValue(tournamentSummaries.getStatus2());

        // The button is only offered while the player still has chips in a running tournament
        if (tourneyStatus == TourneyStatus.RUNNING_WITH_LATE_REGISTRATION || tourneyStatus == TourneyStatus.RUNNING_REGISTRATION_CLOSED) {
            // Each matching entry builds new table data and rebinds the click listener, so if
            // several entries match, the last one decides which table opens.
            for (TournamentInformationData.Players player : tournamentSummaries.getTournamentInformationData().getPlayerDatas()) {
                if (player.getIdPlayer() == selectedPlayerId && player.getNbChips() > 0) {
                    TournamentDetailsTableData tournamentDetailsTableData = new TournamentDetailsTableData();
                    tournamentDetailsTableData.setTournamentSummaries(tournamentSummaries);
                    tournamentDetailsTableData.setTableId(player.getIdTable());
                    setupViewMyTableButton(tournamentDetailsTableData);
                }
            }
        }

    }

    private void setupViewMyTableButton(TournamentDetailsTableData tournamentDetailsTableData) {
        AndroidUtil.showView(viewMyTableButton);
        // The lambda captures this table data, so a later tournamentInfo call must rebind the
        // listener to change the target table.
        viewMyTableButton.setOnClickListener(v -> openTournamentTable(tournamentDetailsTableData));
    }

    private void openTournamentTable(TournamentDetailsTableData tournamentDetailsTableData) {
        // Sends the local open request first, then asks the server for table details and to join,
        // then starts the table activity, and finally sends the local switch to this table id.
        sendLocalMessage(LocalOpenTournamentTableRequest.create(tournamentDetailsTableData));
        sendMessage(TableDetailsRequest.create(tournamentDetailsTableData.getTableId()));
        sendMessage(JoinTableRequest.create(tournamentDetailsTableData.getTableId()));
        startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
        sendLocalMessage(LocalSwitchTableRequest.create(tournamentDetailsTableData.getTableId()));
    }
}
