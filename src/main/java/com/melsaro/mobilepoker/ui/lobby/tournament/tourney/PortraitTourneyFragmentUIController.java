/*
 * Binds the portrait tournament lobby rows. It reuses the shared row binding from the base
 * controller, then shows or hides one feature icon per tournament property. Tapping the icon strip
 * opens a legend dialog for that tournament.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendRecyclerAdapter;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentUIData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

class PortraitTourneyFragmentUIController extends TourneyFragmentUIController {
    public PortraitTourneyFragmentUIController(StockActivity stockActivity, TourneyFragmentCallback tourneyFragmentCallback) {
        super(stockActivity, tourneyFragmentCallback);
    }

    @Override
    protected ItemHolderFactory getItemHolderFactory() {
        // Each call returns a new factory; initView calls this once, when it builds the adapter.
        return new PortraitTourneyItemHolderFactory();
    }

    @Override
    protected void onBindItem(TourneyItemHolderFactory.CommonItemViewHolder viewHolder, TournamentUIData itemData) {
        super.onBindItem(viewHolder, itemData);
        // The cast relies on the portrait factory's regular rows being PortraitItemViewHolder; any
        // other CommonItemViewHolder subclass would throw ClassCastException here.
        PortraitTourneyItemHolderFactory.PortraitItemViewHolder portraitItemViewHolder =
                (PortraitTourneyItemHolderFactory.PortraitItemViewHolder) viewHolder;
        setupIcons(itemData, portraitItemViewHolder.gameIconsContainer);

        // The listener captures this row's itemData, so it is replaced on every bind; this keeps a
        // recycled row from opening the legend of the tournament it showed before.
        portraitItemViewHolder.gameIconsContainer.setOnClickListener(view -> stockActivity.showPokerDialog(LobbyLegendDialog.class, LobbyLegendDialog.makeBundle(LobbyLegendRecyclerAdapter.getEnabledItems(itemData))));

    }

    private void setupIcons(TournamentUIData data, ViewGroup iconsContainer) {
        // Each icon is set both ways, VISIBLE or GONE, so a recycled row never keeps an icon from
        // its previous tournament. The numeric checks use > 0, so a rebuy limit, late registration
        // duration or bounty of 0 hides its icon.
        iconsContainer.findViewById(R.id.lobby_icon_double_rebuy).setVisibility(data.isDoubleRebuy() ? View.VISIBLE : View.GONE);
        iconsContainer.findViewById(R.id.lobby_icon_rebuy).setVisibility(data.getReBuyNbLimit() > 0 ? View.VISIBLE : View.GONE);
        iconsContainer.findViewById(R.id.lobby_icon_fast).setVisibility(data.isFast() ? View.VISIBLE : View.GONE);
        iconsContainer.findViewById(R.id.lobby_icon_late_registration).setVisibility(data.getLateRegistrationDuration() > 0 ? View.VISIBLE : View.GONE);
        iconsContainer.findViewById(R.id.lobby_icon_re_entry).setVisibility(data.isReEntry() ? View.VISIBLE : View.GONE);
        iconsContainer.findViewById(R.id.lobby_icon_bounty).setVisibility(data.getBounty() > 0 ? View.VISIBLE : View.GONE);
    }
}
