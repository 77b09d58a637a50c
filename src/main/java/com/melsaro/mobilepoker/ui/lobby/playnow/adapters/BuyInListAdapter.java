/*
 * Shows a list of buy-in options and keeps track of which one is selected. setData stores the
 * selection and passes the list to the base adapter. onBindBuyInItem fills each row from the
 * buy-in's currency data and highlights the row whose buy-in equals the stored selection. Tapping
 * a row makes that row's item the selection, redraws all rows so the old highlight clears, then
 * runs the base class click handling.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow.adapters;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ClickableListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.BuyInItemHolderFactory;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;

import java.util.List;

public final class BuyInListAdapter extends ClickableListRecyclerAdapter<BuyIn> {

    /**
     * Current selection, set by setData and replaced by row taps; getSelectedItem returns it.
     */
    private BuyIn value = null;

    public BuyInListAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<BuyIn> viewBinder) {
        super(itemHolderFactory, viewBinder);
    }

    public void setData(List<BuyIn> buyIns, BuyIn value) {
        // Stored before the list is handed over, so rows bound after the refresh compare against
        // the new selection.
        this.value = value;
        super.notify(buyIns);
    }

    public BuyIn getSelectedItem() {
        return value;
    }

    public void onBindBuyInItem(BuyInItemHolderFactory.ItemViewHolder holder, final BuyIn buyIn, final int position) {
        holder.playerNumberContainer.setSelected(value.equals(buyIn));
        Context context = holder.itemView.getContext();
        String minBlindsString = buyIn.getCurrencyData().getUserFriendlyValue(buyIn.getBlindLow());
        String maxBlindsString = buyIn.getCurrencyData().getUserFriendlyValue(buyIn.getBlindHigh());
        holder.buyIn.setText(buyIn.getCurrencyData().getUserFriendlyValue(buyIn.getBuyIn()));
        holder.blinds.setText(context.getString(R.string.buy_in_value_play_now, minBlindsString, maxBlindsString));
        holder.players.setText(context.getString(R.string.play_now_players, buyIn.getPlayers()));

        holder.playerNumberContainer.setOnClickListener(v -> {
            // Uses the position captured when this row was bound and reads the item back from the
            // adapter.
            value = getItem(position);
            // A full refresh is needed because two rows change their selected state: the old
            // choice and the new one.
            notifyDataSetChanged();
            super.onClick();
        });
    }

    @Override
    public int getItemViewType(int position) {
        // All rows report the same view type, 1.
        return 1;
    }
}
