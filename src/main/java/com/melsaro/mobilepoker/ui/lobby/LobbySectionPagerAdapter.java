/*
 * Builds the lobby's pager tabs from server settings, adding only the game types the settings
 * enable, in this fixed order: Play Now, Ring, Sit & Go, Spin & Go, Tournament. Each tab's id is a
 * TableType value, which is what LobbyActivity reads back through getPageId to choose filters and
 * table requests. Whether tabs show titles depends on orientation-specific settings.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.PlayNowGameFragment;
import com.melsaro.mobilepoker.ui.lobby.ring.RingGameFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.sitngo.SitNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.spinngo.SpinNGoFragment;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.List;

public class LobbySectionPagerAdapter extends SectionPagerAdapter {

  public LobbySectionPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  protected void addTabs(Context context, SettingsData settingsData, int selectedCurrencyId, List<PokerTab> pokerTabs, boolean isLandscapeMode, Bundle savedInstanceState) {
    String playNowTabName = context.getResources().getString(R.string.play_now_game_tab_label);
    String ringTabName = context.getResources().getString(R.string.ring_game_tab_label);
    String privateTabName = context.getResources().getString(R.string.private_game_tab_label);
    String sitNGoTabName = context.getResources().getString(R.string.sit_n_go_tab_label);
    String spinNGoTabName = context.getResources().getString(R.string.spin_n_go_tab_label);
    String tourneyTabName = context.getResources().getString(R.string.tourney_tab_label);

    // Titles follow the flag for the current orientation. For example, portrait with the portrait
    // flag on shows titles even if the landscape flag is off; landscape with only the portrait
    // flag on shows icons without titles.
    boolean withTabName = (settingsData.shouldShowLobbyTabTitlePortrait() && !isLandscapeMode) || (settingsData.shouldShowLobbyTabTitleLandscape() && isLandscapeMode);

    if (settingsData.shouldHavePlayNow()) {
      pokerTabs.add(new PokerTab(playNowTabName, TableType.PLAY_NOW.getValue(), R.drawable.tab_icon_play_now, withTabName, new PlayNowGameFragment()));
    }

    if (settingsData.shouldHaveRing()) {
      String tabName;
      // When a Play Now tab exists, the ring tab takes the private-game label instead of the ring
      // label; its id stays RING either way.
      if (settingsData.shouldHavePlayNow()) {
        tabName = privateTabName;
      } else {
        tabName = ringTabName;
      }
      pokerTabs.add(new PokerTab(tabName, TableType.RING.getValue(), R.drawable.tab_icon_ring, withTabName, new RingGameFragment()));
    }

    if (settingsData.shouldHaveSitNGo()) {
      pokerTabs.add(new PokerTab(sitNGoTabName, TableType.SIT_N_GO.getValue(), R.drawable.tab_icon_sng, withTabName, new SitNGoFragment()));
    }
    if (settingsData.shouldHaveSpinNGo()) {
      pokerTabs.add(new PokerTab(spinNGoTabName, TableType.SPIN_N_GO.getValue(), R.drawable.tab_icon_spin, withTabName, new SpinNGoFragment()));
    }

    if (settingsData.shouldHaveTournament()) {
      pokerTabs.add(new PokerTab(tourneyTabName, TableType.TOURNAMENT.getValue(), R.drawable.tab_icon_tournament, withTabName, new TournamentFragment()));
    }
  }
}
