/*
 * Portrait layout of the ring-table lobby list. It supplies the portrait holder factory and asks
 * for banners tagged "top". It binds each ring row by first filling the shared fields through
 * setCommonFields, then the variant-and-limit line, the buy-in range, the feature icons and the
 * private-table marker. Tapping the icon strip or the private marker opens the lobby legend dialog
 * with the items enabled for that table.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendRecyclerAdapter;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

class PortraitRingGameFragmentUIController extends RingGameFragmentUIController {

	public PortraitRingGameFragmentUIController(StockActivity stockActivity) {
		super(stockActivity);
	}

	@Override
	protected ItemHolderFactory getItemHolderFactory() {
		return new PortraitRingItemHolderFactory();
	}

	@Override
	protected List<String> getFiltersForBanners() {
		List<String> filters = new ArrayList<>();
		filters.add("top");
		return filters;
	}

	@Override
	protected void onBindItem(RingItemHolderFactory.CommonItemViewHolder itemHolder, RingUIData data) {
		// The cast relies on the portrait holder factory building PortraitItemViewHolder for ring
		// rows. Any other holder type here throws ClassCastException.
		RingItemHolderFactory.PortraitItemViewHolder portraitItemHolder = (RingItemHolderFactory.PortraitItemViewHolder) itemHolder;
		setCommonFields(portraitItemHolder, data);

		Context context = portraitItemHolder.itemContainer.getContext();
		// Both texts come from resources, so they follow the context's language.
		String limit       = PokerUtil.getLimitTitle(context, data.getLimit());
		// 4 selects the variant filter
		String variant     = context.getString(Filters.getResIdForFilterValue(data.getVariant(), 4));

		portraitItemHolder.gameVariantAndLimit.setText(context.getString(R.string.portrait_buy_in_with_variant_and_limit, variant, limit));
		// Shows the raw min and max values joined by a dash; for example, 10 and 100 give "10 -
		// 100".
		portraitItemHolder.buyInRange.setText(String.format("%s - %s", data.getMinBuyIn(), data.getMaxBuyIn()));

		setupIcons(data, portraitItemHolder.gameIconsContainer);

		// GONE rather than INVISIBLE, so a public table leaves no empty gap where the marker would
		// be.
		portraitItemHolder.privateImage.setVisibility(data.isProtectedTable() ? View.VISIBLE : View.GONE);
		// One listener is shared by both views, so either tap opens the same legend built from
		// this row's data.
		View.OnClickListener lobbyLegendListener = (view) -> stockActivity.showPokerDialog(LobbyLegendDialog.class, LobbyLegendDialog.makeBundle(LobbyLegendRecyclerAdapter.getEnabledItems(data)));
		portraitItemHolder.gameIconsContainer.setOnClickListener(lobbyLegendListener);
		portraitItemHolder.privateImage.setOnClickListener(lobbyLegendListener);
	}

}
