/*
 * Builds the tabs of the tournament details pager from the settings flags, adding info,
 * players-and-prizes, tables and structure tabs in that fixed order. Each tab is added only when
 * its settings flag is on. Every fragment gets the same intent bundle as its arguments, so all of
 * them work on the same table type and id. Whether tab titles show depends on the
 * orientation-specific setting for the current orientation.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.info.TournamentDetailsInfoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes.TournamentDetailsPlayersAndPrizesFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.structure.TournamentDetailsStructureFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables.TournamentDetailsTablesFragment;

import java.util.List;

public class TournamentDetailsSectionPagerAdapter extends SectionPagerAdapter {
    /**
     * These ids are fixed per tab type, not list positions; if the info tab is turned off, the
     * players-and-prizes tab lands at position 0 but keeps id 1.
     */
    private static final int INFO_ID = 0;
    private static final int PLAYERS_AND_PRIZES_ID = 1;
    private static final int TABLES_ID = 2;
    private static final int STRUCTURE_ID = 3;

    public TournamentDetailsSectionPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public void addTabs(Context context, SettingsData data, int selectedTab, List<PokerTab> pokerTabList, boolean isLandscape, Bundle intentBundle) {
        TournamentDetailsInfoFragment tournamentInfoFragment;
        TournamentDetailsPlayersAndPrizesFragment tournamentPrizesAndPlayersFragment;
        TournamentDetailsTablesFragment tournamentTablesFragment;
        TournamentDetailsStructureFragment tournamentStructureFragment;
        final String tournamentInfoTitle = context.getResources().getString(R.string.tournament_details_info_tab_label);
        final String tournamentPrizesAndPlayersTitle = context.getResources().getString(R.string.tournament_details_player_and_prizes_tab_label);
        final String tournamentTablesTitle = context.getResources().getString(R.string.tournament_details_tables_tab_label);
        final String tournamentStructureTitle = context.getResources().getString(R.string.tournament_details_structure_tab_label);

        // Since && binds tighter than ||, the landscape flag decides in landscape and the portrait
        // flag decides in portrait; for example, isLandscape true with only the portrait flag set
        // gives false.
        boolean showTitle = data.shouldShowTournamentTabTitlePortrait() && !isLandscape || data.shouldShowTournamentTabTitleLandscape() && isLandscape;
        if (data.shouldHaveTournamentInfoTab()) {
            tournamentInfoFragment = new TournamentDetailsInfoFragment();
            // The bundle instance is shared, not copied per fragment, so all four tabs read the
            // same table type and id.
            tournamentInfoFragment.setArguments(intentBundle);
            pokerTabList.add(new PokerTab(tournamentInfoTitle, INFO_ID, R.drawable.tourney_info_tab_icon, showTitle, tournamentInfoFragment));
        }
        if (data.shouldHavePlayersAndPrizesTab()) {
            tournamentPrizesAndPlayersFragment = new TournamentDetailsPlayersAndPrizesFragment();
            tournamentPrizesAndPlayersFragment.setArguments(intentBundle);
            pokerTabList.add(new PokerTab(tournamentPrizesAndPlayersTitle, PLAYERS_AND_PRIZES_ID, R.drawable.tourney_prizes_tab_icon, showTitle, tournamentPrizesAndPlayersFragment));
        }
        // Tabs are appended to the caller's list, so when all four flags are set they follow the
        // list's existing entries in the order info, players-and-prizes, tables, structure.
        if (data.shouldHaveTournamentTablesTab()) {
            tournamentTablesFragment = new TournamentDetailsTablesFragment();
            tournamentTablesFragment.setArguments(intentBundle);
            pokerTabList.add(new PokerTab(tournamentTablesTitle, TABLES_ID, R.drawable.tourney_tables_tab_icon, showTitle, tournamentTablesFragment));
        }
        if (data.shouldHaveTournamentStructureTab()) {
            tournamentStructureFragment = new TournamentDetailsStructureFragment();
            tournamentStructureFragment.setArguments(intentBundle);
            pokerTabList.add(new PokerTab(tournamentStructureTitle, STRUCTURE_ID, R.drawable.tourney_structure_tab_icon, showTitle, tournamentStructureFragment));
        }
    }
}
