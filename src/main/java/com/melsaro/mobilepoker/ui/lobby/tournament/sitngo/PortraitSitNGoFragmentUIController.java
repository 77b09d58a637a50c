/*
 * Portrait row binding for the sit-and-go lobby. It adds to the shared binding a row of feature
 * icons and a tap on them that opens the lobby legend dialog for that tournament.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendRecyclerAdapter;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

/**
 * Builds its holders with PortraitSitNGoItemHolderFactory, which is what makes the cast in
 * onBindItem hold.
 */
public class PortraitSitNGoFragmentUIController extends SitNGoFragmentUIController {

    public PortraitSitNGoFragmentUIController(StockActivity stockActivity, TableType tableType) {
        super(stockActivity, tableType);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        return new PortraitSitNGoItemHolderFactory();
    }

    @Override
    protected void onBindItem(SitNGoItemHolderFactory.CommonItemViewHolder itemViewHolder, TournamentUIData item) {
        super.onBindItem(itemViewHolder, item);
        // This cast is valid only because getItemHolderFactory supplies portrait holders for
        // regular rows.
        PortraitSitNGoItemHolderFactory.PortraitItemViewHolder holder = (PortraitSitNGoItemHolderFactory.PortraitItemViewHolder) itemViewHolder;
        setupIcons(item, holder.gameIconsContainer);
        // The listener is set again on every bind, so a recycled holder opens the legend for the
        // tournament it currently shows.
        holder.gameIconsContainer.setOnClickListener(v -> stockActivity.showPokerDialog(LobbyLegendDialog.class, LobbyLegendDialog.makeBundle(LobbyLegendRecyclerAdapter.getEnabledItems(item))));
    }

    /**
     * Each icon is GONE unless its condition holds, so hidden icons take up no space. Rebuy, late
     * registration and bounty are shown only for values above zero.
     */
    private void setupIcons(TournamentUIData sitNGoUIData, ViewGroup legend) {
        legend.findViewById(R.id.lobby_icon_double_rebuy).setVisibility(sitNGoUIData.isDoubleRebuy() ? View.VISIBLE : View.GONE);
        legend.findViewById(R.id.lobby_icon_rebuy).setVisibility(sitNGoUIData.getReBuyNbLimit() > 0 ? View.VISIBLE : View.GONE);
        legend.findViewById(R.id.lobby_icon_fast).setVisibility(sitNGoUIData.isFast() ? View.VISIBLE : View.GONE);
        legend.findViewById(R.id.lobby_icon_late_registration).setVisibility(sitNGoUIData.getLateRegistrationDuration() > 0 ? View.VISIBLE : View.GONE);
        legend.findViewById(R.id.lobby_icon_re_entry).setVisibility(sitNGoUIData.isReEntry() ? View.VISIBLE : View.GONE);
        legend.findViewById(R.id.lobby_icon_bounty).setVisibility(sitNGoUIData.getBounty() > 0 ? View.VISIBLE : View.GONE);
    }
}
